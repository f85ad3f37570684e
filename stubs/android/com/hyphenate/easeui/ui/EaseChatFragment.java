// Stand-in for Hyphenate EaseUI: chat screen over the local in-memory IM, views built in code (not the vendor's code).
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/** Arguments: "userId" = user or group id, "chatType" = 1 single / 2 group, "title" = group name. */
public class EaseChatFragment extends Fragment {
    /**
     * Of these callbacks this stub calls only onSetMessageAttributes, onMessageBubbleClick and
     * onMessageBubbleLongClick; EaseUI also calls onSetCustomChatRowProvider during setup,
     * onEnterToChatDetails from the title bar, the avatar callbacks from message rows, and
     * onExtendMenuItemClick from the extend menu.
     */
    public interface EaseChatFragmentHelper {
        void onSetMessageAttributes(EMMessage message);

        void onEnterToChatDetails();

        void onAvatarClick(String username);

        void onAvatarLongClick(String username);

        boolean onMessageBubbleClick(EMMessage message);

        void onMessageBubbleLongClick(EMMessage message);

        boolean onExtendMenuItemClick(int itemId, View view);

        EaseCustomChatRowProvider onSetCustomChatRowProvider();
    }

    private EaseChatFragmentHelper helper;
    private String toChatUsername;
    private boolean group;
    private ArrayAdapter<EMMessage> adapter;
    private ListView listView;
    private EditText input;

    public void setChatFragmentHelper(EaseChatFragmentHelper helper) {
        this.helper = helper;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        toChatUsername = args.getString("userId");
        group = args.getInt("chatType", 1) == 2;
        if (group && args.getString("title") != null) EMClient.getInstance().groupManager().joinGroup(toChatUsername, args.getString("title"));

        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        listView = new ListView(getActivity());
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bar = new LinearLayout(getActivity());
        input = new EditText(getActivity());
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(getActivity());
        send.setText("发送");
        bar.addView(send);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        final SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
        adapter = new ArrayAdapter<EMMessage>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<EMMessage>()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
                row.setPadding(24, 12, 24, 12);
                EMMessage m = getItem(position);
                row.setText(m.getFrom() + "  " + format.format(new Date(m.getMsgTime())) + "\n" + m.getBody().getMessage());
                return row;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The helper's boolean result is ignored here because this stub has no default
                // bubble handling, whereas EaseUI falls back to its own handling when the helper
                // returns false.
                if (helper != null) helper.onMessageBubbleClick(adapter.getItem(position));
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (helper != null) helper.onMessageBubbleLongClick(adapter.getItem(position));
                return true;
            }
        });
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendTextMessage(input.getText().toString().trim());
            }
        });
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    private void sendTextMessage(String content) {
        if (TextUtils.isEmpty(content)) return;
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        if (helper != null) helper.onSetMessageAttributes(message);
        EMClient.getInstance().chatManager().sendMessage(message);
        input.setText("");
        refresh();
    }

    private void refresh() {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername);
        adapter.clear();
        if (conversation != null) adapter.addAll(conversation.getAllMessages());
        listView.setSelection(adapter.getCount() - 1);
    }

    public void onBackPressed() {
        if (getActivity() != null) getActivity().finish();
    }
}
