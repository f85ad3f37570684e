/*
 * Presents a bottom sheet that offers QQ and WeChat sharing through the UMeng social SDK.
 * showWindow inflates the layout at the full display width and shows it at the bottom of the
 * anchor's window. Tapping a platform calls share, which builds a web link with a title and a logo
 * thumbnail and hands it to ShareAction. The outcome comes back through shareListener, which shows
 * a short toast for success, failure or cancellation. The platform buttons do not dismiss the
 * sheet, so it stays open after a share starts.
 */
package com.sh.schoolseller.views.base

import android.support.v4.app.FragmentActivity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView

import com.sh.schoolseller.R
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

import model.sh.com.libmodel.utils.toast.ToastUtil

class SharePopWindow(val mContext: FragmentActivity?) : PopupWindow(mContext) {
    fun showWindow(ancor: View) {
        val view = LayoutInflater.from(mContext).inflate(R.layout.dialog_share_select, null)
        contentView = view
        // The !! means a null activity throws here, even though the constructor accepts null; the
        // height below is a fixed 400 pixels and is not scaled by density.
        width = mContext!!.windowManager.defaultDisplay.width
        height = 400
        val qq = view.findViewById<TextView>(R.id.share_qq)
        val wx = view.findViewById<View>(R.id.share_wx)
        val close = view.findViewById<View>(R.id.share_cancel)
        qq.setOnClickListener { share(SHARE_MEDIA.QQ) }
        wx.setOnClickListener { share(SHARE_MEDIA.WEIXIN) }
        close.setOnClickListener { this.dismiss() }
        isOutsideTouchable = true
        isFocusable = true
        showAtLocation(ancor, Gravity.BOTTOM, 0, 0)
    }

    /**
     * onStart does nothing, and each of the other three callbacks only shows a bottom toast with
     * the activity as context.
     */
    private var shareListener: UMShareListener = object : UMShareListener {
        override fun onStart(platform: SHARE_MEDIA) {}

        override fun onResult(platform: SHARE_MEDIA) {
            ToastUtil.t_bottom("分享成功了", mContext)
        }

        override fun onError(platform: SHARE_MEDIA, t: Throwable) {
            ToastUtil.t_bottom("分享失败", mContext)
        }

        override fun onCancel(platform: SHARE_MEDIA) {
            ToastUtil.t_bottom("分享取消了", mContext)
        }
    }

    private fun share(media: SHARE_MEDIA) {
        val url = "http://www.app-host.example/platform-school/publicwx/app/index.html"
        val image = UMImage(mContext, R.drawable.login_bg)
        image.title = "星海校园"
        image.setThumb(UMImage(mContext, R.drawable.login_bg))
        image.description = "你身边学长学姐都在用的兼职平台！"
        val web = UMWeb(url)
        web.title = "星海商家"
        web.description = ""
        web.setThumb(UMImage(mContext, R.drawable.logo))
        // Only the text and the web link are attached, and the chosen platform decides whether QQ
        // or WeChat handles the share.
        ShareAction(mContext).withText("星海校园").withMedia(web).setPlatform(media).setCallback(shareListener).share()
    }
}
