/*
 * Binds the four photo slots and the send button of the screen to one click(View) method on the
 * activity, which separates them by the view passed in. Either constructor looks up each id in
 * source, stores the view and sets a listener that closes over target. unbind() detaches every
 * listener and may be called only once.
 */
package com.sh.schoolseller.views.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sh.schoolseller.R;

public class MineYjActivity_ViewBinding implements Unbinder {
  private MineYjActivity target;

  private View yjPhotoOneView;

  private View yjPhotoTwoView;

  private View yjPhotoThreeView;

  private View yjPhotoFourView;

  private View yjSendView;

  /**
   * For an activity the whole window is searched, so views anywhere under the decor view can be
   * found.
   */
  @UiThread
  public MineYjActivity_ViewBinding(MineYjActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineYjActivity_ViewBinding(final MineYjActivity target, View source) {
    this.target = target;

    View view;
    // Throws if yj_photo_one is missing from the layout. The four photo slots share the handler
    // with send, so click must branch on the view's id.
    view = Utils.findRequiredView(source, R.id.yj_photo_one, "method 'click'");
    yjPhotoOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yj_photo_two, "method 'click'");
    yjPhotoTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yj_photo_three, "method 'click'");
    yjPhotoThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yj_photo_four, "method 'click'");
    yjPhotoFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // yj_send is bound last, but a tap on it still reaches the same click method as the photo
    // slots.
    view = Utils.findRequiredView(source, R.id.yj_send, "method 'click'");
    yjSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * A second call throws because target is already null. Clearing the listeners releases their
   * hold on the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineYjActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    yjPhotoOneView.setOnClickListener(null);
    yjPhotoOneView = null;
    yjPhotoTwoView.setOnClickListener(null);
    yjPhotoTwoView = null;
    yjPhotoThreeView.setOnClickListener(null);
    yjPhotoThreeView = null;
    yjPhotoFourView.setOnClickListener(null);
    yjPhotoFourView = null;
    yjSendView.setOnClickListener(null);
    yjSendView = null;
  }
}
