/*
 * Shows StudentBean rows with nickname, avatar, gender icon, a RatingBar and a refuse button.
 * setData copies in the list and redraws the rows. onCreateViewHolder measures the rating_select
 * drawable into a shared field, and onBindViewHolder applies that value to each RatingBar's
 * height. Refuse taps go by position to the OnViewClick listener when one is set.
 */
package com.sh.schoolseller.views.pj;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sh.schoolseller.R;
import com.sh.schoolseller.model.StudentBean;

import java.util.ArrayList;
import java.util.List;

import model.sh.com.libmodel.utils.StringUtils;

public class PjSelectAdapter extends RecyclerView.Adapter<PjSelectAdapter.ViewHolder>{

    List<StudentBean> data = new ArrayList<>();
    OnViewClick onViewClick;
    /**
     * Pixel height of the rating_select bitmap, shared by all rows; it stays 0 until a decode
     * succeeds.
     */
    int starsImgHeight;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null parent, the inflater does not apply the layout_ attributes of the row's root
        // view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_pj_select,null);
        try {
            // The bitmap is decoded again for each new holder; a null bitmap makes getHeight
            // throw, which is caught and leaves the previous height in place.
            final Bitmap bmp = BitmapFactory.decodeResource(parent.getContext().getResources(), R.drawable.rating_select);
            starsImgHeight = bmp.getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        StudentBean item = data.get(position);
        holder.adapter_pj_name.setText(item.getNickname());
        if (StringUtils.isNotEmpty(item.getAvatar())) {

            Glide.with(holder.adapter_pj_img.getContext()).load(item.getAvatar()).into(holder.adapter_pj_img);
        } else {
            holder.adapter_pj_img.setImageResource(R.drawable.logo_ro);
        }
        // Gender 1 picks bm_nan; any other value, such as 0, picks bm_nv.
        if (item.getGender() == 1) {
            holder.sex.setImageResource(R.drawable.bm_nan);
        } else {
            holder.sex.setImageResource(R.drawable.bm_nv);
        }
        // The position is fixed at bind time, so a tap reports that index even if rows shift
        // before the next rebind.
        holder.adapter_pj_refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onViewClick != null) {
                    onViewClick.refuse(position);
                }
            }
        });
        // The cast needs the RatingBar's parent to be a RelativeLayout. The height is pinned to
        // the star image height, so it is 0 if no decode has succeeded yet.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.adapter_pj_rb.getLayoutParams();
        lp.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        lp.height = starsImgHeight;
        holder.adapter_pj_rb.setLayoutParams(lp);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Copies into the adapter's own list and redraws the rows.
     */
    public void setData(List<StudentBean> data) {
        // A null argument makes addAll throw after the list has already been cleared, and no
        // redraw is requested.
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public OnViewClick getOnViewClick() {
        return onViewClick;
    }

    public void setOnViewClick(OnViewClick onViewClick) {
        this.onViewClick = onViewClick;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView adapter_pj_refuse;
        TextView adapter_pj_name;
        ImageView sex;
        RatingBar adapter_pj_rb;
        ImageView adapter_pj_img;
        public ViewHolder(View itemView) {
            super(itemView);
            adapter_pj_refuse = itemView.findViewById(R.id.adapter_pj_refuse);
            adapter_pj_name = itemView.findViewById(R.id.adapter_pj_name);
            sex = itemView.findViewById(R.id.adapter_pj_sex);
            adapter_pj_rb = itemView.findViewById(R.id.adapter_pj_rb);
            adapter_pj_img = itemView.findViewById(R.id.adapter_pj_img);
        }
    }

    public interface OnViewClick {
        void refuse(int position);
    }
}
