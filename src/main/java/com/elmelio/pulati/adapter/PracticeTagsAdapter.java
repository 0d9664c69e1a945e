/*
 * Shows a list of plain strings, each in its own inflated tag view, and rebinds all rows when
 * updateData replaces the list or addData extends it. The constructor's list is kept by reference,
 * so those methods change the caller's list as well.
 */
package com.elmelio.pulati.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.pulati.R;

import java.util.List;

public class PracticeTagsAdapter extends RecyclerView.Adapter<PracticeTagsAdapter.RecyclerViewHolder> {
    private String TAG = "PracticeTagsAdapter";
    private Activity mActivity;

    private List<String> mList;
    private int currentPosition = -1;
    private OnItemClickListener onItemClickListener;
    public PracticeTagsAdapter(Activity context, List<String> mList) {
        Log.d("TAG--", mList.size() + "");
        mActivity = context;
        this.mList = mList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(mActivity).inflate(R.layout.item_home_recommend_tags, null);
        RecyclerViewHolder holder = new RecyclerViewHolder(itemView);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        try {
            String model = mList.get(position);
            // A recycled holder's text is overwritten with the string at this position, so no
            // earlier tag remains visible.
            holder.tvTags.setText(model);

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTags;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            tvTags = itemView.findViewById(R.id.tvTags);
        }
    }

    public void updateData(List<String> data) {
        // Clearing and then adding keeps the same list object, so the update is visible through
        // the caller's reference.
        mList.clear();
        mList.addAll(data);
        notifyDataSetChanged();
    }
    public void addData(List<String> data) {
        // This appends after the existing tags and then rebinds every row.
        mList.addAll(data);
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
