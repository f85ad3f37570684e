/*
 * Shows the signed-in user's posted part-time jobs and turns each row action into navigation, a
 * dialog or a presenter call. setData reads the stored user, attaches a TutorListAdapter that
 * reports row taps through mListener, loads the list and registers with EventBus. The presenter
 * answers through sucess, error, sucMsg and xiajiaSuc, and the last two reset pageNo to 1 and
 * reload. The speed-up dialog stores its row in clickItem before its buttons call updateJob. The
 * status popup and a JobEvent with state 2 both reload with the current type.
 */
package com.sh.schoolseller.views.tutor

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
import com.sh.schoolseller.views.base.SelectPopWindow
import com.sh.schoolseller.views.base.SpacesItemDecoration
import com.sh.schoolseller.views.baomingdetail.JobBaoMingActivity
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
 * 兼职列表的页面，（在兼职模块那边）
 */
class TutorListFragment : BaseFragment<ParttimeListPresenter>(), IParttimeListView {
    /**
     * 初始化控件
     */
    override fun setData() {
        // user is assigned only here, so the counts shown in the speed-up dialog come from the
        // snapshot taken when the view was set up.
        user= SystemConfigFactory.getInstance(_context).userInfo
        userid = SystemConfigFactory.getInstance(_context).userInfo.userid

        noDataView = view.findViewById(R.id.parttime_main_nodata)

        val recyclerView: RecyclerView = view.findViewById(R.id.parttime_list)
        recyclerView.layoutManager = LinearLayoutManager(_context)
        // The adapter must exist before loadData, because sucess calls adapter.setData and an
        // unassigned lateinit adapter would throw.
        adapter= TutorListAdapter(mListener)
        view.findViewById<RecyclerView>(R.id.parttime_list).adapter = adapter
        view.findViewById<RecyclerView>(R.id.parttime_list).addItemDecoration(SpacesItemDecoration(8))
        loadData()
        // Registration follows the first load, and onDestroyView removes it.
        EventBus.getDefault().register(this)
    }

    /**
     * Undoes setData's registration, so a rebuilt view registers afresh and a destroyed fragment
     * is not kept.
     */
    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    lateinit var  user :UserInfo
    lateinit var  adapter :TutorListAdapter//适配器
    /**
     * Every load sends pageSize, pageNo and type. In this class pageNo is only ever set back to 1.
     */
    var pageSize: Int = 20
    var pageNo = 1
    /**
     * type is the status filter, 1 to 4, chosen in mOnClick. It starts at 1, the "all" choice.
     */
    var type = 1

    var userid = ""
    /**
     * This is the fragment's only implementation of OnListFragmentInteractionListener. It is built
     * with the fragment, so it is ready when setData passes it to the adapter.
     */
    private var mListener: OnListFragmentInteractionListener = object : OnListFragmentInteractionListener {

        override fun chakan(item: PartTimeJobBean) {
            val intent =  Intent()
            intent.setClass(_context,TutorDetailActivity::class.java)
            intent.putExtra("id",item.id)
            intent.putExtra("title",item.name)
            startActivity(intent)
        }

        override fun baoMing(item: PartTimeJobBean) {
            //如果当前时间比下架时间大，就不让报名，直接跳转到选人的页面

                if(DateUtils.compare_time(DateUtils.format(Date(),"yyyy-MM-dd HH:mm:ss"),item.workendtime)==1){

                    // Any ybmcount below 1 shows a toast instead of opening the selection screen.
                    if(item.ybmcount<1){
                        //报名人数为0 不让选人
                        t_bottom("您尚未录取人员哦，请下架后重新发布！")
                    }else{

                        val intent = Intent()
                        intent.putExtra("jobid", item.id)
                        // The whole bean goes into the intent, so PjSelectActivity receives the
                        // job itself as well as its id.
                        intent.putExtra("data", item)
                        intent.setClass(_context, PjSelectActivity::class.java)
                        startActivity(intent)
                    }
                }else {

                    // Any compare_time result other than 1 lands here and opens the sign-up list,
                    // with id, title and peoplenum passed in a Bundle.
                    val intent = Intent()
                    var bundle = Bundle()
                    bundle.putInt("id", item.id)
                    bundle.putString("title", item.name)
                    bundle.putInt("peoplenum", item.peoplenum)
                    intent.putExtras(bundle)

                    intent.setClass(_context, JobBaoMingActivity::class.java)
                    startActivity(intent)
                }



        }

        override fun jiasu(item: PartTimeJobBean) {
            // clickItem must be set before the dialog is shown, because the zd and sx
            // confirmations in onclickListener read it.
            clickItem = item
            val jiasu_dialog = LayoutInflater.from(_context).inflate(R.layout.view_jiasu_dialog, null)
            val zd = jiasu_dialog.findViewById<TextView>(R.id.jiasu_dialog_but_zd)
            val sx = jiasu_dialog.findViewById<TextView>(R.id.jiasu_dialog_but_sx)
            val ty = jiasu_dialog.findViewById<TextView>(R.id.jiasu_dialog_but_ty)
            val dialog_zd_num = jiasu_dialog.findViewById<TextView>(R.id.dialog_zd_num)
            val dialog_sx_num = jiasu_dialog.findViewById<TextView>(R.id.dialog_sx_num)
            dialog_zd_num.text = String.format("%d次", user.zdNum)
            dialog_sx_num.text = String.format("%d次", user.sxNum)
            zd.setOnClickListener(onclickListener)
            sx.setOnClickListener(onclickListener)
            ty.setOnClickListener(onclickListener)
            // The dialog's own button listener does nothing. Its actions come from the three
            // TextViews wired to onclickListener above.
            jiasuDialog= DialogUtils.setDialog(-1, jiasu_dialog, arrayOf(""), object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface?, which: Int) {

                }
            }, _context)
            jiasuDialog.show()
        }


        override fun xiajia(item: PartTimeJobBean) {
            var tip="您的兼职信息将被下架，是否确认？"
            //如果当前时间在开始之后  二次提醒
            if(DateUtils.compare_time(DateUtils.format(Date(),"yyyy-MM-dd HH:mm:ss"),item.worktime)==1 && item.ybmcount>0){
                tip="您的兼职已经开始，下架会扣信誉分，是否继续下架？"
            }

            // tipDialog is shared by this prompt and both speed-up confirmations. Each call
            // replaces the reference, so the negative button dismisses the most recently built
            // dialog.
            tipDialog=DialogUtils.setDialog(_context, 1, tip+"", arrayOf("确定", "取消"), object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface?, which: Int) {
                    when (which) {
                        // On success the presenter calls xiajiaSuc, which reloads from page 1.
                        DialogInterface.BUTTON_POSITIVE -> mPresenter.xiajia(item.id,userid)
                        DialogInterface.BUTTON_NEGATIVE -> tipDialog.dismiss()
                    }//下架当前兼职

                }
            })
            tipDialog.show()
        }

    }

    private val onclickListener = View.OnClickListener { v ->
        when (v.id) {
            R.id.jiasu_dialog_but_zd -> {
                tipDialog=DialogUtils.setDialog(_context, 1, "您确定要置顶该兼职信息吗？", arrayOf("确定", "取消"), object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        when (which) {
                            // The pin confirmation passes 2 and the refresh confirmation below
                            // passes 1, both with clickItem.id. Success returns through sucMsg,
                            // which shows the message and reloads page 1.
                            DialogInterface.BUTTON_POSITIVE -> mPresenter.updateJob(clickItem.id, 2,userid)
                            DialogInterface.BUTTON_NEGATIVE -> tipDialog.dismiss()
                        }
                    }
                })
                tipDialog.show()
            }

            R.id.jiasu_dialog_but_sx -> {
                tipDialog=DialogUtils.setDialog(_context, 1, "您确定要刷新该兼职信息吗？", arrayOf("确定", "取消"), object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        when (which) {
                            DialogInterface.BUTTON_POSITIVE -> mPresenter.updateJob(clickItem.id, 1,userid)
                            DialogInterface.BUTTON_NEGATIVE -> tipDialog.dismiss()
                        }
                    }
                })
                tipDialog.show()
            }

            // This button opens TyfwActivity straight away, with no confirmation.
            R.id.jiasu_dialog_but_ty -> {
                val intent = Intent()
                intent.setClass(_context, TyfwActivity::class.java)
                startActivity(intent)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_parttime_list
    }

    override fun createPresenter(): ParttimeListPresenter {
        return ParttimeListPresenter(this)
    }


    /**
     * 继承自IparttitimeListView得重写方法
     *
     * @param data
     */
    override fun sucess(data: ParttimeJobListBean) {
        // An empty result clears the adapter's previous rows and shows the empty-state view.
        if(!data.data.isEmpty()){
            // setData runs in both branches, so the adapter always holds the latest result and
            // only the empty view's visibility differs.
            adapter.setData(data.data)
            noDataView.visibility=View.GONE
        }else{
            adapter.setData(data.data)
            noDataView.visibility=View.VISIBLE
        }
    }

    /**
     * A failure only shows the message and leaves the current rows and empty view as they are.
     */
    override fun error(msg: String) {
        t_bottom(msg)
    }

    override fun sucMsg(msg: String) {
        t_bottom(msg)
        pageNo=1
        loadData()
    }

    override fun xiajiaSuc(msg: String) {
        t_bottom("下架成功")
        pageNo=1
        loadData()
    }

    fun loadData() {
        // The last argument is always 2, whatever the filter or page. Results arrive in sucess,
        // failures in error.
        mPresenter.loadData(userid, pageNo, pageSize, type, 2)
    }

    /**
     * jiasuDialog is assigned only in jiasu. Reading it before any row's speed-up button is tapped
     * would throw.
     */
    lateinit var  jiasuDialog : Dialog//弹框对象
    lateinit var  tipDialog :Dialog

    lateinit var  clickItem :PartTimeJobBean
    lateinit var  noDataView: RelativeLayout


    /**
     * Each method receives the row's bean. setData hands mListener to TutorListAdapter's
     * constructor, so these are the callbacks it is given.
     */
    interface OnListFragmentInteractionListener {
        fun baoMing(item: PartTimeJobBean)//报名或者选人按钮
        fun jiasu(item: PartTimeJobBean)//加速功能
        fun xiajia(item: PartTimeJobBean)//下架
        fun chakan(item :PartTimeJobBean)//查看更多
    }

    @OnClick(R.id.parttime_select)
    fun click(view: View) {
        // parttime_select is the only id bound and the only case handled, so other views do
        // nothing here.
        when (view.id) {
            R.id.parttime_select ->{
                //显示popuwindow  选择兼职的状态
                var selectPopWindow =SelectPopWindow(activity,mOnClick)
                // A new popup is built on each tap and anchored to the parttime_select view. Its
                // choices come back through mOnClick.
                selectPopWindow.showWindow(this@TutorListFragment.view.findViewById<View>(R.id.parttime_select))
            }
        }
    }

    /**
     * An id outside the four leaves type unchanged but still triggers a reload. pageNo is not
     * reset here.
     */
    private val mOnClick = View.OnClickListener { v ->
        when (v.id) {
            R.id.type_quan -> type = 1//全部
            R.id.type_working -> type = 2//进行中
            R.id.type_finish -> type = 3//已完成
            R.id.type_xiajia -> type = 4//已下架
        }
        //刷新数据
        loadData()
    }

    /**
     * MAIN delivery keeps the reload, and with it the adapter update, on the UI thread even when
     * the event is posted from another thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: JobEvent) {
        // Only state 2 causes a reload. Events with any other state are ignored.
        if (event.state == 2) {
            loadData()
        }
    }
}
