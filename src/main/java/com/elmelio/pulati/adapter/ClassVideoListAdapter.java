/*
 * Binds a list of VideoInfoBean items to cards. Each card's background is a bundled drawable
 * chosen by params2, and its tag strip is built from the comma-separated tags field. The list
 * passed to the constructor is kept by reference, so updateData and addData change the caller's
 * list before asking the RecyclerView to rebind every row. onCreateViewHolder wires the card click
 * once per holder, and onBindViewHolder refills the background and tags each time a holder is
 * reused. A click reports the holder's current adapter position through OnItemClickListener.
 */
package com.elmelio.pulati.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.pulati.R;
import com.elmelio.pulati.utils.GetImgUtil;
import com.elmelio.pulati.view.FlowLayout;
import com.zsxf.framework.bean.VideoInfoBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ClassVideoListAdapter extends RecyclerView.Adapter<ClassVideoListAdapter.RecyclerViewHolder> {
    private String TAG = "VideoListAdapter";
    private Activity mActivity;

    private List<VideoInfoBean> mList;
    private int currentPosition = -1;
    private OnItemClickListener onItemClickListener;
    public ClassVideoListAdapter(Activity context, List<VideoInfoBean> mList) {
        Log.d("TAG--", mList.size() + "");
        mActivity = context;
        this.mList = mList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(mActivity).inflate(R.layout.item_class_video, null);
        RecyclerViewHolder holder = new RecyclerViewHolder(itemView);
        try {
            holder.rlVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the click happens, not captured at creation,
                    // because one holder is rebound to many positions while scrolling.
                    onItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        try {
            VideoInfoBean model = mList.get(position);
            // When getImg returns 0, the default plan picture is used, so a reused card never
            // keeps the previous row's background.
            int imageId = GetImgUtil.getImg(model.getParams2());
            if (0 != imageId){
                holder.rlVideo.setBackgroundResource(imageId);
            }else {
                holder.rlVideo.setBackgroundResource(R.drawable.plan1_pic);
            }

            /**
             * 标签
             */
            holder.flTag.removeAllViews();
            // The old tag views are cleared just above because the FlowLayout belongs to a
            // recycled holder. The string is then split on commas: "a,b" gives two tags, and
            // trailing empty parts such as those in "a,b," are dropped by String.split. A null
            // tags field throws here, and the catch leaves the card with its background and no
            // tags.
            List<String> tagsList = new ArrayList<>(Arrays.asList(model.getTags().split(",")));
            for(String tag : tagsList){
                // Each tag gets its own inflated chip, created with attachToRoot false and then
                // added explicitly, so tags appear in split order.
                LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(mActivity).inflate((R.layout.item_home_recommend_tags), holder.flTag, false);
                TextView tvTags = linearLayout.findViewById(R.id.tvTags);
                tvTags.setText(tag);
                holder.flTag.addView(linearLayout);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rlVideo;
        private FlowLayout flTag;
        public RecyclerViewHolder(View itemView) {
            super(itemView);
            rlVideo = itemView.findViewById(R.id.rlVideo);
            flTag = itemView.findViewById(R.id.flTag);
        }
    }

    public void updateData(List<VideoInfoBean> data) {
        // Clearing and refilling keeps the same list object the constructor received, so the
        // caller's reference sees the new data too.
        mList.clear();
        mList.addAll(data);
        notifyDataSetChanged();
    }
    public void addData(List<VideoInfoBean> data) {
        // This appends without clearing, and the full notify rebinds every row, not only the new
        // ones.
        mList.addAll(data);
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
