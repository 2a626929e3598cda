/*
 * Edits an existing case: it loads the case by the id passed in the intent, shows its patient and
 * its visit records, and saves changes back through the presenter. initParams sets up both lists
 * and asks for the case. The presenter then answers through result, where code 4 fills the screen
 * and triggers a second query whose code 6 answer fills the selected-record list. Child screens
 * started for a result change the patient or the selected records, or edit a visit record. The
 * save button copies everything into mBingLiBean and calls caseUpdate, and code 2 closes the
 * screen with RESULT_OK.
 */
package com.sytarix.app.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sytarix.app.R;
import com.sytarix.app.bean.BingLiBean;
import com.sytarix.app.bean.MedicalRecordBean;
import com.sytarix.app.bean.OrderDetails;
import com.sytarix.app.bean.PatientInfo;
import com.sytarix.app.bean.QueryMedicalListRequest;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.ui.adapter.JiuZhenRecordListAdapter;
import com.sytarix.app.ui.adapter.SelectedRecordListAdapter;
import com.sytarix.app.ui.presenter.AddEditBingLiPresenter;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.ToastUtils;

import java.util.List;

public class EditBingLiActivity extends BaseActivity<AddEditBingLiPresenter> {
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
    private SelectedRecordListAdapter mSelectedRecordListAdapter = new SelectedRecordListAdapter();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bing_li_edit;
    }

    @Override
    protected AddEditBingLiPresenter createPresenter() {
        return new AddEditBingLiPresenter(this);
    }

    private String mBingLiId;
    /**
     * These are request codes for startActivityForResult and are handled in onActivityResult. They
     * are not the presenter codes in result, where 2 means the update succeeded.
     */
    public static final int SELECT_PATIENT_NAME = 1;
    public static final int MODIFY_RECORD = 2;
    /**
     * Set only by a code 4 result, so saving assumes the case has already loaded.
     */
    private BingLiBean mBingLiBean;
    /**
     * Comes from the loaded case or from the patient picker. An empty value blocks saving.
     */
    private String mPkPatient;


    @Override
    protected void onRightClick() {
        super.onRightClick();
        if (TextUtils.isEmpty(mPkPatient)) {
            ToastUtils.showToastCenter(this, "请选择患者");
            return;
        }

        // Name, age and sex are read back from the TextViews, so a patient chosen in the picker is
        // saved without further copying.
        mBingLiBean.patient = tvPatientName.getText().toString();
        mBingLiBean.age = tvPatientAge.getText().toString();
        mBingLiBean.sex = tvPatientSex.getText().toString();
        mBingLiBean.pkPatient = mPkPatient;
        List<MedicalRecordBean> list = mSelectedRecordListAdapter.getData();
        // Only the first selected record's id is stored. If the list is [A, B], mrId becomes A's
        // id. If the list is empty, mrId keeps whatever value it had before.
        if (list != null && list.size() > 0) {
            mBingLiBean.mrId = list.get(0).id;
        }
        // Stores the adapter's own data list, so any edits made to its items through the adapter
        // are saved as well.
        mBingLiBean.records = mJiuZhenRecordListAdapter.getData();
        mPresenter.caseUpdate(mBingLiBean);

    }

    /**
     * 获取病例详情
     *
     * @param mrIds
     */
    private void getRecordDetail(String mrIds) {
        // An empty id sends no request, so the selected-record list stays as it was.
        if (!TextUtils.isEmpty(mrIds)) {
            QueryMedicalListRequest requestBean = new QueryMedicalListRequest();
            requestBean.page = 1;
            // Asks for the first page of 20 records matching the id.
            requestBean.pageSize = 20;
            requestBean.id = mrIds;
            mPresenter.medicalRecordQueryList(requestBean);
        }
    }

    @Override
    public void initParams() {
        super.initParams();
        setTitle("编辑病例");
        setRightText("保存");
        // The case is fetched by this id, and only the first case returned is used.
        mBingLiId = getIntent().getStringExtra("bing_li_id");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // mJiuZhenRecordListAdapter is declared at the bottom of the class, but field initializers
        // run before initParams, so it is not null here.
        mRecyclerView.setAdapter(mJiuZhenRecordListAdapter);
        mRecyclerViewRecord.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewRecord.setAdapter(mSelectedRecordListAdapter);

        mSelectedRecordListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(EditBingLiActivity.this, ModifyRecordListActivity.class);
                // Passes the whole selected list as JSON instead of the tapped position. The
                // edited list comes back under "select_list".
                intent.putExtra("list_string", JsonUtil.toJson(mSelectedRecordListAdapter.getData()));
                startActivityForResult(intent, MODIFY_RECORD);
            }
        });

        mJiuZhenRecordListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(EditBingLiActivity.this, AddEditJiuzhenRecordActivity.class);
                // The editor gets the full case as JSON plus the index of the tapped record,
                // because the case has no separate id for each record here.
                intent.putExtra("bing_li_bean", JsonUtil.toJson(mBingLiBean));
                intent.putExtra("jiu_zhen_record_position", position);
                intent.putExtra("pk_patient", mPkPatient);
                intent.putExtra("edit_jiu_zhen_record", true);
                startActivityForResult(intent,200);

            }
        });

        // Asks for page 1 with up to 100 entries filtered by mBingLiId. The answer arrives in
        // result with code 4.
        mPresenter.caseQueryList(1, 100, mBingLiId);
    }

    @Override
    public void result(int request, Object o) {
        super.result(request, o);
        if (request == 3) {
            startActivity(EnteringCopyActivity.newIntent(this, JsonUtil.toBean(o.toString(), OrderDetails.class)));
        } else if (request == 4) {
            // An empty or null list leaves the screen blank, which also leaves mBingLiBean unset.
            List<BingLiBean> list = JsonUtil.fromJson(o.toString(), BingLiBean.class);
            if (list != null && list.size() > 0) {
                mBingLiBean = list.get(0);
                initBingLi();
            }
        } else if (request == 6) {
            List<MedicalRecordBean> medicalRecordBeans = JsonUtil.fromJson(o.toString(), MedicalRecordBean.class);
            mSelectedRecordListAdapter.setNewData(medicalRecordBeans);
            mSelectedRecordListAdapter.notifyDataSetChanged();
            if (medicalRecordBeans != null) {
                // A null list leaves the visibility as it was, while an empty list hides the
                // section.
                mRecyclerViewRecord.setVisibility(medicalRecordBeans.size() > 0 ? View.VISIBLE : View.GONE);
            }
        } else if (request == 2) {
            ToastUtils.showToast(this, "修改成功");
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    @OnClick({R.id.tv_patient_name})
    public void onTClicke(View view) {
        if (view.getId() == R.id.tv_patient_name) {
            Intent intent = new Intent();
            intent.setClass(this, ContactActivity.class);
            intent.putExtra("to_info_or_entering", 2);
            startActivityForResult(intent, SELECT_PATIENT_NAME);
        }
    }

    /**
     * 查询详情
     * 显示数据
     */
    private void initBingLi() {
        if (mBingLiBean != null) {

            // Taking the patient key from the loaded case lets the user save without first
            // choosing a patient again.
            mPkPatient = mBingLiBean.pkPatient;
            tvPatientName.setText(mBingLiBean.patient);
            tvPatientAge.setText(mBingLiBean.age);
            tvPatientSex.setText(mBingLiBean.sex);

            mJiuZhenRecordListAdapter.setNewData(mBingLiBean.records);
            // This chains the second query, whose answer arrives in result with code 6.
            getRecordDetail(mBingLiBean.mrId);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled children and results without data change nothing.
        if(RESULT_OK != resultCode) {
            return;
        }
        if (null == data) {
            return;
        }
        if (requestCode == 200) { // 修改成功
            // A successful visit-record edit closes this screen as well and passes RESULT_OK up to
            // its caller without reloading.
            setResult(RESULT_OK, new Intent());
            this.finish();
        }else if (requestCode == SELECT_PATIENT_NAME) {
            // Only the TextViews and mPkPatient are updated here. mBingLiBean takes the new
            // patient when the user saves.
            PatientInfo contactInfo = data.getParcelableExtra("contactInfo");
            tvPatientName.setText(contactInfo.getName());
            tvPatientAge.setText(contactInfo.getAge());
            tvPatientSex.setText(contactInfo.getSex());
            mPkPatient = contactInfo.getPk_patient();
        } else if (requestCode == MODIFY_RECORD) {
            String s = data.getStringExtra("select_list");
            List<MedicalRecordBean> medicalRecordBeans = JsonUtil.fromJson(s, MedicalRecordBean.class);
            mSelectedRecordListAdapter.setNewData(medicalRecordBeans);
            mSelectedRecordListAdapter.notifyDataSetChanged();
            if (medicalRecordBeans != null) {
                mRecyclerViewRecord.setVisibility(medicalRecordBeans.size() > 0 ? View.VISIBLE : View.GONE);
            }
        }
    }

    private JiuZhenRecordListAdapter mJiuZhenRecordListAdapter = new JiuZhenRecordListAdapter();
}
