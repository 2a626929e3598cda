/*
 * Binds PatientInfoActivity's header views, its main list with the refresh layout, and its
 * rvConsultation and rvJiuzhen lists to the activity's fields. It also attaches a debouncing click
 * listener to each of nine views, and every one of them forwards the clicked view to the
 * activity's onClickEvent. Each clickable view is also kept in one of this class's view fields so
 * unbind can detach its listener; four of them (tvOpenUp, tvConsultationList, tvJiuzhenList,
 * rlChat) are fields on the activity as well. unbind nulls target, then the fourteen activity
 * fields, then removes the nine listeners.
 */
package com.sytarix.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sytarix.app.R;

public class PatientInfoActivity_ViewBinding implements Unbinder {
  private PatientInfoActivity target;
  /**
   * These nine fields exist only so unbind can reach the clickable views; the activity itself
   * holds just four of them.
   */
  private View viewPrescribeManual;
  private View viewPrescribeCamera;
  private View viewRemark;
  private View viewOpenUp;
  private View viewConsultationList;
  private View viewJiuzhenList;
  private View viewDialPhone;
  private View viewChat;
  private View viewFollowUpMarker;

  @UiThread
  public PatientInfoActivity_ViewBinding(PatientInfoActivity target) {
    // This form searches the activity's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every listener created here calls target.onClickEvent; target is final so that the anonymous
   * classes can capture it.
   */
  @UiThread
  public PatientInfoActivity_ViewBinding(final PatientInfoActivity target, View source) {
    // If any required lookup below throws, the fields and listeners set up before it stay in place
    // on the target.
    this.target = target;

    View view;
    target.rivHeadImg = Utils.findRequiredViewAsType(source, R.id.riv_headImg, "field 'rivHeadImg'", RoundedImageView.class);
    target.ivGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'ivGender'", ImageView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // Views that are bound only for clicks use findRequiredView without a cast, because no typed
    // field receives them.
    view = Utils.findRequiredView(source, R.id.rl_prescribe_manual, "method 'onClickEvent'");
    viewPrescribeManual = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_prescribe_camera, "method 'onClickEvent'");
    viewPrescribeCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_remark, "method 'onClickEvent'");
    viewRemark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // tvOpenUp is both a field and a click source, so the View is looked up once and then cast;
    // the consultation, jiuzhen and chat entries below follow the same pattern.
    view = Utils.findRequiredView(source, R.id.tv_open_up, "field 'tvOpenUp' and method 'onClickEvent'");
    target.tvOpenUp = Utils.castView(view, R.id.tv_open_up, "field 'tvOpenUp'", TextView.class);
    viewOpenUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_consultation_list, "field 'tvConsultationList' and method 'onClickEvent'");
    target.tvConsultationList = Utils.castView(view, R.id.tv_consultation_list, "field 'tvConsultationList'", TextView.class);
    viewConsultationList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jiuzhen_list, "field 'tvJiuzhenList' and method 'onClickEvent'");
    target.tvJiuzhenList = Utils.castView(view, R.id.tv_jiuzhen_list, "field 'tvJiuzhenList'", TextView.class);
    viewJiuzhenList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dial_phone, "method 'onClickEvent'");
    viewDialPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // rlChat is cast to TextView, so castView throws unless the layout's rl_chat view is a
    // TextView or a subclass of it.
    view = Utils.findRequiredView(source, R.id.rl_chat, "field 'rlChat' and method 'onClickEvent'");
    target.rlChat = Utils.castView(view, R.id.rl_chat, "field 'rlChat'", TextView.class);
    viewChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // The follow-up marker row is the last click source; like the prescribe rows, the remark row
    // and the dial icon, it has no field on the activity.
    view = Utils.findRequiredView(source, R.id.rl_follow_up_marker, "method 'onClickEvent'");
    viewFollowUpMarker = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // The two secondary lists are plain typed lookups and get no listeners.
    target.rvConsultation = Utils.findRequiredViewAsType(source, R.id.rv_consultation_list, "field 'rvConsultation'", RecyclerView.class);
    target.rvJiuzhen = Utils.findRequiredViewAsType(source, R.id.rv_jiuzhen_list, "field 'rvJiuzhen'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatientInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rivHeadImg = null;
    target.ivGender = null;
    target.tvAge = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvRemark = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.tvOpenUp = null;
    target.tvConsultationList = null;
    target.tvJiuzhenList = null;
    target.rlChat = null;
    target.rvConsultation = null;
    target.rvJiuzhen = null;

    // Each listener is an anonymous class that holds the activity, so clearing it here breaks that
    // link. The view references are nulled afterwards, and a second unbind never gets this far
    // because of the guard above.
    viewPrescribeManual.setOnClickListener(null);
    viewPrescribeManual = null;
    viewPrescribeCamera.setOnClickListener(null);
    viewPrescribeCamera = null;
    viewRemark.setOnClickListener(null);
    viewRemark = null;
    viewOpenUp.setOnClickListener(null);
    viewOpenUp = null;
    viewConsultationList.setOnClickListener(null);
    viewConsultationList = null;
    viewJiuzhenList.setOnClickListener(null);
    viewJiuzhenList = null;
    viewDialPhone.setOnClickListener(null);
    viewDialPhone = null;
    viewChat.setOnClickListener(null);
    viewChat = null;
    viewFollowUpMarker.setOnClickListener(null);
    viewFollowUpMarker = null;
  }
}
