/*
 * Displays one consultation record loaded through ConsultationDetailPresenter, in one of two modes
 * picked by intent extras: an editable, shareable view, or a read-only patient view with prescribe
 * and chat buttons. initParams reads the extras, lays out the mode, builds both lists and requests
 * the record. The presenter answers through result(types, o), where type 1 carries the record JSON
 * and type 2 carries share data. mInquiryInfo, filled by type 1, is what the click handlers, the
 * editor launch and the image previews read. Image taps open a PictureListDialog that can save the
 * picture being shown.
 */
package com.sytarix.app.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.sytarix.app.R;
import com.sytarix.app.application.LocalApplication;
import com.sytarix.app.bean.InquiryInfo;
import com.sytarix.app.bean.ShareInquiryResponse;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.ui.adapter.BingLiAdapter;
import com.sytarix.app.ui.adapter.ParentAdapter;
import com.sytarix.app.ui.presenter.ConsultationDetailPresenter;
import com.sytarix.app.utils.BigDecimalUtils;
import com.sytarix.app.utils.PictureListDialog;
import com.sytarix.app.view.DialogMaker;
import com.sytarix.app.view.ShareInfoDialog;
import com.sytarix.httpcore.utils.SPUtil;
import com.tencent.liteav.trtccalling.model.util.ImageLoader;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.util.ToastUtil;

import java.util.List;

/**
 * Registers itself as the item listener of the checklist image adapter, so taps on those
 * thumbnails arrive in onItemClick.
 */
public class ConsultationDetailActivity
        extends BaseActivity<ConsultationDetailPresenter>
        implements BaseQuickAdapter.OnItemClickListener {




    @BindView(R.id.iv_she_di)
    ImageView ivSheDi;
    @BindView(R.id.iv_she_tai)
    ImageView ivSheTai;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sex_age)
    TextView tvSexAge;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_height)
    TextView tvHeight;
    @BindView(R.id.tv_open_fang)
    TextView tvOpenFang;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.rv_consultation)
    RecyclerView rvConsultation;
    @BindView(R.id.tv_basic_show)
    TextView tvBasicShow;
    @BindView(R.id.tv_send_patient)
    TextView tvSendPatient;
    @BindView(R.id.ll_basic)
    LinearLayout llBasic;
    @BindView(R.id.tv_guomin)
    TextView tvGuoMin;
    @BindView(R.id.tv_bing_shi)
    TextView tvBingShi;
    @BindView(R.id.tv_bing_detail)
    TextView tvBingDetail;
    @BindView(R.id.rv_bing_li)
    RecyclerView rvBingLi;
    @BindView(R.id.iv_bing_li)
    ImageView ivBingLi;
    @BindView(R.id.ll_self)
    LinearLayout llSelf;
    @BindView(R.id.tv_liao_tian)
    TextView tvLiaoTian;
    @BindView(R.id.ll_two_btn)
    LinearLayout llTwoBtn;
    @BindView(R.id.ll_im_fei) LinearLayout llImFei;
    @BindView(R.id.tv_self_show)
    TextView tvSelfShow;

    /**
     * Null until the first type 1 result is parsed, and replaced on every reload, for example
     * after the editor returns.
     */
    InquiryInfo mInquiryInfo;

    BingLiAdapter mBingLiAdapter;

    ParentAdapter mParentAdapter;

    /**
     * Expansion flags for the basic and self sections; they start collapsed and initView expands
     * both in the read-only modes.
     */
    private boolean mBasicShow = false;
    private boolean mSelfShow = false;
    private String mFrom;
    private String mUserId;
    private String mUserName;
    private String mKeyId;
    /**
     * When non-empty, a type 2 share result is handed back to the caller instead of opening the
     * share dialog.
     */
    private String mPk;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_consultation_detail;
    }

    @Override
    protected ConsultationDetailPresenter createPresenter() {
        return new ConsultationDetailPresenter(this);
    }

    /**
     * The order matters: mKeyId and mFrom must be read before initView branches on them, and
     * initRv must create both adapters before getDetail, because result writes into them.
     */
    @Override
    public void initParams() {
        super.initParams();
        mKeyId = getIntent().getStringExtra("keyid");
        mFrom = getIntent().getStringExtra("from");
        mUserId = getIntent().getStringExtra("userId");
        mUserName = getIntent().getStringExtra("userName");

        initView();

        initRv();

        getDetail();

    }

    /**
     * Both the "id" and "keyid" extras can trigger a request; with both set, two loads run and the
     * later type 1 result overwrites mInquiryInfo, while with neither set nothing loads.
     */
    private void getDetail() {

        String questionnairId = getIntent().getStringExtra("id");
        if (!TextUtils.isEmpty(questionnairId)) {
            mPresenter.inquiryById(questionnairId);
        }

        if (!TextUtils.isEmpty(mKeyId)) {
            mPresenter.inquiryById(mKeyId);
        }

    }

    /**
     * Question categories scroll vertically; checklist images scroll horizontally.
     */
    private void initRv() {
        rvConsultation.setLayoutManager(new LinearLayoutManager(this));
        mParentAdapter = new ParentAdapter(this);
        rvConsultation.setAdapter(mParentAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvBingLi.setLayoutManager(linearLayoutManager);
        mBingLiAdapter = new BingLiAdapter();
        mBingLiAdapter.setOnItemClickListener(this);
        rvBingLi.setAdapter(mBingLiAdapter);
    }

    /**
     * A non-empty pk hides the right button and relabels the send button. Either from equal to
     * "patieninfo" or a non-empty keyid switches to the read-only layout, which hides send, shows
     * the two-button bar, hides llImFei and expands both sections.
     */
    private void initView() {


        mPk = getIntent().getStringExtra("pk");

        if (!TextUtils.isEmpty(mPk)) {
            setRightShow(false);
            tvSendPatient.setText("发送");
        }

        if (!TextUtils.isEmpty(mFrom) && "patieninfo".equals(mFrom)) {
            //隐藏标题的编辑,分享的模块，展示底部的开方和im的聊天模块
            setRightShow(false);
            tvSendPatient.setVisibility(View.GONE);
            llTwoBtn.setVisibility(View.VISIBLE);
            llImFei.setVisibility(View.GONE);
            //是否展开了基本信息,首次默认是展开的
            mBasicShow = true;
            tvBasicShow.setText(mBasicShow ? "收起" : "展开");
            llBasic.setVisibility(mBasicShow ? View.VISIBLE : View.GONE);

            mSelfShow = true;
            tvSelfShow.setText(mSelfShow ? "收起" : "展开");
            llSelf.setVisibility(mSelfShow ? View.VISIBLE : View.GONE);

        }

        if (!TextUtils.isEmpty(mKeyId)) {
            //隐藏标题的编辑,分享的模块，展示底部的开方和im的聊天模块
            setRightShow(false);
            tvSendPatient.setVisibility(View.GONE);
            llTwoBtn.setVisibility(View.VISIBLE);
            llImFei.setVisibility(View.GONE);
            //是否展开了基本信息,首次默认是展开的
            mBasicShow = true;
            tvBasicShow.setText(mBasicShow ? "收起" : "展开");
            llBasic.setVisibility(mBasicShow ? View.VISIBLE : View.GONE);

            mSelfShow = true;
            tvSelfShow.setText(mSelfShow ? "收起" : "展开");
            llSelf.setVisibility(mSelfShow ? View.VISIBLE : View.GONE);

        }
        // Runs in every mode, after the branches that hide the right button.
        setRightText("编辑");
    }

    /**
     * Opens the editor with request code 108; if the record has not loaded yet, it starts with no
     * extras. A 109 reply is handled in onActivityResult.
     */
    @Override
    protected void onRightClick() {
        super.onRightClick();
        Intent intent = new Intent(this, CreateConsultationActivity.class);
        if (mInquiryInfo != null) {
            intent.putExtra("id", mInquiryInfo.id);
            intent.putExtra("ownerId", mInquiryInfo.ownerId);
            intent.putExtra("title",mInquiryInfo.title);
            intent.putExtra("type",mInquiryInfo.type);
            intent.putExtra("from", "detail");
        }
        startActivityForResult(intent, 108);
    }


    @OnClick({R.id.tv_basic_show, R.id.tv_send_patient, R.id.tv_self_show,R.id.iv_she_tai,R.id.iv_she_di,R.id.tv_liao_tian,R.id.tv_open_fang})
    void onClickEvent(View v) {
        switch (v.getId()) {
            // Builds the arguments for the prescribing screen, which TUICore starts by name; the
            // contact fields are added only once the record has loaded.
            case R.id.tv_open_fang:
                Bundle bundle = new Bundle();
                bundle.putInt("prescibe_to_type",0);
                bundle.putInt("sendType", 1);
                if (mInquiryInfo!=null) {
                    bundle.putString("contact_name",mInquiryInfo.name);
                    bundle.putInt("contact_age",mInquiryInfo.age);
                    //0男 1女
                    bundle.putInt("contact_sex",mInquiryInfo.sex);
                    bundle.putString("contact_pk",mInquiryInfo.userIdStr);
                }
                TUICore.startActivity(this, "PrescribeTypeActivity", bundle,0);
                break;
            // Outside the patient-info mode this button just closes the screen. Inside it, an IM
            // login is required, and the patient's userIdStr is stored under "chat_patient_pk"
            // before the chat opens.
            case R.id.tv_liao_tian:
                if (TextUtils.isEmpty(mFrom) || !"patieninfo".equals(mFrom)) {
                    finish();

                }else{
                    if(TUILogin.isUserLogined()){
                        SPUtil.putString(LocalApplication.getInstance(), "chat_patient_pk", mInquiryInfo.userIdStr);
                        startChatActivity();
                    }else{
                        ToastUtil.toastLongMessage("IM没有登录，暂不能进行会话");
                    }
                }
                break;
            // ivSheTai previews tongue image index 0 and needs at least one image; ivSheDi
            // previews index 1 and needs at least two.
            case R.id.iv_she_tai:
                if (mInquiryInfo.tongueImages!=null && mInquiryInfo.tongueImages.size()>0)
                previewPic(mInquiryInfo.tongueImages,0);
                break;
            case R.id.iv_she_di:
                if (mInquiryInfo.tongueImages!=null && mInquiryInfo.tongueImages.size()>1)
                  previewPic(mInquiryInfo.tongueImages,1);
                break;
            // Toggles the section; the label reads "收起" while it is expanded and "展开" while it is
            // collapsed.
            case R.id.tv_basic_show:
                mBasicShow = !mBasicShow;
                tvBasicShow.setText(mBasicShow ? "收起" : "展开");
                llBasic.setVisibility(mBasicShow ? View.VISIBLE : View.GONE);
                break;

            case R.id.tv_self_show:
                mSelfShow = !mSelfShow;
                tvSelfShow.setText(mSelfShow ? "收起" : "展开");
                llSelf.setVisibility(mSelfShow ? View.VISIBLE : View.GONE);
                break;

            // The share request uses the intent's "id" and "title" extras, not the loaded record;
            // its answer arrives as a type 2 result.
            case R.id.tv_send_patient:
                String id = getIntent().getStringExtra("id");
                mPresenter.shareInfo(id, getIntent().getStringExtra("title"));
                break;
        }
    }

    /**
     * Does nothing until a type 2 result has been parsed. Because the dialog cannot be cancelled,
     * only the listener callbacks close it: a share result also dismisses the wait dialog and
     * finishes the activity, while finished or cancel only dismiss the share dialog.
     */
    public void share() {
        if (mShareInquiryResponse==null){
            return;
        }
        shareInfoDialog = new ShareInfoDialog(this,true,true);
        shareInfoDialog.setTitle(mShareInquiryResponse.shareTitle);
        shareInfoDialog.setShareText(mShareInquiryResponse.shareDesc);
        shareInfoDialog.setShareTargetUrl(mShareInquiryResponse.shareLinks);
        shareInfoDialog.setShareImageUrl(mShareInquiryResponse.portrait);
        shareInfoDialog.setCancelable(false);
        shareInfoDialog.setOnShareListener(new ShareInfoDialog.OnShareListener() {
            @Override
            public void onShareResult() {
                super.onShareResult();
                dismissDialog();
                finish();
            }

            @Override
            public void onShareFinished() {
                super.onShareFinished();
                if (shareInfoDialog != null && shareInfoDialog.isShowing()) {
                    shareInfoDialog.dismiss();
                }
            }

            @Override
            public void onCancel() {
                super.onCancel();
                if (shareInfoDialog != null && shareInfoDialog.isShowing()) {
                    shareInfoDialog.dismiss();
                }
            }
        });

        shareInfoDialog.show();
    }

    /**
     * Wait dialog that showWaitDialog creates and dismissDialog closes.
     */
    protected Dialog dialog;

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Any existing dialog is dismissed first, so the second check then sees it not showing and
     * creates a new one. For example, a showing dialog is dismissed and replaced, so each call
     * returns a fresh dialog.
     */
    public Dialog showWaitDialog(String msg, boolean cancel, Object o) {

        if (dialog != null) {
            dialog.dismiss();
        }
        if (dialog == null || !dialog.isShowing()) {
            dialog = DialogMaker.showCommenWaitDialog(this, msg, cancel, o);
        }
        return dialog;
    }

    /**
     * Numbers are joined with "" to turn them into text. A single tongue image fills ivSheTai and
     * hides ivSheDi, two or more fill both, and an empty list leaves both views untouched. A
     * non-empty checklist hides the ivBingLi placeholder and fills the adapter.
     */
    private void setDetailInfo() {
        if (mInquiryInfo != null) {
            tvName.setText(mInquiryInfo.name);
            // Sex 0 shows 男 and any other value 女, each with the age, for example "女-30岁".
            tvSexAge.setText((mInquiryInfo.sex == 0 ? "男" : "女") + "-" + mInquiryInfo.age + "岁");
            tvHeight.setText(mInquiryInfo.height + "");
            tvWeight.setText(mInquiryInfo.weight + "");
            tvGuoMin.setText(mInquiryInfo.allergicHistory);
            tvBingShi.setText(mInquiryInfo.caseHistory);
            tvBingDetail.setText(mInquiryInfo.diseaseDescription);
            if (mInquiryInfo.tongueImages!=null) {
                if (mInquiryInfo.tongueImages.size() == 1){
                    ImageLoader.loadImage(this, ivSheTai, mInquiryInfo.tongueImages.get(0));
                    ivSheDi.setVisibility(View.GONE);
                }
                if (mInquiryInfo.tongueImages.size() > 1) {
                    ImageLoader.loadImage(this, ivSheTai, mInquiryInfo.tongueImages.get(0));
                    ImageLoader.loadImage(this, ivSheDi, mInquiryInfo.tongueImages.get(1));
                }
            }

            if (mInquiryInfo.checklistImages != null && mInquiryInfo.checklistImages.size() > 0) {
                ivBingLi.setVisibility(View.GONE);
                mBingLiAdapter.setNewData(mInquiryInfo.checklistImages);
            }
        }
    }


    public ShareInquiryResponse mShareInquiryResponse;
    public ShareInfoDialog shareInfoDialog;

    /**
     * Type 1 parses o.toString() as InquiryInfo. The categories and price are always shown, with
     * the price passed through centToYuan and "元" appended. Patient fields are filled only under
     * the same keyid or patieninfo condition that initView uses.
     */
    @Override
    public void result(int types, Object o) {
        super.result(types, o);
        if (types == 1) {
            if (o == null) {
                return;
            }
            mInquiryInfo = new Gson().fromJson(o.toString(), InquiryInfo.class);
            if (mInquiryInfo == null) {
                return;
            }
            mParentAdapter.setData(mInquiryInfo.inquiryQuestionCategoryVos);
            tvPrice.setText(BigDecimalUtils.centToYuan(mInquiryInfo.price) + "元");
            setTitle(mInquiryInfo.title);
            if (!TextUtils.isEmpty(mKeyId) || ((!TextUtils.isEmpty(mFrom)) && "patieninfo".equals(mFrom))) {
                setDetailInfo();
            }
        }

        if (types == 2) {

            mShareInquiryResponse = new Gson().fromJson(o.toString(), ShareInquiryResponse.class);
            if (mShareInquiryResponse==null){
                return;
            }

            // Without pk, the share dialog opens. With pk, the link, text, title and share id go
            // back to the caller under result code 112, and the screen closes.
            if (TextUtils.isEmpty(mPk)) {
                share();
            }else{
                Intent intent=new Intent();
                intent.putExtra("link",mShareInquiryResponse.shareLinks);
                intent.putExtra("text",mShareInquiryResponse.shareDesc);
                intent.putExtra("title",mShareInquiryResponse.shareTitle);
                intent.putExtra("keyid",mShareInquiryResponse.shareId);
                setResult(112,intent);
                finish();
            }
        }
    }


    /**
     * The tapped thumbnail's position becomes the starting picture of the preview.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof BingLiAdapter) {

            if (mInquiryInfo != null && mInquiryInfo.checklistImages != null && mInquiryInfo.checklistImages.size() > 0) {
                previewPic(mInquiryInfo.checklistImages, position);
            }
        }
    }

    private PictureListDialog pictureListDialog;

    /**
     * The size argument is the starting position in images. Each call builds a new dialog and
     * replaces the field that savePicture reads. The lambda runs when the dialog asks to save.
     */
    private void previewPic(List<String> images, int size) {
        pictureListDialog = new PictureListDialog(this, images, size, () -> checkPermission());
        pictureListDialog.show();


    }

    /**
     * Forwards straight to savePicture; no permission is requested here.
     */
    private void checkPermission() {
        savePicture();
    }

    //保存当前预览的图片
    private void savePicture() {
        // Acts only while the preview is open, then toasts whether the save succeeded or failed.
        if (pictureListDialog != null && pictureListDialog.isShowing()) {
            pictureListDialog.savePic(new PictureListDialog.SavePictureStatusListener() {
                @Override
                public void savePictureSuccess() {
                    Toast.makeText(ConsultationDetailActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void saveFail() {
                    Toast.makeText(ConsultationDetailActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Pairs with onRightClick: when the editor replies 109, the record is reloaded using the
        // id it returns.
        if (requestCode == 108 && resultCode == 109) {
            String id = data.getStringExtra("id");
            mPresenter.inquiryById(id);
        }
    }


    /**
     * Opens a one-to-one chat with chatType 1, not pinned. The chat id and name come from the
     * userId and userName extras, not from the loaded record.
     */
    private void startChatActivity() {
        Bundle bundle  = new Bundle();
        bundle.putInt("chatType", 1);
        bundle.putString("chatId", mUserId);
        bundle.putString("chatName", mUserName);
        bundle.putBoolean("isTopChat", false);
        TUICore.startActivity("TUIC2CChatActivity", bundle);
    }
}
