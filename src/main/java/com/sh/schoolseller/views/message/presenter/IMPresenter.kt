/*
 * Presenter behind IMView that loads cached chat rows from the local database and posts a
 * group-join request. Results go back through the view callbacks setLocalData and joinSun.
 */
package com.sh.schoolseller.views.message.presenter

import android.content.Context

import com.sh.schoolseller.model.CommonBean
import com.sh.schoolseller.views.message.presenter.view.IMView

import model.sh.com.libmodel.database.DataBaseDAO
import model.sh.com.libmodel.http.NetUtil
import model.sh.com.libmodel.http.entity.KeyString
import model.sh.com.libmodel.ui.inteface.BasePresenter
import model.sh.com.libmodel.utils.GsonUtils

class IMPresenter : BasePresenter<IMView> {

    constructor(v: IMView?) : super(v)


    /**
     * 获取本地聊天
     */
    fun getLoaclData(targetId: String, context: Context) {


        val list = DataBaseDAO(context).select("select * from message where title = ? order by savetime", arrayOf(targetId));

        mvpView.setLocalData(list);

    }


    /**
     * Posts the id under "jobid" and the selected user ids under "users". On success the response
     * is parsed as CommonBean and its data goes to joinSun. On failure nothing is done, so joinSun
     * is not called.
     */
    fun joinGroup(id: Int, select: ArrayList<Int>) {

        val map = HashMap<String, Any>();
        map.put("jobid", id);
        map.put("users", select);


        NetUtil.request(NetUtil.RequestMethod.POST, KeyString.getInterAddr("/api/im/joinGroup"), map, object : NetUtil.RequestCallBack {
            override fun onSuccess(statusCode: Int, json: String?) {

                GsonUtils.fromJsonToObject(json, CommonBean::class.java).let {
                    mvpView.joinSun(it.data);
                }

            }

            override fun onFailure(statusCode: Int, errorMsg: String?) {
            }
        });
    }


}
