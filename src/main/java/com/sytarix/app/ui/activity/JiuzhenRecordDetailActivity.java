/*
 * Shows one JiuZhenRecordBean read-only. The record arrives as JSON in the "jiuzhen" intent extra.
 * initParams first builds the three-column attachment grid, then parses the record, fills every
 * text view through MedicalCaseUtils.showDefaultText and loads the coating and tongueBottom images
 * with Glide when their URLs are present. A tap on an attachment cell or on a loaded image goes to
 * previewImage, which opens ImagePreviewActivity with a single-image list.
 */
package com.sytarix.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sytarix.app.R;
import com.sytarix.app.bean.ImageInfo;
import com.sytarix.app.bean.JiuZhenRecordBean;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.ui.adapter.BingLiAdapter;
import com.sytarix.app.ui.presenter.EnteringPresenter;
import com.sytarix.app.utils.MedicalCaseUtils;
import com.sytarix.httpcore.network.utils.JsonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class JiuzhenRecordDetailActivity extends BaseActivity<EnteringPresenter> implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.et_mainsuit)
    TextView etMainSuit;
    @BindView(R.id.et_west)
    TextView etWest;
    @BindView(R.id.et_chinese)
    TextView etChinese;
    @BindView(R.id.et_zhen_xing)
    TextView etZhenXing;
    @BindView(R.id.et_zheng_zhuang)
    TextView etZhengZhuang;
    @BindView(R.id.et_she_mai)
    TextView etSheMai;
    @BindView(R.id.et_zhi_fa)
    TextView etZhiFa;
    @BindView(R.id.et_fang_ji)
    TextView etFangJi;
    @BindView(R.id.et_xiao_guo)
    TextView etXiaoGuo;
    @BindView(R.id.et_xian_bing_shi)
    TextView etXianBingShi;
    @BindView(R.id.et_si_lu)
    TextView etSilu;
    @BindView(R.id.et_mark)
    TextView etMark;
    @BindView(R.id.et_mai_zhen)
    TextView etMaiZhen;
    @BindView(R.id.tv_wenzhendan)
    TextView tvwenzhendan;
    @BindView(R.id.iv_she_tai)
    ImageView ivSheTai;
    @BindView(R.id.iv_she_di)
    ImageView ivSheDi;
    @BindView(R.id.rv_file)
    RecyclerView rvFile;

    /**
     * Created in initFileRV and null until then, so any access must come after initParams has
     * built the grid.
     */
    public BingLiAdapter mBingLiAdapter;

    /**
     * Stays null when JsonUtil.toBean returns null. In that case no field is filled and no image
     * listener is set.
     */
    private JiuZhenRecordBean mJiuZhenRecordBean;

    @Override
    protected EnteringPresenter createPresenter() {
        return new EnteringPresenter(this);
    }

    @Override
    public void initParams() {
        super.initParams();
        setTitle("就诊记录详情");
        // Must run before the record is applied, because setNewData below calls the adapter this
        // creates.
        initFileRV();
        String jiuzhen = getIntent().getStringExtra("jiuzhen");
        mJiuZhenRecordBean = JsonUtil.toBean(jiuzhen, JiuZhenRecordBean.class);
        // With no record, every view keeps its layout default and the grid stays empty.
        if (mJiuZhenRecordBean != null) {
            etMainSuit.setText(MedicalCaseUtils.showDefaultText(mJiuZhenRecordBean.mainsuit));
            etWest.setText(MedicalCaseUtils.showDefaultText(mJiuZhenRecordBean.westDiagnose));
            etSheMai.setText(MedicalCaseUtils.showDefaultText(mJiuZhenRecordBean.tonguePulse));
            etChinese.setText(MedicalCaseUtils.showDefaultText(mJiuZhenRecordBean.centreDiagnose));
            etZhenXing.setText(MedicalCaseUtils.showDefaultText(mJiuZhenRecordBean.syndrome));
            etZhengZhuang.setText(MedicalCaseUtils.showDefaultText(mJiuZhenRecordBean.symptom));
            etZhiFa.setText(MedicalCaseUtils.showDefaultText(mJiuZhenRecordBean.trainofthought));
            etFangJi.setText(MedicalCaseUtils.showDefaultText(mJiuZhenRecordBean.prescription));
            etXiaoGuo.setText(MedicalCaseUtils.showDefaultText(mJiuZhenRecordBean.effect));
            etXianBingShi.setText(MedicalCaseUtils.showDefaultText(mJiuZhenRecordBean.xianBingShi));
            etSilu.setText(MedicalCaseUtils.showDefaultText(mJiuZhenRecordBean.ideas));
            etMark.setText(MedicalCaseUtils.showDefaultText(mJiuZhenRecordBean.mark));
            etMaiZhen.setText(MedicalCaseUtils.showDefaultText(mJiuZhenRecordBean.maiZhen));
            // A missing questionnaire passes "" instead of dereferencing null, and showDefaultText
            // decides what an empty title displays.
            tvwenzhendan.setText(MedicalCaseUtils.showDefaultText(mJiuZhenRecordBean.questionnaire != null ? mJiuZhenRecordBean.questionnaire.title : ""));
            // Each string in case_urls becomes one grid cell, which onItemClick later reads back
            // by position.
            mBingLiAdapter.setNewData(mJiuZhenRecordBean.case_urls);

            // A null or empty URL skips both the load and the click listener, so tapping that
            // image does nothing.
            if (!TextUtils.isEmpty(mJiuZhenRecordBean.coating)) {
                Glide.with(this).load(mJiuZhenRecordBean.coating).into(ivSheTai);
                // The lambda reads the field when the tap happens, not when the listener is set.
                ivSheTai.setOnClickListener(v -> {
                    previewImage(mJiuZhenRecordBean.coating);
                });
            }
            if (!TextUtils.isEmpty(mJiuZhenRecordBean.tongueBottom)) {
                Glide.with(this).load(mJiuZhenRecordBean.tongueBottom).into(ivSheDi);
                ivSheDi.setOnClickListener(v -> {
                    previewImage(mJiuZhenRecordBean.tongueBottom);
                });
            }

        }


    }


    private void initFileRV() {
        mBingLiAdapter = new BingLiAdapter();
        mBingLiAdapter.setOnItemChildClickListener(this);
        mBingLiAdapter.setOnItemClickListener(this);
        // A span count of 3 lays the attachments out three per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rvFile.setLayoutManager(gridLayoutManager);
        rvFile.setAdapter(mBingLiAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:


                break;
            default:
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof BingLiAdapter) {
            String url = null;
            // Opens a preview only when the adapter has data and the entry at this position is a
            // non-empty URL. Empty entries are ignored.
            if (mBingLiAdapter != null && mBingLiAdapter.getData() != null && mBingLiAdapter.getData().size() > 0 && !TextUtils.isEmpty(mBingLiAdapter.getData().get(position))) {
                url = mBingLiAdapter.getData().get(position);
                previewImage(url);
            }
        }
    }

    /**
     * Wraps one URL as both the thumbnail and the full image of a single ImageInfo, so the preview
     * shows just that picture.
     */
    private void previewImage(String url) {
        List<ImageInfo> datas = new ArrayList<>();
        ImageInfo info = new ImageInfo();
        info.setBigImageUrl(url);
        info.setThumbnailUrl(url);
        datas.add(info);
        Intent intent = new Intent(JiuzhenRecordDetailActivity.this, ImagePreviewActivity.class);
        Bundle bundle = new Bundle();
        // The cast works because ArrayList is Serializable, and ImageInfo must be Serializable too
        // or the extras cannot be written.
        bundle.putSerializable("IMAGE_INFO", (Serializable) datas);
        // Index 0 selects the only entry in the list.
        bundle.putInt("CURRENT_ITEM", 0);
        intent.putExtras(bundle);
        startActivity(intent);
        // Passing 0 for both animations makes the preview appear with no transition.
        this.overridePendingTransition(0, 0);
    }




    /**
     * Supplies the layout whose ids JiuzhenRecordDetailActivity_ViewBinding looks up, so every
     * bound id must exist in it.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_jiuzhen_record_detail;
    }
}
