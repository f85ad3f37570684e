/*
 * Drives account registration: smscode asks the server to text a code to a phone number, and
 * register posts the caller's form map to the regiter endpoint. Replies are parsed with GsonUtils,
 * and rescode 0 means success, reported through sendSmsSuc or through registerSuc with the parsed
 * UserInfo. Any other outcome reaches the single sendSmsFail callback: a server errmsg, a fixed
 * message for a non-zero NetUtil status, or a transport errorMsg. As a result, the view sees code
 * errors and registration errors the same way.
 */
package com.sh.schoolseller.views.login.presenter;

import com.sh.schoolseller.model.SmsCodeBean;
import com.sh.schoolseller.model.UserInfo;
import com.sh.schoolseller.views.login.presenter.iview.IRegisterView;

import java.util.HashMap;
import java.util.Map;

import model.sh.com.libmodel.http.NetUtil;
import model.sh.com.libmodel.http.entity.KeyString;
import model.sh.com.libmodel.ui.inteface.BasePresenter;
import model.sh.com.libmodel.utils.GsonUtils;

public class RegisterPresenter extends  BasePresenter<IRegisterView> {
    public RegisterPresenter(IRegisterView iView) {
        super(iView);
    }

    public void smscode(String phone ) {
        Map<String, Object> param = new HashMap<>();
        param.put("mobile", phone);
        NetUtil.request(NetUtil.RequestMethod.POST, KeyString.getInterAddr(KeyString.regsmscode), param, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int statusCode, String json) {
                // For example, status 0 with rescode 3 calls sendSmsFail with the server's errmsg,
                // while status 1 skips parsing and uses the fixed text.
                if (statusCode == 0) {
                    SmsCodeBean smsCodeBean = GsonUtils.fromJsonToObject(json, SmsCodeBean.class);
                    if (smsCodeBean.getRescode() == 0) {
                        mvpView.sendSmsSuc();
                    } else {
                        mvpView.sendSmsFail(smsCodeBean.getErrmsg());
                    }
                } else {
                    mvpView.sendSmsFail("网络异常，请稍后重试");
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                mvpView.sendSmsFail(errorMsg);
            }
        });
    }

    /**
     * Like OtherLoginPresenter.resite, this checks rescode before calling registerSuc, so only a
     * reply with rescode 0 counts as registered. The param map is sent exactly as the caller built
     * it.
     */
    public void register(Map<String, Object>  param ) {
        NetUtil.request(NetUtil.RequestMethod.POST, KeyString.getInterAddr("/api/bususer/regiter"), param, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int statusCode, String json) {
                if (statusCode == 0) {
                    UserInfo userInfo = GsonUtils.fromJsonToObject(json, UserInfo.class);
                    if (userInfo.getRescode() == 0) {
                        mvpView.registerSuc(userInfo);
                    } else {
                        mvpView.sendSmsFail(userInfo.getErrmsg());
                    }
                } else {
                    mvpView.sendSmsFail("网络异常，请稍后重试");
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                mvpView.sendSmsFail(errorMsg);
            }
        });
    }

}
