/*
 * Shows one list of the signed-in user's messages, chosen by an intent extra and fetched once on
 * creation. onCreate reads the type, sets the title, attaches an adapter to the recycler and
 * requests the first page. The request callback either hands the data to the adapter or shows the
 * server's error text as a toast.
 */
package com.sh.schoolseller.views.message;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.sh.schoolseller.R;
import com.sh.schoolseller.model.MessageBean;
import com.sh.schoolseller.utils.SystemConfigFactory;
import com.sh.schoolseller.views.message.adapter.MessageAdapter;

import java.util.HashMap;
import java.util.Map;

import model.sh.com.libmodel.http.NetUtil;
import model.sh.com.libmodel.http.entity.KeyString;
import model.sh.com.libmodel.ui.BaseActivity;
import model.sh.com.libmodel.utils.GsonUtils;

/**
 * Reply (extra "type" 1) or system (type 2) messages of the signed-in user.
 */
public class MessageActivity extends BaseActivity {

    MessageAdapter adapter;
    int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        // A missing extra defaults to 1. Any value other than 2 gets the reply title, but it is
        // still sent unchanged as the type parameter.
        type = getIntent().getIntExtra("type", 1);
        setTitle(type == 2 ? "系统消息" : "回复消息");
        // The adapter must exist before getMessage runs, because the request callback writes into
        // it.
        adapter = new MessageAdapter();
        RecyclerView recycler = findViewById(R.id.message_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(mContext));
        recycler.setAdapter(adapter);
        getMessage();
    }

    private void getMessage() {
        Map<String, Object> param = new HashMap<>();
        // This needs a signed-in user, because the user id keys the request.
        param.put("userid", SystemConfigFactory.getInstance(mContext).getUserInfo().getUserid());
        param.put("type", type);
        // Only page 1 is requested, and nothing in this class loads later pages.
        param.put("page", 1);
        NetUtil.request(NetUtil.RequestMethod.POST, KeyString.getInterAddr("/api/bususer/getmessage"), param, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int statusCode, String json) {
                MessageBean bean = GsonUtils.fromJsonToObject(json, MessageBean.class);
                // Success requires a parsed body, rescode 0 and non-null data. Anything else falls
                // through to a toast.
                if (bean != null && bean.getRescode() == 0 && bean.getData() != null) {
                    adapter.notifyDataSetChanged(bean.getData(), false);
                } else {
                    // Concatenating "" with a null errmsg shows the text "null" instead of
                    // throwing.
                    t_bottom(bean == null ? "加载失败" : "" + bean.getErrmsg());
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                t_bottom(errorMsg);
            }
        });
    }
}
