/*
 * Sends a user's profile edits to the server: one request saves the avatar image string, and
 * another saves the nickname and the zw field. Each call builds a POST parameter map, issues it
 * through NetUtil and parses the reply as a CommonBean. The bound IUserInfoView is notified of
 * success only when rescode is 0.
 */
package com.sh.schoolseller.views.mine.prensenter;

import com.sh.schoolseller.model.CommonBean;
import com.sh.schoolseller.views.mine.prensenter.view.IUserInfoView;

import java.util.HashMap;
import java.util.Map;

import model.sh.com.libmodel.http.NetUtil;
import model.sh.com.libmodel.http.entity.KeyString;
import model.sh.com.libmodel.ui.inteface.BasePresenter;
import model.sh.com.libmodel.utils.GsonUtils;

/**
 * desc:    个人信息 接口返回
 */

public class UserInfoPresenter extends BasePresenter<IUserInfoView> {
    public UserInfoPresenter(IUserInfoView mvpView) {
        super(mvpView);
    }

    /*个人信息--头像的保存*/
    public void saveDataAvatar(String pic, String userid) {
        // The img value is sent exactly as given, alongside userid, to the saveavatar address
        // resolved by KeyString.
        Map<String, Object> param = new HashMap<>();
        param.put("img", pic);
        param.put("userid", userid);
        NetUtil.request(NetUtil.RequestMethod.POST, KeyString.getInterAddr(KeyString.saveavatar), param,
                new NetUtil.RequestCallBack() {
                    @Override
                    public void onSuccess(int code, String data) {
                        CommonBean commonBean = GsonUtils.fromJsonToObject(data, CommonBean.class);
                        // Only rescode 0 counts as success; any other code, or a transport
                        // failure, passes its message to fail, as the profile save does.
                        if (commonBean.getRescode() == 0) {
                            mvpView.saveImgSuc();
                        } else {
                            mvpView.fail(commonBean.getErrmsg());
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mvpView.fail(msg);
                    }
                });
    }

    /*个人信息--数据的保存*/
    public void saveUserInfo(String nickname, String zw, String userid) {
        Map<String, Object> param = new HashMap<>();
        param.put("nickname", nickname);
        param.put("userid", userid);
        param.put("zw", zw);
        NetUtil.request(NetUtil.RequestMethod.POST, KeyString.getInterAddr("/api/bususer/saveuserinfo"), param,
                new NetUtil.RequestCallBack() {
                    @Override
                    public void onSuccess(int code, String data) {
                        CommonBean commonBean = GsonUtils.fromJsonToObject(data, CommonBean.class);
                        if (commonBean.getRescode() == 0)
                            mvpView.saveUserInfoSuc();
                        else
                            mvpView.fail(commonBean.getErrmsg());
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Like the avatar save, a failed profile save passes the failure message
                        // to the view through fail.
                        mvpView.fail(msg);
                    }
                });
    }
}
