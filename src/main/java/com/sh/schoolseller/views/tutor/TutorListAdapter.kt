/*
 * Shows part-time job entries in a RecyclerView, each row holding a name, status label, address,
 * creation time, counts and action controls. setData replaces the held list and forces a full
 * rebind. onBindViewHolder then resets each recycled row's listeners, button bar and update label
 * before filling it according to the item's status. Only status 2 rows show the button bar and
 * wire the jiasu, xiajia and baoMing callbacks, while tapping any row calls chakan. Every callback
 * goes through the nullable listener, so with no listener taps do nothing.
 */
package com.sh.schoolseller.views.tutor

import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.sh.schoolseller.R
import com.sh.schoolseller.model.PartTimeJobBean
import com.sh.schoolseller.utils.DateUtils
import java.util.Date

/**
 * [RecyclerView.Adapter] that displays [PartTimeJobBean] items and makes calls to the
 * specified [TutorListFragment.OnListFragmentInteractionListener].
 */
class TutorListAdapter(private val mListener: TutorListFragment.OnListFragmentInteractionListener?)
    : RecyclerView.Adapter<TutorListAdapter.ViewHolder>() {

    /**
     * Owned by the adapter. setData copies elements in, so later changes to the caller's list do
     * not show until setData is called again.
     */
    private val mValues: MutableList<PartTimeJobBean> = mutableListOf()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_parttime_list, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mValues[position]
        holder.title.text = item.name

        // Clears listeners left by an earlier status 2 item bound to this recycled holder, so
        // those buttons cannot act on a different item.
        holder.jiasu.setOnClickListener(null)
        holder.xiajia.setOnClickListener(null)
        holder.baoming.setOnClickListener(null)
        // Set on every bind so the closure captures the current item, not the one a recycled
        // holder showed before.
        holder.parttimeListLay.setOnClickListener {
            mListener?.chakan(item)
        }

        // Hidden and emptied by default so statuses outside 2, 5 and 6 also show no action buttons,
        // and no recycled pinned or refreshed label.
        holder.parttime_list_but_line.visibility=View.GONE
        holder.parttimeListUpdate.text = ""

        // Also the label for any status other than 5 or 6, e.g. a status 3 item shows this text
        // with no button bar.
        var status = "进行中"
        when{
            item.status == 2 ->{

                holder.parttime_list_but_line.visibility=View.VISIBLE
                status = "进行中"
                holder.jiasu.setOnClickListener {
                    mListener?.jiasu(item)
                }
                holder.xiajia.setOnClickListener {
                    mListener?.xiajia(item)
                }

                holder.baoming.setOnClickListener {
                    mListener?.baoMing(item)
                }
                // Stays empty when neither time starts with today's date. topTime is checked
                // first, so an item pinned and refreshed today shows only the pinned label.
                var update = ""

                // Mark jobs that were pinned or refreshed today
                if(!TextUtils.isEmpty(item.topTime) && item.topTime.startsWith(DateUtils.format(Date(), "yyyy-MM-dd"))){
                    update = "已置顶"
                }else if(!TextUtils.isEmpty(item.refreshTime) && item.refreshTime.startsWith(DateUtils.format(Date(), "yyyy-MM-dd"))){
                    update = "已刷新"
                }

                // Only status 2 fills this text; other statuses keep the emptied label.
                holder.parttimeListUpdate.text = update

            }
            item.status == 5 ->{
                status = "已下架"
                holder.parttime_list_but_line.visibility=View.GONE

            }
            item.status == 6 ->{
                status = "已完成"
                holder.parttime_list_but_line.visibility=View.GONE

            }
        }
        holder.state.text =status

        holder.addr.text = item.address

        holder.time.text = item.createTime
        // Shows ybmcount over bmcount inside brackets, e.g. 3 and 10 give "【待录用3/10】".
        holder.baoMingNum.text = "【待录用${item.ybmcount}/${item.bmcount}】"
        // Compares the current time, formatted to seconds, with workendtime. Only a result of 1
        // switches the label, and any other result keeps the default.
        if (DateUtils.compare_time(DateUtils.format(Date(),"yyyy-MM-dd HH:mm:ss"),item.workendtime)==1){
            holder.parttime_list_baoming_tv.text = "去评价"
        }else{
            holder.parttime_list_baoming_tv.text = "查看报名"
        }


    }

    override fun getItemCount(): Int = mValues.size
     /**
      * Replaces the whole list and rebinds every row. An empty list clears the view.
      */
     fun setData(data:List<PartTimeJobBean>){
        mValues.clear()
        mValues.addAll(data)
        notifyDataSetChanged()

    }



    /**
     * Looks up each child view once per holder, so binding only sets values and listeners.
     */
    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView){
        val title:TextView
        val state:TextView
        val addr:TextView
        val time:TextView
        val jiasu:ImageView
        val baoming:View
        val xiajia:View
        val baoMingNum:TextView
        val parttimeListLay:RelativeLayout
        val parttimeListUpdate:TextView
        val parttime_list_but_line:LinearLayout
        val parttime_list_baoming_tv:TextView
        init {
            title = mView.findViewById(R.id.parttime_list_title)
            state = mView.findViewById(R.id.parttime_list_state)
            addr = mView.findViewById(R.id.parttime_list_addr_tv)
            time = mView.findViewById(R.id.parttime_list_time_tv)
            jiasu = mView.findViewById(R.id.parttime_list_jiasu)
            baoming = mView.findViewById(R.id.parttime_list_chakan)
            xiajia = mView.findViewById(R.id.parttime_list_xiajia)
            baoMingNum = mView.findViewById(R.id.parttime_list_num)
            parttimeListLay = mView.findViewById(R.id.parttime_list_lay)
            parttimeListUpdate = mView.findViewById(R.id.parttime_list_update)
            parttime_list_but_line = mView.findViewById(R.id.parttime_list_but_line)
            parttime_list_baoming_tv = mView.findViewById(R.id.parttime_list_baoming_tv)

        }

    }

}
