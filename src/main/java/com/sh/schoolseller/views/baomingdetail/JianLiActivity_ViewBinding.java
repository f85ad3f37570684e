/*
 * Connects JianLiActivity's seven view fields to the views in its layout and later releases them.
 * Construction looks up each id under a root view and writes the result straight into the
 * activity's field. unbind clears those fields and can succeed only once per binding.
 */
package com.sh.schoolseller.views.baomingdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sh.schoolseller.R;

public class JianLiActivity_ViewBinding implements Unbinder {
  private JianLiActivity target;

  @UiThread
  public JianLiActivity_ViewBinding(JianLiActivity target) {
    // With no explicit root, the activity's window decor view is searched, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JianLiActivity_ViewBinding(JianLiActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type; the quoted string
    // names the field in that error.
    target.editImg = Utils.findRequiredViewAsType(source, R.id.edit_img, "field 'editImg'", ImageView.class);
    target.renzhengNameEt = Utils.findRequiredViewAsType(source, R.id.renzheng_name_et, "field 'renzhengNameEt'", TextView.class);
    target.editXingbieTv = Utils.findRequiredViewAsType(source, R.id.edit_xingbie_tv, "field 'editXingbieTv'", TextView.class);
    target.renzhengEduEt = Utils.findRequiredViewAsType(source, R.id.renzheng_edu_et, "field 'renzhengEduEt'", TextView.class);
    target.renzhengXxEt = Utils.findRequiredViewAsType(source, R.id.renzheng_xx_et, "field 'renzhengXxEt'", TextView.class);
    target.renzhengZyEt = Utils.findRequiredViewAsType(source, R.id.renzheng_zy_et, "field 'renzhengZyEt'", TextView.class);
    target.renzhengComEt = Utils.findRequiredViewAsType(source, R.id.renzheng_com_et, "field 'renzhengComEt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JianLiActivity target = this.target;
    // target is nulled first, so a second unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no references to the bound views.
    target.editImg = null;
    target.renzhengNameEt = null;
    target.editXingbieTv = null;
    target.renzhengEduEt = null;
    target.renzhengXxEt = null;
    target.renzhengZyEt = null;
    target.renzhengComEt = null;
  }
}
