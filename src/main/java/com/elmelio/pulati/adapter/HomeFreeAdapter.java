/*
 * Shows VideoInfoBean items as cards with a cover image, a title and a fixed avatar picture. The
 * cover is a bundled drawable when GetImgUtil maps params2 to one; otherwise it is loaded from the
 * cover image field with Glide. The constructor's list is held by reference, and updateData and
 * addData replace or extend it, each followed by a full rebind. A click on a card's LinearLayout
 * view reports its current adapter position to the listener, if one has been set.
 */
package com.elmelio.pulati.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elmelio.pulati.R;
import com.elmelio.pulati.utils.GetImgUtil;
import com.zsxf.framework.bean.VideoInfoBean;

import java.util.List;

public class HomeFreeAdapter extends RecyclerView.Adapter<HomeFreeAdapter.RecyclerViewHolder> {
    private String TAG = "HomeFreeAdapter";
    private Activity mActivity;

    private List<VideoInfoBean> mList;
    private int currentPosition = -1;
    private OnItemClickListener onItemClickListener;
    public HomeFreeAdapter(Activity context, List<VideoInfoBean> mList) {
        Log.d("TAG--", mList.size() + "");
        mActivity = context;
        this.mList = mList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(mActivity).inflate(R.layout.item_home_free, null);
        RecyclerViewHolder holder = new RecyclerViewHolder(itemView);
        try {
            holder.LinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The null check means clicks are simply ignored until setOnItemClickListener
                    // has been called.
                    if (onItemClickListener != null){
                        onItemClickListener.onItemClick(holder.getAdapterPosition());
                    }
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
            // 视频
            int imageId = GetImgUtil.getImg(model.getParams2());
            // A nonzero id means a bundled image exists and is set directly with no load. A 0
            // sends the cover image field through Glide into the same view instead.
            if (0 != imageId){
                holder.imgVideo.setImageResource(imageId);
            }else {
                // Glide is bound to mActivity, so the load follows that activity's lifecycle.
                Glide.with(mActivity).load(model.getCoverImage()).into(holder.imgVideo);
            }

            holder.videoTitle.setText(model.getTitle());
            // 头像
            Integer imgProfile = R.drawable.crowd_pic;
            Glide.with(mActivity).load(imgProfile).into(holder.userProfile);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {

        private ImageView imgVideo;
        /**
         * This field holds the view with id LinearLayout and is the click target wired in
         * onCreateViewHolder.
         */
        private LinearLayout LinearLayout;
        private TextView videoTitle;
        private ImageView userProfile;
        private TextView number;
        private TextView classHour;
        public RecyclerViewHolder(View itemView) {
            super(itemView);
            imgVideo = itemView.findViewById(R.id.imgVideo);
            LinearLayout = itemView.findViewById(R.id.LinearLayout);
            videoTitle = itemView.findViewById(R.id.videoTitle);
            userProfile = itemView.findViewById(R.id.userProfile);
            number = itemView.findViewById(R.id.number);

        }
    }

    public void updateData(List<VideoInfoBean> data) {
        // This is the same list object as the constructor's, so the caller's list changes as well.
        mList.clear();
        mList.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(List<VideoInfoBean> data) {
        // This appends to the current rows and then rebinds all of them.
        mList.addAll(data);
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
