/*
 * Shows one prescription order. The id from the launching intent is loaded through the presenter
 * on each resume, and the presenter's callback into result hands an OrderDetails to a chain of
 * set* methods. Those methods fill the patient, case, prescription, accessory, medication, cost
 * and delivery sections and switch their visibility. mOrderDetails is the shared state: the bottom
 * action buttons, the restore dialog and the case-record sheets all read it, so they only work
 * once a flag 1 result has arrived. Tapping an attachment, delivery or tongue image opens a
 * preview and sets a flag so that the next onResume skips one reload.
 */
package com.sytarix.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sytarix.app.R;
import com.sytarix.app.bean.Antiorfears;
import com.sytarix.app.bean.BingLiBean;
import com.sytarix.app.bean.Cases;
import com.sytarix.app.bean.Delivery;
import com.sytarix.app.bean.ImageInfo;
import com.sytarix.app.bean.Materials;
import com.sytarix.app.bean.OrderDetails;
import com.sytarix.app.bean.PrescribeType;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.ui.adapter.BingLiListAdapter;
import com.sytarix.app.ui.adapter.DeliverAdapter;
import com.sytarix.app.ui.adapter.DetailXieDingFangAdapter;
import com.sytarix.app.ui.adapter.EnteringMaterialsAdapter;
import com.sytarix.app.ui.adapter.ImageAdapter;
import com.sytarix.app.ui.adapter.OrderAttachmentAdapter;
import com.sytarix.app.ui.presenter.OrderPresenter;
import com.sytarix.app.utils.BitmapUtils;
import com.sytarix.app.utils.ImageLoader;
import com.sytarix.app.utils.MediaFileUtil;
import com.sytarix.app.view.BottomDialogView;
import com.sytarix.app.view.CommonDialog;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.SPUtil;
import com.sytarix.httpcore.utils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Receives every presenter answer through result(flag, object), which passes each one to the base
 * class first and then handles flags 1, 2, 6 and 7 itself.
 */
public class OrderDetailActivity extends BaseActivity<OrderPresenter> {

    private final String TAG = getClass().getSimpleName();

    @BindView(R.id.riv_headImg)
    RoundedImageView rivHeadImg;
    @BindView(R.id.iv_gender)
    ImageView ivGender;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_pk)
    TextView tvPk;

    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_pharmacy_service_fee)
    TextView tvPharmacyServiceFee;
    @BindView(R.id.tv_material_costs)
    TextView tvMaterialCosts;
    @BindView(R.id.tv_medical_expenses)
    TextView tvMedicalExpenses;
    @BindView(R.id.tv_production_costs)
    TextView tvProductionCosts;
    @BindView(R.id.tv_freight)
    TextView tvFreight;
    @BindView(R.id.tv_basic_medicine_cost)
    TextView tvBasicMedicineCost;
    @BindView(R.id.tv_total_cost)
    TextView tvTotalCost;
    @BindView(R.id.tv_medication_time)
    TextView tvMedicationTime;
    @BindView(R.id.tv_medication_contraindication)
    TextView tvMedicationContraindication;
    @BindView(R.id.tv_supplementary_explanation)
    TextView tvSupplementaryExplanation;
    @BindView(R.id.tv_instructions)
    TextView tvInstructions;
    /**
     * Hidden together with rvPrescription when the order has no details or none of them is a
     * non-accessory drug.
     */
    @BindView(R.id.line_prescription)
    View linePrescription;
    @BindView(R.id.tv_prescription_t)
    TextView tvPrescriptionT;
    @BindView(R.id.tv_prescription_spec)
    TextView tvPrescriptionSpec;
    @BindView(R.id.tv_medicinal_t)
    TextView tvMedicinalT;
    @BindView(R.id.rv_prescription)
    RecyclerView rvPrescription;
    /**
     * Shown only when at least one detail has drug_isaccessories equal to 1.
     */
    @BindView(R.id.ll_paste_accessories)
    LinearLayout llPasteAccessories;
    @BindView(R.id.rv_paste_accessories)
    RecyclerView rvPasteAccessories;
    @BindView(R.id.line_case_attachment)
    View lineCaseAttachment;
    @BindView(R.id.rv_case_attachment)
    RecyclerView rvCaseAttachment;
    /**
     * Gets its grid and adapter only when case_urls is non-empty.
     */
    @BindView(R.id.rv_case_url)
    RecyclerView rvCaseUrl;
    @BindView(R.id.ll_she_tai)
    LinearLayout llSheTai;
    @BindView(R.id.iv_she_tai)
    ImageView ivSheTai;
    @BindView(R.id.ll_she_di)
    LinearLayout llSheDi;
    @BindView(R.id.iv_she_di)
    ImageView ivSheDi;
    @BindView(R.id.rv_xie_ding_fang)
    RecyclerView rvXieDingFang;
    @BindView(R.id.tv_mainsuit)
    TextView tvMainsuit;
    @BindView(R.id.tv_symptom)
    TextView tvSymptom;
    @BindView(R.id.tv_dialectics)
    TextView tvDialectics;
    @BindView(R.id.tv_thought)
    TextView tvThought;
    @BindView(R.id.tv_diagnosis_content)
    TextView tvDiagnosisContent;
    @BindView(R.id.tv_syndrome)
    TextView tvSyndrome;
    @BindView(R.id.tv_tongue_pulse)
    TextView tvTonguePulse;
    @BindView(R.id.tv_effect)
    TextView tvEffect;
    @BindView(R.id.tv_ideas)
    TextView tvIdeas;
    @BindView(R.id.tv_mai_zhen)
    TextView tvMaiZhen;
    @BindView(R.id.tv_mark)
    TextView tvMark;
    @BindView(R.id.tv_xianBingShi)
    TextView tvXianBingShi;
    /**
     * setTakingMedicineInfo only ever makes this row visible, so when the pack method is empty the
     * row keeps the visibility the layout gives it.
     */
    @BindView(R.id.rl_packmethod)
    RelativeLayout rlPackmethod;
    @BindView(R.id.tv_packmethod)
    TextView tvPackmethod;

    @BindView(R.id.rl_update)
    RelativeLayout rlUpdate;
    @BindView(R.id.rl_cancel)
    RelativeLayout rlCancel;
    @BindView(R.id.rl_payment)
    RelativeLayout rlPayment;
    @BindView(R.id.tv_payment)
    TextView tvPayment;
    @BindView(R.id.rl_refund)
    RelativeLayout rlRefund;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.tv_update)
    TextView tvUpdate;
    /**
     * Visible only for orders whose iseffective is 0; a click opens the restore confirmation in
     * onTClick.
     */
    @BindView(R.id.rl_reset)
    RelativeLayout rlReset;
    @BindView(R.id.rl_image)
    RelativeLayout rlImage;
    /**
     * Like rlPackmethod, this row is only ever switched to visible, here when drug_packingsize is
     * non-empty.
     */
    @BindView(R.id.rl_ml)
    RelativeLayout rlMl;
    @BindView(R.id.tv_ml)
    TextView tvMl;
    @BindView(R.id.rl_remark)
    RelativeLayout rlRemark;
    /**
     * Made visible by setDeliverys when deliveries exist and never hidden again.
     */
    @BindView(R.id.ll_deliverys)
    LinearLayout llDeliverys;
    @BindView(R.id.rv_deliverys)
    RecyclerView rvDeliverys;
    /**
     * Shown only when a stored autograph string exists in the shared preferences read by SPUtil.
     */
    @BindView(R.id.ll_sign)
    RelativeLayout llSign;
    @BindView(R.id.iv_sign)
    ImageView ivSign;
    @BindView(R.id.tv_sign_time)
    TextView tvSignTime;

    @BindView(R.id.nestedScrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.tv_tally1_left)
    TextView tvTally1Left;
    /**
     * Bound as plain TextViews; setPrescriptionInfo fills the four value fields read-only from the
     * order's count, daily amount, frequency and dosis.
     */
    @BindView(R.id.et_tally1_value)
    TextView etTally1Value;
    @BindView(R.id.tv_tally1_right)
    TextView tvTally1Right;
    @BindView(R.id.tv_tally2_left)
    TextView tvTally2Left;
    @BindView(R.id.et_tally2_value)
    TextView etTally2Value;
    @BindView(R.id.tv_tally2_right)
    TextView tvTally2Right;
    @BindView(R.id.tv_tally3_left)
    TextView tvTally3Left;
    @BindView(R.id.et_tally3_value)
    TextView etTally3Value;
    @BindView(R.id.tv_tally3_right)
    TextView tvTally3Right;

    @BindView(R.id.tv_tally4_left)
    TextView tvTally4Left;
    @BindView(R.id.et_tally4_value)
    TextView etTally4Value;
    @BindView(R.id.tv_tally4_right)
    TextView tvTally4Right;

    @BindView(R.id.ll_xdf)
    LinearLayout llxdf;

    /**
     * Holds the update, cancel, payment and refund buttons; setOrderInfo shows or hides the whole
     * bar by status code.
     */
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    /**
     * Hidden by result when drug_mmode is empty, so a value from an earlier load does not stay on
     * screen.
     */
    @BindView(R.id.rl_use_type)
    RelativeLayout rlUseType;
    @BindView(R.id.tv_use_type)
    TextView tvUseType;
    @BindView(R.id.tv_isSecret)
    TextView tvIsSecret;
    @BindView(R.id.tv_pack_spec)
    TextView tvPackSpec;
    @BindView(R.id.tv_consignee)
    TextView tvConsignee;
    @BindView(R.id.tv_contactnumber)
    TextView tvContactnumber;
    @BindView(R.id.tv_express_address)
    TextView tvExpressAddress;

    /**
     * Builds the launching intent with only pk_prescribe. initParams also reads a keyid extra,
     * which callers have to add themselves; either id, when non-empty, starts a detail load in
     * onResume.
     */
    public static Intent newIntent(Context context, String pk_prescribe) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("pk_prescribe", pk_prescribe);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * The presenter gets this activity so it can report each request's outcome back through result
     * with a flag.
     */
    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    /**
     * The right title button, whose text initParams sets, asks for the first page of 20 case
     * records tied to this prescription; the flag 6 branch of result parses such a list of
     * BingLiBean.
     */
    @Override
    protected void onRightClick() {
        super.onRightClick();
        mPresenter.caseQueryList(1, 20, pkPrescribe, "");
    }

    /**
     * 选择就诊记录
     */
    BottomDialogView mBottomListView;

    /**
     * Builds a bottom sheet listing the given case records. Tapping one dismisses the sheet and
     * opens AddEditJiuzhenRecordActivity in edit mode with the prescription id, the patient id (an
     * empty string if no details have loaded) and the chosen BingLiBean serialised to JSON by
     * Gson. The listener captures the same list passed to setNewData, so position indexes the
     * right entry.
     */
    private void showUsedList(final List<BingLiBean> list) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_consultation_list_bottom, null, false);
        RecyclerView rvBottomList = view.findViewById(R.id.rv_bottom_list);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText("选择需要更新就诊记录的病例");
        ImageView ivClose = view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBottomListView != null) {
                    mBottomListView.dismiss();
                }
            }
        });

        rvBottomList.setLayoutManager(new LinearLayoutManager(this));
        BingLiListAdapter adapter = new BingLiListAdapter();
        rvBottomList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mBottomListView != null) {
                    mBottomListView.dismiss();
                }
                Intent intent = new Intent(OrderDetailActivity.this, AddEditJiuzhenRecordActivity.class);
                intent.putExtra("edit_jiu_zhen_record", true);
                intent.putExtra("pkPrescribe", pkPrescribe);
                intent.putExtra("pk_patient", mOrderDetails != null ? mOrderDetails.getPk_patient() : "");
                intent.putExtra("bing_li_bean", GsonUtils.toJson(list.get(position)));
                startActivity(intent);
            }
        });
        adapter.setNewData(list);


        // Assigned to the field before it is shown, because the close and item listeners read the
        // field at click time and must dismiss this instance.
        mBottomListView = new BottomDialogView(this, R.style.BottomWhiteDialogStyle, view);
        if (mBottomListView != null) {
            mBottomListView.show();
        }

    }

    /**
     * Reads the launch ids, wires the adapters' click handlers and resets the scroll. The
     * attachment and delivery adapters are created when the fields are initialised, so their
     * listeners can be set here before any data arrives; setCaseInfo and setDeliverys attach them
     * to their RecyclerViews later.
     */
    @Override
    public void initParams() {
        super.initParams();
        setTitle("订单详情");
        setRightText("生成病例");

        //获取传递过来的参数
        pkPrescribe = getIntent().getStringExtra("pk_prescribe");
        // keyid is a second way to name the order; when it is set, result also titles the page
        // with the patient's name instead of the fixed prefix.
        mKeyId = getIntent().getStringExtra("keyid");

        // Created and attached once here; setCaseInfo only swaps its data on each load.
        mDetailXieDingFangAdapter = new DetailXieDingFangAdapter();
        rvXieDingFang.setLayoutManager(new GridLayoutManager(this, 1));
        rvXieDingFang.setAdapter(mDetailXieDingFangAdapter);

        // An attachment picks its viewer by file type: video paths open VideoPreviewActivity,
        // image paths open the image preview, and any other type does nothing when tapped.
        mOrderAttachmentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Cases ca = mOrderAttachmentAdapter.getData().get(position);
                if (MediaFileUtil.isVideoFileType(ca.getCase_filepath())) {
                    previewVideo(ca.getCase_filepath());
                } else if (MediaFileUtil.isImageFileType(ca.getCase_filepath())) {
                    previewImage(ca.getCase_filepath());
                }
            }
        });
        // Delivery entries always go to the image preview, whatever their file type.
        mDeliveryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Delivery ca = mDeliveryAdapter.getData().get(position);
                previewImage(ca.getCase_filepath());
            }
        });
        mScrollView.smoothScrollTo(0, 0);
    }

    /**
     * Both ids come from the launching intent and either may be null; mKeyId also changes the
     * title format in result.
     */
    private String pkPrescribe, mKeyId;
    private OrderAttachmentAdapter mOrderAttachmentAdapter = new OrderAttachmentAdapter();
    private DeliverAdapter mDeliveryAdapter = new DeliverAdapter();
    private ImageAdapter mImageAdapter = new ImageAdapter();
    public DetailXieDingFangAdapter mDetailXieDingFangAdapter;
    /**
     * One-shot skip flag. previewImage sets it to false so that returning from the image viewer
     * does not refetch; the next onResume sets it back to true, so the resume after that reloads
     * again. previewVideo leaves it alone, so returning from a video does reload.
     */
    private boolean mRequestOrderDetail = true;


    /**
     * Reloads the details on every resume unless an image preview just cleared the flag, which
     * refreshes the page after the edit, payment or case screens return. If both ids are set, two
     * load requests are sent.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mRequestOrderDetail) {
            if (!TextUtils.isEmpty(pkPrescribe)) {
                mPresenter.loadOrderDetail(pkPrescribe);
            }
            if (!TextUtils.isEmpty(mKeyId)) {
                mPresenter.loadOrderDetail(mKeyId);
            }
        } else {
            mRequestOrderDetail = true;
        }
    }

    /**
     * overridePendingTransition(0, 0) straight after startActivity removes the opening animation.
     */
    private void previewVideo(String url) {
        Intent intent = new Intent(this, VideoPreviewActivity.class);
        intent.putExtra("video_url", url);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    /**
     * Wraps the single URL as both the large and the thumbnail image in a one-element list, passed
     * as a Serializable under IMAGE_INFO with CURRENT_ITEM 0 so the viewer opens on that image.
     */
    private void previewImage(String url) {
        List list = new ArrayList<>();
        ImageInfo imageInfo = new ImageInfo();
        imageInfo.setBigImageUrl(url);
        imageInfo.setThumbnailUrl(url);
        list.add(imageInfo);

        // Cleared before leaving, so the next onResume keeps the data already shown.
        mRequestOrderDetail = false;

        Intent intent = new Intent(this, ImagePreviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("IMAGE_INFO", (Serializable) list);
        bundle.putInt("CURRENT_ITEM", 0);
        intent.putExtras(bundle);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    /**
     * Flag 1 carries an OrderDetails, and flag 6 carries a list of BingLiBean that is read as JSON
     * through object.toString(). Flags 2 and 7 only signal that an action finished.
     */
    @Override
    public void result(int flag, Object object) {
        super.result(flag, object);
        if (flag == 1) {//订单详情
            // Stored before the set* calls, because setCaseInfo, setPrescriptionInfo and
            // setExcipientInfo read mOrderDetails and not only their parameter.
            mOrderDetails = (OrderDetails) object;
            // Without keyid the title is the fixed prefix plus the drug type. With keyid it is the
            // patient name plus the drug type, so patient "A" and type "T" give the title "AT".
            setTitle((TextUtils.isEmpty(mKeyId) ? "订单详情-" : mOrderDetails.getPatient()) + mOrderDetails.getDrugtype());
            tvPk.setText("药方编号：" + mOrderDetails.getVbillcode());

            // Each section method sets its own views' visibility, so a reload re-hides sections
            // that became empty. The exceptions are the pack-method, volume, case-URL and delivery
            // areas, which are only ever shown.
            setPatientInfo(mOrderDetails);
            setCaseInfo(mOrderDetails);
            setPrescriptionInfo(mOrderDetails);
            setExcipientInfo(mOrderDetails);
            setTakingMedicineInfo(mOrderDetails);
            setOrderInfo(mOrderDetails);
            setDeliverys(mOrderDetails);
            // Returns to the top after the sections have changed height.
            mScrollView.smoothScrollTo(0, 0);

            // The signature image comes from a locally stored autograph string decoded by
            // BitmapUtils, not from the order; only the time beside it is the order's creation
            // time.
            String bitmapStr = SPUtil.getString(this, "autograph", "");
            if (!TextUtils.isEmpty(bitmapStr)) {
                llSign.setVisibility(View.VISIBLE);
                Bitmap mbitmap = BitmapUtils.stringToBitmap(bitmapStr);
                ivSign.setImageBitmap(mbitmap);
                tvSignTime.setText(mOrderDetails.getCreationtime());
            } else {
                llSign.setVisibility(View.GONE);
            }
            String used = mOrderDetails.getDrug_mmode();
            if (!TextUtils.isEmpty(used)) {
                rlUseType.setVisibility(View.VISIBLE);
                tvUseType.setText(used);
            } else {
                rlUseType.setVisibility(View.GONE);
            }


        } else if (flag == 2) {//取消订单
            // Flag 2 closes the page instead of reloading it.
            finish();
        } else if (flag == 6) {//查询就诊记录
            // A null or empty list skips the choice sheet and goes straight to AddBingLiActivity.
            final List<BingLiBean> list = JsonUtil.fromJson(object.toString(), BingLiBean.class);
            if (list != null && list.size() > 0) {
                View view = LayoutInflater.from(this).inflate(R.layout.layout_bing_li_bottom, null, false);
                // tv_used leads to picking an existing record through showUsedList, and tv_new
                // opens a blank one. Both dismiss this sheet first so that only one sheet is on
                // screen.
                view.findViewById(R.id.tv_used).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mBottomDialogView != null) {
                            mBottomDialogView.dismiss();
                        }
                        showUsedList(list);
                    }
                });
                view.findViewById(R.id.tv_new).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mBottomDialogView != null) {
                            mBottomDialogView.dismiss();
                        }
                        toAddBingLiActivity();
                    }
                });
                // The dialog is rebuilt on every query. The click listeners are attached to the
                // newly inflated view on every call.
                if (mBottomDialogView != null) {
                    mBottomDialogView.dismiss();
                }
                mBottomDialogView = new BottomDialogView(this, R.style.BottomWhiteDialogStyle, view);
                if (mBottomDialogView != null) {
                    mBottomDialogView.show();
                }
            } else {
                toAddBingLiActivity();
            }

        } else if (flag == 7) {//恢复订单
            // After a restore, the order is fetched again by its own pk so that setOrderInfo
            // recomputes the restore button and the status actions.
            ToastUtils.showToast(this, "订单已恢复");
            mPresenter.loadOrderDetail(mOrderDetails.getPk_prescribe());
        }
    }

    /**
     * The sheet that asks whether to reuse an existing record or add a new one; it is kept so that
     * a repeated query can dismiss the previous sheet.
     */
    private BottomDialogView mBottomDialogView;

    /**
     * Opens the new-record screen with only the prescription id, while showUsedList's edit path
     * also passes the patient and the chosen record.
     */
    private void toAddBingLiActivity() {
        Intent intent = new Intent(this, AddBingLiActivity.class);
        intent.putExtra("pkPrescribe", pkPrescribe);
        startActivity(intent);
    }

    /**
     * The last order loaded, null until the first flag 1 result. onTClick and the restore dialog
     * read it, so those actions depend on a completed load.
     */
    private OrderDetails mOrderDetails;

    /**
     * The head image always shows the default icon, since an empty URL is passed. Any sex value
     * other than the exact male string, including null or empty, gets the female icon.
     */
    private void setPatientInfo(OrderDetails orderDetails) {
        ImageLoader.display(this, rivHeadImg, "", R.mipmap.icon_default, R.mipmap.icon_default);
        tvName.setText(orderDetails.getPatient());
        tvPhone.setText("手机号：" + orderDetails.getCellphone());
        if ("男".equals(orderDetails.getSex())) {
            ivGender.setImageResource(R.mipmap.icon_patient_gender_male);
        } else {
            ivGender.setImageResource(R.mipmap.icon_patient_gender_female);
        }

        tvAge.setText(String.valueOf(orderDetails.getAge()));

    }

    /**
     * 这里的数据来源有两个，一个是订单中的case字段，一个是订单中的recipeimage
     *
     * @param orderDetails
     */
    private void setCaseInfo(final OrderDetails orderDetails) {
        tvMainsuit.setText(TextUtils.isEmpty(orderDetails.getMainsuit()) ? "暂无" : orderDetails.getMainsuit());
        tvSymptom.setText(TextUtils.isEmpty(orderDetails.getSymptom()) ? "暂无" : orderDetails.getSymptom());
        tvDiagnosisContent.setText(TextUtils.isEmpty(orderDetails.getDiagnosis()) ? "暂无" : orderDetails.getDiagnosis());
        tvThought.setText(TextUtils.isEmpty(orderDetails.getTrainofthought()) ? "暂无" : orderDetails.getTrainofthought());
        tvDialectics.setText(TextUtils.isEmpty(orderDetails.getDialectical()) ? "暂无" : orderDetails.getDialectical());
        tvSyndrome.setText(TextUtils.isEmpty(orderDetails.getSyndrome()) ? "暂无" : orderDetails.getSyndrome());
        tvTonguePulse.setText(TextUtils.isEmpty(orderDetails.getTonguePulse()) ? "暂无" : orderDetails.getTonguePulse());
        tvEffect.setText(TextUtils.isEmpty(orderDetails.getEffect()) ? "暂无" : orderDetails.getEffect());
        tvIdeas.setText(TextUtils.isEmpty(orderDetails.getIdeas()) ? "暂无" : orderDetails.getIdeas());
        tvMark.setText(TextUtils.isEmpty(orderDetails.getMark()) ? "暂无" : orderDetails.getMark());
        tvMaiZhen.setText(TextUtils.isEmpty(orderDetails.getMaiZhen()) ? "暂无" : orderDetails.getMaiZhen());
        tvXianBingShi.setText(TextUtils.isEmpty(orderDetails.getXianBingShi()) ? "暂无" : orderDetails.getXianBingShi());

        // A null list is replaced with an empty one so the recipe image can still be appended.
        List<Cases> caseAttachment = orderDetails.getCases();
        if (caseAttachment == null) {
            caseAttachment = new ArrayList<>();
        }

        if (TextUtils.equals(orderDetails.getBilltype(), "Photo") ||
                TextUtils.equals(orderDetails.getBilltype(), "Customi")) {
            Cases ca = new Cases();
            ca.setCase_filepath(mOrderDetails.getRecipeimage());
            caseAttachment.add(ca);
        }

        // The divider line and the grid are hidden together when there is nothing to show.
        if (caseAttachment.size() == 0) {
            lineCaseAttachment.setVisibility(View.GONE);
            rvCaseAttachment.setVisibility(View.GONE);
        } else {
            lineCaseAttachment.setVisibility(View.VISIBLE);
            rvCaseAttachment.setVisibility(View.VISIBLE);
            rvCaseAttachment.setLayoutManager(new GridLayoutManager(this, 4));
            rvCaseAttachment.setAdapter(mOrderAttachmentAdapter);
            mOrderAttachmentAdapter.setNewData(caseAttachment);
        }

        //病例图片
        if (orderDetails.getCase_urls() != null && orderDetails.getCase_urls().size() > 0) {
            // Only set when the list is non-empty; an empty list leaves the grid as it was.
            mImageAdapter.setNewData(orderDetails.getCase_urls());
            rvCaseUrl.setLayoutManager(new GridLayoutManager(this, 4));
            rvCaseUrl.setAdapter(mImageAdapter);
        }

        //舌苔
        if (!TextUtils.isEmpty(orderDetails.getCoating())) {
            llSheTai.setVisibility(View.VISIBLE);
            // Glide loads the coating URL asynchronously. Tapping the image opens the same URL in
            // the preview, which also skips the next reload; the tongue-bottom image below works
            // the same way.
            Glide.with(this)
                    .load(orderDetails.getCoating())
                    .into(ivSheTai);

            ivSheTai.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    previewImage(orderDetails.getCoating());
                }
            });
        } else {
            llSheTai.setVisibility(View.GONE);
        }
        //舌底
        if (!TextUtils.isEmpty(orderDetails.getTongueBottom())) {
            llSheDi.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(orderDetails.getTongueBottom())
                    .into(ivSheDi);

            ivSheDi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    previewImage(orderDetails.getTongueBottom());
                }
            });
        } else {
            llSheDi.setVisibility(View.GONE);
        }

        // Only the data changes here; initParams attached the adapter and its grid once.
        if (orderDetails.getXdfangs() != null && orderDetails.getXdfangs().size() > 0) {
            mDetailXieDingFangAdapter.setNewData(orderDetails.getXdfangs());
            llxdf.setVisibility(View.VISIBLE);
        } else {
            llxdf.setVisibility(View.GONE);
        }
    }

    /**
     * 设置处方信息
     *
     * @param orderDetails
     */
    private void setPrescriptionInfo(OrderDetails orderDetails) {
        // Any non-zero issecurity counts as a confidential prescription.
        if (orderDetails.getIssecurity() == 0) {
            tvIsSecret.setText("非保密处方");
        } else {
            tvIsSecret.setText("保密处方");
        }

        // The count is the size of the whole details list, accessory drugs included, so 8 main
        // drugs and 2 accessories show 10.
        tvPrescriptionSpec.setText(" 共 " + orderDetails.getDrug_sumweight() + " g         共" + orderDetails.getDetails().size() + "味药");
        tvPrescriptionSpec.setVisibility(orderDetails.getDetails().size() > 0 ? View.VISIBLE : View.GONE);

        String assist = "";
        String packing = "";
        String packSpecs = "";
        // A value of "0" counts as absent for both the assist amount and the pack specs.
        if (!TextUtils.isEmpty(orderDetails.getDrug_assist()) && !TextUtils.equals(orderDetails.getDrug_assist(), "0")) {
            assist = "约<u>  " + orderDetails.getDrug_assist() + "   </u>" + orderDetails.getDrug_assistunit();
        }
        if (!TextUtils.isEmpty(orderDetails.getDrug_packing())) {
            packing = "，" + orderDetails.getDrug_packing();
        }
        if (!TextUtils.isEmpty(orderDetails.getDrug_packspecs()) && !TextUtils.equals(orderDetails.getDrug_packspecs(), "0")) {
            packSpecs = "，约<u>  " + orderDetails.getDrug_packspecs() + "   </u>" + orderDetails.getDrug_packunit();
        }
        // The packing text appears only together with the pack specs. Assist "5" "g", packing "P"
        // and specs "10" "ml" give an underlined 5 g, then P, then an underlined 10 ml; specs "0"
        // drop P as well. Html.fromHtml turns the u tags into underlines.
        String spec = assist + (TextUtils.isEmpty(packSpecs) ? "" : packing + packSpecs);
        tvPackSpec.setText(Html.fromHtml(spec));
        tvPackSpec.setVisibility(orderDetails.getDetails().isEmpty() ? View.GONE : View.VISIBLE);

        List<Materials> details = orderDetails.getDetails();
        if (details == null || details.isEmpty()) {
            linePrescription.setVisibility(View.GONE);
            rvPrescription.setVisibility(View.GONE);
            return;
        }
        // Contraindication entries from every drug are pooled. Each drug whose drug_code equals a
        // pooled entry's pk_object then gets that entry's name as its sign; when several entries
        // match, the last one wins.
        List<Antiorfears> antiorfearsList = new ArrayList<>();
        for (Materials drugDetail : details) {
            if (drugDetail.getLAntiorfears() != null && !drugDetail.getLAntiorfears().isEmpty()) {
                antiorfearsList.addAll(drugDetail.getLAntiorfears());
            }

        }
        if (!antiorfearsList.isEmpty()) {
            for (Materials drugDetail : details) {
                for (int i = 0; i < antiorfearsList.size(); i++) {
                    if (drugDetail.getDrug_code().equals(antiorfearsList.get(i).pk_object)) {
                        drugDetail.setSign(antiorfearsList.get(i).pk_antiorfear_name);
                    }
                }
            }
        }

        // The main grid keeps only drug_isaccessories 0. setExcipientInfo shows the value 1, and
        // any other value appears in neither grid.
        List<Materials> list = new ArrayList<>();
        for (Materials drugDetail : details) {
            if (drugDetail.getDrug_isaccessories() == 0) {
                list.add(drugDetail);
            }
        }


        if (list.isEmpty()) {
            linePrescription.setVisibility(View.GONE);
            rvPrescription.setVisibility(View.GONE);
            return;
        } else {
            linePrescription.setVisibility(View.VISIBLE);
            rvPrescription.setVisibility(View.VISIBLE);
            rvPrescription.setLayoutManager(new GridLayoutManager(this, 2));
            EnteringMaterialsAdapter prescriptionAdapter = new EnteringMaterialsAdapter();
            rvPrescription.setAdapter(prescriptionAdapter);
            prescriptionAdapter.setNewData(list);
            prescriptionAdapter.setHalf(mOrderDetails.getBd_drugtypes().getDt_ishalf());
            tvPrescriptionT.setText(orderDetails.getDrugtype());
            tvMedicinalT.setText(orderDetails.getDruglevel());


        }
        // Labels come from the drug type and values from the order. Count, daily amount and
        // frequency are joined to an empty string to turn numbers into text, while the dosis is
        // set as it is.
        PrescribeType tallyInfo = mOrderDetails.getBd_drugtypes();
        if (tallyInfo == null) {
            return;
        }
        tvTally1Left.setText(tallyInfo.getTally1_left());
        tvTally2Left.setText(tallyInfo.getTally2_left());
        tvTally3Left.setText(tallyInfo.getTally3_left());

        tvTally1Right.setText(tallyInfo.getTally1_right());
        tvTally2Right.setText(tallyInfo.getTally2_right());
        tvTally3Right.setText(tallyInfo.getTally3_right());

        etTally1Value.setText("" + mOrderDetails.getDrug_count());
        etTally2Value.setText("" + mOrderDetails.getDrug_evyday());
        etTally3Value.setText("" + mOrderDetails.getDrug_frequency());

        tvTally4Left.setText(tallyInfo.getTally4_left());
        tvTally4Right.setText(tallyInfo.getTally4_right());
        etTally4Value.setText(mOrderDetails.getDrug_dosis());
    }

    /**
     * 辅料药材
     *
     * @param orderDetails
     */
    private void setExcipientInfo(OrderDetails orderDetails) {
        List<Materials> details = orderDetails.getDetails();
        List<Materials> list = new ArrayList<>();
        for (Materials drugDetail : details) {
            if (drugDetail.getDrug_isaccessories() == 1) {
                list.add(drugDetail);
            }
        }
        if (list.size() == 0) {
            llPasteAccessories.setVisibility(View.GONE);
            return;
        }
        llPasteAccessories.setVisibility(View.VISIBLE);

        rvPasteAccessories.setLayoutManager(new GridLayoutManager(this, 2));
        EnteringMaterialsAdapter adapter = new EnteringMaterialsAdapter();
        rvPasteAccessories.setAdapter(adapter);
        adapter.setNewData(list);
        adapter.setHalf(mOrderDetails.getBd_drugtypes().getDt_ishalf());
    }

    /**
     * 服药信息设置
     *
     * @param orderDetails
     */
    private void setTakingMedicineInfo(OrderDetails orderDetails) {
        if (!TextUtils.isEmpty(orderDetails.getDrug_Packmethod())) {
            rlPackmethod.setVisibility(View.VISIBLE);
            tvPackmethod.setText(orderDetails.getDrug_Packmethod());
        }
        if (!TextUtils.isEmpty(orderDetails.getDrug_packingsize())) {
            rlMl.setVisibility(View.VISIBLE);
            tvMl.setText(orderDetails.getDrug_packingsize());
        }
        tvMedicationTime.setText(TextUtils.isEmpty(orderDetails.getMedicat_time()) ? "无" : orderDetails.getMedicat_time());
        tvMedicationContraindication.setText(TextUtils.isEmpty(orderDetails.getMedicat_taboo()) ? "无" : orderDetails.getMedicat_taboo());
        //单据备注
        tvSupplementaryExplanation.setText(TextUtils.isEmpty(orderDetails.getAdditionalremarks()) ? "无" : orderDetails.getAdditionalremarks());
        //服药说明
        tvInstructions.setText(TextUtils.isEmpty(orderDetails.getInstructions()) ? "无" : orderDetails.getInstructions());
        tvConsignee.setText(TextUtils.isEmpty(orderDetails.getConsignee()) ? "无" : orderDetails.getConsignee());
        tvContactnumber.setText(TextUtils.isEmpty(orderDetails.getContactnumber()) ? "无" : orderDetails.getContactnumber());
        tvExpressAddress.setText(TextUtils.isEmpty(orderDetails.getExpress_address()) ? "无" : orderDetails.getExpress_address());

    }

    /**
     * 订单状态显示及操作更改
     *
     * @param orderDetails
     */
    private void setOrderInfo(OrderDetails orderDetails) {
        tvOrderStatus.setText(orderDetails.getFsflag_name());
        tvMaterialCosts.setText("¥" + orderDetails.getCost_medicinals());
        tvMedicalExpenses.setText("¥" + orderDetails.getCost_consultation());
        tvProductionCosts.setText("¥" + orderDetails.getCost_process());
        tvFreight.setText("¥" + orderDetails.getCost_express());
        tvTotalCost.setText("¥" + orderDetails.getCost_total());

        if (orderDetails.getIseffective() == 0) {//恢复
            rlReset.setVisibility(View.VISIBLE);
        } else {
            rlReset.setVisibility(View.GONE);
            switch (orderDetails.getFsflag_code()) {
                case "10":
                    llBottom.setVisibility(View.VISIBLE);
                    rlUpdate.setVisibility(View.VISIBLE);
                    rlCancel.setVisibility(View.VISIBLE);
                    rlPayment.setVisibility(View.GONE);
                    rlRefund.setVisibility(View.GONE);
                    break;
                case "20":
                    llBottom.setVisibility(View.VISIBLE);
                    rlUpdate.setVisibility(View.VISIBLE);
                    rlCancel.setVisibility(View.VISIBLE);
                    rlPayment.setVisibility(View.VISIBLE);
                    rlRefund.setVisibility(View.GONE);
                    // intpayer 0 turns the payment button into a payment reminder; onTClick checks
                    // the same field to choose between remindPayment and PaymentActivity.
                    if (orderDetails.getIntpayer() == 0) {
                        tvPayment.setText("提醒支付");
                    } else {
                        tvPayment.setText("支付");
                    }
                    break;
                case "30":
                    rlUpdate.setVisibility(View.GONE);
                    rlCancel.setVisibility(View.GONE);
                    rlPayment.setVisibility(View.GONE);
                    if (orderDetails.getIntpayer() == 1) {
                        llBottom.setVisibility(View.VISIBLE);
                        rlRefund.setVisibility(View.VISIBLE);
                    } else {
                        llBottom.setVisibility(View.GONE);
                        rlRefund.setVisibility(View.GONE);
                    }
                    break;
                case "31":
                    // Only the bar is hidden; the buttons inside keep their state, which does not
                    // show while the bar is gone.
                    llBottom.setVisibility(View.GONE);
                    break;
                case "32":
                    llBottom.setVisibility(View.GONE);
                    break;
                case "40":
                    llBottom.setVisibility(View.GONE);
                    break;
                case "99":
                    llBottom.setVisibility(View.VISIBLE);
                    rlUpdate.setVisibility(View.VISIBLE);
                    rlCancel.setVisibility(View.GONE);
                    rlPayment.setVisibility(View.GONE);
                    rlRefund.setVisibility(View.GONE);
                    break;
                case "49":
                    llBottom.setVisibility(View.GONE);
                    break;
            }
        }


    }

    /**
     * 快递列表数据
     *
     * @param orderDetails
     */
    private void setDeliverys(OrderDetails orderDetails) {
        if (orderDetails.getDeliverys() == null || orderDetails.getDeliverys().size() == 0) {
            return;
        }
        List<Delivery> list = orderDetails.getDeliverys();
        llDeliverys.setVisibility(View.VISIBLE);
        rvDeliverys.setLayoutManager(new GridLayoutManager(this, 4));
        rvDeliverys.setAdapter(mDeliveryAdapter);
        mDeliveryAdapter.setNewData(list);
    }

    /**
     * One ButterKnife handler for every bottom action, and each branch reads mOrderDetails. Copy
     * opens EnteringCopyActivity and finishes this page, while edit keeps the page, which onResume
     * reloads on return. Cancel and refund send the pk together with the order's unixtimestamp.
     */
    @OnClick({R.id.rl_cancel, R.id.rl_payment, R.id.rl_refund, R.id.tv_copy, R.id.rl_update, R.id.rl_reset})
    public void onTClick(View view) {
        switch (view.getId()) {
            case R.id.rl_update:
                //整单编辑
                startActivity(CasesModifyActivity.newIntent(this, mOrderDetails));
                break;
            case R.id.tv_copy:
                startActivity(EnteringCopyActivity.newIntent(this, mOrderDetails));
                finish();
                break;
            case R.id.rl_cancel:
                mPresenter.crderCancel(mOrderDetails.getPk_prescribe(), mOrderDetails.getUnixtimestamp());
                break;
            case R.id.rl_refund:
                mPresenter.refundOrder(mOrderDetails.getPk_prescribe(), mOrderDetails.getUnixtimestamp());
                break;
            case R.id.rl_payment:
                if (mOrderDetails.getIntpayer() == 0) {
                    mPresenter.remindPayment(mOrderDetails.getPk_prescribe(), mOrderDetails.getSendType());
                } else {
                    startActivity(PaymentActivity.newIntent(this, mOrderDetails.getPk_prescribe(), mOrderDetails.getPatient()));
                }
                break;
            case R.id.rl_reset:
                // pk and time are captured before the dialog opens, so the confirm callback uses
                // the values of the order shown at that moment.
                try {
                    final String pk = mOrderDetails.getPk_prescribe();
                    final String time = mOrderDetails.getUnixtimestamp();
                    CommonDialog cd = new CommonDialog(this);
                    // A plain confirmation without an input field; the negative callback does
                    // nothing here.
                    cd.setShowEdit(false);
                    cd.setTitle("确认恢复订单吗？");
                    cd.setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            // The restore result comes back through result, where the flag 7
                            // branch shows a toast and reloads the order shown.
                            mPresenter.uneffective(pk, time, true);
                        }

                        @Override
                        public void onNegtiveClick() {

                        }
                    });
                    cd.show();
                } catch (Exception e) {

                }
                break;
        }
    }
}
