/*
 * Hosts two MusenumFragment tabs, the first created with true and the second with false, in a
 * CustomViewPager tied to a TabLayout. Search text and the menu checkbox do not reach the
 * fragments directly but are posted on the default EventBus as EventFlag events. When a screen
 * started with request code MUSEUM_ORDER returns data, the picked prescription id and name are
 * forwarded as this activity's own RESULT_OK result, and the activity closes.
 */
package com.sytarix.app.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.sytarix.app.R;
import com.sytarix.app.bean.EventFlag;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.mvp.base.BasePresenter;
import com.sytarix.app.ui.adapter.TabAdapter;
import com.sytarix.app.ui.fragment.MusenumFragment;
import com.sytarix.app.view.CustomViewPager;
import com.sytarix.httpcore.utils.SPUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @decs: 处方博物馆
 */
public class MuseumActivity extends BaseActivity<BasePresenter> {
    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.customViewPager)
    CustomViewPager mViewPager;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.cb_meun)
    CheckBox cbMeun;

    /**
     * Request code that onActivityResult matches in order to pass a picked prescription back to
     * this activity's caller.
     */
    public static final int MUSEUM_ORDER = 10000;

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_museum;
    }

    @Override
    public void initParams() {
        super.initParams();
        setTitle("处方博物馆");
        setRightText("个人主页");
        String enterActivity = getIntent().getStringExtra("from_page");
        // The from_page extra is compared with a fixed string. A missing extra gives false,
        // because equals is called on the literal and accepts null.
        boolean isIntentPatient = "enterActivity".equals(enterActivity);
        String[] titles = {"我的名方", "名方中心"};
        List<Fragment> list = new ArrayList<>();
        list.add(MusenumFragment.newInstance(true, isIntentPatient));
        list.add(MusenumFragment.newInstance(false, isIntentPatient));
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        TabAdapter tabAdapter = new TabAdapter(getSupportFragmentManager(), list, Arrays.asList(titles));
        mViewPager.setAdapter(tabAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // On the keyboard's search action, empty text is consumed with no event, and any other
        // text is posted as EventFlag type 1. Both cases return true, which marks the action as
        // handled, while other actions return false.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String searchContent = etSearch.getText().toString();
                if (TextUtils.isEmpty(searchContent)) {
                    return true;
                }
                EventBus.getDefault().post(new EventFlag(1, searchContent));
                return true;
            }
            return false;
        });
        // A checked box posts "0" and an unchecked box posts "1" under EventFlag type 3.
        cbMeun.setOnCheckedChangeListener((buttonView, isChecked) -> EventBus.getDefault().post(new EventFlag(3, isChecked ? "0" : "1")));
    }

    @Override
    protected void onRightClick() {
        // The page address ends with the pk_subscriber value saved through SPUtil, with an empty
        // suffix when none is stored.
        WebAActivity.start(this, "https://api.clinic.example/api/basic/wangeditor/doctor-" + SPUtil.getString(this, "pk_subscriber", ""), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (MUSEUM_ORDER == requestCode) {
            // resultCode is not checked, so any non-null data is forwarded as RESULT_OK. Null data
            // leaves this activity open.
            if (data != null) {
                String fangId = data.getStringExtra("xie_ding_fang_id");
                String name = data.getStringExtra("xie_ding_fang_name");
                Intent intent = new Intent();
                intent.putExtra("xie_ding_fang_id", fangId);
                intent.putExtra("xie_ding_fang_name", name);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }
}
