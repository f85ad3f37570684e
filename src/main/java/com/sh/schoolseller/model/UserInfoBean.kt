/*
 * Parsed reply wrapping one UserInfo in data, null when absent.
 */
package com.sh.schoolseller.model

import model.sh.com.libmodel.bean.BaseBean

class UserInfoBean : BaseBean() {
    var data: UserInfo? = null
}
