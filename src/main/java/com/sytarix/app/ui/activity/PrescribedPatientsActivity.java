/*
 * Lists patients in pages of 20, sorted by the first pinyin letter of their names, with a letter
 * side bar, search, pull to refresh and load more. loadContactList resets to page 1 and takes the
 * trimmed search text. result then replaces the list on page 1 or appends later pages, and
 * advances mPageNum only after a page has been applied. Tapping a patient opens
 * PrescribeTypeActivity with that patient, sendType 1 and the TYPE extra this screen was started
 * with. The list reloads on every resume, on a search action and whenever the search field becomes
 * blank.
 */
package com.sytarix.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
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
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.ui.adapter.ContactAdapter;
import com.sytarix.app.ui.presenter.PatientManagePresenter;
import com.sytarix.app.view.sidebar.WaveSideBar;
import com.sytarix.app.view.sidebar.pinyin.PinyinComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PrescribedPatientsActivity extends BaseActivity<PatientManagePresenter> {

    private final String TAG = this.getClass().getSimpleName();

    @BindView(R.id.rv_contacts)
    RecyclerView rvContacts;
    @BindView(R.id.side_bar)
    WaveSideBar sideBar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_clear_search)
    ImageView ivClearSearch;

    public static final String TO_TYPE = "to_info_or_entering";


    private ContactAdapter mAdapter = new ContactAdapter();
    /**
     * result reads this before incrementing it, to tell a fresh load (1) from a page that must be
     * appended.
     */
    private int mPageNum = 1;//当前加载的页码
    private final int PAGE_SIZE = 20;//每页条数
    /**
     * Trimmed search text that is sent to the presenter with each page request.
     */
    private String mSearchKey = "";


    @Override
    protected PatientManagePresenter createPresenter() {
        return new PatientManagePresenter(this);
    }

    @Override
    public void initParams() {
        super.initParams();
        setTitle("选择开方患者");
        rvContacts.setLayoutManager(new LinearLayoutManager(this));
        rvContacts.setAdapter(mAdapter);

        sideBar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String index) {
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    // Scrolls the first patient whose index letter equals the tapped letter to the
                    // top with offset 0; a letter with no patient leaves the scroll unchanged.
                    if (mAdapter.getData().get(i).getIndex().equals(index)) {
                        ((LinearLayoutManager) rvContacts.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                        return;
                    }
                }
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //选择处方类型
                PatientInfo item = mAdapter.getData().get(position);
                Intent intent = new Intent();
                intent.setClass(PrescribedPatientsActivity.this, PrescribeTypeActivity.class);
                intent.putExtra(PrescribeTypeActivity.TYPE, getIntent().getIntExtra(PrescribeTypeActivity.TYPE, 0));
                // The clicked patient goes out as a Parcelable under "contact", the key
                // PrescribeTypeActivity reads when no pk is given.
                intent.putExtra("contact", (Parcelable) mAdapter.getData().get(position));
                intent.putExtra("sendType", 1);
                startActivity(intent);
            }
        });

        //刷新
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull to refresh reloads from page 1 with showLoading false.
                loadContactList(false);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load more keeps the current page and the search text of the last fresh load;
                // only loadContactList resets to page 1.
                mPresenter.getContactList(mPageNum, PAGE_SIZE, mSearchKey, false);
            }
        });


        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field reloads the full list at once, while typed text only shows
                // the clear icon and waits for the search action.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    ivClearSearch.setVisibility(View.GONE);
                    //加载列表数据
                    loadContactList(true);
                } else {
                    ivClearSearch.setVisibility(View.VISIBLE);
                }
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager inputMethodManager = (InputMethodManager) etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    //加载列表
                    loadContactList(true);
                    return true;
                }
                return false;
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs on first display, so the first page is fetched here and again each
        // time the user returns to this screen.
        loadContactList(true);
    }

    //加载患者列表
    private void loadContactList(boolean showLoading) {
        mPageNum = 1;
        // Load more is turned back on because an earlier short or empty page may have turned it
        // off.
        mRefreshLayout.setEnableLoadMore(true);
        mSearchKey = etSearch.getText().toString().trim();
        mPresenter.getContactList(mPageNum, PAGE_SIZE, mSearchKey, showLoading);
    }

    @Override
    public void result(int flag, Object data) {
        super.result(flag, data);
        switch (flag) {
            case 1:
                // 患者列表
                if (mPageNum == 1) {
                    // An empty first page clears the list and turns off load more, yet mPageNum
                    // still moves on to 2.
                    if (data == null || ((List) data).size() <= 0) {
                        mAdapter.setNewData(new ArrayList<PatientInfo>());
                        mRefreshLayout.setEnableLoadMore(false);
                    } else {
                        List<PatientInfo> resultData = (List<PatientInfo>) data;
                        setDataToRecyclerView(resultData);
                        // A full page of 20 means more may follow; a shorter one, for example 13
                        // rows, was the last page, so load more is turned off.
                        if (resultData.size() < PAGE_SIZE) {
                            mRefreshLayout.setEnableLoadMore(false);
                        } else {
                            mRefreshLayout.setEnableLoadMore(true);
                        }
                        mRefreshLayout.setNoMoreData(false);
                    }
                    mRefreshLayout.finishRefresh();
                    // Advancing only after the page is applied means the next result, with
                    // mPageNum 2, appends instead of replacing.
                    mPageNum++;
                } else {
                    // An empty later page does not advance the page and marks the list as having
                    // no more data until the next fresh load.
                    if (data == null || ((List) data).size() <= 0) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        List<PatientInfo> resultData = (List<PatientInfo>) data;
                        setDataToRecyclerView(resultData);
                        mRefreshLayout.finishLoadMore();
                        mRefreshLayout.setNoMoreData(false);
                        mPageNum++;
                    }
                }
                break;
        }
    }


    /**
     * 加载患者数据到RecyclerView
     */
    private void setDataToRecyclerView(List<PatientInfo> resultData) {
        List<PatientInfo> list = new ArrayList<>();
        List<PatientInfo> datas;
        // Page 1 starts from an empty list so a fresh load replaces the old rows; later pages are
        // added to the adapter's current list in place.
        if (mAdapter.getData() == null || mPageNum == 1) {
            datas = new ArrayList<>();
        } else {
            datas = mAdapter.getData();
        }
        datas.addAll(resultData);

        // 为了显示每一个联系人的首字母
        for (PatientInfo sortModel : datas) {
            // For example, pinyin starting with "zh" gives index "Z", while pinyin starting with a
            // digit or symbol fails the [A-Z] test and gets "#"; empty pinyin falls back to "#"
            // before the test.
            String pinyin = Pinyin.toPinyin(sortModel.getName(), "");
            // 取出首字母转换成大写，没有名字时归入"#"
            String sortString = TextUtils.isEmpty(pinyin) ? "#" : pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setIndex(sortString);
            } else {
                sortModel.setIndex("#");
            }
            list.add(sortModel);
        }
        //根据a-z进行排序源数据
        Collections.sort(list, new PinyinComparator());
        mAdapter.setNewData(list);
    }

    @OnClick({R.id.iv_clear_search})
    void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_clear_search:
                // Setting empty text triggers afterTextChanged, which hides the icon and reloads
                // the full list.
                etSearch.setText("");
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_prescribed_patients;
    }

}
