package com.sh.schoolseller.views.pj;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sh.schoolseller.R;
import com.sh.schoolseller.model.StudentBean;

import java.util.ArrayList;
import java.util.List;

public class PjPayAdapter extends RecyclerView.Adapter<PjPayAdapter.ViewHolder> {
    List<StudentBean> data = new ArrayList<>();
    int starsImgHeight;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_pj_pay, null);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        StudentBean bean = data.get(position);
        viewHolder.adapter_pj_name.setText(bean.getNickname());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView adapter_pj_name;

        public ViewHolder(View itemView) {
            super(itemView);
            adapter_pj_name = itemView.findViewById(R.id.adapter_pj_name);
        }
    }

    public void setData(List<StudentBean> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    OnViewClick onViewClick;

    public OnViewClick getOnViewClick() {
        return onViewClick;
    }

    public void setOnViewClick(OnViewClick onViewClick) {
        this.onViewClick = onViewClick;
    }

    public interface OnViewClick {
        void refuse(int position);
    }
}
