/*
 * Shows part-time job entries in a RecyclerView list, one row per entry. setData replaces the
 * whole list and triggers a full redraw, and onBindViewHolder then fills each recycled row from
 * its entry. The row's status picks its status label, whether the button row shows, and which
 * click handlers are attached. Every click is passed on to the listener given to the constructor,
 * along with the entry that row is showing.
 */
package com.sh.schoolseller.views.parttimejob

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
 * The listener may be null; the safe calls then turn every click into a no-op.
 */
class ParttimeListAdapter(private val mListener: ParttimeListFragment.OnListFragmentInteractionListener?) :
    RecyclerView.Adapter<ParttimeListAdapter.ViewHolder>() {

    /**
     * Owned by the adapter and changed only through setData, so getItemCount and onBindViewHolder
     * always read the same list.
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
        // Only status 2 sets these three listeners again. Clearing them first stops a recycled row
        // from firing for the entry it showed before.
        holder.jiasu.setOnClickListener(null)
        holder.xiajia.setOnClickListener(null)
        holder.baoming.setOnClickListener(null)
        // Set on every bind. The lambda captures this bind's item, so a recycled row always
        // reports the entry it now shows.
        holder.parttimeListLay.setOnClickListener {
            mListener?.chakan(item)
        }
        // The default label stays for any status other than 5 or 6, including values the when
        // below does not match.
        var state = "进行中"
        // The button row starts hidden and the top/refresh label empty, and only status 2 sets
        // them again. A recycled row that last showed status 2 would otherwise keep them.
        holder.parttime_list_but_line.visibility = View.GONE
        holder.parttimeListUpdate.text = ""
        when (item.status) {
            2 -> {
                holder.parttime_list_but_line.visibility = View.VISIBLE
                state = "进行中"
                holder.jiasu.setOnClickListener {
                    mListener?.jiasu(item)
                }
                holder.xiajia.setOnClickListener {
                    mListener?.xiajia(item)
                }
                holder.baoming.setOnClickListener(View.OnClickListener {
                    mListener?.baoMing(item)
                })
                // Mark jobs that were topped or refreshed today
                var update = ""
                // The top stamp is checked before the refresh stamp, so when both start with
                // today's formatted date, the top label wins. The prefix test works only if the
                // stamp strings begin in the same format as DateUtils.DATE_PATTERN.
                if (!TextUtils.isEmpty(item.topTime) && item.topTime.startsWith(
                        DateUtils.format(
                            Date(),
                            DateUtils.DATE_PATTERN
                        )
                    )
                ) {
                    update = "已置顶"
                } else if (!TextUtils.isEmpty(item.refreshTime) && item.refreshTime.startsWith(
                        DateUtils.format(
                            Date(),
                            DateUtils.DATE_PATTERN
                        )
                    )
                ) {
                    update = "已刷新"
                }
                // Filled only in the status-2 branch. If neither stamp is from today, the text
                // stays empty.
                holder.parttimeListUpdate.text = update
            }
            5 -> {
                state = "已下架"
                holder.parttime_list_but_line.visibility = View.GONE
            }
            6 -> {
                state = "已完成"
                holder.parttime_list_but_line.visibility = View.GONE
            }
        }
        holder.state.text = state
        holder.addr.text = item.address
        holder.time.text = item.createTime
        // For example, ybmcount 3 and bmcount 10 give "【待录用3/10】".
        holder.baoMingNum.text = "【待录用" + item.ybmcount + "/" + item.bmcount + "】"
        // The current time is formatted to seconds and compared with item.workendtime. Only a
        // result of 1 switches the label; any other result keeps the default.
        if (DateUtils.compare_time(
                DateUtils.format(
                    Date(),
                    "yyyy-MM-dd HH:mm:ss"
                ), item.workendtime
            ) == 1
        ) {
            holder.parttime_list_baoming_tv.text = "去评价"
        } else {
            holder.parttime_list_baoming_tv.text = "查看报名"
        }
    }

    override fun getItemCount(): Int = mValues.size

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list do not
     * reach it. An empty list clears all rows.
     */
    fun setData(data: List<PartTimeJobBean>) {
        mValues.clear()
        mValues.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Looks up each child view once, when the row is inflated, so binding does no findViewById
     * calls.
     */
    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val title: TextView = mView.findViewById(R.id.parttime_list_title)
        val state: TextView = mView.findViewById(R.id.parttime_list_state)
        val addr: TextView = mView.findViewById(R.id.parttime_list_addr_tv)
        val time: TextView = mView.findViewById(R.id.parttime_list_time_tv)
        val jiasu: ImageView = mView.findViewById(R.id.parttime_list_jiasu)
        val baoming: View = mView.findViewById(R.id.parttime_list_chakan)
        val xiajia: View = mView.findViewById(R.id.parttime_list_xiajia)
        val baoMingNum: TextView = mView.findViewById(R.id.parttime_list_num)
        val parttimeListLay: RelativeLayout = mView.findViewById(R.id.parttime_list_lay)
        val parttimeListUpdate: TextView = mView.findViewById(R.id.parttime_list_update)
        val parttime_list_but_line: LinearLayout = mView.findViewById(R.id.parttime_list_but_line)
        val parttime_list_baoming_tv: TextView = mView.findViewById(R.id.parttime_list_baoming_tv)
    }
}
