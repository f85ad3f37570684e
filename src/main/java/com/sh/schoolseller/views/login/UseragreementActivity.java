/*
 * Shows the user agreement screen by inflating its layout and has no other behaviour.
 */
package com.sh.schoolseller.views.login;

import android.os.Bundle;

import com.sh.schoolseller.R;

import model.sh.com.libmodel.ui.BaseActivity;

/**
 *
 * @类说明： 用户协议
 */
public class UseragreementActivity extends BaseActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_useragreement);

	}
}
