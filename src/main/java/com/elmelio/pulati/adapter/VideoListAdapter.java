/*
 * Lists VideoExtBean episodes as numbered rows and highlights the one at currentPosition. A tap
 * moves the highlight on screen only when paid content is switched off, the user is a VIP, or the
 * adapter was marked free by updateData(data, position, isFree). Otherwise the highlight stays
 * until updateDirectory, that updateData overload, or another rebind repaints it. Every change of
 * data or selection triggers a full rebind, and onBindViewHolder repaints each row as selected or
 * not from currentPosition.
 */
package com.elmelio.pulati.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.pulati.R;
import com.elmelio.pulati.config.InitAdConfig;
import com.elmelio.pulati.utils.ResponseUtils;
import com.zsxf.framework.bean.VideoExtBean;

import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.RecyclerViewHolder> {
    private String TAG = "VideoListAdapter";
    private Activity mActivity;

    private List<VideoExtBean> mList;
    /**
     * This starts at 0, so the first row is highlighted before any tap.
     */
    private int currentPosition = 0;
    /**
     * Only the three-argument updateData sets this. When true, a tap repaints the highlight even
     * for a non-VIP user while pay is on.
     */
    private boolean isFree = false;
    private OnItemClickListener onItemClickListener;
    public VideoListAdapter(Activity context, List<VideoExtBean> mList) {
        Log.d("TAG--", mList.size() + "");
        mActivity = context;
        this.mList = mList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(mActivity).inflate(R.layout.item_video_list, null);
        RecyclerViewHolder holder = new RecyclerViewHolder(itemView);
        try {
            holder.videoList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null){
                        onItemClickListener.onItemClick(holder.getAdapterPosition());
                        // currentPosition changes on every tap, after the listener is told, but
                        // rows are repainted only when the condition below holds. Otherwise the
                        // new value shows at the next rebind from any cause.
                        currentPosition = holder.getAdapterPosition();
                        // Example: with the pay flag on, a non-VIP user and isFree false, tapping
                        // row 3 sets currentPosition to 3 but leaves row 0 highlighted on screen
                        // until something calls notifyDataSetChanged.
                        if (!InitAdConfig.isOpenPayFlag() || ResponseUtils.isVipUser() || isFree){
                            notifyDataSetChanged();
                        }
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
            VideoExtBean model = mList.get(position);
            // Both branches set the background and both text colors, because a recycled holder may
            // still carry the other state.
            if (currentPosition == position) {
                holder.videoList.setBackgroundResource(R.drawable.item_video_1_s);
                holder.ext_video_title.setTextColor(0xFF196000);
                holder.number.setTextColor(0xFF196000);
            }else {
                holder.videoList.setBackgroundResource(R.drawable.item_video_1);
                holder.ext_video_title.setTextColor(0xFF666666);
                holder.number.setTextColor(0xFF666666);
            }
            holder.ext_video_title.setText(model.getTitle());
            // Numbers are 1-based, so position 0 shows 1.
            holder.number.setText((position + 1)+"");

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {

        private TextView ext_video_title;
        private TextView number;
        private LinearLayoutCompat videoList;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            ext_video_title = itemView.findViewById(R.id.ext_video_title);
            number = itemView.findViewById(R.id.number);
            videoList = itemView.findViewById(R.id.videoList);

        }
    }

    public void updateData(List<VideoExtBean> data) {
        mList.clear();
        mList.addAll(data);
        notifyDataSetChanged();
    }

    public void updateData(List<VideoExtBean> data, int currentPosition,boolean isFree) {
        this.isFree = isFree;
        // The free flag and selection are stored before the rebind so the new rows are painted
        // with them.
        this.currentPosition = currentPosition;
        mList.clear();
        mList.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(List<VideoExtBean> data) {
        mList.addAll(data);
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void updateDirectory(int position) {
        // This moves the highlight without any pay check and repaints all rows.
        currentPosition = position;
        notifyDataSetChanged();
    }
}
