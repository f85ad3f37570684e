package com.sh.schoolseller.views.pj;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.chat.EMClient;
import com.sh.schoolseller.R;
import com.sh.schoolseller.eventmodel.JobEvent;
import com.sh.schoolseller.model.PartTimeJobBean;
import com.sh.schoolseller.model.StudentBean;
import com.sh.schoolseller.utils.DialogUtils;
import com.sh.schoolseller.utils.SystemConfigFactory;
import com.sh.schoolseller.views.pj.presenter.PjSelectPresenter;
import com.sh.schoolseller.views.pj.presenter.view.IPjSelectView;

import java.util.List;

import model.sh.com.libmodel.ui.MvpBaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PjSelectActivity extends MvpBaseActivity<PjSelectPresenter> implements IPjSelectView, PjSelectAdapter.OnViewClick {
    @BindView(R.id.pj_select_back)
    ImageView pjSelectBack;
    @BindView(R.id.pj_select_title)
    TextView pjSelectTitle;
    @BindView(R.id.pj_select_create_time)
    TextView pjSelectCreateTime;
    @BindView(R.id.pj_select_addr)
    TextView pjSelectAddr;
    @BindView(R.id.pj_select_recycler)
    RecyclerView pjSelectRecycler;
    @BindView(R.id.pj_select_num)
    TextView pj_select_num;
    PjSelectAdapter adapter;
    Dialog refuseDialog;
    PartTimeJobBean data;
    int jobId;
    String userId="";
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(JobEvent event) {
        if (!isFinishing()) {
            finish();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pj_select);
        jobId = getIntent().getIntExtra("jobid", 0);
        data = (PartTimeJobBean) getIntent().getSerializableExtra("data");
        hidToolBar();
        pjSelectTitle.setText(data.getName());
        pjSelectCreateTime.setText("下单时间:" + data.getCreateTime());
        pjSelectAddr.setText("地点:" + data.getAddress());
        userId= SystemConfigFactory.getInstance(mContext).getUserInfo().getUserid();
        pjSelectRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        adapter=new PjSelectAdapter();
        pjSelectRecycler.setAdapter(adapter);
        adapter.setOnViewClick(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    @Override
    public void onResume() {
        super.onResume();
        mPresenter.getFinishUser(jobId,userId);
    }
    @Override
    public PjSelectPresenter createPresenter() {
        return new PjSelectPresenter(this);
    }
    @OnClick({R.id.pj_select_back, R.id.pj_select_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pj_select_back:
                finish();
                break;
            case R.id.pj_select_pay:
               mPresenter.pingjia(jobId,userId);
                break;
        }
    }
    @Override
    public void getUserFinish(List<StudentBean> data) {
        pj_select_num.setText("已完成人数："+data.size());
        adapter.setData(data);
    }
    @Override
    public void refuseOk() {
        t_bottom("修改成功");
        mPresenter.getFinishUser(jobId,userId);
    }
    @Override
    public void pingjiaBack() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    if (!TextUtils.isEmpty(data.getImId())){
                        EMClient.getInstance().groupManager().destroyGroup(data.getImId());
                    }
                }catch (Exception e){}
            }
        }).start();
        Intent in=new Intent();
        in.putExtra("jobid",jobId);
        in.putExtra("sum",adapter.getItemCount());
        in.putExtra("data",data);
        in.setClass(mContext,PjPayActivity.class);
        startActivity(in);
    }
    @Override
    public void error(String msg) {
        t_bottom(msg);
    }
    @Override
    public void refuse(int position) {
        String[]but={"确定","取消"};
        View view= LayoutInflater.from(mContext).inflate(R.layout.view_refuse_layout,null);
        ImageView refuse_close=view.findViewById(R.id.refuse_close);
        refuse_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (refuseDialog!=null){
                    refuseDialog.dismiss();
                }
            }
        });
        final RadioGroup refuse_rg=view.findViewById(R.id.refuse_rg);
        final EditText refuse_et=view.findViewById(R.id.refuse_et);
        final RadioButton refuse_other=view.findViewById(R.id.refuse_other);
        refuse_other.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    refuse_rg.clearCheck();
                }
            }
        });
        refuse_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // -1 is the group being cleared for "other", which must stay checked.
                if (i != -1) refuse_other.setChecked(false);
            }
        });
        refuseDialog= DialogUtils.setDialog(1, view, but, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (i== DialogInterface.BUTTON_POSITIVE){
                    int refuseType=4;
                    String com=refuse_et.getText().toString();
                    if (refuse_other.isChecked()){
                        refuseType=4;
                    }else{
                        switch (refuse_rg.getCheckedRadioButtonId()){
                            case R.id.refuse_one:refuseType=1;break;
                            case R.id.refuse_two:refuseType=2;break;
                            case R.id.refuse_three:refuseType=3;break;
                        }
                    }
                    StudentBean bean=adapter.data.get(position);
                    mPresenter.refuse(bean.getId(),jobId,refuseType,com);
                }
            }
        },mContext);
        refuseDialog.show();
    }
}
