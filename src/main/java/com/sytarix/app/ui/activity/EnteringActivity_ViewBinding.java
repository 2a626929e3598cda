/*
 * Finds the views an EnteringActivity needs inside a view tree, stores each in the matching field
 * of the activity, and routes clicks on 23 of those views to the activity's single onTClicke
 * handler. The constructor does all lookups and listener wiring in one pass, so the activity's
 * fields are usable as soon as it returns. The private View fields keep the clickable views so
 * that unbind can detach their listeners later. unbind reverses the work: it nulls every activity
 * field it set, removes every listener, and can run only once per binding instance.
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
 * One instance binds one activity. The activity fields it writes stay valid from construction
 * until unbind, and unbind must not be called twice.
 */
public class EnteringActivity_ViewBinding implements Unbinder {
  /**
   * Reference to the bound activity. unbind sets it to null, and that null value is how a second
   * unbind call is detected and rejected.
   */
  private EnteringActivity target;

  /**
   * This field and the View fields below hold the raw view behind each click listener, separate
   * from the typed field on the activity. unbind can then clear the listener even though it has
   * already nulled the activity's own field. Three of these views, llPrescriptionType,
   * rlAddJiuzhen and rlXieDingFang, have no activity field at all, so these fields are the only
   * handle kept on them.
   */
  private View etDialecticalView;

  private View tvRemarksView;

  private View ivAddImageView;

  private View llChangePharmacyView;

  private View btUpdateMaterialsView;

  private View tvSelectPasteView;

  private View tvTakingTimeView;

  private View tvTakingTabooView;

  private View tvSaveView;

  private View tvWxSaveView;

  private View tvCostConsultationView;

  private View etMainsuitView;

  private View etSymptomView;

  private View etThoughtView;

  private View etSyndromeView;

  private View tvInstructionsView;

  private View tvPackmethodView;

  private View tvMlView;

  private View tvDirectView;

  private View tvShowHideView;

  private View llPrescriptionTypeView;

  private View rlAddJiuzhenView;

  private View rlXieDingFangView;

  /**
   * Looks up views in the window's decor view. The activity's content layout must already be set
   * before this runs, or every required lookup fails.
   */
  @UiThread
  public EnteringActivity_ViewBinding(EnteringActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an arbitrary source view. Each lookup is required, so a missing id or a view of
   * the wrong class throws during construction instead of leaving a null field. The lookup order
   * only affects which missing view is reported first.
   */
  @UiThread
  public EnteringActivity_ViewBinding(final EnteringActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the found view while it is cast into the activity
    // field, stored for unbind, and given its listener.
    View view;
    // Finds the view by id and casts it to EdittextLL in one step. The quoted text only serves as
    // the label in the error message if the view is absent or of another type.
    target.edllDose = Utils.findRequiredViewAsType(source, R.id.edll_dose, "field 'edllDose'", EdittextLL.class);
    target.edllTime = Utils.findRequiredViewAsType(source, R.id.edll_time, "field 'edllTime'", EdittextLL.class);
    target.edllBag = Utils.findRequiredViewAsType(source, R.id.edll_bag, "field 'edllBag'", EdittextLL.class);
    target.edllTally4 = Utils.findRequiredViewAsType(source, R.id.edll_tally4, "field 'edllTally4'", EdittextLL.class);
    // For clickable views the lookup and the cast are split into two steps, because the uncast
    // View is also needed for the listener and the unbind bookkeeping. The description names both
    // the field and the handler method so a failure points to either use.
    view = Utils.findRequiredView(source, R.id.et_dialectical, "field 'etDialectical' and method 'onTClicke'");
    // Casts the already-found view to TextView. A layout change that turns this id into another
    // widget type makes this line throw.
    target.etDialectical = Utils.castView(view, R.id.et_dialectical, "field 'etDialectical'", TextView.class);
    etDialecticalView = view;
    // Each listener captures the final constructor parameter target, not this.target, so clicks
    // still reach the activity object captured here. DebouncingOnClickListener drops a click that
    // arrives while an earlier debounced click is still waiting to re-enable, so fast double taps
    // call onTClicke once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls the same method. The activity must tell the views apart
        // itself, for example by v.getId().
        target.onTClicke(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remarks, "field 'tvRemarks' and method 'onTClicke'");
    target.tvRemarks = Utils.castView(view, R.id.tv_remarks, "field 'tvRemarks'", TextView.class);
    tvRemarksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTClicke(v);
      }
    });
    // Non-clickable views are bound by a direct typed lookup and get no stored View field, since
    // unbind has no listener to remove from them.
    target.tvPharmacy = Utils.findRequiredViewAsType(source, R.id.tv_pharmacy, "field 'tvPharmacy'", TextView.class);
    // The five RecyclerViews from here to rv_file are only looked up and stored. Adapters and
    // layout managers are not set in this class.
    target.rvMaterials = Utils.findRequiredViewAsType(source, R.id.rv_materials, "field 'rvMaterials'", RecyclerView.class);
    target.rvXieDingFang = Utils.findRequiredViewAsType(source, R.id.rv_xie_ding_fang, "field 'rvXieDingFang'", RecyclerView.class);
    target.rvLevel = Utils.findRequiredViewAsType(source, R.id.rv_level, "field 'rvLevel'", RecyclerView.class);
    target.rvUseType = Utils.findRequiredViewAsType(source, R.id.rv_use_type, "field 'rvUseType'", RecyclerView.class);
    target.rvFile = Utils.findRequiredViewAsType(source, R.id.rv_file, "field 'rvFile'", RecyclerView.class);
    // The image view becomes the activity's ivAddImage field and also forwards clicks to
    // onTClicke.
    view = Utils.findRequiredView(source, R.id.iv_add_image, "field 'ivAddImage' and method 'onTClicke'");
    target.ivAddImage = Utils.castView(view, R.id.iv_add_image, "field 'ivAddImage'", ImageView.class);
    ivAddImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTClicke(v);
      }
    });
    target.rvPaste = Utils.findRequiredViewAsType(source, R.id.rv_paste, "field 'rvPaste'", RecyclerView.class);
    target.tvUmRemarks = Utils.findRequiredViewAsType(source, R.id.tv_um_remarks, "field 'tvUmRemarks'", TextView.class);
    target.llSelectPaste = Utils.findRequiredViewAsType(source, R.id.ll_select_paste, "field 'llSelectPaste'", LinearLayout.class);
    target.tvSelectPasteRemark = Utils.findRequiredViewAsType(source, R.id.tv_select_paste_remark, "field 'tvSelectPasteRemark'", TextView.class);
    target.llPInfoBottom = Utils.findRequiredViewAsType(source, R.id.ll_p_info_bottom, "field 'llPInfoBottom'", LinearLayout.class);
    // Bound as a LinearLayout. The whole row is the click target, not a child inside it.
    view = Utils.findRequiredView(source, R.id.ll_change_pharmacy, "field 'llChangePharmacy' and method 'onTClicke'");
    target.llChangePharmacy = Utils.castView(view, R.id.ll_change_pharmacy, "field 'llChangePharmacy'", LinearLayout.class);
    llChangePharmacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTClicke(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_update_materials, "field 'btUpdateMaterials' and method 'onTClicke'");
    target.btUpdateMaterials = Utils.castView(view, R.id.bt_update_materials, "field 'btUpdateMaterials'", Button.class);
    btUpdateMaterialsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTClicke(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_paste, "field 'tvSelectPaste' and method 'onTClicke'");
    target.tvSelectPaste = Utils.castView(view, R.id.tv_select_paste, "field 'tvSelectPaste'", TextView.class);
    tvSelectPasteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTClicke(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_taking_time, "field 'tvTakingTime' and method 'onTClicke'");
    target.tvTakingTime = Utils.castView(view, R.id.tv_taking_time, "field 'tvTakingTime'", TextView.class);
    tvTakingTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTClicke(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_taking_taboo, "field 'tvTakingTaboo' and method 'onTClicke'");
    target.tvTakingTaboo = Utils.castView(view, R.id.tv_taking_taboo, "field 'tvTakingTaboo'", TextView.class);
    tvTakingTabooView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTClicke(v);
      }
    });
    // tvSave and tvWxSave are two separate views that share the same handler. They differ only in
    // the view passed to onTClicke.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onTClicke'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTClicke(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wx_save, "field 'tvWxSave' and method 'onTClicke'");
    target.tvWxSave = Utils.castView(view, R.id.tv_wx_save, "field 'tvWxSave'", TextView.class);
    tvWxSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTClicke(v);
      }
    });
    // Plain input widgets. Their values are read by the activity, and no listener is attached to
    // them here.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etAge = Utils.findRequiredViewAsType(source, R.id.et_age, "field 'etAge'", EditText.class);
    target.rbMan = Utils.findRequiredViewAsType(source, R.id.rb_man, "field 'rbMan'", RadioButton.class);
    target.rbWoman = Utils.findRequiredViewAsType(source, R.id.rb_woman, "field 'rbWoman'", RadioButton.class);
    target.etSuggest = Utils.findRequiredViewAsType(source, R.id.et_suggest, "field 'etSuggest'", EditText.class);
    // Of the cost views, only tvCostConsultation is clickable. The four that follow are bound for
    // display only.
    view = Utils.findRequiredView(source, R.id.tv_cost_consultation, "field 'tvCostConsultation' and method 'onTClicke'");
    target.tvCostConsultation = Utils.castView(view, R.id.tv_cost_consultation, "field 'tvCostConsultation'", TextView.class);
    tvCostConsultationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTClicke(v);
      }
    });
    target.tvCostMedicinals = Utils.findRequiredViewAsType(source, R.id.tv_cost_medicinals, "field 'tvCostMedicinals'", TextView.class);
    target.tvCostProcess = Utils.findRequiredViewAsType(source, R.id.tv_cost_process, "field 'tvCostProcess'", TextView.class);
    target.tvCostExpress = Utils.findRequiredViewAsType(source, R.id.tv_cost_express, "field 'tvCostExpress'", TextView.class);
    target.tvCostTotal = Utils.findRequiredViewAsType(source, R.id.tv_cost_total, "field 'tvCostTotal'", TextView.class);
    // The two CheckBoxes get no click wiring here. Any check-change handling must be set up by the
    // activity.
    target.cbKeep = Utils.findRequiredViewAsType(source, R.id.cb_keep, "field 'cbKeep'", CheckBox.class);
    target.cbFlash = Utils.findRequiredViewAsType(source, R.id.cb_flash, "field 'cbFlash'", CheckBox.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvPrescriptionType = Utils.findRequiredViewAsType(source, R.id.tv_prescription_type, "field 'tvPrescriptionType'", TextView.class);
    // These four EditTexts also get click listeners, so a tap on them reaches onTClicke as well as
    // any focus or keyboard behaviour the widget has.
    view = Utils.findRequiredView(source, R.id.et_mainsuit, "field 'etMainsuit' and method 'onTClicke'");
    target.etMainsuit = Utils.castView(view, R.id.et_mainsuit, "field 'etMainsuit'", EditText.class);
    etMainsuitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTClicke(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_symptom, "field 'etSymptom' and method 'onTClicke'");
    target.etSymptom = Utils.castView(view, R.id.et_symptom, "field 'etSymptom'", EditText.class);
    etSymptomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTClicke(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_thought, "field 'etThought' and method 'onTClicke'");
    target.etThought = Utils.castView(view, R.id.et_thought, "field 'etThought'", EditText.class);
    etThoughtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTClicke(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_syndrome, "field 'etSyndrome' and method 'onTClicke'");
    target.etSyndrome = Utils.castView(view, R.id.et_syndrome, "field 'etSyndrome'", EditText.class);
    etSyndromeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTClicke(v);
      }
    });
    // etTonguePulse is an EditText like the four above but is bound without a listener, so taps on
    // it do not reach onTClicke.
    target.etTonguePulse = Utils.findRequiredViewAsType(source, R.id.et_tonguePulse, "field 'etTonguePulse'", EditText.class);
    target.tvMInfo = Utils.findRequiredViewAsType(source, R.id.tv_m_info, "field 'tvMInfo'", TextView.class);
    target.tvPackInfo = Utils.findRequiredViewAsType(source, R.id.tv_pack_info, "field 'tvPackInfo'", TextView.class);
    target.llPack = Utils.findRequiredViewAsType(source, R.id.ll_pack, "field 'llPack'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_instructions, "field 'tvInstructions' and method 'onTClicke'");
    target.tvInstructions = Utils.castView(view, R.id.tv_instructions, "field 'tvInstructions'", TextView.class);
    tvInstructionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTClicke(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_packmethod, "field 'tvPackmethod' and method 'onTClicke'");
    target.tvPackmethod = Utils.castView(view, R.id.tv_packmethod, "field 'tvPackmethod'", TextView.class);
    tvPackmethodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTClicke(v);
      }
    });
    // Clickable TextView whose taps go to onTClicke like the rest.
    view = Utils.findRequiredView(source, R.id.tv_ml, "field 'tvMl' and method 'onTClicke'");
    target.tvMl = Utils.castView(view, R.id.tv_ml, "field 'tvMl'", TextView.class);
    tvMlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTClicke(v);
      }
    });
    target.llPackmethod = Utils.findRequiredViewAsType(source, R.id.ll_packmethod, "field 'llPackmethod'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_direct, "field 'tvDirect' and method 'onTClicke'");
    target.tvDirect = Utils.castView(view, R.id.tv_direct, "field 'tvDirect'", TextView.class);
    tvDirectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTClicke(v);
      }
    });
    target.tvDtFootnole = Utils.findRequiredViewAsType(source, R.id.tv_dt_footnole, "field 'tvDtFootnole'", TextView.class);
    target.llCostWrap = Utils.findRequiredViewAsType(source, R.id.ll_cost_wrap, "field 'llCostWrap'", LinearLayout.class);
    // Bound as a RelativeLayout despite the ll prefix in its name. The layout entry for
    // ll_drug_mode must be a RelativeLayout or the cast fails.
    target.llDrugMode = Utils.findRequiredViewAsType(source, R.id.ll_drug_mode, "field 'llDrugMode'", RelativeLayout.class);
    // The show/hide toggle is clickable. Any change in visibility happens inside onTClicke, not in
    // this class.
    view = Utils.findRequiredView(source, R.id.tv_show_hide, "field 'tvShowHide' and method 'onTClicke'");
    target.tvShowHide = Utils.castView(view, R.id.tv_show_hide, "field 'tvShowHide'", TextView.class);
    tvShowHideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTClicke(v);
      }
    });
    target.tvInternetState = Utils.findRequiredViewAsType(source, R.id.tv_internet_state, "field 'tvInternetState'", TextView.class);
    target.rlNewTips = Utils.findRequiredViewAsType(source, R.id.rl_new_tips, "field 'rlNewTips'", RelativeLayout.class);
    target.tvNewTip = Utils.findRequiredViewAsType(source, R.id.tv_new_tip, "field 'tvNewTip'", TextView.class);
    target.ivCloseTip = Utils.findRequiredViewAsType(source, R.id.iv_close_tip, "field 'ivCloseTip'", ImageView.class);
    // No activity field is written for this view. The description mentions only the method, and
    // the view is kept solely in llPrescriptionTypeView for the listener.
    view = Utils.findRequiredView(source, R.id.ll_prescription_type, "method 'onTClicke'");
    llPrescriptionTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTClicke(v);
      }
    });
    // Same pattern as above: a click-only view tracked in rlAddJiuzhenView.
    view = Utils.findRequiredView(source, R.id.rl_add_jiuzhen, "method 'onTClicke'");
    rlAddJiuzhenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTClicke(v);
      }
    });
    // The last click-only view. After this line all 23 listener views have been stored, which
    // unbind relies on, since it dereferences each stored field without a null check.
    view = Utils.findRequiredView(source, R.id.rl_xie_ding_fang, "method 'onTClicke'");
    rlXieDingFangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTClicke(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field to a local before clearing it, so the nulling below still has the activity
    // while the binding itself already reads as unbound.
    EnteringActivity target = this.target;
    // A second call finds target null and throws, instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below. If a later step throws, a retry still fails at the check
    // above rather than repeating partial work.
    this.target = null;

    // Nulls every typed field the constructor set on the activity, one line per binding. The three
    // click-only views have no activity field and so have no line here.
    target.edllDose = null;
    target.edllTime = null;
    target.edllBag = null;
    target.edllTally4 = null;
    target.etDialectical = null;
    target.tvRemarks = null;
    target.tvPharmacy = null;
    target.rvMaterials = null;
    target.rvXieDingFang = null;
    target.rvLevel = null;
    target.rvUseType = null;
    target.rvFile = null;
    target.ivAddImage = null;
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
    target.etPhone = null;
    target.tvPrescriptionType = null;
    target.etMainsuit = null;
    target.etSymptom = null;
    target.etThought = null;
    target.etSyndrome = null;
    target.etTonguePulse = null;
    target.tvMInfo = null;
    target.tvPackInfo = null;
    target.llPack = null;
    target.tvInstructions = null;
    target.tvPackmethod = null;
    target.tvMl = null;
    target.llPackmethod = null;
    target.tvDirect = null;
    target.tvDtFootnole = null;
    target.llCostWrap = null;
    target.llDrugMode = null;
    target.tvShowHide = null;
    target.tvInternetState = null;
    target.rlNewTips = null;
    target.tvNewTip = null;
    target.ivCloseTip = null;

    // For each stored click view, the listener is removed first and then the reference is dropped.
    // Removing the listener releases the anonymous class, which holds the activity through its
    // captured target. This assumes the constructor completed, since each of these fields is
    // dereferenced directly.
    etDialecticalView.setOnClickListener(null);
    etDialecticalView = null;
    tvRemarksView.setOnClickListener(null);
    tvRemarksView = null;
    ivAddImageView.setOnClickListener(null);
    ivAddImageView = null;
    llChangePharmacyView.setOnClickListener(null);
    llChangePharmacyView = null;
    btUpdateMaterialsView.setOnClickListener(null);
    btUpdateMaterialsView = null;
    tvSelectPasteView.setOnClickListener(null);
    tvSelectPasteView = null;
    tvTakingTimeView.setOnClickListener(null);
    tvTakingTimeView = null;
    tvTakingTabooView.setOnClickListener(null);
    tvTakingTabooView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    tvWxSaveView.setOnClickListener(null);
    tvWxSaveView = null;
    tvCostConsultationView.setOnClickListener(null);
    tvCostConsultationView = null;
    etMainsuitView.setOnClickListener(null);
    etMainsuitView = null;
    etSymptomView.setOnClickListener(null);
    etSymptomView = null;
    etThoughtView.setOnClickListener(null);
    etThoughtView = null;
    etSyndromeView.setOnClickListener(null);
    etSyndromeView = null;
    tvInstructionsView.setOnClickListener(null);
    tvInstructionsView = null;
    tvPackmethodView.setOnClickListener(null);
    tvPackmethodView = null;
    tvMlView.setOnClickListener(null);
    tvMlView = null;
    tvDirectView.setOnClickListener(null);
    tvDirectView = null;
    tvShowHideView.setOnClickListener(null);
    tvShowHideView = null;
    llPrescriptionTypeView.setOnClickListener(null);
    llPrescriptionTypeView = null;
    rlAddJiuzhenView.setOnClickListener(null);
    rlAddJiuzhenView = null;
    // Last of the 23 listener views. After this every View field of the binding is null and the
    // instance holds no reference to the activity or its views.
    rlXieDingFangView.setOnClickListener(null);
    rlXieDingFangView = null;
  }
}
