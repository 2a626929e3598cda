/*
 * Opens the prescription entry screen already filled in from an OrderDetails passed in the intent,
 * and reuses the parent activity's views, presenter and calculation fields. initParams reads the
 * order and copies taboo and antagonist signs onto the matching materials. It then fills the
 * patient and record fields, splits the details into main materials and paste items, and sets up
 * the adapters and the three delayed dose watchers. While initPrescribe writes into the dose
 * fields, mFlag is set so those watchers do not recalculate. Picked images go through
 * PickImageUtils to the presenter's upload, and permission and activity results are passed on to
 * the picker.
 */
package com.sytarix.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sytarix.app.R;
import com.sytarix.app.bean.Antiorfears;
import com.sytarix.app.bean.Dictionaries;
import com.sytarix.app.bean.Materials;
import com.sytarix.app.bean.OrderDetails;
import com.sytarix.app.bean.PatientInfo;
import com.sytarix.app.ui.adapter.DrugMmodsAdapter;
import com.sytarix.app.ui.adapter.EnteringMaterialsAdapter;
import com.sytarix.app.ui.adapter.EnteringSelectAdapter;
import com.sytarix.app.ui.adapter.EnteringXieDingFangAdapter;
import com.sytarix.app.ui.adapter.ImageAdapter;
import com.sytarix.app.ui.adapter.PasteSelectAdapter;
import com.sytarix.app.utils.MedicalCaseUtils;
import com.sytarix.app.utils.PickImageUtils;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 复制处方
 */

public class EnteringCopyActivity extends EnteringActivity {
    /**
     * Created in initParams; permission and activity results reach it only once it exists.
     */
    private PickImageUtils mPickImageUtils;
    /**
     * The same key is used by newIntent to write the order and by initParams to read it back with
     * getParcelableExtra.
     */
    private static final String ORDER_DETAILS = "orderDetails";
    public static Intent newIntent(Context context, OrderDetails orderDetails) {
        Intent intent = new Intent(context, EnteringCopyActivity.class);
        intent.putExtra(ORDER_DETAILS, orderDetails);
        return intent;
    }
    /**
     * mMaterials holds the details whose drug_isaccessories is 0 and mPaste holds all the others.
     * Both lists are handed to their adapters through setNewData before initDetails fills them, so
     * they are filled in place as the same list instances.
     */
    private OrderDetails mOrderDetails;
    private List<Materials> mMaterials = new ArrayList<>();
    private List<Materials> mPaste = new ArrayList<>();

    /**
     * Bound in EnteringCopyActivity_ViewBinding; a click opens the multi-image picker.
     */
    @BindView(R.id.iv_add_image)
    ImageView ivAddImage;

    @Override
    public void initParams() {
        mPickImageUtils = new PickImageUtils(this);
        // A single picked image is uploaded directly by its path.
        mPickImageUtils.setOnPickImageListener(new PickImageUtils.OnPickImageListener() {
            @Override
            public void onPickImage(String url) {
                mPresenter.uploadImage(url);
            }
        });
        // The paths must be stored in the presenter before uploadImage(0), so that index 0 refers
        // to the first path of this batch.
        mPickImageUtils.setOnPickImagesListener(new PickImageUtils.OnPickImagesListener() {
            @Override
            public void onPickImages(List<String> urls) {
                mPresenter.setImagePaths(urls);
                mPresenter.uploadImage(0);
            }
        });

        ivAddImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Multi-select is set again before each pick, so this button always allows several
                // images.
                mPickImageUtils.setIsMany(true);
                mPickImageUtils.pickImage(false, false);
            }
        });
        setRightText("临时保存");
        // If the extra is missing, the method returns before any list, adapter or watcher is set
        // up.
        mOrderDetails = getIntent().getParcelableExtra(ORDER_DETAILS);
        if (mOrderDetails == null) {
            return;
        }
        // Collects the taboo and antagonist entries of every material into one list. Each material
        // whose drug code equals an entry's pk_object then gets that entry's name as its sign. If
        // several entries match, the last one wins. Example: if material A lists an entry with
        // pk_object equal to B's drug code, B's sign becomes that entry's name.
        List<Materials> list = mOrderDetails.getDetails();
        if (list != null && !list.isEmpty()) {
            List<Antiorfears> antiorfears = new ArrayList<>();
            for (Materials materials : list) {
                if (materials.getLAntiorfears() != null && !materials.getLAntiorfears().isEmpty()) {
                    antiorfears.addAll(materials.getLAntiorfears());
                }
            }

            // 赋值禁忌和反药
            if (!antiorfears.isEmpty()) {
                for (Materials materials : list) {
                    for (int i = 0; i < antiorfears.size(); i++) {
                        if (materials.getDrug_code().equals(antiorfears.get(i).pk_object)) {
                            materials.setSign(antiorfears.get(i).pk_antiorfear_name);
                        }
                    }
                }
                // Stores the list, now carrying the signs, back on the order. initContact and the
                // prescription text read the details from there.
                mOrderDetails.setDetails(list);
            }
        }
        mSendType = mOrderDetails.getSendType();
        isFirstGetPack = true;
        // The contact built for the copy carries only the patient key, not the name or phone.
        mContact = new PatientInfo();
        mContact.setPk_patient(mOrderDetails.getPk_patient());
        mPrescribeType = mOrderDetails.getBd_drugtypes();
        // The order matters. initLevel, initUseType and initMaterialsRV create the adapters that
        // initPrescribe fills through setLevel, setUseType and setHalf, so they must run before
        // it.
        initContact();
        initLevel();
        initUseType();
        initFileRV();
        initMaterialsRV();
        initPasteSelectRV();
        initPack(mOrderDetails);
        initDetails();
        initPrescribe();
        // The internet-state label is shown only when internet_application is not 2 and
        // internetShow is true. With the stored defaults of 0 and false, it stays hidden.
        int isopen = SPUtil.getInt(this, "internet_application", 0);
        boolean showMedicineList = SPUtil.getBoolean(this, "internetShow", false);
        if (isopen == 2 || !showMedicineList) {
            tvInternetState.setVisibility(View.GONE);
        } else {
            tvInternetState.setVisibility(View.VISIBLE);
        }
        // While mFlag is set, changes come from initPrescribe and are ignored. Empty text updates
        // mCalculateCount but schedules nothing and leaves any pending run in place. Otherwise the
        // pending run is removed and posted again after 1000 ms. Example: typing "1" and then "12"
        // within a second gives a single calculation with "12".
        edllDose.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mFlag) {
                    return;
                }
                mCalculateCount = s.toString();
                if (TextUtils.isEmpty(mCalculateCount)) {
                    return;
                }
                mCalculateHandler.removeCallbacks(mCalculateRunable);
                mCalculateHandler.postDelayed(mCalculateRunable, 1000);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same delayed recalculation as the dose field, fed from the daily count into
        // mCalculateEvyday.
        edllTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (mFlag) {
                    return;
                }
                mCalculateEvyday = s.toString();
                if (TextUtils.isEmpty(mCalculateEvyday)) {
                    return;
                }
                mCalculateHandler.removeCallbacks(mCalculateRunable);
                mCalculateHandler.postDelayed(mCalculateRunable, 1000);
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        // Same delayed recalculation again, fed from the fourth tally field into mCalculateTally4.
        edllTally4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (mFlag) {
                    return;
                }
                mCalculateTally4 = s.toString();
                if (TextUtils.isEmpty(mCalculateTally4)) {
                    return;
                }
                mCalculateHandler.removeCallbacks(mCalculateRunable);
                mCalculateHandler.postDelayed(mCalculateRunable, 1000);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // This runs after initPrescribe, so a pack method saved on the order overrides the values
        // that initPrescribe clears when the type has no pack methods.
        if (!TextUtils.isEmpty(mOrderDetails.getPk_Packmethod())) {
            mPkPackmethod = mOrderDetails.getPk_Packmethod();
            mDrugPackmethod = mOrderDetails.getDrug_Packmethod();
            mPkpackingsize = mOrderDetails.getPk_packingsize();
            mPackingsize = mOrderDetails.getDrug_packingsize();
            mPkPackmethodCode = mOrderDetails.getPk_Packmethodcode();
            llPackmethod.setVisibility(View.VISIBLE);
            tvPackmethod.setText(mDrugPackmethod == null ? "" : mDrugPackmethod);
            tvMl.setText(mOrderDetails.getDrug_packingsize() == null ? "" : mOrderDetails.getDrug_packingsize());
            // Runs after the five pack fields are restored from the order, so the presenter works
            // with the saved pack method.
            mPresenter.getPackmethodCodeModify();
        }
    }


    /**
     * Writes the order's patient, diagnosis and cost values into the form, and the same diagnosis
     * fields into mJiuZhenRecordBean.
     */
    private void initContact() {
        etName.setText(mOrderDetails.getPatient());
        etAge.setText("" + mOrderDetails.getAge());
        etPhone.setText(mOrderDetails.getCellphone());
        // Any sex value other than "男", including null, selects the woman button.
        if (TextUtils.equals(mOrderDetails.getSex(), "男")) {
            rbMan.setChecked(true);
        } else {
            rbWoman.setChecked(true);
        }

        // Only a value of 1 checks the urgent or security box; any other value leaves it
        // unchecked.
        cbFlash.setChecked(mOrderDetails.getIsurgent() == 1);
        cbKeep.setChecked(mOrderDetails.getIssecurity() == 1);
        etSyndrome.setText(mOrderDetails.getSyndrome());
        etTonguePulse.setText(mOrderDetails.getTonguePulse());
        etSymptom.setText(mOrderDetails.getSymptom());
        etSuggest.setText(mOrderDetails.getDiagnosis());
        etMainsuit.setText(mOrderDetails.getMainsuit());
        tvCostTotal.setText(mOrderDetails.getCost_total());
        etThought.setText(mOrderDetails.getTrainofthought());
        etDialectical.setText(mOrderDetails.getDialectical());
        tvTakingTime.setText(mOrderDetails.getMedicat_time());
        tvCostExpress.setText(mOrderDetails.getCost_express());
        tvCostProcess.setText(mOrderDetails.getCost_process());
        tvRemarks.setText(mOrderDetails.getAdditionalremarks());
        tvTakingTaboo.setText(mOrderDetails.getMedicat_taboo());
        tvCostMedicinals.setText(mOrderDetails.getCost_medicinals());
        tvCostConsultation.setText(mOrderDetails.getCost_consultation());


        mJiuZhenRecordBean.mainsuit  = mOrderDetails.getMainsuit();
        mJiuZhenRecordBean.westDiagnose  = mOrderDetails.getDiagnosis();
        mJiuZhenRecordBean.centreDiagnose  = mOrderDetails.getDialectical();
        mJiuZhenRecordBean.syndrome  = mOrderDetails.getSyndrome();
        mJiuZhenRecordBean.symptom  = mOrderDetails.getSymptom();
        mJiuZhenRecordBean.tonguePulse  = mOrderDetails.getTonguePulse();
        mJiuZhenRecordBean.maiZhen = mOrderDetails.getMaiZhen();
        mJiuZhenRecordBean.trainofthought  = mOrderDetails.getTrainofthought();
        mJiuZhenRecordBean.details = mOrderDetails.getDetails();
        // The prescription text is built from the details, which by now carry the signs set in
        // initParams.
        mJiuZhenRecordBean.prescription  = MedicalCaseUtils.getMedicalString(mOrderDetails.getDetails());
        mJiuZhenRecordBean.effect      = mOrderDetails.getEffect();
        mJiuZhenRecordBean.ideas    = mOrderDetails.getIdeas();
        mJiuZhenRecordBean.mark    = mOrderDetails.getMark();
        mJiuZhenRecordBean.coating      = mOrderDetails.getCoating();
        mJiuZhenRecordBean.tongueBottom   = mOrderDetails.getTongueBottom();



    }

    /**
     * Fills the form from the order's drug type and sets the dose fields, level, dosage form,
     * paste section and pack method.
     */
    private void initPrescribe() {
        if (mOrderDetails == null) {
            return;
        }
        mPrescribeType = mOrderDetails.getBd_drugtypes();
        if (mPrescribeType == null) {
            return;
        }
        // 是否显示中间的提示文字
        if (mMaterialsAdapter != null) {
            // When dt_ishalf is 1, the tip banner is shown and its close button hides it. Any
            // other value hides the banner.
            int dt_ishalf = mPrescribeType.getDt_ishalf();
            mMaterialsAdapter.setHalf(dt_ishalf);
            if (dt_ishalf == 1) {
                rlNewTips.setVisibility(View.VISIBLE);
                ivCloseTip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rlNewTips.setVisibility(View.GONE);
                    }
                });
            } else {
                rlNewTips.setVisibility(View.GONE);
            }
        }
        // The dose fields are written while mFlag is true so the watchers skip these changes.
        // mFlag is cleared again before the pack-method step.
        mFlag = true;
        setTitle(mPrescribeType.getDt_name());
        tvPrescriptionType.setText(mPrescribeType.getDt_name());
        // Each field gets its left label, its right label and the order's value as text.
        edllDose.setText(mPrescribeType.getTally1_left(),mPrescribeType.getTally1_right(),mOrderDetails.getDrug_count() +"");
        edllTime.setText(mPrescribeType.getTally2_left(),mPrescribeType.getTally2_right(),mOrderDetails.getDrug_evyday() +"");
        edllBag.setText(mPrescribeType.getTally3_left(),mPrescribeType.getTally3_right(),mOrderDetails.getDrug_frequency() +"");
        edllTally4.setText(mPrescribeType.getTally4_left(),mPrescribeType.getTally4_right(),mOrderDetails.getDrug_dosis()+"");
        // The calculation inputs are seeded from the order, so that the first delayed
        // recalculation has all three values even if only one field is edited.
        mCalculateCount = "" + mOrderDetails.getDrug_count();
        mCalculateEvyday = "" + mOrderDetails.getDrug_evyday();
        mCalculateTally4 = "" + mOrderDetails.getDrug_dosis();
        // The level id is set before setLevel so the level adapter marks the order's level as
        // selected.
        mSelectLeveId = mOrderDetails.getPk_druglevel();
        setLevel(mPrescribeType.getDrug_levels());
        // 剂型
        setUseType(mPrescribeType.getDrug_mmods());
        if (!TextUtils.isEmpty(mPrescribeType.getDt_remarks())) {
            // The remark is shown as plain text, so each "<br/>" becomes a line break.
            tvUmRemarks.setText(mPrescribeType.getDt_remarks().replace("<br/>", "\n"));
        }
        // A dt_isaccessories of 0 hides the paste selection and its remark; any other value shows
        // them.
        if (mPrescribeType.getDt_isaccessories() == 0) {
            llSelectPaste.setVisibility(View.GONE);
            tvSelectPasteRemark.setVisibility(View.GONE);
        } else {
            llSelectPaste.setVisibility(View.VISIBLE);
            tvSelectPasteRemark.setVisibility(View.VISIBLE);
        }
        mFlag = false;
        // Pack methods arrive as a JSON string. If it parses to a non-empty list, the section is
        // shown and the presenter loads the options. If it parses to an empty list, the section's
        // visibility and the pack fields are left as they were. If the string is empty, the
        // section is hidden and the four pack values are cleared.
        if (!TextUtils.isEmpty(mPrescribeType.getDrug_Packmethods())) {
            List<Dictionaries.ChildrenBean> list = JsonUtil.fromJson(mPrescribeType.getDrug_Packmethods(),  Dictionaries.ChildrenBean.class);
            if (list != null && !list.isEmpty()) {
                llPackmethod.setVisibility(View.VISIBLE);
                mPresenter.getPackmethod(list);
            }
        } else {
            llPackmethod.setVisibility(View.GONE);
            mPkPackmethod = "";
            mDrugPackmethod = "";
            mPackingsize = "";
            mPkpackingsize = "";
        }
    }
    /**
     * Appends to mMaterials and mPaste without clearing them, so calling it twice would add every
     * detail twice.
     */
    private void initDetails() {
        if (mOrderDetails.getDetails() == null) {
            return;
        }

        for (Materials materials : mOrderDetails.getDetails()) {
            if (materials.getDrug_isaccessories() == 0) {
                mMaterials.add(materials);
            } else {
                mPaste.add(materials);
            }
        }
    }

    private void initMaterialsRV() {
        mMaterialsAdapter = new EnteringMaterialsAdapter();
        rvMaterials.setLayoutManager(new GridLayoutManager(this, 2));
        rvMaterials.setAdapter(mMaterialsAdapter);
        mMaterialsAdapter.setNewData(mMaterials);

        mEnteringXieDingFangAdapter = new EnteringXieDingFangAdapter();
        // After an item is removed, the prescription is recalculated with the current field values
        // and the contents of all three adapters. The dose text is passed without trimming, while
        // the other two fields are trimmed.
        mEnteringXieDingFangAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_delete) {
                    mEnteringXieDingFangAdapter.remove(position);
                    // 重新计算 再获取包装方式
                    mPresenter.calculate(mPrescribeType.getPk_drugTypes(),edllDose.getText(), mSelectLeveId, mMaterialsAdapter.getData(),edllTime.getText().trim(), edllTally4.getText().trim(), null, mPasteSelectAdapter.getData(), mEnteringXieDingFangAdapter.getData());
                }
            }
        });
        rvXieDingFang.setLayoutManager(new GridLayoutManager(this,1));
        rvXieDingFang.setAdapter(mEnteringXieDingFangAdapter);
    }
    private void initFileRV() {
        // Item and child clicks are handled by this activity, which is passed in as the listener.
        mImageAdapter = new ImageAdapter();
        mImageAdapter.setOnItemChildClickListener(this);
        mImageAdapter.setOnItemClickListener(this);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        rvFile.setLayoutManager(layoutManager);
        rvFile.setAdapter(mImageAdapter);
    }
    private void initPasteSelectRV() {
        mPasteSelectAdapter = new PasteSelectAdapter();
        mPasteSelectAdapter.setOnItemChildClickListener(this);
        rvPaste.setLayoutManager(new LinearLayoutManager(this));
        rvPaste.setAdapter(mPasteSelectAdapter);
        mPasteSelectAdapter.setNewData(mPaste);
    }
    private void initLevel() {
        // The dictionary request is sent as soon as the level adapter exists.
        mLeveldatper = new EnteringSelectAdapter(R.layout.item_dialog_bt_level, true);
        rvLevel.setLayoutManager(new GridLayoutManager(this, 3));
        rvLevel.setAdapter(mLeveldatper);
        mLeveldatper.setOnItemChildClickListener(this);
        mPresenter.getDictionaries();
    }
    private void initUseType() {
        mUseTypedatper = new DrugMmodsAdapter(R.layout.item_dialog_bt_mode);
        rvUseType.setLayoutManager(new GridLayoutManager(this, 2));
        rvUseType.setAdapter(mUseTypedatper);
        mUseTypedatper.setOnItemChildClickListener(this);
    }

    /**
     * Does nothing when the chosen form is already selected. Otherwise it stores the new id and
     * passes the same list back with that id so the adapter marks the new selection.
     */
    private void changeMode(int position) {
        // 没有改变
        if (TextUtils.equals(mSelectModeId, mUseTypedatper.getData().get(position).getId())) {
            return;
        }
        mSelectModeId = mUseTypedatper.getData().get(position).getId();
        // 改变
        mUseTypedatper.setDrugModes(mUseTypedatper.getData(), mSelectModeId);
    }

    /**
     * A missing or empty list hides the dosage-form section. Otherwise the order's saved form is
     * selected, or the first entry when the order has none.
     */
    private void setUseType(List<Dictionaries.ChildrenBean> list) {
        if (list == null || list.isEmpty()) {
            llDrugMode.setVisibility(View.GONE);
            return;
        }
        llDrugMode.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(mOrderDetails.getPk_drugmmode())) {
            mSelectModeId = mOrderDetails.getPk_drugmmode();
        } else {
            mSelectModeId = list.get(0).getId();
        }
        mUseTypedatper.setDrugModes(list, mSelectModeId);
    }

    /**
     * A null or empty list leaves the level adapter unchanged.
     */
    private void setLevel(List<Dictionaries.ChildrenBean> leveldata) {
        if (leveldata != null && leveldata.size() != 0) {
            mLeveldatper.setDruglevel(leveldata, mSelectLeveId);
        }
    }

    /**
     * Builds an HTML summary of the pack: the assist amount unless it is empty or "0", then the
     * packing, then the pack spec unless it is empty or "0". Example: assist "200" with unit "ml",
     * empty packing and spec "0" gives "约<u> 200  </u>ml". If only the packing is present, the
     * text starts with "，". If nothing is present, the section is hidden.
     */
    private void initPack(OrderDetails mOrderDetails) {
        String pack = "";
        if (!TextUtils.isEmpty(mOrderDetails.getDrug_assist()) && !TextUtils.equals(mOrderDetails.getDrug_assist(), "0")) {
            pack = "约<u> " + mOrderDetails.getDrug_assist() + "  </u>" + mOrderDetails.getDrug_assistunit();
        }
        pack += TextUtils.isEmpty(mOrderDetails.getDrug_packing()) ? "" : "，" + mOrderDetails.getDrug_packing();
        pack += TextUtils.isEmpty(mOrderDetails.getDrug_packspecs()) || TextUtils.equals(mOrderDetails.getDrug_packspecs(), "0") ? "" : "，约<u> " + mOrderDetails.getDrug_packspecs() + "  </u>" + mOrderDetails.getDrug_packunit();
        if (TextUtils.isEmpty(pack)) {
            llPack.setVisibility(View.GONE);
        } else {
            llPack.setVisibility(View.VISIBLE);
            tvPackInfo.setText(Html.fromHtml(pack));
        }
    }

    /**
     * Passes permission results on to the picker once it has been created.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mPickImageUtils != null) {
            mPickImageUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 图片选择相关的请求码
        if (requestCode == 2000
                || requestCode == 2001
                || requestCode == 2002
                ) {
            if (mPickImageUtils != null) {
                mPickImageUtils.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
