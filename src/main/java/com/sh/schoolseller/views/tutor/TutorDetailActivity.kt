/*
 * Shows one job's details. The id arrives as an intent extra in onCreate, every onResume asks
 * ParttimeJobDetailPresenter to fetch it, and loadSuc fills the layout's views and keeps the bean.
 * The update button forwards that kept bean, serialized in a bundle, to TutorNewActivity, and
 * because the fetch runs in onResume, returning from there reloads the details.
 */
package com.sh.schoolseller.views.tutor

import android.content.Intent
import android.os.Bundle
import android.view.View

import butterknife.OnClick

import com.sh.schoolseller.R
import com.sh.schoolseller.model.PartTimeJobBean
import com.sh.schoolseller.views.parttimejob.presenter.ParttimeJobDetailPresenter
import com.sh.schoolseller.views.parttimejob.presenter.view.IParttimeJobDetail

import kotlinx.android.synthetic.main.activity_parttime_job_detail.*

import model.sh.com.libmodel.ui.MvpBaseActivity

class TutorDetailActivity : MvpBaseActivity<ParttimeJobDetailPresenter>(), IParttimeJobDetail {
    /**
     * Set only in loadSuc; the update click reads it, so it needs a completed load first.
     */
    lateinit var data: PartTimeJobBean
    var id: Int = 0
    override fun createPresenter(): ParttimeJobDetailPresenter {
        return ParttimeJobDetailPresenter(this)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_parttime_job_detail)
        // A missing extra leaves id at 0, which is still sent as the request id.
        this.id = intent.getIntExtra("id", 0)
        setTitle("兼职详情")
    }

    override fun onResume() {
        super.onResume()
        mPresenter.getPartTimeJobDetail(id)
    }

    override fun loadSuc(data: PartTimeJobBean) {
        this.data = data
        job_detail_title.text = data.name
        job_detail_content.text = data.detail
        job_detail_fl.text = data.fuli
        var sex = "不限"
        if (data.sex == "1") {
            sex = "男"
        } else if (data.sex == "2") {
            sex = "女"
        }
        // Example: sex "2" and peoplenum 3 give "女   3人"; any sex value other than "1" or "2"
        // shows 不限.
        job_detail_num.text = sex + "   " + data.peoplenum + "人"
        job_detail_time.text = data.worktime + "  到  " + data.workendtime
        job_detail_addr.text = data.address
        // Only statuses 2, 5 and 6 set a label; any other status leaves job_detail_state with
        // whatever text it had.
        when (data.status) {
            2 -> {
                job_detail_state.text = "进行中"
            }
            6 -> {
                //完成
                job_detail_state.text = "已完成"
            }
            5 -> {
                job_detail_state.text = "已下架"
            }
        }

    }

    override fun loadFail(errorMsg: String?) {
        t_bottom(errorMsg)
    }

    @OnClick(R.id.job_detail_update)
    fun click(v: View) {
        when (v.id) {
            R.id.job_detail_update -> {
                // Nothing to edit until a load has set data.
                if (!this::data.isInitialized) return
                val intent = Intent()
                val bundle = Bundle()
                bundle.putSerializable("data", data)
                intent.putExtras(bundle)
                intent.setClass(mContext, TutorNewActivity::class.java)
                startActivity(intent)
            }
        }
    }

}
