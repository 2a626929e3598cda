/*
 * Wires the activity's annotated view fields to views in its layout and releases them again. The
 * one-argument constructor searches the window's decor view. The two-argument constructor finds
 * each id with Utils.findRequiredViewAsType and assigns it to the matching field, so a missing id
 * or a wrong view type fails during binding rather than on first use. unbind works only once: it
 * drops the activity reference and sets every bound field back to null.
 */
package com.sytarix.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytarix.app.R;

public class InternetDoctorInforActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. A null value marks bindings that are already cleared.
   */
  private InternetDoctorInforActivity target;

  @UiThread
  public InternetDoctorInforActivity_ViewBinding(InternetDoctorInforActivity target) {
    // The decor view is the search root, so the activity's layout must already be set on the
    // window before this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InternetDoctorInforActivity_ViewBinding(InternetDoctorInforActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the error that findRequiredViewAsType raises when the id
    // is absent or the view is not a TextView.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvDateLicense = Utils.findRequiredViewAsType(source, R.id.tv_date_of_license, "field 'mTvDateLicense'", TextView.class);
    target.mTvDateIssue = Utils.findRequiredViewAsType(source, R.id.tv_date_of_issue, "field 'mTvDateIssue'", TextView.class);
    target.mTvStartWork = Utils.findRequiredViewAsType(source, R.id.tv_start_work_date, "field 'mTvStartWork'", TextView.class);
    target.mTvIdCard = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'mTvIdCard'", TextView.class);
    target.mTvNvq = Utils.findRequiredViewAsType(source, R.id.tv_nvq, "field 'mTvNvq'", TextView.class);
    target.mTvLicense = Utils.findRequiredViewAsType(source, R.id.tv_license, "field 'mTvLicense'", TextView.class);
    target.mTvLicenseName = Utils.findRequiredViewAsType(source, R.id.tv_license_name, "field 'mTvLicenseName'", TextView.class);
    target.mTvLicenseCode = Utils.findRequiredViewAsType(source, R.id.tv_license_code, "field 'mTvLicenseCode'", TextView.class);
    target.mIv2Pic = Utils.findRequiredViewAsType(source, R.id.iv_2pic, "field 'mIv2Pic'", ImageView.class);
    target.mIvCardFront = Utils.findRequiredViewAsType(source, R.id.iv_card_front, "field 'mIvCardFront'", ImageView.class);
    target.mIvCardBack = Utils.findRequiredViewAsType(source, R.id.iv_card_back, "field 'mIvCardBack'", ImageView.class);
    target.mIvCertificate = Utils.findRequiredViewAsType(source, R.id.iv_certificate, "field 'mIvCertificate'", ImageView.class);
    target.mIvCertificate1 = Utils.findRequiredViewAsType(source, R.id.iv_certificate1, "field 'mIvCertificate1'", ImageView.class);
    target.mIvLicense1 = Utils.findRequiredViewAsType(source, R.id.iv_license_1, "field 'mIvLicense1'", ImageView.class);
    target.mIvLicense2 = Utils.findRequiredViewAsType(source, R.id.iv_license_2, "field 'mIvLicense2'", ImageView.class);
    target.mIvLicense3 = Utils.findRequiredViewAsType(source, R.id.iv_license_3, "field 'mIvLicense3'", ImageView.class);
    target.mIvLicense4 = Utils.findRequiredViewAsType(source, R.id.iv_license_4, "field 'mIvLicense4'", ImageView.class);
    target.mIvLicense5 = Utils.findRequiredViewAsType(source, R.id.iv_license_5, "field 'mIvLicense5'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InternetDoctorInforActivity target = this.target;
    // A second call to unbind throws here instead of silently clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later call is stopped by the check above.
    this.target = null;

    // Nulling the fields means the activity no longer holds its views. Code that reads these
    // fields after unbind gets null.
    target.mTvName = null;
    target.mTvDateLicense = null;
    target.mTvDateIssue = null;
    target.mTvStartWork = null;
    target.mTvIdCard = null;
    target.mTvNvq = null;
    target.mTvLicense = null;
    target.mTvLicenseName = null;
    target.mTvLicenseCode = null;
    target.mIv2Pic = null;
    target.mIvCardFront = null;
    target.mIvCardBack = null;
    target.mIvCertificate = null;
    target.mIvCertificate1 = null;
    target.mIvLicense1 = null;
    target.mIvLicense2 = null;
    target.mIvLicense3 = null;
    target.mIvLicense4 = null;
    target.mIvLicense5 = null;
  }
}
