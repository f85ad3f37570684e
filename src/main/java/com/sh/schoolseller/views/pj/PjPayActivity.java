package com.sh.schoolseller.views.pj;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sh.schoolseller.R;
import com.sh.schoolseller.eventmodel.JobEvent;
import com.sh.schoolseller.model.PartTimeJobBean;
import com.sh.schoolseller.model.StudentBean;
import com.sh.schoolseller.model.StudentListBean;
import com.sh.schoolseller.utils.SystemConfigFactory;
import com.sh.schoolseller.views.pay.PayInfoActivity;
import com.sh.schoolseller.views.pj.presenter.PjSelectPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import model.sh.com.libmodel.http.NetUtil;
import model.sh.com.libmodel.http.entity.KeyString;
import model.sh.com.libmodel.ui.MvpBaseActivity;
import model.sh.com.libmodel.utils.GsonUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PjPayActivity extends MvpBaseActivity {
    @BindView(R.id.pj_select_title)
    TextView pjSelectTitle;
    @BindView(R.id.pj_select_create_time)
    TextView pjSelectCreateTime;
    @BindView(R.id.pj_select_addr)
    TextView pjSelectAddr;
    @BindView(R.id.pj_select_num)
    TextView pjSelectNum;
    @BindView(R.id.pj_pay_name)
    TextView pjPayName;
    @BindView(R.id.pj_pay_money)
    TextView pjPayMoney;
    @BindView(R.id.pj_pay_recycler)
    RecyclerView pjPayRecycler;
    PjPayAdapter adapter;
    @BindView(R.id.pj_select_pay)
    TextView pjSelectPay;
    PartTimeJobBean data;
    String price = "1";

    int jobId = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pj_pay);
        hidToolBar();
        pjPayRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new PjPayAdapter();
        pjPayRecycler.setAdapter(adapter);
        jobId = getIntent().getIntExtra("jobid", 0);
        data = (PartTimeJobBean) getIntent().getSerializableExtra("data");
        int sum = getIntent().getIntExtra("sum", 0);
        // commission is 10 per finished worker
        price = sum * 10 + "";
        pjSelectTitle.setText(data.getName());
        pjSelectCreateTime.setText("下单时间:   " + data.getCreateTime());
        pjSelectAddr.setText("地点:  " + data.getAddress());
        pjSelectNum.setText("已完成人数:  " + sum + "人");
        pjPayName.setText((TextUtils.isEmpty(data.getType()) ? "" : data.getType()) + "  " + data.getWorktime());
        pjPayMoney.setText("佣金" + price + "元");
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(JobEvent event) {
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        String userId = SystemConfigFactory.getInstance(mContext).getUserInfo().getUserid();
        getFinishUser(jobId, userId);
    }

    @Override
    public PjSelectPresenter createPresenter() {
        return null;
    }

    @OnClick({R.id.pj_select_back, R.id.pj_select_pay, R.id.pj_pay_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pj_select_back:
                finish();
                break;
            case R.id.pj_pay_name:
                break;
            case R.id.pj_select_pay:
                Intent in = new Intent();
                in.putExtra("price", price);
                in.putExtra("workId", Long.valueOf(jobId));
                in.putExtra("type", 6);
                in.setClass(PjPayActivity.this, PayInfoActivity.class);
                startActivity(in);
                break;
        }
    }

    public void getUserFinish(List<StudentBean> data) {
        adapter.setData(data);
    }

    public void getFinishUser(int jobId, String userid) {
        Map<String, Object> map = new HashMap<>();
        map.put("jobid", jobId);
        map.put("userid", userid);
        map.put("status", 3);
        NetUtil.request(NetUtil.RequestMethod.POST, KeyString.getInterAddr(KeyString.getfinishuser), map, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int statusCode, String result) {
                StudentListBean data = GsonUtils.fromJsonToObject(result, StudentListBean.class);
                // An empty or unreadable body parses to null and leaves the list as it is.
                if (data != null) getUserFinish(data.getData());
            }

            @Override
            public void onFailure(int statusCode, String errorText) {
                t_bottom(errorText);
            }
        });
    }
}
