/*
 * BaseBean subclass whose data holds a list of PartTimeJobBean, empty by default.
 */
package com.sh.schoolseller.model

import java.util.ArrayList

import model.sh.com.libmodel.bean.BaseBean

class ParttimeJobListBean : BaseBean() {

    var data: List<PartTimeJobBean> = ArrayList()
}
