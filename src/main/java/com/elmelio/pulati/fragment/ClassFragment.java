/*
 * Shows a single-column list of course videos fetched from the server for one fixed category, and
 * opens the video list screen when a row is tapped. onCreateView inflates the layout, attaches the
 * adapter to the RecyclerView, starts the request and then sets the click listener. The request
 * callback hands the parsed rows to the adapter. The click handler reads the tapped entry from
 * videoList, the same list the adapter was built with.
 */
package com.elmelio.pulati.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.elmelio.pulati.R;
import com.elmelio.pulati.activity.VideoListActivity;
import com.elmelio.pulati.adapter.ClassVideoListAdapter;
import com.elmelio.pulati.utils.ResponseUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.VideoInfoBean;
import com.zsxf.framework.bean.req.ReqVideoBean;
import com.zsxf.framework.bean.resp.RespVideoBean;
import com.zsxf.framework.request.RequestGetVideo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 课程
 */

public class ClassFragment extends Fragment {

    private final String TAG = ClassFragment.class.getSimpleName();

    private RecyclerView rvVideo;

    private ClassVideoListAdapter classVideoListAdapter;
    /**
     * Passed to the adapter at creation; item clicks read the tapped entry from it by position.
     */
    private List<VideoInfoBean> videoList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calss, container, false);
        initView(view);
        initData();
        initListen();
        return view;
    }

    private void initView(View view){
        rvVideo = view.findViewById(R.id.rvVideo);
    }

    private void initData() {
        // A span count of 1 makes the grid a plain one-column list.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
        rvVideo.setLayoutManager(layoutManager);
        classVideoListAdapter = new ClassVideoListAdapter(getActivity(), videoList);
        rvVideo.setAdapter(classVideoListAdapter);

        // The request starts only after the adapter is attached, so the callback always has an
        // adapter to update.
        getVideoList();
    }

    private void getVideoList(){
        try{
            ReqVideoBean reqVideoBean = new ReqVideoBean();
            // No page size is set here, unlike the home screen's requests, so the server's default
            // count applies.
            reqVideoBean.setCategoryId("3492");
            reqVideoBean.setAppId("YOUR_APP_ID");
            reqVideoBean.setOrderBy("1");
            RequestGetVideo.getData(reqVideoBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.d(TAG, "TAG 网络错误:"+e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    // The reply is unwrapped, checked by isSuccess and parsed, and the rows reach
                    // the adapter only when the parsed code is "0"; any other reply leaves the
                    // list unchanged.
                    response = ResponseBaseUtils.getRealResponse(response);
                    boolean isSuccess = ResponseUtils.isSuccess(response);
                    if(isSuccess){
                        RespVideoBean respVideoBean = new Gson().fromJson(response, RespVideoBean.class);
                        if(respVideoBean != null){
                            if("0".equals(respVideoBean.getCode())){
                                classVideoListAdapter.updateData(respVideoBean.getRows());
                            }
                        }
                    }
                }
            });

        }catch (Exception e){
            // Only exceptions raised while building or queuing the request land here; the callback
            // runs later, outside this try.
            e.printStackTrace();
        }
    }

    private void initListen() {
        classVideoListAdapter.setOnItemClickListener(new ClassVideoListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The chosen video's id and title go to VideoListActivity, and playback always
                // starts at position 0.
                startActivity(new Intent(getActivity(), VideoListActivity.class)
                        .putExtra("videoId", videoList.get(position).getVideoId()).putExtra("position", 0).putExtra("Title", videoList.get(position).getTitle()));
            }
        });
    }
}
