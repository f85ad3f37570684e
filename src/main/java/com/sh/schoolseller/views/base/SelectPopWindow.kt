/*
 * Shows a dropdown of four options under an anchor view and passes the tapped option view to the
 * caller's click listener. Each call to showWindow inflates a fresh layout and sets a 120dp width.
 * Each option is wired so the listener runs first and the window then dismisses itself. The
 * listener tells the options apart by the view it receives, for example by its id.
 */
package com.sh.schoolseller.views.base

import android.support.v4.app.FragmentActivity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView

import com.sh.schoolseller.R

import model.sh.com.libmodel.utils.DensityUtil

class SelectPopWindow(val mContext: FragmentActivity?, val mListener: View.OnClickListener) : PopupWindow(mContext) {
    fun showWindow(ancor: View) {
        val view = LayoutInflater.from(mContext).inflate(R.layout.dialog_type_select, null)
        setContentView(view)
        width = DensityUtil.dip2px(mContext, 120f)
        val quan = view.findViewById<TextView>(R.id.type_quan)
        val working = view.findViewById<View>(R.id.type_working)
        val finish = view.findViewById<View>(R.id.type_finish)
        val xiajia = view.findViewById<View>(R.id.type_xiajia)
        quan.setOnClickListener {
            mListener.onClick(quan)
            this.dismiss()
        }
        working.setOnClickListener {
            mListener.onClick(working)
            this.dismiss()
        }
        finish.setOnClickListener {
            mListener.onClick(finish)
            this.dismiss()
        }
        xiajia.setOnClickListener {
            mListener.onClick(xiajia)
            this.dismiss()
        }
        // Allowing outside touches and focus lets a tap elsewhere or the back key close the
        // dropdown.
        isOutsideTouchable = true
        isFocusable = true
        showAsDropDown(ancor)
    }
}
