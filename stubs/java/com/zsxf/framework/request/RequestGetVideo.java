package com.zsxf.framework.request;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqVideoBean;
import com.zsxf.framework.bean.req.ReqVideoExtBean;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Stand-in for the maker's video API client (com.zsxf.framework, not served by any registry). It
 * posts each request as JSON to the video API whose base address is the system property
 * pulati.video.api (the stand-in server in stubs/, on this machine), and hands the answer's body
 * to the callback on the main thread.
 */
public class RequestGetVideo {
    public static final String API_PROPERTY = "pulati.video.api";
    private static final OkHttpClient client = new OkHttpClient();
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    /** The videos of a category. */
    public static void getData(ReqVideoBean req, StringCallback callback) {
        post("/video/list", req, callback);
    }

    /** One page of a video's clips. */
    public static void geVideoExt(ReqVideoExtBean req, StringCallback callback) {
        post("/video/ext", req, callback);
    }

    private static void post(String path, Object req, StringCallback callback) {
        String url = System.getProperty(API_PROPERTY, "http://localhost:8848") + path;
        RequestBody body = RequestBody.create(new Gson().toJson(req), JSON);
        Handler main = new Handler(Looper.getMainLooper());
        client.newCall(new Request.Builder().url(url).post(body).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.onError(call, e, 0));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody responseBody = response.body()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    String text = responseBody.string();
                    main.post(() -> callback.onResponse(text, 0));
                } catch (IOException e) {
                    onFailure(call, e);
                }
            }
        });
    }
}
