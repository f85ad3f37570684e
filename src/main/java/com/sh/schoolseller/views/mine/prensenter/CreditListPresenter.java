/*
 * Fetches a user's credit record list by POSTing the user id to the credit-list endpoint. It
 * parses the JSON reply into a CreditListBean and hands that bean's data list to the bound
 * ICreditListView through loadSuc.
 */
package com.sh.schoolseller.views.mine.prensenter;

import com.sh.schoolseller.model.CreditListBean;
import com.sh.schoolseller.views.mine.prensenter.view.ICreditListView;

import java.util.HashMap;
import java.util.Map;

import model.sh.com.libmodel.http.NetUtil;
import model.sh.com.libmodel.http.entity.KeyString;
import model.sh.com.libmodel.ui.inteface.BasePresenter;
import model.sh.com.libmodel.utils.GsonUtils;

/**
 * desc:  信用记录的接口的返回
 */

public class CreditListPresenter extends BasePresenter<ICreditListView> {
    public CreditListPresenter(ICreditListView mvpView) {
        super(mvpView);
    }


    /*个人信息--信用记录*/
    public void getCreditList(String userid) {
        // The request body carries only the userid key; a null userid is stored as-is, since
        // HashMap accepts null values.
        Map<String, Object> param = new HashMap<>();
        param.put("userid", userid);
        NetUtil.request(NetUtil.RequestMethod.POST, KeyString.getInterAddr("/api/bususer/getcreditlist"), param,
                new NetUtil.RequestCallBack() {
                    @Override
                    public void onSuccess(int code, String data) {
                        // No rescode is checked here, unlike the saves in UserInfoPresenter;
                        // whatever list the parsed bean holds is passed to loadSuc.
                        CreditListBean creditListBean = GsonUtils.fromJsonToObject(data, CreditListBean.class);
                        mvpView.loadSuc(creditListBean.getData());
                    }

                    // A failed request produces no view callback, so the view receives nothing in
                    // that case.
                    @Override
                    public void onFailure(int code, String msg) {
                    }
                });
    }
}
