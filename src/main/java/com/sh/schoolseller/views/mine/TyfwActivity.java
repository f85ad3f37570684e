/*
 * Promotion service screen with the title set in code and a single button that opens
 * FwBuyActivity.
 */
package com.sh.schoolseller.views.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.sh.schoolseller.R;

import model.sh.com.libmodel.ui.BaseActivity;

/**
 * 推广服务: tells what refresh, top and publish counts do and leads to buying them.
 */
public class TyfwActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tyfw);
        setTitle("推广服务");
        // Uses a plain listener, so repeated taps each start a new FwBuyActivity.
        findViewById(R.id.tyfw_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, FwBuyActivity.class));
            }
        });
    }
}
