/*
 * Screen for creating or editing an inquiry form made of a name, a price, a self-description
 * switch and a list of question categories. With an id extra it asks the presenter for the stored
 * form and fills the screen when result gets flag 1. Categories created or edited in
 * EditCategoryTitleActivity come back through onActivityResult and are merged into mList, which
 * the adapter shows and which is sent on save. The back key is ignored, so the save dialog is the
 * only way out. Saving updates the record when opened from detail and adds a new one otherwise,
 * and flags 2 and 3 close the screen.
 */
package com.sytarix.app.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.sytarix.app.R;
import com.sytarix.app.bean.InquiryInfo;
import com.sytarix.app.bean.InquiryQuestionCategoryVosBean;
import com.sytarix.app.bean.QuestionBean;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.ui.adapter.EditParentAdapter;
import com.sytarix.app.ui.presenter.CreateConsultationPresenter;
import com.sytarix.app.utils.BigDecimalUtils;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * description :创建问诊单
 */
public class CreateConsultationActivity extends BaseActivity<CreateConsultationPresenter> {


    @BindView(R.id.rv_consultation)
    RecyclerView rvConsultation;
    @BindView(R.id.et_ask_price)
    EditText etAskPrice;
    @BindView(R.id.sw_self)
    Switch swSelf;
    @BindView(R.id.et_name)
    EditText etName;


    EditParentAdapter mEditParentAdapter;

    private String mId;
    private int mType;
    private String mTitle;
    private String mOwnerId;
    /**
     * Categories shared by the adapter and the save call; it is filled by the loaded form or by
     * the first added category, and edited in place afterwards.
     */
    private List<InquiryQuestionCategoryVosBean> mList;
    /**
     * The from extra; "detail" switches the title to editing and the save to an update.
     */
    private String mFrom;

    @Override
    protected CreateConsultationPresenter createPresenter() {
        return new CreateConsultationPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_consultation;
    }

    @Override
    public void initParams() {
        super.initParams();
        initView();
        initRv();
        mId = getIntent().getStringExtra("id");
        mType = getIntent().getIntExtra("type", -1);
        mOwnerId = getIntent().getStringExtra("ownerId");
        // Only an existing form with an id is fetched; without one the screen starts empty.
        if (!TextUtils.isEmpty(mId)) {
            mPresenter.inquiryById(mId);
        }

        mTitle = getIntent().getStringExtra("title");
        etName.setText(mTitle);

    }

    private void initRv() {
        rvConsultation.setLayoutManager(new LinearLayoutManager(this));
        mEditParentAdapter = new EditParentAdapter(this);
        rvConsultation.setAdapter(mEditParentAdapter);

        /**
         * 编辑大类
         */
        mEditParentAdapter.setItemClick(new EditParentAdapter.ItemClick() {
            @Override
            public void click(int position, InquiryQuestionCategoryVosBean inquiryQuestionCategoryVosBean) {
                Intent intent = new Intent(CreateConsultationActivity.this, EditCategoryTitleActivity.class);
                intent.putExtra("data", inquiryQuestionCategoryVosBean);
                intent.putExtra("position", position);
                // The position travels with the request and comes back in the reply, so the edited
                // category can be replaced in mList.
                startActivityForResult(intent, UPDATE_CATEGORY_CODE);
            }
        });
    }

    private void closeActivity() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog offers save, leave without saving, and cancel; only the second button closes
        // the screen directly.
        builder.setMessage("确认保存当前内容");

        builder.setPositiveButton("保存", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Saving does not close the screen itself; it closes when the presenter reports
                // flag 2 or 3, and stays open if the name check fails.
                createConsultation();
            }
        });

        builder.setNeutralButton("不保存", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create().show();

    }

    private void initView() {
        final String title = getIntent().getStringExtra("title");
        mFrom = getIntent().getStringExtra("from");
        etName.setText(title);
        if ("detail".equals(mFrom)) {

            setTitle("编辑问诊单");
        } else {
            setTitle("新建问诊单");
        }
        // The right-hand text becomes the save action, which opens the confirmation dialog through
        // onRightClick.
        setRightText("保存");
    }

    // 返回键不处理，只能通过保存按钮离开
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        closeActivity();
    }

    /**
     * 创建
     */
    private void createConsultation() {
        String title = etName.getText().toString();
        boolean self = swSelf.isChecked();
        String Price = etAskPrice.getText().toString();

        // Only the name is checked here; the price text goes to yuanToCent as typed.
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showToastCenter(this, "请填写问诊单名称");
            return;
        }

        // Opened from detail it updates the existing record; otherwise it adds a new one. Either
        // way the price is passed through yuanToCent. mList is null if no category was loaded or
        // added.
        if ("detail".equals(mFrom)) {
            mPresenter.inquiryUpdate(mId, mType, mOwnerId, title, self, BigDecimalUtils.yuanToCent(Price), mList);
        } else {
            mPresenter.inquiryAdd(title, self, BigDecimalUtils.yuanToCent(Price), mList);
        }
    }


    @OnClick({R.id.tv_create_category})
    void onClickEvent(View view) {
        if (view.getId() == R.id.tv_create_category) {
            Intent intent = new Intent(this, EditCategoryTitleActivity.class);
            // A new category comes back under CREATE_TITLE_REQUEST_CODE and is added to the end of
            // mList.
            startActivityForResult(intent, CREATE_TITLE_REQUEST_CODE);
        }
    }


    @Override
    public void result(int flag, Object obj) {
        super.result(flag, obj);
        if (flag == 1) {
            Gson gson = new Gson();
            // The reply is read as the JSON text of obj and turned into an InquiryInfo.
            InquiryInfo inquiryInfo = gson.fromJson(obj.toString(), InquiryInfo.class);
            // From here mList is the loaded category list, so later edits and the save call work
            // on it.
            mList = inquiryInfo.inquiryQuestionCategoryVos;
            mEditParentAdapter.setData(mList);
            swSelf.setChecked(inquiryInfo.enableSelfDesc);
            etAskPrice.setText(BigDecimalUtils.centToYuan(inquiryInfo.price));
        }

        if (flag == 2) {
            Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
            finish();
        }

        if (flag == 3) {
            Intent intent2 = new Intent();
            intent2.putExtra("id", mId);
            // The update reply returns result code 109 with the form id to the caller before
            // closing.
            setResult(109, intent2);
            Toast.makeText(this, "更新成功", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private static final int CREATE_TITLE_REQUEST_CODE = 105;
    /**
     * The result code EditCategoryTitleActivity must return for either request to be applied; any
     * other code leaves mList unchanged.
     */
    private static final int CREATE_TITLE_RESULT_CODE = 106;
    private static final int UPDATE_CATEGORY_CODE = 107;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //大类新建
        if (requestCode == CREATE_TITLE_REQUEST_CODE && resultCode == CREATE_TITLE_RESULT_CODE) {
            String json = data.getStringExtra("data");
            // The editor returns its questions as a JSON array in the data extra and the category
            // title in name.
            List<QuestionBean> lists = JsonUtil.fromJson(json, QuestionBean.class);
            String name = data.getStringExtra("name");

            // The list is created on the first added category when no form was loaded.
            if (mList == null) {
                mList = new ArrayList<>();
            }

            InquiryQuestionCategoryVosBean inquiryQuestionCategoryVosBean=new InquiryQuestionCategoryVosBean();
            inquiryQuestionCategoryVosBean.title=name;
            inquiryQuestionCategoryVosBean.inquiryQuestionVos=lists;
            mList.add(inquiryQuestionCategoryVosBean);

            mEditParentAdapter.setData(mList);
        }

        //大类更新
        if (requestCode == UPDATE_CATEGORY_CODE && resultCode == CREATE_TITLE_RESULT_CODE) {
            String json = data.getStringExtra("data");
            List<QuestionBean> lists = JsonUtil.fromJson(json, QuestionBean.class);

            String name = data.getStringExtra("name");
            int position = data.getIntExtra("position", -1);
            // The title and question list of the entry at the returned position are replaced in
            // place, then the adapter is given the list again.
            mList.get(position).title = name;
            mList.get(position).inquiryQuestionVos = lists;
            mEditParentAdapter.setData(mList);
        }
    }
}
