/*
 * Lets the user create or edit one question and returns it to the calling screen as the activity
 * result. initParams reads the optional QuestionBean and list position from the intent, then sets
 * up the views and the option list. The radio group sets mSelectType, and setType uses that value
 * to decide which controls are shown. Saving from the title bar checks the title and options,
 * writes them into the bean (or a new one) and returns it with result code 103 before finishing.
 */
package com.sytarix.app.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.sytarix.app.R;
import com.sytarix.app.bean.QuestionBean;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.ui.adapter.QuestionOptionAdapter;
import com.sytarix.app.ui.presenter.CreateQuestionPresenter;
import com.sytarix.httpcore.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 新建问题
 */

public class CreateQuestionActivity extends BaseActivity<CreateQuestionPresenter> {

    /**
     * Option titles shown by the adapter; initRecycle replaces it with the list built by initData,
     * and the save step reads it back.
     */
    private List<String> list = new ArrayList<>();
    private QuestionOptionAdapter mQuestionOptionAdapter;

    private LinearLayout mLlAdd;
    private RecyclerView mRecyclerView;
    private EditText mEtQuestionName;
    private RadioGroup mRgQuestionType;
    private RadioButton mRbSingle, mRbMultiple, mRbAnswer;
    private LinearLayout mLlWrap;
    private TextView mTvAnswer;//不设置答案的选项

    /**
     * Question passed in under "data"; a null or untitled bean means a new question. On save it is
     * updated in place, or created if null.
     */
    private QuestionBean mInquiryQuestionVosBean;
    /**
     * Starts as single choice, so a new question opens on that type.
     */
    private int mSelectType = 1;//类型（1:单选；2:多选；3:问答）
    /**
     * List position from the "position" extra; -1 means none was given.
     */
    private int mPosition = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_question;
    }

    @Override
    protected CreateQuestionPresenter createPresenter() {
        return new CreateQuestionPresenter(this);
    }

    @Override
    public void initParams() {
        super.initParams();
        mInquiryQuestionVosBean = (QuestionBean) getIntent().getSerializableExtra("data");
        mPosition = getIntent().getIntExtra("position", -1);

        // initView must run first because initRecycle uses mRecyclerView, which initView looks up.
        initView();
        initRecycle();
    }

    /**
     * 初始化recycleview
     */
    private void initRecycle() {
        //初始化RecycleView
        LinearLayoutManager layoutmanager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutmanager);
        // Replaces the field with the existing option titles, and the adapter is given this same
        // list.
        list = initData();
        mQuestionOptionAdapter = new QuestionOptionAdapter(this, list);
        mRecyclerView.setAdapter(mQuestionOptionAdapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * 初始化界面控件
     */
    private void initView() {

        setTitle("新建问题");
        setRightText("保存");
        mLlAdd = findViewById(R.id.ll_add);
        mLlWrap = findViewById(R.id.ll_wrap);
        mRecyclerView = findViewById(R.id.tv_question_list);
        mEtQuestionName = findViewById(R.id.et_question_name);
        mRgQuestionType = findViewById(R.id.rg_question_type);
        mRbSingle = findViewById(R.id.rb_single);
        mRbMultiple = findViewById(R.id.rb_multiple);
        mRbAnswer = findViewById(R.id.rb_answer);
        mTvAnswer = findViewById(R.id.tv_answer_null);
        //判断是否是编辑
        if (mInquiryQuestionVosBean != null && !TextUtils.isEmpty(mInquiryQuestionVosBean.title)) {
            setTitle("编辑问题");
            // setType runs before the change listener below is attached, so this preselection does
            // not go through that listener.
            setType(mInquiryQuestionVosBean.type);
            mSelectType = mInquiryQuestionVosBean.type;
            mEtQuestionName.setText(mInquiryQuestionVosBean.title);
        } else {
            setType(mSelectType);
        }

        mLlAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks the adapter to add an option, passing the current option count.
                mQuestionOptionAdapter.addData(list.size());
            }
        });

        // Maps the checked button to a type code; an id that matches none of the three leaves
        // mSelectType unchanged, and setType reapplies it.
        mRgQuestionType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_single) {
                    //默认  显示添加选项布局
                    mSelectType = 1;
                }
                if (checkedId == R.id.rb_multiple) {
                    //默认  显示添加选项布局
                    mSelectType = 2;
                }
                if (checkedId == R.id.rb_answer) {
                    //问题 隐藏添加选项布局
                    mSelectType = 3;
                }
                setType(mSelectType);
            }
        });
    }

    /**
     * Types 1 and 2 check their button and show the add row and option list. Type 3 (question and
     * answer) hides both and shows the no-answer text. Any other value shows the option controls
     * with no button checked.
     */
    private void setType(int type) {
        mRbSingle.setChecked(type == 1);
        mRbMultiple.setChecked(type == 2);
        mRbAnswer.setChecked(type == 3);
        mTvAnswer.setVisibility(type == 3 ? View.VISIBLE : View.GONE);
        mLlAdd.setVisibility(type == 3 ? View.GONE : View.VISIBLE);
        mRecyclerView.setVisibility(type == 3 ? View.GONE : View.VISIBLE);
    }

    /**
     * Copies option titles in their stored order; returns an empty list when there is no bean or
     * it has no options.
     */
    protected ArrayList<String> initData() {
        ArrayList<String> data = new ArrayList<>();
        if (mInquiryQuestionVosBean != null && mInquiryQuestionVosBean.options != null && mInquiryQuestionVosBean.options.size() > 0) {
            for (int i = 0; i < mInquiryQuestionVosBean.options.size(); i++) {
                data.add(mInquiryQuestionVosBean.options.get(i).title);
            }
        }

        return data;
    }

    /**
     * 点击 点下事件
     *
     * @param view view
     */
    @OnClick(R.id.tv_show_case)
    void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.tv_show_case:

                break;
        }

    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        // Rejects a title that is blank after trimming, but the title stored below keeps its
        // untrimmed text.
        if (TextUtils.isEmpty(mEtQuestionName.getText().toString().trim())) {
            ToastUtils.showToastCenter(this, "请输入问题标题");
            return;
        }
        if (mSelectType != 3) {
            // Choice questions need at least two entries in list; for example, with one option the
            // prompt shows and nothing is saved.
            if (this.list == null || list.size() < 2) {
                ToastUtils.showToastCenter(this, "请至少创建一个选项");
                return;
            }
        }
        if (mInquiryQuestionVosBean == null) {
            mInquiryQuestionVosBean = new QuestionBean();
        }
        mInquiryQuestionVosBean.title = mEtQuestionName.getText().toString();
        mInquiryQuestionVosBean.type = mSelectType;
        if (mSelectType != 3) {
            // Rebuilds all options from the current titles, each tagged with the question's
            // questionId, replacing the options the bean held.
            ArrayList<QuestionBean.OptionsBean> ops = new ArrayList<>();
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    QuestionBean.OptionsBean optionsBean = new QuestionBean.OptionsBean();
                    optionsBean.title = list.get(i);
                    optionsBean.questionId = mInquiryQuestionVosBean.questionId;
                    ops.add(optionsBean);
                }
            }
            mInquiryQuestionVosBean.options = ops;
        } else {
            // The question-and-answer type carries no options.
            mInquiryQuestionVosBean.options = null;
        }

        Intent intent = new Intent();
        intent.putExtra("data", mInquiryQuestionVosBean);
        // The position extra is included only when one was received.
        if (mPosition > -1)
            intent.putExtra("position", mPosition);
        // The caller receives result code 103 with the bean under "data".
        setResult(103, intent);
        finish();
        Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
    }
}
