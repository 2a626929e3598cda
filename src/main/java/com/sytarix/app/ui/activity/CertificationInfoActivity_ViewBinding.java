/*
 * Connects a CertificationInfoActivity to its layout and undoes that link in unbind. The
 * constructor looks up twelve views by id and stores them in the activity's fields. It then
 * attaches a listener to ten clickable rows, and each listener forwards the click to
 * target.onClickEvent. unbind clears the activity's view fields, detaches every listener and drops
 * the row references, and it may run only once per binding.
 */
package com.sytarix.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.sytarix.app.R;

public class CertificationInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views and the clicks; unbind sets it to null, and that is how a
   * repeated unbind is detected.
   */
  private CertificationInfoActivity target;

  /**
   * The clickable rows live here rather than on the activity, so unbind can still reach them to
   * remove their listeners; each of the ten rows has its own field.
   */
  private View rlHeadImg;

  private View llCertificatePhoto1;

  private View llCertificatePhoto2;

  private View rlUpdateGender;

  private View rlUpdateCertified;

  private View rlName;

  private View rlExpertise;

  private View rlHospital;

  private View rlDepartment;

  private View rlJobtitle;

  @UiThread
  public CertificationInfoActivity_ViewBinding(CertificationInfoActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set, or the required lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificationInfoActivity_ViewBinding(final CertificationInfoActivity target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvExperise = Utils.findRequiredViewAsType(source, R.id.tv_experise, "field 'tvExperise'", TextView.class);
    target.rivHeadImg = Utils.findRequiredViewAsType(source, R.id.riv_headImg, "field 'rivHeadImg'", RoundedImageView.class);
    target.ivCertificatePhoto1 = Utils.findRequiredViewAsType(source, R.id.iv_certificate_photo_1, "field 'ivCertificatePhoto1'", ImageView.class);
    target.ivCertificatePhoto2 = Utils.findRequiredViewAsType(source, R.id.iv_certificate_photo_2, "field 'ivCertificatePhoto2'", ImageView.class);
    target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tvHospital'", TextView.class);
    target.tvJobTitle = Utils.findRequiredViewAsType(source, R.id.tv_jobTitle, "field 'tvJobTitle'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    target.tvInternet = Utils.findRequiredViewAsType(source, R.id.tv_internet, "field 'tvInternet'", TextView.class);
    target.tvGenre = Utils.findRequiredViewAsType(source, R.id.tv_genre, "field 'tvGenre'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    target.llCertificationPhoto = Utils.findRequiredViewAsType(source, R.id.ll_certificate_photo, "field 'llCertificationPhoto'", LinearLayout.class);
    // All ten rows call the same onClickEvent, so the clicked view p0, and so its id, is the only
    // thing that tells the rows apart.
    rlHeadImg = Utils.findRequiredView(source, R.id.rl_headImg, "method 'onClickEvent'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so one double tap
    // does not open the same action twice.
    rlHeadImg.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    llCertificatePhoto1 = Utils.findRequiredView(source, R.id.ll_certificate_photo_1, "method 'onClickEvent'");
    llCertificatePhoto1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    llCertificatePhoto2 = Utils.findRequiredView(source, R.id.ll_certificate_photo_2, "method 'onClickEvent'");
    llCertificatePhoto2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    rlUpdateGender = Utils.findRequiredView(source, R.id.rl_update_gender, "method 'onClickEvent'");
    rlUpdateGender.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    rlUpdateCertified = Utils.findRequiredView(source, R.id.rl_update_certified, "method 'onClickEvent'");
    rlUpdateCertified.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    rlName = Utils.findRequiredView(source, R.id.rl_name, "method 'onClickEvent'");
    rlName.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    rlExpertise = Utils.findRequiredView(source, R.id.rl_expertise, "method 'onClickEvent'");
    rlExpertise.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    rlHospital = Utils.findRequiredView(source, R.id.rl_hospital, "method 'onClickEvent'");
    rlHospital.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    rlDepartment = Utils.findRequiredView(source, R.id.rl_department, "method 'onClickEvent'");
    rlDepartment.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    rlJobtitle = Utils.findRequiredView(source, R.id.rl_jobtitle, "method 'onClickEvent'");
    rlJobtitle.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local first so the field can be cleared at once while the views are
    // still released through the local.
    CertificationInfoActivity target = this.target;
    // A second call finds null here and throws, instead of touching views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields means it no longer points at these views after unbind.
    target.tvName = null;
    target.tvExperise = null;
    target.rivHeadImg = null;
    target.ivCertificatePhoto1 = null;
    target.ivCertificatePhoto2 = null;
    target.tvHospital = null;
    target.tvJobTitle = null;
    target.tvGender = null;
    target.tvInternet = null;
    target.tvGenre = null;
    target.tvDepartment = null;
    target.llCertificationPhoto = null;

    // The anonymous listeners capture target, so removing them cuts the path from each view back
    // to the activity; each row field is nulled after its listener is removed.
    rlHeadImg.setOnClickListener(null);
    rlHeadImg = null;
    llCertificatePhoto1.setOnClickListener(null);
    llCertificatePhoto1 = null;
    llCertificatePhoto2.setOnClickListener(null);
    llCertificatePhoto2 = null;
    rlUpdateGender.setOnClickListener(null);
    rlUpdateGender = null;
    rlUpdateCertified.setOnClickListener(null);
    rlUpdateCertified = null;
    rlName.setOnClickListener(null);
    rlName = null;
    rlExpertise.setOnClickListener(null);
    rlExpertise = null;
    rlHospital.setOnClickListener(null);
    rlHospital = null;
    rlDepartment.setOnClickListener(null);
    rlDepartment = null;
    rlJobtitle.setOnClickListener(null);
    rlJobtitle = null;
  }
}
