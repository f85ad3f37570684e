/*
 * Sends the home screen's POST requests through NetUtil and passes the Gson-parsed results to the
 * IMainShopView given in the constructor. The view callbacks are the only output, and nothing is
 * cached here.
 */
package com.sh.schoolseller.views.main.presenter;

import com.sh.schoolseller.model.PartTimeJobBean;
import com.sh.schoolseller.model.PartTimeJobDataBean;
import com.sh.schoolseller.model.UserInfoBean;
import com.sh.schoolseller.views.main.presenter.iview.IMainShopView;

import java.util.HashMap;
import java.util.Map;

import model.sh.com.libmodel.bean.BaseBean;
import model.sh.com.libmodel.http.NetUtil;
import model.sh.com.libmodel.http.entity.KeyString;
import model.sh.com.libmodel.ui.inteface.BasePresenter;
import model.sh.com.libmodel.utils.GsonUtils;

public class MainShopPresenter extends BasePresenter<IMainShopView>{
    public MainShopPresenter(IMainShopView mvpView) {
        super(mvpView);
    }

    public void getImToken(String userid){
        Map<String, Object> param = new HashMap<>();
        param.put("userid", userid);
        // A failure is ignored, so the view gets no callback; getImTokenSuc itself guards against
        // a null payload.
        NetUtil.request(NetUtil.RequestMethod.POST, KeyString.getInterAddr("/api/bususer/logininbyid"), param, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int statusCode, String json) {
                UserInfoBean data = GsonUtils.fromJsonToObject(json, UserInfoBean.class);
                mvpView.getImTokenSuc(data.getData());
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
            }
        });
    }


    /**
     * The type argument is not sent to the server; it is only handed back with the result so the
     * view knows whether a publish click started the call.
     */
    public void getUnFinishJob(String userid,int type){
        Map<String, Object> param = new HashMap<>();
        param.put("userid", userid);
        NetUtil.request(NetUtil.RequestMethod.POST, KeyString.getInterAddr("/api/adminjob/getunfinishlist"), param, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int statusCode, String json) {
                PartTimeJobDataBean data = GsonUtils.fromJsonToObject(json, PartTimeJobDataBean.class);
                mvpView.hasUnFinish(data.getData(),type);
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                // A failure is reported as a fresh PartTimeJobBean, so the view's id check on that
                // bean decides which branch runs.
                mvpView.hasUnFinish(new PartTimeJobBean(),type);
            }
        });
    }

    /**
     * Posts a fixed user id to the IM user-creation endpoint. The parsed success body is not
     * passed on, while a failure reaches the view as hasUnFinish with a fresh bean and type 1.
     */
    public void createUser(){
        Map<String, Object> param = new HashMap<>();
        param.put("userid", "666");
        NetUtil.request(NetUtil.RequestMethod.POST, KeyString.getInterAddr("/api/im/createUser"), param, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int statusCode, String json) {
                BaseBean bean = GsonUtils.fromJsonToObject(json, BaseBean.class);

            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                mvpView.hasUnFinish(new PartTimeJobBean(),1);
            }
        });
    }

}
