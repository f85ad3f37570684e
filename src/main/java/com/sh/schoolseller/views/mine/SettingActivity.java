/*
 * Settings screen whose only action opens the password change screen, UpdatePwdActivity.
 */
package com.sh.schoolseller.views.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.sh.schoolseller.R;

import model.sh.com.libmodel.ui.BaseActivity;

/**
 * 设置: leads to the password change.
 */
public class SettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setTitle("设置");
        // No debouncing here, so a fast double tap can start UpdatePwdActivity twice.
        findViewById(R.id.setting_update_pwd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, UpdatePwdActivity.class));
            }
        });
    }
}
