/*
 * Screen for creating or editing a template with a name, remarks and a two-column grid of
 * materials. One of three newIntent factories starts it: an empty screen, a preset materials list,
 * or an existing template with a create/edit flag. initParams reads those extras, sets the title
 * and fills the grid. The update button opens MaterialsActivity and replaces the grid with the
 * list it returns. The right-hand save text hands the template, both texts, the grid's current
 * data and the flag to the presenter.
 */
package com.sytarix.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sytarix.app.R;
import com.sytarix.app.bean.Materials;
import com.sytarix.app.bean.OfficalRight;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.ui.adapter.EnteringMaterialsAdapter;
import com.sytarix.app.ui.presenter.TemplateAddPresenter;

import java.util.ArrayList;

/**
 * 添加模板界面
 */
public class TemplateAddActivity extends BaseActivity<TemplateAddPresenter> {

    @BindView(R.id.rv_materials)
    RecyclerView rvMaterials;

    @BindView(R.id.et_name)
    EditText etName;

    @BindView(R.id.et_remarks)
    EditText etRemarks;

    /**
     * Extra keys shared by the factories and initParams, which must use the same strings.
     */
    private static final String MATERIALS_LIST = "materials_list";
    private static final String TEMPLATE_BEAN = "template_bean";
    private static final String TEMPLATE_ISPLUS = "template_isplus";
    /**
     * Request code for MaterialsActivity, matched again in onActivityResult.
     */
    private static final int MATERIALS = 4;
    /**
     * Read only when mIsPlus is not 1, and null when the no-argument factory was used.
     */
    private ArrayList<Materials> mMaterialsList;
    /**
     * Read only in edit mode, and passed to the presenter as null when creating.
     */
    private OfficalRight mTemplate;
    /**
     * 0 means create and 1 means edit. It is 0 when the extra is absent, as with the first two
     * factories.
     */
    private int mIsPlus;
    private EnteringMaterialsAdapter mMaterialsAdapter;

    public static Intent newIntent(Context context) {
        return new Intent(context, TemplateAddActivity.class);
    }

    public static Intent newIntent(Context context, ArrayList<Materials> list) {
        Intent intent = new Intent(context, TemplateAddActivity.class);
        intent.putParcelableArrayListExtra(MATERIALS_LIST, list);
        return intent;
    }

    /**
     * 新建或编辑   type, 0 新建   1 编辑
     */
    public static Intent newIntent(Context context, OfficalRight template, int type) {
        Intent intent = new Intent(context, TemplateAddActivity.class);
        intent.putExtra(TEMPLATE_BEAN, template);
        intent.putExtra(TEMPLATE_ISPLUS, type);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_template_add;
    }

    @Override
    protected TemplateAddPresenter createPresenter() {
        return new TemplateAddPresenter(this);
    }


    @Override
    public void initParams() {
        super.initParams();

        // Example: newIntent(ctx, list) sets no flag, so this yields 0 and the materials list is
        // read instead of a template.
        mIsPlus = getIntent().getIntExtra(TEMPLATE_ISPLUS, 0);
        if (mIsPlus == 1) {
            mTemplate = getIntent().getParcelableExtra(TEMPLATE_BEAN);
        } else {
            mMaterialsList = getIntent().getParcelableArrayListExtra(MATERIALS_LIST);
        }

        setTitle(mIsPlus == 0 ? "新建模版" : "编辑模版");
        setRightText("保存");

        // Must run after the extras are read, because the grid's contents depend on mIsPlus and
        // the two fields.
        initMaterialsRV();
    }

    @Override
    protected void onRightClick() {
        // The grid's current data is sent, so any list returned from MaterialsActivity is what
        // gets saved.
        mPresenter.template(mTemplate, etName.getText().toString(), etRemarks.getText().toString(), mMaterialsAdapter.getData(),mIsPlus);
    }

    @OnClick({R.id.bt_update_materials})
    public void onTClicke(View view) {
        switch (view.getId()) {
            case R.id.bt_update_materials:

                // Hands over the current grid so MaterialsActivity starts from what is already
                // shown.
                startActivityForResult(MaterialsActivity.newIntentFromUpdate(this, mMaterialsAdapter.getData()), MATERIALS);

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result leaves the grid unchanged.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        switch (requestCode) {
            case MATERIALS:
                // The literal key equals MATERIALS_LIST. A null list keeps the current grid.
                ArrayList<Materials> materials = data.getParcelableArrayListExtra("materials_list");
                if (materials != null) {
                    mMaterialsAdapter.setNewData(materials);
                }
                break;
        }
    }

    private void initMaterialsRV() {
        mMaterialsAdapter = new EnteringMaterialsAdapter();
        rvMaterials.setLayoutManager(new GridLayoutManager(this, 2));
        rvMaterials.setAdapter(mMaterialsAdapter);
        // In edit mode with no list, the grid is filled from the template; otherwise it takes
        // mMaterialsList as is. Example: newIntent(ctx, template, 1) gives mIsPlus 1 and no list,
        // so the template branch runs.
        if (mIsPlus != 0 && mMaterialsList == null) {
            if (mTemplate == null) {
                return;
            } else {
                etName.setText(mTemplate.getP_name());
                etRemarks.setText(mTemplate.getP_remarks());
                // An empty or null details list leaves the new adapter without data.
                if (mTemplate.getDetails() != null && mTemplate.getDetails().size() != 0) {
                    mMaterialsAdapter.setNewData(mTemplate.getDetails());
                }
            }
        } else {
            mMaterialsAdapter.setNewData(mMaterialsList);
        }


    }
}
