/*
 * Submits form fields together with a list of files for an IMineYjView. send hands the caller's
 * map and file list to NetUtil.uploadImgs. It then maps rescode 0 to suc(), and any other code or
 * a transport failure to fail().
 */
package com.sh.schoolseller.views.mine.prensenter

import com.sh.schoolseller.views.mine.prensenter.view.IMineYjView
import model.sh.com.libmodel.bean.BaseBean
import model.sh.com.libmodel.http.NetUtil
import model.sh.com.libmodel.http.entity.KeyString
import model.sh.com.libmodel.ui.inteface.BasePresenter
import model.sh.com.libmodel.utils.GsonUtils

class MineYjPresenter(v: IMineYjView?) : BasePresenter<IMineYjView>(v) {

    fun send(map: HashMap<String, Any>,files:List<String>){
        NetUtil.uploadImgs(KeyString.getInterAddr("/api/bususer/yj"),
            map,files,object :NetUtil.RequestCallBack{
                override fun onFailure(statusCode: Int, errorMsg: String) {
                    mvpView.fail(errorMsg)
                }

                override fun onSuccess(statusCode: Int, json: String?) {
                    val data = GsonUtils.fromJsonToObject(json, BaseBean::class.java)
                    // As in CompanyPresenter, the "" prefix means a null errmsg reaches fail as
                    // the text "null".
                    if (data.rescode == 0) mvpView.suc() else mvpView.fail("" + data.errmsg)
                }

            })
    }

}
