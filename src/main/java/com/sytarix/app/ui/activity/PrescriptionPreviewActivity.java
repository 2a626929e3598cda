/*
 * Shows a read-only preview of a prescription. newIntent packs the drug type, count, level id,
 * dosis and material list into extras, and initParams reads them back and makes two presenter
 * requests. The presenter answers through result. Code 7 carries a Calculate that becomes the
 * total line, and code 8 carries a material list that fills the adapter. initParams writes to
 * tvTotal and rvPreview, so it depends on the views already being bound.
 */
package com.sytarix.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sytarix.app.R;
import com.sytarix.app.bean.Calculate;
import com.sytarix.app.bean.Materials;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.ui.adapter.PrescriptionPreviewAdapter;
import com.sytarix.app.ui.presenter.PrescriptionPreviewP;

import java.util.ArrayList;
import java.util.List;

public class PrescriptionPreviewActivity extends BaseActivity<PrescriptionPreviewP> {

    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.rv_preview)
    RecyclerView rvPreview;


    /**
     * Material list read from the intent extras, passed to both presenter requests and shown in
     * the adapter.
     */
    private List<Materials> mMaterialsList;
    private PrescriptionPreviewAdapter mAdapter;

    @Override
    protected PrescriptionPreviewP createPresenter() {
        return new PrescriptionPreviewP(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_prescription_preview;
    }

    @Override
    public void initParams() {
        setTitle("药方预览");
        // Placeholder text that stays until the price reply (code 7) arrives.
        tvTotal.setText("------");
        rvPreview.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new PrescriptionPreviewAdapter();
        rvPreview.setAdapter(mAdapter);

        mMaterialsList = getIntent().getParcelableArrayListExtra("materials_list");
        // The key is spelled leve_id and must match the key written in newIntent.
        String levelId = getIntent().getStringExtra("leve_id");
        mPresenter.getDrugMaterialsPreview(mMaterialsList, levelId);
        // These are two separate requests, and each reply is handled by its own code in result, so
        // they may come back in any order.
        mPresenter.calculate(getIntent().getStringExtra("pk_drugtype"), getIntent().getStringExtra("drug_count"), levelId, mMaterialsList, getIntent().getStringExtra("drug_dosis"));
    }


    /**
     * Every extra read by initParams is written here under the same key. An extra a caller leaves
     * out is read back as null.
     */
    public static Intent newIntent(Context context, String pk_drugtype, String drug_count, String leve_id, ArrayList<Materials> materialsList, String drug_dosis) {
        Intent intent = new Intent(context, PrescriptionPreviewActivity.class);
        intent.putExtra("pk_drugtype", pk_drugtype);
        intent.putExtra("drug_count", drug_count);
        intent.putExtra("leve_id", leve_id);
        intent.putExtra("drug_dosis", drug_dosis);
        intent.putParcelableArrayListExtra("materials_list", materialsList);
        return intent;
    }

    @Override
    public void result(int requestCode, Object data) {
        switch (requestCode) {
            case 7://计算价格
                setCalculate((Calculate) data);
                break;
            case 8:
                setDrugMaterials((List<Materials>) data);
                break;
        }
    }

    private void setCalculate(Calculate calculate) {
        // Example: a count of 3, a medicinal cost of 45.6 and a processing fee of 10 produce
        // 共：3剂,药材金额:45.6元,加工费:10元.
        tvTotal.setText("共：" + calculate.getDrug_count() + "剂,药材金额:" + calculate.getCost_medicinals() + "元,加工费:" + calculate.getCost_process() + "元");
    }

    private void setDrugMaterials(List<Materials> materialsPreviewList) {
        for (int i = 0; i < mMaterialsList.size(); i++) {
            materialsPreviewList.contains(mMaterialsList.get(i));
        }
        // The list shown is the one that arrived through the intent.
        mAdapter.setNewData(mMaterialsList);
    }
}
