/*
 * Builds the home screen from three sources: plans stored in the local database for the day
 * selected in the calendar, one recommended video and four free videos fetched from the server,
 * and calendar marks for days recorded as fully completed. onCreateView finds the views, opens the
 * DAO and popup, fills the adapters, starts both requests and then wires the listeners. onResume
 * reloads the plan list and the marks each time the screen comes back. A delete is two steps: the
 * row's delete click stores deletePosition and shows the confirmation popup, and the popup's
 * callback runs DeletePlan with that stored position. The EventBus registration lasts from onStart
 * to onStop.
 */
package com.elmelio.pulati.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.lxj.xpopup.XPopup;
import com.elmelio.pulati.App;
import com.elmelio.pulati.R;
import com.elmelio.pulati.activity.VideoListActivity;
import com.elmelio.pulati.adapter.HomeFreeAdapter;
import com.elmelio.pulati.adapter.PlanListAdapter;
import com.elmelio.pulati.db.dao.MyDao;
import com.elmelio.pulati.info.EventMsg;
import com.elmelio.pulati.info.PlanCompleteTimeInfo;
import com.elmelio.pulati.info.PlanInfo;
import com.elmelio.pulati.utils.ResponseUtils;
import com.elmelio.pulati.view.FlowLayout;
import com.elmelio.pulati.view.TipCenterPopup;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.VideoInfoBean;
import com.zsxf.framework.bean.req.ReqVideoBean;
import com.zsxf.framework.bean.resp.RespVideoBean;
import com.zsxf.framework.request.RequestGetVideo;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */

public class HomeFragment extends Fragment {
    private final String TAG = HomeFragment.class.getSimpleName();

    private LinearLayout llDefaultPay;
    private TextView tvToClass;
    private CalendarView mCalendarView;
    private FlowLayout flRecommend;
    private TextView tvRecommend;

    private RelativeLayout rlPlan;
    private RecyclerView rvPlan;
    private LinearLayout llToRecommend;

    private PlanListAdapter planListAdapter;
    private List<VideoInfoBean> videoPlanList = new ArrayList<>();

    private RecyclerView rvFree;
    private HomeFreeAdapter freeAdapter;
    private List<VideoInfoBean> videoFreeList = new ArrayList<>();

    private TipCenterPopup tipCenterPopup;
    private MyDao myDao;

    /**
     * Carries the row chosen for deletion from the delete click to the popup's confirmation; -1
     * means no row, and DeletePlan does nothing for it.
     */
    private int deletePosition = -1;
    /**
     * Starts as an empty bean and is replaced by the first row of the recommend reply, so a tap on
     * the recommend area before that reply arrives sends the empty bean's id and title.
     */
    private VideoInfoBean RecommendBean = new VideoInfoBean();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        initView(view);
        initData();
        initListen();
        return view;
    }

    private void initView(View view){
        mCalendarView = view.findViewById(R.id.calendarView);
        llDefaultPay = view.findViewById(R.id.llDefaultPay);

        //计划
        rlPlan = view.findViewById(R.id.rlPlan);
        rvPlan = view.findViewById(R.id.rvPlan);
        tvToClass = view.findViewById(R.id.tvToClass);

        //推荐
        llToRecommend = view.findViewById(R.id.llToRecommend);
        flRecommend = view.findViewById(R.id.flRecommend);
        tvRecommend = view.findViewById(R.id.tvRecommend);

        //免费
        rvFree = view.findViewById(R.id.rvFree);

        // The DAO and popup are created here so they exist before initData and initListen use
        // them.
        getRoom();
        getPopup();
    }

    private void getRoom() {
        myDao = App.getInstance().getDatabase().myDao();
    }

    private void getPopup() {
        tipCenterPopup = new TipCenterPopup(getActivity());
    }

    private void initData() {
        //计划
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
        rvPlan.setLayoutManager(layoutManager);
        planListAdapter = new PlanListAdapter(getActivity(), videoPlanList);
        rvPlan.setAdapter(planListAdapter);

        // The calendar's selected day, in milliseconds, picks which stored plans are listed.
        Long time = getCalendarSelectTime();
        updateRvPlan(time);

        //推荐
        getRecommend();

        //免费
        GridLayoutManager layoutManager2 = new GridLayoutManager(getActivity(), 2);
        rvFree.setLayoutManager(layoutManager2);
        freeAdapter = new HomeFreeAdapter(getActivity(), videoFreeList);
        rvFree.setAdapter(freeAdapter);
        getFreeList();

        setSchemeCalendar();
    }

    private Long getCalendarSelectTime(){
        return mCalendarView.getSelectedCalendar().getTimeInMillis();
    }

    private void updateRvPlan(Long time){
        // Each plan is turned into a VideoInfoBean holding only its title and video id; the
        // adapter also receives the day's time value.
        List<PlanInfo> planInfoList = myDao.queryByTime(time);
        // A null or empty result shows the default panel and hides the plan list.
        if(planInfoList != null && planInfoList.size() > 0){
            llDefaultPay.setVisibility(View.GONE);
            rlPlan.setVisibility(View.VISIBLE);

            List<VideoInfoBean> list = new ArrayList<>();
            for (PlanInfo planInfo : planInfoList){
                VideoInfoBean bean = new VideoInfoBean();
                bean.setTitle(planInfo.getVideoTitle());
                bean.setVideoId(planInfo.getVideoID());
                list.add(bean);
            }
            planListAdapter.updateData(list, time);
        }else{
            llDefaultPay.setVisibility(View.VISIBLE);
            rlPlan.setVisibility(View.GONE);
        }
    }

    private void getRecommend(){
        try{
            ReqVideoBean reqVideoBean = new ReqVideoBean();
            reqVideoBean.setCategoryId("3492");
            reqVideoBean.setAppId("YOUR_APP_ID");
            reqVideoBean.setOrderBy("1");
            // Asks for a single video; the row check below keeps get(0) from failing when the
            // server returns no rows.
            reqVideoBean.setPageSize("1");
            RequestGetVideo.getData(reqVideoBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.d(TAG, "TAG 网络错误:"+e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    response = ResponseBaseUtils.getRealResponse(response);
                    boolean isSuccess = ResponseUtils.isSuccess(response);
                    if(isSuccess){
                        RespVideoBean respVideoBean = new Gson().fromJson(response, RespVideoBean.class);
                        if(respVideoBean != null){
                            if("0".equals(respVideoBean.getCode())
                                    && respVideoBean.getRows() != null && !respVideoBean.getRows().isEmpty()){
                                RecommendBean = respVideoBean.getRows().get(0);
                                setRecommend(RecommendBean);
                            }
                        }
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void setRecommend(VideoInfoBean bean){
        tvRecommend.setText(bean.getTitle());
        // Tags are comma separated; "a,b" gives two chips, none gives none. Each chip is appended to
        // flRecommend, inflated with its context, which stays when the answer comes after leaving.
        if (StringUtils.isEmpty(bean.getTags())) {
            return;
        }
        // Splitting "a,b" yields two chips.
        ArrayList<String> tags = new ArrayList<String>(Arrays.asList(bean.getTags().split(",")));
        for (String s : tags){
            LinearLayout tagView = (LinearLayout) LayoutInflater.from(flRecommend.getContext()).inflate(R.layout.item_home_recommend_tags, flRecommend, false);
            TextView tvTags = tagView.findViewById(R.id.tvTags);
            tvTags.setText(s);
            flRecommend.addView(tagView);
        }
    }

    private void getFreeList(){
        try{
            ReqVideoBean reqVideoBean = new ReqVideoBean();
            reqVideoBean.setCategoryId("3348");
            reqVideoBean.setAppId("YOUR_APP_ID");
            reqVideoBean.setOrderBy("1");
            // Four videos fill two rows of the two-column grid below.
            reqVideoBean.setPageSize("4");
            RequestGetVideo.getData(reqVideoBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.d(TAG, "TAG 网络错误:"+e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    response = ResponseBaseUtils.getRealResponse(response);
                    boolean isSuccess = ResponseUtils.isSuccess(response);
                    if(isSuccess){
                        RespVideoBean respVideoBean = new Gson().fromJson(response, RespVideoBean.class);
                        if(respVideoBean != null){
                            if("0".equals(respVideoBean.getCode())){
                                freeAdapter.updateData(respVideoBean.getRows());
                            }
                        }
                    }
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void initListen() {
        // The free videos open VideoListActivity with the category id "3348" as videoId and the
        // tapped index as position, so the player starts at that item.
        freeAdapter.setOnItemClickListener((position -> {
                startActivity(new Intent(getActivity(), VideoListActivity.class)
                        .putExtra("videoId", "3348").putExtra("position", position).putExtra("Title", "免费小知识"));

        }));

        llToRecommend.setOnClickListener((view -> {
            startActivity(new Intent(getActivity(), VideoListActivity.class)
                    .putExtra("videoId", RecommendBean.getVideoId()).putExtra("position", 0).putExtra("Title", RecommendBean.getTitle()));
        }));

        tvToClass.setOnClickListener((view -> {
            EventMsg msg = new EventMsg();
            // Sends an EventMsg with no data to the default bus; this fragment's own handler
            // ignores it.
            EventBus.getDefault().post(msg);
        }));

        planListAdapter.setOnItemClickListener(new PlanListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String time) {
                // The day is marked complete only when the number of completion records for that
                // date is at least the number of listed plans and no day record exists yet. For
                // example, with three plans and three completion records, a day record is inserted
                // and the marks are redrawn; with only two records, nothing happens. The null
                // check also keeps the same date from being stored twice.
                int completeCount = myDao.queryCompleteBYCompleteTime(time).size();
                if(videoPlanList.size() <= completeCount && myDao.queryPlanCompleteTimeInfoByTime(time) == null){
                    PlanCompleteTimeInfo completeTimeInfo = new PlanCompleteTimeInfo();
                    completeTimeInfo.setCompleteTime(time);
                    myDao.insertPlanCompleteTimeInfo(completeTimeInfo);
                    setSchemeCalendar();
                }
            }

            @Override
            public void onDeleteItemClick(int position) {
                // Dismissal by outside touch and by back press is turned off, so the dialog closes
                // only through its own controls.
                deletePosition = position;
                new XPopup.Builder(getContext()).dismissOnTouchOutside(false).dismissOnBackPressed(false)
                        .asCustom(tipCenterPopup).show();
            }

            @Override
            public void onDeletePlanComplete(String time) {
                // Drops the stored records for that date, then redraws the marks from the records
                // that remain.
                myDao.deleteBYCompleteTime(time);
                setSchemeCalendar();
            }
        });

        tipCenterPopup.setOnTipListen(new TipCenterPopup.OnTipListen() {
            @Override
            public void toDelete() {
                // Uses the position stored by the last delete click.
                DeletePlan(deletePosition);
            }
        });

        mCalendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // Any exception during the reload is printed, and the list keeps its previous
                // content.
                try{
                    Long time = getCalendarSelectTime();
                    updateRvPlan(time);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    private void setSchemeCalendar(){
        try{
            // All marks are cleared first, so a day whose record was removed loses its mark.
            mCalendarView.clearSchemeDate();
            List<PlanCompleteTimeInfo> list = myDao.queryPlanCompleteTimeInfoAll();
            if(list != null && list.size() > 0){
                Map<String, Calendar> map = new HashMap<>();
                for (PlanCompleteTimeInfo time:list) {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    // A date that does not match yyyy-MM-dd throws ParseException, which stops the
                    // loop, skips setSchemeDate and leaves the calendar with no marks.
                    Date date = format.parse(time.getCompleteTime());
                    // android.icu is only available from API 24, so on older devices the map stays
                    // empty and no day is marked.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        android.icu.util.Calendar calendar = android.icu.util.Calendar.getInstance();
                        calendar.setTime(date);
                        int year = calendar.get(android.icu.util.Calendar.YEAR);
                        // ICU counts months from 0, so January becomes 1 here.
                        int month = calendar.get(android.icu.util.Calendar.MONTH) + 1;
                        int day = calendar.get(android.icu.util.Calendar.DAY_OF_MONTH);
                        int color = 0xFFFD5656;
                        // The key is the mark's toString and the value is an equal mark; two
                        // records for the same date collapse into a single entry.
                        map.put(getSchemeCalendar(year, month, day, color,
                                "完成").toString(),
                                getSchemeCalendar(year, month, day, color, "完成"));
                    }
                }
                mCalendarView.setSchemeDate(map);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * A plan that started today is deleted. An older plan is cut back instead: it ends at the last
     * moment of yesterday, so it keeps its past days. A plan that ended before today is left as it is.
     */
    private void DeletePlan(int position){
        if(position != -1){
            // videoPlanList is the adapter's list, so position refers to the row the user pressed.
            VideoInfoBean bean = videoPlanList.get(position);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date d = new Date(System.currentTimeMillis());
            // currentData is today's date as yyyy-MM-dd in the device's default time zone; the
            // same string is used for every lookup below.
            String currentData = format.format(d);
            // Looks up this video's plan covering the current time; another day may show one that
            // has already ended.
            PlanInfo info = myDao.queryByTimeByVideoID(d.getTime(), bean.getVideoId());
            if(info != null){
                if(StringUtils.equals(currentData, format.format(new Date(info.getStartTime())))){
                    myDao.deleteBYId(info.getId());
                }else{
                    // Parsing today's string gives the first moment of today, T, and the end
                    // becomes T - 1 ms.
                    info.setEndTime(format.parse(currentData, new ParsePosition(0)).getTime() - 1);
                    myDao.updateInfo(info);
                }
            }
            // Today's completion record for this video is removed so it no longer counts toward
            // marking the day complete.
            if(myDao.queryComplete(format.format(d), bean.getVideoId()) != null){
                myDao.deletePlanCompleteInfo(myDao.queryComplete(format.format(d), bean.getVideoId()).getId());
            }

            // After removal, an empty list shows the default panel, deletes today's day record and
            // removes today's mark; removeSchemeDate gets a new Calendar built with the same
            // fields as the one setSchemeCalendar created.
            videoPlanList.remove(position);
            if(videoPlanList.size() == 0){
                llDefaultPay.setVisibility(View.VISIBLE);
                rlPlan.setVisibility(View.GONE);
                myDao.deleteBYCompleteTime(format.format(d));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    android.icu.util.Calendar calendar = android.icu.util.Calendar.getInstance();
                    calendar.setTime(d);
                    int year = calendar.get(android.icu.util.Calendar.YEAR);
                    int month = calendar.get(android.icu.util.Calendar.MONTH) + 1;
                    int day = calendar.get(android.icu.util.Calendar.DAY_OF_MONTH);
                    int color = 0xFFFD5656;
                    mCalendarView.removeSchemeDate(getSchemeCalendar(year, month, day, color, "完成"));
                }
            }else{
                rlPlan.setVisibility(View.VISIBLE);
                llDefaultPay.setVisibility(View.GONE);
            }
            // A full refresh is needed because the row was removed from the adapter's list
            // directly.
            planListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds a calendar library mark from a 1-based month, a colour and the text shown on the day;
     * setSchemeCalendar and DeletePlan build marks for the same date with identical fields.
     */
    private com.haibin.calendarview.Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        return calendar;
    }

    // 接收事件,在主线程
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMsg event) {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister in onStop, so events reach this fragment only while it is
        // started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Picks up plans and completion records changed while the screen was hidden; on first
        // display this repeats the load already done in initData.
        updateRvPlan(getCalendarSelectTime());
        setSchemeCalendar();
    }
}
