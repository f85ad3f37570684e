/*
 * BaseBean subclass whose data lists StudentBean entries, empty by default.
 */
package com.sh.schoolseller.model

import java.util.ArrayList

import model.sh.com.libmodel.bean.BaseBean

class StudentListBean : BaseBean() {

    var data: List<StudentBean> = ArrayList()
}
