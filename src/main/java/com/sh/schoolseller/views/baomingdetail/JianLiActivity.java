/*
 * Displays one student's résumé from the StudentBean passed in the launching intent. ButterKnife
 * binds the view fields once the layout is set, and onCreate then fills them from the bean's
 * fields; Glide loads the avatar when its string is not empty. createPresenter supplies a
 * JianLiPresenter tied to this view, but the screen's data comes from the intent.
 */
package com.sh.schoolseller.views.baomingdetail;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.sh.schoolseller.R;
import com.sh.schoolseller.model.StudentBean;
import com.sh.schoolseller.views.baomingdetail.presenter.JianLiPresenter;
import com.sh.schoolseller.views.baomingdetail.presenter.view.IJianLiView;

import model.sh.com.libmodel.ui.MvpBaseActivity;

public class JianLiActivity extends MvpBaseActivity<JianLiPresenter> implements IJianLiView {
    /**
     * Set from the intent extra "stu" in onCreate, so nothing may use it before that.
     */
    StudentBean stu;

    @Override
    public JianLiPresenter createPresenter() {
        return new JianLiPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because the binding looks the views up under the
        // window's decor view and fails on any that are missing.
        setContentView(R.layout.activity_jian_li);
        ButterKnife.bind(this);
        setTitle("简历");

        // The intent must carry a StudentBean under "stu"; without it this yields null and the
        // getters below throw.
        stu = (StudentBean) getIntent().getSerializableExtra("stu");

        // Text fields are set as they are, so an unset one shows empty; the numeric gender is
        // turned into text by appending "".
        renzhengNameEt.setText(stu.getNickname());
        editXingbieTv.setText(stu.getGender() + "");
        renzhengEduEt.setText(stu.getEducation());
        renzhengXxEt.setText(stu.getSchool());
        renzhengZyEt.setText(stu.getMajor());
        renzhengComEt.setText(stu.getIntroduce());

        // A null or empty avatar skips Glide, so the image view keeps whatever the layout gives
        // it.
        if (!TextUtils.isEmpty(stu.getAvatar())) {
            Glide.with(JianLiActivity.this).load(stu.getAvatar()).into(editImg);
        }
    }

    @Override
    public void loadSuc(StudentBean bean) {

    }

    @Override
    public void error(String msg) {

    }

    /**
     * These fields are not private, so the binding class in this package can assign them directly.
     */
    @BindView(R.id.edit_img)
    ImageView editImg;
    @BindView(R.id.renzheng_name_et)
    TextView renzhengNameEt;
    @BindView(R.id.edit_xingbie_tv)
    TextView editXingbieTv;
    @BindView(R.id.renzheng_edu_et)
    TextView renzhengEduEt;
    @BindView(R.id.renzheng_xx_et)
    TextView renzhengXxEt;
    @BindView(R.id.renzheng_zy_et)
    TextView renzhengZyEt;
    @BindView(R.id.renzheng_com_et)
    TextView renzhengComEt;
}
