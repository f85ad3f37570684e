/*
 * Callbacks from RegisterPresenter. sendSmsFail carries registration errors as well as SMS ones.
 */
package com.sh.schoolseller.views.login.presenter.iview;

import com.sh.schoolseller.model.UserInfo;

public interface IRegisterView {
    void sendSmsSuc();

    void sendSmsFail(String erroMsg);
    void registerSuc(UserInfo userInfo);
}
