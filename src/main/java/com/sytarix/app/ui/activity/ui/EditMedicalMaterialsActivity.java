/*
 * Edits a prescription's list of medicinal materials and hands the edited list back to the caller
 * through setResult. The starting list comes from the MATERIALS intent extra into listTemp, and
 * the presenter turns it into full records that arrive in result type 8. Typed search text is
 * debounced through mSearchHandler and sent to the presenter; results arrive as type 1, and
 * tapping one appends it to the list. A level entry without an id opens a template screen, whose
 * result refills listTemp and reloads the list. The right button runs the checks in upperlimit,
 * which either blocks, asks for confirmation, or returns the list.
 */
package com.sytarix.app.ui.activity.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sytarix.app.R;
import com.sytarix.app.bean.Antiorfears;
import com.sytarix.app.bean.Materials;
import com.sytarix.app.bean.MusenumLeft;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.ui.activity.TemplateManageActivity;
import com.sytarix.app.ui.adapter.LevelListAdapter;
import com.sytarix.app.ui.adapter.MaterialsAdapter;
import com.sytarix.app.ui.adapter.MaterialsSearchAdapter;
import com.sytarix.app.ui.adapter.MyItemTouchHelperCallback;
import com.sytarix.app.ui.presenter.EditMedicalMaterialsPresenter;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.AndroidUtil;
import com.sytarix.httpcore.utils.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EditMedicalMaterialsActivity extends BaseActivity<EditMedicalMaterialsPresenter> implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.rv_level)
    RecyclerView rvLevel;
    @BindView(R.id.rv_materials)
    RecyclerView rvMaterials;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.cb_switch_keyboard)
    CheckBox cbSwitchKeyboard;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;
    private LevelListAdapter mLevelListAdapter;
    private ItemTouchHelper mItemTouchHelper;
    private TextView mTvHj;
    private MaterialsSearchAdapter mSearchAdapter;
    /**
     * Intent extra keys: MATERIALS carries the list in both directions, and MATERIALS_YG carries
     * the accessory materials split off from templates.
     */
    public static final String MATERIALS = "materials_list";
    public static final String MATERIALS_YG = "materials_list_YG";
    public static final String PRESCRIPT = "prescript";
    private MaterialsAdapter mMaterialsAdapter;
    /**
     * Template materials whose accessories flag is nonzero; it is only appended to, so it grows
     * across template picks and is returned under MATERIALS_YG.
     */
    private ArrayList<Materials> mMaterialsYG = new ArrayList<>();
    /**
     * The incoming list, from the intent or a template; setDrugMaterials and setDrugMaterialsId
     * filter presenter records against it and take quantities from it.
     */
    private List<Materials> listTemp = new ArrayList<>();
    /**
     * Request code for TemplateManageActivity, matched in onActivityResult.
     */
    private static final int TEMPLATE = 1;

    @Override
    protected EditMedicalMaterialsPresenter createPresenter() {
        return new EditMedicalMaterialsPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_medical_materials;
    }

    @Override
    public void initParams() {
        setTitle("编辑药材");
        setRightText("完成");
        initMaterials();
        initSearch();
    }

    private void initLevel() {
        mPresenter.getLevel();
    }

    @Override
    protected void onLeftClick() {
        finish();
    }


    /**
     * Finishing goes only through upperlimit's checks.
     */
    @Override
    protected void onRightClick() {//得到进行完成操作。
        upperlimit();//处方上限情况

    }

    /**
     * Kept as a field so the checkbox listener built in showDialog can reach the dialog's positive
     * button; it is null until the first showDialog call.
     */
    private AlertDialog alertDialog;
    /**
     * Latest search text, read by mSearchRunable when it runs rather than when it is posted, and
     * by the level click to decide whether to search again.
     */
    private String mSearchStr;

    //处方上限
    private void upperlimit() {

        // Three messages are built up: wf lists zero quantities, cf lists conflicting pairs, and
        // limit lists quantities over their upper limit.
        String wf = "";//提示信息
        String cf = "";
        String limit = "";

        // Collects the Antiorfears records attached to every material in the current list.
        List<Antiorfears> lAntiorfears = new ArrayList<>();
        for (Materials materials : mMaterialsAdapter.getData()) {
            if (materials.getLAntiorfears() == null || materials.getLAntiorfears().isEmpty()) {
                continue;
            }
            lAntiorfears.addAll(materials.getLAntiorfears());
        }


        if (!lAntiorfears.isEmpty()) {//判断相恶反情况。

            for (Materials materials : mMaterialsAdapter.getData()) {
                for (int i = 0; i < lAntiorfears.size(); i++) {
                    // A material is marked when its drug_code equals a record's pk_object. Each
                    // pair is added once whichever way round it is written: after "A-B", a record
                    // giving "B-A" is skipped because its reverse is already in cf.
                    if (materials.getDrug_code().equals(lAntiorfears.get(i).pk_object)) {
                        materials.setSign(lAntiorfears.get(i).pk_antiorfear_name);
                        //设置相恶反信息
                        String s ;
                        String s1;
                        s = lAntiorfears.get(i).pk_object_name + "-" + lAntiorfears.get(i).pk_materials_name;
                        s1 = lAntiorfears.get(i).pk_materials_name + "-" + lAntiorfears.get(i).pk_object_name;

                        if (!cf.contains(s) && !cf.contains(s1)) {
                            cf = s + "\n" + cf;
                        }
                    }
                }
            }
        }
        for (Materials materials : mMaterialsAdapter.getData()) {//判断处方上限情况
            // An empty quantity counts as "0"; a zero quantity is reported in wf and skips the
            // limit check for that material.
            BigDecimal b1 = new BigDecimal(TextUtils.isEmpty(materials.getDrug_quantity()) ? "0" : materials.getDrug_quantity());
            BigDecimal b2 = new BigDecimal(0);
            if (b1.compareTo(b2) == 0) {
                wf = wf + materials.getDrug_name() + "不能为0" + "\n";
                continue;
            }
            // Limits are checked only while wf is still empty, so no limits are checked after the
            // first zero quantity is found. An upper limit of 0 means no limit. compareTo <= -1
            // means the quantity is above the limit: for example, a limit of "30" against a
            // quantity of "45" gives -1, producing "name上限为30" plus the unit name.
            if (TextUtils.isEmpty(wf)) {
                if (!TextUtils.isEmpty(materials.getDrug_upperlimit())) {
                    BigDecimal max = new BigDecimal(materials.getDrug_upperlimit());
                    if (max.compareTo(b2) == 0) {
                        continue;//如果为0忽略
                    }
                    if (!TextUtils.isEmpty(materials.getDrug_quantity()) && max.compareTo(b1) <= -1) {
                        limit = limit + materials.getDrug_name() + "上限为" + materials.getDrug_upperlimit() + materials.getDrug_unitname() + "\n";
                    }
                }
            }
        }
        // Zero quantities block finishing with a presenter dialog. Limit or conflict messages ask
        // for confirmation only when the intent's dt_isexcess is 1; otherwise the list is returned
        // anyway.
        if (!TextUtils.isEmpty(wf)) {
            mPresenter.showDialog("以下药材用量不合法！不能为0", wf);
        } else if (!TextUtils.isEmpty(limit) || !TextUtils.isEmpty(cf)) {
            if (getIntent().getIntExtra("dt_isexcess", 0) == 1) {
                showDialog(limit, cf);
            } else {
                Intent intent = new Intent();
                // The cast requires the adapter's data to be an ArrayList.
                intent.putParcelableArrayListExtra(MATERIALS, (ArrayList<? extends Parcelable>) mMaterialsAdapter.getData());
                intent.putParcelableArrayListExtra(MATERIALS_YG, mMaterialsYG);
                setResult(RESULT_OK, intent);
                finish();
            }
        } else {
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra(MATERIALS, (ArrayList<? extends Parcelable>) mMaterialsAdapter.getData());
            intent.putParcelableArrayListExtra(MATERIALS_YG, mMaterialsYG);
            setResult(RESULT_OK, intent);
            finish();
        }

    }

    //显示dialog。
    private void showDialog(String wf, String cf) {

        // The first parameter receives the upper-limit text, shown in tv_msg; cf goes to
        // tv_wei_fan_content. Both fields scroll for long lists.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = View.inflate(this, R.layout.dialog_materials, null);
        final CheckBox checkBox = (CheckBox) v.findViewById(R.id.cb_cf);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The listener can fire before builder.create() has assigned alertDialog, so it
                // does nothing in that case.
                if (alertDialog == null) {
                    return;
                }
                alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(isChecked);
                alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor(isChecked ? "#ab8b73" : "#666666"));
            }
        });
        TextView tvC = (TextView) v.findViewById(R.id.tv_wei_fan_content);
        tvC.setText(cf);
        tvC.setMovementMethod(ScrollingMovementMethod.getInstance());
        TextView tvwf = (TextView) v.findViewById(R.id.tv_msg);
        tvwf.setText(wf);
        tvwf.setMovementMethod(ScrollingMovementMethod.getInstance());
        builder.setView(v);

        // "Modify" only dismisses the dialog and leaves the user on the editing screen.
        v.findViewById(R.id.tv_modify).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        v.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming needs the checkbox ticked; it then returns the same result as the
                // direct path in upperlimit.
                if (!checkBox.isChecked()) {
                    ToastUtils.showToast(EditMedicalMaterialsActivity.this, "请先确认以上药材无需修改");
                    return;
                }
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra(MATERIALS, (ArrayList<? extends Parcelable>) mMaterialsAdapter.getData());
                intent.putParcelableArrayListExtra(MATERIALS_YG, mMaterialsYG);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        alertDialog = builder.create();
        alertDialog.show();

        // Starts the positive button grey to match the unticked checkbox.
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#666666"));

    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // isAdd rejects a result whose drug_code is already in the list. Clearing etSearch also
        // fires the TextWatcher with empty text, which cancels any pending search.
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

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {//删除这一项
        // A child click on a material row removes that row.
        mMaterialsAdapter.remove(position);
    }

    @Override
    public void result(int type, Object data) {
        switch (type) {
            case 8://原处方药材
                setDrugMaterials((List<Materials>) data);
                break;
            case 1://搜索结果
                // The search list is shown even for an empty result so the adapter's empty view
                // appears.
                rvSearch.setVisibility(View.VISIBLE);
                List<Materials> listSearch = (List<Materials>) data;
                // Marks results whose non-empty drug_code matches a material already in the list
                // as selected, checking each result against each listed material.
                if (listSearch != null && listSearch.size() > 0) {
                    if (mMaterialsAdapter.getData() != null && mMaterialsAdapter.getData().size() > 0) {
                        for (int i = 0; i < listSearch.size(); i++) {
                            for (int j = 0; j < mMaterialsAdapter.getData().size(); j++) {
                                String dcode = mMaterialsAdapter.getData().get(j).getDrug_code();
                                String mcode = listSearch.get(i).getDrug_code();
                                if (!TextUtils.isEmpty(dcode) && !TextUtils.isEmpty(mcode)) {
                                    if (dcode.equals(mcode)) {
                                        listSearch.get(i).setSelect(true);
                                    }
                                }
                            }
                        }
                    }
                }

                mSearchAdapter.setNewData(listSearch);
                break;
            case 3://药材等级

                List<MusenumLeft> lefts = JsonUtil.fromJson(data.toString(), MusenumLeft.class);

                List<MusenumLeft> unifiedTags = new ArrayList<>();

                if (lefts != null && lefts.size() > 0) {
                    for (int x = 0; x < lefts.size(); x++) {
                        // The children of the "druglevel" entry become the tabs; if several
                        // entries have that code, the last one wins.
                        if ("druglevel".equals(lefts.get(x).getCode())) {
                            unifiedTags = lefts.get(x).getChildren();

                        }
                    }
                }

                List<String> l = new ArrayList<>();

                // Keeps at most the first three levels, then appends a "引用模板" entry with no id,
                // which the level click treats as "open templates". The first tab starts selected.
                if (unifiedTags != null && unifiedTags.size() > 3) {
                    unifiedTags = unifiedTags.subList(0, 3);

                }
                MusenumLeft left = new MusenumLeft();
                left.setText("引用模板");
                unifiedTags.add(left);

                if (unifiedTags != null && unifiedTags.size() > 0) {
                    MusenumLeft item = unifiedTags.get(0);
                    if (item != null) {
                        item.setSelect(true);
                    }
                }

                mLevelListAdapter.setNewData(unifiedTags);

                break;


            case 9://部分子药
                setDrugMaterialsId((List<Materials>) data);
                break;
        }
    }

    /**
     * Sets up the level bar, the draggable material list with its total footer and editor
     * callbacks, and the starting list from the intent.
     */
    private void initMaterials() {
        rvMaterials.setLayoutManager(new LinearLayoutManager(this));

        rvLevel.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mLevelListAdapter = new LevelListAdapter();
        mLevelListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                List<MusenumLeft> data = adapter.getData();
                // An empty id marks the template entry appended in result case 3. Any other entry
                // is single-selected, and a non-empty search is rerun after the same 300 ms delay.
                if (TextUtils.isEmpty(data.get(position).getId())) {
                    //模板

                    Intent intent = new Intent(EditMedicalMaterialsActivity.this, TemplateManageActivity.class);
                    intent.putExtra("template_type", 1);
                    startActivityForResult(intent, TEMPLATE);
                } else {
                    for (int i = 0; i < data.size(); i++) {
                        data.get(i).setSelect(i == position);
                    }
                    mLevelListAdapter.notifyDataSetChanged();
                    if (!TextUtils.isEmpty(mSearchStr)) {//如果选中的了之后。要执行搜索

                        mSearchHandler.removeCallbacks(mSearchRunable);
                        mSearchHandler.postDelayed(mSearchRunable, 300);

                    }

                }


            }
        });
        rvLevel.setAdapter(mLevelListAdapter);


        mMaterialsAdapter = new MaterialsAdapter();
        mMaterialsAdapter.setHalf(0);
        mItemTouchHelper = new ItemTouchHelper(new MyItemTouchHelperCallback(mMaterialsAdapter));
        mItemTouchHelper.attachToRecyclerView(rvMaterials);

        // The footer's tv_hj shows the count and totals written by the setOnZjListener callback
        // below.
        View view = View.inflate(this, R.layout.materials_fooer, null);
        mTvHj = view.findViewById(R.id.tv_hj);
        mMaterialsAdapter.addFooterView(view);

        mMaterialsAdapter.setOnItemChildClickListener(this);
        rvMaterials.setAdapter(mMaterialsAdapter);

        mMaterialsAdapter.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // When a row's editor reports IME_ACTION_DONE, the keyboard is brought back to the
                // search field; returning false leaves the default action to run too.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    AndroidUtil.showSoftInputFromWindow(EditMedicalMaterialsActivity.this, etSearch);
                }
                return false;
            }
        });

        listTemp = getIntent().getParcelableArrayListExtra(MATERIALS);
        int type = getIntent().getIntExtra("type", 0);

        // With type 1 the incoming list is shown as given and the total footer is hidden. With
        // type 0 and a non-empty list, full records are requested and arrive in result case 8.
        if (type == 1) {
            mMaterialsAdapter.setNewData(listTemp);
            mMaterialsAdapter.setType(type);
            mTvHj.setVisibility(View.GONE);
        }
        if (listTemp != null && listTemp.size() != 0 && type == 0) {
            mPresenter.getDrugMaterials(listTemp);
        }
        // Sums non-empty prices and quantities with BigDecimal so decimals stay exact. For
        // example, 10 g at 1.5 and 15 g at 2.25 give "共2味药，合计：25g，合计金额为3.75元".
        mMaterialsAdapter.setOnZjListener(() -> {
            //处理合计逻辑
            BigDecimal d1 = new BigDecimal("0");
            BigDecimal d2 = new BigDecimal("0");
            for (Materials materials : mMaterialsAdapter.getData()) {
                if (!TextUtils.isEmpty(materials.getZj_price())) {
                    d1 = d1.add(new BigDecimal(materials.getZj_price()));
                }
                if (!TextUtils.isEmpty(materials.getDrug_quantity())) {
                    d2 = d2.add(new BigDecimal(materials.getDrug_quantity()));
                }
            }
            mTvHj.setText("共" + mMaterialsAdapter.getData().size() + "味药，合计：" + d2.toString() + "g，合计金额为" + d1.toString() + "元");

        });


    }


    private void initSearch() {
        // Results scroll horizontally, and taps go to this activity's onItemClick.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        rvSearch.setLayoutManager(manager);
        mSearchAdapter = new MaterialsSearchAdapter();
        mSearchAdapter.setEmptyView(R.layout.empty_view, rvSearch);
        mSearchAdapter.setOnItemClickListener(this);
        rvSearch.setAdapter(mSearchAdapter);
        etSearch.addTextChangedListener(mTextWatcher);

    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Every change restarts the 300 ms timer, so a burst of keystrokes sends only one
            // getSearch for the final text. Empty text cancels the timer and clears the results
            // instead.
            mSearchStr = s.toString();

            if (TextUtils.isEmpty(mSearchStr)) {
                mSearchHandler.removeCallbacks(mSearchRunable);
                mSearchAdapter.getData().clear();
                mSearchAdapter.notifyDataSetChanged();
                return;
            }

            mSearchHandler.removeCallbacks(mSearchRunable);
            mSearchHandler.postDelayed(mSearchRunable, 300);

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    /**
     * Uses the looper of the thread that creates the activity; onDestroy cancels it and sets it to
     * null.
     */
    private Handler mSearchHandler = new Handler();
    private Runnable mSearchRunable = new Runnable() {
        @Override
        public void run() {
            mPresenter.getSearch(mSearchStr);
        }
    };


    private void setDrugMaterials(List<Materials> data) {//得到原来的数据。

        List<Materials> list = new ArrayList<>();

        for (Materials materials : data) {
            if (isExit(listTemp, materials)) {

                if (materials.getDrug_isaccessories() == 0) {
                    list.add(materials);
                }
            }
        }

        for (Materials l : list) {
            Iterator<Materials> iterator = listTemp.iterator();
            while (iterator.hasNext()) {
                Materials next = iterator.next();
                if (TextUtils.equals(l.getPk_materials(), next.getPk_materials())) {
                    l.setDrug_quantity(next.getDrug_quantity());//给他设置重量
                }
            }
        }

        mMaterialsAdapter.setNewData(list);
    }

    private boolean isExit(List<Materials> listTemp, Materials materials) {
        // True when any element has both an equal pk_materials and an equal drug_unit;
        // TextUtils.equals treats two nulls as equal.
        for (Materials l : listTemp) {
            if (TextUtils.equals(l.getPk_materials(), materials.getPk_materials())
                    && TextUtils.equals(l.getDrug_unit(), materials.getDrug_unit())) {//单位和编码一致才返回
                return true;
            }
        }
        return false;
    }


    private boolean isAdd(Materials materials) {
        // False when any listed material has the same drug_code, with two null codes counting as
        // the same.
        List<Materials> materialsList = mMaterialsAdapter.getData();

        for (Materials materials1 : materialsList) {
            if (TextUtils.equals(materials1.getDrug_code(), materials.getDrug_code())) {
                return false;
            }
        }
        return true;
    }

    /**
     * 设置部分子药
     */
    private void setDrugMaterialsId(List<Materials> data) {

        // Drops records already in the list, as judged by Materials.equals, then applies the same
        // listTemp and accessory filter as setDrugMaterials without copying quantities. The result
        // is appended to the adapter's own list instead of replacing it.
        List<Materials> listOld = mMaterialsAdapter.getData();
        data.removeAll(listOld);//刷选掉已经有了的母药

        List<Materials> list = new ArrayList<>();
        for (Materials materials : data) {
            if (isExit(listTemp, materials)) {
                if (materials.getDrug_isaccessories() == 0) {
                    list.add(materials);
                }
            }
        }

        listOld.addAll(list);
        mMaterialsAdapter.setNewData(listOld);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes a pending search so the runnable cannot call the presenter after destruction.
        if (mSearchHandler != null) {
            mSearchHandler.removeCallbacks(mSearchRunable);
            mSearchHandler = null;
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        // A picked template replaces listTemp with its materials that have accessories flag 0 and
        // appends the others to mMaterialsYG. Full records are then requested again, and result
        // case 8 replaces the displayed list.
        if (requestCode == TEMPLATE) {
            List<Materials> materials = data.getParcelableArrayListExtra(MATERIALS);
            //重缩合成
            listTemp.clear();
            for (Materials materials1 : materials) {
                if (materials1.getDrug_isaccessories() == 0) {
                    listTemp.add(materials1);
                } else {
                    mMaterialsYG.add(materials1);
                }
            }
            mPresenter.getDrugMaterials(listTemp);
        }
    }

}
