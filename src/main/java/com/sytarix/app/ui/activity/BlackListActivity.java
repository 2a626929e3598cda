/*
 * Shows the patient blacklist in a list. The list is fetched through PatientManagePresenter each
 * time the screen resumes and is filled in when result receives code 1. A long press opens a
 * confirmation dialog, and its positive button asks the presenter to take that patient off the
 * list.
 */
package com.sytarix.app.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sytarix.app.R;
import com.sytarix.app.bean.PatientInfo;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.ui.adapter.MyPatientAdapterNonSidebar;
import com.sytarix.app.ui.presenter.PatientManagePresenter;
import com.sytarix.app.view.CommonDialog;

import java.util.List;

public class BlackListActivity extends BaseActivity<PatientManagePresenter> implements BaseQuickAdapter.OnItemLongClickListener {


    @BindView(R.id.rv_msg_list)
    RecyclerView rvMsgList;

    private MyPatientAdapterNonSidebar mAdapter;

    @Override
    public void result(int what, Object message) {
        // Only code 1 is handled, and its payload is used as a list of PatientInfo. Other codes
        // are ignored.
        if (what == 1) {
            setData((List<PatientInfo>) message);
        }
    }

    @Override
    protected PatientManagePresenter createPresenter() {
        return new PatientManagePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_black_list;
    }

    @Override
    public void initParams() {
        setTitle("黑名单");
        initList();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Fetching in onResume reloads the list each time the screen comes back to the foreground,
        // as well as on first display.
        mPresenter.getBlackList();
    }

    private void initList(){
        rvMsgList.setLayoutManager(new LinearLayoutManager(this));

        mAdapter = new MyPatientAdapterNonSidebar();
        rvMsgList.setAdapter(mAdapter);

        // Only long presses are wired up, and a plain tap on a row does nothing.
        mAdapter.setOnItemLongClickListener(this);
    }

    private void setData(List<PatientInfo> data) {
        mAdapter.setNewData(data);
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        try {
            CommonDialog dialog = new CommonDialog(this);
            dialog.setShowEdit(false);
            dialog.setTitle("确认从黑名单中解除该患者吗？");
            dialog.setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                @Override
                public void onPositiveClick() {

                    // Sends the flag 0 together with the key of the patient that was long-pressed.
                    mPresenter.patientBlack(0, ((PatientInfo) baseQuickAdapter.getItem(i)).getPk_patient());

                }

                @Override
                public void onNegtiveClick() {
                }
            });
            dialog.show();
        } catch (Exception e) {
        }
        return false;
    }
}
