package com.elmelio.pulati.utils;

import android.content.Context;

import com.blankj.utilcode.util.StringUtils;
import com.elmelio.pulati.App;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseUtils {
    /** Preferences where purchase or sign-in (neither is part of this app) store the user's VIP flag. */
    public static final String USER_PREFS = "user";
    public static final String KEY_VIP = "isVip";

    /**
     * True when the video API answered with code "0".
     */
    public static boolean isSuccess(String response) {
        if (StringUtils.isEmpty(response)) {
            return false;
        }
        try {
            return "0".equals(new JSONObject(response).optString("code"));
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * The signed-in user's VIP flag, false when none is stored.
     */
    public static boolean isVipUser() {
        return App.getContext().getSharedPreferences(USER_PREFS, Context.MODE_PRIVATE).getBoolean(KEY_VIP, false);
    }
}
