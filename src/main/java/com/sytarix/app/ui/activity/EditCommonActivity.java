/*
 * Screen that builds one phrase string from pieces. Typing in the search box runs a delayed lookup
 * through the presenter; results arrive in result() and show in a horizontal list. Tapping a
 * result, or using the empty view's fill buttons, appends text to the list of chosen items. Every
 * change to that list calls getContent(), which rejoins the items into tvContent, and the
 * right-hand button returns that joined text under CONTENT. The "type" extra selects which phrase
 * set the presenter searches and saves to, and the TITLE extra only feeds the screen title.
 */
package com.sytarix.app.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sytarix.app.R;
import com.sytarix.app.bean.SearchResultBean;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.ui.adapter.CommonContentAdapter;
import com.sytarix.app.ui.adapter.CommonContentSearchAdapter;
import com.sytarix.app.ui.presenter.EditMedicalMaterialsPresenter;
import com.sytarix.httpcore.utils.AndroidUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 常用语搜索功能
 */

public class EditCommonActivity extends BaseActivity<EditMedicalMaterialsPresenter>
        implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.rv_materials)
    RecyclerView rvMaterials;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.cb_switch_keyboard)
    CheckBox cbSwitchKeyboard;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;

    private CommonContentSearchAdapter mSearchAdapter;
    private CommonContentAdapter mCommonContentAdapter;
    /**
     * Items chosen so far. After the first getContent() call this refers to the adapter's own data
     * list, so later adds go straight into the list the adapter holds.
     */
    private List<String> contentList = new ArrayList<>();
    private String mType;
    /**
     * Empty view for the search list, offering fill and save-and-fill for text that matched
     * nothing. It is hidden when the box is cleared and shown when a search returns nothing.
     */
    private View mView;
    /**
     * Latest raw text of the search box, set on every keystroke. The delayed search and
     * save-and-fill both read it, so it may still hold spaces that fillContent() trims.
     */
    private String mSearchStr;
    /**
     * Intent extra keys: the caller passes the title under TITLE and reads the joined phrase back
     * under CONTENT.
     */
    public static final String TITLE = "common_et_title";
    public static final String CONTENT = "common_et_content";
    private String mTitle;

    @Override
    protected EditMedicalMaterialsPresenter createPresenter() {
        return new EditMedicalMaterialsPresenter(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_common;
    }

    @Override
    public void initParams() {
        mTitle = getIntent().getStringExtra(TITLE);
        mType = getIntent().getStringExtra("type");
        setTitle("编辑" + mTitle);
        setRightText("完成");

        initCommonContent();
        initSearch();
    }

    @Override
    protected void onLeftClick() {
        finish();
    }

    @Override
    protected void onRightClick() {
        rightClick();
    }

    // 屏蔽返回键
    @Override
    public void onBackPressed() {
    }


    /**
     * Hides the keyboard before finishing, then hands the joined text back with RESULT_OK. The
     * text is read from tvContent, so it matches what getContent() last rendered.
     */
    private void rightClick() {
        AndroidUtil.setHideSoftKeyboard(this);


        Intent intent = new Intent();
        intent.putExtra(CONTENT, tvContent.getText().toString());
        setResult(RESULT_OK, intent);

        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void result(int mothedName, Object date) {
        // Code 5 carries the search results as a list of SearchResultBean, and only each value is
        // shown. A null or empty list reveals the empty view so the typed text can still be added.
        if (mothedName == 5) {
            rvSearch.setVisibility(View.VISIBLE);
            List<SearchResultBean> list = (List<SearchResultBean>) date;
            if (list == null || list.size() == 0) {
                mView.setVisibility(View.VISIBLE);
            }
            List<String> items = new ArrayList<>();
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    items.add(list.get(i).value);
                }
            }
            mSearchAdapter.setNewData(items);

        }
    }

    /**
     * 常用语列表
     */
    private void initCommonContent() {
        rvMaterials.setLayoutManager(new LinearLayoutManager(this));
        mCommonContentAdapter = new CommonContentAdapter();
        mCommonContentAdapter.setOnItemChildClickListener(this);
        rvMaterials.setAdapter(mCommonContentAdapter);
    }


    /**
     * 常用语搜索
     */
    private void initSearch() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvSearch.setLayoutManager(linearLayoutManager);
        mSearchAdapter = new CommonContentSearchAdapter();
        // The empty view is inflated against rvSearch without being attached, so that the adapter
        // can own and show it.
        mView = LayoutInflater.from(rvSearch.getContext())
                .inflate(R.layout.empty_content_view, rvSearch, false);
        mView.findViewById(R.id.tv_fill).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fillContent();
            }
        });
        //保存并填充
        mView.findViewById(R.id.tv_save_fill).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves the raw typed text for this type through the presenter before
                // fillContent() clears the box.
                mPresenter.addSearch(mType, mSearchStr);
                fillContent();
            }
        });

        mSearchAdapter.setEmptyView(mView);
        mSearchAdapter.setOnItemClickListener(this);
        rvSearch.setAdapter(mSearchAdapter);

        etSearch.addTextChangedListener(mTextWatcher);
        etSearch.requestFocus();
    }

    /**
     * 填充条目
     */
    private void fillContent() {
        // Adds the trimmed box text, then re-renders both lists and the summary, then clears the
        // box. Clearing fires the watcher's empty branch, which also cancels any queued search.
        contentList.add(etSearch.getText().toString().trim());
        mCommonContentAdapter.setNewData(contentList);
        getContent();
        etSearch.setText("");
        mSearchAdapter.getData().clear();
        mSearchAdapter.notifyDataSetChanged();
    }

    /**
     * Runs the delayed search on the thread that creates the activity; it is set to null in
     * onDestroy.
     */
    private Handler mSearchHandler = new Handler();
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            mSearchStr = s.toString();

            // Empty text cancels any queued search and clears the results and the empty view at
            // once, instead of searching.
            if (TextUtils.isEmpty(mSearchStr)) {
                mSearchHandler.removeCallbacks(mSearchRunable);
                mSearchAdapter.getData().clear();
                mSearchAdapter.notifyDataSetChanged();
                mView.setVisibility(View.GONE);
            } else {
                // Each keystroke cancels the queued search and posts a new one, so the presenter
                // is called only after 300 ms without typing. Typing "ab" quickly yields a single
                // search for "ab".
                mSearchHandler.removeCallbacks(mSearchRunable);
                mSearchHandler.postDelayed(mSearchRunable, 300);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };


    /**
     * 搜索
     */
    private Runnable mSearchRunable = new Runnable() {
        @Override
        public void run() {
            // Reads mSearchStr when it runs, so it searches the text as of the last keystroke
            // rather than the text when it was posted.
            mPresenter.getSearch(mType, mSearchStr);
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any queued search so it cannot call the presenter after the screen is gone.
        if (mSearchHandler != null) {
            mSearchHandler.removeCallbacks(mSearchRunable);
            mSearchHandler = null;
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Takes the tapped result text and appends it, then scrolls the chosen list to its new
        // last row. It then refreshes the summary and clears the search the same way fillContent()
        // does.
        String str = mSearchAdapter.getData().get(position);
        contentList.add(str);
        mCommonContentAdapter.setNewData(contentList);
        rvMaterials.scrollToPosition(mCommonContentAdapter.getData().size() - 1);
        getContent();
        etSearch.setText("");
        mSearchAdapter.getData().clear();
        mSearchAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // Any child click on a chosen row removes that row, and the summary is then rebuilt from
        // the rows that remain.
        mCommonContentAdapter.remove(position);
        getContent();
    }

    /**
     * 常用语汇总
     */
    private void getContent() {
        // Joins the items with a full-width comma and drops the leading one. For items "a" and "b"
        // the loop gives "，a，b" and the result is "a，b". With no items, tvContent becomes empty.
        contentList = mCommonContentAdapter.getData();
        String content = "";

        if (contentList.size() > 0) {
            for (int i = 0; i < contentList.size(); i++) {
                content = content + "，" + contentList.get(i);
            }
        }
        if (content.startsWith("，")) {
            content = content.substring(1);
        }
        tvContent.setText(content);
    }

}
