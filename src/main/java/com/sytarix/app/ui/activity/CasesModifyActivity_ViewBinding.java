/*
 * Binds the views of a case-editing screen's layout to fields of CasesModifyActivity and routes
 * clicks from twenty-two views to the single handler onTClicke, which receives the clicked view.
 * The two-argument constructor looks each view up by resource id under a root view and casts it to
 * the field's declared type. On each clickable view it installs a DebouncingOnClickListener and
 * keeps that view in a private field of this class. unbind undoes all of this: it nulls the
 * activity's view fields, detaches each listener and drops the kept references, after which the
 * object refuses a second unbind.
 */
package com.sytarix.app.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytarix.app.R;
import com.sytarix.app.view.EdittextLL;

/**
 * Implements Unbinder so the activity can release every binding through one unbind call; between
 * construction and unbind the object holds the activity in target.
 */
public class CasesModifyActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind; a null value marks the bindings as
   * already released.
   */
  private CasesModifyActivity target;

  /**
   * This field and the twenty-one after it each hold a view that received a click listener, so
   * unbind can remove the listener again; four of them (llPrescriptionTypeClick,
   * rlXieDingFangClick, rlAddJiuzhenClick, ivAddImageClick) are the only references to their
   * views, since the activity has no field for those.
   */
  private View etThoughtClick;
  private View etDialecticalClick;
  private View tvRemarksClick;
  private View llChangePharmacyClick;
  private View btUpdateMaterialsClick;
  private View tvSelectPasteClick;
  private View tvTakingTimeClick;
  private View tvTakingTabooClick;
  private View tvSaveClick;
  private View tvWxSaveClick;
  private View tvCostConsultationClick;
  private View tvDirectClick;
  private View etMainsuitClick;
  private View etSymptomClick;
  private View tvInstructionsClick;
  private View tvPackmethodClick;
  private View tvMlClick;
  private View tvShowHideClick;
  private View llPrescriptionTypeClick;
  private View rlXieDingFangClick;
  private View rlAddJiuzhenClick;
  private View ivAddImageClick;

  /**
   * Uses the window's decor view as the search root, so lookups cover the whole activity window;
   * the layout must already be set on the window, or the required lookups below find nothing and
   * fail.
   */
  @UiThread
  public CasesModifyActivity_ViewBinding(CasesModifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners below can capture it; each of them calls back into
   * this activity instance.
   */
  @UiThread
  public CasesModifyActivity_ViewBinding(final CasesModifyActivity target, View source) {
    this.target = target;

    // Scratch variable reused for every view that needs both a lookup and a listener; its value is
    // copied into the matching private field before it is overwritten.
    View view;
    // findRequiredViewAsType finds and casts in one step and throws IllegalStateException when the
    // id is absent or the view is not of the given type; the quoted description is used in that
    // exception's message.
    target.edllDose = Utils.findRequiredViewAsType(source, R.id.edll_dose, "field 'edllDose'", EdittextLL.class);
    target.edllTime = Utils.findRequiredViewAsType(source, R.id.edll_time, "field 'edllTime'", EdittextLL.class);
    target.edllBag = Utils.findRequiredViewAsType(source, R.id.edll_bag, "field 'edllBag'", EdittextLL.class);
    target.edllTally4 = Utils.findRequiredViewAsType(source, R.id.edll_tally4, "field 'edllTally4'", EdittextLL.class);
    // A view that is both a field and a click target is looked up once, and that same instance is
    // then cast for the field and given the listener; the description names both uses for the
    // error message.
    view = Utils.findRequiredView(source, R.id.et_thought, "field 'etThought' and method 'onTClicke'");
    // castView throws if the found view is not a TextView, so the class here must match the
    // layout's element type.
    target.etThought = Utils.castView(view, R.id.et_thought, "field 'etThought'", TextView.class);
    etThoughtClick = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives while an earlier
    // debounced click is still being handled, so a quick double tap does not run onTClicke twice;
    // subclasses implement doClick instead of onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view funnels into this one method with the clicked view as argument, so
        // onTClicke must tell sources apart from that view, for example by its id.
        target.onTClicke(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_dialectical, "field 'etDialectical' and method 'onTClicke'");
    target.etDialectical = Utils.castView(view, R.id.et_dialectical, "field 'etDialectical'", TextView.class);
    etDialecticalClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClicke(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remarks, "field 'tvRemarks' and method 'onTClicke'");
    target.tvRemarks = Utils.castView(view, R.id.tv_remarks, "field 'tvRemarks'", TextView.class);
    tvRemarksClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClicke(p0);
      }
    });
    // Views from here to rvPaste are bound as fields only; with no listener they need no private
    // reference and are just nulled in unbind.
    target.tvPharmacy = Utils.findRequiredViewAsType(source, R.id.tv_pharmacy, "field 'tvPharmacy'", TextView.class);
    target.rvMaterials = Utils.findRequiredViewAsType(source, R.id.rv_materials, "field 'rvMaterials'", RecyclerView.class);
    target.rvXieDingFang = Utils.findRequiredViewAsType(source, R.id.rv_xie_ding_fang, "field 'rvXieDingFang'", RecyclerView.class);
    target.rvLevel = Utils.findRequiredViewAsType(source, R.id.rv_level, "field 'rvLevel'", RecyclerView.class);
    target.rvFile = Utils.findRequiredViewAsType(source, R.id.rv_file, "field 'rvFile'", RecyclerView.class);
    target.rvPaste = Utils.findRequiredViewAsType(source, R.id.rv_paste, "field 'rvPaste'", RecyclerView.class);
    target.tvUmRemarks = Utils.findRequiredViewAsType(source, R.id.tv_um_remarks, "field 'tvUmRemarks'", TextView.class);
    target.llSelectPaste = Utils.findRequiredViewAsType(source, R.id.ll_select_paste, "field 'llSelectPaste'", LinearLayout.class);
    target.tvSelectPasteRemark = Utils.findRequiredViewAsType(source, R.id.tv_select_paste_remark, "field 'tvSelectPasteRemark'", TextView.class);
    target.llPInfoBottom = Utils.findRequiredViewAsType(source, R.id.ll_p_info_bottom, "field 'llPInfoBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_change_pharmacy, "field 'llChangePharmacy' and method 'onTClicke'");
    target.llChangePharmacy = Utils.castView(view, R.id.ll_change_pharmacy, "field 'llChangePharmacy'", LinearLayout.class);
    llChangePharmacyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClicke(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_update_materials, "field 'btUpdateMaterials' and method 'onTClicke'");
    target.btUpdateMaterials = Utils.castView(view, R.id.bt_update_materials, "field 'btUpdateMaterials'", Button.class);
    btUpdateMaterialsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClicke(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_paste, "field 'tvSelectPaste' and method 'onTClicke'");
    target.tvSelectPaste = Utils.castView(view, R.id.tv_select_paste, "field 'tvSelectPaste'", TextView.class);
    tvSelectPasteClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClicke(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_taking_time, "field 'tvTakingTime' and method 'onTClicke'");
    target.tvTakingTime = Utils.castView(view, R.id.tv_taking_time, "field 'tvTakingTime'", TextView.class);
    tvTakingTimeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClicke(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_taking_taboo, "field 'tvTakingTaboo' and method 'onTClicke'");
    target.tvTakingTaboo = Utils.castView(view, R.id.tv_taking_taboo, "field 'tvTakingTaboo'", TextView.class);
    tvTakingTabooClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClicke(p0);
      }
    });
    // The save and tvWxSave buttons both go through the same onTClicke entry point as every other
    // clickable view here.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onTClicke'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClicke(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wx_save, "field 'tvWxSave' and method 'onTClicke'");
    target.tvWxSave = Utils.castView(view, R.id.tv_wx_save, "field 'tvWxSave'", TextView.class);
    tvWxSaveClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClicke(p0);
      }
    });
    // Patient input fields are bound without listeners; nothing in this class reacts to their text
    // or checked state.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etAge = Utils.findRequiredViewAsType(source, R.id.et_age, "field 'etAge'", EditText.class);
    target.rbMan = Utils.findRequiredViewAsType(source, R.id.rb_man, "field 'rbMan'", RadioButton.class);
    target.rbWoman = Utils.findRequiredViewAsType(source, R.id.rb_woman, "field 'rbWoman'", RadioButton.class);
    target.etSuggest = Utils.findRequiredViewAsType(source, R.id.et_suggest, "field 'etSuggest'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cost_consultation, "field 'tvCostConsultation' and method 'onTClicke'");
    target.tvCostConsultation = Utils.castView(view, R.id.tv_cost_consultation, "field 'tvCostConsultation'", TextView.class);
    tvCostConsultationClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClicke(p0);
      }
    });
    target.tvCostMedicinals = Utils.findRequiredViewAsType(source, R.id.tv_cost_medicinals, "field 'tvCostMedicinals'", TextView.class);
    target.tvCostProcess = Utils.findRequiredViewAsType(source, R.id.tv_cost_process, "field 'tvCostProcess'", TextView.class);
    target.tvCostExpress = Utils.findRequiredViewAsType(source, R.id.tv_cost_express, "field 'tvCostExpress'", TextView.class);
    target.tvCostTotal = Utils.findRequiredViewAsType(source, R.id.tv_cost_total, "field 'tvCostTotal'", TextView.class);
    // The two check boxes get no click binding here, so any reaction to their state is outside
    // this class.
    target.cbKeep = Utils.findRequiredViewAsType(source, R.id.cb_keep, "field 'cbKeep'", CheckBox.class);
    target.cbFlash = Utils.findRequiredViewAsType(source, R.id.cb_flash, "field 'cbFlash'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_direct, "field 'tvDirect' and method 'onTClicke'");
    target.tvDirect = Utils.castView(view, R.id.tv_direct, "field 'tvDirect'", TextView.class);
    tvDirectClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClicke(p0);
      }
    });
    target.etSyndrome = Utils.findRequiredViewAsType(source, R.id.et_syndrome, "field 'etSyndrome'", EditText.class);
    target.etTonguePulse = Utils.findRequiredViewAsType(source, R.id.et_tonguePulse, "field 'etTonguePulse'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvPrescriptionType = Utils.findRequiredViewAsType(source, R.id.tv_prescription_type, "field 'tvPrescriptionType'", TextView.class);
    // etMainsuit is cast to EditText yet still receives click events through onTClicke, like
    // etSymptom below.
    view = Utils.findRequiredView(source, R.id.et_mainsuit, "field 'etMainsuit' and method 'onTClicke'");
    target.etMainsuit = Utils.castView(view, R.id.et_mainsuit, "field 'etMainsuit'", EditText.class);
    etMainsuitClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClicke(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_symptom, "field 'etSymptom' and method 'onTClicke'");
    target.etSymptom = Utils.castView(view, R.id.et_symptom, "field 'etSymptom'", EditText.class);
    etSymptomClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClicke(p0);
      }
    });
    target.tvMInfo = Utils.findRequiredViewAsType(source, R.id.tv_m_info, "field 'tvMInfo'", TextView.class);
    target.tvPackInfo = Utils.findRequiredViewAsType(source, R.id.tv_pack_info, "field 'tvPackInfo'", TextView.class);
    target.llPack = Utils.findRequiredViewAsType(source, R.id.ll_pack, "field 'llPack'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_instructions, "field 'tvInstructions' and method 'onTClicke'");
    target.tvInstructions = Utils.castView(view, R.id.tv_instructions, "field 'tvInstructions'", TextView.class);
    tvInstructionsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClicke(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_packmethod, "field 'tvPackmethod' and method 'onTClicke'");
    target.tvPackmethod = Utils.castView(view, R.id.tv_packmethod, "field 'tvPackmethod'", TextView.class);
    tvPackmethodClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClicke(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ml, "field 'tvMl' and method 'onTClicke'");
    target.tvMl = Utils.castView(view, R.id.tv_ml, "field 'tvMl'", TextView.class);
    tvMlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClicke(p0);
      }
    });
    // Another run of field-only bindings; each still throws at construction if its id is missing
    // from the layout.
    target.llPackmethod = Utils.findRequiredViewAsType(source, R.id.ll_packmethod, "field 'llPackmethod'", LinearLayout.class);
    target.tvDtFootnole = Utils.findRequiredViewAsType(source, R.id.tv_dt_footnole, "field 'tvDtFootnole'", TextView.class);
    target.llCostWrap = Utils.findRequiredViewAsType(source, R.id.ll_cost_wrap, "field 'llCostWrap'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_show_hide, "field 'tvShowHide' and method 'onTClicke'");
    target.tvShowHide = Utils.castView(view, R.id.tv_show_hide, "field 'tvShowHide'", TextView.class);
    tvShowHideClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClicke(p0);
      }
    });
    target.rvUseType = Utils.findRequiredViewAsType(source, R.id.rv_use_type, "field 'rvUseType'", RecyclerView.class);
    // The cast class is RelativeLayout, which must match the element in the layout regardless of
    // the field's name, otherwise this lookup throws.
    target.llDrugMode = Utils.findRequiredViewAsType(source, R.id.ll_drug_mode, "field 'llDrugMode'", RelativeLayout.class);
    target.tvInternetState = Utils.findRequiredViewAsType(source, R.id.tv_internet_state, "field 'tvInternetState'", TextView.class);
    target.rlNewTips = Utils.findRequiredViewAsType(source, R.id.rl_new_tips, "field 'rlNewTips'", RelativeLayout.class);
    target.tvNewTip = Utils.findRequiredViewAsType(source, R.id.tv_new_tip, "field 'tvNewTip'", TextView.class);
    target.ivCloseTip = Utils.findRequiredViewAsType(source, R.id.iv_close_tip, "field 'ivCloseTip'", ImageView.class);
    // From here on the views are bound for clicks only: the description names just the method, no
    // activity field is assigned, and the private field is the sole reference to each view.
    view = Utils.findRequiredView(source, R.id.ll_prescription_type, "method 'onTClicke'");
    llPrescriptionTypeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClicke(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_xie_ding_fang, "method 'onTClicke'");
    rlXieDingFangClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClicke(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_jiuzhen, "method 'onTClicke'");
    rlAddJiuzhenClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClicke(p0);
      }
    });
    // The last click-only binding; when the constructor returns, every one of the twenty-two
    // private click fields is non-null.
    view = Utils.findRequiredView(source, R.id.iv_add_image, "method 'onTClicke'");
    ivAddImageClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClicke(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CasesModifyActivity target = this.target;
    // Because target is nulled below, a second unbind lands here and throws rather than clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so a repeated call fails at the check above even if it comes
    // during teardown.
    this.target = null;

    // Nulling each view field lets the activity drop its references to the layout; code that
    // touches one of these fields after unbind gets a NullPointerException.
    target.edllDose = null;
    target.edllTime = null;
    target.edllBag = null;
    target.edllTally4 = null;
    target.etThought = null;
    target.etDialectical = null;
    target.tvRemarks = null;
    target.tvPharmacy = null;
    target.rvMaterials = null;
    target.rvXieDingFang = null;
    target.rvLevel = null;
    target.rvFile = null;
    target.rvPaste = null;
    target.tvUmRemarks = null;
    target.llSelectPaste = null;
    target.tvSelectPasteRemark = null;
    target.llPInfoBottom = null;
    target.llChangePharmacy = null;
    target.btUpdateMaterials = null;
    target.tvSelectPaste = null;
    target.tvTakingTime = null;
    target.tvTakingTaboo = null;
    target.tvSave = null;
    target.tvWxSave = null;
    target.etName = null;
    target.etAge = null;
    target.rbMan = null;
    target.rbWoman = null;
    target.etSuggest = null;
    target.tvCostConsultation = null;
    target.tvCostMedicinals = null;
    target.tvCostProcess = null;
    target.tvCostExpress = null;
    target.tvCostTotal = null;
    target.cbKeep = null;
    target.cbFlash = null;
    target.tvDirect = null;
    target.etSyndrome = null;
    target.etTonguePulse = null;
    target.etPhone = null;
    target.tvPrescriptionType = null;
    target.etMainsuit = null;
    target.etSymptom = null;
    target.tvMInfo = null;
    target.tvPackInfo = null;
    target.llPack = null;
    target.tvInstructions = null;
    target.tvPackmethod = null;
    target.tvMl = null;
    target.llPackmethod = null;
    target.tvDtFootnole = null;
    target.llCostWrap = null;
    target.tvShowHide = null;
    target.rvUseType = null;
    target.llDrugMode = null;
    target.tvInternetState = null;
    target.rlNewTips = null;
    target.tvNewTip = null;
    target.ivCloseTip = null;

    // The listener is removed before the reference is dropped, because each anonymous listener
    // captures the activity, so a view that outlives the binding would otherwise keep the activity
    // reachable through it.
    etThoughtClick.setOnClickListener(null);
    etThoughtClick = null;
    etDialecticalClick.setOnClickListener(null);
    etDialecticalClick = null;
    tvRemarksClick.setOnClickListener(null);
    tvRemarksClick = null;
    llChangePharmacyClick.setOnClickListener(null);
    llChangePharmacyClick = null;
    btUpdateMaterialsClick.setOnClickListener(null);
    btUpdateMaterialsClick = null;
    tvSelectPasteClick.setOnClickListener(null);
    tvSelectPasteClick = null;
    tvTakingTimeClick.setOnClickListener(null);
    tvTakingTimeClick = null;
    tvTakingTabooClick.setOnClickListener(null);
    tvTakingTabooClick = null;
    tvSaveClick.setOnClickListener(null);
    tvSaveClick = null;
    tvWxSaveClick.setOnClickListener(null);
    tvWxSaveClick = null;
    tvCostConsultationClick.setOnClickListener(null);
    tvCostConsultationClick = null;
    tvDirectClick.setOnClickListener(null);
    tvDirectClick = null;
    etMainsuitClick.setOnClickListener(null);
    etMainsuitClick = null;
    etSymptomClick.setOnClickListener(null);
    etSymptomClick = null;
    tvInstructionsClick.setOnClickListener(null);
    tvInstructionsClick = null;
    tvPackmethodClick.setOnClickListener(null);
    tvPackmethodClick = null;
    tvMlClick.setOnClickListener(null);
    tvMlClick = null;
    tvShowHideClick.setOnClickListener(null);
    tvShowHideClick = null;
    // The four click-only views are released the same way, even though the activity never held
    // fields for them.
    llPrescriptionTypeClick.setOnClickListener(null);
    llPrescriptionTypeClick = null;
    rlXieDingFangClick.setOnClickListener(null);
    rlXieDingFangClick = null;
    rlAddJiuzhenClick.setOnClickListener(null);
    rlAddJiuzhenClick = null;
    ivAddImageClick.setOnClickListener(null);
    ivAddImageClick = null;
  }
}
