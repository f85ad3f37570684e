/*
 * Parsed reply whose data field is one string, defaulting to empty.
 */
package com.sh.schoolseller.model

import model.sh.com.libmodel.bean.BaseBean

class CommonBean : BaseBean() {
    var data = ""
}
