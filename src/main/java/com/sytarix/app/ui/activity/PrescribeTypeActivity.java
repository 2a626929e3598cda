/*
 * Shows prescription templates as a two-column picker: the left list holds top-level PrescribeType
 * entries and the right list the children of the selected one. initParams reads the patient
 * details from the intent and asks the presenter for patient info when a pk was passed; it then
 * requests the templates. The presenter answers through result, with flag 1 for templates and flag
 * 3 for patient info. Tapping a right-hand entry opens the next screen chosen by mType, or returns
 * the entry for type 3, and then finishes.
 */
package com.sytarix.app.ui.activity;

import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sytarix.app.R;
import com.sytarix.app.bean.PatientInfo;
import com.sytarix.app.bean.PrescribeType;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.ui.adapter.YjRightAdapter;
import com.sytarix.app.ui.adapter.YjleftAdapter;
import com.sytarix.app.ui.presenter.PrescribeTypePresenter;
import com.sytarix.httpcore.network.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择处方类型
 */
public class PrescribeTypeActivity extends BaseActivity<PrescribeTypePresenter> {
    private final String TAG = this.getClass().getSimpleName();

    @BindView(R.id.rv_left)
    RecyclerView rvLeft;
    @BindView(R.id.rv_right)
    RecyclerView rvRight;

    private YjleftAdapter mLeftAdapter;
    private YjRightAdapter mRightAdapter;

    //当前用户信息
    private PatientInfo mPatientInfo;

    //跳转类型
    public static final String TYPE = "prescibe_to_type";
    //模板类型
    public static final String PRESCRIBE_TYPE = "prescribe_type";
    /**
     * Values 0 to 4 pick the destination in the right-list click handler; any other value only
     * finishes the screen.
     */
    private int mType; //根据mType值返回不同的界面

    @Override
    protected PrescribeTypePresenter createPresenter() {
        return new PrescribeTypePresenter(this);
    }

    private String mPk;
    private String mName;
    private String mJiuZhenRecord;
    private int mAge;
    private int mSex;


    @Override
    public void initParams() {
        super.initParams();
        mType = getIntent().getIntExtra(TYPE, 0);
        mPk = getIntent().getStringExtra("contact_pk");
        mName = getIntent().getStringExtra("contact_name");
        mJiuZhenRecord = getIntent().getStringExtra("jiu_zhen_record");
        mAge = getIntent().getIntExtra("contact_age",0);
        mSex = getIntent().getIntExtra("contact_sex",0);

        // With a pk, the patient comes back later through result flag 3; without one, the
        // Parcelable "contact" extra from the caller is used directly.
        if (!TextUtils.isEmpty(mPk)) {
            mPresenter.getPatientInfo(mPk);
        } else {
            mPatientInfo = getIntent().getParcelableExtra("contact");
        }
        initRv();
        initListener();
        // The adapters are created before this call because setData, reached from result, writes
        // straight into them.
        mPresenter.getData();
    }

    private void initRv() {
        rvLeft.setLayoutManager(new LinearLayoutManager(this));
        mLeftAdapter = new YjleftAdapter();
        rvLeft.setAdapter(mLeftAdapter);

        rvRight.setLayoutManager(new LinearLayoutManager(this));
        mRightAdapter = new YjRightAdapter();
        rvRight.setAdapter(mRightAdapter);
    }

    private void initListener() {
        mLeftAdapter.setOnItemClickListener((adapter, view, position) -> {
            onItem(position);
        });
        mRightAdapter.setOnItemClickListener((adapter, view, position) -> {
            switch (mType) {
                case 0:
                    // sendType defaults to 1 when the caller passed none; the phone-number screen
                    // passes 2.
                    startActivity(EnteringActivity.newIntent(this, mRightAdapter.getData().get(position), mPatientInfo, getIntent().getIntExtra("sendType", 1),mName,mJiuZhenRecord));
                    break;
                case 1:
                    startActivity(TakePhotoActivity.newIntent(this, mRightAdapter.getData().get(position), mPatientInfo, getIntent().getIntExtra("sendType", 1)));
                    break;
                case 2:
                    startActivity(CustomizationActivity.newIntent(this, mRightAdapter.getData().get(position)));//自定义
                    break;
                case 3:
                    //选择处方类型
                    Intent intent1 = new Intent();
                    // Type 3 hands the chosen template back to the caller instead of opening a
                    // screen; the finish below delivers it.
                    intent1.putExtra(PRESCRIBE_TYPE, (Parcelable) mRightAdapter.getData().get(position));
                    setResult(RESULT_OK, intent1);
                    break;
                case 4:
                    startActivity(EnteringActivity.newIntent(this, mRightAdapter.getData().get(position), mPatientInfo, 3,mName,mJiuZhenRecord));
                    break;
            }
            // Runs for every mType, so the picker closes after each right-hand tap.
            finish();
        });
    }

    //点击左边条目切换状态
    private void onItem(int position) {
        PrescribeType item = mLeftAdapter.getItem(position);
        // Tapping the entry that is already selected does nothing, so the right list is not
        // rebuilt.
        if (item.isSelect()) {
            return;
        }
        //改变之前的状态
        for (int i = 0; i < mLeftAdapter.getData().size(); i++) {
            if (mLeftAdapter.getData().get(i).isSelect()) {
                mLeftAdapter.getData().get(i).setSelect(false);
                mLeftAdapter.notifyItemChanged(i);
                break;
            }
        }
        //改变现在的状态
        mLeftAdapter.getData().get(position).setSelect(true);
        mLeftAdapter.notifyItemChanged(position);

        //切换右侧数据，没有子集的条目以自身的副本作为子集
        if (item.getChildren() == null || item.getChildren().size() == 0) {
            List<PrescribeType> typeList = new ArrayList<>();
            // The copy comes from a JSON round trip, so it is a separate object; unselecting it
            // keeps the right item unmarked while the left entry stays selected. Storing it as the
            // entry's children lets later taps reuse the same list.
            PrescribeType item1 = JsonUtil.toBean(JsonUtil.toJson(item), PrescribeType.class);
            item1.setSelect(false);
            typeList.add(item1);
            item.setChildren(typeList);
            mRightAdapter.setNewData(typeList);
        } else {
            mRightAdapter.setNewData(item.getChildren());
        }
    }

    @Override
    public void result(int flag, Object data) {
        switch (flag) {
            case 1:
                //加载模板类型
                setData((List<PrescribeType>) data);
                break;
            case 3:
                //加载用户信息
                mPatientInfo = (PatientInfo) data;
                // The caller's name, age and sex override the fetched values only when a name was
                // passed; sex 0 becomes 男 and any other value 女.
                if (!TextUtils.isEmpty(mName)) {
                    mPatientInfo.setName(mName);
                    mPatientInfo.setAge(mAge  + "");
                    mPatientInfo.setSex(mSex == 0 ? "男":"女");
                }
                break;
        }
    }

    /**
     * 设置模板数据
     */
    private void setData(List<PrescribeType> data) {
        if (data == null || data.size() == 0) {
            return;
        }
        //设置左边数据
        data.get(0).setSelect(true);
        mLeftAdapter.setNewData(data);

        //设置右边数据
        if (data.get(0).getChildren() == null || data.get(0).getChildren().size() == 0) {
            List<PrescribeType> typeList = new ArrayList<>();
            typeList.add(data.get(0));
            mRightAdapter.setNewData(typeList);
        } else {
            mRightAdapter.setNewData(data.get(0).getChildren());
        }
    }

    @OnClick({R.id.ll_bg, R.id.tv_cancel})
    public void onTClick(View view) {
        switch (view.getId()) {
            case R.id.ll_bg:
            case R.id.tv_cancel:
                // The background and the cancel text both close the picker without setting a
                // result.
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_prescribe_type;
    }
}
