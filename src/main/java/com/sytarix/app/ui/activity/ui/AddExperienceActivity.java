/*
 * Lets the user type a list of drugs with quantities as free text, turn it into Materials objects
 * shown in a two-column grid, adjust that list, and hand it back to the caller as JSON. The grid
 * adapter holds the current list. The text parser sends its parsed list to the presenter.
 * result(), the template picker and the material editor each replace the adapter's data.
 * onRightClick builds the returned JSON from the adapter, never from the text field, so what is in
 * the grid at that moment is the answer.
 */
package com.sytarix.app.ui.activity.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sytarix.app.R;
import com.sytarix.app.bean.DrugMaterialsV2Request;
import com.sytarix.app.bean.Materials;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.ui.activity.TemplateManageActivity;
import com.sytarix.app.ui.adapter.EnteringMaterialsAdapter;
import com.sytarix.app.ui.presenter.CommonPresenter;
import com.sytarix.app.utils.MedicalCaseUtils;
import com.sytarix.app.utils.StringUtils;
import com.sytarix.app.view.CommonDialog;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.AndroidUtil;
import com.sytarix.httpcore.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AddExperienceActivity
        extends BaseActivity<CommonPresenter>
        implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Request code for the template picker, matched in onActivityResult.
     */
    public static final int REQUEST_CODE_TEMPLATE = 1;
    /**
     * Not a startActivityForResult code; result() expects this code from the presenter.
     */
    public static final int EDIT_MATERIALS        = 2;
    /**
     * Request code for the material editor, matched in onActivityResult.
     */
    public static final int REQUEST_CODE_MATERIALS = 3;

    /**
     * Intent key for the materials list as a JSON string: read from the launching intent in
     * initParams and written into the result by onRightClick.
     */
    public static final String CONTENT = "common_et_content";
    /**
     * Intent key for an ArrayList of Materials. It is used when launching the material editor and
     * when reading results from both the editor and the template picker.
     */
    public static final String MATERIALS = "materials_list";

    @BindView(R.id.et_common)
    EditText etCommon;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.tv_compare)
    TextView tvCompare;
    @BindView(R.id.bt_update_materials)
    Button btUpdateMaterials;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.rv_common)
    RecyclerView rvCommon;

    /**
     * Holds the current materials list; every change path replaces its data with setNewData.
     */
    private EnteringMaterialsAdapter mMaterialsAdapter = new EnteringMaterialsAdapter();
    private String mDetailsString;
    /**
     * Position passed in by the caller and echoed back unchanged in the result; it stays -1 when
     * the extra is absent.
     */
    private int mPosition = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_experience;
    }

    @Override
    protected CommonPresenter createPresenter() {
        return new CommonPresenter(this);
    }

    @Override
    public void initParams() {
        super.initParams();
        setRightText("完成");
        setTitle("新增方剂");

        // Two columns, so materials appear in pairs.
        rvCommon.setLayoutManager(new GridLayoutManager(this, 2));
        rvCommon.setAdapter(mMaterialsAdapter);
        mMaterialsAdapter.setOnItemClickListener(this);

        etCommon.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        mPosition = getIntent().getIntExtra("position", -1);
        mDetailsString = getIntent().getStringExtra(CONTENT);
        // When a JSON list is passed in, both the grid and the text field are filled from it, so
        // the two start in step.
        if (!TextUtils.isEmpty(mDetailsString)) {
            List<Materials> data = JsonUtil.fromJson(mDetailsString, Materials.class);
            mMaterialsAdapter.setNewData(data);
            etCommon.setText(MedicalCaseUtils.getMedicalString(data));
        }


        // Clearing is confirmed through a dialog; only the positive button empties the grid and
        // the text.
        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    CommonDialog commonDialog = new CommonDialog(AddExperienceActivity.this);
                    commonDialog.setShowEdit(false);
                    commonDialog.setTitle("确认清空已输入的内容吗？");
                    commonDialog.setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                        @Override
                        public void onNegtiveClick() {
                        }

                        @Override
                        public void onPositiveClick() {
                            mMaterialsAdapter.setNewData(new ArrayList<>());
                            etCommon.setText("");
                        }
                    });
                    commonDialog.show();
                } catch (Exception e) {

                }
            }
        });

        //校验
        tvCompare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                List<Materials> materialsList = new ArrayList<>();
                String string = etCommon.getText().toString();
                if (TextUtils.isEmpty(string)) {
                    ToastUtils.showToast(AddExperienceActivity.this, "请输入经验方");
                    return;
                }
                // Spaces are removed first, so a name and its quantity typed apart join up, e.g.
                // "Gui 10" becomes "Gui10".
                if (string.contains(" ")) {
                    string = string.replace(" ", "");
                }
                // The ASCII comma, the ASCII semicolon, the enumeration comma and the full-width
                // semicolon all become the full-width comma, the only separator split() uses
                // below.
                if (string.contains(",")) {
                    string = string.replace(",", "，");
                }
                if (string.contains(";")) {
                    string = string.replace(";", "，");
                }
                if (string.contains("、")) {
                    string = string.replace("、", "，");
                }
                if (string.contains("；")) {
                    string = string.replace("；", "，");
                }

                // substring throws when the helper indices don't fit an entry; the catch turns any
                // such exception into one toast, and nothing is sent to the presenter.
                try {
                    if (!TextUtils.isEmpty(string)) {
                        List<String> listS = Arrays.asList(string.split("，"));
                        if (listS != null && listS.size() > 0) {
                            for (int i = 0; i < listS.size(); i++) {
                                // trim still strips tabs and line breaks, which the space removal
                                // above leaves.
                                String key = listS.get(i).trim();
                                // Text before the first index is the name, and the span up to and
                                // including the last index is the quantity. If the helpers return
                                // 8 and 9 for "Angelica10g", name is "Angelica" and total is "10";
                                // the trailing "g" is dropped, since the unit is always set to
                                // "g".
                                int firstIndex = StringUtils.findFirstNumberIndex(key);
                                int lastIndex = StringUtils.findLastNumberIndex(key);

                                Materials entity = new Materials();
                                String name = key.substring(0, firstIndex);
                                String total = key.substring(firstIndex, lastIndex + 1);
                                // An entry with no name gets a placeholder name, and one with no
                                // quantity gets "1".
                                if (TextUtils.isEmpty(name)) {
                                    name = "缺药";
                                }
                                entity.setDrug_name(name);
                                if (TextUtils.isEmpty(total)) {
                                    total = "1";
                                }
                                entity.setDrug_quantity(total);
                                entity.setDrug_unitname("g");

                                materialsList.add(entity);
                            }
                        }
                        // The whole parsed list goes to the presenter in one request; the grid is
                        // not changed here.
                        DrugMaterialsV2Request drugMaterialsV2Request = new DrugMaterialsV2Request();
                        drugMaterialsV2Request.matsexistent = materialsList;
                        mPresenter.getDrugMaterials(drugMaterialsV2Request);
                    }
                } catch (Exception e) {
                    ToastUtils.showToast(AddExperienceActivity.this,"请按规范输入药材");
                }
            }
        });

        //从模板选取
        tvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddExperienceActivity.this, TemplateManageActivity.class);
                // Opens the template picker; its chosen list comes back under MATERIALS and
                // replaces the grid.
                intent.putExtra("template_type", 1);
                startActivityForResult(intent, REQUEST_CODE_TEMPLATE);
            }
        });

        //修改药材
        btUpdateMaterials.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddExperienceActivity.this, EditMedicalMaterialsActivity.class);
                intent.putExtra("template_type", 2);
                // A new ArrayList is built from the adapter's items because
                // putParcelableArrayListExtra takes an ArrayList.
                ArrayList<Materials> list = new ArrayList<>();
                list.addAll(mMaterialsAdapter.getData());
                intent.putParcelableArrayListExtra(MATERIALS, list);
                startActivityForResult(intent, REQUEST_CODE_MATERIALS);
            }
        });
    }

    @Override
    protected void onRightClick() {
        // Finishing is blocked when text is typed but the grid is empty, because the result is
        // built from the grid. With both empty, the result is an empty JSON array.
        if (!TextUtils.isEmpty(etCommon.getText().toString()) && mMaterialsAdapter.getData().size() == 0) {
            ToastUtils.showToastCenter(this,"请先校验经验方");
            return;
        }
        AndroidUtil.setHideSoftKeyboard(this);
        Intent intent = new Intent();
        List<Materials> data = mMaterialsAdapter.getData();
        ArrayList<Materials> list = new ArrayList<>();
        // Items whose name contains "(缺)" are left out of the result.
        for (int i =0; i <data.size();i++ ){
            if(!data.get(i).getDrug_name().contains("(缺)")){
                list.add(data.get(i));
            }
        }
        intent.putExtra(CONTENT,GsonUtils.toJson(list));
        intent.putExtra("position", mPosition);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void result(int requestCode, Object data) {
        super.result(requestCode, data);
        if (EDIT_MATERIALS == requestCode) {
            // The payload's string form is parsed as a JSON list of Materials.
            List<Materials> materialsList = JsonUtil.fromJson(data.toString(), Materials.class);
            boolean isBool = true;
            if (materialsList != null && materialsList.size() > 0) {
                for (int i = 0; i < materialsList.size(); i++) {
                    Materials materials = materialsList.get(i);
                    // A blank quantity defaults to "10" before the check.
                    if (TextUtils.isEmpty(materials.getDrug_quantity())) {
                        materials.setDrug_quantity("10");
                    }
                    // The first item for which StringUtils.isNotNumeric returns false stops the
                    // loop, and the grid keeps its old data. Items before it have already been
                    // given the default quantity and the unit "g", but the list is dropped with a
                    // toast.
                    if (!StringUtils.isNotNumeric(materials.getDrug_quantity())) {
                        isBool = false;
                        break;
                    } else {
                        materials.setDrug_unitname("g");
                    }
                }
            }
            // A null or empty list skips the loop and still replaces the grid data.
            if (isBool) {
                mMaterialsAdapter.setNewData(materialsList);
            } else {
                ToastUtils.showToast(this, "请按要求输入药材");
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping an item while the text field is empty only places the cursor at the end of that
        // empty field.
        if (TextUtils.isEmpty(etCommon.getText().toString())) {
            etCommon.setSelection(etCommon.getText().length());
        }
    }

    /**
     * Replaces the grid with the editor's list; a null list leaves the grid unchanged.
     */
    private void useMaterialsCalculate(List<Materials> currentList, List<Materials> removeMaterials) {
        if (currentList == null) {
            return;
        }
        if (mMaterialsAdapter != null) {
            mMaterialsAdapter.setNewData(currentList);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not OK are ignored, so data is only read after a successful return.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // The template picker's list replaces the grid outright.
        if (requestCode == REQUEST_CODE_TEMPLATE) {
            ArrayList<Materials> parcelableArrayListExtra = data.getParcelableArrayListExtra(MATERIALS);
            mMaterialsAdapter.setNewData(parcelableArrayListExtra);
        } else if (requestCode == REQUEST_CODE_MATERIALS) {
            ArrayList<Materials> parcelableArrayListExtra = data.getParcelableArrayListExtra(MATERIALS);
            ArrayList<Materials> removeMaterials = data.getParcelableArrayListExtra("materials_list_YG");
            useMaterialsCalculate(parcelableArrayListExtra, removeMaterials);
        }
    }

}
