/*
 * Hosts the home screen, where two bottom tabs switch between MainFragment and MineFragment and a
 * publish button gates posting on the cached user's review level. On creation it reads the saved
 * UserInfo and asks MainShopPresenter for the IM login data. getImTokenSuc merges the returned
 * review level and counters into that cached user, saves it, and logs into the Hyphenate client.
 * Replies come back through the IMainShopView callbacks, where hasUnFinish either prompts to
 * review a pending part-time job or, after a publish click, opens PublishPopWindow. The user field
 * is shared state: the click handler reads it and the token callback refreshes it.
 */
package com.sh.schoolseller.views.main;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.sh.schoolseller.R;
import com.sh.schoolseller.model.PartTimeJobBean;
import com.sh.schoolseller.model.UserInfo;
import com.sh.schoolseller.utils.DialogUtils;
import com.sh.schoolseller.utils.SystemConfigFactory;
import com.sh.schoolseller.views.main.presenter.MainShopPresenter;
import com.sh.schoolseller.views.main.presenter.iview.IMainShopView;
import com.sh.schoolseller.views.mine.CompanyActivity;
import com.sh.schoolseller.views.mine.MineFragment;
import com.sh.schoolseller.views.pj.PjSelectActivity;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;

import java.util.ArrayList;
import java.util.List;

import model.sh.com.libmodel.ui.MvpBaseActivity;

public class MainShopActivity extends MvpBaseActivity<MainShopPresenter> implements IMainShopView {
    private static final String TAG = MainShopActivity.class.getSimpleName();
    @BindView(R.id.main_fb_tv)
    TextView main_fb_tv;
    @BindView(R.id.main_main_tv)
    TextView mainMainTv;
    @BindView(R.id.main_mine_tv)
    TextView mainMineTv;
    List<Fragment> listFrag = new ArrayList<>();
    /**
     * Both prompt dialogs store themselves here, and each anonymous listener reads the field at
     * click time, so it refers to whichever dialog was built last.
     */
    Dialog dialog;
    PublishPopWindow publishPopWindow;
    /**
     * Loaded in onCreate and then partly overwritten by getImTokenSuc; the publish click checks
     * getReally() on it, so until the reply arrives the saved value decides.
     */
    UserInfo user;
    /**
     * Both fragments are created once in onCreate and afterwards only added, shown or hidden, so
     * their state survives tab switches.
     */
    MainFragment mainFragment;
    MineFragment mineFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_shop);
        hidToolBar();
        mainFragment = new MainFragment();
        mineFragment = new MineFragment();
        // The home tab is shown before the user is read; updateButton is not called at this point.
        updateFrag(1);
        user = SystemConfigFactory.getInstance(mContext).getUserInfo();
        // This must follow the user load above because the request needs the user id; the reply
        // arrives in getImTokenSuc.
        mPresenter.getImToken(user.getUserid());
        initBugly();
    }

    @Override
    public MainShopPresenter createPresenter() {
        return new MainShopPresenter(this);
    }

    @OnClick({R.id.main_fb_tv, R.id.main_main_tv, R.id.main_mine_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_fb_tv:
                // A review level below 2 blocks publishing: the dialog's positive button only
                // dismisses it, and any other button opens CompanyActivity.
                if (user.getReally() < 2) {
                    String[] buttons = {"知道了", "完善信息"};
                    dialog = DialogUtils.setDialog(mContext, 1, "完善企业信息并审核通过才能发布信息！", buttons, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogs, int which) {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                dialog.dismiss();
                            } else {
                                Intent intent = new Intent();
                                intent.setClass(mContext, CompanyActivity.class);
                                startActivity(intent);
                            }
                        }
                    });
                    dialog.show();
                } else {
                    // Type 1 marks a publish click, so hasUnFinish opens the publish popup when no
                    // job awaits review.
                    mPresenter.getUnFinishJob(user.getUserid(), 1);
                }

                break;
            case R.id.main_main_tv:
                updateFrag(1);
                updateButton(1);
                break;
            case R.id.main_mine_tv:
                updateFrag(2);
                updateButton(2);
                break;
        }
    }

    /**
     * 刷新底部文字颜色图标颜色--两个按钮
     */
    private void updateButton(int i) {
        // Any value other than 1 takes the second branch. The active tab gets colorPrimary and the
        // sy_zp or sy_wo icon, and the other tab gets color_66 and the matching _g icon.
        if (i == 1) {
            mainMainTv.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.sy_zp), null, null);
            mainMineTv.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.sy_wo_g), null, null);
            mainMainTv.setTextColor(getResources().getColor(R.color.colorPrimary));
            mainMineTv.setTextColor(getResources().getColor(R.color.color_66));

        } else {
            mainMainTv.setTextColor(getResources().getColor(R.color.color_66));
            mainMineTv.setTextColor(getResources().getColor(R.color.colorPrimary));
            mainMainTv.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.sy_zp_g), null, null);
            mainMineTv.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.sy_wo), null, null);
        }
    }

    /**
     * 判断应该显示的frag的位置
     */

    private void updateFrag(int i) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (i == 1) {
            // A fragment is added only on its first display; after that, onResume is called
            // directly to refresh it, because show and hide do not rerun the lifecycle.
            if (mainFragment.isAdded()) {
                mainFragment.onResume();
            } else {
                ft.add(R.id.main_container, mainFragment);
            }
            ft.hide(mineFragment);
            ft.show(mainFragment);
        } else if (i == 2) {
            if (mineFragment.isAdded()) {
                mineFragment.onResume();
            } else {
                ft.add(R.id.main_container, mineFragment);
            }
            ft.hide(mainFragment);
            ft.show(mineFragment);
        }
        // An argument other than 1 or 2 commits an empty transaction.
        ft.commit();
    }

    @Override
    public void getImTokenSuc(UserInfo data) {
        if (data != null) {
            // Only these three fields are copied from the reply; the rest of the cached user,
            // including the id, stays as saved.
            user.setReally(data.getReally());
            user.setSxNum(data.getSxNum());
            user.setZdNum(data.getZdNum());
            SystemConfigFactory.getInstance(mContext).setUserInfo(user);
            // At level 2 the pending-job check runs with type 0, which can show the review prompt
            // but never the publish popup; mainFragment.hideRenZheng is called as well.
            if (data.getReally() == 2) {
                mPresenter.getUnFinishJob(user.getUserid(), 0);
                mainFragment.hideRenZheng();
            }

            // The account name and password are both built from the user id, and all three
            // callbacks are empty, so the outcome of the login is not handled here.
            EMClient.getInstance().login("admin" + user.getUserid(), "123456" + user.getUserid(), new EMCallBack() {//回调
                @Override
                public void onSuccess() {
                }

                @Override
                public void onProgress(int progress, String status) {
                }

                @Override
                public void onError(int code, String error) {
                }
            });
        }
    }

    @Override
    public void hasUnFinish(PartTimeJobBean data, int type) {
        // A positive id means a job awaits review: the positive button dismisses the dialog, and
        // the other button opens PjSelectActivity with the job id and the whole bean. With no
        // pending job, only type 1 opens the popup; type 0 does nothing.
        if (data.getId() > 0) {
            String[] buttons = {"稍后再说", "评价"};
            dialog = DialogUtils.setDialog(mContext, 1, "您有一条兼职待评价", buttons, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogs, int which) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        dialog.dismiss();
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("jobid", data.getId());
                        intent.putExtra("data", data);
                        intent.setClass(mContext, PjSelectActivity.class);
                        startActivity(intent);
                    }
                }
            });
            dialog.show();
        } else {
            if (type == 1) {
                // The popup is built on the first publish and reused afterwards, anchored to the
                // publish tab.
                if (publishPopWindow == null) {
                    publishPopWindow = new PublishPopWindow(MainShopActivity.this);
                }
                publishPopWindow.showWindow(main_fb_tv);
            }
        }
    }

    private void initBugly() {
        // The banner image is set on Beta before Bugly.init, which runs on every onCreate with the
        // application context and the debug flag set to true.
        Beta.defaultBannerId = R.drawable.login_logo;
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
    }

}
