/*
 * Shows the applicants for one job and lets the user review, reject or group-chat them. onCreate
 * reads the job id, title and peoplenum from the Intent and wires the adapter and listeners.
 * onResume and refuseSun ask JobBaoMingPresenter for the list, and loadSuc fills the adapter and
 * the count label. A rejection goes through a confirm dialog and then mPresenter.refuse. The chat
 * button sends the selected students' IM IDs to joinGroup, and joinSun then opens ChatActivity.
 */
package com.sh.schoolseller.views.baomingdetail

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView

import butterknife.OnClick

import com.sh.schoolseller.R
import com.sh.schoolseller.model.StudentListBean
import com.sh.schoolseller.model.UserInfo
import com.sh.schoolseller.utils.DialogUtils
import com.sh.schoolseller.utils.SystemConfigFactory
import com.sh.schoolseller.views.baomingdetail.adapter.JobBaoMingAdapter
import com.sh.schoolseller.views.baomingdetail.presenter.JobBaoMingPresenter
import com.sh.schoolseller.views.baomingdetail.presenter.view.IJobBaoMingView
import com.sh.schoolseller.views.message.ChatActivity
import com.sh.schoolseller.views.parttimejob.ParttimeJobDetailActivity

import model.sh.com.libmodel.ui.MvpBaseActivity

class JobBaoMingActivity : MvpBaseActivity<JobBaoMingPresenter>(), IJobBaoMingView {


    /**
     * Job id taken from the "id" extra and reused for loading, rejecting, joining and opening the
     * detail screen.
     */
    var id: Int = 0
    var peoplenum: Int = 0
    lateinit var adapter: JobBaoMingAdapter
    lateinit var user: UserInfo
    var jobtitle = ""




    /**
     * Reloads the list so a rejected applicant disappears.
     */
    override fun refuseSun() {
        mPresenter.getBaoMingList(id, user.userid)
    }

    override fun joinSun(imId: String) {
        // With an empty group ID the user gets a toast and no chat opens.
        if (TextUtils.isEmpty(imId)) {
            t_bottom("加入群失败")
            return
        }

        // chatType 2 is passed together with the job title as the chat title.
        startActivity(Intent(mContext, ChatActivity::class.java).putExtra("userId", imId)
                .putExtra("chatType", 2)
                .putExtra("title", jobtitle)
        )
    }

    override fun loadSuc(studentListBean: StudentListBean) {


        adapter.setData(studentListBean.data)
        // Counts every returned entry, whatever its status. For example, 3 students with peoplenum
        // 10 gives "待录取:3/10".
        findViewById<TextView>(R.id.bao_ming_people).text = "待录取:" + studentListBean.data.size + "/" + peoplenum


    }

    override fun error(errorMsg: String) {
        t_bottom(errorMsg)
    }

    override fun createPresenter(): JobBaoMingPresenter {
        return JobBaoMingPresenter(this)

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_job_bao_ming)
        // Requires the "id", "title" and "peoplenum" extras. The !! throws if the Intent has no
        // extras.
        id = intent.extras!!.getInt("id")
        jobtitle = intent.extras!!.getString("title")
        peoplenum = intent.extras!!.getInt("peoplenum")

        // Titles of six characters or fewer are shown whole. "ABCDEFGHIJ" becomes "ABCDEF...".
        findViewById<TextView>(R.id.bao_ming_title).text = if (jobtitle.length <= 6) jobtitle
        else jobtitle.substring(0, 6) + "..."
        // Must be set here because onResume, which runs after onCreate, reads user.userid.
        user = SystemConfigFactory.getInstance(mContext).userInfo

        adapter = JobBaoMingAdapter()
        findViewById<RecyclerView>(R.id.bao_ming_recyclerview).layoutManager = LinearLayoutManager(mContext)
        findViewById<RecyclerView>(R.id.bao_ming_recyclerview).adapter = adapter
        adapter.setBaoMingClick(object : JobBaoMingAdapter.BaoMingClick {
            override fun chakan(position: Int) {
                // Position indexes adapter.datas, the list last given to setData.
                val item = adapter.datas[position]
                val intent = Intent()
                // The whole StudentBean is sent as a Serializable extra.
                intent.putExtra("stu", item)
                intent.setClass(mContext, JianLiActivity::class.java)
                startActivity(intent)

            }


            override fun refuse(position: Int) {
                val buts = arrayOf("确认", "取消")
                val dialog = DialogUtils.setDialog(mContext, 1, "拒绝申请后，该用户将从报名列表中消失", buts, object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {


                        // Only the confirm button triggers a rejection. Any other button just
                        // dismisses.
                        when (which) {
                            DialogInterface.BUTTON_POSITIVE -> {
                                // The item is looked up when the button is clicked, not when the
                                // dialog opens.
                                val item = adapter.datas[position]
                                // Arguments are the applicant's bean id first, then the job id.
                                mPresenter.refuse(item.id, id)
                            }
                        }
                    }

                })
                dialog.show()

            }
        })
        findViewById<CheckBox>(R.id.bao_ming_select).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                // The select-all box passes its new state straight to the adapter.
                adapter.updateCheck(isChecked)
            }

        })
        hidToolBar()

    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the résumé or detail screens refreshes the
        // list.
        mPresenter.getBaoMingList(id, user.userid)
    }

    @OnClick(R.id.bao_ming_back, R.id.bao_ming_sub_title, R.id.bao_ming_title, R.id.bao_ming_im)
    fun click(v: View) {
        // One Intent carrying the job id is built for every branch, but only the detail branches
        // use it.
        val intent = Intent()
        intent.putExtra("id", id)
        when (v.id) {
            R.id.bao_ming_back -> {
                finish()
            }
            R.id.bao_ming_title -> {
                intent.setClass(mContext, ParttimeJobDetailActivity::class.java)
                startActivity(intent)
            }
            R.id.bao_ming_sub_title -> {
                intent.setClass(mContext, ParttimeJobDetailActivity::class.java)
                startActivity(intent)

            }
            R.id.bao_ming_im -> {
                // Builds a comma-separated list with a trailing comma. Selected IDs "a" and "b"
                // give "a,b,".
                var ids = ""
                val imId = SystemConfigFactory.getInstance(mContext).imId
                for (item in adapter.datas) {
                    // Unchecked students, or those whose status is not 1, are skipped.
                    if (item.status == 1 && item.isSelect) {
                        ids += item.imUserid + ","
                    }

                }
                // Called even when nothing is selected, in which case ids is an empty string.
                mPresenter.joinGroup(id, ids, imId, user.userid)

            }
        }
    }
}
