/*
 * Runs a change-password screen that checks the two new-password fields locally, then passes the
 * cached user id, token and new password to the presenter. On success it shows a notice, starts
 * the login screen and calls `clearActivity`, so the user has to log in again. Failures are shown
 * as a bottom toast with the presenter's message.
 */
package com.sh.schoolseller.views.mine

import android.content.Intent
import android.os.Bundle
import android.view.View

import butterknife.OnClick

import com.sh.schoolseller.R
import com.sh.schoolseller.model.UserInfo
import com.sh.schoolseller.utils.SystemConfigFactory
import com.sh.schoolseller.views.login.LoginActivity
import com.sh.schoolseller.views.mine.prensenter.UpdatePwdPresenter
import com.sh.schoolseller.views.mine.prensenter.view.IUpdatePwdView

import kotlinx.android.synthetic.main.activity_update_pwd.*

import model.sh.com.libmodel.ui.BaseActivity
import model.sh.com.libmodel.ui.MvpBaseActivity

/**
 * 修改密码
 */
class UpdatePwdActivity : MvpBaseActivity<UpdatePwdPresenter>(), IUpdatePwdView {
    override fun updateFail(errorMsg: String) {
        t_bottom("" + errorMsg)
    }

    override fun updateSuc() {
        t_bottom("修改成功，请重新登录！")
        val intent = Intent()
        intent.setClass(mContext, LoginActivity::class.java)
        startActivity(intent)
        //关闭当前所有页面
        BaseActivity.clearActivity()
    }

    override fun createPresenter(): UpdatePwdPresenter {
        return UpdatePwdPresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update_pwd)
    }

    @OnClick(R.id.update_pwd_ok)
    fun click(view: View) {
        when (view.id) {
            R.id.update_pwd_ok -> {
                // Both fields are trimmed, so surrounding spaces are neither counted nor sent.
                val pwd: String = update_pwd_new.text.toString().trim()
                val nextpwd: String = update_pwd_next.text.toString().trim()

                // Length is checked before the match, so a short, mismatched pair reports only the
                // length error. For example, "  ab12 " trims to four characters and is rejected.
                if (pwd.length < 6) {
                    t_bottom("请输入至少6位密码！")
                    return
                }

                if (pwd != nextpwd) {
                    t_bottom("两次输入密码不一致！")
                    return
                }

                // The stored user is read at click time, and its id and token go with the new
                // password.
                val user: UserInfo = SystemConfigFactory.getInstance(mContext).userInfo
                mPresenter.updatePwd(user.userid, user.token, pwd)
            }
        }
    }
}
