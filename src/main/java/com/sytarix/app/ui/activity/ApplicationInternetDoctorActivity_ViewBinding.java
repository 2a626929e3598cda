/*
 * Looks up the form views of an ApplicationInternetDoctorActivity, assigns them to the activity's
 * fields, and sends every click on its fourteen clickable views to the activity's addBank method.
 * The two-argument constructor does all the lookups in the given source hierarchy. For each
 * clickable view it keeps the raw view in a private field and attaches a debouncing listener.
 * unbind reverses this: it clears the activity's fields, then removes each stored listener and
 * drops the view reference. It may run only once per binding, because a second call finds target
 * already null and throws IllegalStateException.
 */
package com.sytarix.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytarix.app.R;

public class ApplicationInternetDoctorActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets it to null, and that null is what marks the
   * binding as already cleared.
   */
  private ApplicationInternetDoctorActivity target;

  /**
   * This field and the View fields below it, down to mAddView, keep every view that got a click
   * listener, so that unbind can detach each listener later. Only the two-argument constructor
   * sets them.
   */
  private View mLicenseDateView;

  private View mCertificateDateView;

  private View mStartWorkDateView;

  private View mPic2View;

  private View mCardFrontView;

  private View mCardBackView;

  private View mCertificateView;

  private View mCertificate1View;

  private View mLicense1View;

  private View mLicense2View;

  private View mLicense3View;

  private View mLicense4View;

  private View mLicense5View;

  /**
   * The add button has a listener but no matching field in the activity, so this reference is the
   * only place the binding keeps it.
   */
  private View mAddView;

  /**
   * Searches the whole window through the decor view. The activity's content view must already be
   * set, or the required lookups below fail.
   */
  @UiThread
  public ApplicationInternetDoctorActivity_ViewBinding(
      ApplicationInternetDoctorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplicationInternetDoctorActivity_ViewBinding(
      final ApplicationInternetDoctorActivity target, View source) {
    // Stored before any lookup, so a finished binding always has the target that unbind needs.
    this.target = target;

    // Reused for each clickable view: it is found once, cast into the activity's field, saved for
    // unbind, and then given its listener.
    View view;
    // Plain field binding with no listener: one call finds the view and casts it to the requested
    // class.
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    // The description names both the field and addBank, so an error for a missing view reports
    // both uses of this id.
    view = Utils.findRequiredView(source, R.id.tv_date_of_license, "field 'mTvDateLicense' and method 'addBank'");
    target.mTvDateLicense = Utils.castView(view, R.id.tv_date_of_license, "field 'mTvDateLicense'", TextView.class);
    mLicenseDateView = view;
    // Each accepted click passes the clicked view to addBank. All fourteen listeners call the same
    // method, so addBank can only tell the sources apart by that view. The debouncing base class
    // is meant to drop repeated clicks that come too close together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addBank(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_date_of_certificate, "field 'mTvDateCertificate' and method 'addBank'");
    target.mTvDateCertificate = Utils.castView(view, R.id.tv_date_of_certificate, "field 'mTvDateCertificate'", TextView.class);
    mCertificateDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addBank(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_work_date, "field 'mTvStartWork' and method 'addBank'");
    target.mTvStartWork = Utils.castView(view, R.id.tv_start_work_date, "field 'mTvStartWork'", TextView.class);
    mStartWorkDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addBank(p0);
      }
    });
    // These five text fields are read by the activity and have no click handling.
    target.mEtIdCard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'mEtIdCard'", EditText.class);
    target.mEtNvq = Utils.findRequiredViewAsType(source, R.id.et_nvq, "field 'mEtNvq'", EditText.class);
    target.mEtLicense = Utils.findRequiredViewAsType(source, R.id.et_license, "field 'mEtLicense'", EditText.class);
    target.mEtLicenseName = Utils.findRequiredViewAsType(source, R.id.et_license_name, "field 'mEtLicenseName'", EditText.class);
    target.mEtLicenseCode = Utils.findRequiredViewAsType(source, R.id.et_license_code, "field 'mEtLicenseCode'", EditText.class);
    // The image views below work like the date views: each is cast to ImageView and also routes
    // its clicks to addBank.
    view = Utils.findRequiredView(source, R.id.iv_2pic, "field 'mIv2Pic' and method 'addBank'");
    target.mIv2Pic = Utils.castView(view, R.id.iv_2pic, "field 'mIv2Pic'", ImageView.class);
    mPic2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addBank(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cart_front, "field 'mIvCartFront' and method 'addBank'");
    target.mIvCartFront = Utils.castView(view, R.id.iv_cart_front, "field 'mIvCartFront'", ImageView.class);
    mCardFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addBank(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cart_back, "field 'mIvCartBack' and method 'addBank'");
    target.mIvCartBack = Utils.castView(view, R.id.iv_cart_back, "field 'mIvCartBack'", ImageView.class);
    mCardBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addBank(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_certificate, "field 'mIvCertificate' and method 'addBank'");
    target.mIvCertificate = Utils.castView(view, R.id.iv_certificate, "field 'mIvCertificate'", ImageView.class);
    mCertificateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addBank(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_certificate1, "field 'mIvCertificate1' and method 'addBank'");
    target.mIvCertificate1 = Utils.castView(view, R.id.iv_certificate1, "field 'mIvCertificate1'", ImageView.class);
    mCertificate1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addBank(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_license_1, "field 'mIvLicense1' and method 'addBank'");
    target.mIvLicense1 = Utils.castView(view, R.id.iv_license_1, "field 'mIvLicense1'", ImageView.class);
    mLicense1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addBank(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_license_2, "field 'mIvLicense2' and method 'addBank'");
    target.mIvLicense2 = Utils.castView(view, R.id.iv_license_2, "field 'mIvLicense2'", ImageView.class);
    mLicense2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addBank(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_license_3, "field 'mIvLicense3' and method 'addBank'");
    target.mIvLicense3 = Utils.castView(view, R.id.iv_license_3, "field 'mIvLicense3'", ImageView.class);
    mLicense3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addBank(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_license_4, "field 'mIvLicense4' and method 'addBank'");
    target.mIvLicense4 = Utils.castView(view, R.id.iv_license_4, "field 'mIvLicense4'", ImageView.class);
    mLicense4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addBank(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_license_5, "field 'mIvLicense5' and method 'addBank'");
    target.mIvLicense5 = Utils.castView(view, R.id.iv_license_5, "field 'mIvLicense5'", ImageView.class);
    mLicense5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addBank(p0);
      }
    });
    // Only the method is named here because bt_add is not bound to any activity field.
    view = Utils.findRequiredView(source, R.id.bt_add, "method 'addBank'");
    mAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addBank(p0);
      }
    });
  }

  /**
   * Must be called at most once after the constructor has completed.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Local copy, because this.target is cleared on the next lines while the activity's fields
    // still need clearing.
    ApplicationInternetDoctorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so it does not keep references to views after unbinding.
    target.mEtName = null;
    target.mTvDateLicense = null;
    target.mTvDateCertificate = null;
    target.mTvStartWork = null;
    target.mEtIdCard = null;
    target.mEtNvq = null;
    target.mEtLicense = null;
    target.mEtLicenseName = null;
    target.mEtLicenseCode = null;
    target.mIv2Pic = null;
    target.mIvCartFront = null;
    target.mIvCartBack = null;
    target.mIvCertificate = null;
    target.mIvCertificate1 = null;
    target.mIvLicense1 = null;
    target.mIvLicense2 = null;
    target.mIvLicense3 = null;
    target.mIvLicense4 = null;
    target.mIvLicense5 = null;

    // Each anonymous listener captures the final target. Removing it from the view breaks the
    // chain from view to listener to activity before the stored reference is dropped.
    mLicenseDateView.setOnClickListener(null);
    mLicenseDateView = null;
    mCertificateDateView.setOnClickListener(null);
    mCertificateDateView = null;
    mStartWorkDateView.setOnClickListener(null);
    mStartWorkDateView = null;
    mPic2View.setOnClickListener(null);
    mPic2View = null;
    mCardFrontView.setOnClickListener(null);
    mCardFrontView = null;
    mCardBackView.setOnClickListener(null);
    mCardBackView = null;
    mCertificateView.setOnClickListener(null);
    mCertificateView = null;
    mCertificate1View.setOnClickListener(null);
    mCertificate1View = null;
    mLicense1View.setOnClickListener(null);
    mLicense1View = null;
    mLicense2View.setOnClickListener(null);
    mLicense2View = null;
    mLicense3View.setOnClickListener(null);
    mLicense3View = null;
    mLicense4View.setOnClickListener(null);
    mLicense4View = null;
    mLicense5View.setOnClickListener(null);
    mLicense5View = null;
    mAddView.setOnClickListener(null);
    mAddView = null;
  }
}
