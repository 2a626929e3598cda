/*
 * Hosts two tabbed pages on a fixed-mode TabLayout backed by a CustomViewPager and passes search
 * and toggle input from its header to other components as EventBus events instead of calling the
 * pages directly. A header text opens a web page for the stored subscriber key in WebAActivity.
 * All of this wiring is done in initParams.
 */
package com.sytarix.app.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.sytarix.app.R;
import com.sytarix.app.bean.EventFlag;
import com.sytarix.app.mvp.base.BaseFragment;
import com.sytarix.app.mvp.base.BasePresenter;
import com.sytarix.app.ui.activity.WebAActivity;
import com.sytarix.app.ui.adapter.TabAdapter;
import com.sytarix.app.view.CustomViewPager;
import com.sytarix.httpcore.utils.SPUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MedicalMuseumFragment extends BaseFragment<BasePresenter> {

    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.customViewPager)
    CustomViewPager mViewPager;
    @BindView(R.id.tv_to_personal)
    TextView tvToPersonal;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.cb_meun)
    CheckBox cbMeun;




    @Override
    protected int getLayoutId() {
        return R.layout.fragment_medical_museum;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Nothing in this fragment calls the presenter, so a plain BasePresenter tied to the
        // activity is enough.
        return new BasePresenter(getActivity());
    }


    @Override
    public void initParams() {
        super.initParams();
        getActivity().setTitle("处方博物馆");

        // Titles and fragments pair by index, so the title at position 0 goes with the first page;
        // the two MusenumFragment pages differ only in their first flag.
        String[] stringArray = {"我的名方", "名方中心"};

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(MusenumFragment.newInstance(true,false));
        fragments.add(MusenumFragment.newInstance(false,false));

        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        TabAdapter systemMessageAdapter = new TabAdapter(getActivity().getSupportFragmentManager(), fragments, Arrays.asList(stringArray));
        mViewPager.setAdapter(systemMessageAdapter);
        // Called after setAdapter so the tabs are built from the adapter already in place;
        // afterwards the tabs follow page swipes, and tapping a tab selects its page.
        mTabLayout.setupWithViewPager(mViewPager);

        tvToPersonal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Falls back to an empty string when no key is stored, in which case nothing is
                // appended after the fixed prefix of the opened URL.
                String pk_subscriber = SPUtil.getString(getActivity(), "pk_subscriber", "");
                WebAActivity.start(getActivity(), "https://api.clinic.example/api/basic/wangeditor/doctor-" + pk_subscriber, 1);
            }
        });
        // Returns true for the search action even when the text is empty, so an empty box consumes
        // the action without posting an event; any other action returns false and keeps its
        // default handling.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String s = etSearch.getText().toString();
                if(TextUtils.isEmpty(s)){
                    return  true;
                }
                EventBus.getDefault().post(new EventFlag(1,s));
                return true;
            }
            return false;
        });
        cbMeun.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // A checked box posts "0" and an unchecked box posts "1", both under event code 3, and
            // only when the state changes, not when the box is first shown.
            EventBus.getDefault().post(new EventFlag(3, isChecked ? "0" : "1"));
        });

    }


}
