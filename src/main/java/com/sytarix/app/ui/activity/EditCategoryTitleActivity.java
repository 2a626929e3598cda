/*
 * Lets the user edit one question category: its name and an ordered list of questions, shown in a
 * RecyclerView whose adapter gets setData after every change to mData. The list comes from the
 * launching intent in initData. A presenter response in result may replace it. It also grows or
 * changes through screens started for a result: question bank (100), new question (104) and edit
 * existing (102), all handled in onActivityResult. Row callbacks reorder or remove entries in
 * place. Saving returns the name and the list as JSON with result code 106, and leaving with
 * questions present asks first.
 */
package com.sytarix.app.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.sytarix.app.R;
import com.sytarix.app.bean.InquiryQuestionCategory;
import com.sytarix.app.bean.InquiryQuestionCategoryVosBean;
import com.sytarix.app.bean.QuestionBean;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.ui.adapter.CategoryListAdapter;
import com.sytarix.app.ui.presenter.EditCategoryTitlePresenter;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EditCategoryTitleActivity extends BaseActivity<EditCategoryTitlePresenter> {
    /**
     * Created in initParams before initData runs, so initData and every row callback can call
     * setData on it.
     */
    CategoryListAdapter mCategoryListAdapter;

    @BindView(R.id.rv_category_list)
    RecyclerView recyclerView;
    @BindView(R.id.et_category_name)
    EditText etCategoryName;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.ll_no_question)
    LinearLayout llNoQuestion;
    /**
     * Questions in display order; initData and result may replace it with the list object they
     * receive, so later edits go into that same list.
     */
    private List<QuestionBean> mData = new ArrayList<>();
    /**
     * Index of this category in the caller's list, -1 when the intent carries none; it is sent
     * back on save only when it is 0 or more.
     */
    private int mPosition = -1;


    @Override
    protected EditCategoryTitlePresenter createPresenter() {
        return new EditCategoryTitlePresenter(this);
    }

    @Override
    public void initParams() {
        super.initParams();
        initView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());   //设置动画
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // The adapter has to exist before initData, which is called last because it pushes the
        // intent's list into the adapter.
        mCategoryListAdapter = new CategoryListAdapter(this);
        recyclerView.setAdapter(mCategoryListAdapter);
        mCategoryListAdapter.setOnItemClickListener(new CategoryListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(EditCategoryTitleActivity.this, CreateQuestionActivity.class);
                // Sends the question and its index so the edit screen can return both;
                // onActivityResult (102/103) writes the edited question back at that index.
                intent.putExtra("data", (Serializable) mData.get(position));
                intent.putExtra("position", position);
                startActivityForResult(intent, 102);
            }

            @Override
            public void onItemDelete(View view, int position) {
                // Removing the last row does not switch to the empty-state view; saving an empty
                // list is refused later with a toast.
                mData.remove(position);
                mCategoryListAdapter.setData(mData);
            }

            @Override
            public void onItemTop(View view, int position) {
                // Moves the item to the front: "top" on C in [A,B,C] gives [C,A,B].
                mData.add(0, mData.remove(position));
                mCategoryListAdapter.setData(mData);
            }

            @Override
            public void onItemUp(View view, int position) {
                // Swaps with the neighbour above: up on C in [A,B,C] gives [A,C,B].
                Collections.swap(mData, position, position - 1);
                mCategoryListAdapter.setData(mData);
            }

            @Override
            public void onItemDown(View view, int position) {
                // Swaps with the neighbour below: down on A in [A,B,C] gives [B,A,C].
                Collections.swap(mData, position, position + 1);
                mCategoryListAdapter.setData(mData);
            }

            @Override
            public void onItemBottom(View view, int position) {
                // Moves the item to the end: "bottom" on A in [A,B,C] gives [B,C,A].
                mData.add(mData.remove(position));
                mCategoryListAdapter.setData(mData);
            }
        });

        initData();
    }

    private void initData() {
        // Both extras are optional: without data nothing is shown, and without position mPosition
        // stays -1.
        InquiryQuestionCategoryVosBean intentData = (InquiryQuestionCategoryVosBean) getIntent().getSerializableExtra("data");
        mPosition = getIntent().getIntExtra("position", -1);
        if (intentData != null) {
            if (intentData.inquiryQuestionVos != null && intentData.inquiryQuestionVos.size() > 0) {
                // Takes the intent's list object itself, so reorders and edits change that list.
                mData = intentData.inquiryQuestionVos;
                mCategoryListAdapter.setData(mData);

                rlBottom.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                llNoQuestion.setVisibility(View.GONE);
            } else {
                llNoQuestion.setVisibility(View.VISIBLE);
            }

            // The name field is filled even when the category has no questions.
            etCategoryName.setText(intentData.title);
        }
    }

    private void initView() {
        setTitle("编辑分类题目");
        setRightText("保存");
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        // Checks run in order: an empty name is reported before an empty list, and either one
        // keeps the screen open with no result set.
        if (TextUtils.isEmpty(etCategoryName.getText().toString())) {
            ToastUtils.showToastCenter(this, "请填写分类名称");
            return;
        }

        if (mData == null || mData.size() == 0) {
            ToastUtils.showToastCenter(this, "请至少创建一个问题");
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("name", etCategoryName.getText().toString());
        // The list travels as a JSON string, not as a Serializable extra.
        intent.putExtra("data", new Gson().toJson(mData));
        if (mPosition > -1) {
            intent.putExtra("position", mPosition);
        }
        // The caller has to test for result code 106; finish follows so the result is delivered.
        setResult(106, intent);
        Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onBackPressed() {
        closeActivity();
    }

    @Override
    protected void onLeftClick() {
        closeActivity();
    }

    private void closeActivity() {
        // With no questions the screen closes without a prompt and without a result, even if a
        // name was typed.
        if (mData == null || mData.size() == 0) {
            finish();
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("是否保存修改");
        builder.setPositiveButton("保存", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Goes through the same checks as the Save button, so an empty name shows the
                // toast and leaves the screen open.
                onRightClick();
            }
        });

        builder.setNeutralButton("不保存", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Closes without setting a result, dropping the changes.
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

    @OnClick({R.id.tv_from, R.id.tv_new, R.id.tv_bottom_from, R.id.tv_bottom_new})
    void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.tv_from:
            case R.id.tv_bottom_from:
                Intent intent = new Intent(this, NewQuestionsBankActivity.class);
                // Tells the bank screen how many questions are already chosen, with 0 when mData
                // is null.
                intent.putExtra("select_num", mData != null ? mData.size() : 0);
                startActivityForResult(intent, 100);
                break;
            case R.id.tv_new:
            case R.id.tv_bottom_new:
                startActivityForResult(new Intent(this, CreateQuestionActivity.class), 104);
                break;
        }
    }

    @Override
    public void result(int requestType, Object data) {
        super.result(requestType, data);
        // Request type 1 carries a category as JSON, and its question list replaces mData
        // outright.
        if (requestType == 1) {
            InquiryQuestionCategory questionCategory = new Gson().fromJson(data.toString(), InquiryQuestionCategory.class);
            mData = questionCategory.inquiryQuestionVos;
            mCategoryListAdapter.setData(mData);

            // Views are switched on only for a non-empty list; an empty or null list leaves
            // visibility as it was.
            if (mData != null && mData.size() > 0) {
                rlBottom.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //从题库添加
        if (requestCode == 100 && resultCode == 101) {
            // The bank screen replies with code 101 and a JSON array of questions, which are
            // appended after the existing ones.
            List<QuestionBean> intentData = JsonUtil.fromJson(data.getStringExtra("data"), QuestionBean.class);
            mData.addAll(intentData);
            mCategoryListAdapter.setData(mData);

            if (mData != null && mData.size() > 0) {
                rlBottom.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                llNoQuestion.setVisibility(View.GONE);
            } else {
                rlBottom.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                llNoQuestion.setVisibility(View.VISIBLE);
            }
        }

        //编辑问题
        if (requestCode == 102 && resultCode == 103) {
            // The index is the one sent from onItemClick; 0 is the fallback when the reply lacks
            // it.
            int intentPosition = data.getIntExtra("position", 0);
            QuestionBean intentData = (QuestionBean) data.getSerializableExtra("data");
            mData.set(intentPosition, intentData);
            mCategoryListAdapter.setData(mData);
        }

        //创建新问题
        if (requestCode == 104 && resultCode == 103) {
            // A new question goes to the end, and the list is shown because it now has at least
            // one entry.
            QuestionBean intentData = (QuestionBean) data.getSerializableExtra("data");
            mData.add(intentData);
            mCategoryListAdapter.setData(mData);

            rlBottom.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            llNoQuestion.setVisibility(View.GONE);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_category_title;
    }

}
