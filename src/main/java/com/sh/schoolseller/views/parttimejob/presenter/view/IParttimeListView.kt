/*
 * Callbacks ParttimeListPresenter uses for list data, errors, messages and xiajia results.
 */
package com.sh.schoolseller.views.parttimejob.presenter.view

import com.sh.schoolseller.model.ParttimeJobListBean

interface IParttimeListView {
    fun sucess(data: ParttimeJobListBean)
    fun error(msg: String)
    fun sucMsg(msg: String)
    fun xiajiaSuc(msg: String)
}
