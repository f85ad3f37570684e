/*
 * Shows a purchase screen for three counters and keeps the user's remaining sxNum and zdNum in
 * view. The user id is read once in onCreate from SystemConfigFactory, and every onResume asks
 * FwBuyPresenter for that user; the presenter answers through getUserSuc, which fills two text
 * views. The plus and minus buttons keep each counter only as text in its TextView. For the sx and
 * zd counters, each tap also rewrites a money view as the count times a fixed multiplier. The buy
 * buttons send that displayed money text to PayInfoActivity, so the amount paid is whatever the
 * view shows at that moment.
 */
package com.sh.schoolseller.views.mine

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import butterknife.OnClick

import com.sh.schoolseller.R
import com.sh.schoolseller.model.UserInfo
import com.sh.schoolseller.utils.SystemConfigFactory
import com.sh.schoolseller.views.mine.prensenter.FwBuyPresenter
import com.sh.schoolseller.views.mine.prensenter.view.IFWBuyView
import com.sh.schoolseller.views.pay.PayInfoActivity

import model.sh.com.libmodel.ui.MvpBaseActivity

class FwBuyActivity : MvpBaseActivity<FwBuyPresenter>(), IFWBuyView {


    override fun createPresenter(): FwBuyPresenter = FwBuyPresenter(this)
    /**
     * Empty until onCreate fills it from the stored user, which happens before onResume first
     * sends it to the presenter.
     */
    var userid = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fw_buy)
        hidToolBar()

        userid = SystemConfigFactory.getInstance(this).userInfo.userid

    }

    override fun onResume() {
        super.onResume()
        // This runs every time the activity returns to the foreground, including after coming back
        // from PayInfoActivity, so the counts are fetched again each time.
        mPresenter.getUserInfo(userid)
    }

    override fun getUserSuc(user: UserInfo?) {

        // A null user or a blank id is ignored, and both views keep their previous text.
        if (null != user && user.id.isNotBlank()) {
            findViewById<TextView>(R.id.fw_buy_refresh).text = String.format("%d", user.sxNum)
            findViewById<TextView>(R.id.fw_buy_zd).text = String.format("%d", user.zdNum)
        }

    }


    @OnClick(R.id.fw_buy_back, R.id.fw_buy_sx_add, R.id.fw_buy_zd_but, R.id.fw_buy_fb_add, R.id.fw_buy_fb_minus, R.id.fw_buy_sx_minus, R.id.fw_buy_zd_add, R.id.fw_buy_zd_minus, R.id.fw_buy_sx_but, R.id.fw_buy_fb_but)
    fun click(v: View) {
        // Built for every click but only the buy branches use it.
        val intent = Intent()
        when (v.id) {
            R.id.fw_buy_back -> {
                finish()
            }
            R.id.fw_buy_fb_add -> {
                var num = findViewById<TextView>(R.id.fw_buy_fb_num).text.toString()
                // Empty text counts as zero, so the first tap gives "1"; otherwise the text is
                // parsed and incremented, for example "4" becomes "5".
                num = if (num.isEmpty()) {
                    "1"
                } else {
                    (num.toInt() + 1).toString()
                }
                findViewById<TextView>(R.id.fw_buy_fb_num).text = num
            }
            R.id.fw_buy_fb_minus -> {
                var num = findViewById<TextView>(R.id.fw_buy_fb_num).text.toString()
                // This counter stops at 0: "0" or empty stays "0", and "3" becomes "2". No money
                // view is updated for this counter.
                num = if (num.isEmpty() || num == "0") {
                    "0"
                } else {
                    (num.toInt() - 1).toString()
                }
                findViewById<TextView>(R.id.fw_buy_fb_num).text = num
            }
            R.id.fw_buy_sx_add -> {
                var num = findViewById<TextView>(R.id.fw_buy_sx_num).text.toString()
                num = if (num.isEmpty()) {
                    "1"
                } else {
                    (num.toInt() + 1).toString()
                }
                findViewById<TextView>(R.id.fw_buy_sx_num).text = num
                // The money view is recomputed on every tap so it stays in step with the count,
                // for example 3 gives "18".
                findViewById<TextView>(R.id.fw_buy_sx_momey).text = (num.toInt() * 6).toString()

            }
            R.id.fw_buy_zd_add -> {
                var num = findViewById<TextView>(R.id.fw_buy_zd_num).text.toString()
                num = if (num.isEmpty()) {
                    "1"
                } else {
                    (num.toInt() + 1).toString()
                }
                findViewById<TextView>(R.id.fw_buy_zd_num).text = num
                // The same recomputation with a multiplier of 60, for example 2 gives "120".
                findViewById<TextView>(R.id.fw_buy_zd_momey).text = (num.toInt() * 60).toString()
            }
            R.id.fw_buy_sx_minus -> {
                var num = findViewById<TextView>(R.id.fw_buy_sx_num).text.toString()
                // Unlike the fb counter, this one stops at 1: empty text or "1" both give "1", and
                // the money view is reset to 6.
                if (num.isEmpty()) {
                    num = "1"
                } else {
                    var count = num.toInt() - 1
                    if (count < 1) count = 1
                    num = count.toString()
                }
                findViewById<TextView>(R.id.fw_buy_sx_num).text = num
                findViewById<TextView>(R.id.fw_buy_sx_momey).text = (num.toInt() * 6).toString()
            }
            R.id.fw_buy_zd_minus -> {
                var num = findViewById<TextView>(R.id.fw_buy_zd_num).text.toString()
                if (num.isEmpty()) {
                    num = "1"
                } else {
                    // This stops at 1 the same way, so the lowest amount shown is 60.
                    var count = num.toInt() - 1
                    if (count < 1) count = 1
                    num = count.toString()
                }
                findViewById<TextView>(R.id.fw_buy_zd_num).text = num
                findViewById<TextView>(R.id.fw_buy_zd_momey).text = (num.toInt() * 60).toString()
            }
            R.id.fw_buy_sx_but -> {
                // The price is the money view's current text. If neither of its buttons was
                // tapped, that is the layout's initial text.
                intent.putExtra("price", findViewById<TextView>(R.id.fw_buy_sx_momey).text.toString())
                // PayInfoActivity receives type 5 here and type 4 from the zd button, which tells
                // it which purchase sent the price.
                intent.putExtra("type", 5)
                intent.setClass(mContext, PayInfoActivity::class.java)
                startActivity(intent)
            }
            R.id.fw_buy_zd_but -> {

                intent.putExtra("price", findViewById<TextView>(R.id.fw_buy_zd_momey).text.toString())
                intent.putExtra("type", 4)
                intent.setClass(mContext, PayInfoActivity::class.java)
                startActivity(intent)
            }

            // Opens PayInfoActivity without price or type extras.
            R.id.fw_buy_fb_but -> {
                intent.setClass(mContext, PayInfoActivity::class.java)
                startActivity(intent)
            }
        }
    }
}
