/*
 * Callbacks for a successful avatar save, a successful profile save and a failed save.
 */
package com.sh.schoolseller.views.mine.prensenter.view;

/**
 * desc:    头像上传及个人信息保存回调
 */
public interface IUserInfoView {
    void saveImgSuc();

    void fail(String msg);

    void saveUserInfoSuc();
}
