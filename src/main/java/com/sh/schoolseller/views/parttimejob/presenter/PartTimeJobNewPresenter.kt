/*
 * Posts a new job: form fields and image file paths go together through NetUtil.uploadImgs, and
 * the result reaches the IParttimeJobNewView as submitSuc or submitFail.
 */
package com.sh.schoolseller.views.parttimejob.presenter

import com.sh.schoolseller.views.parttimejob.presenter.view.IParttimeJobNewView

import model.sh.com.libmodel.bean.BaseBean
import model.sh.com.libmodel.http.NetUtil
import model.sh.com.libmodel.http.entity.KeyString
import model.sh.com.libmodel.ui.inteface.BasePresenter
import model.sh.com.libmodel.utils.GsonUtils

class PartTimeJobNewPresenter(v: IParttimeJobNewView) : BasePresenter<IParttimeJobNewView>(v) {
    fun submit(param: HashMap<String, Any>, files: List<String>) {
        NetUtil.uploadImgs(
                KeyString.getInterAddr("/api/adminjob/fabu"),
                param,
                files, object : NetUtil.RequestCallBack {
            // Only a reply with rescode 0 counts as a successful submit; any other passes the
            // server's errmsg to submitFail.
            override fun onSuccess(statusCode: Int, json: String) {
                val data = GsonUtils.fromJsonToObject(json, BaseBean::class.java)
                if (data.rescode == 0) mvpView.submitSuc() else mvpView.submitFail("" + data.errmsg)
            }

            override fun onFailure(statusCode: Int, errormsg: String) {
                mvpView.submitFail(errormsg)
            }

        })
    }
}
