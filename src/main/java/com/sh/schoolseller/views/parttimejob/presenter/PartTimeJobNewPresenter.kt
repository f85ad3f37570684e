/*
 * Posts a new job: form fields and image file paths go together through NetUtil.uploadImgs, and
 * the result reaches the IParttimeJobNewView as submitSuc or submitFail.
 */
package com.sh.schoolseller.views.parttimejob.presenter

import com.sh.schoolseller.views.parttimejob.presenter.view.IParttimeJobNewView

import model.sh.com.libmodel.http.NetUtil
import model.sh.com.libmodel.http.entity.KeyString
import model.sh.com.libmodel.ui.inteface.BasePresenter

class PartTimeJobNewPresenter(v: IParttimeJobNewView) : BasePresenter<IParttimeJobNewView>(v) {
    fun submit(param: HashMap<String, Any>, files: List<String>) {
        NetUtil.uploadImgs(
                KeyString.getInterAddr("/api/adminjob/fabu"),
                param,
                files, object : NetUtil.RequestCallBack {
            // The JSON body and status code are ignored, so every success callback counts as a
            // successful submit.
            override fun onSuccess(statusCode: Int, json: String) {
                mvpView.submitSuc()
            }

            override fun onFailure(statusCode: Int, errormsg: String) {
                mvpView.submitFail(errormsg)
            }

        })
    }
}
