package com.sh.schoolseller.views.pay.presenter;

import com.sh.schoolseller.model.WeChatPayBean;
import com.sh.schoolseller.views.pay.presenter.view.IPayInfoView;

import java.util.HashMap;
import java.util.Map;

import model.sh.com.libmodel.http.NetUtil;
import model.sh.com.libmodel.http.entity.KeyString;
import model.sh.com.libmodel.ui.inteface.BasePresenter;
import model.sh.com.libmodel.utils.GsonUtils;
import model.sh.com.libmodel.utils.MapUtils;

public class PayInfoPresenter extends BasePresenter<IPayInfoView> {
    public PayInfoPresenter(IPayInfoView mvpView) {
        super(mvpView);
    }
    public void zhifu(long workId,int type,String money,String userId){
        Map<String,Object> param=new HashMap<>();
        param.put("money",money);
        param.put("orderId",workId);
        param.put("type",type);
        param.put("userid",userId);
        NetUtil.request(NetUtil.RequestMethod.POST, KeyString.getInterAddr("/api/adminpay/prepayMoney"), param, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int statusCode, String result) {
                Map<String,Object>res=GsonUtils.fromJsonToObject(result, Map.class);
                WeChatPayBean payBean=new WeChatPayBean();
                if (res==null){
                    mvpView.payError("支付失败");
                }else {
                    payBean.setRescode(MapUtils.getInteger(res,"rescode"));
                    payBean.setErrmsg(MapUtils.getString(res,"errmsg"));
                    Map<String,Object> data=MapUtils.getMap(res,"data");
                    WeChatPayBean payBean1=new WeChatPayBean();
                    WeChatPayBean.DataBean dataBean=payBean1.new DataBean();
                    dataBean.setAppid(MapUtils.getString(data,"appid"));
                    dataBean.setNoncestr(MapUtils.getString(data,"noncestr"));
                    dataBean.setOrderNum(MapUtils.getString(data,"orderNum"));
                    dataBean.setPartnerid(MapUtils.getString(data,"partnerid"));
                    dataBean.setPrepayid(MapUtils.getString(data,"prepayid"));
                    dataBean.setSign(MapUtils.getString(data,"sign"));
                    dataBean.setTimestamp((int) MapUtils.getDoubleValue(data,"timestamp"));
                    payBean.setData(dataBean);
                    if (payBean.getRescode()==0){
                        mvpView.payBack(payBean);
                    }else {
                        mvpView.payError(payBean.getErrmsg());
                    }
                }
            }
            @Override
            public void onFailure(int statusCode, String errorText) {
                mvpView.payError(errorText);
            }
        });
    }
}
