/*
 * Company verification form. On creation it reads the current user id and asks CompanyPresenter
 * for saved details, which come back through getMsg to fill the fields and image. Tapping the
 * image area opens SelectPicPopupWindowActivity with request code 5, and the returned path is kept
 * and shown. Submitting checks each field in turn and sends a map to the presenter. suc then
 * closes the screen, while fail shows the error.
 */
package com.sh.schoolseller.views.mine

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView

import butterknife.OnClick

import com.bumptech.glide.Glide
import com.sh.schoolseller.R
import com.sh.schoolseller.model.CompanyBean
import com.sh.schoolseller.utils.SystemConfigFactory
import com.sh.schoolseller.views.mine.prensenter.CompanyPresenter
import com.sh.schoolseller.views.mine.prensenter.view.ICompanyView

import model.sh.com.libmodel.activity.SelectPicPopupWindowActivity
import model.sh.com.libmodel.ui.MvpBaseActivity
import model.sh.com.libmodel.utils.InputRegularUtil

class CompanyActivity : MvpBaseActivity<CompanyPresenter>(), ICompanyView {

    override fun getMsg(data: CompanyBean.SchoolBusUserIdentityVo?) {

        // When data is null or its id is 0 or less, nothing is filled and the user sees empty
        // fields.
        if (data != null && data.id > 0) {
            //id>0 说明已经提交信息

            findViewById<EditText>(R.id.company_name_et).setText(data.name);
            findViewById<EditText>(R.id.company_link_name).setText(data.linkman);
            findViewById<EditText>(R.id.company_link_tel).setText(data.linktel);
            findViewById<EditText>(R.id.company_link_addr).setText(data.addr);

            // The saved image is only displayed here and path is left unchanged, so submitting
            // still requires picking an image.
            if (!TextUtils.isEmpty(data.yyzz)) {

                Glide.with(mContext).load(data.yyzz).into(findViewById<ImageView>(R.id.company_img));
            }

        }
    }

    override fun suc() {
        t_bottom("提交成功");
        finish();
    }

    override fun fail(errorMsg: String) {
        t_bottom(errorMsg);
    }

    override fun createPresenter(): CompanyPresenter {

        return CompanyPresenter(this);
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_company);


        setTitle("企业认证")

        // userid must be set before getMsg, and it is also sent with the submit map.
        userid = SystemConfigFactory.getInstance(mContext).userInfo.userid;

        mPresenter.getMsg(userid);

    }

    var userid: String = "";

    /**
     * Empty until onActivityResult receives a path; submit refuses to send while it is empty.
     */
    var path = "";

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only result code 1 for request 5, the picker started in click, is accepted; anything
        // else leaves path unchanged.
        if (resultCode == 1 && requestCode == 5) {

            if (data != null) {

                val path = data.getStringExtra("path");

                // An empty or missing path is ignored, so an earlier pick is kept.
                if (!path.isNullOrEmpty()) {
                    this.path = path;

                    Glide.with(mContext).load(path).into(findViewById<ImageView>(R.id.company_img));
                }

            }

        }
    }

    @OnClick(R.id.company_img_lay, R.id.company_send_but)
    fun click(view: View) {
        when (view.id) {
            R.id.company_img_lay -> {
                var intent = Intent(mContext, SelectPicPopupWindowActivity::class.java);
                startActivityForResult(intent, 5);
            }
            R.id.company_send_but -> {

                val companyName = findViewById<EditText>(R.id.company_name_et).text.toString().trim();
                val name = findViewById<EditText>(R.id.company_link_name).text.toString().trim();
                val tel = findViewById<EditText>(R.id.company_link_tel).text.toString().trim();
                val addr = findViewById<EditText>(R.id.company_link_addr).text.toString().trim();

                // Checks stop at the first failure, in this order: name, contact, phone, phone
                // format (InputRegularUtil mode 1), address and image. If only the address is
                // empty, its prompt shows and nothing is sent.
                if (TextUtils.isEmpty(companyName)) {
                    t_bottom("请输入公司名称");
                    return;
                }


                if (TextUtils.isEmpty(name)) {
                    t_bottom("请输入联系人姓名");
                    return;
                }

                if (TextUtils.isEmpty(tel)) {
                    t_bottom("请输入联系人电话");
                    return;
                }

                if (!InputRegularUtil.isMathce(this, tel, 1)) {
                    t_bottom("请输入正确的联系人电话");
                    return;
                }

                if (TextUtils.isEmpty(addr)) {
                    t_bottom("请输入联系人地址");
                    return;
                }


                if (TextUtils.isEmpty(path)) {
                    t_bottom("请选择营业执照");
                    return;
                }

                // "img" carries the path string returned by the picker.
                var map = HashMap<String, Any>();
                map.put("img", path);
                map.put("companyname", companyName);
                map.put("linkname", name);
                map.put("linktel", tel);
                map.put("linkaddr", addr);
                map.put("userid", userid);


                mPresenter.send(map);
            }
        }
    }

}
