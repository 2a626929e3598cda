/*
 * Edits the material list of a prescription: it shows the chosen materials in a draggable list
 * with a running total footer, searches materials by typed text, and fills the list from
 * templates, medical records or past prescriptions. result() receives typed data: code 1 feeds the
 * search row, code 4 feeds setDrugMaterials and code 9 feeds handleDrugMaterialsByPrescript.
 * listTemp holds the quantities to copy onto fetched materials, and mTypeList picks how they are
 * copied. mMaterialsYG keeps rows with nonzero drug_isaccessories apart from the list. The right
 * button, or saving on exit, runs upperlimit, which checks zero quantities, upper limits and
 * antiorfear pairs before returning both lists with RESULT_OK.
 */
package com.sytarix.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sytarix.app.R;
import com.sytarix.app.bean.Antiorfears;
import com.sytarix.app.bean.Materials;
import com.sytarix.app.bean.PatientInfo;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.ui.adapter.MaterialsAdapter;
import com.sytarix.app.ui.adapter.MaterialsSearchAdapter;
import com.sytarix.app.ui.adapter.MyItemTouchHelperCallback;
import com.sytarix.app.ui.dialog.ModifyDialog;
import com.sytarix.app.ui.presenter.MaterialsPresenter;
import com.sytarix.app.utils.MedicalUtils;
import com.sytarix.app.view.CommonDialog;
import com.sytarix.httpcore.utils.AndroidUtil;
import com.sytarix.httpcore.utils.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class MaterialsActivity extends BaseActivity<MaterialsPresenter> implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Extra keys for returning the list and the mMaterialsYG list; MATERIALS is also the key read
     * from the incoming intent and from child activity results.
     */
    public static final String MATERIALS = "materials_list";
    public static final String MATERIALS_YG = "materials_list_YG";

    /**
     * Opens the screen with type 1, which initMaterials shows as given, without fetching and
     * without the total footer. Since no leve_id is put, initParams also hides the template,
     * record, preview, history and save buttons. The list is copied into an ArrayList because the
     * parcelable-list extra takes that type.
     */
    public static Intent newIntentFromUpdate(Context context, List<Materials> list) {
        Intent intent = new Intent(context, MaterialsActivity.class);
        intent.putExtra("type", 1);
        ArrayList<Materials> listM = new ArrayList<>();
        listM.addAll(list);
        intent.putParcelableArrayListExtra(MATERIALS, listM);
        return intent;
    }

    /**
     * Opens the screen for full editing, and each extra is read back later: dt_ishalf and leve_id
     * in initParams, dt_isexcess in upperlimit, and pk_drugtype, drug_count and drug_dosis when
     * opening the preview. type is left unset, so initMaterials reads it as 0 and fetches fresh
     * data for the list.
     */
    public static Intent newIntent(Context context, String drugType, int isExcess, int isHalf, String sumCount, String leveId, List<Materials> list, PatientInfo patientInfo, String dosisType) {
        Intent intent = new Intent(context, MaterialsActivity.class);
        intent.putExtra("pk_drugtype", drugType);
        intent.putExtra("dt_isexcess", isExcess);
        intent.putExtra("dt_ishalf", isHalf);
        intent.putExtra("drug_count", sumCount);
        intent.putExtra("leve_id", leveId);
        intent.putExtra("drug_dosis", dosisType);

        ArrayList<Materials> listM = new ArrayList<>();
        listM.addAll(list);
        intent.putParcelableArrayListExtra(MATERIALS, listM);
        intent.putExtra("patientInfo", patientInfo);
        return intent;
    }

    /**
     * Request codes for startActivityForResult, matched in onActivityResult; the save-template
     * screen uses code 0, which matches none of them, so its result is ignored.
     */
    private static final int SHI_YONG_MU_BAN = 1;
    private static final int SHI_YONG_LI_SHI_CHU_FANG = 2;
    private static final int SHI_YONG_BING_AN = 3;
    /**
     * Extra key for the prescription string that a template result carries, passed on to
     * getDrugMaterialsByPrescript.
     */
    public static final String PRESCRIPT = "prescript";
    private String mLevelId;
    /**
     * Overwritten in initParams with default 0, so a missing dt_ishalf extra means halving is off.
     */
    private int mIsHalf = 1;
    @BindView(R.id.rv_materials)
    RecyclerView rvMaterials;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.bt_template)
    Button btTemplate;
    @BindView(R.id.bt_save)
    Button btSave;
    @BindView(R.id.cb_switch_keyboard)
    CheckBox cbSwitchKeyboard;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    private ItemTouchHelper mItemTouchHelper;

    private MaterialsAdapter mMaterialsAdapter;
    private MaterialsSearchAdapter mSearchAdapter;
    private TextView mTvHj;
    @BindView(R.id.bt_medical)
    Button btMedical;
    @BindView(R.id.bt_preview)
    Button btPreview;
    @BindView(R.id.bt_record)
    Button btRecord;
    @BindView(R.id.tv_new_tip)
    TextView tvNewTip;
    @BindView(R.id.iv_close_tip)
    ImageView ivCloseTip;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_materials;
    }

    @Override
    protected MaterialsPresenter createPresenter() {
        return new MaterialsPresenter(this);
    }

    @Override
    public void initParams() {
        setTitle("编辑药材");
        setRightText("完成");
        mLevelId = getIntent().getStringExtra("leve_id");
        mIsHalf = getIntent().getIntExtra("dt_ishalf", 0);

        // With no leve_id, for example when opened through newIntentFromUpdate, the buttons that
        // depend on it are hidden.
        if (TextUtils.isEmpty(mLevelId)) {
            btTemplate.setVisibility(View.GONE);
            btMedical.setVisibility(View.GONE);
            btPreview.setVisibility(View.GONE);
            btRecord.setVisibility(View.GONE);
            btSave.setVisibility(View.GONE);
        }
        // mIsHalf 1 means quantities taken from templates, records and past prescriptions are
        // halved from the original quantity; the tip can be closed with iv_close_tip.
        if (mIsHalf == 1) {
            tvNewTip.setText("已授权系统自动换算【新标】药材剂量");
            ivCloseTip.setVisibility(View.VISIBLE);
        } else {
            tvNewTip.setText("");
            ivCloseTip.setVisibility(View.GONE);
        }
        // initMaterials reads mLevelId and mIsHalf, so both must be set above this call.
        initMaterials();
        initSearch();
    }

    @Override
    protected void onRightClick() {
        upperlimit();
    }

    @Override
    public void result(int type, Object data) {
        // Codes: 1 is a search result, 4 is the fetched materials for listTemp, 9 is the materials
        // of a template's prescription.
        switch (type) {
            case 1://搜索
                rvSearch.setVisibility(View.VISIBLE);
                List<Materials> list = (List<Materials>) data;
                // Marks each search hit whose drug_code already appears in the list as selected,
                // comparing every hit against every row; with an empty list nothing is marked.
                if (list != null && !list.isEmpty() && mMaterialsAdapter.mData != null
                        && !mMaterialsAdapter.mData.isEmpty()) {
                    for (int i = 0; i < list.size(); i++) {
                        for (int j = 0; j < mMaterialsAdapter.mData.size(); j++) {
                            if (mMaterialsAdapter.mData.get(j).getDrug_code().equals(list.get(i).getDrug_code())) {
                                list.get(i).setSelect(true);
                            }
                        }
                    }
                }
                mSearchAdapter.setNewData(list);
                break;
            case 4://获取药材
                List<Materials> listM = (List<Materials>) data;
                setDrugMaterials(listM);
                break;
            case 9:
                List<Materials> listDs = (List<Materials>) data;
                handleDrugMaterialsByPrescript(listDs);
                break;
        }
    }

    private void initMaterials() {
        rvMaterials.setLayoutManager(new LinearLayoutManager(this));
        mMaterialsAdapter = new MaterialsAdapter();
        // Row dragging is handled by MyItemTouchHelperCallback, which is bound to the same adapter
        // shown in rvMaterials.
        mItemTouchHelper = new ItemTouchHelper(new MyItemTouchHelperCallback(mMaterialsAdapter));
        mItemTouchHelper.attachToRecyclerView(rvMaterials);
        // The footer holds mTvHj, the totals line that onZj rewrites and the clear button empties.
        View inflate = View.inflate(this, R.layout.materials_fooer, null);
        mTvHj = inflate.findViewById(R.id.tv_hj);
        mMaterialsAdapter.addFooterView(inflate);
        mMaterialsAdapter.setOnItemChildClickListener(this);
        rvMaterials.setAdapter(mMaterialsAdapter);

        //软键盘完成回调
        mMaterialsAdapter.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // On the keyboard's done action in a row, AndroidUtil.showSoftInputFromWindow is
                // called with the search box; returning false leaves the action unconsumed.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_DONE:
                        AndroidUtil.showSoftInputFromWindow(MaterialsActivity.this, etSearch);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

        // listTemp is replaced by the incoming list; setDrugMaterials later reads its quantities
        // by pk_materials.
        listTemp = getIntent().getParcelableArrayListExtra(MATERIALS);
        //是否从批量修改界面进入
        int type = getIntent().getIntExtra("type", 0);
        // type 1 comes only from newIntentFromUpdate: the list is shown as given and the footer
        // total is hidden.
        if (type == 1) {
            mMaterialsAdapter.setNewData(listTemp);
            mMaterialsAdapter.setType(type);
            mTvHj.setVisibility(View.GONE);
        }

        // For a normal open with rows, the presenter fetches full data for them; mTypeList 0 makes
        // setDrugMaterials copy the passed quantities unchanged rather than halving them.
        if (listTemp != null && !listTemp.isEmpty() && type == 0) {
            mTypeList = 0;
            mPresenter.getDrugMaterials(listTemp, mLevelId);
        }

        mMaterialsAdapter.setHalf(mIsHalf);
        mMaterialsAdapter.setOnZjListener(new MaterialsAdapter.OnZjListener() {
            @Override
            public void onZj() {
                // Sums zj_price into bigDecimal and drug_quantity into money, skipping empty
                // strings. For rows with quantities 10 and 5.5 and zj_price 2.3 and 1, the footer
                // reads 共2味药，合计：15.5g，合计金额为3.3元.
                BigDecimal bigDecimal = new BigDecimal("0");
                BigDecimal money = new BigDecimal("0");
                for (Materials materials : mMaterialsAdapter.mData) {
                    if (!TextUtils.isEmpty(materials.getZj_price())) {
                        bigDecimal = bigDecimal.add(new BigDecimal(materials.getZj_price()));
                    }
                    if (!TextUtils.isEmpty(materials.getDrug_quantity())) {
                        money = money.add(new BigDecimal(materials.getDrug_quantity()));
                    }
                }
                mTvHj.setText("共" + mMaterialsAdapter.mData.size() + "味药，合计：" + money.toString() + "g，合计金额为" + bigDecimal.toString() + "元");
            }
        });
    }

    private void initSearch() {
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        // Search hits run horizontally in a single row, and the empty view shows when there are
        // none.
        manager.setOrientation(RecyclerView.HORIZONTAL);
        rvSearch.setLayoutManager(manager);
        mSearchAdapter = new MaterialsSearchAdapter();
        mSearchAdapter.setEmptyView(R.layout.empty_view, rvSearch);
        mSearchAdapter.setOnItemClickListener(this);
        rvSearch.setAdapter(mSearchAdapter);
        // Typing feeds mTextWatcher, which debounces the calls to the presenter's search.
        etSearch.addTextChangedListener(mTextWatcher);

    }

    @OnClick({R.id.bt_record, R.id.bt_clear, R.id.bt_medical,
            R.id.bt_template, R.id.bt_save, R.id.bt_preview,
            R.id.iv_close_tip, R.id.tv_modify})
    public void onTClick(View view) {
        //清空edittext焦点
        MedicalUtils.clearAllEditTextFocus(rvMaterials);
        // The request code chosen here decides how onActivityResult merges the returned list.
        switch (view.getId()) {
            case R.id.bt_template:
                //使用模板
                Intent intent1 = new Intent(this, TemplateManageActivity.class);
                intent1.putExtra("template_type", 1);
                startActivityForResult(intent1, SHI_YONG_MU_BAN);
                break;
            case R.id.bt_medical:
                //使用病案
                Intent intent = new Intent(this, MedicalRecordsListActivity.class);
                intent.putExtra("use_type", 1);
                startActivityForResult(intent, SHI_YONG_BING_AN);
                break;
            case R.id.bt_record:
                //使用历史处方
                Intent intent2 = EnteringRecordActivity.newIntent(this, (PatientInfo) getIntent().getParcelableExtra("patientInfo"));
                // The history picker gets the patientInfo extra passed through from newIntent.
                startActivityForResult(intent2, SHI_YONG_LI_SHI_CHU_FANG);
                break;
            // The preview gets the current rows plus the drug type, count, level and dosis extras
            // from the opening intent.
            case R.id.bt_preview:
                //处方预览
                startActivity(PrescriptionPreviewActivity.newIntent(this, getIntent().getStringExtra("pk_drugtype"), getIntent().getStringExtra("drug_count"), getIntent().getStringExtra("leve_id"),
                        mMaterialsAdapter.mData, getIntent().getStringExtra("drug_dosis")));
                break;
            case R.id.bt_save:
                //保存模板
                ArrayList<Materials> materials = new ArrayList<>();
                materials.addAll(mMaterialsAdapter.mData);
                Intent intentSave = TemplateAddActivity.newIntent(MaterialsActivity.this, materials);
                startActivityForResult(intentSave, 0);
                break;
            case R.id.bt_clear:
                // Clears the rows, the mMaterialsYG list and the totals text, but keeps listTemp.
                mMaterialsAdapter.removeAll();
                mMaterialsYG.clear();
                mTvHj.setText("");
                break;
            case R.id.tv_modify:
                // tv_modify multiplies every quantity by a count, through setTimes and doModify.
                setTimes();
                break;
            case R.id.iv_close_tip:
                tvNewTip.setText("");
                ivCloseTip.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child screen changes nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == SHI_YONG_MU_BAN) {
            // Template: rows with drug_isaccessories 0 go to listTemp, and others join
            // mMaterialsYG unless isExit finds one with the same pk_materials and drug_unit. The
            // rows themselves then come from the prescript string through result code 9, which
            // appends them to the current list.
            List<Materials> listM = data.getParcelableArrayListExtra(MATERIALS);
            listTemp.clear();
            for (Materials materials : listM) {
                if (materials.getDrug_isaccessories() == 0) {
                    listTemp.add(materials);
                } else if (!isExit(mMaterialsYG, materials)) {
                    mMaterialsYG.add(materials);
                }
            }
            mPresenter.getDrugMaterialsByPrescript(data.getStringExtra(PRESCRIPT), getIntent().getStringExtra("leve_id"));
        }
        // Medical record: replaces both listTemp and mMaterialsYG; if no row has
        // drug_isaccessories 0, nothing is fetched and the list stays as it was.
        if (requestCode == SHI_YONG_BING_AN) {
            List<Materials> listM = data.getParcelableArrayListExtra(MATERIALS);
            listTemp.clear();
            mMaterialsYG.clear();
            for (Materials materials : listM) {
                if (materials.getDrug_isaccessories() == 0) {
                    listTemp.add(materials);
                } else {
                    mMaterialsYG.add(materials);
                }
            }
            if (listTemp == null || listTemp.size() == 0) {
                return;
            }
            // mTypeList 1 makes setDrugMaterials derive quantities from the original quantity,
            // halved when mIsHalf is 1.
            mTypeList = 1;
            mPresenter.getDrugMaterials(listTemp, mLevelId);
        }
        if (requestCode == SHI_YONG_LI_SHI_CHU_FANG) {
            // History: the whole returned list goes to the fetch without the accessory split, and
            // mMaterialsYG is emptied.
            mTypeList = 2;
            mMaterialsYG.clear();
            listTemp = data.getParcelableArrayListExtra(MATERIALS);
            mPresenter.getDrugMaterials(listTemp, mLevelId);
        }


    }

    /**
     * 0 copies the passed quantities as they are, while 1 and 2 derive them from
     * drug_origquantity. It is set before each getDrugMaterials call and read when result code 4
     * arrives.
     */
    private int mTypeList = 0;

    /**
     * For each fetched row, looks up the listTemp row with the same pk_materials and copies its
     * quantities; fetched rows with no match keep the values the presenter gave. The list then
     * replaces the adapter's data.
     */
    private void setDrugMaterials(List<Materials> list) {
        for (Materials ms : list)
            for (Materials m : listTemp) {

                if (TextUtils.equals(ms.getPk_materials(), m.getPk_materials())) {
                    if (mTypeList == 0) {
                        ms.setDrug_quantity(m.getDrug_quantity());
                        ms.setDrug_origquantity(m.getDrug_origquantity());
                    } else {
                        // With halving, an original of "15" gives 7.5, and "0.25" gives 0.125,
                        // which rounds half up to 0.13; the result is stored as the double's
                        // string.
                        if (mIsHalf == 1) {
                            double v = Double.parseDouble(m.getDrug_origquantity()) / 2;
                            ms.setDrug_quantity(String.valueOf(new BigDecimal(v).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()));
                        } else {
                            ms.setDrug_quantity(m.getDrug_origquantity());
                        }
                        ms.setDrug_origquantity(m.getDrug_origquantity());
                    }
                }

            }
        mMaterialsAdapter.setNewData(list);
    }

    /**
     * The rows sent for fetching; setDrugMaterials reads their quantities by pk_materials.
     */
    private List<Materials> listTemp = new ArrayList<>();

    /**
     * True when the list holds a row with the same pk_materials and the same drug_unit; two nulls
     * count as equal under TextUtils.equals.
     */
    private boolean isExit(List<Materials> list, Materials materials) {
        for (Materials materials1 : list) {
            if (TextUtils.equals(materials1.getPk_materials(), materials.getPk_materials()) && TextUtils.equals(materials1.getDrug_unit(), materials.getDrug_unit())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Rows with nonzero drug_isaccessories, kept out of the list and returned under MATERIALS_YG.
     */
    private ArrayList<Materials> mMaterialsYG = new ArrayList<>();

    /**
     * Appends template rows to the current list. Rows equal to an existing one under
     * Materials.equals are dropped, then only those with drug_isaccessories 0 are kept, halved
     * when mIsHalf is 1. Without halving, the quantity from the presenter is left as is, unlike in
     * setDrugMaterials.
     */
    private void handleDrugMaterialsByPrescript(List<Materials> list) {
        List<Materials> mList = mMaterialsAdapter.getData();
        list.removeAll(mList);

        List<Materials> mListM = new ArrayList<>();
        for (Materials materials : list) {
            if (materials.getDrug_isaccessories() == 0) {
                if (mIsHalf == 1) {
                    double v = Double.parseDouble(materials.getDrug_origquantity()) / 2;
                    materials.setDrug_quantity(String.valueOf(new BigDecimal(v).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()));
                }
                mListM.add(materials);
            }
        }

        mList.addAll(mListM);
        mMaterialsAdapter.setNewData(mList);



    }

    /**
     * Shared by the watcher and onDestroy; mSearchStr holds the latest text that the delayed
     * search will send.
     */
    private Handler mSearchHandler = new Handler();
    private String mSearchStr;

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Empty text cancels a pending search and clears the hits at once. Otherwise the
            // pending search is replaced by one 300 ms later, so three characters typed within 300
            // ms of each other send one search with the full text.
            mSearchStr = s.toString();
            if (TextUtils.isEmpty(mSearchStr)) {
                mSearchHandler.removeCallbacks(mSearchRunable);
                mSearchAdapter.getData().clear();
                mSearchAdapter.notifyDataSetChanged();
            } else {
                mSearchHandler.removeCallbacks(mSearchRunable);
                mSearchHandler.postDelayed(mSearchRunable, 300);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private Runnable mSearchRunable = new Runnable() {
        @Override
        public void run() {
            // Reads mSearchStr when it runs, not when it was posted, so it sends the latest text.
            mPresenter.getSearch(mSearchStr, mLevelId);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending search so it cannot reach the presenter after destroy.
        if (mSearchHandler != null) {
            mSearchHandler.removeCallbacks(mSearchRunable);
            mSearchHandler = null;
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A hit is added only if no row has the same drug_code; clearing the search text below
        // also fires the watcher's empty branch.
        if (isAdd(mSearchAdapter.getData().get(position))) {
            mMaterialsAdapter.addData(mSearchAdapter.getData().get(position));
            rvMaterials.scrollToPosition(mMaterialsAdapter.getData().size() - 1);
            etSearch.setText("");
            mSearchAdapter.getData().clear();
            mSearchAdapter.notifyDataSetChanged();
        } else {
            ToastUtils.showToast(this, "当前药材已重复");
        }
    }

    private boolean isAdd(Materials materials) {
        for (Materials ms : mMaterialsAdapter.getData()) {
            if (TextUtils.equals(ms.getDrug_code(), materials.getDrug_code())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // A child-view click in a row removes that row.
        mMaterialsAdapter.remove(position);
    }


    @Override
    protected void onLeftClick() {
        closeActivity();
    }

    @Override
    public void onBackPressed() {
        closeActivity();
    }

    /**
     * Leaves at once when there are no rows. Otherwise it asks: save runs the same validation as
     * the right button, don't-save finishes, and cancel stays on the screen.
     */
    private void closeActivity() {
        if (mMaterialsAdapter.getData().size() == 0) {
            finish();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("是否保存当前药材明细");


            builder.setPositiveButton("保存", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                    onRightClick();
                }
            });

            builder.setNeutralButton("不保存", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    finish();
                }
            });

            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });

            AlertDialog alertDialog = builder.create();

            alertDialog.show();
        }
    }

    /**
     * mCount is the multiplier used by changeAdapter; mTotal is the integer part of the summed
     * quantities, passed to ModifyDialog.
     */
    private int mCount = 1;
    private int mTotal = 0;

    private void setTimes() {
        // With mCount 1, changeAdapter leaves the values unchanged and only works out mTotal; for
        // example, quantities 10.5 and 3 sum to 13.5 and give mTotal 13. mTotal keeps its last
        // value when the list or all quantities are empty.
        mCount = 1;
        changeAdapter();
        ModifyDialog dialog = new ModifyDialog(MaterialsActivity.this);
        dialog.setTotal(mTotal);
        dialog.setCount(mCount);
        dialog.setOnClickBottomListener(new ModifyDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick(int count) {
                doModify(count);
            }

            @Override
            public void onNegativeClick() {

            }
        });
        dialog.show();

    }

    private void doModify(final int count) {
        // Exceptions from building or showing the confirm dialog are caught and dropped, and in
        // that case no change happens.
        try {
            CommonDialog dialog = new CommonDialog(this);
            dialog.setShowEdit(false);
            dialog.setTitle("修改后，所有药材数量将会被改变，并无法恢复到原来数量，确定修改吗？");
            dialog.setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                @Override
                public void onPositiveClick() {
                    // Multiplies the current quantities again: with count 3 a quantity of 10
                    // becomes 30, and a later modify with 2 makes it 60, since the base is not
                    // kept.
                    mCount = count;
                    changeAdapter();
                    mMaterialsAdapter.notifyDataSetChanged();
                }

                @Override
                public void onNegtiveClick() {

                }
            });
            dialog.show();
        } catch (Exception e) {

        }

    }

    /**
     * Multiplies each row's drug_quantity by mCount, and drug_origquantity too when mIsHalf is 1;
     * for any other mIsHalf value nothing changes. Empty strings are skipped.
     */
    private void changeAdapter() {
        if (mMaterialsAdapter.mData == null || mMaterialsAdapter.mData.isEmpty()) {
            return;
        }
        if (mIsHalf == 0) {
            BigDecimal bigDecimal = BigDecimal.ZERO;
            for (Materials materials : mMaterialsAdapter.mData) {
                String drug_quantity = materials.getDrug_quantity();
                if (!TextUtils.isEmpty(drug_quantity)) {
                    BigDecimal a = new BigDecimal(drug_quantity);
                    BigDecimal b = a.multiply(BigDecimal.valueOf(mCount));
                    materials.setDrug_quantity(b.toString());
                    bigDecimal = bigDecimal.add(b);
                    mTotal = bigDecimal.intValue();
                }
            }
        } else if (mIsHalf == 1) {
            BigDecimal bigDecimal = BigDecimal.ZERO;
            for (Materials materials : mMaterialsAdapter.mData) {
                String drug_quantity = materials.getDrug_quantity();
                if (!TextUtils.isEmpty(drug_quantity)) {
                    BigDecimal a = new BigDecimal(drug_quantity);
                    BigDecimal b = a.multiply(BigDecimal.valueOf(mCount));
                    materials.setDrug_quantity(b.toString());
                    bigDecimal = bigDecimal.add(b);
                    mTotal = bigDecimal.intValue();
                }

                String drug_origquantity = materials.getDrug_origquantity();
                if (!TextUtils.isEmpty(drug_origquantity)) {
                    BigDecimal a = new BigDecimal(drug_origquantity);
                    BigDecimal b = a.multiply(BigDecimal.valueOf(mCount));
                    materials.setDrug_origquantity(b.toString());
                }

            }
        }
    }

    /**
     * Builds two reports: weiFan lists antiorfear pairs among the rows and sets each matched row's
     * sign, and upperText lists rows above their upper limit. Zero quantities block the return
     * with a presenter dialog.
     */
    private void upperlimit() {
        MedicalUtils.clearAllEditTextFocus(rvMaterials);
        List<Antiorfears> list = new ArrayList<>();//所有可比较的药材列表
        for (Materials mater : mMaterialsAdapter.mData) {                    //需判断是否有相忌相畏
            if (mater.getLAntiorfears() != null && !mater.getLAntiorfears().isEmpty()) {
                list.addAll(mater.getLAntiorfears());
            }
        }
        String weiFan = "";
        if (!list.isEmpty()) {
            // A row matches when its drug_code equals an entry's pk_object. Each pair is added
            // once, in whichever name order it is found, with newer pairs put first.
            for (Materials mater : mMaterialsAdapter.mData) {
                for (int i = 0; i < list.size(); i++) {
                    if (mater.getDrug_code().equals(list.get(i).pk_object)) {
                        mater.setSign(list.get(i).pk_antiorfear_name);
                        String content = list.get(i).pk_object_name + "-" + list.get(i).pk_materials_name + "(" + list.get(i).pk_antiorfear_name + ")";
                        String content2 = list.get(i).pk_materials_name + "-" + list.get(i).pk_object_name + "(" + list.get(i).pk_antiorfear_name + ")";
                        if (!weiFan.contains(content) && !weiFan.contains(content2)) {
                            weiFan = content + "\n" + weiFan;
                        }

                    }
                }
            }
        }
        String text = "";
        String upperText = "";
        for (Materials materials : mMaterialsAdapter.mData) {
            // An empty quantity counts as 0, so it is reported as zero.
            BigDecimal b = new BigDecimal(TextUtils.isEmpty(materials.getDrug_quantity()) ? "0" : materials.getDrug_quantity());
            if (b.compareTo(new BigDecimal(0)) == 0) {
                text += materials.getDrug_name() + "不能为0" + "\n";
            } else {
                // Once a zero has been found, later rows skip the limit check, since the zero
                // report returns before the limits are used.
                if (!TextUtils.isEmpty(text)) {
                    continue;
                }
                // Rows with no limit, or a limit of 0, are not checked.
                if (TextUtils.isEmpty(materials.getDrug_upperlimit())) {
                    continue;
                }
                BigDecimal b2 = new BigDecimal(materials.getDrug_upperlimit());
                if (b2.compareTo(new BigDecimal(0)) == 0) {
                    continue;
                }
                if (TextUtils.isEmpty(materials.getDrug_quantity())) {
                    continue;
                }

                // Only a quantity above the limit is reported: with a limit of 30, a quantity of
                // 30 passes and 45 is listed.
                if (b2.compareTo(b) <= -1) {
                    upperText += materials.getDrug_name() + "上限为" + materials.getDrug_upperlimit() + materials.getDrug_unitname() + "\n";
                }


            }

        }
        if (!TextUtils.isEmpty(text)) {
            mPresenter.showDialog("以下药材用量不合法！不能为0", text);
            return;
        }

        if (TextUtils.isEmpty(upperText) && TextUtils.isEmpty(weiFan)) {
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra(MATERIALS, mMaterialsAdapter.mData);
            intent.putParcelableArrayListExtra(MATERIALS_YG, mMaterialsYG);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // Only with dt_isexcess 1 do the reports need confirmation; otherwise the list is
            // returned despite them.
            if (getIntent().getIntExtra("dt_isexcess", 0) == 1) {
                showDialog(upperText, weiFan);
            } else {
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra(MATERIALS, mMaterialsAdapter.mData);
                intent.putParcelableArrayListExtra(MATERIALS_YG, mMaterialsYG);
                setResult(RESULT_OK, intent);
                finish();
            }

        }

    }

    /**
     * Held so the checkbox and button listeners in showDialog can reach the dialog created after
     * them; the checkbox listener returns early while it is still null.
     */
    private AlertDialog alertDialog;

    /**
     * Shows the reports, each hidden with its title when empty and each scrollable. tv_modify
     * closes the dialog to keep editing, and tv_confirm returns the list only once cb_cf is
     * checked.
     */
    private void showDialog(String content, String weiFanContent) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.dialog_materials, null);
        CheckBox checkBox = view.findViewById(R.id.cb_cf);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (alertDialog == null) {
                    return;
                }
                // Checking cb_cf enables the positive button and colours it, and unchecking greys
                // it again; it starts grey right after show.
                alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(b);
                alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor(b ? "#ab8b73" : "#666666"));

            }
        });
        TextView tvWeiFanTitle = view.findViewById(R.id.tv_wei_fan_title);
        tvWeiFanTitle.setVisibility(TextUtils.isEmpty(weiFanContent) ? View.GONE : View.VISIBLE);
        TextView tvTitle = view.findViewById(R.id.tv_subtitle);
        tvTitle.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        TextView tvWeiFan = view.findViewById(R.id.tv_wei_fan_content);
        tvWeiFan.setVisibility(TextUtils.isEmpty(weiFanContent) ? View.GONE : View.VISIBLE);

        tvWeiFan.setText(weiFanContent);

        tvWeiFan.setMovementMethod(ScrollingMovementMethod.getInstance());

        TextView tvContent = view.findViewById(R.id.tv_msg);
        tvContent.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        tvContent.setText(content);

        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());

        builder.setView(view);
        view.findViewById(R.id.tv_modify).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkBox.isChecked()) {
                    ToastUtils.showToast(MaterialsActivity.this, "请先确认以上药材无需修改");
                    return;
                }
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra(MATERIALS, mMaterialsAdapter.mData);
                intent.putParcelableArrayListExtra(MATERIALS_YG, mMaterialsYG);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        alertDialog = builder.create();
        alertDialog.show();

        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#666666"));
    }

}
