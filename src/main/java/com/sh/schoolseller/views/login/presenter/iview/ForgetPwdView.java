/*
 * Callbacks that ForgetPwdPresnter uses to report SMS-code and password-reset results.
 */
package com.sh.schoolseller.views.login.presenter.iview;

public interface ForgetPwdView  {
    void sendSmsSuc();

    void sendSmsFail(String erroMsg);

    void updatePwdSuc();

    void updatePwdFail(String erroMsg);
}
