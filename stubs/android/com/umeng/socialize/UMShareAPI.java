// Stand-in for the Umeng share SDK: platform sign-in that completes with a profile made for this install (not the vendor's code).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {
    private static final int ACTION_GET_PROFILE = 2;
    private final SharedPreferences ids;

    private UMShareAPI(Context context) {
        ids = context.getSharedPreferences("umeng_platform_ids", Context.MODE_PRIVATE);
    }

    public static UMShareAPI get(Context context) {
        return new UMShareAPI(context);
    }

    /** The profile: a uid kept per platform on this install (so a bound account signs in again), name, iconurl, gender. */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        listener.onStart(platform);
        String key = platform.name();
        String uid = ids.getString(key, null);
        if (uid == null) {
            uid = platform.name().toLowerCase(Locale.ROOT) + "_" + UUID.randomUUID().toString().replace("-", "");
            ids.edit().putString(key, uid).apply();
        }
        final Map<String, String> data = new HashMap<>();
        data.put("uid", uid);
        data.put("name", platform.name().toLowerCase(Locale.ROOT) + uid.substring(uid.length() - 6));
        data.put("iconurl", "");
        data.put("gender", "");
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(platform, ACTION_GET_PROFILE, data));
    }
}
