/*
 * Callbacks through which the detail presenter reports a loaded job or a failure.
 */
package com.sh.schoolseller.views.parttimejob.presenter.view

import com.sh.schoolseller.model.PartTimeJobBean

interface IParttimeJobDetail {
    fun loadSuc(data: PartTimeJobBean)
    fun loadFail(errorMsg:String?)
}
