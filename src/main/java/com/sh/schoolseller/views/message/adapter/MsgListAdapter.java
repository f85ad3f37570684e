/*
 * RecyclerView adapter for a message list whose rows hold avatar, name, content and time views.
 * Binding sets the time text, with a fixed label in front. The backing list is replaced or
 * extended through notifyDataSetChanged(data, isAppend), which then redraws every row.
 */
package com.sh.schoolseller.views.message.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sh.schoolseller.R;
import com.sh.schoolseller.model.MessageBean;

import java.util.ArrayList;
import java.util.List;

public class MsgListAdapter extends RecyclerView.Adapter<MsgListAdapter.ViewHolder> {

    List<MessageBean.MessageVo> mDatas = new ArrayList<>();

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_msg_list, null));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        MessageBean.MessageVo data = mDatas.get(i);
        String title = data.getTitle();
        String info = data.getMessage();
        String time = data.getCreatetime();
        viewHolder.time.setText("发送时间: "+time);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the item id.
        return i;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * isAppend false clears the list first, so a 3-item list given 4 items ends with 4. isAppend
     * true keeps the old items and ends with 7.
     */
    public void notifyDataSetChanged(List<MessageBean.MessageVo> data,boolean isAppend){
        if (!isAppend){
            mDatas.clear();
        }
        mDatas.addAll(data);
        this.notifyDataSetChanged();
    }

    /**
     * Looks up the four row views once per holder, so binding needs no findViewById calls.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView tx;
        public TextView name;
        public TextView content;
        public TextView time;

        public ViewHolder(View view) {
            super(view);
            tx = view.findViewById(R.id.msg_list_tx);
            name = view.findViewById(R.id.msg_list_name);
            content = view.findViewById(R.id.msg_list_content);
            time = view.findViewById(R.id.msg_list_time);
        }
    }
}
