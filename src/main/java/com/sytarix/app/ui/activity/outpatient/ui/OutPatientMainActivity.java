/*
 * Hosts two pages in a ViewPager2 with swiping turned off: MenZhenFragment at index 0 and
 * VideoAppointmentFragment at index 1. Bottom tabs switch pages through tabClick, which restyles
 * the tabs and lets only certain roles, read from SPUtil "genrecode", open the second page. A
 * MainPresenter runs a cart query on create, on a new intent, and on cart MessageEvents. EventBus
 * registration happens in onCreate and is undone in onDestroy.
 */
package com.sytarix.app.ui.activity.outpatient.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.sytarix.app.R;
import com.sytarix.app.im.main.FragmentAdapter;
import com.sytarix.app.im.utils.DemoLog;
import com.sytarix.app.mvp.model.GenreDesc;
import com.sytarix.app.ui.activity.mall.bean.MessageEvent;
import com.sytarix.app.ui.presenter.MainPresenter;
import com.sytarix.httpcore.utils.SPUtil;
import com.sytarix.httpcore.utils.ToastUtils;
import com.tencent.qcloud.tuicore.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuicore.component.menu.Menu;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OutPatientMainActivity extends BaseLightActivity {

    private static final String TAG = "OutPatientMainActivity";


    private TextView mHomeBtn;
    private TextView mContactBtn;

    private ViewPager2 mainViewPager;
    private Menu menu;

    private MainPresenter mMainPresenter;

    private View mLastTab;

    private List<Fragment> fragments;

    /**
     * Receives String events on the main thread and does nothing with them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        DemoLog.i(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        initView();
        mMainPresenter = new MainPresenter(this);
        // The cart query runs on every creation of this activity.
        mMainPresenter.productCartQuery();
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        DemoLog.i(TAG, "onNewIntent");
        // setIntent makes later getIntent calls return the new intent; the presenter is created
        // only if it does not exist yet.
        setIntent(intent);
        if (mMainPresenter == null) {
            mMainPresenter = new MainPresenter(this);
        }
        mMainPresenter.productCartQuery();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Both "cart" and "cart_fragment" messages trigger the same cart query.
        if ("cart".equals(event.message)
                || "cart_fragment".equals(event.message)) {
            mMainPresenter.productCartQuery();
        }
    }

    public void setStatusBarTranslucent() {
        Window window = getWindow();
        WindowManager.LayoutParams winParams = window.getAttributes();
        winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS; // 状态栏透明
    }

    private void initView() {
        setContentView(R.layout.out_patient_main_activity);
        // setStatusBarColor needs API 21 and takes effect only with
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.demo_title_bar_bg));
        }
        setStatusBarTranslucent();
        mHomeBtn = findViewById(R.id.home);
        mContactBtn = findViewById(R.id.contact);
        fragments = new ArrayList<>();
        fragments.add(new MenZhenFragment());
        fragments.add(new VideoAppointmentFragment());
        mainViewPager = findViewById(R.id.view_pager);
        FragmentAdapter myPagerAdapter = new FragmentAdapter(this);
        myPagerAdapter.setFragmentList(fragments);
        // With swiping off, the tabs are the only way to change pages, so the role check in
        // tabClick decides who reaches page 1.
        mainViewPager.setUserInputEnabled(false);
        // With two pages, a limit of 2 keeps both fragments alive while switching.
        mainViewPager.setOffscreenPageLimit(2);
        mainViewPager.setAdapter(myPagerAdapter);
        mainViewPager.setCurrentItem(0, false);
        // On a first build, mLastTab is null and the home tab is only recorded as current.
        // Otherwise the field is cleared first so tabClick does not treat the same tab as a
        // repeat; the click is replayed to restore the tab styling, then the field is restored.
        if (mLastTab == null) {
            mLastTab = findViewById(R.id.home_btn_group);
        } else {
            View last = mLastTab;
            mLastTab = null;
            tabClick(last);
            mLastTab = last;
        }
    }

    /**
     * A repeat tap is ignored. A denied contact tab returns before mLastTab changes, so the
     * current tab stays selected. Otherwise both tabs are reset and the chosen one is highlighted
     * as its page shows. Example: on the home tab with an empty genrecode, tapping contact shows a
     * toast and page 0 stays.
     */
    public void tabClick(View view) {
        DemoLog.i(TAG, "tabClick last: " + mLastTab + " current: " + view);
        // 重复点击，不做任何事
        if (mLastTab != null && mLastTab.getId() == view.getId()) {
            return;
        }
        if (view.getId() == R.id.contact_btn_group && !checkGenrePermission()) {
            return;
        }
        mLastTab = view;

        // 重置menu状态
        resetMenuState();
        switch (view.getId()) {
            case R.id.contact_btn_group:
                if (checkGenrePermission()){
                    mainViewPager.setCurrentItem(1, false);
                    mContactBtn.setTextColor(getResources().getColor(R.color.red_e3));
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_video_rule_select);
                    mContactBtn.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                }
                break;
            case R.id.home_btn_group:
                mainViewPager.setCurrentItem(0, false);
                mHomeBtn.setTextColor(getResources().getColor(R.color.red_e3));
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_men_zhen_rule_select);
                mHomeBtn.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                break;
        }
    }

    /**
     * Reads the stored role code. An empty code shows a toast and returns false. Doctor and
     * assistant doctor return true. Sharer shows a toast and returns false. Any other value
     * returns false with no message.
     */
    private boolean checkGenrePermission(){
        //权限验证
        String genrecode = SPUtil.getString(this, "genrecode", "");

        if (TextUtils.isEmpty(genrecode)){
            ToastUtils.showToast(this,"非医师不可操作！");
            return false;
        }

        GenreDesc genreDesc = GenreDesc.valueof(genrecode);
        if (genreDesc == GenreDesc.USER_TYPE_DOCTOR){
            return true;
        }else if (genreDesc == GenreDesc.USER_TYPE_ASSISTANT_DOCTOR){
            return true;
        }else if (genreDesc == GenreDesc.USER_TYPE_SHARER){
            ToastUtils.showToast(this,"非医师不可操作！");
        }
        return false;
    }

    /**
     * Puts both tabs back to the normal color and unselected icon before the chosen tab is
     * highlighted.
     */
    private void resetMenuState() {
        mHomeBtn.setTextColor(getResources().getColor(R.color.tab_text_normal_color));
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_men_zhen_rule);
        mHomeBtn.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);

        mContactBtn.setTextColor(getResources().getColor(R.color.tab_text_normal_color));
        Drawable drawable1 = getResources().getDrawable(R.mipmap.icon_video_rule);
        mContactBtn.setCompoundDrawablesWithIntrinsicBounds(null, drawable1, null, null);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity, and the key event is still passed to the superclass
        // afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onStart() {
        DemoLog.i(TAG, "onStart");
        super.onStart();
    }

    @Override
    protected void onResume() {
        DemoLog.i(TAG, "onResume");
        super.onResume();
    }


    @Override
    protected void onPause() {
        DemoLog.i(TAG, "onPause");
        super.onPause();
    }


    @Override
    protected void onStop() {
        DemoLog.i(TAG, "onStop");
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        DemoLog.i(TAG, "onDestroy");
        // Drops the tab reference and undoes the EventBus registration made in onCreate before the
        // superclass teardown.
        mLastTab = null;
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
