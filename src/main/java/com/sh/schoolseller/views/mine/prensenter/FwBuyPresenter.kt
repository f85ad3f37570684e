/*
 * Loads a user's profile for an IFWBuyView: getUserInfo POSTs the userid to the user-info
 * endpoint, parses the reply as UserInfoBean and passes its data to getUserSuc.
 */
package com.sh.schoolseller.views.mine.prensenter

import com.sh.schoolseller.model.UserInfoBean
import com.sh.schoolseller.views.mine.prensenter.view.IFWBuyView
import model.sh.com.libmodel.http.NetUtil
import model.sh.com.libmodel.http.entity.KeyString
import model.sh.com.libmodel.ui.inteface.BasePresenter
import model.sh.com.libmodel.utils.GsonUtils

class FwBuyPresenter(v: IFWBuyView) : BasePresenter<IFWBuyView>(v) {

    fun getUserInfo(userid:String){
        val map=HashMap<String,Any>()
        map["userid"] = userid
        NetUtil.request(NetUtil.RequestMethod.POST,KeyString.getInterAddr("/api/bususer/info"),map,
            object : NetUtil.RequestCallBack{
                override fun onSuccess(statusCode: Int, json: String?) {
                    val user=GsonUtils.fromJsonToObject(json, UserInfoBean::class.java)
                    // rescode is not checked here, so any reply that parses reaches getUserSuc,
                    // and its data field may be null.
                    mvpView.getUserSuc(user.data)
                }

                override fun onFailure(statusCode: Int, errorMsg: String?) {
                }
            })
    }

}
