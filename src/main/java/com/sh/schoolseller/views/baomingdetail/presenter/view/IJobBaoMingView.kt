/*
 * Callbacks a view implements to receive a loaded StudentListBean, a join result carrying an imId,
 * a refusal, or an error message.
 */
package com.sh.schoolseller.views.baomingdetail.presenter.view

import com.sh.schoolseller.model.StudentListBean

interface IJobBaoMingView {

    fun loadSuc(studentListBean: StudentListBean)

    fun joinSun(imId: String)

    fun refuseSun()

    fun error(errorMsg: String)
}
