/*
 * Each method posts a form map through NetUtil and answers the IJobBaoMingView: a reply that
 * parses with rescode 0 goes to the matching success method, anything else to error. The three
 * calls share no state, so error alone does not say which request failed.
 */
package com.sh.schoolseller.views.baomingdetail.presenter;

import com.sh.schoolseller.model.CommonBean;
import com.sh.schoolseller.model.StudentListBean;
import com.sh.schoolseller.views.baomingdetail.presenter.view.IJobBaoMingView;

import java.util.HashMap;
import java.util.Map;

import model.sh.com.libmodel.http.NetUtil;
import model.sh.com.libmodel.http.entity.KeyString;
import model.sh.com.libmodel.ui.inteface.BasePresenter;
import model.sh.com.libmodel.utils.GsonUtils;

/**
 * Applicants of one job: loads them, refuses one and puts the chosen ones into the job's group chat.
 */
public class JobBaoMingPresenter extends BasePresenter<IJobBaoMingView> {
    public JobBaoMingPresenter(IJobBaoMingView view) {
        super(view);
    }

    /*报名列表：不带status，返回该工作所有未被拒绝的报名*/
    public void getBaoMingList(int jobid, String userid) {
        Map<String, Object> map = new HashMap<>();
        map.put("jobid", jobid);
        map.put("userid", userid);
        // This path comes from a KeyString constant, while the other two are literals passed to
        // getInterAddr.
        NetUtil.request(NetUtil.RequestMethod.POST, KeyString.getInterAddr(KeyString.getfinishuser), map, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int i, String s) {
                StudentListBean data = GsonUtils.fromJsonToObject(s, StudentListBean.class);
                // A null parse result is reported with the fixed message instead of the server's.
                if (data != null && data.getRescode() == 0) {
                    mvpView.loadSuc(data);
                } else {
                    // Concatenating with "" turns a null errmsg into the text "null", so error
                    // always gets a String.
                    mvpView.error(data == null ? "加载失败" : "" + data.getErrmsg());
                }
            }

            @Override
            public void onFailure(int i, String s) {
                // Transport failures forward the callback text, turned into a String the same way.
                mvpView.error("" + s);
            }
        });
    }

    /*拒绝报名，id为报名学生的StudentBean.id*/
    public void refuse(int id, int jobid) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("jobid", jobid);
        NetUtil.request(NetUtil.RequestMethod.POST, KeyString.getInterAddr("/api/adminjob/refuse"), map, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int i, String s) {
                CommonBean data = GsonUtils.fromJsonToObject(s, CommonBean.class);
                if (data != null && data.getRescode() == 0) {
                    // refuseSun gets no data, so the view is not told which row was refused.
                    mvpView.refuseSun();
                } else {
                    mvpView.error(data == null ? "操作失败" : "" + data.getErrmsg());
                }
            }

            @Override
            public void onFailure(int i, String s) {
                mvpView.error("" + s);
            }
        });
    }

    /*把选中的学生(ids为im账号，逗号分隔)拉入工作群，返回群的im id*/
    public void joinGroup(int jobid, String ids, String imId, String userid) {
        Map<String, Object> map = new HashMap<>();
        map.put("jobid", jobid);
        // Sent as given, with no splitting or checks here.
        map.put("users", ids);
        map.put("imid", imId);
        map.put("userid", userid);
        NetUtil.request(NetUtil.RequestMethod.POST, KeyString.getInterAddr("/api/im/joinGroup"), map, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int i, String s) {
                CommonBean data = GsonUtils.fromJsonToObject(s, CommonBean.class);
                if (data != null && data.getRescode() == 0) {
                    // A null data is passed on as an empty string, so joinSun never receives null.
                    mvpView.joinSun(data.getData() == null ? "" : data.getData());
                } else {
                    mvpView.error(data == null ? "加入群失败" : "" + data.getErrmsg());
                }
            }

            @Override
            public void onFailure(int i, String s) {
                mvpView.error("" + s);
            }
        });
    }
}
