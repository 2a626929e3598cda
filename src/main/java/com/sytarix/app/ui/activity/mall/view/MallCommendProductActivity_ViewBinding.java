/*
 * Binds the comment form's RecyclerView into MallCommendProductActivity's mRvCommendList field and
 * routes taps on the submit button to onTClick, which builds and sends the comments. unbind clears
 * the field and detaches the button's listener; calling it twice throws IllegalStateException.
 */
package com.sytarix.app.ui.activity.mall.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytarix.app.R;

public class MallCommendProductActivity_ViewBinding implements Unbinder {
  private MallCommendProductActivity target;

  private View view7f0907a2;

  @UiThread
  public MallCommendProductActivity_ViewBinding(MallCommendProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallCommendProductActivity_ViewBinding(final MallCommendProductActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRvCommendList = Utils.findRequiredViewAsType(source, R.id.rv_commend_list, "field 'mRvCommendList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onTClick'");
    view7f0907a2 = view;
    // The debouncing listener drops a repeat tap while an earlier one is still being handled, so a
    // quick double tap does not send the same comments twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MallCommendProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvCommendList = null;

    view7f0907a2.setOnClickListener(null);
    view7f0907a2 = null;
  }
}
