/*
 * Sends company verification data and loads stored company details for a user, turning each server
 * reply into a call on an ICompanyView. Both methods POST through NetUtil.request to a path
 * resolved by KeyString.getInterAddr, parse the JSON with GsonUtils, and treat rescode 0 as
 * success. A nonzero rescode or a transport failure ends in the view's fail method, so both
 * requests share one error path.
 */
package com.sh.schoolseller.views.mine.prensenter

import com.sh.schoolseller.model.CompanyBean
import com.sh.schoolseller.views.mine.prensenter.view.ICompanyView
import model.sh.com.libmodel.bean.BaseBean
import model.sh.com.libmodel.http.NetUtil
import model.sh.com.libmodel.http.entity.KeyString
import model.sh.com.libmodel.ui.inteface.BasePresenter
import model.sh.com.libmodel.utils.GsonUtils

class CompanyPresenter(v: ICompanyView?) : BasePresenter<ICompanyView>(v) {

    /**
     * The caller builds the whole request body; the presenter adds no keys of its own. A success
     * reply carries nothing beyond rescode, so only suc() is called.
     */
    fun  send(map:HashMap<String, Any>){
        NetUtil.request(NetUtil.RequestMethod.POST, KeyString.getInterAddr("/api/bususer/renzheng"),
            map, object: NetUtil.RequestCallBack{
                override fun onSuccess(statusCode: Int, json: String) {
                    val data = GsonUtils.fromJsonToObject(json, BaseBean::class.java)
                    if(data.rescode==0){
                        mvpView.suc()
                    }else{
                        // Prefixing an empty string turns errmsg into text, so a null errmsg
                        // reaches fail as "null".
                        mvpView.fail(""+data.errmsg)
                    }
                }

                override fun onFailure(statusCode: Int, errorMsg: String) {
                    mvpView.fail(errorMsg)
                }

            })
    }


    fun getMsg(userid:String){
        val map= HashMap<String, Any>()
        map["userid"] = userid
        NetUtil.request(NetUtil.RequestMethod.POST, KeyString.getInterAddr("/api/bususer/getcompanymsg"),
            map, object: NetUtil.RequestCallBack{
                override fun onSuccess(statusCode: Int, json: String) {
                    // The reply is parsed as CompanyBean, and only its data part goes to getMsg,
                    // which accepts null.
                    val data = GsonUtils.fromJsonToObject(json, CompanyBean::class.java)
                    if(data.rescode==0){
                        mvpView.getMsg(data.data)
                    }else{
                        mvpView.fail(""+data.errmsg)
                    }
                }

                override fun onFailure(statusCode: Int, errorMsg: String) {
                    mvpView.fail(errorMsg)
                }
            })
    }

}
