/*
 * Chooses the first screen from the persisted user alone, read fresh through SystemConfigFactory
 * on every launch; no server check is made, so any saved record passes if its userid is non-empty.
 */
package com.sh.schoolseller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.sh.schoolseller.model.UserInfo;
import com.sh.schoolseller.utils.SystemConfigFactory;
import com.sh.schoolseller.views.login.LoginActivity;
import com.sh.schoolseller.views.main.MainShopActivity;

/** Launcher: opens the main screen for a stored user, else the login screen, then closes. */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserInfo user = SystemConfigFactory.getInstance(this).getUserInfo();
        // A cleared user gives null, and an empty userid counts as signed out too.
        boolean signedIn = user != null && !TextUtils.isEmpty(user.getUserid());
        startActivity(new Intent(this, signedIn ? MainShopActivity.class : LoginActivity.class));
        finish();
    }
}
