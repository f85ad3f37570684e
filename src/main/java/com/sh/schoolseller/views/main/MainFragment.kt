/*
 * Hosts the seller home screen: two tabs backed by a ViewPager, one listing part-time jobs and one
 * listing tutor posts, plus a verification banner and a floating message button. setData builds
 * the pager adapter from matching fragment and title lists and links the TabLayout to it. It hides
 * the banner when the stored user info has really equal to 2, and hideRenZheng hides the banner on
 * demand. Both setData and hideRenZheng use view!!, so they must run only while the fragment's
 * view exists.
 */
package com.sh.schoolseller.views.main

import android.app.Dialog
import android.content.Intent
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.RelativeLayout

import butterknife.OnClick

import com.sh.schoolseller.R
import com.sh.schoolseller.base.FmPagerAdapter
import com.sh.schoolseller.utils.SystemConfigFactory
import com.sh.schoolseller.views.main.presenter.MainPresenter
import com.sh.schoolseller.views.main.presenter.iview.IMainView
import com.sh.schoolseller.views.message.MsgMainActivity
import com.sh.schoolseller.views.mine.CompanyActivity
import com.sh.schoolseller.views.parttimejob.ParttimeListFragment
import com.sh.schoolseller.views.tutor.TutorListFragment

import model.sh.com.libmodel.ui.BaseFragment

class MainFragment : BaseFragment<MainPresenter>(), IMainView {
    override fun getLayoutId(): Int {
        return R.layout.fragment_main
    }

    override fun createPresenter(): MainPresenter {
        return MainPresenter(this)
    }

    override fun setData() {
        view!!.findViewById<TabLayout>(R.id.main_tab).newTab()
        view!!.findViewById<TabLayout>(R.id.main_tab).newTab()
        val fragmentList = ArrayList<Fragment>()
        fragmentList.add(ParttimeListFragment())
        fragmentList.add(TutorListFragment())
        val titleList = ArrayList<String>()
        titleList.add("兼职列表")
        titleList.add("家教列表")
        // Fragments and titles are paired by index, so both lists must keep the same length and
        // order, for example index 1 pairs TutorListFragment with 家教列表.
        val pagerAdapter = FmPagerAdapter(fragmentList, titleList, getActivity()!!.supportFragmentManager)
        view!!.findViewById<ViewPager>(R.id.main_viewpager).adapter = pagerAdapter
        // Passing false for autoRefresh means the tabs are not rebuilt when the adapter's data set
        // changes later.
        view!!.findViewById<TabLayout>(R.id.main_tab).setupWithViewPager(view!!.findViewById(R.id.main_viewpager), false)
        if (SystemConfigFactory.getInstance(_context).getUserInfo().really == 2) {
            view!!.findViewById<RelativeLayout>(R.id.main_renzheng).visibility = View.GONE
        }
    }

    /**
     * ButterKnife routes both ids here: main_renzhen opens CompanyActivity and main_float opens
     * MsgMainActivity.
     */
    @OnClick(R.id.main_renzhen, R.id.main_float)
    fun click(view: View) {
        when (view.id) {
            R.id.main_renzhen -> {
                val intent = Intent()
                intent.setClass(_context, CompanyActivity::class.java)
                startActivity(intent)
            }
            R.id.main_float -> {
                var intent = Intent()
                intent.setClass(_context, MsgMainActivity::class.java)
                startActivity(intent)
            }
        }
    }


    lateinit var dialog: Dialog
    /**
     * This throws if called before the fragment's view is created or after it is destroyed.
     */
    fun hideRenZheng() {
        view!!.findViewById<RelativeLayout>(R.id.main_renzheng).visibility = View.GONE
    }
}
