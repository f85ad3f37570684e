/*
 * Shows an amount to pay and starts a WeChat payment for it. onCreate reads price, workId and type
 * from the launching intent, and reads the current user from SystemConfigFactory. The save button
 * asks PayInfoPresenter.zhifu to place the order. The presenter's payBack callback turns the
 * returned order data into a PayReq, which is sent through the WeChat open SDK.
 */
package com.sh.schoolseller.views.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sh.schoolseller.R;
import com.sh.schoolseller.model.UserInfo;
import com.sh.schoolseller.model.WeChatPayBean;
import com.sh.schoolseller.utils.SystemConfigFactory;
import com.sh.schoolseller.views.pay.presenter.PayInfoPresenter;
import com.sh.schoolseller.views.pay.presenter.view.IPayInfoView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import model.sh.com.libmodel.ui.MvpBaseActivity;

/**
 * desc:   用户支付
 */

public class PayInfoActivity extends MvpBaseActivity<PayInfoPresenter> implements IPayInfoView, CompoundButton.OnCheckedChangeListener {

    /**
     * Assigned to the newest instance in each onCreate; onDestroy clears it if it still holds the
     * closing instance.
     */
    public static PayInfoActivity payInfoActivity;

    @BindView(R.id.title_layout_left)
    RelativeLayout titleLayoutLeft;
    @BindView(R.id.title_topbar)
    TextView titleTopbar;
    @BindView(R.id.zhifu_jine_et)
    TextView zhifuJineEt;
    @BindView(R.id.zhifu_wx_rb)
    RadioButton zhifuWxRb;
    @BindView(R.id.zhifu_zhifubao_rb)
    RadioButton zhifuZhifubaoRb;
    @BindView(R.id.zhifu_save_btn)
    TextView zhifuSaveBtn;
    /**
     * 支付方式：1--支付宝；2--微信
     */
    int zhifuType = 1;
    UserInfo user;
    String money = "";//支付金额
    long workId = 0;//支付对象的ID
    int type = 1;//支付的来源
    private IWXAPI wxapi;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_info);
        ButterKnife.bind(this);
        payInfoActivity = this;

        user = SystemConfigFactory.getInstance(this).getUserInfo();
        // getStringExtra returns null when no price extra is present, and that value is both
        // displayed and later sent to the presenter.
        money = getIntent().getStringExtra("price");
        workId = getIntent().getLongExtra("workId", 0);
        type = getIntent().getIntExtra("type", 0);

        zhifuJineEt.setText(money);
        titleTopbar.setText("支付");
    }

    @Override
    protected void onDestroy() {
        if (payInfoActivity == this) payInfoActivity = null;
        super.onDestroy();
    }

    @Override
    public PayInfoPresenter createPresenter() {
        return new PayInfoPresenter(this);
    }

    @OnClick({R.id.title_layout_left, R.id.zhifu_save_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_layout_left:
                finish();
                break;
            case R.id.zhifu_save_btn:
                // Sends the values read in onCreate plus the user's id; the presenter answers
                // through payBack or payError.
                mPresenter.zhifu(workId, type, money, user.getUserid());
                break;
        }
    }

    /*checkbox状态的改变*/
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Keeps the two radio buttons mutually exclusive by hand: checking one unchecks the other
        // and sets zhifuType to 1 or 2. Unchecked events are ignored, and any checked button other
        // than zhifu_zhifubao_rb counts as type 2.
        if (buttonView.getId() == R.id.zhifu_zhifubao_rb) {
            if (isChecked) {
                zhifuType = 1;//支付宝
                zhifuWxRb.setChecked(false);
            }
        } else if (isChecked) {
            zhifuType = 2;//微信
            zhifuZhifubaoRb.setChecked(false);
        }
    }


    @Override
    public void payBack(WeChatPayBean payBack) {

        // A reply without data ends with a failure message before any SDK setup.
        if (payBack.getData() == null) {
            t_bottom("支付失败");
            return;
        }
        WeChatPayBean.DataBean payData = payBack.getData();
        // The API object is recreated and registered on every callback, before the request is
        // built.
        wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        //将应用的appId注册到微信
        wxapi.registerApp("YOUR_WECHAT_APP_ID");
        //判断手机上是否装有支付所必须的微信客户端（支付所需的最低SDK版本）
        boolean isPaySupported = wxapi.getWXAppSupportAPI() >= 570425345;
        // payData was already checked for null above, so this branch always runs; the outcome then
        // depends on whether the client's supported API level reached the fixed minimum.
        if (payData != null) {
            //判断支持微信支付
            if (isPaySupported) {
                // The fields come from the server's prepay reply; packageValue is fixed, and
                // timeStamp is turned into a string by concatenation.
                PayReq request = new PayReq();
                //微信开放平台申请的应用id
                request.appId = payData.getAppid();
                //微信开放平台，申请的商家id
                request.partnerId = payData.getPartnerid();
                //上一步请求微信后台后返回的唯一标识符
                request.prepayId = payData.getPrepayid();
                //值只能是：Sign=WXPay
                request.packageValue = "Sign=WXPay";
                //随机字符串
                request.nonceStr = payData.getNoncestr();
                //时间戳
                request.timeStamp = payData.getTimestamp() + "";
                //签名
                request.sign = payData.getSign();
                //检查参数
                boolean args = request.checkArgs();
                //向微信发请求
                boolean is = wxapi.sendReq(request);
                // Shows the checkArgs and sendReq results, then adds a second message when sendReq
                // returned false.
                t_bottom("args: " + args + "send :" + is);
                if (!is) {
                    t_bottom("手机未安装微信或版本不支持");
                }
            } else {
                t_bottom("请安装微信客户端");
            }
        }
    }

    //支付出错
    @Override
    public void payError(String msg) {
        // The error text passed in is not shown; the user always sees the same message.
        t_bottom("交易错误");
    }


}
