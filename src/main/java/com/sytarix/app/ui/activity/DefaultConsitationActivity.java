/*
 * Lets the doctor pick a default inquiry-form template for each of three groups: male, female and
 * children. initParams asks the presenter for the current config and the template list, and the
 * answers arrive through result. Tag 1 stores the template list, tag 3 updates each group's title
 * and button label, and tag 5 reports a saved change and reloads the config. A tap on a group's
 * setting view either asks to clear that group's template or opens a bottom sheet to choose one.
 * Which of the two happens depends on the title visibility that result sets. Both paths end in
 * updateDoctorConfig with the group's key.
 */
package com.sytarix.app.ui.activity;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.sytarix.app.R;
import com.sytarix.app.application.LocalApplication;
import com.sytarix.app.bean.GetDoctorConfigBean;
import com.sytarix.app.bean.InquiryInfo;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.ui.adapter.ConsultationBottomListAdapter;
import com.sytarix.app.ui.presenter.DefaultConsultationPresenter;
import com.sytarix.app.view.BottomDialogView;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.ToastUtils;
import com.umeng.socialize.UMShareAPI;

import java.util.List;

public class DefaultConsitationActivity extends BaseActivity<DefaultConsultationPresenter> {

    private TextView mTvManSetting;
    private TextView mTvWoman;
    private TextView mTvWomanSetting;
    private TextView mTvChild;
    private TextView mTvChildSetting;
    /**
     * Template list from result tag 1, null until that reply arrives. Its checked flags hold the
     * bottom sheet's selection and stay set between openings, because the same objects are reused.
     */
    List<InquiryInfo> mInquiryInfoList;
    String title;
    /**
     * The most recently shown template sheet; its close and confirm buttons dismiss it through
     * this field.
     */
    BottomDialogView mBottomListView;


    private TextView mTvMan;

    @Override
    protected DefaultConsultationPresenter createPresenter() {
        return new DefaultConsultationPresenter(this);
    }

    @Override
    public void initParams() {
        super.initParams();
        title = getIntent().getStringExtra("title");
        setTitle("设置默认问诊单");
        // These views are looked up by hand here, while the click wiring for the setting views
        // comes from the @OnClick binding.
        mTvMan = findViewById(R.id.tv_man_wzd);
        mTvWoman = findViewById(R.id.tv_woman_wzd);
        mTvChild = findViewById(R.id.tv_child_wzd);
        mTvManSetting = findViewById(R.id.tv_man_setting);
        mTvWomanSetting = findViewById(R.id.tv_woman_setting);
        mTvChildSetting = findViewById(R.id.tv_child_setting);
        // Runs after the views are found, because the presenter replies write into them.
        initData();
    }

    /**
     * The same rule applies to each group. A visible title means a template is assigned, so the
     * tap offers to clear it; a hidden title opens the picker. The string passed along is the
     * config key sent to the presenter.
     */
    @OnClick({R.id.tv_man_setting, R.id.tv_woman_setting, R.id.tv_child_setting})
    public void onTClick(View view){
        switch (view.getId()){
            case R.id.tv_man_setting:
                if (mTvMan.getVisibility() == View.VISIBLE) {
                    showDialog("maleInquiry");
                } else {
                    showUsedList("maleInquiry");
                }
                break;
            case R.id.tv_woman_setting:
                if (mTvWoman.getVisibility() == View.VISIBLE) {
                    showDialog("femaleInquiry");
                } else {
                    showUsedList("femaleInquiry");
                }
                break;
            case R.id.tv_child_setting:
                if (mTvChild.getVisibility() == View.VISIBLE) {
                    showDialog("childrenInquiry");
                } else {
                    showUsedList("childrenInquiry");
                }
                break;
        }
    }


    private void initData() {
        // The two requests are independent. If the picker is opened before the template list
        // arrives, the sheet shows no rows and confirm only dismisses it.
        mPresenter.getDoctorConfig();
        mPresenter.inquiryManage();
    }

    private void showUsedList(String key) {
        View bottomDialogView = LayoutInflater.from(this).inflate(R.layout.layout_consultation_list_bottom, null, false);
        RecyclerView bottom_list = bottomDialogView.findViewById(R.id.rv_bottom_list);
        ImageView iv_close = bottomDialogView.findViewById(R.id.iv_close);
        TextView tv_confirm = bottomDialogView.findViewById(R.id.tv_confirm);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mBottomListView != null) {
                    mBottomListView.dismiss();
                }
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty list skips the update, and the sheet is just dismissed below.
                if (mInquiryInfoList != null && mInquiryInfoList.size() > 0) {
                    InquiryInfo inquiryInfo = null;
                    boolean haveCheck = false;
                    // Takes the first checked entry; the item click handler keeps at most one
                    // entry checked.
                    for (int i = 0; i < mInquiryInfoList.size(); i++) {
                        if (mInquiryInfoList.get(i).checked) {
                            inquiryInfo = mInquiryInfoList.get(i);
                            haveCheck = true;
                            break;
                        }
                    }
                    // With entries but none chosen, a toast is shown and the sheet stays open.
                    if (!haveCheck) {
                        ToastUtils.showToast(LocalApplication.getInstance(), "请选择问诊单模板");
                        return;
                    }
                    // Saves the chosen template's id under the group key, for example
                    // "femaleInquiry"; the success reply arrives as tag 5.
                    mPresenter.updateDoctorConfig(key, inquiryInfo.id);
                }
                if (mBottomListView != null) {
                    mBottomListView.dismiss();
                }

            }
        });
        bottom_list.setLayoutManager(new LinearLayoutManager(this));
        ConsultationBottomListAdapter adapter = new ConsultationBottomListAdapter();
        bottom_list.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the already checked row does nothing, so a selection cannot be cleared
                // by tapping it again.
                if (mInquiryInfoList.get(position).checked) {
                    return;
                }
                // Makes exactly one entry checked. For three entries and a tap on position 1, the
                // flags become false, true, false.
                for (int i = 0; i < mInquiryInfoList.size(); i++) {
                    mInquiryInfoList.get(i).checked = i == position ? true : false;
                }
                // Passes the same list back so the rows redraw with the new checks.
                adapter.setNewData(mInquiryInfoList);
            }
        });
        adapter.setNewData(mInquiryInfoList);
        // A new dialog is built on every opening, and this field then points only at the newest
        // one.
        mBottomListView = new BottomDialogView(this, R.style.BottomWhiteDialogStyle, bottomDialogView);
        if (mBottomListView != null) {
            mBottomListView.show();
        }
    }

    @Override
    public void result(int tag, Object obj) {
        switch (tag) {
            case 1:
                // The reply for tag 1 must be a JSON string; it is parsed into the list of
                // InquiryInfo.
                mInquiryInfoList = JsonUtil.fromJson((String) obj, InquiryInfo.class);
                break;
            case 3:
                GetDoctorConfigBean bean = new Gson().fromJson(obj.toString(), GetDoctorConfigBean.class);
                // A non-empty title shows the title view and switches the button text to the
                // cancel label. A null or empty title hides the view and sets the plain setting
                // label. onTClick later reads this visibility. The same pattern repeats below for
                // the female and children groups.
                if (!TextUtils.isEmpty(bean.maleInquiryTitle)) {
                    mTvMan.setText(bean.maleInquiryTitle);
                    mTvMan.setVisibility(View.VISIBLE);
                    mTvManSetting.setText("取消设置");
                } else {
                    mTvManSetting.setText("设置");
                    mTvMan.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(bean.femaleInquiryTitle)) {
                    mTvWoman.setText(bean.femaleInquiryTitle);
                    mTvWoman.setVisibility(View.VISIBLE);
                    mTvWomanSetting.setText("取消设置");
                } else {
                    mTvWomanSetting.setText("设置");
                    mTvWoman.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(bean.childrenInquiryTitle)) {
                    mTvChild.setText(bean.childrenInquiryTitle);
                    mTvChild.setVisibility(View.VISIBLE);
                    mTvChildSetting.setText("取消设置");
                } else {
                    mTvChildSetting.setText("设置");
                    mTvChild.setVisibility(View.GONE);
                }
                break;
            case 5:
                ToastUtils.showToastCenter(LocalApplication.getInstance(), "设置成功");
                // Reloading the config after a save lets the titles and labels show the new
                // assignment. The template list is not reloaded, so its checked flags stay as they
                // were.
                mPresenter.getDoctorConfig();
                break;
        }
    }

    private void showDialog(String key) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确定取消该配置吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Clearing is sent as the same update with an empty template id.
                mPresenter.updateDoctorConfig(key, "");
            }
        });
        builder.setNegativeButton("暂不", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_default_consultation;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases UMShareAPI resources held for this activity once it is destroyed.
        UMShareAPI.get(this).release();
    }
}
