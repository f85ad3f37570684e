/*
 * Chat screen that reads selected user ids, a numeric id and a title from the launching intent,
 * shows the title, attaches an ImAdapter to the list and asks IMPresenter to join a group. When
 * joinSun returns an id string, it is stored in targetId and history loading is started. Messages
 * posted on EventBus arrive in recMsg on the main thread.
 */
package com.sh.schoolseller.views.message

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import butterknife.OnClick

import com.hyphenate.chat.EMClient
import com.sh.schoolseller.R
import com.sh.schoolseller.eventmodel.MsgEvent
import com.sh.schoolseller.views.message.adapter.ImAdapter
import com.sh.schoolseller.views.message.presenter.IMPresenter
import com.sh.schoolseller.views.message.presenter.view.IMView

import model.sh.com.libmodel.ui.MvpBaseActivity

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * im聊天
 */
class IMActivity : MvpBaseActivity<IMPresenter>(), IMView {

    lateinit var adapter: ImAdapter;

    /**
     * Filled by joinSun and empty until the join request succeeds.
     */
    var targetId = "";

    override fun setLocalData(list: List<Map<String, Any>>) {


    }

    override fun joinSun(imId: String) {

        targetId = imId;
        //加入成功 获取历史消息
        getHisMsg(targetId);

    }

    override fun createPresenter(): IMPresenter {

        return IMPresenter(this);
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_im);

        // Registering is what lets recMsg receive MsgEvent posts.
        EventBus.getDefault().register(this);

        var select = ArrayList<Int>();

        var jobId = 0;

        var title = "";

        // Extras are read only when "select" is present; otherwise an empty list, 0 and an empty
        // title are used. A missing title reads as empty too.
        if (intent.extras != null && intent.extras.containsKey("select")) {

            select = intent.extras.getIntegerArrayList("select");

            jobId = intent.extras.getInt("id");


            title = intent.extras.getString("title", "");
        }

        val tv = findViewById<TextView>(R.id.im_title);

        // Titles longer than six characters are cut, so "ABCDEFGH" shows as "ABCDEF...".
        tv.text = if (title.length <= 6) title else "${title.substring(0, 6)}...";

        adapter = ImAdapter();

        val recycler = findViewById<RecyclerView>(R.id.im_recycler);

        recycler.layoutManager = LinearLayoutManager(mContext);

        recycler.adapter = adapter;

        mPresenter.joinGroup(jobId, select);

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @OnClick()
    fun click(view: View) {
    }

    private fun getHisMsg(targetId: String) {

        EMClient.getInstance().chatManager().getConversation(targetId)?.let { adapter.setData(it.allMessages) };
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun recMsg(msg: MsgEvent) {

    }


}
