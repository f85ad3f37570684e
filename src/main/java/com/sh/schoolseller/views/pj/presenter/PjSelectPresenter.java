/*
 * Sends three POST requests about job work: loading finished students, refusing a student's work,
 * and pingjia. Each request is built from a parameter map through NetUtil. The JSON reply is
 * parsed with GsonUtils and reported to the view held by BasePresenter. Every network failure goes
 * to mvpView.error with its error text, and refuse and pingjia replies also go to error when
 * rescode is not 0.
 */
package com.sh.schoolseller.views.pj.presenter;

import com.sh.schoolseller.model.CommonBean;
import com.sh.schoolseller.model.StudentListBean;
import com.sh.schoolseller.views.pj.presenter.view.IPjSelectView;

import java.util.HashMap;
import java.util.Map;

import model.sh.com.libmodel.http.NetUtil;
import model.sh.com.libmodel.http.entity.KeyString;
import model.sh.com.libmodel.ui.inteface.BasePresenter;
import model.sh.com.libmodel.utils.GsonUtils;

public class PjSelectPresenter extends BasePresenter<IPjSelectView> {
    public PjSelectPresenter(IPjSelectView iPjSelectView) {
        super(iPjSelectView);
    }

    /**
     * Loads the students for a job sent with status 5 and passes them to the view; a failure goes
     * to error.
     */
    public void getFinishUser(int jobid, String userId) {
        Map<String, Object> map = new HashMap<>();
        map.put("jobid", jobid);
        map.put("userid", userId);
        map.put("status", 5);
        NetUtil.request(NetUtil.RequestMethod.POST, KeyString.getInterAddr(KeyString.getfinishuser), map, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int statusCode, String result) {
                StudentListBean data = GsonUtils.fromJsonToObject(result, StudentListBean.class);
                // The list taken from StudentListBean is handed to the view unchanged, so an empty
                // or null list reaches it as is.
                mvpView.getUserFinish(data.getData());
            }

            @Override
            public void onFailure(int statusCode, String errorText) {
                mvpView.error(errorText);
            }
        });
    }
    /**
     * Sends the student id under the key stuid, with type and com as given, to the undowork
     * address; a success calls refuseOk.
     */
    public void refuse(int id, int jobid, int type, String com) {
        Map<String, Object> map = new HashMap<>();
        map.put("jobid", jobid);
        map.put("stuid", id);
        map.put("type", type);
        map.put("com", com);
        NetUtil.request(NetUtil.RequestMethod.POST, KeyString.getInterAddr(KeyString.undowork), map, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int statusCode, String result) {
                // Only rescode 0 counts as done; any other passes the server's errmsg to error.
                CommonBean data = GsonUtils.fromJsonToObject(result, CommonBean.class);
                if (data.getRescode() == 0) mvpView.refuseOk(); else mvpView.error(data.getErrmsg());
            }

            @Override
            public void onFailure(int statusCode, String errorText) {
                mvpView.error(errorText);
            }
        });
    }

    /**
     * Posts the job id as jobid together with userid to a literal path rather than a KeyString
     * constant. Only rescode 0 calls pingjiaBack; any other code sends errmsg to error.
     */
    public void pingjia(int id, String userid) {
        Map<String, Object> map = new HashMap<>();
        map.put("jobid", id);
        map.put("userid", userid);
        NetUtil.request(NetUtil.RequestMethod.POST, KeyString.getInterAddr("/api/adminjob/pingjia"), map, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int statusCode, String result) {
                CommonBean data = GsonUtils.fromJsonToObject(result, CommonBean.class);
                if (data.getRescode() == 0) mvpView.pingjiaBack(); else mvpView.error(data.getErrmsg());
            }

            @Override
            public void onFailure(int statusCode, String errorText) {
                mvpView.error(errorText);
            }
        });
    }
}
