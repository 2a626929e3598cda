/*
 * Wires many of the activity's view fields to views found by id, and routes taps on six of them to
 * the activity's single onTClick method. The constructor resolves every view from a source view
 * and fails fast if one is absent or of the wrong class. It also keeps a private reference to each
 * clickable view. unbind reverses this: it nulls every activity field, then removes the click
 * listeners through those private references, and may be called only once, after a completed
 * constructor.
 */
package com.sytarix.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.sytarix.app.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it stays non-null from construction until the first unbind, which
   * uses null to detect a repeated call.
   */
  private OrderDetailActivity target;

  /**
   * Clickable views are kept here, apart from the activity's fields, because unbind nulls those
   * fields first and still needs these references to detach the listeners afterwards.
   */
  private View rlResetView;
  private View rlUpdateView;
  private View rlCancelView;
  private View rlPaymentView;
  private View rlRefundView;
  private View tvCopyView;

  /**
   * Binds an activity directly by searching its whole window through the decor view, so the
   * content view must already be set or every required lookup throws.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous click listeners below can capture it; each listener therefore
   * keeps the activity reachable for as long as its view holds the listener.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found untyped first, so the same View object can be
    // cast for the activity field, remembered for unbind and given a listener.
    View view;
    // The description string only feeds the error message: Butter Knife's findRequiredView throws
    // IllegalStateException naming it when the id is not under source, and castView throws if the
    // view is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_reset, "field 'rlReset' and method 'onTClick'");
    target.rlReset = Utils.castView(view, R.id.rl_reset, "field 'rlReset'", RelativeLayout.class);
    rlResetView = view;
    // DebouncingOnClickListener disables a flag shared by all such listeners and re-enables it on
    // a later main-thread pass, so a quick double tap, or taps on two rows at once, reach onTClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards to the same onTClick and passes the tapped view, so one
        // handler can serve all six.
        target.onTClick(p0);
      }
    });
    // Same pattern as the row above: lookup, cast, remember, attach listener. A new clickable view
    // needs its own saved reference here and a matching detach in unbind.
    view = Utils.findRequiredView(source, R.id.rl_update, "field 'rlUpdate' and method 'onTClick'");
    target.rlUpdate = Utils.castView(view, R.id.rl_update, "field 'rlUpdate'", RelativeLayout.class);
    rlUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cancel, "field 'rlCancel' and method 'onTClick'");
    target.rlCancel = Utils.castView(view, R.id.rl_cancel, "field 'rlCancel'", RelativeLayout.class);
    rlCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_payment, "field 'rlPayment' and method 'onTClick'");
    target.rlPayment = Utils.castView(view, R.id.rl_payment, "field 'rlPayment'", RelativeLayout.class);
    rlPaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClick(p0);
      }
    });
    // This view is looked up with a type but gets no listener, so it needs no saved reference and
    // unbind only nulls its field.
    target.tvPayment = Utils.findRequiredViewAsType(source, R.id.tv_payment, "field 'tvPayment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_refund, "field 'rlRefund' and method 'onTClick'");
    target.rlRefund = Utils.castView(view, R.id.rl_refund, "field 'rlRefund'", RelativeLayout.class);
    rlRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClick(p0);
      }
    });
    // From here on most views are display-only. findRequiredViewAsType does the lookup and the
    // class check together, and each lookup is required, so dropping any of these ids from the
    // layout makes binding throw.
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.rlRemark = Utils.findRequiredViewAsType(source, R.id.rl_remark, "field 'rlRemark'", RelativeLayout.class);
    // The cast succeeds only if the layout declares RoundedImageView or a subclass at this id.
    target.rivHeadImg = Utils.findRequiredViewAsType(source, R.id.riv_headImg, "field 'rivHeadImg'", RoundedImageView.class);
    target.ivGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'ivGender'", ImageView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.rlImage = Utils.findRequiredViewAsType(source, R.id.rl_image, "field 'rlImage'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDialectics = Utils.findRequiredViewAsType(source, R.id.tv_dialectics, "field 'tvDialectics'", TextView.class);
    target.tvSyndrome = Utils.findRequiredViewAsType(source, R.id.tv_syndrome, "field 'tvSyndrome'", TextView.class);
    target.tvTonguePulse = Utils.findRequiredViewAsType(source, R.id.tv_tongue_pulse, "field 'tvTonguePulse'", TextView.class);
    target.tvThought = Utils.findRequiredViewAsType(source, R.id.tv_thought, "field 'tvThought'", TextView.class);
    target.tvEffect = Utils.findRequiredViewAsType(source, R.id.tv_effect, "field 'tvEffect'", TextView.class);
    target.tvIdeas = Utils.findRequiredViewAsType(source, R.id.tv_ideas, "field 'tvIdeas'", TextView.class);
    target.tvMark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'tvMark'", TextView.class);
    target.tvMaiZhen = Utils.findRequiredViewAsType(source, R.id.tv_mai_zhen, "field 'tvMaiZhen'", TextView.class);
    target.tvMainsuit = Utils.findRequiredViewAsType(source, R.id.tv_mainsuit, "field 'tvMainsuit'", TextView.class);
    target.tvSymptom = Utils.findRequiredViewAsType(source, R.id.tv_symptom, "field 'tvSymptom'", TextView.class);
    target.tvXianBingShi = Utils.findRequiredViewAsType(source, R.id.tv_xianBingShi, "field 'tvXianBingShi'", TextView.class);
    target.tvDiagnosisContent = Utils.findRequiredViewAsType(source, R.id.tv_diagnosis_content, "field 'tvDiagnosisContent'", TextView.class);
    target.rvCaseAttachment = Utils.findRequiredViewAsType(source, R.id.rv_case_attachment, "field 'rvCaseAttachment'", RecyclerView.class);
    target.rvCaseUrl = Utils.findRequiredViewAsType(source, R.id.rv_case_url, "field 'rvCaseUrl'", RecyclerView.class);
    target.llSheDi = Utils.findRequiredViewAsType(source, R.id.ll_she_di, "field 'llSheDi'", LinearLayout.class);
    target.ivSheDi = Utils.findRequiredViewAsType(source, R.id.iv_she_di, "field 'ivSheDi'", ImageView.class);
    target.llSheTai = Utils.findRequiredViewAsType(source, R.id.ll_she_tai, "field 'llSheTai'", LinearLayout.class);
    target.ivSheTai = Utils.findRequiredViewAsType(source, R.id.iv_she_tai, "field 'ivSheTai'", ImageView.class);
    target.tvIsSecret = Utils.findRequiredViewAsType(source, R.id.tv_isSecret, "field 'tvIsSecret'", TextView.class);
    target.rvPrescription = Utils.findRequiredViewAsType(source, R.id.rv_prescription, "field 'rvPrescription'", RecyclerView.class);
    target.tvPrescriptionSpec = Utils.findRequiredViewAsType(source, R.id.tv_prescription_spec, "field 'tvPrescriptionSpec'", TextView.class);
    target.rvPasteAccessories = Utils.findRequiredViewAsType(source, R.id.rv_paste_accessories, "field 'rvPasteAccessories'", RecyclerView.class);
    target.llPasteAccessories = Utils.findRequiredViewAsType(source, R.id.ll_paste_accessories, "field 'llPasteAccessories'", LinearLayout.class);
    target.tvMedicationTime = Utils.findRequiredViewAsType(source, R.id.tv_medication_time, "field 'tvMedicationTime'", TextView.class);
    target.tvMedicationContraindication = Utils.findRequiredViewAsType(source, R.id.tv_medication_contraindication, "field 'tvMedicationContraindication'", TextView.class);
    target.tvSupplementaryExplanation = Utils.findRequiredViewAsType(source, R.id.tv_supplementary_explanation, "field 'tvSupplementaryExplanation'", TextView.class);
    target.tvMaterialCosts = Utils.findRequiredViewAsType(source, R.id.tv_material_costs, "field 'tvMaterialCosts'", TextView.class);
    target.tvBasicMedicineCost = Utils.findRequiredViewAsType(source, R.id.tv_basic_medicine_cost, "field 'tvBasicMedicineCost'", TextView.class);
    target.tvPharmacyServiceFee = Utils.findRequiredViewAsType(source, R.id.tv_pharmacy_service_fee, "field 'tvPharmacyServiceFee'", TextView.class);
    target.tvMedicalExpenses = Utils.findRequiredViewAsType(source, R.id.tv_medical_expenses, "field 'tvMedicalExpenses'", TextView.class);
    target.tvProductionCosts = Utils.findRequiredViewAsType(source, R.id.tv_production_costs, "field 'tvProductionCosts'", TextView.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    target.tvTotalCost = Utils.findRequiredViewAsType(source, R.id.tv_total_cost, "field 'tvTotalCost'", TextView.class);
    // These two are bound as plain View with no class check, so any element type with these ids is
    // accepted.
    target.lineCaseAttachment = Utils.findRequiredView(source, R.id.line_case_attachment, "field 'lineCaseAttachment'");
    target.linePrescription = Utils.findRequiredView(source, R.id.line_prescription, "field 'linePrescription'");
    target.tvPrescriptionT = Utils.findRequiredViewAsType(source, R.id.tv_prescription_t, "field 'tvPrescriptionT'", TextView.class);
    target.tvMedicinalT = Utils.findRequiredViewAsType(source, R.id.tv_medicinal_t, "field 'tvMedicinalT'", TextView.class);
    target.tvTally1Left = Utils.findRequiredViewAsType(source, R.id.tv_tally1_left, "field 'tvTally1Left'", TextView.class);
    // The value is typed as TextView, so an EditText at this id also passes, and the activity's
    // field must be declared TextView or wider.
    target.etTally1Value = Utils.findRequiredViewAsType(source, R.id.et_tally1_value, "field 'etTally1Value'", TextView.class);
    target.tvTally1Right = Utils.findRequiredViewAsType(source, R.id.tv_tally1_right, "field 'tvTally1Right'", TextView.class);
    target.tvTally2Left = Utils.findRequiredViewAsType(source, R.id.tv_tally2_left, "field 'tvTally2Left'", TextView.class);
    target.etTally2Value = Utils.findRequiredViewAsType(source, R.id.et_tally2_value, "field 'etTally2Value'", TextView.class);
    target.tvTally2Right = Utils.findRequiredViewAsType(source, R.id.tv_tally2_right, "field 'tvTally2Right'", TextView.class);
    target.tvTally3Left = Utils.findRequiredViewAsType(source, R.id.tv_tally3_left, "field 'tvTally3Left'", TextView.class);
    target.etTally3Value = Utils.findRequiredViewAsType(source, R.id.et_tally3_value, "field 'etTally3Value'", TextView.class);
    target.tvTally3Right = Utils.findRequiredViewAsType(source, R.id.tv_tally3_right, "field 'tvTally3Right'", TextView.class);
    target.tvTally4Left = Utils.findRequiredViewAsType(source, R.id.tv_tally4_left, "field 'tvTally4Left'", TextView.class);
    target.etTally4Value = Utils.findRequiredViewAsType(source, R.id.et_tally4_value, "field 'etTally4Value'", TextView.class);
    target.tvTally4Right = Utils.findRequiredViewAsType(source, R.id.tv_tally4_right, "field 'tvTally4Right'", TextView.class);
    target.tvUpdate = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'tvUpdate'", TextView.class);
    // The id, not the field name, decides which view is found; the two need not match.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'mScrollView'", NestedScrollView.class);
    target.tvPk = Utils.findRequiredViewAsType(source, R.id.tv_pk, "field 'tvPk'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // The copy text is the sixth and last clickable view, wired the same way as the rows above.
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onTClick'");
    target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClick(p0);
      }
    });
    // Binding gives these RecyclerViews no adapter or layout manager; they show nothing until both
    // are set.
    target.rvDeliverys = Utils.findRequiredViewAsType(source, R.id.rv_deliverys, "field 'rvDeliverys'", RecyclerView.class);
    target.llDeliverys = Utils.findRequiredViewAsType(source, R.id.ll_deliverys, "field 'llDeliverys'", LinearLayout.class);
    target.tvPackSpec = Utils.findRequiredViewAsType(source, R.id.tv_pack_spec, "field 'tvPackSpec'", TextView.class);
    target.tvInstructions = Utils.findRequiredViewAsType(source, R.id.tv_instructions, "field 'tvInstructions'", TextView.class);
    target.tvConsignee = Utils.findRequiredViewAsType(source, R.id.tv_consignee, "field 'tvConsignee'", TextView.class);
    target.tvContactnumber = Utils.findRequiredViewAsType(source, R.id.tv_contactnumber, "field 'tvContactnumber'", TextView.class);
    target.tvExpressAddress = Utils.findRequiredViewAsType(source, R.id.tv_express_address, "field 'tvExpressAddress'", TextView.class);
    target.tvPackmethod = Utils.findRequiredViewAsType(source, R.id.tv_packmethod, "field 'tvPackmethod'", TextView.class);
    target.rlPackmethod = Utils.findRequiredViewAsType(source, R.id.rl_packmethod, "field 'rlPackmethod'", RelativeLayout.class);
    target.tvMl = Utils.findRequiredViewAsType(source, R.id.tv_ml, "field 'tvMl'", TextView.class);
    target.rlMl = Utils.findRequiredViewAsType(source, R.id.rl_ml, "field 'rlMl'", RelativeLayout.class);
    target.ivSign = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'ivSign'", ImageView.class);
    target.rlUseType = Utils.findRequiredViewAsType(source, R.id.rl_use_type, "field 'rlUseType'", RelativeLayout.class);
    target.tvUseType = Utils.findRequiredViewAsType(source, R.id.tv_use_type, "field 'tvUseType'", TextView.class);
    target.tvSignTime = Utils.findRequiredViewAsType(source, R.id.tv_sign_time, "field 'tvSignTime'", TextView.class);
    // Bound as RelativeLayout, so the element with this id must be a RelativeLayout or a subclass.
    target.llSign = Utils.findRequiredViewAsType(source, R.id.ll_sign, "field 'llSign'", RelativeLayout.class);
    target.rvXieDingFang = Utils.findRequiredViewAsType(source, R.id.rv_xie_ding_fang, "field 'rvXieDingFang'", RecyclerView.class);
    // This is the last lookup. If any lookup above throws, the constructor stops part-way, leaving
    // earlier fields set and earlier listeners attached.
    target.llxdf = Utils.findRequiredViewAsType(source, R.id.ll_xdf, "field 'llxdf'", LinearLayout.class);
  }

  /**
   * Runs at most once, after a completed constructor, and clears the activity's fields before the
   * views' listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and nulled before any other work, so a second call throws at
    // the check instead of repeating the teardown.
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its view tree, so code that
    // reads these fields after unbind gets null.
    target.rlReset = null;
    target.rlUpdate = null;
    target.rlCancel = null;
    target.rlPayment = null;
    target.tvPayment = null;
    target.rlRefund = null;
    target.llBottom = null;
    target.tvOrderStatus = null;
    target.rlRemark = null;
    target.rivHeadImg = null;
    target.ivGender = null;
    target.tvAge = null;
    target.rlImage = null;
    target.tvName = null;
    target.tvDialectics = null;
    target.tvSyndrome = null;
    target.tvTonguePulse = null;
    target.tvThought = null;
    target.tvEffect = null;
    target.tvIdeas = null;
    target.tvMark = null;
    target.tvMaiZhen = null;
    target.tvMainsuit = null;
    target.tvSymptom = null;
    target.tvXianBingShi = null;
    target.tvDiagnosisContent = null;
    target.rvCaseAttachment = null;
    target.rvCaseUrl = null;
    target.llSheDi = null;
    target.ivSheDi = null;
    target.llSheTai = null;
    target.ivSheTai = null;
    target.tvIsSecret = null;
    target.rvPrescription = null;
    target.tvPrescriptionSpec = null;
    target.rvPasteAccessories = null;
    target.llPasteAccessories = null;
    target.tvMedicationTime = null;
    target.tvMedicationContraindication = null;
    target.tvSupplementaryExplanation = null;
    target.tvMaterialCosts = null;
    target.tvBasicMedicineCost = null;
    target.tvPharmacyServiceFee = null;
    target.tvMedicalExpenses = null;
    target.tvProductionCosts = null;
    target.tvFreight = null;
    target.tvTotalCost = null;
    target.lineCaseAttachment = null;
    target.linePrescription = null;
    target.tvPrescriptionT = null;
    target.tvMedicinalT = null;
    target.tvTally1Left = null;
    target.etTally1Value = null;
    target.tvTally1Right = null;
    target.tvTally2Left = null;
    target.etTally2Value = null;
    target.tvTally2Right = null;
    target.tvTally3Left = null;
    target.etTally3Value = null;
    target.tvTally3Right = null;
    target.tvTally4Left = null;
    target.etTally4Value = null;
    target.tvTally4Right = null;
    target.tvUpdate = null;
    target.mScrollView = null;
    target.tvPk = null;
    target.tvPhone = null;
    target.tvCopy = null;
    target.rvDeliverys = null;
    target.llDeliverys = null;
    target.tvPackSpec = null;
    target.tvInstructions = null;
    target.tvConsignee = null;
    target.tvContactnumber = null;
    target.tvExpressAddress = null;
    target.tvPackmethod = null;
    target.rlPackmethod = null;
    target.tvMl = null;
    target.rlMl = null;
    target.ivSign = null;
    target.rlUseType = null;
    target.tvUseType = null;
    target.tvSignTime = null;
    target.llSign = null;
    target.rvXieDingFang = null;
    target.llxdf = null;

    // Each listener captures target, so clearing them stops taps on a still-attached view from
    // calling into the unbound activity and drops the views' hold on it; each saved reference is
    // then nulled too.
    rlResetView.setOnClickListener(null);
    rlResetView = null;
    rlUpdateView.setOnClickListener(null);
    rlUpdateView = null;
    rlCancelView.setOnClickListener(null);
    rlCancelView = null;
    rlPaymentView.setOnClickListener(null);
    rlPaymentView = null;
    rlRefundView.setOnClickListener(null);
    rlRefundView = null;
    // After a completed constructor all six saved views are non-null here, so these calls cannot
    // hit a null reference.
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
  }
}
