/*
 * Personal info screen. It fills the nickname, position and avatar from the stored UserInfo, and
 * it saves the avatar through the presenter as soon as a picture comes back from
 * SelectPicPopupWindowActivity. Nickname and position are saved only when the save button is
 * pressed. The presenter reports back through saveImgSuc, saveUserInfoSuc or fail. userid is read
 * once in onCreate and sent with every save.
 */
package com.sh.schoolseller.views.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sh.schoolseller.R;
import com.sh.schoolseller.model.UserInfo;
import com.sh.schoolseller.utils.SystemConfigFactory;
import com.sh.schoolseller.views.mine.prensenter.UserInfoPresenter;
import com.sh.schoolseller.views.mine.prensenter.view.IUserInfoView;

import model.sh.com.libmodel.activity.SelectPicPopupWindowActivity;
import model.sh.com.libmodel.ui.MvpBaseActivity;

/**
 * 个人信息: avatar (saved as soon as it is picked), nickname and position (zw).
 */
public class UserInfoActivity extends MvpBaseActivity<UserInfoPresenter> implements IUserInfoView {

    EditText nickname, zw;
    ImageView avatar;
    String userid;
    /**
     * Holds the last picked image path so saveImgSuc can show it. It starts empty, and it is only
     * overwritten with a non-empty path.
     */
    String path = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        setTitle("个人信息");
        nickname = findViewById(R.id.user_info_nickname);
        zw = findViewById(R.id.user_info_zw);
        avatar = findViewById(R.id.user_info_avatar);
        // The stored user is read directly, so the fields show local values and not a fresh server
        // copy.
        UserInfo user = SystemConfigFactory.getInstance(mContext).getUserInfo();
        userid = user.getUserid();
        nickname.setText(user.getNickname());
        zw.setText(user.getZw());
        // Skips Glide for an empty avatar URL, which leaves the layout's default image in place.
        if (!TextUtils.isEmpty(user.getAvatar())) {
            Glide.with(mContext).load(user.getAvatar()).into(avatar);
        }
        findViewById(R.id.user_info_avatar_lay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 is the code onActivityResult checks, so the two must stay in
                // step.
                startActivityForResult(new Intent(mContext, SelectPicPopupWindowActivity.class), 1);
            }
        });
        findViewById(R.id.user_info_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = nickname.getText().toString().trim();
                // Only the nickname is required. An empty position is sent as an empty string.
                if (TextUtils.isEmpty(name)) {
                    t_bottom("请输入昵称");
                    return;
                }
                mPresenter.saveUserInfo(name, zw.getText().toString().trim(), userid);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode 1 is what SelectPicPopupWindowActivity sets together with the "path" extra. A
        // cancel, or a pick that yields no path, leaves path and the avatar unchanged.
        if (requestCode == 1 && resultCode == 1 && data != null && !TextUtils.isEmpty(data.getStringExtra("path"))) {
            path = data.getStringExtra("path");
            mPresenter.saveDataAvatar(path, userid);
        }
    }

    @Override
    public UserInfoPresenter createPresenter() {
        return new UserInfoPresenter(this);
    }

    @Override
    public void saveImgSuc() {
        // Loads the local file path kept in onActivityResult, so the avatar updates without
        // reading the server URL again.
        Glide.with(mContext).load(path).into(avatar);
        t_bottom("头像已保存");
    }

    @Override
    public void fail(String msg) {
        t_bottom(msg);
    }

    @Override
    public void saveUserInfoSuc() {
        t_bottom("保存成功");
        // Closes the screen only after the server accepts the save. On failure, fail shows the
        // message and the screen stays open.
        finish();
    }
}
