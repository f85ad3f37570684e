/*
 * Handles sign-in in two ways: login posts an account name, a password and device details, while
 * otherLogin posts an openid. Each parses the JSON reply into UserInfo and hands it to
 * ILoginView.loginSuccess when rescode is 0. Otherwise login passes the server's errmsg to
 * loginFail (a transport failure passes NetUtil's message), and otherLogin calls otherLoginFail.
 * The isDebug flag lets login skip the network entirely.
 */
package com.sh.schoolseller.views.login.presenter;

import com.sh.schoolseller.model.UserInfo;
import com.sh.schoolseller.views.login.presenter.iview.ILoginView;

import java.util.HashMap;
import java.util.Map;

import model.sh.com.libmodel.http.NetUtil;
import model.sh.com.libmodel.http.entity.KeyString;
import model.sh.com.libmodel.ui.inteface.BasePresenter;
import model.sh.com.libmodel.utils.GsonUtils;
import model.sh.com.libmodel.utils.SystemUtil;

public class LoginPresenter extends BasePresenter<ILoginView> {
  /**
   * When true, login builds a UserInfo with a fixed token and user id and reports success without
   * any request. It starts false, and nothing in these files sets it, so the network path is the
   * one that runs.
   */
  private boolean isDebug=false;
    public LoginPresenter(ILoginView iView) {
        super(iView);
    }

    /**
     * A non-zero status, a nonzero rescode and a transport failure all end in otherLoginFail,
     * which carries no message, so the view cannot tell these cases apart.
     */
    public void otherLogin(String uid) {
        Map<String, Object> param = new HashMap<>();
        param.put("openid", uid);
        NetUtil.request(NetUtil.RequestMethod.POST, KeyString.getInterAddr("/api/bususer/otherloginIn"), param, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int statusCode, String json) {
                if (statusCode == 0) {
                    UserInfo userInfo = GsonUtils.fromJsonToObject(json, UserInfo.class);
                    if (userInfo.getRescode() == 0) {
                        mvpView.loginSuccess(userInfo);
                    } else {
                        mvpView.otherLoginFail();
                    }
                } else {
                    mvpView.otherLoginFail();
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                mvpView.otherLoginFail();
            }
        });
    }

    /**
     * The network branch parses the body without first checking statusCode, unlike otherLogin, so
     * any json NetUtil delivers to onSuccess is read as UserInfo.
     */
    public void login(String userName, String pwd) {
      if(isDebug){
          UserInfo userInfo=new UserInfo();
          userInfo.setToken("1111111");
          userInfo.setUserid("55555");
          mvpView.loginSuccess(userInfo);
      }
      else {
          Map param = new HashMap<>();
          param.put("actname", userName);
          param.put("password", pwd);
          // The platform is fixed to ad and the version is sent empty. The model and sys_ver
          // values are turned into strings by prefixing an empty string, so a null from SystemUtil
          // is sent as the text null.
          param.put("platform", "ad");
          param.put("version", "");
          param.put("model", "" + SystemUtil.getSystemModel());
          param.put("sys_ver", "" + SystemUtil.getSystemVersion());
          NetUtil.request(NetUtil.RequestMethod.POST, KeyString.getInterAddr(KeyString.loginIn), param, new NetUtil.RequestCallBack() {
              @Override
              public void onSuccess(int statusCode, String json) {
                  UserInfo userInfo = GsonUtils.fromJsonToObject(json, UserInfo.class);
                  if (userInfo.getRescode() == 0) {
                      mvpView.loginSuccess(userInfo);
                  } else {
                      mvpView.loginFail(userInfo.getErrmsg());
                  }
              }

              @Override
              public void onFailure(int statusCode, String errorMsg) {
                  mvpView.loginFail(errorMsg);
              }
          });
      }
    }

}
