/*
 * Template management screen with three tabs of template lists shown in a NoScrollViewPager. Each
 * tab's fragment gets the same TYPE extra, which defaults to 0. The search box posts its text as
 * an EMsg with type 1 to the default EventBus when the keyboard's search action fires. The clear
 * icon is visible only while the trimmed text is non-empty. The add button opens
 * TemplateAddActivity in create mode.
 */
package com.sytarix.app.ui.activity;

import android.content.Context;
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

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.sytarix.app.R;
import com.sytarix.app.bean.EMsg;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.mvp.base.BasePresenter;
import com.sytarix.app.ui.adapter.TabAdapter;
import com.sytarix.app.ui.fragment.TemplateMbYglFragment;
import com.sytarix.app.ui.fragment.TemplateOfficalFragment;
import com.sytarix.app.ui.fragment.TemplatePersonalFragment;
import com.sytarix.app.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 处方模板管理
 */
public class TemplateManageActivity extends BaseActivity<BasePresenter> {

    @BindView(R.id.no_svp)
    NoScrollViewPager noSvp;

    @BindView(R.id.tablayout)
    TabLayout tab;

    @BindView(R.id.et_search)
    EditText etSearch;

    @BindView(R.id.iv_clear_search)
    ImageView ivClearSearch;

    /**
     * Extra key that the caller sets. initParams passes its value on to all three fragments.
     */
    public static final String TYPE = "template_type";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_template_manage;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public void initParams() {
        super.initParams();
        setTitle( "处方模版");

        // Titles are paired with fragments by position, so this order must match the order of
        // list.add below.
        String[] s = {"官方处方", "膏方处方", "个人处方"};
        List<Fragment> list = new ArrayList<>();
        list.add(TemplateOfficalFragment.newInstance(getIntent().getIntExtra(TYPE,0)));
        list.add(TemplateMbYglFragment.newInstance(getIntent().getIntExtra(TYPE,0)));
        list.add(TemplatePersonalFragment.newInstance(getIntent().getIntExtra(TYPE,0)));
        TabAdapter tabAdapter = new TabAdapter(getSupportFragmentManager(), list, Arrays.asList(s));
        noSvp.setAdapter(tabAdapter);
        // Builds the tabs from the adapter's pages, so the adapter must already be set.
        tab.setupWithViewPager(noSvp);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: "  " trims to empty and hides the icon, while " a" shows it.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    ivClearSearch.setVisibility(View.GONE);
                } else {
                    ivClearSearch.setVisibility(View.VISIBLE);
                }
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the search action is consumed. Returning false for other actions leaves
                // them to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    InputMethodManager imm = (InputMethodManager) etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Closes the keyboard before the query is posted.
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    EMsg eMsg = new EMsg();
                    // The text is posted without trimming. Any subscriber registered for EMsg on
                    // the default bus receives it.
                    eMsg.setPrescript(etSearch.getText().toString());
                    eMsg.setType(1);
                    EventBus.getDefault().post(eMsg);

                    return true;
                }
                return false;
            }
        });
    }

    @OnClick({R.id.tv_add_template, R.id.iv_clear_search})
    public void onTClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add_template://新建

                // TemplateAddActivity.newIntent(this) sets no flag, so the new screen opens in
                // create mode.
                startActivityForResult(TemplateAddActivity.newIntent(this), 1);

                break;
            case  R.id.iv_clear_search:
                // Setting empty text fires afterTextChanged, which hides the clear icon again.
                etSearch.setText("");
                break;

        }
    }


}
