/*
 * Lists the signed-in user's credit score changes with reason, signed amount and time. onCreate
 * sets up a recycler with the inline adapter and asks the presenter for the list. The presenter
 * reports back through loadSuc, which replaces the backing list and refreshes the adapter. The
 * datas list is the only data store, and both the adapter and loadSuc use it.
 */
package com.sh.schoolseller.views.mine;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sh.schoolseller.R;
import com.sh.schoolseller.model.CreditListBean;
import com.sh.schoolseller.utils.SystemConfigFactory;
import com.sh.schoolseller.views.mine.prensenter.CreditListPresenter;
import com.sh.schoolseller.views.mine.prensenter.view.ICreditListView;

import java.util.ArrayList;
import java.util.List;

import model.sh.com.libmodel.ui.MvpBaseActivity;

/**
 * 信用记录: each change of the credit score with its reason and time.
 */
public class CreditListActivity extends MvpBaseActivity<CreditListPresenter> implements ICreditListView {

    /**
     * This list is shared with the adapter below, so every change to it must be followed by a
     * notifyDataSetChanged call.
     */
    List<CreditListBean.Credit> datas = new ArrayList<>();
    /**
     * The anonymous adapter reads datas directly, so it needs no data-setting method of its own.
     */
    RecyclerView.Adapter<CreditHolder> adapter = new RecyclerView.Adapter<CreditHolder>() {
        @NonNull
        @Override
        public CreditHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CreditHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_credit_list, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull CreditHolder holder, int position) {
            CreditListBean.Credit item = datas.get(position);
            holder.content.setText(item.getContent());
            // Only positive values get an added plus sign. For an int, 5 shows "+5", -3 shows "-3"
            // from its own sign, and 0 shows "0".
            holder.credit.setText(item.getCredit() > 0 ? "+" + item.getCredit() : String.valueOf(item.getCredit()));
            holder.time.setText(item.getCreateTime());
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_list);
        setTitle("信用记录");
        RecyclerView recycler = findViewById(R.id.credit_list_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(mContext));
        recycler.setAdapter(adapter);
        // The request uses the signed-in user's id, and the results arrive later through loadSuc.
        mPresenter.getCreditList(SystemConfigFactory.getInstance(mContext).getUserInfo().getUserid());
    }

    @Override
    public CreditListPresenter createPresenter() {
        // The presenter is given this activity as the view it reports results to.
        return new CreditListPresenter(this);
    }

    @Override
    public void loadSuc(List<CreditListBean.Credit> list) {
        datas.clear();
        // A null list empties the screen instead of throwing.
        if (list != null) datas.addAll(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * The holder is static, so holders keep no reference to the activity.
     */
    static class CreditHolder extends RecyclerView.ViewHolder {
        TextView content, credit, time;

        CreditHolder(View view) {
            super(view);
            content = view.findViewById(R.id.credit_item_content);
            credit = view.findViewById(R.id.credit_item_num);
            time = view.findViewById(R.id.credit_item_time);
        }
    }
}
