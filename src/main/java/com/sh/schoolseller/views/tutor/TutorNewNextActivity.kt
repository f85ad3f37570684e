/*
 * Second step of a tutoring-job posting form. It collects the sex requirement, work address,
 * settlement type, benefits and up to three photos, merges them with the fields passed in the
 * launching intent's extras, and submits everything through the presenter. When the intent carries
 * a serialized job bean under "data", the form is prefilled and that job's id is sent with the
 * submission. A photo button sets `type` before opening a camera-or-album dialog, and updateImg
 * later uses `type` to choose the slot that receives the returned image. The presenter answers
 * through submitSuc or submitFail, and both hide the progress indicator shown just before
 * submitting.
 */
package com.sh.schoolseller.views.tutor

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

class TutorNewNextActivity : MvpBaseActivity<PartTimeJobNewPresenter>(), IParttimeJobNewView, DialogInterface.OnClickListener {

    /**
     * Time of the last accepted submit tap. Submit taps within 1000 ms of it are ignored.
     */
    var clickTime: Long = 0
    /**
     * Stays 0 unless a job bean was passed in. It is sent as "id".
     */
    var jobId: Int = 0
    /**
     * Holds 1 to 3. It must be set before the dialog opens, because the image result is routed by
     * whatever value it holds when onActivityResult runs.
     */
    var type: Int = 0//标记上传的图片类型
    /**
     * A new dialog replaces this one each time a photo button is tapped.
     */
    lateinit var upImageDialog: Dialog
    /**
     * An empty string means the slot has no image, and the submit step leaves it out of the upload
     * list.
     */
    var img1 = ""//临时存放图片
    var img2 = ""//临时存放图片
    var img3 = "" //临时存放图片
    /**
     * Request code for the map picker, kept apart from 5 (camera) and 6 (album) in
     * onActivityResult.
     */
    val REQUEST_CODE = 10

    override fun submitSuc() {
        ProgressUtil.hide()
        t_bottom("发布成功")
        // Gives the launching activity result code 1, then posts JobEvent(2) on the default
        // EventBus before closing.
        setResult(1)
        EventBus.getDefault().post(JobEvent(2))
        finish()
    }

    /**
     * The form stays open with its input intact, so the user can submit again.
     */
    override fun submitFail(errormsg: String) {
        ProgressUtil.hide()
        t_bottom(errormsg)
    }

    override fun createPresenter(): PartTimeJobNewPresenter {
        return PartTimeJobNewPresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_part_time_job_new_next)
        title = "家教发布"
        val b = intent.extras
        // The extras are asserted non-null. Only the "data" key triggers prefilling.
        if (b!!.containsKey("data")) {
            val jobData = b.getSerializable("data") as PartTimeJobBean
            initData(jobData)
        }
    }

    private fun initData(jobData: PartTimeJobBean) {
        jobId = jobData.id
        parttimejob_gzdz_et.setText(jobData.address)
        // Only "1" and "2" select a button. Any other value leaves the sex group as the layout
        // defines it.
        if (jobData.sex == "1") {
            job_next_man_rb.isChecked = true
        } else if (jobData.sex == "2") {
            job_next_wman_rb.isChecked = true
        }
        // Codes 51 to 54 match the values the submit step sends as "jsfs". An unknown code checks
        // nothing.
        when (jobData.settlementtype) {
            "51" -> {
                jb_jsfs_rj_rb.isChecked = true
            }
            "52" -> {
                jb_jsfs_zj_rb.isChecked = true

            }
            "53" -> {
                jb_jsfs_yj_rb.isChecked = true
            }
            "54" -> {
                jb_jsfs_wgj_rb.isChecked = true
            }
        }

    }

    @OnClick(R.id.parttimejob_submit, R.id.parttimejob_gzhj_one, R.id.parttimejob_gzhj_two, R.id.parttimejob_gzhj_three, R.id.parttime_addr_img, R.id.title_layout_left)
    fun onclick(v: View) {
        when (v.id) {
            R.id.title_layout_left -> finish()
            R.id.parttime_addr_img -> {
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
                // Debounce example: a tap at 5000 ms is accepted, and a tap at 5600 ms is dropped
                // because 600 < 1000.
                if (System.currentTimeMillis() - clickTime >= 1000) {
                    clickTime = System.currentTimeMillis()
                    // Stays 2 when no button in the group is checked.
                    var sex = 2
                    when (job_next_xb_rg.checkedRadioButtonId) {
                        R.id.job_next_man_rb -> sex = 1
                        R.id.job_next_wman_rb -> sex = 2
                        R.id.job_next_bx_rb -> sex = 3
                    }
                    val gzdz = parttimejob_gzdz_et.text.toString()
                    // The address is the only field checked here. An empty address stops the
                    // submission before the progress indicator appears.
                    if (TextUtils.isEmpty(gzdz)) {
                        t_bottom("请输入工作地址")
                        return
                    }
                    // Becomes 0 when no settlement option is checked.
                    var jsfs = 0
                    jsfs = when (jb_jsfs_rg.checkedRadioButtonId) {
                        R.id.jb_jsfs_rj_rb -> 51
                        R.id.jb_jsfs_zj_rb -> 52
                        R.id.jb_jsfs_yj_rb -> 53
                        R.id.jb_jsfs_wgj_rb -> 54
                        else -> 0
                    }
                    val fuli = this@TutorNewNextActivity.fuli()
                    // The remaining fields come from the previous step's extras, often under other
                    // keys. For example, "job_gwbt" is sent as "gwbt" and "km_type" as "type".
                    val b = intent.extras
                    val param = HashMap<String, Any>()
                    param["sex"] = sex
                    param["gzdz"] = gzdz
                    param["jsfs"] = jsfs
                    param["fuli"] = fuli
                    param["gwlb"] = b!!.getInt("job_gwlb")
                    param["type"] = b.getInt("km_type")
                    param["gwbt"] = b.getString("job_gwbt")
                    param["gznr"] = b.getString("job_gznr")
                    param["gzyq"] = b.getString("job_gzyq")
                    param["gzbz"] = b.getString("job_gzbz")
                    param["jbxz_type"] = b.getString("job_jbxz_type")
                    param["jbxz"] = b.getString("job_jbxz")
                    param["xqrs"] = b.getString("job_xqrs")
                    param["starttime"] = b.getString("job_starttime")
                    param["endtime"] = b.getString("job_endtime")
                    // The user id is read from the stored user info.
                    param["userid"] = SystemConfigFactory.getInstance(mContext).getUserInfo().userid
                    param["id"] = jobId
                    param["jobtype"] = 2

                    // Filled slots keep their order img1, img2, img3, but gaps close up. If only
                    // slot 3 has an image, the list holds one path.
                    val files = ArrayList<String>()
                    if (!TextUtils.isEmpty(img1)) {
                        files.add(img1)
                    }
                    if (!TextUtils.isEmpty(img2)) {
                        files.add(img2)
                    }
                    if (!TextUtils.isEmpty(img3)) {
                        files.add(img3)
                    }
                    ProgressUtil.show(mContext)
                    mPresenter.submit(param, files)
                }
            }
        }

    }

    private fun getCameraPermission(res: Int) {
        // The dialog lists the photo_type array entries, and this activity receives the tapped
        // index in onClick.
        upImageDialog = DialogUtils.createDialog(this, res, this)
        upImageDialog.show()
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        // Index 0 starts the camera, which writes to the fixed file warnimage.jpg in the external
        // storage root. Index 1 opens an image picker.
        if (which == 0) {
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(File(Environment.getExternalStorageDirectory(), "warnimage.jpg")))
            startActivityForResult(intent, 5)
        } else if (which == 1) {
            val intent = Intent()
            intent.type = "image/*"
            intent.action = Intent.ACTION_GET_CONTENT
            startActivityForResult(intent, 6)
        } else if (which == 2) {
            Intent()
        }
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The camera result is read from the fixed file path, not from the returned intent.
        if (resultCode == Activity.RESULT_OK && requestCode == 5) {
            val path = ImageUtils.getCamarePhotopath(Environment.getExternalStorageDirectory().toString() + "/warnimage.jpg")
            updateImg(ImageUtils.getCamarePhotopath(path))
        } else if (resultCode == Activity.RESULT_OK && requestCode == 6) {
            // The picked image's file path is resolved from the returned intent.
            updateImg(ImageUtils.getAlbumPhotoPath(this@TutorNewNextActivity, data))
        } else if (requestCode == REQUEST_CODE && resultCode == 8) {
            val bundle = data!!.extras!!
            val detailAddress = bundle.getString("mapAddr")
            bundle.getDouble("lat")
            bundle.getDouble("lon")
            parttimejob_gzdz_et.setText(detailAddress)
        }


    }

    /**
     * The bitmap is set before the path is stored. If decoding or display throws, the exception is
     * swallowed and the slot keeps its previous path.
     */
    private fun updateImg(results: String) {
        try {
            when (type) {
                1 -> {
                    parttimejob_gzhj_one.setImageBitmap(BitmapFactory.decodeFile(results))
                    img1 = results
                }
                2 -> {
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
     * Joins the labels of the checked benefit boxes with commas. For example, boxes labelled A and
     * B give "A,B," and then "A,B"; with none checked the result is "".
     */
    private fun fuli(): String {
        var fuli = ""
        if (parttimejob_fl_bzs_cb.isChecked) {
            fuli += parttimejob_fl_bzs_cb.text.toString() + ","
        }
        if (parttimejob_fl_bzzc_cb.isChecked) {
            fuli += parttimejob_fl_bzzc_cb.text.toString() + ","
        }
        if (parttimejob_fl_jtbz_cb.isChecked) {
            fuli += parttimejob_fl_jtbz_cb.text.toString() + ","
        }
        if (parttimejob_fl_lpjl_cb.isChecked) {
            fuli += parttimejob_fl_lpjl_cb.text.toString() + ","
        }
        if (parttimejob_fl_tc_cb.isChecked) {
            fuli += parttimejob_fl_tc_cb.text.toString() + ","
        }
        if (parttimejob_fl_mfpx_cb.isChecked) {
            fuli += parttimejob_fl_mfpx_cb.text.toString() + ","
        }
        // Removes the trailing comma. The guard avoids substring(0, -1) when nothing was checked.
        if (fuli.length > 0) {
            fuli = fuli.substring(0, fuli.length - 1)
        }
        return fuli
    }
}
