/*
 * Form screen for creating or editing a part-time job posting. When the launching intent carries a
 * serialized PartTimeJobBean under "data", onCreate fills the form from it. Two date pickers fill
 * the start and end fields, and the end picker's lower bound comes from the start picker. onclick
 * checks each field in turn and passes the values in a Bundle to PartTimeJobNewNextActivity. This
 * screen closes only when that activity returns result code 1 for request 100.
 */
package com.sh.schoolseller.views.parttimejob

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import butterknife.OnClick
import com.sh.schoolseller.R
import com.sh.schoolseller.model.PartTimeJobBean
import com.sh.schoolseller.utils.datepicker.CustomDatePicker
import com.sh.schoolseller.utils.datepicker.DateFormatUtils
import java.util.Date
import model.sh.com.libmodel.ui.BaseActivity
import android.content.Intent
import kotlinx.android.synthetic.main.activity_part_time_job_new.*

class PartTimeJobNewActivity : BaseActivity() {
    lateinit var mTimerPicker: CustomDatePicker
    lateinit var mEndTimerPicker: CustomDatePicker
    // Set by initData from a prefilled start and by the start picker callback to each accepted
    // start. The end picker compares against this value. It stays 0 until either sets it, so
    // before then any end time passes that comparison.
    var statTimeMillis = 0L

    // Stays an empty bean unless an extra supplies one; its id decides at submit whether it is
    // sent on.
    var data: PartTimeJobBean = PartTimeJobBean()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_part_time_job_new)
        setTitle("兼职发布")

        intent?.extras?.let {
            if (it.containsKey("data")) {
                // The cast throws if the "data" extra is not a PartTimeJobBean.
                data = it.getSerializable("data") as PartTimeJobBean
                initData(data)
            }
        }
        initTimerPicker()
        initEndTimerPicker()
    }

    private fun initData(data: PartTimeJobBean) {
        parttimejob_gwbt_et.setText(data.name)
        parttimejob_gznr_et.setText(data.detail)
        // Concatenating with "" turns the numeric fields into text for setText.
        parttimejob_jbxz_et.setText("" + data.unitPrice)
        parttimejob_xqrs_et.setText("" + data.peoplenum)
        parttimejob_starttime_et.text = data.worktime
        parttimejob_endtime_et.text = data.workendtime
        // The prefilled start bounds the end picker until another start is accepted.
        statTimeMillis = DateFormatUtils.str2Long(parttimejob_starttime_et.text.toString(), true)
        // Uses the same 1–4 codes that onclick maps back from the checked button; any other value
        // leaves no button checked.
        when (data.worktype) {
            1 -> parttimejob_gwlb_pz_rb.isChecked = true
            2 -> parttimejob_gwlb_cy_rb.isChecked = true
            3 -> parttimejob_gwlb_bd_rb.isChecked = true
            4 -> parttimejob_gwlb_jn_rb.isChecked = true
        }

        if (!TextUtils.isEmpty(data.unitName)) {
            // unitName uses the price-plus-"/"-plus-unit form built in onclick, e.g. "50元/天"
            // splits into ["50元", "天"]. The literals below must match the radio buttons' texts, or
            // no unit is restored.
            val unitParts = data.unitName.split("/")
            if (unitParts.size > 1) {
                when (unitParts[1]) {
                    "小时" -> parttimejob_x_rb.isChecked = true
                    "天" -> parttimejob_t_rb.isChecked = true
                    "周" -> parttimejob_z_rb.isChecked = true
                    "月" -> parttimejob_y_rb.isChecked = true
                    "次" -> parttimejob_c_rb.isChecked = true
                }
            }
        }
    }


    // One handler serves the submit button, both time fields and the title-bar back button.
    @OnClick(R.id.new_job_next, R.id.parttimejob_starttime_et, R.id.title_layout_left, R.id.parttimejob_endtime_et)
    fun onclick(v: View) {
        when (v.id) {
            R.id.title_layout_left -> finish()
            R.id.parttimejob_starttime_et -> {
                if (TextUtils.isEmpty(parttimejob_starttime_et.text.toString())) {
                    // With no start chosen yet, the picker opens at the current time in the same
                    // string format the field displays.
                    mTimerPicker.show(DateFormatUtils.long2Str(System.currentTimeMillis(), true))
                } else {
                    mTimerPicker.show(parttimejob_starttime_et.text.toString())
                }
            }
            R.id.parttimejob_endtime_et -> {
                if (TextUtils.isEmpty(parttimejob_endtime_et.text.toString())) {
                    // The end time cannot be picked before a start exists; when first opened it
                    // starts from the chosen start time.
                    if (TextUtils.isEmpty(parttimejob_starttime_et.text.toString())) {
                        t_bottom("请先选择开始时间")
                        return
                    }
                    mEndTimerPicker.show(parttimejob_starttime_et.text.toString())
                } else {
                    mEndTimerPicker.show(parttimejob_endtime_et.text.toString())
                }
            }
            R.id.new_job_next -> {
                val gwlb_id = parttimejob_gwlb_rg.checkedRadioButtonId
                // 0 means no category is checked; submission is not blocked for that.
                val gwlb_type: Int = when (gwlb_id) {
                    R.id.parttimejob_gwlb_pz_rb -> 1
                    R.id.parttimejob_gwlb_cy_rb -> 2
                    R.id.parttimejob_gwlb_bd_rb -> 3
                    R.id.parttimejob_gwlb_jn_rb -> 4
                    else -> 0
                }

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

                // Stays empty if no unit is checked, which turns into a value like "50元/" below.
                var jbxz_type: String = ""
                when (parttimejob_jbxz_rg.getCheckedRadioButtonId()) {
                    R.id.parttimejob_x_rb -> jbxz_type = parttimejob_x_rb.text.toString()
                    R.id.parttimejob_t_rb -> jbxz_type = parttimejob_t_rb.text.toString()
                    R.id.parttimejob_z_rb -> jbxz_type = parttimejob_z_rb.text.toString()
                    R.id.parttimejob_y_rb -> jbxz_type = parttimejob_y_rb.text.toString()
                    R.id.parttimejob_c_rb -> jbxz_type = parttimejob_c_rb.text.toString()
                }

                var jbxz = parttimejob_jbxz_et.text.toString()
                if (TextUtils.isEmpty(jbxz)) {
                    t_bottom("请输入基本薪资")
                    return
                }
                // jbxz_type is reused to hold the full pay label, e.g. price "50" with unit "天"
                // gives "50元/天"; the bare price goes separately as job_jbxz.
                jbxz_type = jbxz + "元/" + jbxz_type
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
                // A ":00" seconds field is appended to the displayed text before sending; the end
                // time gets the same treatment.
                starttime += ":00"
                var endtime = parttimejob_endtime_et.text.toString()
                if (TextUtils.isEmpty(endtime)) {
                    t_bottom("请选择结束时间")
                    return
                }
                endtime += ":00"

                val b = Bundle()
                b.putInt("job_gwlb", gwlb_type)
                b.putString("job_gwbt", bt)
                b.putString("job_gznr", gznr)
                b.putString("job_jbxz_type", jbxz_type)
                b.putString("job_jbxz", jbxz)
                b.putString("job_xqrs", xqrs)
                b.putString("job_starttime", starttime)
                b.putString("job_endtime", endtime)
                // The bean is forwarded only when it has a positive id, so the next screen gets it
                // only for an existing record.
                if (data.id > 0) {
                    b.putSerializable("data", data)
                }

                val intent = Intent()
                intent.putExtras(b)
                intent.setClass(mContext, PartTimeJobNewNextActivity::class.java)
                // Request code 100 is the one onActivityResult checks.
                startActivityForResult(intent, 100)
            }
            else -> {
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 1 closes this form too; any other result leaves it open with its
        // values.
        if (requestCode == 100 && resultCode == 1) {
            finish()
        }
    }

    private fun initTimerPicker() {
        // The pick window is offset -3 and +100 from now via addDate; because the window reaches
        // into the past, the callback rejects past times itself.
        val beginTime = DateFormatUtils.addDate(System.currentTimeMillis(), -3)
        val endTime = DateFormatUtils.addDate(System.currentTimeMillis(), 100)

        mTimerPicker = CustomDatePicker(this, object : CustomDatePicker.Callback {
            override fun onTimeSelected(timestamp: Long) {
                // A past time only shows a message; the field and the end's bound keep their
                // previous values.
                if (timestamp < Date().time) {
                    t_bottom("开始时间不能小于当前时间")
                } else {
                    statTimeMillis = timestamp
                    parttimejob_starttime_et.text = DateFormatUtils.long2Str(timestamp, true)
                    // The end field is cleared after every accepted start, so an end chosen for an
                    // earlier start cannot remain.
                    parttimejob_endtime_et.text = ""
                }
            }
        }, beginTime, endTime)

        // 允许点击屏幕或物理返回键关闭
        mTimerPicker.setCancelable(true)

        // 显示时和分
        mTimerPicker.setCanShowPreciseTime(true)
        // 允许循环滚动
        mTimerPicker.setScrollLoop(true)
        // 允许滚动动画
        mTimerPicker.setCanShowAnim(true)
    }

    private fun initEndTimerPicker() {
        // Same window as the start picker; the start ordering is enforced only in the callback.
        val beginTime = DateFormatUtils.addDate(System.currentTimeMillis(), -3)
        val endTime = DateFormatUtils.addDate(System.currentTimeMillis(), 100)

        mEndTimerPicker = CustomDatePicker(mContext, object : CustomDatePicker.Callback {
            override fun onTimeSelected(timestamp: Long) {
                // Equal times are rejected as well, so the end must be strictly after
                // statTimeMillis.
                if (timestamp <= statTimeMillis) {
                    t_bottom("结束时间不能早于开始时间")
                } else
                    parttimejob_endtime_et.text = DateFormatUtils.long2Str(timestamp, true)
            }
        }, beginTime, endTime)

        // 允许点击屏幕或物理返回键关闭
        mEndTimerPicker.setCancelable(true)

        // 显示时和分
        mEndTimerPicker.setCanShowPreciseTime(true)
        // 允许循环滚动
        mEndTimerPicker.setScrollLoop(true)
        // 允许滚动动画
        mEndTimerPicker.setCanShowAnim(true)
    }
}
