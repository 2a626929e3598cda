/*
 * Drives a screen where the user builds a list of medicinal materials by searching and by
 * importing from a template. Typing in the search field waits 300 ms before asking the presenter
 * for matches under the selected level. The presenter's answers come back through result(), keyed
 * by an integer code. Tapping a match adds it to the selected list unless its drug code is already
 * there. listTemp keeps the picked materials whose accessory flag is 0, and it acts as the filter
 * whenever the selection is rebuilt from presenter data.
 */
package com.sytarix.app.ui.activity.ui;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener;
import com.sytarix.app.R;
import com.sytarix.app.bean.Materials;
import com.sytarix.app.bean.MusenumLeft;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.ui.activity.TemplateManageActivity;
import com.sytarix.app.ui.adapter.LevelListAdapter;
import com.sytarix.app.ui.adapter.MaterialsAdapter;
import com.sytarix.app.ui.adapter.MaterialsSearchAdapter;
import com.sytarix.app.ui.adapter.MyItemTouchHelperCallback;
import com.sytarix.app.ui.presenter.MaterialsPresenter;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.AndroidUtil;
import com.sytarix.httpcore.utils.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Receives two kinds of taps: item clicks on the search-result strip and child-view clicks inside
 * rows of the selected list.
 */
public class SearchMaterialsActivity extends BaseActivity<MaterialsPresenter> implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Extra key for the prescription string returned by the template screen, which is passed on to
     * getDrugMaterialsByPrescript.
     */
    public static final String PRESCRIPT = "prescript";
    /**
     * Request code for the template screen, checked again in onActivityResult.
     */
    private static final int TEMPLATE = 1;
    /**
     * Extra key for the parcelable materials list returned by the template screen.
     */
    public static final String MATERIALS = "materials_list";
    @BindView(R.id.rv_level)
    RecyclerView rvLevel;
    private MaterialsAdapter mMaterialsAdapter;
    /**
     * Materials whose drug_isaccessories is 0, filled by search picks and template results; isExit
     * matches presenter responses against it by pk and unit.
     */
    private List<Materials> listTemp = new ArrayList<>();
    private MaterialsSearchAdapter mSearchAdapter;
    @BindView(R.id.rv_materials)
    RecyclerView rvMaterials;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;
    private LevelListAdapter mLevelListAdapter;
    @BindView(R.id.tv_add_template)
    TextView tvAddTemplate;
    /**
     * Id of the selected level; stays null until case 3 of result() preselects one or the user
     * taps a level.
     */
    private String mLevelId;
    /**
     * Latest text of the search field, read later by the delayed runnable.
     */
    private String mSearchStr;
    /**
     * Footer text view of the selected list, holding the count and totals summary.
     */
    private TextView mTvHj;

    @Override
    protected MaterialsPresenter createPresenter() {
        return new MaterialsPresenter(this);
    }

    @Override
    public void initParams() {
        setTitle("查询药材");
        setRightText("清空");

        initLevel();
        initMaterials();
        initSearch();

        // Opens the template screen with template_type 1; its answer is handled in
        // onActivityResult under TEMPLATE.
        tvAddTemplate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SearchMaterialsActivity.this, TemplateManageActivity.class);
                intent.putExtra("template_type", 1);
                startActivityForResult(intent, TEMPLATE);
            }
        });
    }

    private void initLevel() {
        mPresenter.getLevel();
    }


    /**
     * Empties the footer summary and the selected list; listTemp is left as it is.
     */
    @Override
    protected void onRightClick() {
        mTvHj.setText("");
        mMaterialsAdapter.removeAll();
    }

    /**
     * Dispatches presenter answers by code: 3 is level JSON, 1 is search results, 4 replaces the
     * selection, and 9 merges new entries into it.
     */
    @Override
    public void result(int which, Object result) {
        switch (which) {
            case 3:
                List<MusenumLeft> musenumLeft = JsonUtil.fromJson(result.toString(), MusenumLeft.class);
                List<MusenumLeft> leftChildren = new ArrayList<>();
                if (musenumLeft != null && musenumLeft.size() > 0) {
                    for (int i = 0; i < musenumLeft.size(); i++) {
                        // When several entries carry the "druglevel" code, the last one wins.
                        if ("druglevel".equals(musenumLeft.get(i).getCode())) {
                            leftChildren = musenumLeft.get(i).getChildren();
                        }
                    }
                }
                List<MusenumLeft> levels = new ArrayList<>();
                // At most the first three levels are shown, e.g. five children become a sublist of
                // indices 0 to 2.
                if (leftChildren != null && leftChildren.size() > 3) {
                    levels = leftChildren.subList(0, 3);
                } else {
                    levels = leftChildren;
                }
                // Preselects the first level so that searches sent before any tap are already
                // filtered by it.
                if (levels != null && levels.size() > 0) {
                    MusenumLeft left = levels.get(0);
                    if (left != null) {
                        mLevelId = left.getId();
                        left.setSelect(true);
                    }
                }
                mLevelListAdapter.setNewData(levels);
                break;
            case 1:
                // Flags each result whose drug code already appears in the selected list, so the
                // strip can show it as chosen; for example, a selected code X marks every result
                // with code X.
                rvSearch.setVisibility(View.VISIBLE);
                List<Materials> materialsList = (List<Materials>) result;
                List<Materials> materialsTemp = mMaterialsAdapter.mData;
                if (materialsList != null && !materialsList.isEmpty() && materialsTemp != null && !materialsTemp.isEmpty()) {
                    for (int i = 0; i < materialsList.size(); i++) {
                        for (int j = 0; j < materialsTemp.size(); j++) {
                            if (materialsTemp.get(j).getDrug_code().equals(materialsList.get(i).getDrug_code())) {
                                materialsList.get(i).setSelect(true);
                            }
                        }
                    }
                }
                mSearchAdapter.setNewData(materialsList);
                break;
            case 4:
                // Casts without checking; the presenter must send a List of Materials for codes 1,
                // 4 and 9.
                setDrugMaterials((List<Materials>) result);
                break;
            case 9:
                List<Materials> newData = (List<Materials>) result;
                setDrugMaterialsId(newData);
        }
    }


    /**
     * Sets up the horizontal level picker, the selected list with its drag helper and footer, and
     * the summary listener.
     */
    private void initMaterials() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvMaterials.setLayoutManager(layoutManager);

        rvLevel.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mLevelListAdapter = new LevelListAdapter();
        mLevelListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection: only the tapped level keeps its select flag.
                List<MusenumLeft> data = adapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    MusenumLeft left = data.get(i);
                    left.setSelect(i == position);
                }
                mLevelListAdapter.notifyDataSetChanged();
                mLevelId = data.get(position).getId();
                // With text in the search field, the search reruns under the new level after the
                // usual 300 ms delay; otherwise the current selection is fetched again for that
                // level, but only if it is not empty.
                if (!TextUtils.isEmpty(mSearchStr)) {
                    mSearchHandler.removeCallbacks(mSearchRunable);
                    mSearchHandler.postDelayed(mSearchRunable, 300);
                } else {
                    List<Materials> datas = mMaterialsAdapter.mData;
                    if (datas != null && datas.size() > 0) {
                        mPresenter.getDrugMaterials(mMaterialsAdapter.mData, mLevelId);
                    }
                }
            }
        });
        rvLevel.setAdapter(mLevelListAdapter);

        mMaterialsAdapter = new MaterialsAdapter();
        // The helper callback is built around the selected-list adapter and attached to
        // rvMaterials.
        ItemTouchHelper.Callback callback = new MyItemTouchHelperCallback(mMaterialsAdapter);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(rvMaterials);

        // The footer is inflated once and mTvHj is kept, so later updates only change its text.
        View inflate = View.inflate(this, R.layout.materials_fooer, null);
        mTvHj = inflate.findViewById(R.id.tv_hj);
        mMaterialsAdapter.addFooterView(inflate);

        mMaterialsAdapter.setOnItemChildClickListener(this);
        rvMaterials.setAdapter(mMaterialsAdapter);

        mMaterialsAdapter.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Pressing Done in a row's editor moves input back to the search field; returning
                // false lets the default action run as well.
                if (i == EditorInfo.IME_ACTION_DONE) {
                    AndroidUtil.showSoftInputFromWindow(SearchMaterialsActivity.this, etSearch);
                }
                return false;
            }
        });


        // The type extra defaults to 0; type 1 shows listTemp directly in the adapter and hides
        // the footer summary.
        int type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            mMaterialsAdapter.setNewData(listTemp);
            mMaterialsAdapter.setType(type);
            mTvHj.setVisibility(View.GONE);

        }
        // Only type 0 asks the presenter to load details for the materials already in listTemp.
        if (listTemp != null && listTemp.size() != 0 && type == 0) {
            mPresenter.getDrugMaterials(listTemp, mLevelId);
        }

        // Recomputes the footer summary: herb count, total weight and total price
        mMaterialsAdapter.setOnZjListener(() -> {
            // BigDecimal sums decimal strings exactly, e.g. prices "1.20" and "0.35" give 1.55;
            // blank values are skipped, and a non-numeric string throws NumberFormatException.
            BigDecimal totalMoney = new BigDecimal("0");
            BigDecimal totalWeight = new BigDecimal("0");
            for (Materials material : mMaterialsAdapter.mData) {
                if (!TextUtils.isEmpty(material.getZj_price())) {
                    totalMoney = totalMoney.add(new BigDecimal(material.getZj_price()));
                }
                if (!TextUtils.isEmpty(material.getDrug_quantity())) {
                    totalWeight = totalWeight.add(new BigDecimal(material.getDrug_quantity()));
                }
            }
            // Example: two herbs of 10 and 15 g give a count of 2 and a weight of 25.
            String str = "共" + mMaterialsAdapter.mData.size() + "味药，合计：" + totalWeight.toString() + "g，合计金额为" + totalMoney.toString() + "元";
            mTvHj.setText(str);
        });

    }

    /**
     * The search results appear as a horizontal strip with an empty view, and result taps are
     * routed to this activity's onItemClick.
     */
    private void initSearch() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvSearch.setLayoutManager(layoutManager);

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
            mSearchStr = s.toString();
            // Empty text cancels any pending search and clears the results at once, without
            // waiting.
            if (TextUtils.isEmpty(mSearchStr)) {
                mSearchHandler.removeCallbacks(mSearchRunable);
                mSearchAdapter.getData().clear();
                mSearchAdapter.notifyDataSetChanged();
                return;
            }
            // Debounce: search only after 300 ms without further typing
            mSearchHandler.removeCallbacks(mSearchRunable);
            mSearchHandler.postDelayed(mSearchRunable, 300);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * Created with no looper argument, so it posts to the thread that builds the activity.
     */
    private Handler mSearchHandler = new Handler();
    /**
     * Reads mSearchStr and mLevelId when it runs, so it always uses the latest text and level
     * rather than those at posting time.
     */
    private Runnable mSearchRunable = new Runnable() {
        @Override
        public void run() {
            mPresenter.getSearch(mSearchStr, mLevelId);
        }
    };
    private ItemTouchHelper mItemTouchHelper;

    /**
     * Keeps the results that match a listTemp entry by pk and unit and are not accessories, then
     * copies each entry's quantity from listTemp by pk. Example: listTemp holds A/g with 10, and
     * the result holds A/g and B/g, so the list becomes [A with 10].
     */
    private void setDrugMaterials(List<Materials> result) {
        List<Materials> newMaterials = new ArrayList<>();
        for (Materials materials : result) {
            if (!isExit(listTemp, materials)) {
                continue;
            }
            if (materials.getDrug_isaccessories() != 0) {
                continue;
            }
            newMaterials.add(materials);
        }

        for (Materials newMateral : newMaterials) {
            for (Materials oldMaterial : listTemp) {
                if (TextUtils.equals(newMateral.getPk_materials(), oldMaterial.getPk_materials())) {
                    newMateral.setDrug_quantity(oldMaterial.getDrug_quantity());
                }
            }
        }

        mMaterialsAdapter.setNewData(newMaterials);
    }

    /**
     * True when any entry has the same pk and the same unit; TextUtils.equals treats two nulls as
     * equal.
     */
    private boolean isExit(List<Materials> listTemp, Materials result) {
        for (Materials materials : listTemp) {
            if (TextUtils.equals(materials.getPk_materials(), result.getPk_materials()) && TextUtils.equals(materials.getDrug_unit(), result.getDrug_unit())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Drops results equal to current rows under Materials.equals, applies the same pk, unit and
     * accessory filter, and appends the rest to the adapter's own list; quantities are not copied
     * here.
     */
    private void setDrugMaterialsId(List<Materials> result) {
        List<Materials> materials = mMaterialsAdapter.getData();

        // Changes the caller's list in place.
        result.removeAll(materials);

        List<Materials> newMaterials = new ArrayList<>();
        for (Materials materials1 : result) {
            if (!isExit(listTemp, materials1)) {
                continue;
            }
            if (materials1.getDrug_isaccessories() != 0) {
                continue;
            }
            newMaterials.add(materials1);
        }
        materials.addAll(newMaterials);
        mMaterialsAdapter.setNewData(materials);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSearchHandler != null) {
            // Removes any pending search so the runnable does not call the presenter after the
            // screen is gone.
            mSearchHandler.removeCallbacks(mSearchRunable);
            mSearchHandler = null;
        }
    }

    // The back key is ignored; the screen is left through the title bar
    @Override
    public void onBackPressed() {
        return;
    }

    /**
     * Rejects a result whose drug code is already selected with a toast; otherwise it adds the
     * result and scrolls to it.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (isAdd((Materials) mSearchAdapter.getData().get(position))) {
            Materials materials = (Materials) mSearchAdapter.getData().get(position);
            // Accessories are shown in the selected list but kept out of listTemp.
            if (materials.getDrug_isaccessories() == 0) {
                listTemp.add(materials);
            }
            mMaterialsAdapter.addData(materials);
            rvMaterials.scrollToPosition(mMaterialsAdapter.getData().size() - 1);

            // Clearing the text also fires the watcher with empty input, which cancels any pending
            // search.
            etSearch.setText("");
            mSearchAdapter.getData().clear();
            mSearchAdapter.notifyDataSetChanged();
        } else {
            ToastUtils.showToast(this, "当前药材已重复");
        }
    }

    /**
     * False when any selected row shares the drug code; a null code matches a null code.
     */
    private boolean isAdd(Materials materials) {

        for (Materials material : mMaterialsAdapter.getData()) {
            if (TextUtils.equals(material.getDrug_code(), materials.getDrug_code())) {
                return false;
            }
        }

        return true;
    }

    /**
     * Any child click in a row removes that row; listTemp is not updated.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        mMaterialsAdapter.remove(position);
    }

    @Override
    protected void onLeftClick() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed returns are ignored before the intent data is read.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case TEMPLATE:
                List<Materials> parcelableArrayListExtra = data.getParcelableArrayListExtra(SearchMaterialsActivity.MATERIALS);
                // listTemp is rebuilt from the template's list without accessories, and then the
                // prescription's materials are fetched for the current level.
                listTemp.clear();
                for (Materials material : parcelableArrayListExtra) {
                    if (material.getDrug_isaccessories() == 0) {
                        listTemp.add(material);
                    }
                }

                mPresenter.getDrugMaterialsByPrescript(data.getStringExtra(SearchMaterialsActivity.PRESCRIPT), mLevelId);
                break;
            default:
                break;
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_materials;
    }

}
