/*
 * Displays a list of chat messages as rows showing sender, text and time. setData replaces the
 * whole list and refreshes it. Each bind reads one message and formats its send time with the
 * adapter's shared formatter.
 */
package com.sh.schoolseller.views.message.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.sh.schoolseller.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Messages of one group conversation: sender, text and send time.
 */
public class ImAdapter extends RecyclerView.Adapter<ImAdapter.ViewHolder> {

    /**
     * setData copies the given items into this list, so later changes to the caller's list do not
     * show until setData is called again.
     */
    List<EMMessage> datas = new ArrayList<>();
    /**
     * One formatter per adapter, used from onBindViewHolder. Times are shown to the minute in the
     * device's time zone.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_im, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        EMMessage msg = datas.get(position);
        holder.from.setText(msg.getFrom());
        // Any body other than text shows an empty string instead of failing the cast.
        holder.content.setText(msg.getBody() instanceof EMTextMessageBody ? ((EMTextMessageBody) msg.getBody()).getMessage() : "");
        // getMsgTime is epoch milliseconds, wrapped in a Date for the formatter.
        holder.time.setText(format.format(new Date(msg.getMsgTime())));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void setData(List<EMMessage> data) {
        // Clearing first makes this a full replacement. A null argument would throw in addAll
        // after the list had already been emptied.
        datas.clear();
        datas.addAll(data);
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView from, content, time;

        ViewHolder(View view) {
            super(view);
            from = view.findViewById(R.id.im_item_from);
            content = view.findViewById(R.id.im_item_content);
            time = view.findViewById(R.id.im_item_time);
        }
    }
}
