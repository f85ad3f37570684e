/*
 * Message hub screen that hosts the chat library's conversation list fragment. Two entry buttons
 * open MessageActivity for reply or system messages. Tapping a conversation opens ChatActivity
 * aimed at the recipient of that conversation's last message. The presenter is created with this
 * activity as its IMsgView.
 */
package com.sh.schoolseller.views.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.OnClick;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.sh.schoolseller.R;
import com.sh.schoolseller.views.message.adapter.MsgListAdapter;
import com.sh.schoolseller.views.message.presenter.MsgPresenter;
import com.sh.schoolseller.views.message.presenter.view.IMsgView;

import model.sh.com.libmodel.ui.MvpBaseActivity;

public class MsgMainActivity extends MvpBaseActivity<MsgPresenter> implements IMsgView {

    MsgListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_main);
        setTitle("消息");
        EaseConversationListFragment fragment = new EaseConversationListFragment();
        // The listener field is assigned by its initializer when the activity object is
        // constructed, so it is already non-null here in onCreate.
        fragment.setConversationListItemClickListener(listener);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // The fragment replaces any copy restored with a recreated activity.
        fragmentTransaction.replace(R.id.msg_container, fragment);
        fragmentTransaction.commit();
    }

    private  EaseConversationListFragment.EaseConversationListItemClickListener listener = new EaseConversationListFragment.EaseConversationListItemClickListener() {
        @Override
        public void onListItemClicked(EMConversation conversation) {
            // The chat target is the "to" address of the conversation's last message, and chatType
            // 2 is passed for every conversation in this list.
            startActivity(new Intent(mContext,ChatActivity.class)
                    .putExtra("userId",conversation.getLastMessage().getTo())
                    .putExtra("chatType",2));
        }
    };

    @Override
    public MsgPresenter createPresenter() {
        // Passes this activity as the view the presenter reports back to.
        return new MsgPresenter(this);
    }

    @OnClick({R.id.msg_list_hf, R.id.msg_list_sys})
    public void onViewClicked(View view) {
        // One intent serves both buttons; only the "type" extra differs between them.
        Intent intent = new Intent();
        intent.setClass(mContext, MessageActivity.class);
        // Extra "type": 1 reply messages, 2 system messages.
        switch (view.getId()) {
            case R.id.msg_list_hf:
                startActivity(intent.putExtra("type", 1));
                break;
            case R.id.msg_list_sys:
                startActivity(intent.putExtra("type", 2));
                break;
        }
    }

}
