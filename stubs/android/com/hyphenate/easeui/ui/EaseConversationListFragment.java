// Stand-in for Hyphenate EaseUI: list of the local in-memory IM's conversations, views built in code (not the vendor's code).
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class EaseConversationListFragment extends Fragment {
    public interface EaseConversationListItemClickListener {
        void onListItemClicked(EMConversation conversation);
    }

    private EaseConversationListItemClickListener listener;
    private ArrayAdapter<EMConversation> adapter;

    public void setConversationListItemClickListener(EaseConversationListItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getActivity());
        adapter = new ArrayAdapter<EMConversation>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<EMConversation>()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Each row is plain text with the name, the last sender and that message's text;
                // unlike EaseUI's row, it shows no avatar, time or unread count.
                TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
                row.setPadding(24, 16, 24, 16);
                EMConversation c = getItem(position);
                EMGroup group = EMClient.getInstance().groupManager().getGroup(c.conversationId());
                String name = group != null && group.getGroupName() != null ? group.getGroupName() : c.conversationId();
                EMMessage last = c.getLastMessage();
                row.setText(name + "\n" + last.getFrom() + ": " + last.getBody().getMessage());
                return row;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) listener.onListItemClicked(adapter.getItem(position));
            }
        });
        return listView;
    }

    @Override
    public void onResume() {
        super.onResume();
        List<EMConversation> list = new ArrayList<>();
        for (EMConversation c : EMClient.getInstance().chatManager().getAllConversations()) {
            if (c.getLastMessage() != null) list.add(c);
        }
        Collections.sort(list, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation a, EMConversation b) {
                return Long.compare(b.getLastMessage().getMsgTime(), a.getLastMessage().getMsgTime());
            }
        });
        adapter.clear();
        adapter.addAll(list);
    }
}
