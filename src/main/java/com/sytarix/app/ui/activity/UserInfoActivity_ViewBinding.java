/*
 * Connects a UserInfoActivity to its layout by storing the avatar and six text views in its
 * fields. Clicks on the skill row and the logout button both go to onClickEvent, which tells them
 * apart by view id. unbind sets the seven fields to null, removes both listeners, and throws if
 * called twice.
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

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  /**
   * The activity has no field for the skill row, so this reference is what unbind uses to remove
   * its listener.
   */
  private View llEditSkillView;

  /**
   * Likewise the only reference to the logout button.
   */
  private View btLogoutView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Searches the window's decor view, so the activity's content must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or is not a RoundedImageView, and uses the quoted description in
    // the message.
    target.rivHeadImg = Utils.findRequiredViewAsType(source, R.id.riv_headImg, "field 'rivHeadImg'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tvName2'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    target.tvJobTitle = Utils.findRequiredViewAsType(source, R.id.tv_jobTitle, "field 'tvJobTitle'", TextView.class);
    target.tvSkill = Utils.findRequiredViewAsType(source, R.id.tv_skill, "field 'tvSkill'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_edit_skill, "method 'onClickEvent'");
    llEditSkillView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so
    // the editor is not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_logout, "method 'onClickEvent'");
    btLogoutView = view;
    // The same debouncing keeps a double tap from opening two logout dialogs.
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
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind is rejected by the guard above.
    this.target = null;

    target.rivHeadImg = null;
    target.tvName = null;
    target.tvDepartment = null;
    target.tvName2 = null;
    target.tvGender = null;
    target.tvJobTitle = null;
    target.tvSkill = null;

    // Removing the listeners drops their hold on the old activity.
    llEditSkillView.setOnClickListener(null);
    llEditSkillView = null;
    btLogoutView.setOnClickListener(null);
    btLogoutView = null;
  }
}
