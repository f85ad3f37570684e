/*
 * User record that SystemConfigFactory saves as JSON; a non-empty userid is what marks a session
 * signed in.
 */
package com.sh.schoolseller.model

import model.sh.com.libmodel.bean.BaseBean

class UserInfo : BaseBean() {
    var id = ""
    var userid = ""
    var token = ""
    var nickname = ""
    var avatar = ""
    var zw = ""//职位
    var really: Int = 0//认证状态, 2 已认证
    var sxNum: Int = 0//剩余刷新次数
    var zdNum: Int = 0//剩余置顶次数
    var credit: Int = 0//信用积分
}
