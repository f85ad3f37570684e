/*
 * Callbacks ParttimeListPresenter uses for list data, errors, messages and xiajia results.
 */
package com.sh.schoolseller.views.parttimejob.presenter.view

import com.sh.schoolseller.model.ParttimeJobListBean

interface IParttimeListView {
    fun sucess(data: ParttimeJobListBean)
    fun error(s: String)
    fun sucMsg(s: String)
    fun xiajiaSuc(s: String)
}
