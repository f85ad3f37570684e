/*
 * Parsed reply whose data, null if absent, holds imContent and a StudentBean list that defaults to
 * empty.
 */
package com.sh.schoolseller.model

import java.util.ArrayList

import model.sh.com.libmodel.bean.BaseBean

class SchoolBusUserImBean : BaseBean() {

    var data: SchoolBusUserImVo? = null

    class SchoolBusUserImVo {
        var imContent = ""//群公告
        var stus: List<StudentBean> = ArrayList()//群内学生
    }
}
