/*
 * The activity adds itself to ActivityStack, builds five tabs and their fragments in step through
 * addTab, and shows them in a ViewPager2 whose swipe input is off, so only tabClick changes the
 * page. Each tab's tag holds its page index, which tabClick reads to recolour the tabs and jump to
 * that page. EventBus registration in onCreate and unregistration in onDestroy bound the time
 * onFontScaleChanged receives events.
 */
package com.sytarix.app.im.main;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.sytarix.app.R;
import com.sytarix.app.ui.fragment.HomeFragment;
import com.sytarix.app.ui.fragment.MedicalMuseumFragment;
import com.sytarix.app.ui.fragment.PatientManageFragment;
import com.sytarix.app.ui.fragment.PersonalCenterFragment;
import com.sytarix.app.utils.ActivityStack;
import com.sytarix.httpcore.utils.SPUtil;
import com.tencent.qcloud.tuicore.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.tuiconversation.ui.page.TUIConversationFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录后的主界面：底部标签切换 ViewPager2 中的各页（不可滑动切换）
 */
public class IMMainActivity extends BaseLightActivity {

    private ViewPager2 mainViewPager;
    private final List<TextView> mTabs = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(this);
        setContentView(R.layout.activity_im_main);
        List<Fragment> fragments = new ArrayList<>();
        // The order of these calls fixes the page indices: tab_home 0, tab_msg 1, tab_patient 2,
        // tab_museum 3, tab_mine 4.
        addTab(fragments, R.id.tab_home, new HomeFragment());
        addTab(fragments, R.id.tab_msg, new TUIConversationFragment());
        addTab(fragments, R.id.tab_patient, new PatientManageFragment());
        addTab(fragments, R.id.tab_museum, new MedicalMuseumFragment());
        addTab(fragments, R.id.tab_mine, new PersonalCenterFragment());
        mainViewPager = findViewById(R.id.view_pager);
        FragmentAdapter adapter = new FragmentAdapter(this);
        adapter.setFragmentList(fragments);
        mainViewPager.setUserInputEnabled(false);
        // A limit equal to the page count (5) keeps every page alive once created instead of
        // dropping distant ones.
        mainViewPager.setOffscreenPageLimit(fragments.size());
        mainViewPager.setAdapter(adapter);
        // Needs the adapter set first; selecting the first tab colours it and shows page 0.
        tabClick(mTabs.get(0));
        EventBus.getDefault().register(this);
    }

    /**
     * 设置页改了字号后返回（SettingsActivity 发出 "SSSSS"）：记下新字号并重建，其它页面回到前台时按 app_font_scale 重建
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFontScaleChanged(String event) {
        if ("SSSSS".equals(event)) {
            // Stores the scale as a whole percentage: a fontScale of 1.15 becomes 115, and a
            // missing value gives 100.
            SPUtil.putInt(this, SPUtil.APP_FONT_SCALE, Math.round(SPUtil.getFloat(this, "fontScale", 1f) * 100));
            recreate();
        }
    }

    private void addTab(List<Fragment> fragments, int tabId, Fragment fragment) {
        TextView tab = findViewById(tabId);
        tab.setVisibility(View.VISIBLE);
        // The tag is taken before the fragment is added, so it equals that fragment's index in the
        // list.
        tab.setTag(fragments.size());
        mTabs.add(tab);
        fragments.add(fragment);
    }

    /**
     * 底部标签（布局中 android:onClick）
     */
    public void tabClick(View view) {
        for (TextView tab : mTabs) {
            tab.setTextColor(getResources().getColor(tab == view ? R.color.red_e3 : R.color.tab_text_normal_color));
        }
        // Every tab view carries an Integer tag from addTab; false switches the page without
        // smooth scrolling.
        mainViewPager.setCurrentItem((Integer) view.getTag(), false);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        ActivityStack.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
