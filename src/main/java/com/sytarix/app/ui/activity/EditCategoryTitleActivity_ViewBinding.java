/*
 * Connects EditCategoryTitleActivity to its layout. The constructor looks up four views into the
 * activity's fields and wires four buttons to its onClickEvent, and unbind undoes both. Lookup
 * starts from the view passed in, or from the window's decor view when only the activity is given.
 * Both calls are marked for the UI thread, and unbind may run only once.
 */
package com.sytarix.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytarix.app.R;

public class EditCategoryTitleActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards marks the bindings as cleared.
   */
  private EditCategoryTitleActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View tvFrom;
  private View tvNew;
  private View tvBottomNew;
  private View tvBottomFrom;

  @UiThread
  public EditCategoryTitleActivity_ViewBinding(EditCategoryTitleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditCategoryTitleActivity_ViewBinding(final EditCategoryTitleActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing view, or one of the wrong type, fails here with the
    // quoted field name in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_category_list, "field 'recyclerView'", RecyclerView.class);
    target.etCategoryName = Utils.findRequiredViewAsType(source, R.id.et_category_name, "field 'etCategoryName'", EditText.class);
    target.rlBottom =  Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.llNoQuestion =  Utils.findRequiredViewAsType(source, R.id.ll_no_question, "field 'llNoQuestion'", LinearLayout.class);

    tvFrom = Utils.findRequiredView(source, R.id.tv_from, "method 'onClickEvent'");
    // All four buttons route to the same onClickEvent, which tells them apart by view id; the
    // debouncing listener drops rapid repeated clicks.
    tvFrom.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickEvent(clickedView);
      }
    });
    tvNew = Utils.findRequiredView(source, R.id.tv_new, "method 'onClickEvent'");
    tvNew.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickEvent(clickedView);
      }
    });
    tvBottomNew = Utils.findRequiredView(source, R.id.tv_bottom_new, "method 'onClickEvent'");
    tvBottomNew.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickEvent(clickedView);
      }
    });
    tvBottomFrom = Utils.findRequiredView(source, R.id.tv_bottom_from, "method 'onClickEvent'");
    tvBottomFrom.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickEvent(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditCategoryTitleActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.etCategoryName = null;
    target.rlBottom = null;
    target.llNoQuestion = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    tvFrom.setOnClickListener(null);
    tvFrom = null;
    tvNew.setOnClickListener(null);
    tvNew = null;
    tvBottomNew.setOnClickListener(null);
    tvBottomNew = null;
    tvBottomFrom.setOnClickListener(null);
    tvBottomFrom = null;
  }
}
