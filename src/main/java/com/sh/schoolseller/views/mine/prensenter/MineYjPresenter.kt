package com.sh.schoolseller.views.mine.prensenter

import com.sh.schoolseller.views.mine.prensenter.view.IMineYjView
import model.sh.com.libmodel.http.NetUtil
import model.sh.com.libmodel.http.entity.KeyString
import model.sh.com.libmodel.ui.inteface.BasePresenter

class MineYjPresenter(v: IMineYjView?) : BasePresenter<IMineYjView>(v) {

    /**
     * Each entry in files is uploaded with the map fields in one request.
     */
    fun send(map: HashMap<String, Any>,files:List<String>){
        NetUtil.uploadImgs(KeyString.getInterAddr("/api/bususer/yj"),
            map,files,object :NetUtil.RequestCallBack{
                override fun onFailure(statusCode: Int, errorMsg: String) {
                    mvpView.fail(errorMsg)
                }

                // Any reply that arrives counts as success, because the body and rescode are not
                // read.
                override fun onSuccess(statusCode: Int, json: String?) {
                    mvpView.suc()
                }

            })
    }

}
