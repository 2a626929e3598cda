/*
 * Shows one medical record, looked up by the id passed in the intent. initParams reads the extras,
 * attaches two adapters and sends two presenter queries. The replies come back through result:
 * flag 4 carries the record, whose first entry fills the name, description, type and prescription
 * list, and flag 5 carries the BingLi list. With use_type 1, tapping a prescription's use control
 * returns its materials to the caller and closes the page. The edit button reopens the record for
 * editing, and a successful return reloads both queries.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sytarix.app.R;
import com.sytarix.app.bean.BingLiBean;
import com.sytarix.app.bean.JingYanFangBean;
import com.sytarix.app.bean.MedicalRecordBean;
import com.sytarix.app.bean.QueryMedicalListRequest;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.ui.adapter.BingLiListAdapter;
import com.sytarix.app.ui.adapter.JingYanFangAdapter;
import com.sytarix.app.ui.presenter.AddEditMedicalPresenter;
import com.sytarix.app.utils.MedicalCaseUtils;
import com.sytarix.httpcore.network.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 病案详情页面
 */
public class MedicalRecordsDetailActivity extends BaseActivity<AddEditMedicalPresenter> {
    private final String TAG = getClass().getSimpleName();

    @BindView(R.id.rv_medical_bing_li)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_medical_type)
    TextView mTvMedicalType;//病案类型

    @BindView(R.id.tv_medical_name)
    TextView mTvMedicalName;//病案名称

    @BindView(R.id.tv_medical_desc)
    TextView mTvMedicalDesc;

    @BindView(R.id.rv_jing_yan_fang)
    RecyclerView rvJingYanFang;//医案详情页，别的地方需要看不需要显示，在医案使用时，需要显示可以点击


    /**
     * Both adapters are created with the activity, so result can hand them data whether or not
     * their RecyclerViews are attached yet.
     */
    private BingLiListAdapter mBingLiListAdapter = new BingLiListAdapter();
    private JingYanFangAdapter mJingYanFangAdapter = new JingYanFangAdapter();


    //具体的病案对象id
    String mMedicalId;
    String mMenuId;

    @Override
    protected AddEditMedicalPresenter createPresenter() {
        return new AddEditMedicalPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_medical_records_detail;
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        //修改
        Intent intent = new Intent(this, AddEditMedicalActivity.class);
        // The edit screen receives the same id, so it edits this record; request code 100 is the
        // one onActivityResult reloads on.
        intent.putExtra("medical_id",mMedicalId);
        startActivityForResult(intent, 100);
    }

    @Override
    public void initParams() {
        super.initParams();
        setTitle("病案详情");

        // The edit button appears unless the caller passes hide_right true; this page itself
        // passes true when opening BingLi details.
        if (!getIntent().getBooleanExtra("hide_right", false)) {
            setRightText("编辑");
        }
        mMedicalId = getIntent().getStringExtra("medical_id");
        // The default of 0 means prescriptions cannot be used unless the caller passes exactly 1.
        mUseType = getIntent().getIntExtra("use_type", 0);
        if(!TextUtils.isEmpty(mMedicalId)){
            getOrderDetail();//根据id去请求
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mBingLiListAdapter);

        rvJingYanFang.setLayoutManager(new LinearLayoutManager(this));
        rvJingYanFang.setAdapter(mJingYanFangAdapter);//病案中的病理以及下面的经验方，数据在适配器中显示

        mJingYanFangAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {//点击使用时把经验方的药材返回给上一页
                // Only the view with id tv_use triggers a return; taps on other child views of the
                // item do nothing here.
                if (view.getId() == R.id.tv_use) {
                    Intent intent = new Intent();
                    // The materials are copied into a new ArrayList because the extra is written
                    // as a parcelable ArrayList. The caller reads the extra under the same
                    // "materials_list" key.
                    ArrayList materialsBeans = new ArrayList<>();

                    materialsBeans.addAll(mJingYanFangAdapter.getItem(position).childrens);
                    intent.putParcelableArrayListExtra("materials_list", materialsBeans);
                    setResult(RESULT_OK, intent);
                    finish();
                }

            }
        });

        mBingLiListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {//病理对象点进到详情
                //病理详情
                Intent intent = new Intent(MedicalRecordsDetailActivity.this, BingLiDetailActivity.class);
                // Only the item's id is passed; the detail screen fetches the rest itself.
                intent.putExtra("bingLiId", mBingLiListAdapter.getItem(position).id);
                intent.putExtra("hide_right",true);
                startActivity(intent);

            }
        });


    }


    /**
     * 加载病案的数据
     */
    private void getOrderDetail() {
        if(!TextUtils.isEmpty(mMedicalId))
        {
            // The list query is reused as a lookup by id, so the result is expected to hold the
            // one matching record; only its first entry is read in result.
            QueryMedicalListRequest queryMedicalListRequest = new QueryMedicalListRequest();//查找医案的详情
            queryMedicalListRequest.page = 1;
            queryMedicalListRequest.pageSize = 20;
            queryMedicalListRequest.id = mMedicalId;
            mPresenter.medicalRecordQueryList(queryMedicalListRequest);//进行查找

            // Requests page 1 with size 20 for this record id; no further pages are requested
            // anywhere on this screen.
            mPresenter.caseQueryList(1, 20, mMedicalId);

        }

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void result(int flag, Object o) {
        super.result(flag, o);
        // Flag 4 is the reply to medicalRecordQueryList and flag 5 the reply to caseQueryList, as
        // used here; the two can arrive in either order because they fill separate views.
        if (flag == 4) {//查询病案的列表
            List<MedicalRecordBean> list = JsonUtil.fromJson(o.toString(), MedicalRecordBean.class);
            // A null or empty reply leaves whatever the screen already showed.
            if (list != null && list.size() > 0) {
                initDetail(list.get(0));//将从网络中请求到的值进行初始化
            }
        } else if (flag == 5) {
            List<BingLiBean> list = JsonUtil.fromJson(o.toString(), BingLiBean.class);
            mBingLiListAdapter.setNewData(list);
        }


    }

    /**
     * 这里就是为了进入医案详情页的时候数据的显示
     *
     * @param medicalRecordBean
     */
    private void initDetail(MedicalRecordBean medicalRecordBean) {
        if (medicalRecordBean != null) {
            mTvMedicalName.setText(medicalRecordBean.mrName);
            mTvMedicalDesc.setText(medicalRecordBean.mrExplain);

            // The type text is built by MedicalCaseUtils from the record's menu list.
            mTvMedicalType.setText(MedicalCaseUtils.getMedicalMenu(medicalRecordBean.medicalRecordMenuVos));

            List<JingYanFangBean> jyfList = medicalRecordBean.empiricalPrescriptions;
            if (jyfList != null && jyfList.size() > 0) {
                for (int i = 0; i < jyfList.size(); i++) {
                    // Example: use_type 1 gives each item editState false and useState true, so
                    // the use control shows; use_type 0 or 2 gives useState false. Editing is
                    // always off on this page.
                    jyfList.get(i).editState = false;
                    jyfList.get(i).useState = mUseType == 1;//病案显示详情的时候可以点击使用（在列表上的，点击使用就能回去了）
                }
            }

            // Passing a null list here clears the prescription list.
            mJingYanFangAdapter.setNewData(jyfList);

        }
    }

    private int mUseType;//通过了列表上药方使用的时候能点，在列表上点击之后，进入医案详情，然后再点击医案详情的使用


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reply counts only when it is RESULT_OK and carries an Intent; a cancelled or empty
        // return leaves the page as it is.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }
        if (requestCode == 100) {//编辑进来，需要刷新
            getOrderDetail();
        }
    }
}
