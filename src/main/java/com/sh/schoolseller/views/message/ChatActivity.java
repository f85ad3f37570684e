/*
 * Hosts an EaseChatFragment for one conversation whose id comes from the "userId" extra, and gives
 * the fragment all the intent's extras as its arguments. The title is the group name when the IM
 * client knows the group, else the "title" extra with a suffix. Every onResume posts the id to
 * "/api/im/iminfo" and shows the notice and member count from the reply. The static
 * activityInstance exposes the open chat, and onNewIntent keeps a single chat screen by restarting
 * itself when a different id arrives.
 */
package com.sh.schoolseller.views.message;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ui.EaseBaseActivity;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.sh.schoolseller.R;
import com.sh.schoolseller.model.SchoolBusUserImBean;

import java.util.HashMap;
import java.util.Map;

import model.sh.com.libmodel.http.NetUtil;
import model.sh.com.libmodel.http.entity.KeyString;
import model.sh.com.libmodel.ui.StatusBarUtil;
import model.sh.com.libmodel.ui.SystemBarTintManager;
import model.sh.com.libmodel.utils.GsonUtils;

public class ChatActivity extends EaseBaseActivity {
	/**
	 * Set in onCreate and cleared in onDestroy only while it still points at this instance.
	 */
	public static ChatActivity activityInstance;
	private EaseChatFragment chatFragment;
	String toChatUsername;
	RelativeLayout title_layout_left;
	TextView title_topbar;
	TextView im_num, im_gonggao_tv;
	TextView im_top_manager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat);
		// This must follow setContentView, because setStatusBar looks up statusView in the layout.
		setStatusBar();
		title_topbar = findViewById(R.id.title_topbar);
		title_layout_left = findViewById(R.id.title_layout_left);
		im_num = findViewById(R.id.im_num);
		im_gonggao_tv = findViewById(R.id.im_gonggao_tv);
		im_top_manager = findViewById(R.id.im_top_manager);
		title_layout_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		im_top_manager.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ChatActivity.this, ImManagerActivity.class);
				intent.putExtra("targetId", toChatUsername);
				ChatActivity.this.startActivity(intent);
			}
		});

		activityInstance = this;
		//聊天人或群id
		toChatUsername = getIntent().getExtras().getString("userId");
		String title = getIntent().getExtras().getString("title");
		chatFragment = new EaseChatFragment();
		//set arguments
		chatFragment.setArguments(getIntent().getExtras());
		chatFragment.setChatFragmentHelper(chatFragmentHelper);
		getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();

		EMGroup group = EMClient.getInstance().groupManager().getGroup(toChatUsername);
		if (group != null) {
			title_topbar.setText(group.getGroupName());
		} else {
			title_topbar.setText(title + "工作群");
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including a return from ImManagerActivity, so the notice and count
		// are fetched again each time.
		getImInfo();
	}

	private void getImInfo() {
		Map<String, Object> param = new HashMap<>();
		param.put("imid", toChatUsername);
		NetUtil.request(NetUtil.RequestMethod.POST, KeyString.getInterAddr("/api/im/iminfo"), param, new NetUtil.RequestCallBack() {
			@Override
			public void onSuccess(int statusCode, String resultJsonStr) {
				SchoolBusUserImBean bean = GsonUtils.fromJsonToObject(resultJsonStr, SchoolBusUserImBean.class);
				if (bean.getData() != null) {
					// A null or empty notice shows as a blank line.
					im_gonggao_tv.setText(TextUtils.isEmpty(bean.getData().getImContent()) ? "" : bean.getData().getImContent());
					// The count is the size of stus plus one; for example, 3 entries show "4人".
					im_num.setText((bean.getData().getStus().size() + 1) + "人");
				}
			}

			@Override
			public void onFailure(int statusCode, String errorMsg) {

			}
		});
	}


	public void setStatusBar() {
		StatusBarUtil statusBarUtil = new StatusBarUtil();
		statusBarUtil.setTranslucentStatus(true, ChatActivity.this);
		SystemBarTintManager tintManager = new SystemBarTintManager(this);
		tintManager.setStatusBarTintEnabled(true);
		tintManager.setNavigationBarTintEnabled(true);
		int statusBarHeight = tintManager.getConfig().getStatusBarHeight(); //状态栏高度
		View statusView = findViewById(R.id.statusView);
		ViewGroup.LayoutParams statusParams = statusView.getLayoutParams();
		// statusView is sized to the status bar height, so the layout starts below the translucent
		// bar.
		statusParams.height = statusBarHeight;
		statusView.setLayoutParams(statusParams);
		statusView.setMinimumHeight(statusBarHeight);
		tintManager.setStatusBarTintResource(R.color.tool_bar_color);//通知栏所需颜色
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A screen restarted for another chat may already have taken the handle.
		if (activityInstance == this) activityInstance = null;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// 点击notification bar进入聊天页面，保证只有一个聊天页面
		String username = intent.getStringExtra("userId");
		// toChatUsername is the receiver of equals, so an intent without "userId" takes the
		// restart branch.
		if (toChatUsername.equals(username))
			super.onNewIntent(intent);
		else {
			finish();
			startActivity(intent);
		}

	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called, so the fragment alone decides what back does.
		chatFragment.onBackPressed();
	}

	public String getToChatUsername() {
        return toChatUsername;
    }

	/**
	 * Only onEnterToChatDetails acts, opening ImManagerActivity for this chat just as the top-bar
	 * button does; the other callbacks do nothing, and the null row provider adds no custom
	 * message rows.
	 */
	private EaseChatFragment.EaseChatFragmentHelper chatFragmentHelper = new EaseChatFragment.EaseChatFragmentHelper() {

		@Override
		public void onSetMessageAttributes(EMMessage message) {
			//设置消息扩展属性

		}

		@Override
		public void onEnterToChatDetails() {
			//进入聊天详情页面
			Intent intent = new Intent(ChatActivity.this, ImManagerActivity.class);
			intent.putExtra("targetId", toChatUsername);
			ChatActivity.this.startActivity(intent);

		}

		@Override
		public void onAvatarClick(String username) {
			//点击头像

		}

		@Override
		public void onAvatarLongClick(String username) {
			//头像长按

		}

		@Override
		public boolean onMessageBubbleClick(EMMessage message) {
			//消息框点击事件
			return false;
		}

		@Override
		public void onMessageBubbleLongClick(EMMessage message) {
			//消息框长按

		}

		@Override
		public boolean onExtendMenuItemClick(int itemId, View view) {
			//扩展输入栏item点击事件
			return false;
		}

		@Override
		public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
			return null;
		}
	};
}
