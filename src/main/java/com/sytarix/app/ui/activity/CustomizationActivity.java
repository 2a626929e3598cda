/*
 * Screen for a custom prescription request. It shows the drug levels of the PrescribeType passed
 * in and lets the user pick a photo and a level. It then sends these, with the entered count,
 * packing and remark, through the presenter. Photo picking runs through PickImageUtils, so
 * activity results and permission results are forwarded to it. When result reports request code 1,
 * the screen opens the review page for the returned code and closes. A ViewStub holds an example
 * view, and the back key hides it before leaving the screen.
 */
package com.sytarix.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sytarix.app.R;
import com.sytarix.app.bean.Dictionaries;
import com.sytarix.app.bean.PrescribeType;
import com.sytarix.app.bean.TakePhotoResult;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.ui.adapter.EnteringSelectAdapter;
import com.sytarix.app.ui.presenter.CustomizationPresenter;
import com.sytarix.app.utils.ImageLoader;
import com.sytarix.app.utils.PickImageUtils;
import com.sytarix.httpcore.utils.ToastUtils;

import java.util.List;

/**
 * @desc 定制开方
 */


public class CustomizationActivity extends BaseActivity<CustomizationPresenter> {

    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.et_pack)
    EditText etPack;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.iv_take_img)
    ImageView ivTakeImg;
    @BindView(R.id.tv_from_photo)
    TextView tvFromPhoto;
    @BindView(R.id.bt_submit)
    Button btSubmit;
    @BindView(R.id.vs)
    ViewStub vs;
    @BindView(R.id.rv_level)
    RecyclerView rvLevel;

    private final static String PRESCRIBE_TYPE = "prescribe_type";
    /**
     * Request code that result treats as a completed submission.
     */
    private final static int DIALECTICAL = 1;


    private PickImageUtils mPickImageUtils;
    private PrescribeType mPrescribeType;//Intent传递的处方类型参数

    /**
     * Id of the chosen level; the first level is chosen by default, and the id stays null when the
     * type has no levels.
     */
    public String mSelectLeveId;//选中的级别id
    public EnteringSelectAdapter mLeveldatper; //级别的适配器
    private boolean mIsPhotoView;
    /**
     * Path of the last picked image; null until one is picked, and sent with the submission either
     * way.
     */
    private String mPath;

    /**
     * Stores the PrescribeType under the key that initPrescribe reads back.
     */
    public static Intent newIntent(Context packageContext, PrescribeType prescribeType) {
        Intent intent = new Intent(packageContext, CustomizationActivity.class);
        intent.putExtra(PRESCRIBE_TYPE, prescribeType);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customization;
    }

    @Override
    protected CustomizationPresenter createPresenter() {
        return new CustomizationPresenter(this);
    }

    @Override
    public void initParams() {
        setTitle("定制开方");
        initPrescribe();

        // Created after initPrescribe, so mPickImageUtils exists only once initParams has run; the
        // forwarding methods below rely on that.
        mPickImageUtils = new PickImageUtils(this);
        mPickImageUtils.setOnPickImageListener(new PickImageUtils.OnPickImageListener() {
            @Override
            public void onPickImage(String path) {
                mPath = path;
                ImageLoader.display(CustomizationActivity.this, ivTakeImg, path);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request codes 2000 and 2001 go to the picker; other results reach only the base
        // class.
        if (requestCode == 2000 || requestCode == 2001) {
            mPickImageUtils.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mPickImageUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @OnClick({R.id.iv_take_img, R.id.tv_from_photo, R.id.bt_submit, R.id.iv_example})
    public void onTClick(View view) {
        switch (view.getId()) {
            case R.id.iv_take_img://图片展示
            case R.id.tv_from_photo:
                //选择拍照还是图片选择
                mPickImageUtils.pickImage(false, false);
                break;
            case R.id.bt_submit://提交
                // A missing PrescribeType sends an empty drug type id; mPath and mSelectLeveId are
                // passed even when null.
                mPresenter.submit(
                        mPrescribeType != null ? mPrescribeType.getPk_drugTypes() : "",
                        etNum.getText().toString(),
                        etPack.getText().toString(),
                        etRemark.getText().toString(),
                        mPath,
                        mSelectLeveId
                );
                break;
            case R.id.iv_example://查看案例
                mIsPhotoView = true;
                // ViewStub.inflate works only once, because the stub then leaves its parent. A
                // later tap throws, and the catch shows the already inflated view through the
                // stub's setVisibility.
                try {
                    vs.inflate();
                    vs.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    vs.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * 初始化处方信息
     */
    private void initPrescribe() {
        mPrescribeType = (PrescribeType) getIntent().getParcelableExtra(PRESCRIBE_TYPE);
        if (mPrescribeType != null)
            setTitle(mPrescribeType.getDt_name());
        initLevel();
    }

    @Override
    public void result(int requestCode, Object data) {
        super.result(requestCode, data);
        if (DIALECTICAL == requestCode) {
            // When the code matches, data is cast to TakePhotoResult to get the code for the
            // review page.
            TakePhotoResult photoResult = (TakePhotoResult) data;
            startActivity(CustomizationReviewActivity.newIntent(this, photoResult.getPk_code()));
            ToastUtils.showToast(getApplicationContext(), "提交成功！");
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // While the example view is shown, back hides it instead of leaving the screen.
        if (mIsPhotoView) {
            mIsPhotoView = false;
            vs.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }

    private void initLevel() {
        //初始化级别列表
        mLeveldatper = new EnteringSelectAdapter(R.layout.item_dialog_bt_level, true);
        rvLevel.setLayoutManager(new GridLayoutManager(this, 3));
        rvLevel.setAdapter(mLeveldatper);

        mLeveldatper.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Takes the tapped level's id and passes the same data back, so the adapter
                // redraws with the new selection.
                mSelectLeveId = mLeveldatper.getData().get(position).getId();
                mLeveldatper.setDruglevel(mLeveldatper.getData(), mSelectLeveId);
            }
        });

        if (mPrescribeType != null)
            setLevel(mPrescribeType.getDrug_levels());
    }


    private void setLevel(List<Dictionaries.ChildrenBean> data) {

        if (null == data || data.size() == 0) {
            return;
        }
        // Preselects the first level; for example, levels [A, B, C] start with A's id selected.
        mSelectLeveId = data.get(0).getId();
        mLeveldatper.setDruglevel(data, mSelectLeveId);
    }
}
