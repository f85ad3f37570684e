/*
 * Drives the forgot-password screen: smscode asks the server to send a verification code to a
 * phone number, and updatePwd posts the phone, the code and the new password to reset the
 * password. Both build a parameter map and send it by POST through NetUtil. Each parses the JSON
 * reply with GsonUtils and reports the result to the ForgetPwdView through mvpView, which is
 * inherited from BasePresenter.
 */
package com.sh.schoolseller.views.login.presenter;

import com.sh.schoolseller.model.SmsCodeBean;
import com.sh.schoolseller.views.login.presenter.iview.ForgetPwdView;

import java.util.HashMap;
import java.util.Map;

import model.sh.com.libmodel.bean.BaseBean;
import model.sh.com.libmodel.http.NetUtil;
import model.sh.com.libmodel.http.entity.KeyString;
import model.sh.com.libmodel.ui.inteface.BasePresenter;
import model.sh.com.libmodel.utils.GsonUtils;
import model.sh.com.libmodel.utils.ProgressUtil;

public class ForgetPwdPresnter extends  BasePresenter<ForgetPwdView> {
    public ForgetPwdPresnter(ForgetPwdView forgetPwdView) {
        super(forgetPwdView);
    }

    /**
     * A reset counts as done only when NetUtil gives status 0 and the parsed BaseBean has rescode
     * 0, which calls updatePwdSuc. Any other rescode passes the server's errmsg to updatePwdFail;
     * a non-zero status or a transport failure reaches updatePwdFail too, as in smscode.
     */
    public void updatePwd(String phoneno,String code,String  newpwd) {
        Map<String, Object> param = new HashMap<>();
        param.put("mobile", phoneno);
        param.put("code", code);
        param.put("newpossword", newpwd);
        NetUtil.request(NetUtil.RequestMethod.POST, KeyString.getInterAddr("/api/bususer/resetpwd"), param, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int statusCode, String json) {
                if (statusCode == 0) {
                    BaseBean bean = GsonUtils.fromJsonToObject(json, BaseBean.class);
                    if (bean.getRescode() == 0) {
                        mvpView.updatePwdSuc();
                    } else {
                        mvpView.updatePwdFail(bean.getErrmsg());
                    }
                } else {
                    mvpView.updatePwdFail("网络异常，请稍后重试");
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                ProgressUtil.hide();
                mvpView.updatePwdFail(errorMsg);
            }
        });
    }

    /**
     * Every outcome reaches the view. Rescode 0 in the SmsCodeBean reply calls sendSmsSuc, and a
     * nonzero rescode forwards the server's errmsg. A non-zero NetUtil status sends a fixed
     * message, and a transport failure forwards NetUtil's errorMsg.
     */
    public void smscode(String phone ) {
        Map<String, Object> param = new HashMap<>();
        param.put("mobile", phone);
        NetUtil.request(NetUtil.RequestMethod.POST, KeyString.getInterAddr("/api/bususer/smscode"), param, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int statusCode, String json) {
                // For example, status 0 with rescode 2 gives sendSmsFail(errmsg), while status 1
                // skips parsing entirely and uses the fixed text.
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

}
