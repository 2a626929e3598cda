/*
 * Looks up the two views the editing screen needs and stores them in the activity's fields,
 * searching the window decor view by default. unbind clears those fields and may run only once.
 */
package com.sytarix.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytarix.app.R;

public class NoticeEditActivity_ViewBinding implements Unbinder {
  private NoticeEditActivity target;

  @UiThread
  public NoticeEditActivity_ViewBinding(NoticeEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeEditActivity_ViewBinding(NoticeEditActivity target, View source) {
    this.target = target;

    target.etCommon = Utils.findRequiredViewAsType(source, R.id.et_common, "field 'etCommon'", EditText.class);
    target.tvCharNum = Utils.findRequiredViewAsType(source, R.id.tv_char_num, "field 'tvCharNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeEditActivity target = this.target;
    // A second unbind finds target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCommon = null;
    target.tvCharNum = null;
  }
}
