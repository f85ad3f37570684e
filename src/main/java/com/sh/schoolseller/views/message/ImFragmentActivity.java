/*
 * Shows an IM group's info page. The title and group id come from the query of the launching
 * intent's URI; the last-message time comes from the local IM conversation; the notice is fetched
 * from "/api/im/iminfo" on every resume. ImFragmentActivity_ViewBinding fills the annotated fields
 * and wires the manager button, which opens ImManagerActivity for the same group.
 */
package com.sh.schoolseller.views.message;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.sh.schoolseller.R;
import com.sh.schoolseller.model.SchoolBusUserImBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import model.sh.com.libmodel.http.NetUtil;
import model.sh.com.libmodel.http.entity.KeyString;
import model.sh.com.libmodel.ui.MvpBaseActivity;
import model.sh.com.libmodel.ui.inteface.BasePresenter;
import model.sh.com.libmodel.utils.GsonUtils;

public class ImFragmentActivity extends MvpBaseActivity {

    @BindView(R.id.im_num)
    TextView imNum;
    @BindView(R.id.im_time)
    TextView imTime;
    @BindView(R.id.im_gonggao_tv)
    TextView imGonggaoTv;

    private String mTargetId;
    private String title = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_fragment);
        //从传入的 uri 中读取标题和 targetId
        Uri uri = getIntent().getData();
        if (uri != null) {
            // A missing query parameter yields null; title stays "" only when the intent has no
            // URI at all.
            title = uri.getQueryParameter("title");
            mTargetId = uri.getQueryParameter("targetId");

        }
        setTitle(title);
        getImMsg();
    }

    // Reads the group's conversation from the IM and shows when its last message was sent.
    private void getImMsg() {
        // mTargetId may be null here if the URI was missing.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(mTargetId);
        // With no conversation, or one without messages, the time view keeps its layout text.
        if (conversation != null && conversation.getLastMessage() != null) {
            // Message time is in milliseconds, and it is formatted to the minute in the device's
            // default time zone.
            imTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(conversation.getLastMessage().getMsgTime())));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getImInfo();
    }

    private void getImInfo() {
        Map<String, Object> param = new HashMap<>();
        param.put("imid", mTargetId);
        NetUtil.request(NetUtil.RequestMethod.POST, KeyString.getInterAddr("/api/im/iminfo"), param, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int statusCode, String resultJsonStr) {
                SchoolBusUserImBean bean = GsonUtils.fromJsonToObject(resultJsonStr, SchoolBusUserImBean.class);
                if (bean.getData() != null) {
                    // An empty notice shows the prompt "请填写公告" in its place.
                    imGonggaoTv.setText(TextUtils.isEmpty(bean.getData().getImContent()) ? "请填写公告" : bean.getData().getImContent());
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {

            }
        });
    }


    @Override
    public BasePresenter createPresenter() {
        return null;
    }


    @OnClick(R.id.im_top_manager)
    public void onViewClicked() {
        // Passes the same group id under "targetId", the key ChatActivity also uses for
        // ImManagerActivity.
        Intent intent = new Intent();
        intent.putExtra("targetId", mTargetId);
        intent.setClass(mContext, ImManagerActivity.class);
        startActivity(intent);
    }
}
