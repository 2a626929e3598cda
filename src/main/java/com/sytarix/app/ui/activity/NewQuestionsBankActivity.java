/*
 * Lets the user pick questions from a bank, using a horizontal list of categories and a vertical
 * list of the selected category's questions, plus a running count. initParams asks
 * QuestionBankPresenter for categories. Result flag 0 marks the first category checked, fills the
 * tabs and requests that category's questions, and flag 1 shows them. Category taps, the search
 * button and the keyboard search all reload through getQuestionList, which sends the current
 * mSearch text. The count starts from the caller's select_num extra and changes with toggles and
 * select-all. Confirm returns the checked questions as JSON.
 */
package com.sytarix.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.sytarix.app.R;
import com.sytarix.app.bean.CategoryBean;
import com.sytarix.app.bean.QuestionBean;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.ui.adapter.QuestionCategoryAdapter;
import com.sytarix.app.ui.adapter.QuestionListAdapter;
import com.sytarix.app.ui.presenter.QuestionBankPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 问题库
 */
public class NewQuestionsBankActivity extends BaseActivity<QuestionBankPresenter> implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.rv_horizontal)
    RecyclerView mRvHorizontal;
    @BindView(R.id.rv_vertical)
    RecyclerView mrvVertical;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.iv_clear_search)
    ImageView mIvClearSearch;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_select_all)
    TextView tvSelectAll;
    private final String TAG = getClass().getSimpleName();
    /**
     * Whether the select-all label currently offers to cancel. It is recomputed after each single
     * toggle and reset to false whenever a new question list arrives.
     */
    private boolean mSelectAll = false;
    private boolean mIsRemind = false;//是否提醒

    private List<CategoryBean> mCategoryBeanList;
    private List<QuestionBean> mQuestionBeanList;
    /**
     * Total shown in tvNum, made of the caller's select_num plus the questions checked on this
     * screen.
     */
    private int mSelectNum = 0;//已选数量
    /**
     * Both adapters are created here, so the null checks in the init methods do not create new
     * ones.
     */
    private QuestionListAdapter mQuestionListAdapter = new QuestionListAdapter();
    private QuestionCategoryAdapter mQuestionCategoryAdapter = new QuestionCategoryAdapter();

    @Override
    protected QuestionBankPresenter createPresenter() {
        return new QuestionBankPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_question_bank;
    }


    @Override
    public void initParams() {
        super.initParams();
        setTitle("问题库");
        initHorizontalList();
        initVerticalList();
        // The caller's count is read before the first load, and result flag 1 reads it again for
        // every new list.
        mSelectNum = getIntent().getIntExtra("select_num", 0);
        // Starts the chain that ends in result flag 0 with the category list.
        mPresenter.questionCategoryQuery(false);
    }

    @Override
    protected void onRightClick() {

    }

    private boolean mInit = true;

    /**
     * Writes the total into the tvNum sentence; for example, 8 gives text beginning 已选8题.
     */
    private void setTvNum(int selectNum) {
        tvNum.setText("已选" + selectNum + "题，导入问诊单后可修改问题");
    }

    private void initHorizontalList() {
        // Categories scroll sideways, and a tap is handled by this activity's onItemClick.
        mRvHorizontal.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        if (mQuestionCategoryAdapter == null) {
            mQuestionCategoryAdapter = new QuestionCategoryAdapter();
        }
        mQuestionCategoryAdapter.setOnItemClickListener(this);
        mRvHorizontal.setAdapter(mQuestionCategoryAdapter);
    }

    private void initVerticalList() {
        if (mQuestionListAdapter == null) {
            mQuestionListAdapter = new QuestionListAdapter();
        }
        mrvVertical.setLayoutManager(new LinearLayoutManager(this));
        mrvVertical.setAdapter(mQuestionListAdapter);

        // Only the checkbox child view is handled. position indexes mQuestionBeanList, the same
        // list that was given to the adapter.
        mQuestionListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.cb_select) {
                    mQuestionBeanList.get(position).checked = !mQuestionBeanList.get(position).checked;
                    // The same list is pushed back so the row redraws with its new checked state.
                    mQuestionListAdapter.setNewData(mQuestionBeanList);

                    // A single toggle adds or takes one from mSelectNum.
                    if (mQuestionBeanList.get(position).checked) {
                        mSelectNum += 1;
                    } else {
                        mSelectNum -= 1;
                    }

                    // Recounts every checked row so that the label reads 取消全选 only when all rows
                    // are checked, as with 5 of 5, and 全选 as soon as one is unchecked.
                    if (mQuestionBeanList != null) {
                        int count = 0;
                        for (int j = 0; j < mQuestionBeanList.size(); j++) {
                            if (mQuestionBeanList.get(j).checked) {
                                count++;
                            }
                        }
                        mSelectAll = count == mQuestionBeanList.size();
                        tvSelectAll.setText(mSelectAll ? "取消全选" : "全选");
                    }
                    setTvNum(mSelectNum);
                }
            }
        });

    }

    /**
     * Fills the category tabs, requests the first category's questions and attaches both search
     * listeners to the input box.
     */
    private void intTabLayout(List<CategoryBean> beanList) {
        mQuestionCategoryAdapter.setNewData(beanList);
        if (beanList != null && beanList.size() > 0) {
            getQuestionList(beanList.get(0).id);
        }

        //输入框监听
        mEtSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is visible only while the box holds text.
                if (!TextUtils.isEmpty(s.toString())) {
                    mIvClearSearch.setVisibility(View.VISIBLE);
                } else {
                    mIvClearSearch.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        //软键盘 事件监听
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean isClick = false;

                // Only the keyboard's search action is consumed. Other actions return false and
                // keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏键盘
                    InputMethodManager imm = (InputMethodManager) mEtSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    //搜索
                    String searchContent = mEtSearch.getText().toString();
                    // The text is stored before the loop because getQuestionList reads mSearch
                    // instead of taking the text as an argument.
                    mSearch = searchContent;
                    if (mCategoryBeanList != null && mCategoryBeanList.size() > 0) {
                        // Reloads each category marked checked; after a tap, onItemClick leaves
                        // exactly one marked.
                        for (int j = 0; j < mCategoryBeanList.size(); j++) {
                            if (mCategoryBeanList.get(j).checked) {
                                getQuestionList(mCategoryBeanList.get(j).id);
                            }
                        }
                    }
                    isClick = true;
                }

                return isClick;
            }
        });
    }

    /**
     * Search text sent with every question query. It is empty until a search runs and stays set
     * when a category is tapped, so switching categories keeps the filter.
     */
    private String mSearch = "";

    private void getQuestionList(String id) {
        // The answer comes back through result, where flag 1 carries a List of QuestionBean.
        mPresenter.questionQuery(id, mSearch, true);
    }


    @Override
    public void result(int flag, Object data) {

        switch (flag) {
            case 0:
                // Only a non-empty category list is shown. An empty or null list leaves the tabs
                // and the questions untouched.
                mCategoryBeanList = (List<CategoryBean>) data;
                if (mCategoryBeanList != null && mCategoryBeanList.size() > 0) {
                    mCategoryBeanList.get(0).checked = true;
                    intTabLayout(mCategoryBeanList);
                }
                break;
            case 1:
                mQuestionBeanList = (List<QuestionBean>) data;
                mQuestionListAdapter.setNewData(mQuestionBeanList);
                // Each new list drops this screen's picks from the count: the count returns to the
                // caller's select_num and select-all resets. For example, a caller count of 3 with
                // two rows checked goes back to 3.
                mSelectNum = getIntent().getIntExtra("select_num", 0);
                tvSelectAll.setText("全选");
                mSelectAll = false;
                setTvNum(mSelectNum);
                break;
        }
    }


    @OnClick({R.id.tv_search_now, R.id.iv_clear_search, R.id.tv_select_all, R.id.tv_confirm})
    void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.tv_search_now://搜索
                // Runs the same search as the keyboard action, but does not hide the keyboard.
                mSearch = mEtSearch.getText().toString();
                if (mCategoryBeanList != null && mCategoryBeanList.size() > 0) {
                    for (int j = 0; j < mCategoryBeanList.size(); j++) {
                        if (mCategoryBeanList.get(j).checked) {
                            getQuestionList(mCategoryBeanList.get(j).id);
                        }
                    }
                }
                break;
            case R.id.iv_clear_search://清除输入框文字
                // Emptying the box hides the clear icon through the text watcher but does not
                // rerun the search.
                mEtSearch.setText("");
                break;
            case R.id.tv_select_all:// 全选
                // The mode is flipped first, and exactly one of the two blocks below then applies
                // it to every row and to the count.
                mSelectAll = !mSelectAll;

                tvSelectAll.setText(mSelectAll ? "取消全选" : "全选");

                if (mSelectAll && mQuestionBeanList != null) {
                    for (int j = 0; j < mQuestionBeanList.size(); j++) {
                        mQuestionBeanList.get(j).checked = true;
                    }
                    mQuestionListAdapter.setNewData(mQuestionBeanList);
                    // Example: caller count 3 and 5 questions shows 8.
                    mSelectNum = getIntent().getIntExtra("select_num", 0) + mQuestionBeanList.size();
                    setTvNum(mSelectNum);
                }

                if (!mSelectAll && mQuestionBeanList != null) {
                    for (int j = 0; j < mQuestionBeanList.size(); j++) {
                        mQuestionBeanList.get(j).checked = false;
                    }
                    mQuestionListAdapter.setNewData(mQuestionBeanList);
                    // Unchecking everything returns the count to the caller's value alone.
                    mSelectNum = getIntent().getIntExtra("select_num", 0);
                    setTvNum(mSelectNum);
                }
                break;
            // Returns only the checked questions of the current list, as JSON under "data" with
            // result code 101. With no question list loaded, it returns an empty list.
            case R.id.tv_confirm:// 确定
                //获取选中数据
                List<QuestionBean> selectList = new ArrayList<>();
                for (int j = 0; mQuestionBeanList != null && j < mQuestionBeanList.size(); j++) {
                    if (mQuestionBeanList.get(j).checked) {
                        selectList.add(mQuestionBeanList.get(j));
                    }
                }

                Intent intent = new Intent();
                // Gson writes the beans' fields as a JSON array, which is empty when nothing is
                // checked.
                intent.putExtra("data", new Gson().toJson(selectList));
                setResult(101, intent);
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A tap on the category that is already checked does nothing, so it does not reload.
        CategoryBean entity = (CategoryBean) adapter.getItem(position);
        if (entity.checked)
            return;
        for (int j = 0; j < mCategoryBeanList.size(); j++) {
            // Leaves exactly one category checked, the tapped one.
            mCategoryBeanList.get(j).checked = j == position;
            mQuestionCategoryAdapter.setNewData(mCategoryBeanList);
        }
        // Loads the tapped category's questions using the current mSearch text.
        getQuestionList(mCategoryBeanList.get(position).id);
    }
}
