/*
 * Hosts the prescription-template screen. It shows three tab fragments, official, 膏方 and personal,
 * in a NoScrollViewPager linked to a TabLayout, and it passes each tab the type read from the
 * hosting activity's intent. The search box shows its clear icon only while it holds non-blank
 * text. When the user presses the keyboard search action, the fragment hides the keyboard and
 * posts an EMsg of type 1 with the search text on the default EventBus, which
 * TemplateMbYglFragment reacts to. The add button opens TemplateAddActivity for a result.
 */
package com.sytarix.app.ui.fragment;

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
import com.sytarix.app.mvp.base.BaseFragment;
import com.sytarix.app.mvp.base.BasePresenter;
import com.sytarix.app.ui.activity.TemplateAddActivity;
import com.sytarix.app.ui.adapter.TabAdapter;
import com.sytarix.app.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 处方模版
 */
public class TemplateManageFragment extends BaseFragment<BasePresenter> {
    @BindView(R.id.tablayout)
    TabLayout tab;
    @BindView(R.id.no_svp)
    NoScrollViewPager noSvp;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_clear_search)
    ImageView ivClearSearch;
    /**
     * This key is used twice: for the int extra read from the activity's intent, and for the
     * argument bundle each tab fragment is created with.
     */
    public final static String TYPE = "template_type";

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter(getActivity());
    }
    @Override
    protected int getLayoutId(){
        return R.layout.fragment_template_manage;
    }

    @Override
    public void initParams() {
        super.initParams();
        // The screen sets the title of the hosting activity, not of a toolbar in this layout.
        getActivity().setTitle("处方模版");
        String[] title = new String[]{"官方处方", "膏方处方", "个人处方"};
        List<Fragment> fragments = new ArrayList<>();
        // getIntExtra falls back to 0 when the extra is absent. The same value goes to all three
        // tabs.
        fragments.add(TemplateOfficalFragment.newInstance(getActivity().getIntent().getIntExtra(TYPE, 0)));
        fragments.add(TemplateMbYglFragment.newInstance(getActivity().getIntent().getIntExtra(TYPE, 0)));
        fragments.add(TemplatePersonalFragment.newInstance(getActivity().getIntent().getIntExtra(TYPE, 0)));
        // The fragments and titles are passed in matching order, so the fragment at index i
        // appears under title i.
        TabAdapter tabAdapter = new TabAdapter(getActivity().getSupportFragmentManager(), fragments, Arrays.asList(title));
        noSvp.setAdapter(tabAdapter);
        // This must run after setAdapter, because setupWithViewPager builds the tabs from the
        // adapter's pages and titles.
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
                // The text is trimmed first, so whitespace-only input such as "  " still hides the
                // clear icon.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    ivClearSearch.setVisibility(View.GONE);
                } else {
                    ivClearSearch.setVisibility(View.VISIBLE);
                }
            }
        });
        /**
         * 输入搜索
         */
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false for any other action leaves it to the default editor handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    EMsg msg = new EMsg();
                    // The text is posted untrimmed. Type 1 is the value TemplateMbYglFragment
                    // checks before it applies mPrescript.
                    msg.setPrescript(etSearch.getText().toString());
                    msg.setType(1);
                    EventBus.getDefault().post(msg);
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick({R.id.iv_clear_search, R.id.tv_add_template})
    public void onTClick(View view) {
        switch (view.getId()) {
            case R.id.iv_clear_search:
                // Clearing the text fires afterTextChanged, which hides the icon. No search
                // message is posted, so the lists keep their last search filter until a new search
                // is made.
                etSearch.setText("");
                break;
            case R.id.tv_add_template:
                // The request code is 1.
                startActivityForResult(TemplateAddActivity.newIntent(getActivity()), 1);
                break;
        }
    }
}
