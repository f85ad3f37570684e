/*
 * Each row's checkbox mirrors the StudentBean's select flag, so the selection lives in datas
 * rather than in the views and survives recycling; updateCheck sets every flag at once and setData
 * replaces the list wholesale. Taps on chakan and refuse are passed to BaoMingClick with the row's
 * current position.
 */
package com.sh.schoolseller.views.baomingdetail.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sh.schoolseller.R;
import com.sh.schoolseller.model.StudentBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Applicants of a job: each row has a checkbox (chosen for the group chat), the student, a resume and a refuse button.
 */
public class JobBaoMingAdapter extends RecyclerView.Adapter<JobBaoMingAdapter.ViewHolder> {

    public List<StudentBean> datas = new ArrayList<>();
    BaoMingClick baoMingClick;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_job_bao_ming, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final StudentBean item = datas.get(position);
        // Falls back to the nickname when the real name is null or empty.
        holder.name.setText(TextUtils.isEmpty(item.getRealname()) ? item.getNickname() : item.getRealname());
        // gender 1 gives the first label and any other value the second; a null school shows as
        // blank.
        holder.info.setText((item.getGender() == 1 ? "男" : "女") + "  " + (item.getSchool() == null ? "" : item.getSchool()) + "  信誉:" + item.getCredit());
        if (!TextUtils.isEmpty(item.getAvatar())) {
            Glide.with(holder.img.getContext()).load(item.getAvatar()).into(holder.img);
        } else {
            // Cleared so a recycled row does not keep the previous student's avatar.
            holder.img.setImageDrawable(null);
        }
        // Detached before setChecked, otherwise restoring a recycled row would fire the old
        // listener and write into the previous row's StudentBean.
        holder.check.setOnCheckedChangeListener(null);
        holder.check.setChecked(item.isSelect());
        holder.check.setOnCheckedChangeListener((buttonView, isChecked) -> item.setSelect(isChecked));
        holder.chakan.setOnClickListener(v -> {
            // Position is read at tap time, since the bound position may be stale after changes;
            // while an update is pending it is NO_POSITION (-1) and is passed on as is.
            if (baoMingClick != null) baoMingClick.chakan(holder.getAdapterPosition());
        });
        holder.refuse.setOnClickListener(v -> {
            if (baoMingClick != null) baoMingClick.refuse(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Copies into the existing list, so the caller's list is not kept.
     */
    public void setData(List<StudentBean> data) {
        datas.clear();
        datas.addAll(data);
        notifyDataSetChanged();
    }

    /*全选/全不选*/
    public void updateCheck(Boolean check) {
        for (StudentBean item : datas) {
            item.setSelect(check);
        }
        notifyDataSetChanged();
    }

    public void setBaoMingClick(BaoMingClick baoMingClick) {
        this.baoMingClick = baoMingClick;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox check;
        ImageView img;
        TextView name, info, chakan, refuse;

        ViewHolder(View itemView) {
            super(itemView);
            check = itemView.findViewById(R.id.bao_ming_item_check);
            img = itemView.findViewById(R.id.bao_ming_item_img);
            name = itemView.findViewById(R.id.bao_ming_item_name);
            info = itemView.findViewById(R.id.bao_ming_item_info);
            chakan = itemView.findViewById(R.id.bao_ming_item_chakan);
            refuse = itemView.findViewById(R.id.bao_ming_item_refuse);
        }
    }

    public interface BaoMingClick {
        void chakan(int position);

        void refuse(int position);
    }
}
