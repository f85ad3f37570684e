/*
 * Shows a bottom popup for choosing what to publish, either a part-time job or a tutor post, and
 * opens the matching editor only after storage and camera permissions are granted. Each choice
 * records its kind in type, starts the AndPermission request and dismisses the popup. The granted
 * callback reads type later to choose between PartTimeJobNewActivity and TutorNewActivity, so type
 * must be set before askPermission runs. A denial shows a toast and opens nothing.
 */
package com.sh.schoolseller.views.main

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView

import com.sh.schoolseller.R
import com.sh.schoolseller.views.parttimejob.PartTimeJobNewActivity
import com.sh.schoolseller.views.tutor.TutorNewActivity
import com.yanzhenjie.permission.Action
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.runtime.Permission

import model.sh.com.libmodel.utils.toast.ToastUtil

class PublishPopWindow(val mContext: Activity) : PopupWindow(mContext) {
    /**
     * A value of 1 selects the part-time job editor, and any other value selects the tutor editor.
     */
    var type = 1

    init {
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun showWindow(ancor: View) {
        val view = LayoutInflater.from(mContext).inflate(R.layout.dialog_mian_select, null)
        contentView = view
        // The width is the display width minus 20 pixels, and the height is a fixed 400 pixels
        // that is not scaled by density.
        width = mContext.windowManager.defaultDisplay.width - 20
        height = 400
        val parttimejob = view.findViewById<TextView>(R.id.select_parttimejob)
        val tutor = view.findViewById<TextView>(R.id.select_tutor)
        val close = view.findViewById<View>(R.id.main_select_img)
        parttimejob.setOnClickListener {
            type = 1
            askPermission()
            this.dismiss()
        }
        tutor.setOnClickListener {
            type = 2
            askPermission()
            this.dismiss()
        }
        close.setOnClickListener { this.dismiss() }
        isOutsideTouchable = true
        isFocusable = true
        // With Gravity.BOTTOM, the y offset lifts the popup by the anchor's height, so a 56px
        // anchor places it 56px above the bottom edge.
        showAtLocation(ancor, Gravity.BOTTOM, 0, ancor.height)
    }

    fun askPermission() {
        AndPermission.with(mContext)
                .runtime()
                .permission(Permission.Group.STORAGE, Permission.Group.CAMERA)
                .onGranted { permissions -> // 这条权限申请被用户同意了。
                    if (type == 1) {
                        val intent = Intent()
                        intent.setClass(mContext, PartTimeJobNewActivity::class.java)
                        mContext.startActivity(intent)
                    } else {
                        val intent = Intent()
                        intent.setClass(mContext, TutorNewActivity::class.java)
                        mContext.startActivity(intent)
                    }
                }
                .onDenied { permissions ->
                    // 这条权限申请被用户拒绝了。
                    ToastUtil.t_bottom("您没有授权", mContext)
                }
                .start()
    }
}
