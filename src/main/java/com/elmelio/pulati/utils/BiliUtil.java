package com.elmelio.pulati.utils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Resolves the play address of a bilibili video from its page link: the video's cid, then its
 * play address, both from the bilibili API. Answers come on OkHttp's worker thread.
 */
public class BiliUtil {
    /** System property with the bilibili API's base address. */
    public static final String API_PROPERTY = "pulati.bili.api";
    private static final Pattern BVID = Pattern.compile("BV[0-9A-Za-z]{10}");
    private static final OkHttpClient client = new OkHttpClient();
    /** Resolved addresses by key (videoId_id), so a clip is asked for only once. */
    private static final Map<String, String> urls = new ConcurrentHashMap<>();

    public static void getUrl(String key, String sourceLink, BiliListener listener) {
        String url = urls.get(key);
        if (url != null) {
            listener.success(url);
            return;
        }
        Matcher matcher = BVID.matcher(sourceLink);
        // A link without a BV id asks with an empty one, which the API refuses.
        String bvid = matcher.find() ? matcher.group() : "";
        String api = System.getProperty(API_PROPERTY, "https://api.bilibili.com");
        get(api + "/x/web-interface/view?bvid=" + bvid, listener, view ->
                get(api + "/x/player/playurl?bvid=" + bvid + "&cid=" + view.get("cid").getAsLong(), listener, play -> {
                    String path = play.getAsJsonArray("durl").get(0).getAsJsonObject().get("url").getAsString();
                    urls.put(key, path);
                    listener.success(path);
                }));
    }

    private static void get(String url, BiliListener listener, DataListener next) {
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.error(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                String msg;
                try (ResponseBody body = response.body()) {
                    JsonObject json = JsonParser.parseString(body.string()).getAsJsonObject();
                    if (json.get("code").getAsInt() == 0) {
                        next.onData(json.getAsJsonObject("data"));
                        return;
                    }
                    msg = json.get("message").getAsString();
                } catch (IOException | RuntimeException e) {
                    msg = e.toString();
                }
                listener.error(msg);
            }
        });
    }

    private interface DataListener {
        void onData(JsonObject data);
    }

    public interface BiliListener {
        void success(String path);

        void error(String msg);
    }
}
