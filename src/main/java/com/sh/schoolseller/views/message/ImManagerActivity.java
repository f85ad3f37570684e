/*
 * Shows one chat group's announcement and its students in a grid. The user can remove a student
 * after confirming, or tap the announcement to open its editor. The group id arrives as the
 * "targetId" extra and is sent as "imid" to both the info and delete requests. Group info is
 * fetched in onResume, so it loads on first show and again whenever the editor returns. A
 * successful delete fetches it once more, and that is the only way the grid changes after a
 * removal.
 */
package com.sh.schoolseller.views.message;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sh.schoolseller.R;
import com.sh.schoolseller.model.CommonBean;
import com.sh.schoolseller.model.SchoolBusUserImBean;
import com.sh.schoolseller.utils.DialogUtils;
import com.sh.schoolseller.views.message.adapter.ImManagerAdapter;
import com.sh.schoolseller.views.mine.GongGaoEditActivity;

import java.util.HashMap;
import java.util.Map;

import model.sh.com.libmodel.http.NetUtil;
import model.sh.com.libmodel.http.entity.KeyString;
import model.sh.com.libmodel.ui.MvpBaseActivity;
import model.sh.com.libmodel.ui.inteface.BasePresenter;
import model.sh.com.libmodel.utils.GsonUtils;

public class ImManagerActivity extends MvpBaseActivity {

    @BindView(R.id.im_manager_stu)
    GridView imManagerStu;
    @BindView(R.id.im_manager_content)
    TextView imManagerContent;
    /**
     * Group id from the launching intent, also handed on to the announcement editor as "targetId".
     */
    String id;
    ImManagerAdapter adapter;
    /**
     * Built on the first delete click and reused afterwards, so its listener reads delPosition
     * when the button is pressed instead of capturing a position.
     */
    Dialog delTip;
    // position of the student whose delete button was last clicked
    int delPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_manager);
        id = getIntent().getStringExtra("targetId");
        setTitle("群管理");
        adapter = new ImManagerAdapter();
        imManagerStu.setAdapter(adapter);
        adapter.setViewClick(new ImManagerAdapter.ViewClick() {
            @Override
            public void click(int position) {
                delPosition = position;
                // Only the first click builds the dialog; later clicks just update delPosition and
                // show the same dialog again.
                if (delTip == null) {
                    String[] buts = {"删除", "取消"};
                    delTip = DialogUtils.setDialog(mContext, 1, "确定要删除该学生吗？",
                            buts, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (which == Dialog.BUTTON_POSITIVE) {
                                        // Appending an empty string turns whatever getUserId
                                        // returns into the text sent as "stuid".
                                        delUser(adapter.getItem(delPosition).getUserId()+"");
                                    }
                                }
                            });
                }
                delTip.show();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume rather than once in onCreate, so changes saved in the announcement
        // editor appear when the user comes back.
        getImInfo();
    }

    private void delUser(String userId) {
        Map<String, Object> param = new HashMap<>();
        param.put("stuid", userId);
        param.put("imid", id);
        NetUtil.request(NetUtil.RequestMethod.POST, KeyString.getInterAddr("/api/im/deleteimuser"), param, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int statusCode, String successMsg) {
                CommonBean bean = GsonUtils.fromJsonToObject(successMsg, CommonBean.class);
                // A rescode of 0 means the removal went through, and the grid is then rebuilt from
                // a fresh info request rather than by dropping the row locally. Any other code
                // shows the server's errmsg.
                if (bean.getRescode() == 0) {
                    getImInfo();
                } else {
                    t_bottom(bean.getErrmsg());
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                t_bottom(errorMsg);
            }
        });
    }

    private void getImInfo() {
        Map<String, Object> param = new HashMap<>();
        param.put("imid", id);
        NetUtil.request(NetUtil.RequestMethod.POST, KeyString.getInterAddr("/api/im/iminfo"), param, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int statusCode, String successMsg) {
                SchoolBusUserImBean bean = GsonUtils.fromJsonToObject(successMsg, SchoolBusUserImBean.class);
                // With no data object nothing is touched, so the previous text and grid stay on
                // screen.
                if (bean.getData() != null) {
                    // A missing or empty announcement shows a fixed prompt instead, and tapping
                    // this view opens the editor to write one.
                    imManagerContent.setText(TextUtils.isEmpty(bean.getData().getImContent()) ? "请填写公告" : bean.getData().getImContent());
                    adapter.setDatas(bean.getData().getStus());
                }

            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {

            }
        });
    }


    @Override
    public BasePresenter createPresenter() {
        // No presenter is used; this activity makes its network calls directly through NetUtil.
        return null;
    }

    @OnClick(R.id.im_manager_content)
    public void onViewClicked() {
        Intent intent = new Intent();
        intent.putExtra("targetId", id);
        intent.setClass(mContext, GongGaoEditActivity.class);
        startActivity(intent);
    }
}
