/*
 * Loads one job's details by id: the id is posted as the only parameter, the reply is parsed into
 * PartTimeJobDataBean, and its data payload goes to the IParttimeJobDetail view.
 */
package com.sh.schoolseller.views.parttimejob.presenter

import com.sh.schoolseller.model.PartTimeJobDataBean
import com.sh.schoolseller.views.parttimejob.presenter.view.IParttimeJobDetail

import model.sh.com.libmodel.http.NetUtil
import model.sh.com.libmodel.http.entity.KeyString
import model.sh.com.libmodel.ui.inteface.BasePresenter
import model.sh.com.libmodel.utils.GsonUtils

class ParttimeJobDetailPresenter(v: IParttimeJobDetail) : BasePresenter<IParttimeJobDetail>(v) {
    fun getPartTimeJobDetail(id: Int) {
        val param = HashMap<String, Any>()
        param.put("id", id)
        NetUtil.request(NetUtil.RequestMethod.POST, KeyString.getInterAddr("/api/adminjob/info"), param, object : NetUtil.RequestCallBack {
            override fun onSuccess(statusCode: Int, json: String?) {
                val data = GsonUtils.fromJsonToObject(json, PartTimeJobDataBean::class.java)

                // A nonzero rescode passes the server's errmsg to loadFail, as onFailure does
                // with the network error.
                if (data.rescode == 0) {
                    mvpView.loadSuc(data.data)
                } else {
                    mvpView.loadFail(data.errmsg)
                }
            }

            override fun onFailure(statusCode: Int, errorMsg: String?) {
                mvpView.loadFail(errorMsg)

            }

        })
    }
}
