/*
 * BaseBean subclass carrying a single StudentBean, which is empty by default.
 */
package com.sh.schoolseller.model

import java.io.Serializable

import model.sh.com.libmodel.bean.BaseBean

class StudentDataBean : BaseBean(),Serializable {
    val data:StudentBean=StudentBean()
}
