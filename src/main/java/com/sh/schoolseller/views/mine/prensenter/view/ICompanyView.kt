/*
 * Callbacks CompanyPresenter uses to deliver company details, errors or submission success.
 */
package com.sh.schoolseller.views.mine.prensenter.view

import com.sh.schoolseller.model.CompanyBean

interface ICompanyView {

    fun getMsg(data: CompanyBean.SchoolBusUserIdentityVo?)
    fun fail(errorMsg: String)
    fun suc()

}
