/*
 * Lists planned VideoInfoBean items for one day and lets the user mark each one done for that day
 * through a database DAO. Each row shows the title, a background chosen by position, and a check
 * icon that reflects whether a PlanCompleteInfo exists for the shown day and the row's video id.
 * Tapping the row inserts such a record and tapping the icon removes it, but both act only when
 * the shown day is today. Each change notifies the listener with the day string and rebinds all
 * rows, so the icons are re-read from the database. updateData(data, time) moves the adapter to
 * another day.
 */
package com.elmelio.pulati.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.elmelio.pulati.App;
import com.elmelio.pulati.R;
import com.elmelio.pulati.db.dao.MyDao;
import com.elmelio.pulati.info.PlanCompleteInfo;
import com.zsxf.framework.bean.VideoInfoBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PlanListAdapter extends RecyclerView.Adapter<PlanListAdapter.RecyclerViewHolder> {
    private String TAG = "PlanListAdapter";
    private Activity mActivity;
    /**
     * getRoom sets this from each onCreateViewHolder. onBindViewHolder depends on it, which works
     * because RecyclerView creates a holder before binding it.
     */
    private MyDao myDao;
    private List<VideoInfoBean> mList;
    private int currentPosition = -1;
    private OnItemClickListener onItemClickListener;
    /**
     * This is the shown day. It starts as the construction time and is replaced by
     * updateData(data, time). It is compared with today as yyyy-MM-dd in the default time zone, so
     * only the calendar day counts.
     */
    private Date shownDate = new Date();

    public PlanListAdapter(Activity context, List<VideoInfoBean> mList) {
        Log.d("TAG--", mList.size() + "");
        mActivity = context;
        this.mList = mList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(mActivity).inflate(R.layout.item_home_plan, null);
        RecyclerViewHolder holder = new RecyclerViewHolder(itemView);
        // This fetches the DAO again for every new holder and overwrites the same field each time.
        getRoom();
        try {
            holder.rlPlan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Both dates are formatted as yyyy-MM-dd in the default zone, so comparing
                        // the strings compares calendar days. If shownDate is any other day, the
                        // strings differ and the tap does nothing.
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                        Date date = new Date(System.currentTimeMillis());
                        String toDate = format.format(date);
                        String completeTime = format.format(shownDate);
                        if (StringUtils.equals(toDate, completeTime)) {
                            // This lookup prevents duplicates: a second tap on a row already
                            // completed today finds the record and inserts nothing.
                            PlanCompleteInfo info = myDao.queryComplete(completeTime, mList.get(holder.getAdapterPosition()).getVideoId());
                            if (info == null) {
                                PlanCompleteInfo planCompleteInfo = new PlanCompleteInfo();
                                // The stored day is today's string, which equals completeTime at
                                // this point, so it matches what onBindViewHolder queries for the
                                // shown day.
                                planCompleteInfo.setCompleteTime(format.format(date));
                                planCompleteInfo.setVideoID(mList.get(holder.getAdapterPosition()).getVideoId());
                                myDao.insertPlanCompleteInfo(planCompleteInfo);
                                onItemClickListener.onItemClick(toDate);
                                // The full rebind makes onBindViewHolder re-query the database and
                                // switch this row's icon to selected.
                                notifyDataSetChanged();
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

            holder.imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The adapter does not remove the row itself; it only reports the position.
                    onItemClickListener.onDeleteItemClick(holder.getAdapterPosition());
                }
            });

            holder.imgSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    Date date = new Date(System.currentTimeMillis());
                    String toDate = format.format(date);
                    String completeTime = format.format(shownDate);
                    // Unlike the row tap, this queries before checking the date. Deletion still
                    // needs both today's day and an existing record, so taps on other days or on
                    // unmarked rows change nothing.
                    PlanCompleteInfo info = myDao.queryComplete(completeTime, mList.get(holder.getAdapterPosition()).getVideoId());
                    if (StringUtils.equals(toDate, completeTime) && info != null) {
                        // The record is deleted by its own id. The day string is then reported,
                        // and the rebind returns the icon to unselected.
                        myDao.deletePlanCompleteInfo(info.getId());
                        onItemClickListener.onDeletePlanComplete(completeTime);
                        notifyDataSetChanged();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return holder;
    }

    /**
     * 获取数据库操作器
     */
    private void getRoom() {
        myDao = App.getInstance().getDatabase().myDao();
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        try {
            VideoInfoBean model = mList.get(position);
            holder.tvTitle.setText(model.getTitle());
            // Backgrounds cycle every three rows: position 0 uses class3, 1 uses class1, 2 uses
            // class2, and 3 starts again with class3.
            if (position % 3 == 1) {
                holder.rlPlan.setBackgroundResource(R.drawable.item_home_plan_class1);
            } else if (position % 3 == 2) {
                holder.rlPlan.setBackgroundResource(R.drawable.item_home_plan_class2);
            } else {
                holder.rlPlan.setBackgroundResource(R.drawable.item_home_plan_class3);
            }

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            // The query is keyed by the shown day, not today, so past days display their stored
            // completions even though they can't be changed.
            PlanCompleteInfo planCompleteInfo = myDao.queryComplete(format.format(shownDate), model.getVideoId());
            if (planCompleteInfo != null) {
                holder.imgSelect.setImageResource(R.drawable.select_pic);
            } else {
                holder.imgSelect.setImageResource(R.drawable.unselected_ic);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rlPlan;
        private ImageView imgSelect;
        private TextView tvTitle;
        private ImageView imgDelete;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            rlPlan = itemView.findViewById(R.id.rlPlan);
            imgSelect = itemView.findViewById(R.id.imgSelect);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            imgDelete = itemView.findViewById(R.id.imgDelete);
        }
    }

    /**
     * This overload leaves shownDate as it is, so the rows are read for the current shown day.
     */
    public void updateData(List<VideoInfoBean> data) {
        mList.clear();
        mList.addAll(data);
        notifyDataSetChanged();
    }

    public void updateData(List<VideoInfoBean> data, Long time) {
        // time is epoch milliseconds and must be non-null, as it is unboxed. The day is set before
        // the rows rebind, so they show its records.
        shownDate = new Date(time);
        mList.clear();
        mList.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(List<VideoInfoBean> data) {
        mList.addAll(data);
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(String date);

        void onDeleteItemClick(int position);

        void onDeletePlanComplete(String date);
    }
}
