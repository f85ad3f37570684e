/*
 * Backs a screen that requests an SMS code and then registers an account, reporting to
 * IOtherLoginView. smscode posts the phone number to the KeyString.regsmscode address and maps its
 * three outcomes to sendSmsSuc or sendSmsFail. resite posts a parameter map built by the caller to
 * the otherregiter endpoint. Every failure, including registration ones, goes through sendSmsFail
 * because the view interface has no other error callback.
 */
package com.sh.schoolseller.views.login.presenter;

import com.sh.schoolseller.model.SmsCodeBean;
import com.sh.schoolseller.model.UserInfo;
import com.sh.schoolseller.views.login.presenter.iview.IOtherLoginView;

import java.util.HashMap;
import java.util.Map;

import model.sh.com.libmodel.http.NetUtil;
import model.sh.com.libmodel.http.entity.KeyString;
import model.sh.com.libmodel.ui.inteface.BasePresenter;
import model.sh.com.libmodel.utils.GsonUtils;

public class OtherLoginPresenter extends BasePresenter<IOtherLoginView> {
    public OtherLoginPresenter(IOtherLoginView iView) {
        super(iView);
    }

    public void smscode(String phone ) {
        Map<String, Object> param = new HashMap<>();
        param.put("mobile", phone);
        // Uses the KeyString.regsmscode address, the same one RegisterPresenter uses, not the
        // smscode path of ForgetPwdPresnter.
        NetUtil.request(NetUtil.RequestMethod.POST, KeyString.getInterAddr(KeyString.regsmscode), param, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int statusCode, String json) {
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
     * The caller chooses the keys of param, and the map is passed to NetUtil unchanged. As in
     * RegisterPresenter.register, only rescode 0 reaches registerSuc; a refusal (such as a wrong
     * SMS code), a non-zero status or a transport failure reaches sendSmsFail.
     */
    public void resite(Map<String, Object> param ) {
        NetUtil.request(NetUtil.RequestMethod.POST, KeyString.getInterAddr("/api/bususer/otherregiter"), param, new NetUtil.RequestCallBack() {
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
