/*
 * Binds the views of the activity's layout to the activity's fields, and sends clicks on fifteen
 * of them (thirteen edit texts and two images) to target.onTClicke. The constructor looks up each
 * id under the source view, so the layout must already be in place when it runs. Three more views
 * (tvwenzhendan, rvFile, llBingLi) are bound as fields only and get no listener. unbind reverses
 * the work: it clears the activity's fields, then detaches each stored listener. It may run only
 * once, because a second call throws.
 */
package com.sytarix.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytarix.app.R;

public class AddEditJiuzhenRecordActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; null means the bindings have already been
   * cleared.
   */
  private AddEditJiuzhenRecordActivity target;

  /**
   * Each of these fields keeps its clickable view so unbind can detach the listener after the
   * matching activity field has already been set to null.
   */
  private View etMainSuitView;

  private View etWestView;

  private View etChineseView;

  private View etZhenXingView;

  private View etZhengZhuangView;

  private View etSheMaiView;

  private View etXianBingShiView;

  private View etMaiZhenView;

  private View etZhiFaView;

  private View etFangJiView;

  private View etXiaoGuoView;

  private View etSiLuView;

  private View etMarkView;

  private View ivSheTaiView;

  private View ivSheDiView;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole window; it must
   * be called after the activity has set its content view.
   */
  @UiThread
  public AddEditJiuzhenRecordActivity_ViewBinding(AddEditJiuzhenRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds every field in turn; a lookup throws if the id is missing, and a cast throws if the view
   * has the wrong type, so one bad id stops the whole binding.
   */
  @UiThread
  public AddEditJiuzhenRecordActivity_ViewBinding(final AddEditJiuzhenRecordActivity target,
      View source) {
    this.target = target;

    View view;
    // The lookup and the cast are separate steps so the untyped view can be stored and given a
    // listener; the message names both the field and the method, so an error shows which binding
    // failed.
    view = Utils.findRequiredView(source, R.id.et_mainsuit, "field 'etMainSuit' and method 'onTClicke'");
    target.etMainSuit = Utils.castView(view, R.id.et_mainsuit, "field 'etMainSuit'", EditText.class);
    etMainSuitView = view;
    // The debouncing base class skips clicks that arrive in quick succession, so one tap does not
    // run the handler twice; all fifteen listeners call the same handler, which must tell views
    // apart by the id of p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClicke(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_west, "field 'etWest' and method 'onTClicke'");
    target.etWest = Utils.castView(view, R.id.et_west, "field 'etWest'", EditText.class);
    etWestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClicke(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_chinese, "field 'etChinese' and method 'onTClicke'");
    target.etChinese = Utils.castView(view, R.id.et_chinese, "field 'etChinese'", EditText.class);
    etChineseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClicke(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_zhen_xing, "field 'etZhenXing' and method 'onTClicke'");
    target.etZhenXing = Utils.castView(view, R.id.et_zhen_xing, "field 'etZhenXing'", EditText.class);
    etZhenXingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClicke(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_zheng_zhuang, "field 'etZhengZhuang' and method 'onTClicke'");
    target.etZhengZhuang = Utils.castView(view, R.id.et_zheng_zhuang, "field 'etZhengZhuang'", EditText.class);
    etZhengZhuangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClicke(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_she_mai, "field 'etSheMai' and method 'onTClicke'");
    target.etSheMai = Utils.castView(view, R.id.et_she_mai, "field 'etSheMai'", EditText.class);
    etSheMaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClicke(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_xian_bing_shi, "field 'etXianBingShi' and method 'onTClicke'");
    target.etXianBingShi = Utils.castView(view, R.id.et_xian_bing_shi, "field 'etXianBingShi'", EditText.class);
    etXianBingShiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClicke(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_mai_zhen, "field 'etMaiZhen' and method 'onTClicke'");
    target.etMaiZhen = Utils.castView(view, R.id.et_mai_zhen, "field 'etMaiZhen'", EditText.class);
    etMaiZhenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClicke(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_zhi_fa, "field 'etZhiFa' and method 'onTClicke'");
    target.etZhiFa = Utils.castView(view, R.id.et_zhi_fa, "field 'etZhiFa'", EditText.class);
    etZhiFaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClicke(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_fang_ji, "field 'etFangJi' and method 'onTClicke'");
    target.etFangJi = Utils.castView(view, R.id.et_fang_ji, "field 'etFangJi'", EditText.class);
    etFangJiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClicke(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_xiao_guo, "field 'etXiaoGuo' and method 'onTClicke'");
    target.etXiaoGuo = Utils.castView(view, R.id.et_xiao_guo, "field 'etXiaoGuo'", EditText.class);
    etXiaoGuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClicke(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_si_lu, "field 'etSiLu' and method 'onTClicke'");
    target.etSiLu = Utils.castView(view, R.id.et_si_lu, "field 'etSiLu'", EditText.class);
    etSiLuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClicke(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_mark, "field 'etMark' and method 'onTClicke'");
    target.etMark = Utils.castView(view, R.id.et_mark, "field 'etMark'", EditText.class);
    etMarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClicke(p0);
      }
    });
    // These three views are only read into fields: no view is stored and no listener is set, so
    // unbind only nulls them.
    target.tvwenzhendan = Utils.findRequiredViewAsType(source, R.id.tv_wenzhendan, "field 'tvwenzhendan'", TextView.class);
    target.rvFile = Utils.findRequiredViewAsType(source, R.id.rv_file, "field 'rvFile'", RecyclerView.class);
    target.llBingLi = Utils.findRequiredViewAsType(source, R.id.ll_bing_li, "field 'llBingLi'", LinearLayout.class);
    // The two image views use the same pattern and the same handler as the edit texts above.
    view = Utils.findRequiredView(source, R.id.iv_she_tai, "field 'ivSheTai' and method 'onTClicke'");
    target.ivSheTai = Utils.castView(view, R.id.iv_she_tai, "field 'ivSheTai'", ImageView.class);
    ivSheTaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClicke(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_she_di, "field 'ivSheDi' and method 'onTClicke'");
    target.ivSheDi = Utils.castView(view, R.id.iv_she_di, "field 'ivSheDi'", ImageView.class);
    ivSheDiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClicke(p0);
      }
    });
  }

  /**
   * Runs in a fixed order: mark the binding cleared, null the activity's fields, then detach
   * listeners through the views stored here.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddEditJiuzhenRecordActivity target = this.target;
    // Fails fast on a second call, because by then the fields are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means this object no longer holds the activity.
    this.target = null;

    // After this, any access by the activity to these fields throws NullPointerException, so it
    // must not touch its views after unbinding.
    target.etMainSuit = null;
    target.etWest = null;
    target.etChinese = null;
    target.etZhenXing = null;
    target.etZhengZhuang = null;
    target.etSheMai = null;
    target.etXianBingShi = null;
    target.etMaiZhen = null;
    target.etZhiFa = null;
    target.etFangJi = null;
    target.etXiaoGuo = null;
    target.etSiLu = null;
    target.etMark = null;
    target.tvwenzhendan = null;
    target.rvFile = null;
    target.llBingLi = null;
    target.ivSheTai = null;
    target.ivSheDi = null;

    // Each view would otherwise keep an anonymous listener that holds the activity; the field is
    // cleared right after its listener is removed.
    etMainSuitView.setOnClickListener(null);
    etMainSuitView = null;
    etWestView.setOnClickListener(null);
    etWestView = null;
    etChineseView.setOnClickListener(null);
    etChineseView = null;
    etZhenXingView.setOnClickListener(null);
    etZhenXingView = null;
    etZhengZhuangView.setOnClickListener(null);
    etZhengZhuangView = null;
    etSheMaiView.setOnClickListener(null);
    etSheMaiView = null;
    etXianBingShiView.setOnClickListener(null);
    etXianBingShiView = null;
    etMaiZhenView.setOnClickListener(null);
    etMaiZhenView = null;
    etZhiFaView.setOnClickListener(null);
    etZhiFaView = null;
    etFangJiView.setOnClickListener(null);
    etFangJiView = null;
    etXiaoGuoView.setOnClickListener(null);
    etXiaoGuoView = null;
    etSiLuView.setOnClickListener(null);
    etSiLuView = null;
    etMarkView.setOnClickListener(null);
    etMarkView = null;
    ivSheTaiView.setOnClickListener(null);
    ivSheTaiView = null;
    ivSheDiView.setOnClickListener(null);
    ivSheDiView = null;
  }
}
