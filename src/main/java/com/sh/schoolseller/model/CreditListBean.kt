/*
 * Parsed reply listing credit changes with reason and time; data defaults to an empty list.
 */
package com.sh.schoolseller.model

import java.util.ArrayList

import model.sh.com.libmodel.bean.BaseBean

class CreditListBean : BaseBean() {

    var data: List<Credit> = ArrayList()

    class Credit {
        var credit: Int = 0//信用分变化
        var content = ""//原因
        var createTime = ""
    }
}
