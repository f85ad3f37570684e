// Stand-in for the Umeng WeChat module: the WeChat callback screen; nothing to hand on here, so it closes (not the vendor's code).
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
