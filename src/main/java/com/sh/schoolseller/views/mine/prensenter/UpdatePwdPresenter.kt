/*
 * Changes a user's password for an IUpdatePwdView. updatePwd builds a POST body from userid, token
 * and pwd and sends it to the update endpoint. It reports updateSuc on rescode 0 and updateFail
 * with the server's errmsg otherwise; transport failures also go to updateFail.
 */
package com.sh.schoolseller.views.mine.prensenter

import com.sh.schoolseller.views.mine.prensenter.view.IUpdatePwdView
import model.sh.com.libmodel.bean.BaseBean
import model.sh.com.libmodel.http.NetUtil
import model.sh.com.libmodel.http.entity.KeyString
import model.sh.com.libmodel.ui.inteface.BasePresenter
import model.sh.com.libmodel.utils.GsonUtils

class UpdatePwdPresenter(v: IUpdatePwdView?) : BasePresenter<IUpdatePwdView>(v) {

    fun updatePwd(userid:String,token:String,pwd:String){
        // The presenter reads no stored session; the userid and token both come from the caller.
        val map = HashMap<String, Any>()
        map["userid"] = userid
        map["token"] = token
        map["pwd"] = pwd
        NetUtil.request(NetUtil.RequestMethod.POST, KeyString.getInterAddr("/api/bususer/updatepwd"),
            map, object : NetUtil.RequestCallBack {
                override fun onFailure(statusCode: Int, errorMsg: String) {
                    mvpView.updateFail(errorMsg)
                }

                override fun onSuccess(statusCode: Int, json: String) {
                    val bean = GsonUtils.fromJsonToObject(json, BaseBean::class.java)
                    if (bean.rescode == 0) mvpView.updateSuc() else mvpView.updateFail(bean.errmsg)
                }

            })
    }

}
