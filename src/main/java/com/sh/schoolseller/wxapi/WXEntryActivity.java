/*
 * Inherits all WeChat callback handling from Umeng's WXCallbackActivity and adds nothing.
 */
package com.sh.schoolseller.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
	//处理微信回调
}
