/*
 * The user exists only as one JSON string under the "userInfo" key of the private "system_config"
 * file; every read parses it anew, with no cached UserInfo.
 */
package com.sh.schoolseller.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.sh.schoolseller.model.UserInfo;

/** ISystemConfig kept in SharedPreferences, the user as Gson JSON. */
public class SystemConfigFactory implements ISystemConfig {
    private static SystemConfigFactory instance;
    private final Context app;
    private final SharedPreferences sp;
    private final Gson gson = new Gson();

    private SystemConfigFactory(Context context) {
        app = context.getApplicationContext();
        sp = app.getSharedPreferences("system_config", Context.MODE_PRIVATE);
    }

    public static synchronized ISystemConfig getInstance(Context context) {
        // Rebuilt only for another application context; every activity of the same app shares the
        // one instance.
        if (instance == null || instance.app != context.getApplicationContext()) {
            instance = new SystemConfigFactory(context);
        }
        return instance;
    }

    @Override
    public UserInfo getUserInfo() {
        return gson.fromJson(sp.getString("userInfo", null), UserInfo.class);
    }

    @Override
    public void setUserInfo(UserInfo userInfo) {
        // Putting null removes the key, so the next read returns no user; apply() writes in the
        // background.
        sp.edit().putString("userInfo", userInfo == null ? null : gson.toJson(userInfo)).apply();
    }

    @Override
    public String getImId() {
        UserInfo user = getUserInfo();
        // Derived on each call, e.g. userid 42 gives "admin42".
        return user == null ? null : "admin" + user.getUserid();
    }
}
