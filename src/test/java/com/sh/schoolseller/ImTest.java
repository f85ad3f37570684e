/*
 * Exercises the message list, group chat, group management and notice screens for a group that
 * AppTestBase.group makes from a new job and two applicants. Messages go through the EMClient chat
 * manager. The backend's iminfo and updatenotice endpoints are posted to directly to set or check
 * the group. Screens that load from the backend are waited on, and pause then resume makes an open
 * screen load again after another one changes the notice.
 */
package com.sh.schoolseller;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.sh.schoolseller.model.UserInfo;
import com.sh.schoolseller.views.message.ChatActivity;
import com.sh.schoolseller.views.message.IMActivity;
import com.sh.schoolseller.views.message.ImFragmentActivity;
import com.sh.schoolseller.views.message.ImManagerActivity;
import com.sh.schoolseller.views.message.MessageActivity;
import com.sh.schoolseller.views.message.MsgMainActivity;
import com.sh.schoolseller.views.mine.GongGaoEditActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 27-29: messages, group chat and its management, the group screens. */
public class ImTest extends AppTestBase {
    /**
     * Depth-first search of the view tree, the root included, returning the first view of the type
     * or null.
     */
    @SuppressWarnings("unchecked")
    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return (T) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), type);
            if (t != null) return t;
        }
        return null;
    }

    static Intent chat(String group) {
        return new Intent().putExtra("userId", group).putExtra("chatType", 2).putExtra("title", "发单1");
    }

    /** The conversation list opens the group chat; replies list the applications, system messages the certification. */
    @Test
    public void messagesListConversationsRepliesAndSystem() throws Exception {
        UserInfo u = certifiedSeller();
        String g = group(u);
        // Sending a message first makes the group's conversation exist for the list.
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("明天九点集合", g));
        MsgMainActivity msg = Robolectric.buildActivity(MsgMainActivity.class).setup().get();
        ListView list = find(msg.findViewById(R.id.msg_container), ListView.class);
        int row = -1;
        // Finds the row whose conversation id is the group; row stays −1 if none matches.
        for (int i = 0; i < list.getAdapter().getCount(); i++) if (g.equals(((com.hyphenate.chat.EMConversation) list.getAdapter().getItem(i)).conversationId())) row = i;
        // The click listener is given a null view and the row's position.
        list.performItemClick(null, row, row);
        Intent opened = shadowOf(msg).getNextStartedActivity();
        assertEquals(g, opened.getStringExtra("userId"));
        assertEquals(ChatActivity.class.getName(), opened.getComponent().getClassName());

        click(msg, R.id.msg_list_hf);
        RecyclerView replies = next(msg, MessageActivity.class).findViewById(R.id.message_recycler);
        // Three replies come back, and the third is an application notice.
        waitFor(() -> replies.getAdapter().getItemCount() == 3);
        assertEquals("小林 报名了您发布的兼职", text(MineTest.row(replies, 2), R.id.msg_huifu_info));
        click(msg, R.id.msg_list_sys);
        RecyclerView system = next(msg, MessageActivity.class).findViewById(R.id.message_recycler);
        // One system message comes back, for the certification.
        waitFor(() -> system.getAdapter().getItemCount() == 1);
        assertEquals("企业认证", text(MineTest.row(system, 0), R.id.msg_huifu_title));
    }

    /** The chat shows notice and head count from iminfo and sends; management removes a student; an empty notice is refused, a notice saved. */
    @Test
    public void groupChatManagementAndNotice() throws Exception {
        UserInfo u = certifiedSeller();
        String g = group(u);
        ActivityController<ChatActivity> c = Robolectric.buildActivity(ChatActivity.class, chat(g)).setup();
        // iminfo gives this group a head count of 3.
        waitFor(() -> text(c.get(), R.id.im_num).equals("3人"));
        // The first text field and first button inside the chat container serve as the input box
        // and the send button.
        find(c.get().findViewById(R.id.container), EditText.class).setText("请准时到");
        find(c.get().findViewById(R.id.container), Button.class).performClick();
        assertEquals("请准时到", EMClient.getInstance().chatManager().getConversation(g).getLastMessage().getBody().getMessage());

        click(c.get(), R.id.im_top_manager);
        ActivityController<ImManagerActivity> mc = Robolectric.buildActivity(ImManagerActivity.class, shadowOf(c.get()).getNextStartedActivity()).setup();
        ImManagerActivity m = mc.get();
        GridView grid = m.findViewById(R.id.im_manager_stu);
        // The grid lists the two students, and the notice shows its placeholder until one is
        // saved.
        waitFor(() -> grid.getAdapter().getCount() == 2 && text(m, R.id.im_manager_content).equals("请填写公告"));
        // getView builds the first student's cell, whose delete button asks for confirmation.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.adapter_im_manager_del).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> grid.getAdapter().getCount() == 1);

        click(m, R.id.im_manager_content);
        GongGaoEditActivity edit = next(m, GongGaoEditActivity.class);
        // Saving an empty notice is refused at once.
        click(edit, R.id.gonggao_edit_save);
        assertEquals("请输入公告内容", toast());
        ((EditText) edit.findViewById(R.id.gonggao_edit_et)).setText("周六九点集合");
        click(edit, R.id.gonggao_edit_save);
        waitFor(edit::isFinishing);
        // Pausing and resuming makes the manager fetch the notice again.
        mc.pause().resume();
        waitFor(() -> text(m, R.id.im_manager_content).equals("周六九点集合"));
        c.pause().resume();
        // The chat, also resumed, shows one fewer student and the new notice.
        waitFor(() -> text(c.get(), R.id.im_num).equals("2人") && text(c.get(), R.id.im_gonggao_tv).equals("周六九点集合"));
    }

    /** IMActivity (with or without a title) joins a student to the job's group, lists its messages and leaves the event bus when closed; ImFragmentActivity shows the last message time and the notice. */
    @Test
    public void groupScreensShowMessagesAndNotice() throws Exception {
        UserInfo u = certifiedSeller();
        String g = group(u);
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("明天九点集合", g));
        // The notice is set through the backend, so the screen must load it from there.
        post("/api/im/updatenotice", "imid", g, "notice", "带好学生证", "userid", u.getUserid());
        int job = post("/api/im/iminfo", "imid", g).getAsJsonObject("data").get("jobid").getAsInt();
        // select holds one more student, 1004, to join the job's group.
        Intent in = new Intent().putIntegerArrayListExtra("select", new ArrayList<>(Arrays.asList(1004))).putExtra("id", job).putExtra("title", "发单1");
        IMActivity im = Robolectric.buildActivity(IMActivity.class, in).setup().get();
        RecyclerView r = im.findViewById(R.id.im_recycler);
        // The activity finds the job's group and lists its one message.
        waitFor(() -> g.equals(im.getTargetId()) && r.getAdapter().getItemCount() == 1);
        assertEquals("明天九点集合", text(MineTest.row(r, 0), R.id.im_item_content));
        // The group went from two students to three.
        assertEquals(3, post("/api/im/iminfo", "imid", g).getAsJsonObject("data").getAsJsonArray("stus").size());
        Intent untitled = new Intent(in);
        untitled.removeExtra("title");
        // Without a title the screen still opens, and destroying it must unregister it from the
        // event bus.
        ActivityController<IMActivity> closed = Robolectric.buildActivity(IMActivity.class, untitled).setup().destroy();
        assertFalse(EventBus.getDefault().isRegistered(closed.get()));

        // The same group is opened through a view Uri carrying a title and targetId.
        Uri uri = Uri.parse("rong://com.sh.schoolseller/conversation/group?title=发单1&targetId=" + g);
        ImFragmentActivity f = Robolectric.buildActivity(ImFragmentActivity.class, new Intent(Intent.ACTION_VIEW, uri)).setup().get();
        long time = EMClient.getInstance().chatManager().getConversation(g).getLastMessage().getMsgTime();
        // The time label is the last message's time as yyyy-MM-dd HH:mm in the default time zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time)), text(f, R.id.im_time));
        waitFor(() -> text(f, R.id.im_gonggao_tv).equals("带好学生证"));
        click(f, R.id.im_top_manager);
        // The manager screen receives the group id as targetId.
        assertEquals(g, next(f, ImManagerActivity.class).getIntent().getStringExtra("targetId"));
    }

}
