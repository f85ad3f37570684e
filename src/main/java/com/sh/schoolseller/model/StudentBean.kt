/*
 * Student record, Serializable so it can travel as an Intent extra to the résumé screen.
 */
package com.sh.schoolseller.model

import java.io.Serializable

import model.sh.com.libmodel.bean.BaseBean

class StudentBean : BaseBean(),Serializable {
    val nickname: String? = null
    val realname: String? = null
    val avatar: String? = null
    val mobile: String? = null
    val userId: String? = null
    val gender: Int=1 //性别(或者为0或者为1)
    val introduce: String? =null //个人介绍
    val school: String? =null
    val hasexperience: Int? = null //是否有经验
    val education: String? = null
    val major: String? = null //专业
    val id: Int=0
    /**
     * The group chat step only takes students whose status is 1.
     */
    var status:Int=1
    var imUserid:String="" //im用户id
    var credit:Int=0//信誉
    /**
     * Toggled in the applicant list; it is checked with status when building the group chat ID
     * list.
     */
    var isSelect=false
}
