/*
 * Parsed reply listing messages with title, text, time and worktype; data defaults to an empty
 * list.
 */
package com.sh.schoolseller.model

import java.util.ArrayList

import model.sh.com.libmodel.bean.BaseBean

class MessageBean : BaseBean() {

    var data: List<MessageVo> = ArrayList()

    class MessageVo {
        var title = ""
        var message = ""
        var createtime = ""
        var worktype: Int = 0//1 家教
    }
}
