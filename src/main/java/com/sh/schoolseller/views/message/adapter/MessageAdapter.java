/*
 * RecyclerView adapter for reply messages, where each row shows a work-type label, title, message
 * text and a labelled send time. Rows come from an internal list. notifyDataSetChanged(data,
 * isAppend) either replaces or extends that list and then redraws.
 */
package com.sh.schoolseller.views.message.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sh.schoolseller.R;
import com.sh.schoolseller.model.MessageBean;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {

    List<MessageBean.MessageVo> mDatas = new ArrayList<>();

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_msg_huifu, null));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        MessageBean.MessageVo data = mDatas.get(i);
        String title = data.getTitle();
        String info = data.getMessage();
        String time = data.getCreatetime();
        // Worktype 1 gets one label; every other value, including 0 or unknown codes, gets the
        // other.
        if (data.getWorktype() == 1) {
            viewHolder.type.setText("家教");
        } else {
            viewHolder.type.setText("兼职");
        }
        viewHolder.title.setText(title);
        viewHolder.info.setText(info);
        // The creation time is shown exactly as the server string, after a fixed label.
        viewHolder.time.setText("发送时间: " + time);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * With isAppend false the list is cleared first, so a list holding 10 items and passed 5 ends
     * with 5. With isAppend true the same call ends with 15, as when loading a further page.
     */
    public void notifyDataSetChanged(List<MessageBean.MessageVo> data, boolean isAppend) {
        if (!isAppend) {
            mDatas.clear();
        }
        mDatas.addAll(data);
        this.notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView info;
        public TextView time;
        public TextView type;

        public ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.msg_huifu_title);
            info = view.findViewById(R.id.msg_huifu_info);
            time = view.findViewById(R.id.msg_huifu_time);
            type = view.findViewById(R.id.msg_huifu_type);
        }
    }
}
