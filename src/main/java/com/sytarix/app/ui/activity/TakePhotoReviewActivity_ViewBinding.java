/*
 * Connects a TakePhotoReviewActivity to its layout. The constructor looks up four text views, a
 * confirm button and a photo image view under the source view and stores them in the activity's
 * fields. Clicks on the button go to onSubmit, and clicks on the image go to onGotoPhoto. unbind
 * reverses all of this, and calling it a second time throws.
 */
package com.sytarix.app.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytarix.app.R;

public class TakePhotoReviewActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value means the bindings are already cleared.
   */
  private TakePhotoReviewActivity target;

  /**
   * Kept apart from the activity's btConfirm so unbind can still remove the listener after that
   * field is set to null.
   */
  private View btConfirmView;

  private View ivPhotoView;

  @UiThread
  public TakePhotoReviewActivity_ViewBinding(TakePhotoReviewActivity target) {
    // Searches the window's decor view, so the activity's content must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakePhotoReviewActivity_ViewBinding(final TakePhotoReviewActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or has another type, and uses the quoted description in the
    // error message.
    target.tvSubmitTime = Utils.findRequiredViewAsType(source, R.id.tv_submit_time, "field 'tvSubmitTime'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onSubmit'");
    target.btConfirm = Utils.castView(view, R.id.bt_confirm, "field 'btConfirm'", Button.class);
    btConfirmView = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // handled, so a double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onGotoPhoto'");
    target.ivPhoto = Utils.castView(view, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    ivPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGotoPhoto(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TakePhotoReviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so a second unbind fails at the guard above.
    this.target = null;

    target.tvSubmitTime = null;
    target.tvName = null;
    target.tvGender = null;
    target.tvAge = null;
    target.btConfirm = null;
    target.ivPhoto = null;

    // Removing the listener drops the anonymous class's hold on the old activity.
    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
    ivPhotoView.setOnClickListener(null);
    ivPhotoView = null;
  }
}
