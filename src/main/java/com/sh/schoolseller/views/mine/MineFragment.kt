/*
 * Shows the signed-in user's profile page and routes its rows to other screens. setData draws the
 * name, counts, credit, zw and avatar from the user cached in SystemConfigFactory, and records
 * userid. Each onResume asks MinePresenter for that user again. getUserSuc merges the returned
 * fields into the cached user, saves it back, and redraws the same views. The cache is the shared
 * state between the two paths: setData reads it, and getUserSuc updates it, so later reads see the
 * fresh values.
 */
package com.sh.schoolseller.views.mine

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.OnClick

import com.bumptech.glide.Glide
import com.sh.schoolseller.R
import com.sh.schoolseller.model.UserInfo
import com.sh.schoolseller.utils.SystemConfigFactory
import com.sh.schoolseller.views.base.SharePopWindow
import com.sh.schoolseller.views.mine.prensenter.MinePresenter
import com.sh.schoolseller.views.mine.prensenter.view.IMineView

import model.sh.com.libmodel.ui.BaseFragment
import model.sh.com.libmodel.utils.StringUtils

class MineFragment : BaseFragment<MinePresenter>(), IMineView {
    override fun getUserSuc(user: UserInfo?) {
        if (null != user && user.id.isNotBlank()) {
            user.userid = user.id
            // The cached object is updated rather than replaced. Only sxNum, zdNum, avatar,
            // nickname and credit are always overwritten, and zw is overwritten only when it is
            // not blank, so every other cached field stays as it was.
            val tempUser = SystemConfigFactory.getInstance(_context).userInfo
            tempUser.sxNum = user.sxNum
            tempUser.zdNum = user.zdNum
            tempUser.avatar = user.avatar
            tempUser.nickname = user.nickname
            tempUser.credit = user.credit
            // A blank zw changes neither the cached value nor the text view.
            if (StringUtils.isNotBlank(user.zw)) {
                tempUser.zw = user.zw
                requireView().findViewById<TextView>(R.id.mine_zw_tv).text = String.format("%s", user.zw)
            }
            // Writing the object back stores the merged user, so setData and FwBuyActivity read
            // the updated values later.
            SystemConfigFactory.getInstance(_context).userInfo = tempUser

            requireView().findViewById<TextView>(R.id.mine_name_tv).text = user.nickname
            requireView().findViewById<TextView>(R.id.mine_sy_sx_tv).text = String.format("%d", user.sxNum)
            requireView().findViewById<TextView>(R.id.mine_sy_zd_tv).text = String.format("%d", user.zdNum)
            // The credit value is shown after a fixed label in the same view.
            requireView().findViewById<TextView>(R.id.mine_xyjf_tv).text = String.format("信用积分：%d", user.credit)
            // An empty avatar skips loading, and the image view keeps whatever it showed before.
            if (!TextUtils.isEmpty(user.avatar)) {
                Glide.with(_context)
                        .load(user.avatar)
                        .into(requireView().findViewById<ImageView>(R.id.mine_tx_img))
            }
        }
    }

    /**
     * Empty until setData runs. onResume passes it to the presenter unchanged.
     */
    var userid = ""

    override fun createPresenter(): MinePresenter {
        return MinePresenter(this)
    }

    override fun getLayoutId() = R.layout.fragment_mineragment


    /**
     * This is assigned only in the share branch of click, and a new popup is created on each tap.
     */
    lateinit var sharePopWindow: SharePopWindow

    override fun setData() {
        val userInfo = SystemConfigFactory.getInstance(_context).userInfo
        userid = userInfo.userid
        if (!TextUtils.isEmpty(userInfo.avatar))
            Glide.with(_context)
                    .load(userInfo.avatar)
                    .into(requireView().findViewById<ImageView>(R.id.mine_tx_img))

        requireView().findViewById<TextView>(R.id.mine_name_tv).text = userInfo.nickname
        requireView().findViewById<TextView>(R.id.mine_sy_sx_tv).text = String.format("%d", userInfo.sxNum)
        requireView().findViewById<TextView>(R.id.mine_sy_zd_tv).text = String.format("%d", userInfo.zdNum)
        requireView().findViewById<TextView>(R.id.mine_xyjf_tv).text = String.format("信用积分：%d", userInfo.credit)
        // Unlike getUserSuc, this writes zw without checking it for blank.
        requireView().findViewById<TextView>(R.id.mine_zw_tv).text = String.format("%s", userInfo.zw)

    }

    override fun onResume() {
        super.onResume()
        // Because this runs on every resume, returning from FwBuyActivity or UserInfoActivity
        // refreshes the page from the presenter.
        mPresenter.getUserInfo(userid)

    }


    @OnClick(R.id.mine_top_lay, R.id.mine_tyfw_lay, R.id.mine_rz_lay, R.id.mine_xy_list_lay, R.id.mine_yjfk_lay, R.id.mine_sz_lay, R.id.mine_to_buy, R.id.mine_share)
    fun click(view: View) {
        // One Intent is built here. Every branch except back-free share sets its target class and
        // starts it; the share branch leaves it unused.
        val intent = Intent()
        when (view.id) {
            R.id.mine_top_lay -> {
                intent.setClass(_context, UserInfoActivity::class.java)
                startActivity(intent)
            }
            R.id.mine_tyfw_lay -> {
                intent.setClass(_context, TyfwActivity::class.java)
                startActivity(intent)
            }
            R.id.mine_rz_lay -> {
                intent.setClass(_context, CompanyActivity::class.java)
                startActivity(intent)
            }
            R.id.mine_xy_list_lay -> {
                intent.setClass(_context, CreditListActivity::class.java)
                startActivity(intent)
            }
            R.id.mine_yjfk_lay -> {
                intent.setClass(_context, MineYjActivity::class.java)
                startActivity(intent)
            }
            R.id.mine_sz_lay -> {
                intent.setClass(_context, SettingActivity::class.java)
                startActivity(intent)
            }
            R.id.mine_to_buy -> {
                intent.setClass(_context, FwBuyActivity::class.java)
                startActivity(intent)
            }
            R.id.mine_share -> {
                sharePopWindow = SharePopWindow(activity)
                // The popup is anchored to the share view itself.
                sharePopWindow.showWindow(requireView().findViewById(R.id.mine_share))
            }
        }
    }
}
