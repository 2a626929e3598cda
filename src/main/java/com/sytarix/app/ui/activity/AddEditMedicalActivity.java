/*
 * Activity screen for creating or editing a medical record: name, department menu, description, a
 * list of experience prescriptions and a list of linked cases. If it is started with a
 * "medical_id" extra, it asks the presenter for the record detail and the case list; replies come
 * back through result, keyed by what (3 menu, 4 detail, 5 cases, 0 or 1 saved). Sub-screens opened
 * with startActivityForResult return edited text, prescription materials or a chosen case list,
 * and onActivityResult applies them to the adapters. Saving checks the name and the menu id, then
 * adds or updates depending on whether mMedicalId is set.
 */
package com.sytarix.app.ui.activity;

import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sytarix.app.R;
import com.sytarix.app.bean.BingLiBean;
import com.sytarix.app.bean.JingYanFangBean;
import com.sytarix.app.bean.Materials;
import com.sytarix.app.bean.MedicalMenu;
import com.sytarix.app.bean.MedicalRecordBean;
import com.sytarix.app.bean.QueryMedicalListRequest;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.ui.activity.ui.AddExperienceActivity;
import com.sytarix.app.ui.adapter.BingLiListAdapter;
import com.sytarix.app.ui.adapter.JingYanFangAdapter;
import com.sytarix.app.ui.presenter.AddEditMedicalPresenter;
import com.sytarix.app.utils.MedicalCaseUtils;
import com.sytarix.app.view.MedicalMenuBottomView;
import com.sytarix.httpcore.mvp.view.CommonDialog;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:新建编辑 病例  页面
 */
public class AddEditMedicalActivity extends BaseActivity<AddEditMedicalPresenter> {

    private final String TAG = getClass().getSimpleName();
    /**
     * These values are used as request codes for startActivityForResult and as cases in
     * onActivityResult, so they must stay distinct.
     */
    public static final int SHUO_MING = 1;  //说明
    public static final int JING_YAN = 2;   //经验
    public static final int MODIFY_CASE = 3; //修改病例

    @BindView(R.id.et_medical_name)
    EditText etMedicalName;
    @BindView(R.id.tv_medical_type)
    TextView tvMedicalType;
    @BindView(R.id.et_shuo_ming)
    EditText etShuoMing;
    @BindView(R.id.et_jing_yan)
    EditText etJingYan;
    @BindView(R.id.rv_medical_bing_li)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_case_type)
    TextView tvCaseType;
    @BindView(R.id.rv_jing_yan_fang)
    RecyclerView rvJingYanFang;

    /**
     * The adapters hold what is shown on screen; saving reads the case ids straight from
     * mBingLiListAdapter's data.
     */
    private BingLiListAdapter mBingLiListAdapter = new BingLiListAdapter();
    private JingYanFangAdapter mJingYanFangAdapter = new JingYanFangAdapter();

    /**
     * Empty means a new record: this decides the title, whether the detail is loaded, and whether
     * saving adds or updates.
     */
    private String mMedicalId; //病案ID
    /**
     * Set either from the level-one id picked in the menu sheet or from the loaded detail; saving
     * is refused while it is empty.
     */
    private String mMenuId;
    /**
     * The prescription list sent on save. It is this field, not the adapter, that goes into the
     * request, so each change path below either reassigns it from the adapter data or passes it to
     * the adapter.
     */
    private List<JingYanFangBean> mListArrayList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_medical_edit;
    }

    @Override
    protected AddEditMedicalPresenter createPresenter() {
        return new AddEditMedicalPresenter(this);
    }

    /**
     * Checks run in order, name first and then menu, and each failure shows a centered toast and
     * stops without any request.
     */
    @Override
    protected void onRightClick() {
        super.onRightClick();
        if (TextUtils.isEmpty(etMedicalName.getText().toString())) {
            ToastUtils.showToastCenter(this, "请输入病案名称");
            return;
        }
        if (TextUtils.isEmpty(mMenuId)) {
            ToastUtils.showToastCenter(this, "请选择所属科室");
            return;
        }
        // Case ids are collected in display order; with no cases, cId is an empty list rather than
        // null.
        ArrayList<String> strings = new ArrayList<>();
        for (int i = 0; i < mBingLiListAdapter.getData().size(); i++) {
            strings.add(mBingLiListAdapter.getData().get(i).id);
        }
        MedicalRecordBean medicalRecordBean = new MedicalRecordBean();
        medicalRecordBean.mId=mMenuId;
        medicalRecordBean.mrName = etMedicalName.getText().toString();
        medicalRecordBean.mrExplain=etShuoMing.getText().toString();
        medicalRecordBean.empiricalPrescriptions=mListArrayList;
        medicalRecordBean.cId = strings;
        // A record id is set only on update, so the add request carries no id.
        if (TextUtils.isEmpty(mMedicalId)) {
            mPresenter.medicalRecordAdd(medicalRecordBean);
        } else {
            medicalRecordBean.id = mMedicalId;
            mPresenter.medicalRecordUpdate(medicalRecordBean);
        }
    }

    @Override
    public void initParams() {
        super.initParams();
        // A missing extra gives null, which TextUtils.isEmpty treats as a new record.
        mMedicalId = getIntent().getStringExtra("medical_id");

        if (!TextUtils.isEmpty(mMedicalId)) {
            setTitle("编辑病案");
            QueryMedicalListRequest queryMedicalListRequest = new QueryMedicalListRequest();
            queryMedicalListRequest.id = mMedicalId;
            // Details are requested as page 1 with 20 items per page. Cases come all on one page,
            // as saving sends back exactly the cases shown.
            queryMedicalListRequest.page = 1;
            queryMedicalListRequest.pageSize = 20;
            //请求详情
            mPresenter.medicalRecordQueryList(queryMedicalListRequest);
            //病例列表
            mPresenter.caseQueryList(1, Integer.MAX_VALUE, mMedicalId);
        } else {
            setTitle("新增病案");
        }
        setRightText("保存");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mBingLiListAdapter);
        rvJingYanFang.setLayoutManager(new LinearLayoutManager(this));
        rvJingYanFang.setAdapter(mJingYanFangAdapter);
        // A tap on any case row opens the case picker with the whole list; the tapped position is
        // not used.
        mBingLiListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                toModifyCase();
            }
        });
        // Child clicks are told apart by view id: rename and delete act in place, and modify opens
        // the prescription editor for that row.
        mJingYanFangAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_rename) {
                    reName(position);
                } else if (view.getId() == R.id.tv_delete) {
                    deleteJingYanFang(position);
                } else if (view.getId() == R.id.tv_modify) {
                    Intent intent = new Intent(AddEditMedicalActivity.this, AddExperienceActivity.class);
                    intent.putExtra("position", position);
                    // The row's materials go out as JSON with the row position; onActivityResult
                    // treats a returned position above -1 as an edit of that row, and anything
                    // else as a new row.
                    intent.putExtra("common_et_content", JsonUtil.toJson(((JingYanFangBean) mJingYanFangAdapter.getItem(position)).childrens));
                    startActivityForResult(intent, JING_YAN);
                }
            }
        });
    }

    /**
     * The row is removed only after the user confirms, and it is taken out of the adapter's own
     * data list before the whole list is refreshed.
     */
    private void deleteJingYanFang(int position) {
        try {
            final CommonDialog dialog = new CommonDialog(this);
            dialog.setShowEdit(false);
            dialog.setTitle("确认删除该条经验方吗？");
            dialog.setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                @Override
                public void onPositiveClick() {
                    mJingYanFangAdapter.getData().remove(position);
                    mJingYanFangAdapter.notifyDataSetChanged();
                    dialog.dismiss();
                }

                @Override
                public void onNegtiveClick() {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } catch (Exception e) {

        }
    }

    /**
     * An empty name keeps the dialog open with a toast; a valid name overwrites p_name on the
     * adapter's item and refreshes only that row.
     */
    private void reName(int position) {
        final  CommonDialog dialog = new CommonDialog(this);
        dialog.setTitle("请输入该条经验方的名称")
                .setNegtive("取消")
                .setPositive("确定")
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .setSingle(false)
                .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        String editString = ((EditText) dialog.findViewById(R.id.et_name)).getText().toString();
                        if (TextUtils.isEmpty(editString)) {
                            ToastUtils.showToast(AddEditMedicalActivity.this, "请输入名称");
                            return;
                        }
                        mJingYanFangAdapter.getData().get(position).p_name = editString;
                        mJingYanFangAdapter.notifyItemChanged(position);
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegtiveClick() {
                        dialog.dismiss();
                    }
                })
                .show();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The number in what identifies which presenter request answered, so these branches must match
     * the presenter's codes.
     */
    @Override
    public void result(int what, Object object) {
        super.result(what, object);
        if (what == 3) { //科室菜单
            // An empty or unparsable menu list shows a toast asking the user to add department
            // menus on the computer side, and no picker opens.
            List<MedicalMenu> medicalMenus = JsonUtil.fromJson((String) object, MedicalMenu.class);
            if (medicalMenus == null || medicalMenus.size() == 0) {
                ToastUtils.showToastCenterLong(this, "请前往电脑端添加科室菜单！");
                return;
            }
            MedicalMenuBottomView medicalMenuBottomView = new MedicalMenuBottomView(this);
            medicalMenuBottomView.show();
            medicalMenuBottomView.setMenu(medicalMenus);
            medicalMenuBottomView.setOnGetMenu(new MedicalMenuBottomView.OnGetMenu() {
                @Override
                public void getMenu(String rootId, String rootName, String levelOneId, String levelOneName, String levelTwoId, String levelTwoName) {
                    // Only the root and level-one names are shown, and the level-one id is kept;
                    // the level-two values are ignored. Picking root "A" and level one "B" shows
                    // "A->B".
                    tvMedicalType.setText(rootName + "->" + levelOneName);
                    mMenuId=levelOneId;
                }
            });
        } else if (what == 4) { //获取病案详情返回
            // Only the first record of the reply is used; an empty reply leaves the form
            // unchanged.
            List<MedicalRecordBean> medicalRecordBeans = JsonUtil.fromJson(object.toString(), MedicalRecordBean.class);
            if (medicalRecordBeans != null && medicalRecordBeans.size() > 0) {
                initDetail(medicalRecordBeans.get(0));
            }
        } else if (what == 5) { //病例列表回调
            List<BingLiBean> bingLiBeans = JsonUtil.fromJson(object.toString(), BingLiBean.class);
            // A null list still goes to the adapter, but the list's visibility is then left as it
            // was.
            mBingLiListAdapter.setNewData(bingLiBeans);
            if (bingLiBeans != null) {
                mRecyclerView.setVisibility(bingLiBeans.size() > 0 ? View.VISIBLE : View.GONE);
            }
        } else if (what == 0 || what == 1) { //新增和编辑返回
            ToastUtils.showToast(this, "保存成功");
            // Returns RESULT_OK with the launching intent, then closes the screen.
            setResult(RESULT_OK, getIntent());
            finish();
        }

    }

    /**
     * Fills the form from a loaded record; each prescription gets editState true before it is
     * handed to the adapter.
     */
    private void initDetail(MedicalRecordBean medicalRecordBean) {
        if (medicalRecordBean != null) {
            etMedicalName.setText(medicalRecordBean.mrName);
            etShuoMing.setText(medicalRecordBean.mrExplain);
            tvMedicalType.setText(MedicalCaseUtils.getMedicalMenu(medicalRecordBean.medicalRecordMenuVos));

            mMenuId=MedicalCaseUtils.getThirdMenuId(medicalRecordBean.medicalRecordMenuVos); //当前选中的三级菜单ID
            // This reassignment replaces the list, so later additions go into the record's own
            // prescription list.
            mListArrayList = medicalRecordBean.empiricalPrescriptions;
            if (mListArrayList != null&&mListArrayList.size()>0) {
                for (int i=0;i<mListArrayList.size();i++){
                    mListArrayList.get(i).editState=true;
                }
            }
            mJingYanFangAdapter.setNewData(mListArrayList);
        }
    }

    /**
     * The description field opens the text editor, the experience field opens the prescription
     * editor for a new row, the type field asks for the menu, and the case field opens the case
     * picker.
     */
    @OnClick({R.id.tv_medical_type, R.id.et_shuo_ming, R.id.et_jing_yan, R.id.tv_case_type})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_case_type: //病例
                toModifyCase();
                break;
            case R.id.tv_medical_type: //病案类型
                mPresenter.medicalMenu();
                break;
            case R.id.et_shuo_ming: //说明
                toCommonEt("病案说明", etShuoMing.getText().toString(), 0, SHUO_MING);
                break;
            case R.id.et_jing_yan: //经验
                Intent intent = new Intent(AddEditMedicalActivity.this, AddExperienceActivity.class);
                // No position extra is sent, so the result is handled as a new prescription.
                startActivityForResult(intent, JING_YAN);
                break;
        }
    }


    /**
     * The description passes input type 0; the edited text comes back under "common_et_content".
     */
    private void toCommonEt(String title, String content, int inputType, int requestCode) {
        Intent intent = new Intent(AddEditMedicalActivity.this, CommonEtActivity.class);
        intent.putExtra("common_et_tilte", title);
        intent.putExtra("common_et_content", content);
        intent.putExtra("input_type", inputType);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, and a null data intent is ignored; cancelled sub-screens
        // change nothing.
        switch (resultCode) {
            case RESULT_OK:
                if (data == null) {
                    return;
                }
                switch (requestCode) {
                    case SHUO_MING:
                        etShuoMing.setText(data.getStringExtra("common_et_content"));
                        break;
                    case JING_YAN:
                        // Example: a returned position of 2 with materials replaces row 2's
                        // childrens, while a null or empty materials list for position 2 removes
                        // that row instead.
                        List<Materials> materials = JsonUtil.fromJson(data.getStringExtra("common_et_content"), Materials.class);
                        int position = data.getIntExtra("position", -1);
                        if (position > -1) {   //修改
                            if (materials != null && materials.size() > 0) {
                                ((JingYanFangBean)mJingYanFangAdapter.getItem(position)).childrens=materials;
                                mJingYanFangAdapter.notifyDataSetChanged();
                                mListArrayList=mJingYanFangAdapter.getData();
                            } else {
                                mJingYanFangAdapter.remove(position);
                                mJingYanFangAdapter.notifyDataSetChanged();
                                mListArrayList=mJingYanFangAdapter.getData();
                            }
                        } else {  //新增
                            // The list can be null when a loaded record had no prescriptions, so
                            // it is created before the first addition.
                            if (mListArrayList == null) {
                                mListArrayList = new ArrayList<>();
                            }
                            JingYanFangBean jingYanFangBean=new JingYanFangBean();
                            // The default name counts from the list size: with two rows already
                            // there, the new row is named "第3条经验方".
                            jingYanFangBean.p_name="第"+(mListArrayList.size() + 1)+"条经验方";
                            jingYanFangBean.childrens=materials;
                            jingYanFangBean.editState=true;
                            mListArrayList.add(jingYanFangBean);
                            mJingYanFangAdapter.setNewData(mListArrayList);
                        }
                        break;
                    case MODIFY_CASE:
                        // The picked cases replace the whole list; a null list leaves the list's
                        // visibility unchanged.
                        List<BingLiBean> listBingLiBean = JsonUtil.fromJson(data.getStringExtra("select_list"), BingLiBean.class);
                        mBingLiListAdapter.setNewData(listBingLiBean);
                        mBingLiListAdapter.notifyDataSetChanged();
                        if (listBingLiBean != null) {
                            mRecyclerView.setVisibility(listBingLiBean.size() > 0 ? View.VISIBLE : View.GONE);
                        }
                        break;
                    default:
                        break;
                }
                break;
        }
    }


    /**
     * The current cases are sent as JSON under "list_string", and the chosen list comes back as
     * "select_list" under MODIFY_CASE.
     */
    private void toModifyCase() {
        Intent intent = new Intent(this, ModifyBingLiListActivity.class);
        intent.putExtra("list_string", JsonUtil.toJson(mBingLiListAdapter.getData()));
        startActivityForResult(intent, MODIFY_CASE);
    }
}
