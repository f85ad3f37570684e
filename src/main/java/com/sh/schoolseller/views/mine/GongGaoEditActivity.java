/*
 * Edits a group's notice text. onCreate reads the group id from the intent, wires the save button
 * and requests the current notice, which fills the editor only if the user has not typed yet. save
 * checks the trimmed text, posts it with the user id, and closes the screen when rescode is 0.
 */
package com.sh.schoolseller.views.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.sh.schoolseller.R;
import com.sh.schoolseller.model.CommonBean;
import com.sh.schoolseller.model.SchoolBusUserImBean;
import com.sh.schoolseller.utils.SystemConfigFactory;

import java.util.HashMap;
import java.util.Map;

import model.sh.com.libmodel.http.NetUtil;
import model.sh.com.libmodel.http.entity.KeyString;
import model.sh.com.libmodel.ui.BaseActivity;
import model.sh.com.libmodel.utils.GsonUtils;

/**
 * 编辑群公告 of the group in extra "targetId"; the caller reloads the notice on resume.
 */
public class GongGaoEditActivity extends BaseActivity {

    EditText content;
    /**
     * The group id comes from the intent extra. It is null if the extra is absent, and is then
     * sent as is in both requests.
     */
    String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gong_gao_edit);
        setTitle("群公告");
        id = getIntent().getStringExtra("targetId");
        content = findViewById(R.id.gonggao_edit_et);
        findViewById(R.id.gonggao_edit_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        Map<String, Object> param = new HashMap<>();
        param.put("imid", id);
        // This request runs asynchronously, so the user may already be typing when it returns.
        NetUtil.request(NetUtil.RequestMethod.POST, KeyString.getInterAddr("/api/im/iminfo"), param, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int statusCode, String json) {
                SchoolBusUserImBean bean = GsonUtils.fromJsonToObject(json, SchoolBusUserImBean.class);
                // The isEmpty check keeps any text typed before the response arrived. A failed or
                // empty load leaves the field as it is.
                if (bean != null && bean.getData() != null && TextUtils.isEmpty(content.getText())) {
                    content.setText(bean.getData().getImContent());
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
            }
        });
    }

    private void save() {
        // The text is trimmed, so whitespace-only input counts as empty: "  " stops here with a
        // prompt.
        String notice = content.getText().toString().trim();
        if (TextUtils.isEmpty(notice)) {
            t_bottom("请输入公告内容");
            return;
        }
        Map<String, Object> param = new HashMap<>();
        param.put("imid", id);
        param.put("notice", notice);
        param.put("userid", SystemConfigFactory.getInstance(mContext).getUserInfo().getUserid());
        NetUtil.request(NetUtil.RequestMethod.POST, KeyString.getInterAddr("/api/im/updatenotice"), param, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int statusCode, String json) {
                CommonBean bean = GsonUtils.fromJsonToObject(json, CommonBean.class);
                if (bean != null && bean.getRescode() == 0) {
                    t_bottom("保存成功");
                    // finish runs only on success, so a failed save keeps the edited text on
                    // screen for a retry.
                    finish();
                } else {
                    // Concatenating "" with a null errmsg shows "null" when the server sends no
                    // message.
                    t_bottom(bean == null ? "保存失败" : "" + bean.getErrmsg());
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                t_bottom(errorMsg);
            }
        });
    }
}
