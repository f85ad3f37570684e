/*
 * Outcome callbacks for submitting a new job through PartTimeJobNewPresenter.
 */
package com.sh.schoolseller.views.parttimejob.presenter.view

interface IParttimeJobNewView {
    fun submitSuc()
    fun submitFail(errormsg: String)
}
