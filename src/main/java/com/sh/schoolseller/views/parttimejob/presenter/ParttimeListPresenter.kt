/*
 * Drives the job list screen through three POST calls: paged loading, xiajia and updateJob. Each
 * builds a parameter map keyed by the server's field names, sends it with NetUtil.request and
 * reports back through IParttimeListView. Only loadData hands the parsed bean to the view
 * unchecked; the other two first read rescode from a CommonBean.
 */
package com.sh.schoolseller.views.parttimejob.presenter

import com.sh.schoolseller.model.CommonBean
import com.sh.schoolseller.model.ParttimeJobListBean
import com.sh.schoolseller.views.parttimejob.presenter.view.IParttimeListView

import model.sh.com.libmodel.http.NetUtil
import model.sh.com.libmodel.http.entity.KeyString
import model.sh.com.libmodel.ui.inteface.BasePresenter
import model.sh.com.libmodel.utils.GsonUtils

class ParttimeListPresenter(v: IParttimeListView) : BasePresenter<IParttimeListView>(v) {
    fun loadData(userid: String, pageNo: Int, pageSize: Int, type: Int, jobtype: Int) {
        val param = HashMap<String, Any>()
        // Keys are lowercase (pageno, pagesize) even though the arguments are camelCase, and the
        // map keys are what the request carries.
        param["userid"] = userid
        param["pageno"] = pageNo
        param["pagesize"] = pageSize
        param["type"] = type
        param["jobtype"] = jobtype
        NetUtil.request(NetUtil.RequestMethod.POST, KeyString.getInterAddr("/api/adminjob/getadminlist"), param, object : NetUtil.RequestCallBack {
            override fun onFailure(statusCode: Int, errorMsg: String) {
                mvpView.error(errorMsg)
            }

            override fun onSuccess(statusCode: Int, json: String?) {
                // The whole list bean is passed on without a rescode check, so the view must
                // inspect it itself.
                val data = GsonUtils.fromJsonToObject(json, ParttimeJobListBean::class.java)
                mvpView.sucess(data)
            }

        })
    }

    fun xiajia(id: Int, userid: String) {
        val param = HashMap<String, Any>()
        param["userid"] = userid
        param["id"] = id
        NetUtil.request(NetUtil.RequestMethod.POST, KeyString.getInterAddr("/api/adminjob/xiajia"), param, object : NetUtil.RequestCallBack {
            override fun onFailure(statusCode: Int, errorMsg: String) {
                mvpView.error(errorMsg)
            }

            override fun onSuccess(statusCode: Int, json: String?) {
                val data = GsonUtils.fromJsonToObject(json, CommonBean::class.java)
                // On a nonzero rescode the server's errmsg goes to error, as in updateJob.
                if (data.rescode == 0) {
                    mvpView.xiajiaSuc("")
                } else {
                    mvpView.error(data.errmsg)
                }
            }

        })
    }

    fun updateJob(id: Int, type: Int, userid: String) {
        val param = HashMap<String, Any>()
        param["userid"] = userid
        param["id"] = id
        param["type"] = type

        NetUtil.request(NetUtil.RequestMethod.POST, KeyString.getInterAddr("/api/adminjob/updatejob"), param, object : NetUtil.RequestCallBack {
            override fun onFailure(statusCode: Int, errorMsg: String) {
                mvpView.error(errorMsg)
            }

            override fun onSuccess(statusCode: Int, json: String?) {
                val data = GsonUtils.fromJsonToObject(json, CommonBean::class.java)
                if (data.rescode == 0) {
                    // The message depends only on type: type 1 shows 刷新成功 (refresh succeeded), and
                    // any other value, e.g. 2, shows 置顶成功 (pinned to top).
                    if (type == 1) {
                        mvpView.sucMsg("刷新成功")
                    } else {
                        mvpView.sucMsg("置顶成功")
                    }
                } else {
                    mvpView.error(data.errmsg)
                }
            }

        })
    }
}
