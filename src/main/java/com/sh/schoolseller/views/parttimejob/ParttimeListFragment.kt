/*
 * Lists the current seller's part-time jobs through ParttimeListPresenter and lets the user act on
 * each one. setData reads the user from the stored config, wires the RecyclerView to a
 * ParttimeListAdapter that reports item actions to mListener, requests the list and registers on
 * EventBus; onDestroyView unregisters. Item actions open confirmation dialogs whose positive
 * buttons call the presenter. The presenter answers through the IParttimeListView callbacks, which
 * show a message and, on success, reload from page 1. A filter popup sets type to a value from 1
 * to 4 before reloading, and a JobEvent with state 1 also triggers a reload.
 */
package com.sh.schoolseller.views.parttimejob

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import butterknife.OnClick

import com.sh.schoolseller.R
import com.sh.schoolseller.eventmodel.JobEvent
import com.sh.schoolseller.model.PartTimeJobBean
import com.sh.schoolseller.model.ParttimeJobListBean
import com.sh.schoolseller.model.UserInfo
import com.sh.schoolseller.utils.DateUtils
import com.sh.schoolseller.utils.DialogUtils
import com.sh.schoolseller.utils.SystemConfigFactory
import com.sh.schoolseller.views.baomingdetail.JobBaoMingActivity
import com.sh.schoolseller.views.base.SelectPopWindow
import com.sh.schoolseller.views.base.SpacesItemDecoration
import com.sh.schoolseller.views.mine.TyfwActivity
import com.sh.schoolseller.views.parttimejob.presenter.ParttimeListPresenter
import com.sh.schoolseller.views.parttimejob.presenter.view.IParttimeListView
import com.sh.schoolseller.views.pj.PjSelectActivity

import java.util.Date

import model.sh.com.libmodel.ui.BaseFragment

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * A fragment showing the seller's part-time jobs, filterable by state.
 */
class ParttimeListFragment : BaseFragment<ParttimeListPresenter>(), IParttimeListView {

    /**
     * Called after a delisting succeeds; the toast text is fixed and msg is ignored. pageNo is
     * reset to 1 before loadData so the reload fetches the first page.
     */
    override fun xiajiaSuc(msg: String) {
        t_bottom("下架成功")
        pageNo=1
        loadData()
    }

    /**
     * Unlike xiajiaSuc, this shows the presenter's message as given, then reloads from page 1 the
     * same way.
     */
    override fun sucMsg(msg: String) {
        t_bottom(msg)
        pageNo=1
        loadData()
    }

    /**
     * A failure only shows the message; the list, pageNo and type stay as they were.
     */
    override fun error(msg: String) {
        t_bottom(msg)
    }

    override fun getLayoutId() = R.layout.fragment_parttime_list

    override fun createPresenter(): ParttimeListPresenter {
        return ParttimeListPresenter(this)
    }

    /**
     * Order matters: userid must be set before loadData because the request sends it, and adapter
     * and noDataView must be assigned before the result reaches sucess, which uses both.
     */
    override fun setData() {
        user = SystemConfigFactory.getInstance(_context).userInfo
        userid = SystemConfigFactory.getInstance(_context).userInfo.userid
        noDataView=view.findViewById(R.id.parttime_main_nodata)
        view.findViewById<RecyclerView>(R.id.parttime_list).layoutManager = LinearLayoutManager(_context)
        // Set the adapter
        adapter= ParttimeListAdapter(mListener)
        view.findViewById<RecyclerView>(R.id.parttime_list).adapter=adapter
        view.findViewById<RecyclerView>(R.id.parttime_list)
            .addItemDecoration(SpacesItemDecoration(8))
        loadData()
        // This registration pairs with the unregister in onDestroyView; EventBus throws if an
        // already registered subscriber registers again, so each setData call needs a matching
        // onDestroyView.
        EventBus.getDefault().register(this@ParttimeListFragment)
    }

    /**
     * Undoes setData's registration, so a rebuilt view registers afresh and a destroyed fragment
     * is not kept.
     */
    override fun onDestroyView() {
        EventBus.getDefault().unregister(this@ParttimeListFragment)
        super.onDestroyView()
    }

    /**
     * pageSize, pageNo and type are sent on every loadData call; type starts at 1, the same value
     * the type_quan option sets.
     */
    var pageSize = 20
    var pageNo = 1
    var type = 1
    lateinit var noDataView: RelativeLayout
    lateinit var adapter: ParttimeListAdapter
    /**
     * tipDialog is reassigned for each confirmation, so each negative-button lambda dismisses the
     * dialog most recently created.
     */
    lateinit var tipDialog: Dialog
    lateinit var jiasuDialog: Dialog
    /**
     * clickItem holds the job whose boost dialog was opened; onclickListener reads it when a top
     * or refresh is confirmed, so jiasu must set it before those buttons can be clicked.
     */
    lateinit var clickItem: PartTimeJobBean
    lateinit var user: UserInfo
    var userid = ""

    /**
     * Maps each popup option to a type code; a click on any other id leaves type unchanged but
     * still reloads.
     */
    private val mOnClick = View.OnClickListener { v ->
        when (v.id) {
            R.id.type_quan -> {
                type = 1
            }
            R.id.type_working -> {
                type = 2
            }
            R.id.type_finish -> {
                type = 3
            }
            R.id.type_xiajia -> {
                type = 4
            }
        }
        loadData()

    }

    /**
     * Sends the user id, paging and current filter; the result arrives in sucess, xiajiaSuc or
     * sucMsg, or in error.
     */
    fun loadData() {
        mPresenter.loadData(userid, pageNo, pageSize, type, 1)
    }

    /**
     * Only parttime_select is bound; the popup is anchored to that TextView, and mOnClick receives
     * the option the user picks.
     */
    @OnClick(R.id.parttime_select)
    fun click(view: View) {
        when (view.id) {
            R.id.parttime_select -> {
                var selectPopWindow = SelectPopWindow(activity, mOnClick)
                selectPopWindow.showWindow(this.view.findViewById<TextView>(R.id.parttime_select))
            }
        }
    }


    private val mListener = object : OnListFragmentInteractionListener {
        override fun jiasu(item: PartTimeJobBean) {
            clickItem = item
            val dialogview = LayoutInflater.from(_context).inflate(R.layout.view_jiasu_dialog, null)
            var zd = dialogview.findViewById<TextView>(R.id.jiasu_dialog_but_zd)
            var sx = dialogview.findViewById<TextView>(R.id.jiasu_dialog_but_sx)
            var ty = dialogview.findViewById<TextView>(R.id.jiasu_dialog_but_ty)
            // Shows the user's remaining top and refresh counts from the UserInfo captured in
            // setData, so the numbers are as of that call; e.g. a zdNum of 3 reads "3次".
            dialogview.findViewById<TextView>(R.id.dialog_zd_num).setText(String.format("%d次", user.zdNum))
            dialogview.findViewById<TextView>(R.id.dialog_sx_num).setText(String.format("%d次", user.sxNum))
            zd.setOnClickListener(onclickListener)
            sx.setOnClickListener(onclickListener)
            ty.setOnClickListener(onclickListener)
            // Actions are handled by the buttons inside the custom view
            jiasuDialog = DialogUtils.setDialog(-1, dialogview, arrayOf(""),
                DialogInterface.OnClickListener { dialog, which ->

                }
                , _context)
            jiasuDialog.show()
        }

        override fun xiajia(item: PartTimeJobBean) {
            var text = "您的兼职信息将被下架，是否确认？"
            // When compare_time returns 1 for the current time against worktime and at least one
            // applicant exists (ybmcount > 0), the stronger warning about losing credit points
            // replaces the plain confirmation.
            if (DateUtils.compare_time(DateUtils.format(Date(), "yyyy-MM-dd HH:mm:ss"), item.worktime) == 1) {
                if (item.ybmcount > 0) {
                    text = "您的兼职已经开始，下架会扣信誉分，是否继续下架？"
                }
            }
            tipDialog = DialogUtils.setDialog(
                _context, 1, "$text", arrayOf("确定", "取消"),
                DialogInterface.OnClickListener { dialog, which ->
                    when (which) {
                        DialogInterface.BUTTON_POSITIVE -> {
                            // The positive button delists through the presenter; success arrives
                            // in xiajiaSuc, which reloads the list.
                            mPresenter.xiajia(item.id, userid)
                        }
                        DialogInterface.BUTTON_NEGATIVE -> {
                            tipDialog.dismiss()
                        }
                    }
                }
            )

            tipDialog.show()
        }

        // Opens the job detail, passing the job's id under "id" and its name under "title".
        override fun chakan(item: PartTimeJobBean) {
            var intent = Intent()
            intent.setClass(_context, ParttimeJobDetailActivity::class.java)
            intent.putExtra("id", item.id)
            intent.putExtra("title", item.name)
            startActivity(intent)
        }

        override fun baoMing(item: PartTimeJobBean) {
            // The same check runs against workendtime. When it returns 1 and nobody has applied,
            // only a toast is shown; with at least one applicant, PjSelectActivity gets the job id
            // and the whole item. Otherwise JobBaoMingActivity gets the id, name and peoplenum in
            // a Bundle.
            if (DateUtils.compare_time(DateUtils.format(Date(), "yyyy-MM-dd HH:mm:ss"), item.workendtime) == 1) {
                if (item.ybmcount < 1) {
                    t_bottom("您尚未录取人员哦，请下架后重新发布！")
                } else {
                    var intent = Intent()
                    intent.putExtra("jobid", item.id)
                    intent.putExtra("data", item)
                    intent.setClass(_context, PjSelectActivity::class.java)
                    startActivity(intent)
                }
            } else {
                var intent = Intent()
                val bundle = Bundle()
                bundle.putInt("id", item.id)
                bundle.putString("title", item.name)
                bundle.putInt("peoplenum", item.peoplenum)
                intent.putExtras(bundle)
                intent.setClass(_context, JobBaoMingActivity::class.java)
                startActivity(intent)
            }
        }
    }

    /**
     * Handles the three buttons of the boost dialog. Top and refresh first ask for confirmation,
     * then call updateJob for clickItem with mode 2 or 1. The third button opens TyfwActivity with
     * no confirmation.
     */
    var onclickListener = View.OnClickListener { v ->
        when (v.id) {
            R.id.jiasu_dialog_but_zd -> {
                tipDialog = DialogUtils.setDialog(
                    _context, 1, "您确定要置顶该兼职信息吗？", arrayOf("确定", "取消"),
                    DialogInterface.OnClickListener { dialog, which ->
                        when (which) {
                            DialogInterface.BUTTON_POSITIVE -> {
                                mPresenter.updateJob(clickItem.id,2,userid)
                            }
                            DialogInterface.BUTTON_NEGATIVE -> {
                                tipDialog.dismiss()
                            }
                        }
                    }
                )
                tipDialog.show()
            }
            R.id.jiasu_dialog_but_sx -> {
                tipDialog = DialogUtils.setDialog(
                    _context, 1, "您确定要刷新该兼职信息吗？", arrayOf("确定", "取消"),
                    DialogInterface.OnClickListener { dialog, which ->
                        when (which) {
                            DialogInterface.BUTTON_POSITIVE -> {
                                mPresenter.updateJob(clickItem.id,1,userid)
                            }
                            DialogInterface.BUTTON_NEGATIVE -> {
                                tipDialog.dismiss()
                            }
                        }
                    }
                )
                tipDialog.show()
            }
            R.id.jiasu_dialog_but_ty -> {
                var intent = Intent()
                intent.setClass(_context, TyfwActivity::class.java)
                startActivity(intent)
            }
        }
    }

    /**
     * Callbacks for the actions offered on each item of the list.
     */
    interface OnListFragmentInteractionListener {
        fun jiasu(item: PartTimeJobBean)
        fun xiajia(item: PartTimeJobBean)
        fun chakan(item: PartTimeJobBean)
        fun baoMing(item: PartTimeJobBean)
    }

    /**
     * ThreadMode.MAIN delivers on the UI thread, so the reload and the adapter update run there.
     * Any other state is ignored, and the reload keeps the current pageNo and type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: JobEvent) {
        if (event.state == 1) {
            loadData()
        }
    }

    /**
     * On an empty result the adapter's previous rows are cleared and the no-data view is shown.
     */
    override fun sucess(data: ParttimeJobListBean) {
        // Both branches replace the adapter's rows with data.data instead of appending them, so
        // each load shows only the latest response.
        if (data.data.isNotEmpty()) {
            adapter.setData(data.data)
            noDataView.visibility = View.GONE
        } else {
            adapter.setData(data.data)
            noDataView.visibility = View.VISIBLE
        }

    }


}
