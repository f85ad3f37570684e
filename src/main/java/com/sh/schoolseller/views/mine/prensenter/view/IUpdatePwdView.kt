/*
 * Result callbacks for UpdatePwdPresenter: updateSuc on rescode 0, otherwise updateFail.
 */
package com.sh.schoolseller.views.mine.prensenter.view

interface IUpdatePwdView {
    fun updateFail(errorMsg: String)
    fun updateSuc()
}
