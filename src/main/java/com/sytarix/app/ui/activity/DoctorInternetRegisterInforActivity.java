/*
 * Shows a doctor's internet-hospital filing details with its progress history, and lets the user
 * start a filing or revoke one in progress. initParams sets up the history list and calls
 * filingsProgress. result tag 3 parses the reply into mFilingsProgressBean, fills the detail
 * fields and history, and sets the revoke button's visibility from fstatusflag. Tag 4, a finished
 * revoke, and a return from the filing screen under request 10001 both reload the progress.
 * mFilingsProgressBean is the shared state: revoking is ignored until it has loaded, and the
 * revoke request reuses its pk_subscriber and unixtimestamp.
 */
package com.sytarix.app.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sytarix.app.R;
import com.sytarix.app.bean.FilingsProgressBean;
import com.sytarix.app.bean.TimestampRequest;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.ui.adapter.FilingsProgressAdapter;
import com.sytarix.app.ui.presenter.ApplicationInternetDoctorPresenter;
import com.sytarix.app.view.CommonDialog;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.ToastUtils;

public class DoctorInternetRegisterInforActivity extends BaseActivity<ApplicationInternetDoctorPresenter> {
    @BindView(R.id.rv_history)
    RecyclerView mRvHistory;
    @BindView(R.id.bt_revoke)
    Button mBtRevoke;

    private FilingsProgressAdapter mFilingsProgressAdapter;
    @BindView(R.id.tv_commit)
    TextView mTvCommit;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_number)
    TextView mTvNumber;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.tv_level)
    TextView mTvLevel;
    @BindView(R.id.tv_is_study)
    TextView mTvIsStudy;
    @BindView(R.id.tv_hospital)
    TextView mTvHospital;
    @BindView(R.id.tv_range)
    TextView mTvRange;
    @BindView(R.id.tv_qualification)
    TextView mTvQualification;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    /**
     * Latest filing record from tag 3, null until the first reply parses to a non-null bean.
     */
    private FilingsProgressBean mFilingsProgressBean;
    private final String TAG = getClass().getSimpleName();
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    @Override
    protected ApplicationInternetDoctorPresenter createPresenter() {
        return new ApplicationInternetDoctorPresenter(this);
    }

    @Override
    public void initParams() {
        super.initParams();
        setTitle("互联网医院备案信息");
        setRightText("备案");
        initRecyclerView();
        mPresenter.filingsProgress();
    }

    private void initRecyclerView() {
        mRvHistory.setLayoutManager(new LinearLayoutManager(this));
        mFilingsProgressAdapter = new FilingsProgressAdapter();
        mRvHistory.setAdapter(mFilingsProgressAdapter);

    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        // The "to_do" extra set to "edit" is read by the filing screen. Request code 10001 is
        // matched in onActivityResult to reload the progress.
        Intent intent = new Intent(this, InternetDoctorInforActivity.class);
        intent.putExtra("to_do", "edit");
        startActivityForResult(intent, 10001);
    }

    @Override
    public void result(int tag, Object obj) {
        super.result(tag, obj);
        if (tag == 3) {
            // The reply is converted to a string and parsed. A null bean leaves every field and
            // the button unchanged.
            mFilingsProgressBean = JsonUtil.toBean(obj.toString(), FilingsProgressBean.class);
            if (mFilingsProgressBean != null) {
                mTvAddress.setText(mFilingsProgressBean.EnrollPlace);
                mTvNumber.setText(mFilingsProgressBean.IDQualification);
                mTvType.setText(mFilingsProgressBean.PhysicianClass);
                mTvLevel.setText(mFilingsProgressBean.PhysicianLevel);
                mTvHospital.setText(mFilingsProgressBean.PracticeAgency);
                mTvIsStudy.setText(mFilingsProgressBean.IsTrainPhysician);
                mTvRange.setText(mFilingsProgressBean.PracticeRange);
                mTvQualification.setText(mFilingsProgressBean.PhysicianJobtitle);
                mTvCommit.setText(mFilingsProgressBean.creationtime);
                mTvName.setText(mFilingsProgressBean.username);
                mTvPhone.setText(mFilingsProgressBean.cellphone);
                // The history rows come from the bean's progress list.
                mFilingsProgressAdapter.setNewData(mFilingsProgressBean.progress);

                // Flags 1 to 7 show the revoke button; for example, 3 shows it. Flags 8 or 9 hide
                // it. Any other value, such as 0, leaves the visibility as it was.
                if (mFilingsProgressBean.fstatusflag < 8 && mFilingsProgressBean.fstatusflag > 0) {
                    mBtRevoke.setVisibility(View.VISIBLE);
                } else if (mFilingsProgressBean.fstatusflag == 8 || mFilingsProgressBean.fstatusflag == 9) {
                    mBtRevoke.setVisibility(View.GONE);
                }
            }
        }
        if (tag == 4) {
            ToastUtils.showToast(this, "撤销成功");
            mPresenter.filingsProgress();
        }
    }

    @OnClick({R.id.bt_revoke})
    void buttonClick(View v) {
        // Taps before the first record loads do nothing, because the request below needs the
        // record's fields.
        if (mFilingsProgressBean == null) return;
        switch (v.getId()) {
            case R.id.bt_revoke:
                revokeFilings();
                break;
        }
    }

    private void revokeFilings() {
        // Any exception while building or showing the dialog is caught and ignored, so the screen
        // stays as it was.
        try {
            CommonDialog commonDialog = new CommonDialog(this);
            commonDialog.setShowEdit(false);
            commonDialog.setTitle("确认撤销申请吗？");
            commonDialog.setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                @Override
                public void onPositiveClick() {
                    // The revoke request carries the loaded record's pk_subscriber and
                    // unixtimestamp; success comes back as tag 4.
                    TimestampRequest mTimestampRequest = new TimestampRequest();
                    mTimestampRequest.pk_subscriber = mFilingsProgressBean.pk_subscriber;
                    mTimestampRequest.unixtimestamp = mFilingsProgressBean.unixtimestamp;
                    mPresenter.revokeFilings(mTimestampRequest);
                }

                // Cancelling sends no request.
                @Override
                public void onNegtiveClick() {
                }
            });
            commonDialog.show();
        } catch (Exception e) {

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The progress is reloaded for this request code whatever the result code, so the list
            // also refreshes after a cancelled edit.
            case 10001://提交申请返回
                mPresenter.filingsProgress();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_doctor_internet_register_infor;
    }
}
