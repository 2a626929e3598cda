/*
 * Shows one video consultation order to the doctor and lets them end it, refund it, chat with the
 * patient, change the visit time or start a prescription. initParams reads the order from the
 * intent extra "order", fills the header views in initView, and asks the presenter for the inquiry
 * record when the order carries an inquiry id. The presenter replies through result: type 1
 * carries the inquiry JSON that fills the patient detail block, and types 3 and 4 close the screen
 * after telling the order list to refresh. Image taps open a preview screen, and share and the
 * wait dialog manage their own dialogs.
 */
package com.sytarix.app.ui.activity.outpatient.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sytarix.app.R;
import com.sytarix.app.bean.ImageInfo;
import com.sytarix.app.bean.InquiryInfo;
import com.sytarix.app.bean.ShareInquiryResponse;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.ui.activity.ImagePreviewActivity;
import com.sytarix.app.ui.activity.mall.bean.MessageEvent;
import com.sytarix.app.ui.activity.outpatient.bean.AppointmentOrder;
import com.sytarix.app.ui.activity.outpatient.view.VideoConsultationDialog;
import com.sytarix.app.ui.adapter.ParentAdapter;
import com.sytarix.app.ui.presenter.ConsultationDetailPresenter;
import com.sytarix.app.utils.KeyBoardUtils;
import com.sytarix.app.view.DialogMaker;
import com.sytarix.app.view.ShareInfoDialog;
import com.sytarix.httpcore.utils.SPUtil;
import com.sytarix.httpcore.utils.ToastUtils;
import com.tencent.liteav.trtccalling.model.util.ImageLoader;
import com.tencent.qcloud.tuicore.TUICore;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 视频问诊-详情
 */
public class VideoConsultationActivity extends BaseActivity<ConsultationDetailPresenter> implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.rv_consultation)
    RecyclerView rvConsultation;
    @BindView(R.id.ll_base_info_part1)
    LinearLayout llBaseInfoPart1;
    @BindView(R.id.ll_base_info_part2)
    LinearLayout llBaseInfoPart2;

    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_send_patient)
    TextView tvSendPatient;
    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sex_age)
    TextView tvSexAge;
    @BindView(R.id.tv_height)
    TextView tvHeight;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_guomin)
    TextView tvGuoMin;
    @BindView(R.id.tv_bing_shi)
    TextView tvBingShi;
    @BindView(R.id.tv_bing_detail)
    TextView tvBingDetail;
    @BindView(R.id.iv_she_tai)
    ImageView ivSheTai;
    @BindView(R.id.iv_she_di)
    ImageView ivSheDi;
    @BindView(R.id.iv_bing_li)
    ImageView ivBingLi;

    @BindView(R.id.iv_doctor_pic)
    RoundedImageView ivDoctorPic;
    @BindView(R.id.iv_user)
    RoundedImageView ivUser;
    @BindView(R.id.tv_doctor_name)
    TextView tvDoctorName;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;

    ParentAdapter mParentAdapter;
    /**
     * Taken from the order's isInquirySubmitted flag; it decides whether both patient info
     * sections are shown or hidden.
     */
    private boolean mBasicShow = false;
    /**
     * Stays null until a type 1 result arrives; the click handlers and setDetailInfo check it
     * before reading any field.
     */
    InquiryInfo mInquiryInfo;
    private AppointmentOrder.RecordsBean mOrderBean;

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected ConsultationDetailPresenter createPresenter() {
        return new ConsultationDetailPresenter(this);
    }

    @Override
    public void initParams() {
        super.initParams();
        setTitle("视频看诊");
        // Without an "order" extra the method returns here, so initView and the inquiry request
        // never run and the views keep their layout defaults.
        mOrderBean = (AppointmentOrder.RecordsBean) getIntent().getSerializableExtra("order");
        if (mOrderBean == null) {
            return;
        }

        mBasicShow = mOrderBean.isInquirySubmitted();

        initView();

        getInquiryInfo();

    }

    private void getInquiryInfo() {
        // An empty or null inquiry id skips the request, which leaves mInquiryInfo null and the
        // detail views unfilled.
        if (!TextUtils.isEmpty(mOrderBean.getInquiryId())) {
            mPresenter.inquiryById(mOrderBean.getInquiryId());
        }

    }

    private void initView() {

        // Any exception in these steps is caught and printed, and the steps after it are skipped,
        // so a failure in the time text also leaves the recycler without its adapter.
        try {
            setRightText("结束");
            tvStatus.setText(mOrderBean.getStatusValue());
            // The doctor's name and avatar come from values stored in shared preferences under
            // "username" and "headImgUrl", not from the order.
            tvDoctorName.setText(SPUtil.getString(this, "username", ""));
            tvUserName.setText(mOrderBean.getUserName());

            // Keeps only the part of the appointment time before the first space and appends the
            // start and end times, so an appointment time of "D T" with start S and end E shows as
            // "D  S~E".
            tvTime.setText(mOrderBean.getAppointmentTime().split(" ")[0] + "  " + mOrderBean.getAppointmentStartTime() + "~" + mOrderBean.getAppointmentEndTime());

            Glide
                    .with(this)
                    .load(SPUtil.getString(this, "headImgUrl", ""))
                    .transform(new CircleCrop())
                    .placeholder(R.mipmap.icon_default) //站位图
                    .into(ivDoctorPic);
            Glide
                    .with(this)
                    .load(mOrderBean.getOrderPortrait())
                    .transform(new CircleCrop())
                    .placeholder(R.mipmap.icon_default) //站位图
                    .into(ivUser);
            // Both info sections use the same flag, so they are always shown or hidden together.
            llBaseInfoPart1.setVisibility(mBasicShow ? View.VISIBLE : View.GONE);
            llBaseInfoPart2.setVisibility(mBasicShow ? View.VISIBLE : View.GONE);

            rvConsultation.setLayoutManager(new LinearLayoutManager(this));
            // The adapter starts empty; result fills it with the inquiry's question categories.
            mParentAdapter = new ParentAdapter(this);
            rvConsultation.setAdapter(mParentAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_consultation;
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        showConsultationDialog();
    }

    private void showConsultationDialog() {
        VideoConsultationDialog vpd = new VideoConsultationDialog(this);
        vpd.setOnClickBottomListener(new VideoConsultationDialog.OnClickBottomListener() {
            @Override
            public void onRefundClick() {
                //退款
                mPresenter.cancelOrder(mOrderBean.getId());
            }

            @Override
            public void onContinueClick() {

            }

            @Override
            public void onEndClick() {
                mPresenter.endAppointment(mOrderBean.getId());
            }
        });
        vpd.show();
    }


    /**
     * 进入聊天页
     */
    private void startChatActivity() {//开始聊天
        Bundle param = new Bundle();
        // Opens a one-to-one chat keyed by the order's user id, with the patient name as the chat
        // title.
        param.putInt("chatType", 1);
        param.putString("chatId", mOrderBean.getOrderUser());
        param.putString("chatName", mOrderBean.getUserName());
        param.putBoolean("isTopChat", false);
        TUICore.startActivity("TUIC2CChatActivity", param);
    }

    @OnClick({R.id.tv_send_patient, R.id.iv_she_tai, R.id.iv_she_di, R.id.iv_bing_li, R.id.tv_open_patient, R.id.tv_call_video,R.id.tv_modify_time})
    void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.tv_modify_time:
                //修改时间
                showDatePicker(tvTime.getText().toString(),tvTime);
                break;
            case R.id.tv_call_video:
            // The video call button and the send button both open the same chat screen.
            case R.id.tv_send_patient:
                startChatActivity();
                break;
            case R.id.iv_she_tai://轻按看舌体
                // tongueImages holds the tongue body photo first and the under-tongue photo
                // second, so each tap first checks that its index exists.
                if (mInquiryInfo != null && mInquiryInfo.tongueImages != null && mInquiryInfo.tongueImages.size() > 0) {
                    previewImage(mInquiryInfo.tongueImages.get(0));
                }
                break;
            case R.id.iv_she_di://看舌底大图
                if (mInquiryInfo != null && mInquiryInfo.tongueImages != null && mInquiryInfo.tongueImages.size() > 1) {
                    previewImage(mInquiryInfo.tongueImages.get(1));
                }
                break;
            case R.id.iv_bing_li://检查单图片
                if (mInquiryInfo != null && mInquiryInfo.checklistImages != null && mInquiryInfo.checklistImages.size() > 0) {
                    previewImage(mInquiryInfo.checklistImages.get(0));
                }
                break;
            case R.id.tv_open_patient://开方
                Bundle bundle = new Bundle();
                bundle.putInt("prescibe_to_type", 0);
                bundle.putInt("sendType", 1);
                // Patient contact extras are added only after the inquiry has loaded; before that
                // the prescription screen opens without them.
                if (mInquiryInfo != null) {
                    bundle.putString("contact_name", mInquiryInfo.name);
                    bundle.putInt("contact_age", mInquiryInfo.age);
                    bundle.putInt("contact_sex", mInquiryInfo.sex);
                    bundle.putString("contact_pk", mInquiryInfo.userIdStr);
                }
                // Opened with request code 0, which onActivityResult does not handle.
                TUICore.startActivity(this,  "PrescribeTypeActivity", bundle, 0);
                break;
        }
    }

    /**
     * 日期选择
     */
    private void showDatePicker(String time,TextView dateView) {
        KeyBoardUtils.hideInputMethod(VideoConsultationActivity.this);

        Calendar startDate = Calendar.getInstance();
        startDate.setTime(new Date());
        Calendar endDate = Calendar.getInstance();
        // Calendar fields are lenient, so values past their range roll over: with the current
        // month index 11, month + 2 is 13, which becomes February of year + 3. The end also keeps
        // the current time of day.
        endDate.set(startDate.get(Calendar.YEAR) + 2, startDate.get(Calendar.MONTH) + 2, startDate.get(Calendar.DAY_OF_MONTH) + 1);
        try {

            TimePickerBuilder builder = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    // Two spaces between date and time, the same gap initView uses in tvTime.
                    @SuppressLint("SimpleDateFormat") SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd  HH:mm");
                    String format1 = sDateFormat.format(date);
                    // The picked time only replaces the text of dateView; nothing here sends it to
                    // the server.
                    dateView.setText(format1);
                }
            })
                    .setType(new boolean[]{false, true, true, true, true, false})
                    .setCancelText("取消")//取消按钮文字
                    .setSubmitText("确定")//确认按钮文字
                    .setTitleSize(18)//标题文字大小
                    .setContentTextSize(16)
                    .setTitleText("选择看诊时间")//标题文字
                    .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                    .isCyclic(false)//是否循环滚动
                    .setTitleColor(Color.parseColor("#ab8b73"))//标题文字颜色
                    .setSubmitColor(Color.parseColor("#ab8b73"))//确定按钮文字颜色
                    .setCancelColor(Color.parseColor("#ab8b73"))//取消按钮文字颜色
                    .setTitleBgColor(0xFFFFFFFF)//标题背景颜色
                    .setBgColor(0xFFFFFFFF)//滚轮背景颜色
                    .setRangDate(startDate, endDate)//起始终止年月日设定
                    .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
                    .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                    .isDialog(false)//是否显示为对话框样式
                    .setDecorView((ViewGroup) getWindow().getDecorView());//非dialog模式下,设置ViewGroup, pickerView将会添加到这个ViewGroup中

            TimePickerView pickerView = builder.build();
            pickerView.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param img 预览图片
     */
    private void previewImage(String img) {
        try {
            // Builds a one-item list whose big image and thumbnail use the same URL, and opens the
            // preview at index 0.
            List<ImageInfo> urls = new ArrayList<>();
            ImageInfo info = new ImageInfo();
            info.setBigImageUrl(img);
            info.setThumbnailUrl(img);
            info.imageViewX = 3;
            info.imageViewY = 3;
            urls.add(info);

            // 启动图片预览Activity
            Intent intent = new Intent(this, ImagePreviewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("IMAGE_INFO", (Serializable) urls);
            bundle.putInt("CURRENT_ITEM", 0);
            intent.putExtras(bundle);
            startActivity(intent);
            // Passing 0 for both animations opens the preview with no transition animation.
            overridePendingTransition(0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public ShareInfoDialog shareInfoDialog;
    public ShareInquiryResponse mShareInquiryResponse;

    public void share() {
        // Returns without a dialog while mShareInquiryResponse is null.
        if (mShareInquiryResponse == null) {
            return;
        }
        shareInfoDialog = new ShareInfoDialog(this, true, true);
        shareInfoDialog.setTitle(mShareInquiryResponse.shareTitle);
        shareInfoDialog.setShareText(mShareInquiryResponse.shareDesc);
        shareInfoDialog.setShareTargetUrl(mShareInquiryResponse.shareLinks);
        shareInfoDialog.setShareImageUrl(mShareInquiryResponse.portrait);
        // Not cancelable, so only the listener callbacks below dismiss the dialog.
        shareInfoDialog.setCancelable(false);

        shareInfoDialog.setOnShareListener(new ShareInfoDialog.OnShareListener() {
            @Override
            public void onShareResult() {
                super.onShareResult();
                // A share result closes the wait dialog and finishes the whole activity, while
                // finishing or cancelling the share only dismisses the share dialog.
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
     * Holds the one wait dialog; showWaitDialog replaces it and dismissDialog closes it.
     */
    protected Dialog dialog;

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public Dialog showWaitDialog(String waitTips, boolean cancelable, Object lock) {
        // After any existing dialog is dismissed, isShowing is false, so the check below always
        // builds a new dialog; each call replaces the previous one.
        if (dialog != null) {
            dialog.dismiss();
        }

        if (dialog == null || !dialog.isShowing()) {
            dialog = DialogMaker.showCommenWaitDialog(this,
                    waitTips, cancelable, lock);
        }
        return dialog;
    }


    private void setDetailInfo() {
        if (mInquiryInfo != null) {
            tvName.setText(mInquiryInfo.name);
            // Sex 0 is shown as "男" and any other value as "女"; for example sex 1 and age 30 give
            // "女-30岁".
            tvSexAge.setText((mInquiryInfo.sex == 0 ? "男" : "女") + "-" + mInquiryInfo.age + "岁");
            // Height and weight are joined with an empty string to turn them into text as they
            // stand, with no unit.
            tvHeight.setText(mInquiryInfo.height + "");
            tvWeight.setText(mInquiryInfo.weight + "");
            tvGuoMin.setText(mInquiryInfo.allergicHistory);
            tvBingShi.setText(mInquiryInfo.caseHistory);
            tvBingDetail.setText(mInquiryInfo.diseaseDescription);

            if (mInquiryInfo.tongueImages != null) {
                // With one tongue image only the tongue body view is loaded and the under-tongue
                // view is hidden; with two or more both are loaded; with none both keep their
                // layout images.
                if (mInquiryInfo.tongueImages.size() == 1) {
                    //只有舌体图片
                    ImageLoader.loadImage(this, ivSheTai, mInquiryInfo.tongueImages.get(0));
                    ivSheDi.setVisibility(View.GONE);
                }

                if (mInquiryInfo.tongueImages.size() > 1) {
                    //第一张是 舌体，第二张就是底部图片
                    ImageLoader.loadImage(this, ivSheTai, mInquiryInfo.tongueImages.get(0));
                    ImageLoader.loadImage(this, ivSheDi, mInquiryInfo.tongueImages.get(1));
                }
            }

            // Only the first checklist image is shown, and it is the same one the ivBingLi tap
            // previews.
            if (mInquiryInfo.checklistImages != null && mInquiryInfo.checklistImages.size() > 0) {
                ImageLoader.loadImage(this, ivBingLi, mInquiryInfo.checklistImages.get(0));
            }
        }
    }

    @Override
    public void result(int type, Object result) {
        super.result(type, result);
        // Type 1 carries the inquiry as an object whose toString gives JSON; a null result leaves
        // the screen as it was.
        if (type == 1) {
            if (result == null) {
                return;
            }
            mInquiryInfo = new Gson().fromJson(result.toString(), InquiryInfo.class);
            // The recycler is made visible only when there are question categories; otherwise its
            // visibility is left unchanged.
            if (mInquiryInfo.inquiryQuestionCategoryVos != null && mInquiryInfo.inquiryQuestionCategoryVos.size() > 0) {
                mParentAdapter.setData(mInquiryInfo.inquiryQuestionCategoryVos);
                rvConsultation.setVisibility(View.VISIBLE);
            }
            setDetailInfo();
        }
        if (type == 3) {
            ToastUtils.showToast(this, "已结束看诊");
            // Types 3 and 4 post the "video_order_list" event so that EventBus subscribers can
            // refresh the order list before this screen closes.
            EventBus.getDefault().post(new MessageEvent("video_order_list"));
            finish();
        }
        if (type == 4) {
            ToastUtils.showToast(this, "已取消看诊");
            EventBus.getDefault().post(new MessageEvent("video_order_list"));
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 108 with result code 109 reloads the inquiry, using the "id" extra of
        // the returned intent.
        if (requestCode == 108 && resultCode == 109) {
            String id = data.getStringExtra("id");
            mPresenter.inquiryById(id);
        }

    }
}
