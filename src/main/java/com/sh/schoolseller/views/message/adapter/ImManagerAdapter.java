/*
 * Grid adapter for a group's students, where each cell shows an avatar, a nickname and a delete
 * icon. The adapter keeps its own list, filled through setDatas. Delete taps are reported by
 * position through the ViewClick callback, and the confirmation and server call are left to
 * whoever registered it. Cells are recycled, with a ViewHolder kept in each view's tag.
 */
package com.sh.schoolseller.views.message.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sh.schoolseller.R;
import com.sh.schoolseller.model.StudentBean;

import java.util.ArrayList;
import java.util.List;

public class ImManagerAdapter extends BaseAdapter {

    ViewClick viewClick;

    /**
     * Owned list: setDatas replaces its contents rather than the reference, and getDatas returns
     * this same live list.
     */
    private List<StudentBean> datas = new ArrayList<>();

    public List<StudentBean> getDatas() {
        return datas;
    }

    public void setDatas(List<StudentBean> datas) {
        // A null list leaves the current students in place but still triggers a redraw.
        if (datas != null) {
            this.datas.clear();
            this.datas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public void setViewClick(ViewClick viewClick) {
        this.viewClick = viewClick;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public StudentBean getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids do not stay with a student across a refresh.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_im_manager, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        StudentBean item = datas.get(position);
        if (item != null) {
            // A null nickname shows a fixed placeholder, while an empty one is shown as it is.
            viewHolder.adapterImManagerName.setText(item.getNickname()==null?"昵称":item.getNickname());
            // With no avatar a reused cell goes back to the default image.
            if (!TextUtils.isEmpty(item.getAvatar()))
                Glide.with(viewHolder.adapterImManagerImg.getContext()).load(item.getAvatar()).into(viewHolder.adapterImManagerImg);
            else
                viewHolder.adapterImManagerImg.setImageResource(R.drawable.logo_ro);
        }
        // The listener is set again on every bind, so a recycled cell reports its current position
        // and not the one it was created for.
        viewHolder.adapterImManagerDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewClick != null) {
                    viewClick.click(position);
                }
            }
        });
        return convertView;
    }

    /**
     * Callback for delete taps, given the cell's index into datas.
     */
    public interface ViewClick {
        void click(int position);
    }

    public class ViewHolder {
        ImageView adapterImManagerImg;
        TextView adapterImManagerName;
        ImageView adapterImManagerDel;

        public ViewHolder(View itemView) {
            adapterImManagerImg = itemView.findViewById(R.id.adapter_im_manager_img);
            adapterImManagerName = itemView.findViewById(R.id.adapter_im_manager_name);
            adapterImManagerDel = itemView.findViewById(R.id.adapter_im_manager_del);
        }
    }
}
