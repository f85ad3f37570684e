/*
 * Receives WeChat pay results. onCreate shows the pay_result layout, creates the API with the app
 * id, and hands the starting intent to handleIntent, which calls back onResp. onNewIntent does the
 * same for later intents. A pay response, the title back button and the system back button each
 * post JobEvent(1) on EventBus.
 */
package com.sh.schoolseller.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.sh.schoolseller.R;
import com.sh.schoolseller.eventmodel.JobEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import model.sh.com.libmodel.ui.BaseActivity;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

	private static final String TAG = "WXPayEntryActivity";
	
	private IWXAPI api;
	TextView pay_info;
	View title_layout_left;
	TextView title_topbar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);
		title_layout_left = findViewById(R.id.title_layout_left);
		pay_info = findViewById(R.id.pay_info);
		title_topbar = findViewById(R.id.title_topbar);
		title_layout_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventBus.getDefault().post(new JobEvent(1));
				finish();
			}
		});
		title_topbar.setText("支付");
		api = WXAPIFactory.createWXAPI(this, Constants.APP_ID_WX);
        api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the intent just delivered.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);
		// Only pay responses are handled. Code -2 shows a cancel message and closes, -1 shows a
		// failure message with the transaction and error text, and any other code fills pay_info.
		if(resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			if (resp.errCode == -2) {
				t_bottom("取消支付");
				finish();
			} else if (resp.errCode == -1) {
				t_bottom("支付失败"+resp.transaction + resp.errStr);
			} else {
				pay_info.setText("如有问题请联系服务电话： 000-00000000");
			}
			// Posted for every pay response, including after finish in the -2 branch.
			EventBus.getDefault().post(new JobEvent(1));
		}
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		EventBus.getDefault().post(new JobEvent(1));
	}
}
