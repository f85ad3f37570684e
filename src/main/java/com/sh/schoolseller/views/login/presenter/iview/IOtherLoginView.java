/*
 * Callbacks from OtherLoginPresenter. sendSmsFail also reports registration failures.
 */
package com.sh.schoolseller.views.login.presenter.iview;

import com.sh.schoolseller.model.UserInfo;

public interface IOtherLoginView {

    void sendSmsSuc();

    void sendSmsFail(String erroMsg);
    void registerSuc(UserInfo userInfo);
}
