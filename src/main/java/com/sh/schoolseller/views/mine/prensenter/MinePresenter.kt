/*
 * Requests user data by userid for an IMineView. getUserInfo POSTs to the same user-info endpoint
 * as FwBuyPresenter and forwards the parsed UserInfoBean's data to getUserSuc. getUserSubByUserId
 * sends the same one-key body to a separate endpoint.
 */
package com.sh.schoolseller.views.mine.prensenter

import com.sh.schoolseller.model.UserInfoBean
import com.sh.schoolseller.views.mine.prensenter.view.IMineView
import model.sh.com.libmodel.http.NetUtil
import model.sh.com.libmodel.http.entity.KeyString
import model.sh.com.libmodel.ui.inteface.BasePresenter
import model.sh.com.libmodel.utils.GsonUtils

class MinePresenter(v: IMineView?) : BasePresenter<IMineView>(v) {

    fun getUserSubByUserId(userid:String){
        val map=HashMap<String,Any>()
        map["userid"] = userid
        NetUtil.request(NetUtil.RequestMethod.POST,KeyString.getInterAddr("/api/bususersub/getusersubbyuserid"),map,
            object : NetUtil.RequestCallBack{
                override fun onSuccess(statusCode: Int, json: String?) {
                }

                override fun onFailure(statusCode: Int, errorMsg: String?) {

                }
            })
    }



    fun getUserInfo(userid:String){
        val map=HashMap<String,Any>()
        // The body holds only the userid key, the same as the other request in this class.
        map["userid"] = userid
        NetUtil.request(NetUtil.RequestMethod.POST,KeyString.getInterAddr("/api/bususer/info"),map,
            object : NetUtil.RequestCallBack{
                override fun onSuccess(statusCode: Int, json: String?) {
                    val user=GsonUtils.fromJsonToObject(json, UserInfoBean::class.java)
                    // rescode is not checked, so getUserSuc receives data from any reply that
                    // parses, and that data may be null.
                    mvpView.getUserSuc(user.data)
                }

                override fun onFailure(statusCode: Int, errorMsg: String?) {
                }
            })
    }

}
