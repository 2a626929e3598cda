/*
 * Lists medical records 20 at a time, optionally filtered by name, and lets the user add, delete
 * or pick one. mPageNum and mKeyword are shared by every request path (first load, pull refresh,
 * load more, search and reload after delete). result with flag 0 replaces the list for page 1 or
 * appends for later pages, then advances mPageNum. Tapping a record opens its detail page with
 * request 101; materials sent back from there are passed on to this screen's caller, which then
 * closes.
 */
package com.sytarix.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sytarix.app.R;
import com.sytarix.app.bean.MedicalRecordBean;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.ui.adapter.MedicalRecordListAdapter;
import com.sytarix.app.ui.presenter.MedicalRecordPresenter;
import com.sytarix.app.view.CommonDialog;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 开药的时候查找医案直接跳转
 */
public class MedicalRecordsListActivity extends BaseActivity<MedicalRecordPresenter> {

    private final String TAG = getClass().getSimpleName();

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Holds the next page to request: it is set to 1 before a fresh load and incremented in
     * result, so load more always asks for the page after the last one received.
     */
    private int mPageNum = 1;
    private final int PAGE_SIZE = 20;
    /**
     * The name last searched for; every later page, refresh and reload keeps to it.
     */
    private String mKeyword;

    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;

    @BindView(R.id.iv_clear_search)
    ImageView mIvClearSearch;

    @BindView(R.id.et_search)
    EditText mEtSearch;

    /**
     * Forwarded unchanged to the detail page, which shows a use control only when it is 1.
     */
    private int mUseType = 0;//判断是不是点击使用进入的
    private MedicalRecordListAdapter mMedicalRecordListAdapter = new MedicalRecordListAdapter();

    @Override
    protected MedicalRecordPresenter createPresenter() {
        return new MedicalRecordPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_medical_records_list;
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        //新增
        Intent intent = new Intent(this, AddEditMedicalActivity.class);//点击右上角新增在这进行
        // Request code 100 marks the add screen, so a successful return reloads from page 1.
        startActivityForResult(intent, 100);
    }

    /**
     * Resets to page 1 and re-enables load more before querying, keeping the current keyword.
     */
    private void initData() {//获得当前的病案列表
        mPageNum = 1;
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableLoadMore(true);
        }
        mPresenter.medicalRecordQueryList(mPageNum, PAGE_SIZE, mKeyword);//在这请求数据
    }

    @Override
    public void initParams() {
        super.initParams();
        setTitle("病案列表");

        setRightText("新增");
        mUseType = getIntent().getIntExtra("use_type", 0);//在这获得use_type,如果是1的话即显示使用的文本，0的时候就隐藏，跳转到医案的详情时传过去

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mMedicalRecordListAdapter);//进行病案列表的展示，在开药时的医案加载
        initData();//加载数据刷新

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {//病案列表上滑时的刷新
                // Uses mPageNum as already advanced by result. Example: page 1 returned 20 rows,
                // so mPageNum is 2 and this asks for page 2.
                mPresenter.medicalRecordQueryList(mPageNum, PAGE_SIZE, mKeyword);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPageNum = 1;
                mRefreshLayout.setEnableLoadMore(true);
                mPresenter.medicalRecordQueryList(mPageNum, PAGE_SIZE, mKeyword);
            }
        });
        mMedicalRecordListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {//点击使用时进入到详情页面，再根据详情页中的使用为真实的使用
                Intent intent = new Intent(MedicalRecordsListActivity.this, MedicalRecordsDetailActivity.class);
                intent.putExtra("medical_id", mMedicalRecordListAdapter.getItem(position).id);
                intent.putExtra("use_type", mUseType);
                startActivityForResult(intent, 101);
            }
        });

        mMedicalRecordListAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    CommonDialog dialog = new CommonDialog(MedicalRecordsListActivity.this);
                    dialog.setShowEdit(false);
                    dialog.setTitle("确认删除该病案吗？");
                    dialog.setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            // The item is read by the position captured at long press, when the
                            // user confirms.
                            MedicalRecordBean medicalRecordBean = (MedicalRecordBean) adapter.getItem(position);
                            // The single id is turned into a string for the batch removal call;
                            // its reply, flag 1, reloads the list.
                            mPresenter.medicalRecordBatchRemove(medicalRecordBean.id + "");
                        }

                        @Override
                        public void onNegtiveClick() {

                        }
                    });
                    dialog.show();
                } catch (Exception e) {
                }

                // The long press is reported as consumed.
                return true;
            }
        });

        mEtSearch.addTextChangedListener(new TextWatcher() {//类型名称的搜索框
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only when the trimmed text is non-empty. Editing or
                // clearing the box does not change mKeyword or reload; that happens only on
                // search.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    mIvClearSearch.setVisibility(View.GONE);
                } else {
                    mIvClearSearch.setVisibility(View.VISIBLE);
                }
            }
        });
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; any other action returns false so
                // the field's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) mEtSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    //搜索
                    mPageNum = 1;
                    // The keyword is sent as typed, without trimming.
                    mKeyword = mEtSearch.getText().toString();
                    mPresenter.medicalRecordQueryList(mPageNum, PAGE_SIZE, mKeyword);
                    return true;
                }
                return false;
            }

        });

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void result(int flag, Object o) {
        super.result(flag, o);
        // Flag 0 answers a list query and flag 1 a deletion, as this class uses them.
        if (flag == 0) {//进行列表的加载
            List<MedicalRecordBean> info = JsonUtil.fromJson(o.toString(), MedicalRecordBean.class);
            // mPageNum is still 1 here only for a fresh load, because it is advanced after every
            // first-page reply.
            if (mPageNum == 1) {
                mMedicalRecordListAdapter.setNewData(info);

                if (info != null && info.size() > 0) {
                    // Example: a first page of 7 rows is short of 20, so load more is turned off;
                    // exactly 20 rows keeps it on.
                    if (info.size() < PAGE_SIZE) {
                        mRefreshLayout.setEnableLoadMore(false);//返回条数不足一页时不再加载更多
                    } else {
                        mRefreshLayout.setEnableLoadMore(true);
                    }
                    mRefreshLayout.setNoMoreData(false);
                    mLlEmpty.setVisibility(View.GONE);
                } else {
                    // An empty first page shows the empty view and a toast. mPageNum is still
                    // advanced to 2, but load more has just been disabled.
                    mLlEmpty.setVisibility(View.VISIBLE);
                    ToastUtils.showToast(this, "暂无数据！");
                    mRefreshLayout.setEnableLoadMore(false);
                }
                mRefreshLayout.finishRefresh();
                mPageNum++;
            } else {
                // A non-empty later page is appended and advances the page. Example: page 2
                // returning 5 rows moves mPageNum to 3, and an empty page 3 then ends loading with
                // no more data.
                if (info != null && info.size() > 0) {
                    mMedicalRecordListAdapter.addData(info);
                    mRefreshLayout.finishLoadMore();
                    mRefreshLayout.setNoMoreData(false);
                    mPageNum++;
                } else {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        } else if (flag == 1) {//flag=1删除后刷新列表
            initData();
        }


    }

    @OnClick({R.id.iv_clear_search,
            R.id.tv_search_now
    })
    void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.iv_clear_search:
                // Setting empty text fires afterTextChanged, which hides this icon again.
                mEtSearch.setText("");
                break;
            case R.id.tv_search_now://查找进行加载
                // Same as the keyboard search action: restarts at page 1 with the box's current
                // text as the new keyword.
                mPageNum = 1;
                mKeyword = mEtSearch.getText().toString();
                mPresenter.medicalRecordQueryList(mPageNum, PAGE_SIZE, mKeyword);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }
        if (requestCode == 100) {//新增后需要刷新
            initData();
        } else if (requestCode == 101) {
            Intent intent1 = new Intent();

            // The list is passed on untouched to this screen's caller, which sees the same key and
            // result code the detail page used.
            ArrayList arrayList = data.getParcelableArrayListExtra("materials_list");

            Log.e("=====列表======",  GsonUtils.toJson(arrayList));

            intent1.putParcelableArrayListExtra("materials_list", arrayList);
            setResult(RESULT_OK, intent1);
            finish();
        }
    }


}
