/*
 * Runs a feedback form where the user picks a category from a spinner, types text, attaches up to
 * four photos and submits them through the presenter. A photo-slot click records the slot number
 * in `type` and opens a choice dialog. That dialog calls back into `onClick`, which launches
 * either the camera (request 5) or an image picker (request 6). `onActivityResult` turns the
 * returned picture into a file path, and `updateImg` shows it in the slot that `type` names.
 * Sending gathers the text, the category and every non-empty slot path, and the presenter reports
 * back through `suc` or `fail`.
 */
package com.sh.schoolseller.views.mine

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.View
import android.widget.ArrayAdapter

import butterknife.OnClick

import com.sh.schoolseller.R
import com.sh.schoolseller.utils.DialogUtils
import com.sh.schoolseller.utils.SystemConfigFactory
import com.sh.schoolseller.views.mine.prensenter.MineYjPresenter
import com.sh.schoolseller.views.mine.prensenter.view.IMineYjView

import java.io.File
import java.util.ArrayList
import java.util.HashMap

import kotlinx.android.synthetic.main.activity_mine_yj.*

import model.sh.com.libmodel.ui.MvpBaseActivity
import model.sh.com.libmodel.utils.ImageUtils

/**
 * 反馈意见
 */
class MineYjActivity : MvpBaseActivity<MineYjPresenter>(), IMineYjView, DialogInterface.OnClickListener {

    /**
     * A new dialog is built on every slot click, and the activity is its listener, so each choice
     * arrives in `onClick`.
     */
    lateinit var upImageDialog: Dialog

    /**
     * Holds the photo slot (1–4) waiting for a picture. It is set before the dialog opens and read
     * in `updateImg` after the result returns; 0 matches no slot there.
     */
    var type: Int = 0
    /**
     * Holds the picture paths for slots one to four, where empty means nothing is attached.
     * Picking again for a slot overwrites its path.
     */
    var img1 = ""
    var img2 = ""
    var img3 = ""
    var img4 = ""
    override fun suc() {
        t_bottom("提交成功")
    }

    override fun fail(errorMsg: String) {
        t_bottom(errorMsg)
    }

    override fun createPresenter(): MineYjPresenter {
        return MineYjPresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_yj)

        setTitle("意见反馈")

        val types = resources.getStringArray(R.array.yj_types)

        val spAdapter = ArrayAdapter<String>(mContext, R.layout.simple_spinner_item_ko, types)
        spAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_ko)
        yj_type_sp.adapter = spAdapter
    }

    @OnClick(R.id.yj_photo_one, R.id.yj_photo_two, R.id.yj_photo_three, R.id.yj_photo_four, R.id.yj_send)
    fun click(view: View) {
        when (view.id) {
            R.id.yj_photo_one -> {
                type = 1
                getCameraPermission(R.array.photo_type)
            }

            R.id.yj_photo_two -> {
                type = 2
                getCameraPermission(R.array.photo_type)
            }

            R.id.yj_photo_three -> {
                type = 3
                getCameraPermission(R.array.photo_type)
            }

            R.id.yj_photo_four -> {
                type = 4
                getCameraPermission(R.array.photo_type)
            }

            R.id.yj_send -> {
                val userid = SystemConfigFactory.getInstance(mContext).userInfo.userid
                // This local shadows the `type` field, so the pending photo slot is left
                // untouched. The selected spinner item is put into the request unchanged.
                val type = yj_type_sp.selectedItem
                val content = yj_content_et.text.toString()

                val params = HashMap<String, Any>()
                params["type"] = type
                params["content"] = content
                params["userid"] = userid

                // Only filled slots are added, in slot order. For example, photos in slots 2 and 4
                // only give the list [img2, img4].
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
                if (!TextUtils.isEmpty(img4)) {
                    files.add(img4)
                }

                mPresenter.send(params, files)
            }
        }
    }

    private fun getCameraPermission(res: Int) {
        upImageDialog = DialogUtils.createDialog(this, res, this)
        upImageDialog.show()
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (which) {
            0 -> {
                val intent = Intent("android.media.action.IMAGE_CAPTURE")
                intent.putExtra("output", Uri.fromFile(File(Environment.getExternalStorageDirectory(), "warnimage.jpg")))
                startActivityForResult(intent, 5)
            }
            1 -> {
                val intent = Intent()
                intent.type = "image/*"
                intent.action = Intent.ACTION_GET_CONTENT
                startActivityForResult(intent, 6)
            }
            2 -> {
                val intent = Intent()
            }
        }
    }

    /**
     * Only results that come back OK with request 5 or 6 are handled. A cancelled pick changes no
     * slot and no path.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 5) {
            var path: String = ImageUtils.getCamarePhotopath(Environment.getExternalStorageDirectory().toString() + "/warnimage.jpg")
            path = ImageUtils.getCamarePhotopath(path)
            updateImg(path)
        } else if (resultCode == Activity.RESULT_OK && requestCode == 6) {
            val path = ImageUtils.getAlbumPhotoPath(this, data)
            updateImg(path)
        }
    }

    /**
     * Decodes the file, shows it in the slot chosen by `type`, then stores the path. If anything
     * throws, the exception is swallowed and the slot's earlier path is kept.
     */
    private fun updateImg(path: String) {
        try {
            when (type) {
                1 -> {
                    yj_photo_one.setImageBitmap(BitmapFactory.decodeFile(path))
                    img1 = path
                }
                2 -> {
                    yj_photo_two.setImageBitmap(BitmapFactory.decodeFile(path))
                    img2 = path
                }
                3 -> {
                    yj_photo_three.setImageBitmap(BitmapFactory.decodeFile(path))
                    img3 = path
                }
                4 -> {
                    yj_photo_four.setImageBitmap(BitmapFactory.decodeFile(path))
                    img4 = path
                }
            }
        } catch (e: Exception) {

        }
    }
}
