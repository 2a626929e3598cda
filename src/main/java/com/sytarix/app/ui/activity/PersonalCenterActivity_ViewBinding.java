/*
 * Wires a PersonalCenterActivity to its layout. The constructor fills five view fields and
 * attaches a debounced click listener to sixteen views, and every one of them calls the activity's
 * onClickEvent with the tapped view. onClickEvent tells the views apart by id, so a bound id with
 * no case there would do nothing when tapped. The avatar, name and auth label are both fields and
 * click targets; the other thirteen click targets have no field. unbind detaches every listener
 * and drops both the activity's references and the binding's own.
 */
package com.sytarix.app.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.sytarix.app.R;

public class PersonalCenterActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind nulls it, and a null here makes a second unbind throw.
   */
  private PersonalCenterActivity target;

  /**
   * These sixteen fields hold every view that got a listener, including those the activity never
   * stores.
   */
  private View rivHeadImgView;

  private View tvNameView;

  private View tvAuthView;

  private View rlNoticeView;

  private View rlWalletView;

  private View rlSafeSettingView;

  private View rlServiceView;

  private View rlTemplateView;

  private View rlPersonalView;

  private View rlInvitePeerView;

  private View rlAboutView;

  private View rlVersionUpgradeView;

  private View ivCloseView;

  private View rlUserAgreementView;

  private View rlPrivacyPolicyView;

  private View rlApplicationInternetView;

  @UiThread
  public PersonalCenterActivity_ViewBinding(PersonalCenterActivity target) {
    // With the decor view as root, ids are searched across the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalCenterActivity_ViewBinding(final PersonalCenterActivity target, View source) {
    this.target = target;

    View view;
    // One lookup as a plain View serves both the click listener and, after the checked cast, the
    // activity field. A missing id or wrong type throws with the quoted description.
    view = Utils.findRequiredView(source, R.id.riv_headImg, "field 'rivHeadImg' and method 'onClickEvent'");
    target.rivHeadImg = Utils.castView(view, R.id.riv_headImg, "field 'rivHeadImg'", RoundedImageView.class);
    rivHeadImgView = view;
    // The debounced listener ignores a second click in quick succession, so a double tap does not
    // open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onClickEvent'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // Display-only views are found with a type check and get no listener.
    target.tvCertificationState = Utils.findRequiredViewAsType(source, R.id.tv_certification_state, "field 'tvCertificationState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_auth, "field 'tvAuth' and method 'onClickEvent'");
    target.tvAuth = Utils.castView(view, R.id.tv_auth, "field 'tvAuth'", TextView.class);
    tvAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.tvAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'tvAppVersion'", TextView.class);
    // From here on, views are click targets only. The description names just the method, and only
    // this binding holds the view.
    view = Utils.findRequiredView(source, R.id.rl_notice, "method 'onClickEvent'");
    rlNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wallet, "method 'onClickEvent'");
    rlWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_safe_setting, "method 'onClickEvent'");
    rlSafeSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_service, "method 'onClickEvent'");
    rlServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_template, "method 'onClickEvent'");
    rlTemplateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // Through onClickEvent's fall-through, this row and the avatar both reach toAuth.
    view = Utils.findRequiredView(source, R.id.rl_personal, "method 'onClickEvent'");
    rlPersonalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_invite_peer, "method 'onClickEvent'");
    rlInvitePeerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "method 'onClickEvent'");
    rlAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_version_upgrade, "method 'onClickEvent'");
    rlVersionUpgradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // The close button is bound like the rows. Its case in onClickEvent finishes the activity.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClickEvent'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_User_Agreement, "method 'onClickEvent'");
    rlUserAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_Privacy_Policy, "method 'onClickEvent'");
    rlPrivacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // Last binding. Its destination is chosen at click time from a stored preference.
    view = Utils.findRequiredView(source, R.id.rl_application_internet, "method 'onClickEvent'");
    rlApplicationInternetView = view;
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
    PersonalCenterActivity target = this.target;
    // Throws on a repeat call instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the five fields the constructor assigned are cleared in the activity.
    target.rivHeadImg = null;
    target.tvName = null;
    target.tvCertificationState = null;
    target.tvAuth = null;
    target.tvAppVersion = null;

    // Each listener captures the activity, so it is removed before the view reference is dropped.
    // Otherwise a view outliving the screen would keep the activity reachable.
    rivHeadImgView.setOnClickListener(null);
    rivHeadImgView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    tvAuthView.setOnClickListener(null);
    tvAuthView = null;
    rlNoticeView.setOnClickListener(null);
    rlNoticeView = null;
    rlWalletView.setOnClickListener(null);
    rlWalletView = null;
    rlSafeSettingView.setOnClickListener(null);
    rlSafeSettingView = null;
    rlServiceView.setOnClickListener(null);
    rlServiceView = null;
    rlTemplateView.setOnClickListener(null);
    rlTemplateView = null;
    rlPersonalView.setOnClickListener(null);
    rlPersonalView = null;
    rlInvitePeerView.setOnClickListener(null);
    rlInvitePeerView = null;
    rlAboutView.setOnClickListener(null);
    rlAboutView = null;
    rlVersionUpgradeView.setOnClickListener(null);
    rlVersionUpgradeView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    rlUserAgreementView.setOnClickListener(null);
    rlUserAgreementView = null;
    rlPrivacyPolicyView.setOnClickListener(null);
    rlPrivacyPolicyView = null;
    // Must mirror the constructor: a view bound there but left out here keeps its listener.
    rlApplicationInternetView.setOnClickListener(null);
    rlApplicationInternetView = null;
  }
}
