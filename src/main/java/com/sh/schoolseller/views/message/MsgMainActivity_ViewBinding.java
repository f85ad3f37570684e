/*
 * Routes clicks on two views of an activity to one handler that receives the clicked view. Views
 * are looked up under the given root, or under the window's decor view for the one-argument
 * constructor. Each view gets a debounced listener and is kept so unbind can detach it. unbind
 * throws on a second call.
 */
package com.sh.schoolseller.views.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sh.schoolseller.R;

public class MsgMainActivity_ViewBinding implements Unbinder {
  private MsgMainActivity target;

  private View msgListHfView;

  private View msgListSysView;

  @UiThread
  public MsgMainActivity_ViewBinding(MsgMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgMainActivity_ViewBinding(final MsgMainActivity target, View source) {
    this.target = target;

    View view;
    // Only a method is bound here, so the view is kept only in a field of this object, for
    // unbinding, and not in the activity.
    view = Utils.findRequiredView(source, R.id.msg_list_hf, "method 'onViewClicked'");
    msgListHfView = view;
    // The debouncing listener drops further clicks until a re-enable posted to the main thread
    // runs, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.msg_list_sys, "method 'onViewClicked'");
    msgListSysView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    msgListHfView.setOnClickListener(null);
    msgListHfView = null;
    msgListSysView.setOnClickListener(null);
    msgListSysView = null;
  }
}
