/*
 * Shows one workout video's playlist, plays the chosen entry, and lets the user add the workout to
 * a stored exercise plan. onCreate binds the views, then initData reads the intent, checks the
 * plan table, and fires the first paged request; initListen wires the pay gate, the add-to-plan
 * button and load-more paging. getListData fills the shared adapter list, and its fallback
 * getFreeListData fills it from a category request instead. Both then call setDataDetail, which
 * may first resolve a playable address asynchronously before playVideo loads it into the player.
 * pageIndex, loadFlag and hasData are shared between the load-more listener and the request
 * callbacks.
 */
package com.elmelio.pulati.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.player.VideoView;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elmelio.pulati.App;
import com.elmelio.pulati.R;
import com.elmelio.pulati.adapter.VideoListAdapter;
import com.elmelio.pulati.config.InitAdConfig;
import com.elmelio.pulati.currentActivity.VipActivity;
import com.elmelio.pulati.db.dao.MyDao;
import com.elmelio.pulati.info.PlanInfo;
import com.elmelio.pulati.utils.BiliUtil;
import com.elmelio.pulati.utils.ResponseUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.VideoExtBean;
import com.zsxf.framework.bean.VideoInfoBean;
import com.zsxf.framework.bean.req.ReqVideoBean;
import com.zsxf.framework.bean.req.ReqVideoExtBean;
import com.zsxf.framework.bean.resp.RespVideoBean;
import com.zsxf.framework.bean.resp.RespVideoExtBean;
import com.zsxf.framework.request.RequestGetVideo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

public class VideoListActivity extends AppCompatActivity {
    private VideoView mDk;
    private ImageView img_back;
    private TextView tvTitle;
    private ImageView img_music_bg;
    private View viewBg;
    private ConstraintLayout cl_play_btn;
    private TextView tvVideoTitle;
    private TextView tvDescribe;
    private SmartRefreshLayout swipe_refresh;
    private RecyclerView gvVideo;
    private VideoListAdapter adapter;
    /**
     * Page number sent to the server; it starts at 1 and only the load-more listener raises it.
     */
    private int pageIndex = 1;
    /**
     * loadFlag is cleared when a load-more request starts and set again by a successful response
     * or a network error, so overlapping requests are skipped.
     */
    private boolean loadFlag = true;
    /**
     * Cleared once a response is not a success or has a code other than "0"; after that, load-more
     * only shows the no-more-data message.
     */
    private boolean hasData = true;
    /**
     * The list given to the adapter in initData and read by index in setDataDetail.
     */
    private List<VideoExtBean> videoInfoBeans = new ArrayList<>();
    private String videoId;
    private MyDao myDao;
    private TextView tvAddPlan;
    /**
     * True means the video is not yet in today's plan, so a tap on tvAddPlan may insert it; it
     * becomes false after an insert.
     */
    private boolean isPlan = false;
    /**
     * Set only by the category fallback; when true, the three pay-gate checks in initListen let
     * the user play and add without VIP.
     */
    private boolean isFree = false;
    private static final String TAG = "VideoListActivity";
    /**
     * Entry to play, taken from the intent (default 0); the play button and the first-load display
     * use it, while list taps pass their own index.
     */
    private int position;


    /**
     * initView must run before initData (which uses tvTitle, tvAddPlan and myDao), and initData
     * before initListen, which attaches a listener to the adapter created in initData.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarColor(R.color.touming).statusBarDarkFont(true).init();
        //显示返回按钮
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }

        setContentView(R.layout.activity_video_list);
        initView();
        initData();
        initListen();
    }

    private void initView() {
        mDk = findViewById(R.id.dk);
        img_back = findViewById(R.id.img_back);
        tvTitle = findViewById(R.id.tvTitle);
        img_music_bg = findViewById(R.id.img_music_bg);
        viewBg = findViewById(R.id.viewBg);
        cl_play_btn = findViewById(R.id.cl_play_btn);
        tvVideoTitle = findViewById(R.id.tvVideoTitle);
        tvDescribe = findViewById(R.id.tvDescribe);
        swipe_refresh = findViewById(R.id.swipe_refresh);
        gvVideo = findViewById(R.id.gvVideo);
        tvAddPlan = findViewById(R.id.tvAddPlan);
        getRoomDao();
    }


    /**
     * Called from initView, so myDao is ready before initData queries it.
     */
    private void getRoomDao() {
        myDao = App.getInstance().getDatabase().myDao();
    }

    private void initData() {
        videoId = getIntent().getStringExtra("videoId");
        position = getIntent().getIntExtra("position", 0);
        tvTitle.setText(getIntent().getStringExtra("Title"));
        // A null result means no plan row matches this video for the current time, so the button
        // offers to add it.
        PlanInfo planInfo = myDao.queryByTimeByVideoID(System.currentTimeMillis(), videoId);
        if (planInfo == null) {
            isPlan = true;
            tvAddPlan.setBackgroundColor(0xffCFD31E);
            tvAddPlan.setText("加入我的运动计划");
        } else {
            isPlan = false;
            tvAddPlan.setBackgroundColor(0xff999999);
            tvAddPlan.setText("已加入运动计划");
        }
        // A grid with one column lays the videos out as a single vertical list.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        gvVideo.setLayoutManager(layoutManager);
        adapter = new VideoListAdapter(this, videoInfoBeans);
        gvVideo.setAdapter(adapter);

        // false marks the first load, which replaces the list rather than appending to it.
        getListData(false, videoId);
    }

    /**
     * finalFlag true means a load-more page to append; false means the first load, which replaces
     * the list, sets the description and shows the selected entry. The request uses the current
     * pageIndex with a page size of 20.
     */
    public void getListData(boolean finalFlag, String categoryId) {
        try {
            ReqVideoExtBean reqVideoBean = new ReqVideoExtBean();
            reqVideoBean.setVideoId(categoryId);
            reqVideoBean.setAppId("pulati");
            reqVideoBean.setPageIndex(pageIndex + "");
            reqVideoBean.setPageSize("20");
            RequestGetVideo.geVideoExt(reqVideoBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // A failed pull gives its page back and lets the next pull ask for it again.
                    if (finalFlag) {
                        pageIndex--;
                    }
                    loadFlag = true;
                }

                @Override
                public void onResponse(String realResponse, int id) {
                    // The raw body is unwrapped before the success check and parsing.
                    realResponse = ResponseBaseUtils.getRealResponse(realResponse);
                    if (ResponseUtils.isSuccess(realResponse)) {
                        Gson gson = new Gson();
                        RespVideoExtBean respVideoBean = gson.fromJson(realResponse, RespVideoExtBean.class);
                        if (respVideoBean != null && "0".equals(respVideoBean.getCode())) {
                            if (finalFlag) {
                                // Appends the next page, so scrolling through pages 1, 2 and 3
                                // leaves up to 60 entries.
                                adapter.addData(respVideoBean.getRows());
                            } else {
                                adapter.updateData(respVideoBean.getRows());
                                if (!respVideoBean.getRows().isEmpty()) {
                                    tvDescribe.setText(respVideoBean.getRows().get(0).getRemark());
                                }
                                // false loads the entry without starting playback; the cover and
                                // play button stay visible.
                                setDataDetail(position, false);
                                tvAddPlan.setVisibility(View.VISIBLE);
                            }
                            // Cleared by the load-more listener, set again here so the next pull
                            // can request a page.
                            loadFlag = true;
                        } else {
                            hasData = false;
                        }
                    } else {
                        // A non-success response switches to the category request, and hasData
                        // stops further load-more pulls.
                        getFreeListData(categoryId);
                        hasData = false;
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the videos by category with order "1", copies each VideoInfoBean into a VideoExtBean
     * so the same adapter can show it, and marks the list as free.
     */
    private void getFreeListData(String videoId) {
        try {
            ReqVideoBean reqVideoBean = new ReqVideoBean();
            reqVideoBean.setCategoryId(videoId);
            reqVideoBean.setAppId("pulati");
            reqVideoBean.setOrderBy("1");
            RequestGetVideo.getData(reqVideoBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    Log.d(TAG, "TAG 网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String realResponse, int i) {
                    realResponse = ResponseBaseUtils.getRealResponse(realResponse);
                    if (ResponseUtils.isSuccess(realResponse)) {
                        Gson gson = new Gson();
                        RespVideoBean respVideoBean = gson.fromJson(realResponse, RespVideoBean.class);
                        if (respVideoBean != null && "0".equals(respVideoBean.getCode())) {
                            List<VideoExtBean> videoExtBeans = new ArrayList<>();
                            for (VideoInfoBean infoBean : respVideoBean.getRows()) {
                                VideoExtBean videoExtBean = new VideoExtBean();
                                videoExtBean.setTitle(infoBean.getTitle());
                                videoExtBean.setVideoId(infoBean.getVideoId());
                                videoExtBean.setCoverImage(infoBean.getCoverImage());
                                videoExtBean.setParams1(infoBean.getParams1());
                                videoExtBean.setParams2(infoBean.getParams2());
                                videoExtBean.setUpVote(infoBean.getUpVote());
                                videoExtBean.setAuthor(infoBean.getAuthor());
                                // The id field takes the ad flag value; setDataDetail later joins
                                // videoId and this id into the key passed to BiliUtil.
                                videoExtBean.setId(infoBean.getAdFlag());
                                videoExtBean.setLink(infoBean.getLink());
                                videoExtBean.setSourceLink(infoBean.getSourceLink());
                                videoExtBean.setDuration(infoBean.getDuration());
                                videoExtBeans.add(videoExtBean);
                            }
                            isFree = true;
                            // Plan entries are offered only for the paged list, so the button is
                            // hidden for the free list.
                            tvAddPlan.setVisibility(View.GONE);
                            adapter.updateData(videoExtBeans, position, true);
                            if (!respVideoBean.getRows().isEmpty()) {
                                // In the free list the description comes from params1 rather than
                                // a remark.
                                tvDescribe.setText(respVideoBean.getRows().get(0).getParams1());
                            }
                            setDataDetail(position, false);
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Unlike getListData, a failure building this request is rethrown and not only
            // printed.
            throw new RuntimeException(e);
        }
    }

    /**
     * 视频播放
     *
     * @param position 要播放视频的位置
     * @param flag     是否自动播放
     */
    public void setDataDetail(int position, boolean flag) {
        try {
            // An empty list or an index past its end returns silently; with 3 entries, position 3
            // shows and plays nothing.
            if (videoInfoBeans == null || videoInfoBeans.size() == 0 || videoInfoBeans.size() <= position) {
                return;
            }
            VideoExtBean clickBean = videoInfoBeans.get(position);
            tvVideoTitle.setText(clickBean.getTitle());
            // Only entries whose author is "bilibili" and that have a source link need their
            // address resolved first; every other entry plays its link directly.
            if (StringUtils.equals(clickBean.getAuthor(), "bilibili") && !StringUtils.isEmpty(clickBean.getSourceLink())) {
                BiliUtil.getUrl(clickBean.getVideoId() + "_" + clickBean.getId(), clickBean.getSourceLink(), new BiliUtil.BiliListener() {
                    @Override
                    public void success(String path) {
                        // 解析好了播放地址，开始进行播放
                        Log.d("eeeeeeeeeee", "path：" + path);
                        // The listener may be called off the main thread, so playback is moved to
                        // the UI thread.
                        runOnUiThread(() -> playVideo(clickBean, path, flag));
                    }

                    @Override
                    public void error(String msg) {
                        Log.d("eeeeeeeeeee", "msg：" + msg);
                        // Toast needs a Looper, so it is shown on the UI thread, like playVideo.
                        runOnUiThread(() -> Toast.makeText(App.getContext(), "播放地址出错啦", Toast.LENGTH_SHORT).show());
                    }
                });
            } else {
                playVideo(clickBean, clickBean.getLink(),flag);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * flag true hides the cover image, play button and overlay and starts at once; false loads the
     * URL and leaves the overlay visible so the user must tap to start.
     */
    public void playVideo(VideoExtBean clickBean, String path, boolean flag) {
        try {

            // A new controller per call keeps the title overlay matched to the entry being loaded.
            StandardVideoController controller = new StandardVideoController(this);
            controller.addDefaultControlComponent(clickBean.getTitle(), false);
            mDk.setVideoController(controller);
            // Releases the previous stream before setUrl, so switching entries stops the old one
            // instead of playing both.
            mDk.release();
            mDk.setUrl(path);
            if (flag) {
                img_music_bg.setVisibility(View.GONE);
                //播放按钮
                cl_play_btn.setVisibility(View.GONE);
                viewBg.setVisibility(View.GONE);
                mDk.start();
            } else {
                img_music_bg.setVisibility(View.VISIBLE);
                //播放按钮
                cl_play_btn.setVisibility(View.VISIBLE);
                viewBg.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initListen() {
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        cl_play_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pay gate opens VipActivity only when the pay flag is on, the user is not VIP
                // and the list is not free; otherwise the entry at the intent position plays.
                if (InitAdConfig.isOpenPayFlag() && !ResponseUtils.isVipUser() && !isFree) {
                    startActivity(new Intent(VideoListActivity.this, VipActivity.class));
                } else {
                    setDataDetail(position, true);
                }

            }
        });

        //列表点击
        adapter.setOnItemClickListener(new VideoListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (InitAdConfig.isOpenPayFlag() && !ResponseUtils.isVipUser() && !isFree) {
                    startActivity(new Intent(VideoListActivity.this, VipActivity.class));
                } else {
                    setDataDetail(position, true);
                }
            }
        });
        //是否添加到运动计划
        tvAddPlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (InitAdConfig.isOpenPayFlag() && !ResponseUtils.isVipUser() && !isFree) {
                    startActivity(new Intent(VideoListActivity.this, VipActivity.class));
                } else {
                    // When isPlan is false the video is already in the plan and the tap does
                    // nothing.
                    if (isPlan) {
                        try {
                            PlanInfo planInfo = new PlanInfo();
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                            Date temptime=new Date(System.currentTimeMillis());
                            // Formatting to yyyy-MM-dd and parsing back drops the time of day, so
                            // 14:30 becomes 00:00 local time of the same day.
                            long startTime = formatter.parse(formatter.format(temptime)).getTime();
                            planInfo.setStartTime(startTime);
                            planInfo.setVideoID(videoId);
                            planInfo.setVideoTitle(tvTitle.getText().toString());
                            long result = myDao.insert(planInfo);
                            Log.d(TAG, "insert   " + result);
                            isPlan = false;
                            Toast.makeText(VideoListActivity.this, "加入运动计划成功", Toast.LENGTH_SHORT).show();
                            tvAddPlan.setBackgroundColor(0xff999999);
                            tvAddPlan.setText("已加入运动计划");
                            //删除已完成的数据
                            myDao.deleteBYCompleteTime(formatter.format(temptime));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            }
        });
        //上拉加载
        swipe_refresh.setEnableRefresh(false);
        swipe_refresh.setOnLoadMoreListener(refreshLayout -> {
            if (hasData) {
                // A pull made while a request is still running only closes the footer, so pages
                // are not requested twice or skipped.
                if (loadFlag) {
                    loadFlag = false;
                    pageIndex++;
                    getListData(true, videoId);
                    // The footer closes after one second whether or not the response has arrived.
                    refreshLayout.finishLoadMore(1000);
                } else {
                    refreshLayout.finishLoadMore(1000);
                }
            } else {
                // The last argument marks that no more data remains, so the footer stays in its
                // finished state.
                refreshLayout.finishLoadMore(2000, true, true);
                Toast.makeText(this, "没有更多数据", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player when the screen is destroyed.
        mDk.release();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing here keeps playback from continuing after the screen leaves the foreground.
        mDk.pause();
    }


}
