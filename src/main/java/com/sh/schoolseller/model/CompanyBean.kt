/*
 * Parsed reply holding one company record in data, null if absent; strings default to empty and id
 * to 0.
 */
package com.sh.schoolseller.model

import model.sh.com.libmodel.bean.BaseBean

class CompanyBean : BaseBean() {

    var data: SchoolBusUserIdentityVo? = null

    class SchoolBusUserIdentityVo {
        var id: Int = 0
        var name = ""//公司名称
        var linkman = ""//联系人
        var linktel = ""//联系电话
        var addr = ""//联系地址
        var yyzz = ""//营业执照图片
    }
}
