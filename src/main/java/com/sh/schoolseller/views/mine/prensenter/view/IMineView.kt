/*
 * Receives the possibly null user profile that MinePresenter.getUserInfo loads.
 */
package com.sh.schoolseller.views.mine.prensenter.view

import com.sh.schoolseller.model.UserInfo

interface IMineView{
    fun getUserSuc(user: UserInfo?)

}
