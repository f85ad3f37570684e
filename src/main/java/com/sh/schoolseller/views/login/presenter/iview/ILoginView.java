/*
 * Callbacks that LoginPresenter uses. otherLoginFail carries no message, unlike loginFail.
 */
package com.sh.schoolseller.views.login.presenter.iview;

import com.sh.schoolseller.model.UserInfo;

public interface ILoginView  {
    void loginSuccess(UserInfo userInfo);

    void loginFail(String erroMsg);

    void otherLoginFail();

}
