/*
 * Shows a paged, searchable list of patients grouped by the first letter of the pinyin of their
 * names, with a side index bar that jumps to a letter. loadContactList resets to page 1 and asks
 * the presenter for contacts. The presenter answers through result with flag 1, which replaces the
 * list on page 1 or merges a later page, then advances mPageNum. setDataToRecyclerView re-indexes
 * and re-sorts the whole merged list on every page. A tap follows the TO_TYPE extra: 0 opens the
 * patient's details, 1 starts prescribing for them, and 2 returns the patient to the caller.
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

/**
 * description :通讯录
 */
public class ContactActivity extends BaseActivity<PatientManagePresenter> {

    private final String TAG = getClass().getSimpleName();

    @BindView(R.id.rv_contacts)
    RecyclerView rvContacts;
    @BindView(R.id.side_bar)
    WaveSideBar sideBar;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.iv_clear_search)
    ImageView ivClearSearch;
    /**
     * The adapter's data is both what is shown and the store that later pages are appended to.
     */
    private ContactAdapter mAdapter = new ContactAdapter();
    /**
     * Holds the TO_TYPE extra; it picks the title and what a tap on a contact does.
     */
    private int mToType;


    /**
     * Next page to request: loadContactList sets it to 1, and result raises it after page 1 and
     * after each non-empty later page.
     */
    private int mPageNum = 1;
    private final int PAGE_SIZE = 20;
    /**
     * Search text captured at the last fresh load; load more reuses it, so later pages stay on
     * that query even if the box has changed since.
     */
    private String mSearchKey = "";

    public static final String TO_TYPE = "to_info_or_entering";

    @Override
    protected PatientManagePresenter createPresenter() {
        return new PatientManagePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact;
    }


    @Override
    public void initParams() {
        super.initParams();
        // With no extra the mode is 0, the plain contact book that opens patient details.
        mToType = getIntent().getIntExtra(TO_TYPE, 0);
        setTitle(mToType == 0 ? "通讯录" : "选择开方患者");

        rvContacts.setLayoutManager(new LinearLayoutManager(this));
        rvContacts.setAdapter(mAdapter);
        sideBar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String index) {
                //计算对应index条目第一次出现的位置
                int position = 0;
                // Linear scan for the first contact whose index letter matches the tapped one; if
                // none matches, nothing scrolls.
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    if (mAdapter.getData().get(i).getIndex().equals(index)) {
                        position = i;
                        ((LinearLayoutManager) rvContacts.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                        break;
                    }
                }
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PatientInfo patientInfo = mAdapter.getData().get(position);
                Intent intent = new Intent();
                if (mToType == 0) {
                    //查看患者资料
                    intent = PatientInfoActivity.newIntent(ContactActivity.this, patientInfo);
                    startActivity(intent);
                } else if (mToType == 1) {
                    //为联系人开方
                    intent.setClass(ContactActivity.this, PrescribeTypeActivity.class);
                    // The caller's prescibe_to_type extra is passed on unchanged, with 0 when it
                    // was absent, together with the patient and sendType 1.
                    intent.putExtra("prescibe_to_type", getIntent().getIntExtra("prescibe_to_type", 0));
                    intent.putExtra("contact", mAdapter.getData().get(position));
                    intent.putExtra("sendType", 1);
                    startActivity(intent);
                } else if (mToType == 2) {
                    //为聊天界面重新拉去信息
                    intent.putExtra("contactInfo", mAdapter.getData().get(position));
                    intent.putExtra("sendType", 2);
                    // In mode 2 the screen closes and hands the chosen patient back with RESULT_OK
                    // and sendType 2.
                    setResult(RESULT_OK, intent);
                    finish();
                }

            }
        });

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Asks for mPageNum as it stands with the search text of the last fresh load;
                // result() advances it only after a non-empty page, and an empty reply ends
                // load more until the next fresh load.
                mPresenter.getContactList(mPageNum, PAGE_SIZE, mSearchKey, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull to refresh reloads from page 1 and passes false as the last argument, where
                // onResume and search pass true.
                loadContactList(false);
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
                // Emptying the box, or leaving only spaces, reloads the full list at once. Other
                // text only shows the clear icon; the search runs when the keyboard's search
                // action fires.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    ivClearSearch.setVisibility(View.GONE);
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
                    InputMethodManager imm = (InputMethodManager) etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden before the search reload starts.
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    loadContactList(true);
                    // Returning true marks the search action as handled; other editor actions fall
                    // through to the default behaviour.
                    return true;
                }
                return false;
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here fetches the list on first show and again each time the user comes back to
        // this screen.
        loadContactList(true);
    }

    private void loadContactList(boolean isShowPro) {
        mPageNum = 1;
        // Load more is switched back on because an earlier short or empty page may have turned it
        // off.
        mRefreshLayout.setEnableLoadMore(true);
        mSearchKey = etSearch.getText().toString().trim();
        mPresenter.getContactList(mPageNum, PAGE_SIZE, mSearchKey, isShowPro);
    }


    @Override
    public void result(int flag, Object obj) {
        super.result(flag, obj);
        switch (flag) {
            case 1:
                List<PatientInfo> patientInfoList = (List<PatientInfo>) obj;
                // On page 1 an empty or null reply empties the list and turns load more off.
                if (mPageNum == 1) {
                    if (patientInfoList != null && patientInfoList.size() > 0) {
                        setDataToRecyclerView(patientInfoList);
                        // A full page of 20 leaves load more on; a shorter one, say 13 contacts,
                        // is taken as the last page and turns it off.
                        if (patientInfoList.size() < PAGE_SIZE) {
                            mRefreshLayout.setEnableLoadMore(false);
                        } else {
                            mRefreshLayout.setEnableLoadMore(true);
                        }
                        mRefreshLayout.setNoMoreData(false);
                    } else {
                        //没有更多数据了
                        mAdapter.setNewData(null);
                        mRefreshLayout.setEnableLoadMore(false);
                    }
                    mRefreshLayout.finishRefresh();
                    // mPageNum rises even when page 1 came back empty, so it is 2 after any
                    // first-page reply.
                    mPageNum++;
                } else {
                    if (patientInfoList != null && patientInfoList.size() > 0) {
                        setDataToRecyclerView(patientInfoList);
                        mRefreshLayout.finishLoadMore();
                        mRefreshLayout.setNoMoreData(false);
                        mPageNum++;
                    } else {
                        // No page advance here; the list is marked as having no more data until
                        // the next fresh load.
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }

                break;

            default:
                break;
        }
    }

    /**
     * mPageNum is still 1 while a first page is handled, because result increments it afterwards.
     * So page 1 starts from an empty list and replaces what was shown, while later pages are added
     * to the adapter's current data before every item is re-indexed and sorted.
     */
    private void setDataToRecyclerView(List<PatientInfo> patientInfoList) {
        List<PatientInfo> list = new ArrayList<>();
        List<PatientInfo> temp;
        if (mAdapter.getData() == null || mPageNum == 1) {
            temp = new ArrayList<>();
        } else {
            // temp is the adapter's own list, so addAll grows it in place before setNewData
            // installs the sorted copy.
            temp = mAdapter.getData();
        }
        temp.addAll(patientInfoList);

        for (PatientInfo patientInfo : temp) {
            if (!TextUtils.isEmpty(patientInfo.getName())) {
                // Takes the pinyin of the name with no separator, keeps its first character and
                // upper-cases it; for a name such as "anna" this gives "A".
                String pinyin = Pinyin.toPinyin(patientInfo.getName(), "").substring(0, 1).toUpperCase();
                String sortString = pinyin.toUpperCase();
                // 正则表达式，判断首字母是否是英文字母
                if (sortString.matches("[A-Z]")) {
                    patientInfo.setIndex(sortString);
                } else {
                    // Anything other than a single A–Z letter goes under "#"; for example, a name
                    // starting with "1" is filed there.
                    patientInfo.setIndex("#");
                }
            } else {
                // Contacts with no name are filed under "#".
                patientInfo.setIndex("#");
            }
            list.add(patientInfo);
        }


        Collections.sort(list, new PinyinComparator());//根据A-Z排序
        mAdapter.setNewData(list);

    }

    @OnClick({R.id.iv_clear_search})
    void onClickEvent(View view){
        if(view.getId() == R.id.iv_clear_search){
            // Clearing the text fires afterTextChanged, which hides this icon and reloads the
            // unfiltered list.
            etSearch.setText("");
        }
    }
}
