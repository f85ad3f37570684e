/*
 * Shows one part-time job's details, fetched by the presenter using the id from the launching
 * intent. The fetch runs in onResume, so the view reloads whenever the screen returns to the
 * front, such as after editing. loadSuc fills the views and keeps the bean, which the update
 * button passes to PartTimeJobNewActivity under "data".
 */
package com.sh.schoolseller.views.parttimejob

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

/**
 * 兼职详情
 */

class ParttimeJobDetailActivity : MvpBaseActivity<ParttimeJobDetailPresenter>(),IParttimeJobDetail {
    override fun loadFail(errorMsg: String?) {
        t_bottom(errorMsg)
    }

    override fun loadSuc(data: PartTimeJobBean) {
        this.data = data
        job_detail_title.text = data.name
        job_detail_content.text = data.detail
        job_detail_fl.text = data.fuli
        // Sex "1" and "2" map to male and female labels, and anything else shows as unrestricted.
        // For example, sex "1" with peoplenum 5 reads 男 then 5人.
        var sex = "不限"
        if(data.sex == "1") sex = "男"
        if(data.sex == "2") sex = "女"
        job_detail_num.text = "$sex   ${data.peoplenum}人"
        job_detail_time.text = "${data.worktime}  到  ${data.workendtime}"
        job_detail_addr.text = data.address
        // Only statuses 2, 5 and 6 have labels. Any other value leaves the state text as it was.
        when(data.status){
            2 ->{
                job_detail_state.text = "进行中"
            }
            5 ->{
                job_detail_state.text = "已下架"
            }
            6 ->{
                job_detail_state.text = "已完成"
            }
        }
    }

    override fun createPresenter(): ParttimeJobDetailPresenter {
      return ParttimeJobDetailPresenter(this)
    }

    /**
     * 0 when the intent carries no id.
     */
    var id = 0
    /**
     * Filled by loadSuc and passed on unchanged to the edit screen.
     */
    lateinit var data :PartTimeJobBean
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_parttime_job_detail)
        id = intent.getIntExtra("id",0)
        title = "兼职详情"
    }

    override fun onResume() {
        super.onResume()
        mPresenter.getPartTimeJobDetail(id)
    }

    @OnClick(R.id.job_detail_update)
    fun click(v :View){
        when(v.id){
            R.id.job_detail_update ->{
                // Nothing to edit until a load has set data.
                if (!this::data.isInitialized) return
                val intent = Intent()
                val bundle = Bundle()
                bundle.putSerializable("data",data)
                intent.putExtras(bundle)
                intent.setClass(mContext,PartTimeJobNewActivity::class.java)
                startActivity(intent)
            }
        }
    }
}
