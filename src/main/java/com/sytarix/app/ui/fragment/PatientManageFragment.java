/*
 * Shows a paged, searchable list of patients and opens a patient's detail screen when a row is
 * tapped. A fresh load (the first display, pull-to-refresh, the keyboard's search action, or
 * clearing the search box) resets the page counter and sends the trimmed search text to the
 * presenter. Load-more sends the next page with the search text saved at the last fresh load. The
 * presenter answers through result(), which uses mPageNum to decide between replacing and
 * appending the rows, and to decide whether more pages may be loaded. setDataToRecyclerView then
 * gives every row a one-letter index from the first letter of the name's pinyin.
 */
package com.sytarix.app.ui.fragment;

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
import com.github.promeg.pinyinhelper.Pinyin;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sytarix.app.R;
import com.sytarix.app.bean.PatientInfo;
import com.sytarix.app.mvp.base.BaseFragment;
import com.sytarix.app.ui.activity.BlackListActivity;
import com.sytarix.app.ui.activity.ContactActivity;
import com.sytarix.app.ui.activity.PatientInfoActivity;
import com.sytarix.app.ui.activity.WaitingForFollowUpActivity;
import com.sytarix.app.ui.adapter.MyPatientAdapterNonSidebar;
import com.sytarix.app.ui.presenter.PatientManagePresenter;

import java.util.ArrayList;
import java.util.List;

public class PatientManageFragment extends BaseFragment<PatientManagePresenter> {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.et_search)
    EditText etSearch;

    @BindView(R.id.iv_clear_search)
    ImageView ivClearSearch;

    private final String TAG = getClass().getSimpleName();

    /**
     * Its data list is both what the screen shows and, during load-more, the list that new rows
     * are appended to.
     */
    private MyPatientAdapterNonSidebar mAdapter = new MyPatientAdapterNonSidebar();

    /**
     * Holds the next page to request, and result() also treats the value 1 as meaning "this answer
     * is a fresh load". So it must only be advanced after the rows of a page have been placed.
     */
    private int mPageNum = 1;  // 设置为成员变量：改变值，方便加载更多

    /**
     * Used both as the request size and as the last-page test: a first page with fewer than 10
     * rows disables load-more.
     */
    private final int PAGE_SIZE = 10;
    /**
     * Kept separately from the EditText so that later pages use the same key as page 1, even if
     * the user has since typed more without searching.
     */
    private String mSearchKey = "";

    @Override
    protected PatientManagePresenter createPresenter() {
        return new PatientManagePresenter(getActivity());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_patient_manage;
    }

    @Override
    public void initParams() {
        super.initParams();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter's data list is what is displayed, so the clicked position indexes it
                // directly.
                PatientInfo patientInfo = mAdapter.getData().get(position);
                Intent intent = PatientInfoActivity.newIntent(getActivity(), patientInfo);
                startActivity(intent);
            }
        });

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {   // 刷新或加载更多
            // Sends mPageNum as it stands without resetting it, because it already points past the
            // last page received, with the search text of the last fresh load.
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // 加载更多
                mPresenter.getPatientList(mPageNum, PAGE_SIZE, mSearchKey, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // 刷新
                loadPatientList(false);
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only emptying the box reloads, which restores the unfiltered list. Typing text
                // just shows the clear icon, and the search itself waits for the keyboard's search
                // action.
                if (TextUtils.isEmpty(s.toString().trim())) {   // 清空了
                    ivClearSearch.setVisibility(View.GONE);

                    loadPatientList(true);
                } else {
                    ivClearSearch.setVisibility(View.VISIBLE);
                }
            }

        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 取消虚拟键盘
                    InputMethodManager imm = (InputMethodManager)
                            etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden before the reload. Returning true consumes the search
                    // action.
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);

                    loadPatientList(true);

                    return true;
                }
                // Any other editor action is left to the default handling.
                return false;
            }
        });

        // Runs after all listeners are attached, with the loading view shown, so the first page
        // appears as soon as the screen is set up.
        loadPatientList(true); // 加载数据
    }

    /**
     * Starts over from page 1 and re-enables load-more, which an earlier short or empty page may
     * have disabled.
     */
    private void loadPatientList(boolean showLoadingView) {
        mPageNum = 1;

        // 允许加载更多
        mRefreshLayout.setEnableLoadMore(true);

        mSearchKey = etSearch.getText().toString().trim();
        mPresenter.getPatientList(mPageNum, PAGE_SIZE, mSearchKey, showLoadingView);
    }

    @Override
    public void result(int id, Object o) {
        super.result(id, o);
        // Only id 0 is handled here. Its payload is the patient list for the page that was
        // requested.
        if (id == 0) {
            List<PatientInfo> list = (List<PatientInfo>) o;

            // Example: the first page returns 10 rows, so load-more stays enabled and mPageNum
            // becomes 2. A first page of 7 rows disables load-more, yet mPageNum still becomes 2.
            if (mPageNum == 1) {   // 刷新完成，加载更多
                if (list != null && list.size() > 0) {
                    setDataToRecyclerView(list);	// 数据显示

					// 设置是否允许加载更多
					if (list.size() < PAGE_SIZE) { // 小于PAGE_SIZE则无更多数据
						mRefreshLayout.setEnableLoadMore(false);
					} else {
						mRefreshLayout.setEnableLoadMore(true);
					}
					// Clears any "no more data" state left on the footer by an empty page in an
					// earlier round of load-more.
					mRefreshLayout.setNoMoreData(false);
                } else { // 第一页没有数据，直接禁止加载更多
	                // An empty or null first page clears the rows left by the previous search.
	                mAdapter.setNewData(null);
	                mRefreshLayout.setEnableLoadMore(false);
				}
                // 刷新或下拉刷新完成
                mRefreshLayout.finishRefresh();
                // Must come after setDataToRecyclerView, which reads mPageNum == 1 to decide
                // whether to start a new list.
                mPageNum++;
            } else {
                // Rows are appended and the page advances only when the page has rows, so an empty
                // page leaves mPageNum unchanged.
                if (list != null && list.size() > 0) {
                    setDataToRecyclerView(list);	// 数据显示
                    mRefreshLayout.finishLoadMore();
                    mRefreshLayout.setNoMoreData(false);
                    mPageNum++;
                } else {
                    // The page number is not advanced here; the list is marked as having no more
                    // data until the next fresh load.
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        }

    }

    @OnClick({R.id.iv_clear_search, R.id.rl_contact, R.id.rl_waiting_for_follow_up, R.id.rl_black_list})
    void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_clear_search:  // 清空搜索
                etSearch.setText("");
                break;

            case R.id.rl_contact:    // 联系人
                startActivity(new Intent(getActivity(), ContactActivity.class));
                break;

            case R.id.rl_waiting_for_follow_up:
                // 等待随访的病人列表
                startActivity(new Intent(getActivity(), WaitingForFollowUpActivity.class));
                break;

            case R.id.rl_black_list:    // 黑名单
                startActivity(new Intent(getActivity(), BlackListActivity.class));
                break;
        }
    }

    /**
     * Builds the full row list to show: on page 1 only the new rows, otherwise the rows already
     * shown plus the new ones. Every row's index is then recomputed before the list is handed back
     * to the adapter.
     */
    private void setDataToRecyclerView(List<PatientInfo> list) {

        List<PatientInfo> reformList = new ArrayList<>();
        List<PatientInfo> localList;

        // 第一页使用新的集合容器，加载更多则在已有数据上添加
        if (mAdapter.getData() == null || mPageNum == 1) {
            localList = new ArrayList<>();
        } else {                                           // 加载更多是在本地集合添加
             // On load-more the new rows are added directly into the list the adapter already
             // holds, and the copy built below then replaces it.
             localList = mAdapter.getData();
        }
        localList.addAll(list);

        for (PatientInfo patientInfo : localList) {
            // The first pinyin letter is uppercased so that Latin names match too. For example,
            // "lily" gives "L", while a name starting with "7" gives "7", which fails [A-Z] and
            // becomes "#".
            String pinyin = Pinyin.toPinyin(patientInfo.getName(), "").substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是字母
            if (pinyin.matches("[A-Z]")) {//大写后的英文名字
                patientInfo.setIndex(pinyin);
            } else {
                patientInfo.setIndex("#");
            }
            // 添加
            reformList.add(patientInfo);
        }

		mAdapter.setNewData(reformList);
    }
}
