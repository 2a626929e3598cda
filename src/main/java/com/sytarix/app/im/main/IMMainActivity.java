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
import com.tencent.qcloud.tuicore.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.tuiconversation.ui.page.TUIConversationFragment;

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
        addTab(fragments, R.id.tab_home, new HomeFragment());
        addTab(fragments, R.id.tab_msg, new TUIConversationFragment());
        addTab(fragments, R.id.tab_patient, new PatientManageFragment());
        addTab(fragments, R.id.tab_museum, new MedicalMuseumFragment());
        addTab(fragments, R.id.tab_mine, new PersonalCenterFragment());
        mainViewPager = findViewById(R.id.view_pager);
        FragmentAdapter adapter = new FragmentAdapter(this);
        adapter.setFragmentList(fragments);
        mainViewPager.setUserInputEnabled(false);
        mainViewPager.setOffscreenPageLimit(fragments.size());
        mainViewPager.setAdapter(adapter);
        tabClick(mTabs.get(0));
    }

    private void addTab(List<Fragment> fragments, int tabId, Fragment fragment) {
        TextView tab = findViewById(tabId);
        tab.setVisibility(View.VISIBLE);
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
        mainViewPager.setCurrentItem((Integer) view.getTag(), false);
    }

    @Override
    protected void onDestroy() {
        ActivityStack.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
