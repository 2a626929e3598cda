/*
 * Wires a HomeFragment to its inflated layout. The constructor looks up views by resource id
 * inside the given root, stores eleven of them into the fragment's fields and attaches a
 * debouncing click listener to nineteen of them, each forwarding to the fragment's onClickEvent.
 * Six views get both a field and a listener, five get only a field and thirteen only a listener.
 * The nineteen listener-bearing views are also kept in this object's own fields so that unbind can
 * later detach their listeners and drop every reference. The constructor runs on the UI thread
 * after inflation, and unbind may be called only once afterwards.
 */
package com.sytarix.app.ui.fragment;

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

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment, set by the constructor and nulled by unbind; unbind treats null here as
   * proof that it already ran.
   */
  private HomeFragment target;

  /**
   * Each View field of this kind holds a view that received a click listener and is kept only so
   * unbind can remove that listener; views bound without a listener have no such field.
   */
  private View ivInternetShowView;

  private View ivInternetHideView;

  private View tvInternetStateView;

  private View tvCertificationStateView;

  private View rivHeadImgView;

  private View imageViewActiveView;

  private View ivSettingView;

  private View llMainAddPatientView;

  private View llCustomerServiceView;

  private View llMainOrderManagerView;

  private View llMainShareView;

  private View llMainNoticeView;

  private View llMainPatientView;

  private View llMainSearchMaterialsView;

  private View llMainPrescriptionOnlineView;

  private View llMainPrescriptionPhotoView;

  private View llMainMedicalRecordView;

  private View llMainBingLiView;

  private View llMainMedicalMenuView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a field assignment and a listener, so one lookup serves
    // the cast, the stored reference and setOnClickListener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_internet_show, "field 'ivInternetShow' and method 'onClickEvent'");
    target.ivInternetShow = Utils.castView(view, R.id.iv_internet_show, "field 'ivInternetShow'", ImageView.class);
    ivInternetShowView = view;
    // The anonymous listener captures the final target parameter, so the view keeps the fragment
    // reachable until unbind clears the listener; DebouncingOnClickListener drops rapid repeated
    // clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor calls the same handler and passes the clicked view,
        // so that argument is the only thing that tells one source from another.
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_internet_hide, "field 'ivInternetHide' and method 'onClickEvent'");
    target.ivInternetHide = Utils.castView(view, R.id.iv_internet_hide, "field 'ivInternetHide'", ImageView.class);
    ivInternetHideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // Found and cast in one step because this view gets no click handler, so this object keeps no
    // reference to it.
    target.llInternetTip = Utils.findRequiredViewAsType(source, R.id.ll_internet_tip, "field 'llInternetTip'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_internet_state, "field 'tvInternetState' and method 'onClickEvent'");
    target.tvInternetState = Utils.castView(view, R.id.tv_internet_state, "field 'tvInternetState'", TextView.class);
    tvInternetStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_certification_state, "field 'tvCertificationState' and method 'onClickEvent'");
    target.tvCertificationState = Utils.castView(view, R.id.tv_certification_state, "field 'tvCertificationState'", TextView.class);
    tvCertificationStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.riv_headImg, "field 'rivHeadImg' and method 'onClickEvent'");
    target.rivHeadImg = Utils.castView(view, R.id.riv_headImg, "field 'rivHeadImg'", RoundedImageView.class);
    rivHeadImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // Display-only views like this one and the next are cast straight into the fragment's fields;
    // unbind only has to null those fields.
    target.tvMsgNotRead = Utils.findRequiredViewAsType(source, R.id.tv_msg_not_read, "field 'tvMsgNotRead'", TextView.class);
    target.tvPatientCount = Utils.findRequiredViewAsType(source, R.id.tv_patient_count, "field 'tvPatientCount'", TextView.class);
    // The id iv_active binds to a field named imageViewActive, so searching the fragment for the
    // id's name will not find the field.
    view = Utils.findRequiredView(source, R.id.iv_active, "field 'imageViewActive' and method 'onClickEvent'");
    target.imageViewActive = Utils.castView(view, R.id.iv_active, "field 'imageViewActive'", ImageView.class);
    imageViewActiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.ivGone = Utils.findRequiredViewAsType(source, R.id.iv_gone, "field 'ivGone'", ImageView.class);
    target.tvNotReadNum = Utils.findRequiredViewAsType(source, R.id.tv_not_read_num, "field 'tvNotReadNum'", TextView.class);
    // From here on the views carry only a click listener: the description names just the method,
    // and no fragment field is assigned, so the fragment cannot reach these views through this
    // binding.
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onClickEvent'");
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_main_add_patient, "method 'onClickEvent'");
    llMainAddPatientView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_customer_service, "method 'onClickEvent'");
    llCustomerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_main_order_manager, "method 'onClickEvent'");
    llMainOrderManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_main_share, "method 'onClickEvent'");
    llMainShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_main_notice, "method 'onClickEvent'");
    llMainNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_main_patient, "method 'onClickEvent'");
    llMainPatientView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_main_search_materials, "method 'onClickEvent'");
    llMainSearchMaterialsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_main_prescription_online, "method 'onClickEvent'");
    llMainPrescriptionOnlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_main_prescription_photo, "method 'onClickEvent'");
    llMainPrescriptionPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_main_medical_record, "method 'onClickEvent'");
    llMainMedicalRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_main_bing_li, "method 'onClickEvent'");
    llMainBingLiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_main_medical_menu, "method 'onClickEvent'");
    llMainMedicalMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local and nulls this.target before clearing anything, so a second call
    // throws instead of working on a fragment whose fields are already null.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each of the eleven fragment fields assigned in the constructor so the fragment no
    // longer references the old view tree; any field added to the constructor needs a matching
    // line here.
    target.ivInternetShow = null;
    target.ivInternetHide = null;
    target.llInternetTip = null;
    target.tvInternetState = null;
    target.tvCertificationState = null;
    target.rivHeadImg = null;
    target.tvMsgNotRead = null;
    target.tvPatientCount = null;
    target.imageViewActive = null;
    target.ivGone = null;
    target.tvNotReadNum = null;

    // Each of the nineteen views first loses its listener, which releases the fragment captured by
    // the anonymous class, and then the local reference is cleared. A view given a listener in the
    // constructor needs the same pair of lines here.
    ivInternetShowView.setOnClickListener(null);
    ivInternetShowView = null;
    ivInternetHideView.setOnClickListener(null);
    ivInternetHideView = null;
    tvInternetStateView.setOnClickListener(null);
    tvInternetStateView = null;
    tvCertificationStateView.setOnClickListener(null);
    tvCertificationStateView = null;
    rivHeadImgView.setOnClickListener(null);
    rivHeadImgView = null;
    imageViewActiveView.setOnClickListener(null);
    imageViewActiveView = null;
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    llMainAddPatientView.setOnClickListener(null);
    llMainAddPatientView = null;
    llCustomerServiceView.setOnClickListener(null);
    llCustomerServiceView = null;
    llMainOrderManagerView.setOnClickListener(null);
    llMainOrderManagerView = null;
    llMainShareView.setOnClickListener(null);
    llMainShareView = null;
    llMainNoticeView.setOnClickListener(null);
    llMainNoticeView = null;
    llMainPatientView.setOnClickListener(null);
    llMainPatientView = null;
    llMainSearchMaterialsView.setOnClickListener(null);
    llMainSearchMaterialsView = null;
    llMainPrescriptionOnlineView.setOnClickListener(null);
    llMainPrescriptionOnlineView = null;
    llMainPrescriptionPhotoView.setOnClickListener(null);
    llMainPrescriptionPhotoView = null;
    llMainMedicalRecordView.setOnClickListener(null);
    llMainMedicalRecordView = null;
    llMainBingLiView.setOnClickListener(null);
    llMainBingLiView = null;
    llMainMedicalMenuView.setOnClickListener(null);
    llMainMedicalMenuView = null;
  }
}
