/*
 * Connects VideoConsultationActivity's fields to the views of its layout and routes clicks to its
 * onClickEvent. The one-argument constructor searches the activity's decor view; the two-argument
 * one searches any given source view, looks up each id, casts it to the field's type and assigns
 * it to the activity. Seven clickable views get a debounced listener, and each is also kept in a
 * field here so that unbind can remove its listener. unbind clears the activity's view fields and
 * these references, and may run only once per binding.
 */
package com.sytarix.app.ui.activity.outpatient.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.sytarix.app.R;

public class VideoConsultationActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null afterwards marks the binding as already
   * released.
   */
  private VideoConsultationActivity target;

  /**
   * References to every view that got a click listener, including three that have no field in the
   * activity, so unbind can detach each one.
   */
  private View tvSendPatientView;
  private View ivSheTaiView;
  private View ivSheDiView;
  private View ivBingLiView;
  private View tvModifyTimeView;
  private View tvCallVideoView;
  private View tvOpenPatientView;

  @UiThread
  public VideoConsultationActivity_ViewBinding(VideoConsultationActivity target) {
    // Binds against the whole window, so every id must exist somewhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoConsultationActivity_ViewBinding(final VideoConsultationActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string names the field and, where present, the method; the library uses it
    // in the error raised when the id is missing or the view has the wrong type.
    target.rvConsultation = Utils.findRequiredViewAsType(source, R.id.rv_consultation, "field 'rvConsultation'", RecyclerView.class);
    target.llBaseInfoPart1 = Utils.findRequiredViewAsType(source, R.id.ll_base_info_part1, "field 'llBaseInfoPart1'", LinearLayout.class);
    target.llBaseInfoPart2 = Utils.findRequiredViewAsType(source, R.id.ll_base_info_part2, "field 'llBaseInfoPart2'", LinearLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    // For views that are both a field and a click source, the view is looked up once, cast into
    // the field, stored for unbind and then given its listener.
    view = Utils.findRequiredView(source, R.id.tv_send_patient, "field 'tvSendPatient' and method 'onClickEvent'");
    target.tvSendPatient = Utils.castView(view, R.id.tv_send_patient, "field 'tvSendPatient'", TextView.class);
    tvSendPatientView = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap does not open two chat
    // screens or previews.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSexAge = Utils.findRequiredViewAsType(source, R.id.tv_sex_age, "field 'tvSexAge'", TextView.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.tvGuoMin = Utils.findRequiredViewAsType(source, R.id.tv_guomin, "field 'tvGuoMin'", TextView.class);
    target.tvBingShi = Utils.findRequiredViewAsType(source, R.id.tv_bing_shi, "field 'tvBingShi'", TextView.class);
    target.tvBingDetail = Utils.findRequiredViewAsType(source, R.id.tv_bing_detail, "field 'tvBingDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_she_tai, "field 'ivSheTai' and method 'onClickEvent'");
    target.ivSheTai = Utils.castView(view, R.id.iv_she_tai, "field 'ivSheTai'", ImageView.class);
    ivSheTaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_she_di, "field 'ivSheDi' and method 'onClickEvent'");
    target.ivSheDi = Utils.castView(view, R.id.iv_she_di, "field 'ivSheDi'", ImageView.class);
    ivSheDiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bing_li, "field 'ivBingLi' and method 'onClickEvent'");
    target.ivBingLi = Utils.castView(view, R.id.iv_bing_li, "field 'ivBingLi'", ImageView.class);
    ivBingLiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.ivDoctorPic = Utils.findRequiredViewAsType(source, R.id.iv_doctor_pic, "field 'ivDoctorPic'", RoundedImageView.class);
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", RoundedImageView.class);
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tvDoctorName'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    // The modify-time, call-video and prescribe views exist only as click sources; they are stored
    // here but never assigned to the activity.
    view = Utils.findRequiredView(source, R.id.tv_modify_time, "method 'onClickEvent'");
    tvModifyTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call_video, "method 'onClickEvent'");
    tvCallVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open_patient, "method 'onClickEvent'");
    tvOpenPatientView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoConsultationActivity target = this.target;
    // A second call throws IllegalStateException because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views, so any later use of them
    // in the activity gets null.
    target.rvConsultation = null;
    target.llBaseInfoPart1 = null;
    target.llBaseInfoPart2 = null;
    target.tvStatus = null;
    target.tvSendPatient = null;
    target.tvTime = null;
    target.tvName = null;
    target.tvSexAge = null;
    target.tvHeight = null;
    target.tvWeight = null;
    target.tvGuoMin = null;
    target.tvBingShi = null;
    target.tvBingDetail = null;
    target.ivSheTai = null;
    target.ivSheDi = null;
    target.ivBingLi = null;
    target.ivDoctorPic = null;
    target.ivUser = null;
    target.tvDoctorName = null;
    target.tvUserName = null;

    // The listeners are removed so that the views no longer hold listeners that call back into the
    // activity after unbinding.
    tvSendPatientView.setOnClickListener(null);
    tvSendPatientView = null;
    ivSheTaiView.setOnClickListener(null);
    ivSheTaiView = null;
    ivSheDiView.setOnClickListener(null);
    ivSheDiView = null;
    ivBingLiView.setOnClickListener(null);
    ivBingLiView = null;
    tvModifyTimeView.setOnClickListener(null);
    tvModifyTimeView = null;
    tvCallVideoView.setOnClickListener(null);
    tvCallVideoView = null;
    tvOpenPatientView.setOnClickListener(null);
    tvOpenPatientView = null;
  }
}
