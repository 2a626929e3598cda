/*
 * Shows one case record: patient name, age and sex, its visit records, and the medical records
 * linked to it. initParams reads the "bingLiId" extra and requests the case. The reply arrives in
 * result with tag 4, and initBingLi fills the views from the first case returned. It then calls
 * getRecordDetail with the case's mrId, whose reply arrives as tag 6 and fills the second list.
 * The right-hand "编辑" action opens the editor with request code 100, and a successful return
 * repeats the case query.
 */
package com.sytarix.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sytarix.app.R;
import com.sytarix.app.bean.BingLiBean;
import com.sytarix.app.bean.JiuZhenRecordBean;
import com.sytarix.app.bean.MedicalRecordBean;
import com.sytarix.app.bean.QueryMedicalListRequest;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.ui.adapter.JiuZhenRecordListAdapter;
import com.sytarix.app.ui.adapter.SelectedRecordListAdapter;
import com.sytarix.app.ui.presenter.AddEditBingLiPresenter;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.tencent.qcloud.tuicore.TUICore;

import java.util.List;

/**
 * 病例详情
 */
public class BingLiDetailActivity extends BaseActivity<AddEditBingLiPresenter> {

    private final String TAG = getClass().getSimpleName();

    @BindView(R.id.tv_patient_name)
    TextView tvPatientName;
    @BindView(R.id.tv_patient_age)
    TextView tvPatientAge;
    @BindView(R.id.tv_patient_sex)
    TextView tvPatientSex;
    @BindView(R.id.recyclerView_record)
    RecyclerView mRecyclerViewRecord;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Taken from the intent in initParams; used for every case query and passed to the editor.
     */
    private String mBingLiId;
    /**
     * First case from the latest tag 4 reply; null until then. The prescribe click handler reads
     * pkPatient from it.
     */
    private BingLiBean mBingLiBean;

    /**
     * Holds the medical records from the tag 6 reply.
     */
    private SelectedRecordListAdapter mSelectedRecordListAdapter = new SelectedRecordListAdapter();
    /**
     * Holds the visit records taken from the loaded case.
     */
    private JiuZhenRecordListAdapter mJiuZhenRecordListAdapter = new JiuZhenRecordListAdapter();

    @Override
    protected AddEditBingLiPresenter createPresenter() {
        return new AddEditBingLiPresenter(this);
    }

    /**
     * Available only when the caller did not set hide_right. Request code 100 is the one
     * onActivityResult checks for.
     */
    @Override
    protected void onRightClick() {
        super.onRightClick();
        Intent intent = new Intent(this, EditBingLiActivity.class);
        intent.putExtra("bing_li_id", mBingLiId);
        startActivityForResult(intent, 100);
    }

    /**
     * An empty or null id sends no query, so tag 6 never arrives and the record list keeps its
     * current contents and visibility. When it does run, it asks for the first page of at most 20
     * entries.
     */
    private void getRecordDetail(String recordId) {
        if (!TextUtils.isEmpty(recordId)) {
            QueryMedicalListRequest request = new QueryMedicalListRequest();
            request.page = 1;
            request.pageSize = 20;
            request.id = recordId;
            mPresenter.medicalRecordQueryList(request);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bing_li_detail;
    }

    @Override
    public void initParams() {
        super.initParams();
        setTitle("病例详情");
        mBingLiId = getIntent().getStringExtra("bingLiId");
        // Defaults to false, so the edit action shows unless the caller passes true.
        boolean hideRight = getIntent().getBooleanExtra("hide_right", false);
        if (!hideRight) {
            setRightText("编辑");
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mJiuZhenRecordListAdapter);
        mRecyclerViewRecord.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewRecord.setAdapter(mSelectedRecordListAdapter);
        mSelectedRecordListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the medical record detail by id and passes hide_right true to it.
                MedicalRecordBean bean = (MedicalRecordBean) adapter.getItem(position);
                Intent intent = new Intent(BingLiDetailActivity.this, MedicalRecordsDetailActivity.class);
                intent.putExtra("medical_id", bean.id);
                intent.putExtra("hide_right", true);
                startActivity(intent);
            }
        });
        mJiuZhenRecordListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                JiuZhenRecordBean bean = (JiuZhenRecordBean) adapter.getItem(position);
                Intent intent = new Intent(BingLiDetailActivity.this, JiuzhenRecordDetailActivity.class);
                // Passes the whole visit record to the detail screen as a JSON string.
                intent.putExtra("jiuzhen", JsonUtil.toJson(bean));
                startActivity(intent);
            }
        });
        // Only taps on tv_open_fang start a prescription, carrying the visit record as JSON and
        // the patient's pk. mBingLiBean is non-null here, because this adapter gets data only
        // inside initBingLi after that check.
        mJiuZhenRecordListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_open_fang) {
                    Bundle mbundle = new Bundle();

                    mbundle.putInt("prescibe_to_type", 0);
                    mbundle.putInt("sendType", 1);
                    mbundle.putString("jiu_zhen_record", GsonUtils.toJson(mJiuZhenRecordListAdapter.getItem(position)));
                    mbundle.putString("contact_pk", mBingLiBean.pkPatient);
                    TUICore.startActivity(this, "PrescribeTypeActivity", mbundle, 0);
                }
            }
        });
        // First page with up to 100 entries for this id; the reply arrives as tag 4.
        mPresenter.caseQueryList(1, 100, mBingLiId);
    }

    @Override
    public void result(int tag, Object data) {
        super.result(tag, data);
        // Tag 3 is accepted but changes nothing.
        switch (tag) {
            case 3:
                break;
            case 4:
                // The reply text is parsed as a JSON list and only the first case is used. A null
                // or empty list leaves the screen as it was.
                List<BingLiBean> bingLiBeans = JsonUtil.fromJson(data.toString(), BingLiBean.class);
                if (bingLiBeans != null && bingLiBeans.size() > 0) {
                    mBingLiBean = bingLiBeans.get(0);
                    initBingLi();
                }
                break;
            case 6:
                List<MedicalRecordBean> medicalRecordBeans = JsonUtil.fromJson(data.toString(), MedicalRecordBean.class);
                // An empty list hides the record section. A null list leaves its visibility
                // unchanged.
                mSelectedRecordListAdapter.setNewData(medicalRecordBeans);
                mSelectedRecordListAdapter.notifyDataSetChanged();
                if (medicalRecordBeans != null) {
                    mRecyclerViewRecord.setVisibility(medicalRecordBeans.size() > 0 ? View.VISIBLE : View.GONE);
                }
                break;
        }
    }

    private void initBingLi() {
        if (mBingLiBean != null) {
            tvPatientName.setText(showText(mBingLiBean.patient));
            tvPatientAge.setText(showText(mBingLiBean.age));
            tvPatientSex.setText(showText(mBingLiBean.sex));
            List<JiuZhenRecordBean> jiuZhenList = mBingLiBean.records;
            // Every record gets showUse set to true before the list is handed to the adapter. If
            // the case has no records, the adapter keeps whatever rows it had before, for example
            // after a reload.
            if (jiuZhenList != null && jiuZhenList.size() > 0) {
                int size = jiuZhenList.size();
                for (int i = 0; i < size; i++) {
                    JiuZhenRecordBean recordBean = jiuZhenList.get(i);
                    recordBean.showUse = true;
                }
                mJiuZhenRecordListAdapter.setNewData(jiuZhenList);
            }
            // Runs whether or not the case has visit records.
            getRecordDetail(mBingLiBean.mrId);
        }
    }

    /**
     * Shows "无" for a null or empty value, so empty fields never appear blank.
     */
    private String showText(String str) {
        str = TextUtils.isEmpty(str) ? "无" : str;
        return str;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The case is reloaded only when the editor returns RESULT_OK with a non-null intent for
        // request 100.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }
        if (requestCode == 100) {
            mPresenter.caseQueryList(1, 100, mBingLiId);
        }
    }
}
