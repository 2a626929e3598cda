/*
 * Connects a CustomizationReviewActivity to its layout. The constructor finds four text views, a
 * confirm button and a photo image by id and stores them in the activity's fields. It also
 * attaches debounced click listeners that forward taps to onSubmit and onGotoPhoto. The two
 * clickable views are kept here so unbind can detach their listeners. unbind clears target, so a
 * second call throws instead of running twice.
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

public class CustomizationReviewActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; set by the constructor and nulled by unbind, where null
   * means the bindings were already released.
   */
  private CustomizationReviewActivity target;

  /**
   * Kept only so unbind can remove the confirm button's click listener.
   */
  private View btConfirmView;

  private View ivPhotoView;

  @UiThread
  public CustomizationReviewActivity_ViewBinding(CustomizationReviewActivity target) {
    // Uses the window's decor view as the search root, so ids are found anywhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomizationReviewActivity_ViewBinding(final CustomizationReviewActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a TextView; the quoted
    // text names the field in that error.
    target.tvSubmitTime = Utils.findRequiredViewAsType(source, R.id.tv_submit_time, "field 'tvSubmitTime'", TextView.class);
    target.tvDrugCount = Utils.findRequiredViewAsType(source, R.id.tv_drug_count, "field 'tvDrugCount'", TextView.class);
    target.tvPackdescription = Utils.findRequiredViewAsType(source, R.id.tv_packdescription, "field 'tvPackdescription'", TextView.class);
    target.tvAdditionalremarks = Utils.findRequiredViewAsType(source, R.id.tv_additionalremarks, "field 'tvAdditionalremarks'", TextView.class);
    // Find and cast are separate steps because this one view both fills btConfirm and receives the
    // onSubmit listener.
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onSubmit'");
    target.btConfirm = Utils.castView(view, R.id.bt_confirm, "field 'btConfirm'", Button.class);
    btConfirmView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so rapid taps reach onSubmit once.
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
    CustomizationReviewActivity target = this.target;
    // Copying target to a local before nulling the field lets the rest of unbind use it while a
    // repeated call still fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSubmitTime = null;
    target.tvDrugCount = null;
    target.tvPackdescription = null;
    target.tvAdditionalremarks = null;
    target.btConfirm = null;
    target.ivPhoto = null;

    // Removing the listeners drops the anonymous listeners' references to the activity, so the
    // released views no longer hold it.
    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
    ivPhotoView.setOnClickListener(null);
    ivPhotoView = null;
  }
}
