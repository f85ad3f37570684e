/*
 * Collects the fields of a tutoring job post on one form, validates them and passes them in a
 * Bundle to TutorNewNextActivity. When the launching intent carries a serialized PartTimeJobBean
 * under "data", onCreate prefills the form from it through initData, and the bean is forwarded
 * again on submit if its id is positive. The start and end fields are filled only through two
 * CustomDatePicker dialogs. The start picker's callback records each accepted timestamp in
 * statTimeMillis, which the end picker's callback then uses as its lower bound. A result of 1 for
 * request 100 closes this screen as well.
 */
package com.sh.schoolseller.views.tutor

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import butterknife.OnClick

import com.sh.schoolseller.R
import com.sh.schoolseller.model.PartTimeJobBean
import com.sh.schoolseller.utils.datepicker.CustomDatePicker
import com.sh.schoolseller.utils.datepicker.DateFormatUtils

import java.util.Date

import kotlinx.android.synthetic.main.activity_tutor_new.*

import model.sh.com.libmodel.ui.BaseActivity

import android.content.Intent

/**
 * 家教发布首页
 */
class TutorNewActivity : BaseActivity() {
    /**
     * Built in initEndTimerPicker from onCreate, so it is ready before any click reaches onclick.
     */
    lateinit var mEndTimerPicker: CustomDatePicker
    lateinit var mTimerPicker: CustomDatePicker
    /**
     * Written by initData from a prefilled start and by the start picker's callback for an
     * accepted start, and read by the end picker's callback; it stays 0 until either sets it.
     */
    var statTimeMillis: Long = 0
    /**
     * Stays a freshly constructed bean unless the intent supplies one; its id decides whether it
     * is forwarded on submit.
     */
    var data: PartTimeJobBean = PartTimeJobBean()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tutor_new)
        setTitle("家教发布")
        //获取详情
        val bundle = intent.extras
        if (bundle != null && bundle.containsKey("data")) {
            // The cast throws if "data" holds something other than a PartTimeJobBean.
            data = bundle.getSerializable("data") as PartTimeJobBean
            initData(data)
        }
        initTimerPicker()
        initEndTimerPicker()
    }

    /**
     * Sets only title, content, salary amount, head count, start and end times, job category and
     * salary unit; any other field keeps its layout default.
     */
    private fun initData(data: PartTimeJobBean) {
        parttimejob_gwbt_et.setText(data.name)
        parttimejob_gznr_et.setText(data.detail)
        // The string prefix turns the numeric fields into text for setText.
        parttimejob_jbxz_et.setText("" + data.unitPrice)
        parttimejob_xqrs_et.setText("" + data.peoplenum)

        parttimejob_starttime_et.setText(data.worktime)
        parttimejob_endtime_et.setText(data.workendtime)
        // The prefilled start bounds the end picker until another start is accepted.
        statTimeMillis = DateFormatUtils.str2Long(parttimejob_starttime_et.text.toString(), true)

        // Any worktype other than 1 or 2 leaves the category group as the layout set it.
        when (data.worktype) {
            1 -> {
                parttimejob_gwlb_pz_rb.isChecked = true
            }
            2 -> {
                parttimejob_gwlb_cy_rb.isChecked = true
            }

        }

        if (!TextUtils.isEmpty(data.unitName)) {
            // Reads the unit after the first slash, matching the "amount元/unit" string that
            // onclick builds: "50元/天" splits into ["50元", "天"] and checks parttimejob_t_rb; text
            // with no slash leaves the unit group untouched.
            val unitParts = data.unitName.split("/")
            if (unitParts.size > 1) {
                when (unitParts[1]) {
                    "周" -> {
                        parttimejob_z_rb.isChecked = true
                    }
                    "天" -> {
                        parttimejob_t_rb.isChecked = true
                    }
                    "月" -> {
                        parttimejob_y_rb.isChecked = true
                    }
                    "次" -> {
                        parttimejob_c_rb.isChecked = true
                    }
                    "小时" -> {
                        parttimejob_x_rb.isChecked = true
                    }
                }
            }
        }
    }

    /**
     * One handler serves the next button, the back area and both time fields, branching on the
     * view id.
     */
    @OnClick(value = [R.id.new_job_next, R.id.title_layout_left, R.id.parttimejob_endtime_et, R.id.parttimejob_starttime_et])
    fun onclick(v: View) {
        when (v.id) {
            R.id.new_job_next -> {
                // Stays 0 when no category button is checked; otherwise 1 or 2, the same codes
                // initData reads back from worktype.
                var gwlb_type = 0
                when (parttimejob_gwlb_rg.checkedRadioButtonId) {
                    R.id.parttimejob_gwlb_cy_rb -> {
                        gwlb_type = 2
                    }
                    R.id.parttimejob_gwlb_pz_rb -> {
                        gwlb_type = 1
                    }
                }
                // Starts at the same value the yw button gives, so an unchecked subject group
                // submits that value.
                var km_type = 23
                when (parttimejob_km_rg.getCheckedRadioButtonId()) {
                    R.id.parttimejob_km_cy_rb -> {
                        km_type = 28
                    }
                    R.id.parttimejob_km_fd_rb -> {
                        km_type = 29
                    }
                    R.id.parttimejob_km_hx_rb -> {
                        km_type = 26
                    }
                    R.id.parttimejob_km_sw_rb -> {
                        km_type = 21
                    }
                    R.id.parttimejob_km_sx_rb -> {
                        km_type = 25
                    }
                    R.id.parttimejob_km_wk_rb -> {
                        km_type = 27
                    }
                    R.id.parttimejob_km_wl_rb -> {
                        km_type = 24
                    }
                    R.id.parttimejob_km_yw_rb -> {
                        km_type = 23
                    }
                    R.id.parttimejob_km_yy_rb -> {
                        km_type = 22
                    }
                }

                // Validation runs top to bottom and returns at the first empty field, so only one
                // message appears per tap.
                val bt = parttimejob_gwbt_et.text.toString()
                if (TextUtils.isEmpty(bt)) {
                    t_bottom("请输入标题")
                    return
                }
                val gznr = parttimejob_gznr_et.text.toString()
                if (TextUtils.isEmpty(gznr)) {
                    t_bottom("请输入工作内容")
                    return
                }
                val gzyq = parttimejob_gzyq_et.text.toString()
                if (TextUtils.isEmpty(gzyq)) {
                    t_bottom("请输入工作要求")
                    return
                }
                val gzbz = parttimejob_gzbz_et.text.toString()
                if (TextUtils.isEmpty(gzbz)) {
                    t_bottom("请输入工作备注")
                    return
                }
                // Remains empty when no unit button is checked, which still yields a value ending
                // in "元/".
                var jbxz_type = ""
                when (parttimejob_jbxz_rg.checkedRadioButtonId) {
                    R.id.parttimejob_c_rb -> {
                        jbxz_type = parttimejob_c_rb.text.toString()
                    }
                    R.id.parttimejob_t_rb -> {
                        jbxz_type = parttimejob_t_rb.text.toString()
                    }
                    R.id.parttimejob_x_rb -> {
                        jbxz_type = parttimejob_x_rb.text.toString()
                    }
                    R.id.parttimejob_y_rb -> {
                        jbxz_type = parttimejob_y_rb.text.toString()
                    }
                    R.id.parttimejob_z_rb -> {
                        jbxz_type = parttimejob_z_rb.text.toString()
                    }
                }
                val jbxz = parttimejob_jbxz_et.text.toString()
                if (TextUtils.isEmpty(jbxz)) {
                    t_bottom("请输入基本薪资")
                    return
                }
                // The unit text is recomputed as amount plus "元/" plus the checked button's text;
                // with amount "50" and unit text "天" this gives "50元/天".
                jbxz_type = "$jbxz" + "元/" + jbxz_type
                val xqrs = parttimejob_xqrs_et.text.toString()
                if (TextUtils.isEmpty(xqrs)) {
                    t_bottom("请输入需求人数")
                    return
                }
                var starttime = parttimejob_starttime_et.text.toString()
                if (TextUtils.isEmpty(starttime)) {
                    t_bottom("请选择开始时间")
                    return
                }
                // Appends ":00" to whatever text the picker put in the field; the end time gets
                // the same suffix.
                starttime += ":00"
                var endtime = parttimejob_endtime_et.text.toString()
                if (TextUtils.isEmpty(endtime)) {
                    t_bottom("请选择结束时间")
                    return
                }
                endtime += ":00"
                // Keys and values here are what TutorNewNextActivity receives; the time strings
                // carry the appended suffix.
                val b = Bundle()
                //工作类别
                b.putInt("job_gwlb", gwlb_type)
                //科目
                b.putInt("km_type", km_type)
                //工作标题
                b.putString("job_gwbt", bt)
                //工作内容
                b.putString("job_gznr", gznr)
                //工作要求
                b.putString("job_gzyq", gzyq)
                //工作备注
                b.putString("job_gzbz", gzbz)
                //基本薪资类别
                b.putString("job_jbxz_type",jbxz_type)
                //基本薪资
                b.putString("job_jbxz", jbxz)
                //需求人数
                b.putString("job_xqrs", xqrs)
                //开始时间
                b.putString("job_starttime",starttime)
                //结束时间
                b.putString("job_endtime",endtime)

                // A positive id means an existing post is being edited, so the bean travels on
                // with the new values.
                if(data.id>0){
                    b.putSerializable("data",data)
                }


                val intent = Intent()
                intent.putExtras(b)
                intent.setClass(mContext,TutorNewNextActivity::class.java)
                // Request code 100 is matched in onActivityResult.
                startActivityForResult(intent, 100)
            }
            R.id.title_layout_left -> finish()
            R.id.parttimejob_endtime_et -> {
                // With no end time yet, the picker opens at the start time, and that requires a
                // start time to exist; otherwise it reopens at the current end value.
                if (TextUtils.isEmpty(parttimejob_endtime_et.text.toString())) {
                    if (TextUtils.isEmpty(parttimejob_starttime_et.text.toString())) {
                        t_bottom("请先选择开始时间")
                        return
                    }
                    //通过CustomDatePicker控件设置默认的日期
                    mEndTimerPicker.show(
                        parttimejob_starttime_et
                            .text.toString()
                    )
                } else {
                    //通过CustomDatePicker控件设置默认的日期
                    mEndTimerPicker.show(parttimejob_endtime_et.text.toString())
                }
            }

            R.id.parttimejob_starttime_et -> {
                // An empty start field opens the picker at the current time formatted by long2Str;
                // otherwise it reopens at the chosen value.
                if (TextUtils.isEmpty(parttimejob_starttime_et.text.toString())) {
                    //通过CustomDatePicker控件设置默认的日期
                    mTimerPicker.show(
                        DateFormatUtils.long2Str(
                            System.currentTimeMillis(),
                            true
                        )
                    )
                } else {
                    //通过CustomDatePicker控件设置默认的日期
                    mTimerPicker.show(
                        parttimejob_starttime_et
                            .text.toString()
                    )
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 1 for request 100 closes this form; any other result leaves the entered
        // values in place.
        if (requestCode == 100 && resultCode == 1) {
            finish()
        }
    }

    //选择开始时间
    private fun initTimerPicker() {
        // The bounds come from the current time at onCreate and are not refreshed while the screen
        // stays open.
        val beginTime = DateFormatUtils.addDate(
            System.currentTimeMillis(), -3
        )
        val endTime = DateFormatUtils.addDate(
            System.currentTimeMillis(), 100
        )

        mTimerPicker = CustomDatePicker(
            this,
            object : CustomDatePicker.Callback {
                override fun onTimeSelected(timestamp: Long) {
                    // The picker's range starts before now, so a past time can be chosen and is
                    // caught here instead; only an accepted start becomes the end picker's bound.
                    if (timestamp < Date().time) {
                        t_bottom("开始时间不能小于当前时间")
                    } else {
                        statTimeMillis = timestamp
                        parttimejob_starttime_et.setText(DateFormatUtils.long2Str(timestamp, true))
                        // Clears the end time whenever a new start is accepted, forcing the end to
                        // be picked again against the new bound.
                        parttimejob_endtime_et.setText("")
                    }
                }
            }, beginTime, endTime
        )
        // The same four display settings are applied to the end picker.
        mTimerPicker.setCancelable(true)
        mTimerPicker.setCanShowPreciseTime(true)
        mTimerPicker.setScrollLoop(true)
        mTimerPicker.setCanShowAnim(true)
    }

    //选择结束时间
    private fun initEndTimerPicker() {
        // The end picker gets the same bounds as the start picker, so ordering is enforced only in
        // its callback.
        val beginTime = DateFormatUtils.addDate(
            System.currentTimeMillis(), -3
        )
        val endTime = DateFormatUtils.addDate(
            System.currentTimeMillis(), 100
        )
        mEndTimerPicker = CustomDatePicker(
            mContext,
            object : CustomDatePicker.Callback {
                override fun onTimeSelected(timestamp: Long) {
                    // A timestamp equal to the start is rejected too; with statTimeMillis still 0
                    // every pick passes.
                    if (timestamp <= statTimeMillis) {
                        t_bottom("结束时间不能早于开始时间")
                    } else {
                        // Unlike the start picker, this callback does not check the chosen time
                        // against the current time.
                        parttimejob_endtime_et.setText(DateFormatUtils.long2Str(timestamp, true))
                    }
                }
            }, beginTime, endTime
        )
        mEndTimerPicker.setCancelable(true)
        mEndTimerPicker.setCanShowPreciseTime(true)
        mEndTimerPicker.setScrollLoop(true)
        mEndTimerPicker.setCanShowAnim(true)
    }
}
