/*
 * Wires a PersonalCenterFragment to the views in its layout. The constructor finds each required
 * view by id under the given root view and stores the typed ones in the fragment's fields. It
 * gives 13 views a debouncing click listener, and each of those listeners forwards the clicked
 * view to the fragment's onClickEvent. Each clickable view is also kept in a private field so that
 * unbind can later detach its listener. unbind clears the fragment fields and the listeners, and
 * it can succeed only once.
 */
package com.sytarix.app.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.sytarix.app.R;

public class PersonalCenterFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment from construction until unbind. A null value marks the bindings as
   * already cleared.
   */
  private PersonalCenterFragment target;

  /**
   * Each view7f... field keeps one clickable view only so that unbind can remove its listener.
   * There are 13 such fields, one per listener set in the constructor.
   */
  private View view7f0904d8;

  private View view7f09063e;

  private View view7f0904f9;

  private View view7f090516;

  private View view7f090508;

  private View view7f09050e;

  private View view7f0904fd;

  private View view7f0904f0;

  private View view7f0904dc;

  private View view7f090514;

  private View view7f0902df;

  private View view7f0904db;

  private View view7f0904da;

  @UiThread
  public PersonalCenterFragment_ViewBinding(final PersonalCenterFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id. The description text names
    // the field and method, and it appears in that error.
    view = Utils.findRequiredView(source, R.id.riv_headImg, "field 'rivHeadImg' and method 'onClickEvent'");
    // castView checks that the found view is a RoundedImageView before it is stored in the
    // fragment field.
    target.rivHeadImg = Utils.castView(view, R.id.riv_headImg, "field 'rivHeadImg'", RoundedImageView.class);
    view7f0904d8 = view;
    // A debouncing listener drops repeat clicks that arrive in quick succession, so a double tap
    // runs onClickEvent only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound view calls this same handler with itself as the argument. onClickEvent must
        // therefore tell the sources apart by view id.
        target.onClickEvent(p0);
      }
    });
    // Views bound only to a field get no listener. Because unbind has nothing to detach from them,
    // they need no private field here.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCertificationState = Utils.findRequiredViewAsType(source, R.id.tv_certification_state, "field 'tvCertificationState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_auth, "field 'tvAuth' and method 'onClickEvent'");
    target.tvAuth = Utils.castView(view, R.id.tv_auth, "field 'tvAuth'", TextView.class);
    view7f09063e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.tvAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'tvAppVersion'", TextView.class);
    // The rows from here on are bound only for clicks. The fragment has no field for them, so the
    // private field is their only stored reference.
    view = Utils.findRequiredView(source, R.id.rl_notice, "method 'onClickEvent'");
    view7f0904f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wallet, "method 'onClickEvent'");
    view7f090516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_service, "method 'onClickEvent'");
    view7f090508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_template, "method 'onClickEvent'");
    view7f09050e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_personal, "method 'onClickEvent'");
    view7f0904fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_invite_peer, "method 'onClickEvent'");
    view7f0904f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "method 'onClickEvent'");
    view7f0904dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_version_upgrade, "method 'onClickEvent'");
    view7f090514 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // The close icon goes through the same onClickEvent as the rows.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClickEvent'");
    view7f0902df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_User_Agreement, "method 'onClickEvent'");
    view7f0904db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_Privacy_Policy, "method 'onClickEvent'");
    view7f0904da = view;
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
    // Copies the reference into a local so that this.target can be nulled first while the
    // fragment's fields are still cleared below.
    PersonalCenterFragment target = this.target;
    // A second unbind, or an unbind after a failed construction, ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the fragment drop its references to the views.
    target.rivHeadImg = null;
    target.tvName = null;
    target.tvCertificationState = null;
    target.tvAuth = null;
    target.tvAppVersion = null;

    // Removing each listener cuts the link from the view back to the fragment, which the anonymous
    // listener holds through its captured target.
    view7f0904d8.setOnClickListener(null);
    view7f0904d8 = null;
    view7f09063e.setOnClickListener(null);
    view7f09063e = null;
    view7f0904f9.setOnClickListener(null);
    view7f0904f9 = null;
    view7f090516.setOnClickListener(null);
    view7f090516 = null;
    view7f090508.setOnClickListener(null);
    view7f090508 = null;
    view7f09050e.setOnClickListener(null);
    view7f09050e = null;
    view7f0904fd.setOnClickListener(null);
    view7f0904fd = null;
    view7f0904f0.setOnClickListener(null);
    view7f0904f0 = null;
    view7f0904dc.setOnClickListener(null);
    view7f0904dc = null;
    view7f090514.setOnClickListener(null);
    view7f090514 = null;
    view7f0902df.setOnClickListener(null);
    view7f0902df = null;
    view7f0904db.setOnClickListener(null);
    view7f0904db = null;
    view7f0904da.setOnClickListener(null);
    view7f0904da = null;
  }
}
