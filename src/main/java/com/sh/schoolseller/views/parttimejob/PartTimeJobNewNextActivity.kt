/*
 * The second step of posting a part-time job collects the sex requirement, work address,
 * settlement method, benefits and up to three workplace photos. It merges these with the
 * first-step fields carried in the intent extras and passes the resulting map and photo paths to
 * the presenter's submit. When started with a serialized job under "data", it prefills the form
 * and sends that job's id, so the same screen also serves editing. The three photo slots share one
 * chooser dialog, and type records which slot was clicked so the camera or gallery result reaches
 * the right image view. The presenter replies through submitFail or submitSuc, and both hide the
 * progress shown before submitting.
 */
package com.sh.schoolseller.views.parttimejob

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View

import butterknife.OnClick

import com.sh.schoolseller.R
import com.sh.schoolseller.eventmodel.JobEvent
import com.sh.schoolseller.model.PartTimeJobBean
import com.sh.schoolseller.utils.DialogUtils
import com.sh.schoolseller.utils.SystemConfigFactory
import com.sh.schoolseller.views.map.PositionSelectedActivity
import com.sh.schoolseller.views.parttimejob.presenter.PartTimeJobNewPresenter
import com.sh.schoolseller.views.parttimejob.presenter.view.IParttimeJobNewView

import java.io.File
import java.util.ArrayList
import java.util.HashMap

import kotlinx.android.synthetic.main.activity_part_time_job_new_next.*

import model.sh.com.libmodel.ui.MvpBaseActivity
import model.sh.com.libmodel.utils.ImageUtils
import model.sh.com.libmodel.utils.ProgressUtil

import org.greenrobot.eventbus.EventBus

/**
 * 兼职发布－－兼职详细信息确认
 */

class PartTimeJobNewNextActivity : MvpBaseActivity<PartTimeJobNewPresenter>(),IParttimeJobNewView ,DialogInterface.OnClickListener{
    /**
     * On success, result code 1 and a JobEvent(1) on the default EventBus tell the caller and any
     * subscribers that a job was published before this screen closes.
     */
    override fun submitSuc() {
        ProgressUtil.hide()
        t_bottom("发布成功")
        setResult(1)
        EventBus.getDefault().post(JobEvent(1))
        finish()
    }

    override fun submitFail(errormsg: String) {
        ProgressUtil.hide()
        t_bottom(errormsg)

    }

    override fun createPresenter(): PartTimeJobNewPresenter {
        return PartTimeJobNewPresenter(this)
    }

    /**
     * Time of the last accepted submit tap, used to drop taps that come less than 1000 ms later.
     */
    var clickTime: Long = 0
    /**
     * Stays 0 for a new job and is set from the bean when editing; it is sent as the id parameter.
     */
    var jobId = 0
    /**
     * Photo slot (1 to 3) that the open chooser dialog and its activity result belong to. It is
     * set before the dialog opens and read in updateImg.
     */
    var type = 0
    lateinit var upImageDialog: Dialog
    /**
     * Local paths of the chosen photos. An empty path means the slot has no photo, and that slot
     * is left out of the upload list.
     */
    var img1 = ""
    var img2 = ""
    var img3 = ""
    /**
     * Request code for the map picker. Its result is handled only when the picker returns result
     * code 8.
     */
    val REQUEST_CODE = 10
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_part_time_job_new_next)
        title = "兼职发布"
        val b = intent.extras
        // Only the edit flow passes "data"; for a new job the form keeps its layout defaults.
        if (b.containsKey("data")) {
            val jobData = b.getSerializable("data") as PartTimeJobBean
            initData(jobData)
        }
    }

    private fun initData(jobData: PartTimeJobBean) {
        jobId = jobData.id
        parttimejob_gzdz_et.setText(jobData.address)
        // Sex "1" and "2" check a radio button. Any other value, including "3", leaves the group
        // as the layout sets it.
        if (jobData.sex == "1") {
            job_next_man_rb.isChecked = true
        } else if (jobData.sex == "2") {
            job_next_wman_rb.isChecked = true
        }
        // Settlement codes 51 to 54 match the values the submit branch sends as jsfs, so an edited
        // job's choice is restored. Unknown codes select nothing.
        when (jobData.settlementtype) {
            "51" ->  jb_jsfs_rj_rb.isChecked = true
            "52" ->  jb_jsfs_zj_rb.isChecked = true
            "53" ->  jb_jsfs_yj_rb.isChecked = true
            "54" ->  jb_jsfs_wgj_rb.isChecked = true
        }
    }

    @OnClick(R.id.title_layout_left, R.id.parttimejob_gzhj_one, R.id.parttimejob_gzhj_two, R.id.parttimejob_submit, R.id.parttimejob_gzhj_three,R.id.parttime_addr_img)
    fun onclick(v: View) {
        when (v.id) {
            R.id.title_layout_left -> finish()
            R.id.parttime_addr_img ->{
                val intentMap = Intent()
                intentMap.setClass(mContext, PositionSelectedActivity::class.java)
                startActivityForResult(intentMap, REQUEST_CODE)
            }
            R.id.parttimejob_gzhj_one -> {
                type = 1
                getCameraPermission(R.array.photo_type)
            }
            R.id.parttimejob_gzhj_two -> {
                type = 2
                getCameraPermission(R.array.photo_type)
            }
            R.id.parttimejob_gzhj_three -> {
                type = 3
                getCameraPermission(R.array.photo_type)
            }
            R.id.parttimejob_submit -> {
                // A second tap within one second of the last accepted one is ignored, which keeps
                // a double tap from submitting twice.
                if (System.currentTimeMillis() - clickTime < 1000) return
                clickTime =  System.currentTimeMillis()
                // Stays 2 when no button in the group is checked, because checkedRadioButtonId
                // then matches none of the branches.
                var sex = 2 //1男，2女，3不限
                when (job_next_xb_rg.checkedRadioButtonId) {
                    R.id.job_next_bx_rb ->sex = 3
                    R.id.job_next_man_rb ->sex = 1
                    R.id.job_next_wman_rb ->sex = 2
                }
                val gzdz = parttimejob_gzdz_et.text.toString()
                // The address is the only field validated on this screen.
                if(TextUtils.isEmpty(gzdz)){
                    t_bottom("请输入工作地址")
                    return
                }
                // Stays 0 if no settlement option is checked.
                var jsfs = 0 //51 日结，52 周结，53 月结，54 完工结
                when (jb_jsfs_rg.checkedRadioButtonId) {
                    R.id.jb_jsfs_rj_rb ->jsfs =51
                    R.id.jb_jsfs_zj_rb ->jsfs =52
                    R.id.jb_jsfs_yj_rb ->jsfs =53
                    R.id.jb_jsfs_wgj_rb ->jsfs = 54
                }
               val fls = fuli()
                // The remaining fields are read from this activity's intent extras under job_ keys
                // and forwarded unchanged.
                val b = intent.extras

                val param = HashMap<String, Any>()
                param["sex"] = sex
                param["gzdz"] = gzdz//地点
                param["jsfs"] = jsfs//结算方式
                param["fuli"] = fls//福利
                param["gwlb"] = b.getInt("job_gwlb")//岗位类别
                param.put("gwbt", b.getString("job_gwbt"))
                param.put("gznr", b.getString("job_gznr"))
                param.put("jbxz_type", b.getString("job_jbxz_type"))
                param.put("jbxz", b.getString("job_jbxz"))
                param.put("xqrs", b.getString("job_xqrs"))
                param.put("starttime", b.getString("job_starttime"))
                param.put("endtime", b.getString("job_endtime"))
                param["userid"] = SystemConfigFactory.getInstance(mContext).userInfo.userid
                // jobId is 0 for a new job or the edited job's id.
                param["id"] = jobId
                param["jobtype"] = 1
                // Photos are packed in slot order without gaps: with only slots 1 and 3 filled,
                // the list is [img1, img3].
                var files = ArrayList<String>()
                if(!TextUtils.isEmpty(img1)) files.add(img1)
                if(!TextUtils.isEmpty(img2)) files.add(img2)
                if(!TextUtils.isEmpty(img3)) files.add(img3)
                // The progress indicator stays visible until submitSuc or submitFail hides it.
                ProgressUtil.show(mContext)
                mPresenter.submit(param,files)
            }

        }
    }

    private fun getCameraPermission(res: Int) {
        // A new dialog is built on each call from the given array resource, with this activity as
        // its item click listener.
        upImageDialog = DialogUtils.createDialog(this, res, this)
        upImageDialog.show()
    }

    /**
     * which is the index of the tapped chooser item. Index 0 starts the camera, writing to a fixed
     * file on external storage under request code 5, and index 1 opens a picker for any image type
     * under request code 6.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {//Dialog的 点击监听返回的值
        if (which == 0) {//拍照
            val intent = Intent()
            intent.action = MediaStore.ACTION_IMAGE_CAPTURE
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(File(Environment.getExternalStorageDirectory(), "warnimage.jpg")))
            startActivityForResult(intent, 5)
        } else  if (which == 1) {
            val intent = Intent()
            intent.type = "image/*"
            intent.action = Intent.ACTION_GET_CONTENT
            startActivityForResult(intent, 6)
        } else if (which == 2) {
           val intent = Intent()
        }
    }

    /**
     * Camera results are read back from the same fixed file path, and gallery results are resolved
     * from the returned intent; both then go to updateImg for the current slot. From the map
     * picker, only the address text is put into the work address field.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 5) {
            var photopath = ImageUtils.getCamarePhotopath(Environment.getExternalStorageDirectory().toString() + "/warnimage.jpg")
            photopath = ImageUtils.getCamarePhotopath(photopath)
            updateImg(photopath)
        } else if (resultCode == Activity.RESULT_OK && requestCode == 6) {
            updateImg(ImageUtils.getAlbumPhotoPath(this, data))
        }else if(requestCode == REQUEST_CODE && resultCode == 8){//地图选择返回的地址
            var bundle = data!!.extras
            var detailAddress = bundle.getString("mapAddr")
            var lat = bundle.getDouble("lat")
            var lon = bundle.getDouble("lon")
            parttimejob_gzdz_et.setText(detailAddress)
        }
    }

    /**
     * Decodes the file into the current slot's view and records its path there. A type outside 1
     * to 3 changes nothing.
     */
    private fun updateImg(results: String) {
        try {
            when(type){
                1 ->{
                    parttimejob_gzhj_one.setImageBitmap(BitmapFactory.decodeFile(results))
                    img1 = results
                }
                2 ->{
                    parttimejob_gzhj_two.setImageBitmap(BitmapFactory.decodeFile(results))
                    img2 = results
                }
                3 -> {
                    parttimejob_gzhj_three.setImageBitmap(BitmapFactory.decodeFile(results))
                    img3 = results
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Joins the labels of the checked benefit boxes with commas: checked boxes A and B give "A,B".
     * The trailing comma is trimmed, and no checked box gives an empty string.
     */
    private fun fuli() :String{
        //福利，多个都用逗号隔开
        var fuli = ""
        if(parttimejob_fl_bzs_cb.isChecked){fuli+=parttimejob_fl_bzs_cb.text.toString() + "," }
        if(parttimejob_fl_bzzc_cb.isChecked){fuli+=parttimejob_fl_bzzc_cb.text.toString() + "," }
        if(parttimejob_fl_jtbz_cb.isChecked){fuli+=parttimejob_fl_jtbz_cb.text.toString() + "," }
        if(parttimejob_fl_lpjl_cb.isChecked){fuli+=parttimejob_fl_lpjl_cb.text.toString() + "," }
        if(parttimejob_fl_tc_cb.isChecked){fuli+=parttimejob_fl_tc_cb.text.toString() + "," }
        if(parttimejob_fl_mfpx_cb.isChecked){fuli+=parttimejob_fl_mfpx_cb.text.toString() + "," }
        if(fuli.length>0)fuli = fuli.substring(0,fuli.length-1)
        return fuli
    }
}
