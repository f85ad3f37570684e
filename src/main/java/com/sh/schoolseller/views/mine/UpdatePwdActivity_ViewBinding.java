/*
 * Binds the confirm button of the password change screen to the activity's click(View) method. It
 * binds a single view, looked up at construction and released by unbind().
 */
package com.sh.schoolseller.views.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sh.schoolseller.R;

public class UpdatePwdActivity_ViewBinding implements Unbinder {
  private UpdatePwdActivity target;

  private View updatePwdOkView;

  /**
   * Searches the activity's decor view, so the button may sit anywhere in the window.
   */
  @UiThread
  public UpdatePwdActivity_ViewBinding(UpdatePwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePwdActivity_ViewBinding(final UpdatePwdActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.update_pwd_ok, "method 'click'");
    updatePwdOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePwdActivity target = this.target;
    // Guards against a second unbind(). target is cleared first, then the one listener and its
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    updatePwdOkView.setOnClickListener(null);
    updatePwdOkView = null;
  }
}
