package com.sh.schoolseller.model

import java.io.Serializable

class PartTimeJobBean : Serializable {
    var id: Int=0
    val scid: Long=0
    val name = ""
    val detail = ""//工作描述
    val worktime = ""
    val unitPrice = ""
    val unitName = ""
    val count = ""
    val recommend = ""//工作要求
    val settlementtype = ""//结算方式
    val sex = ""//性别要求
    val education = ""//学历要求
    val star = 0
    val status = 0//是否认证
    val clicknum = 0 //浏览量
    val peoplenum = 0

    val type = ""
    val worktype =0
    val address = ""
    val lat = ""
    val lon = ""
    val createTime = ""
    val imgurl = ""//封面地址
    val allow1 = ""
    val allow2 = ""
    val allow3 = ""
    val province = ""//省
    val city = ""//市
    val county = ""//区
    val imgs=""//轮播图
    val week=""//工作周期
    val bmtime=""//报名截止
    val bmcount=0//报名人数
    val ybmcount=0//已报名人数
    val fuli=""//福利
    val refreshTime=""//刷新时间
    val imId=""//im账号
    val topTime=""//置顶时间
    val workendtime=""//工作结束时间


}
