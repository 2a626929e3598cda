/*
 * Connects the views of the case-entry screen's layout to the matching fields of an
 * AddBingLiActivity and routes taps on most of them to its single onTClicke handler. The
 * constructor looks up each view by resource id under a source view, casts it to the field's
 * widget type and keeps a private reference to every view that gets a click listener. unbind
 * undoes this once: it clears the activity's fields, then detaches and drops every stored listener
 * view. Lookups fail when an id is missing from the layout, so the layout and these ids must stay
 * in step.
 */
package com.sytarix.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytarix.app.R;

public class AddBingLiActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as already cleared and is the guard checked there.
   */
  private AddBingLiActivity target;

  /**
   * Each private *View field keeps the raw view that received a click listener so unbind can
   * detach it; views bound only to a field (etAge, etSex, rvFile, mRecyclerView) get no such
   * field.
   */
  private View tvPatientNameView;

  private View etMainsuitView;

  private View etWestView;

  private View etChineseView;

  private View etXianBingShiView;

  private View etZhenXingView;

  private View etZhengZhuangView;

  private View etSheMaiView;

  private View etMaiZhenView;

  private View etZhiFaView;

  private View etXiaoGuoView;

  private View etSiLuView;

  private View etMarkView;

  private View etFangJiView;

  private View ivSheTaiView;

  private View ivSheDiView;

  private View ivTaiDelView;

  private View ivDiDelView;

  private View ivAddCaseView;

  private View viewPatientNameView;

  private View tvSelectRecordView;

  /**
   * Binds against the window's decor view, so the whole content hierarchy is searched; the layout
   * must already be in the window or every required lookup below fails.
   */
  @UiThread
  public AddBingLiActivity_ViewBinding(AddBingLiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id below, and target must be final because every
   * anonymous listener captures it.
   */
  @UiThread
  public AddBingLiActivity_ViewBinding(final AddBingLiActivity target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the handler; it is the text reported when
    // the id cannot be found or cast.
    view = Utils.findRequiredView(source, R.id.tv_patient_name, "field 'tvPatientName' and method 'onTClicke'");
    target.tvPatientName = Utils.castView(view, R.id.tv_patient_name, "field 'tvPatientName'", TextView.class);
    tvPatientNameView = view;
    // Butterknife's debouncing listener drops a tap that arrives before its reset has been posted,
    // and that flag is shared by all such listeners, so a quick second tap on any bound view here
    // is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor calls the same handler, so onTClicke must tell the
        // views apart by p0's id.
        target.onTClicke(p0);
      }
    });
    // Age and sex fields are bound without a click listener, which is why no view reference is
    // kept for them.
    target.etAge = Utils.findRequiredViewAsType(source, R.id.et_age, "field 'etAge'", EditText.class);
    target.etSex = Utils.findRequiredViewAsType(source, R.id.et_sex, "field 'etSex'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_mainsuit, "field 'etMainsuit' and method 'onTClicke'");
    target.etMainsuit = Utils.castView(view, R.id.et_mainsuit, "field 'etMainsuit'", EditText.class);
    etMainsuitView = view;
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
    view = Utils.findRequiredView(source, R.id.et_xian_bing_shi, "field 'etXianBingShi' and method 'onTClicke'");
    target.etXianBingShi = Utils.castView(view, R.id.et_xian_bing_shi, "field 'etXianBingShi'", EditText.class);
    etXianBingShiView = view;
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
    view = Utils.findRequiredView(source, R.id.et_fang_ji, "field 'etFangJi' and method 'onTClicke'");
    target.etFangJi = Utils.castView(view, R.id.et_fang_ji, "field 'etFangJi'", EditText.class);
    etFangJiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClicke(p0);
      }
    });
    // Both lists are bound as fields only; mRecyclerView is looked up by rv_record, not by an id
    // matching its name.
    target.rvFile = Utils.findRequiredViewAsType(source, R.id.rv_file, "field 'rvFile'", RecyclerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_record, "field 'mRecyclerView'", RecyclerView.class);
    // The four image views for the two photos and their delete icons, plus the add-case icon, use
    // the same pattern as the text fields: bound to a field and routed to onTClicke.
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
    view = Utils.findRequiredView(source, R.id.iv_tai_del, "field 'ivTaiDel' and method 'onTClicke'");
    target.ivTaiDel = Utils.castView(view, R.id.iv_tai_del, "field 'ivTaiDel'", ImageView.class);
    ivTaiDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClicke(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_di_del, "field 'ivDiDel' and method 'onTClicke'");
    target.ivDiDel = Utils.castView(view, R.id.iv_di_del, "field 'ivDiDel'", ImageView.class);
    ivDiDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClicke(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_case, "field 'ivAddCase' and method 'onTClicke'");
    target.ivAddCase = Utils.castView(view, R.id.iv_add_case, "field 'ivAddCase'", ImageView.class);
    ivAddCaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClicke(p0);
      }
    });
    // view_patient_name and tv_select_record have no field in the activity; they are only tap
    // targets, so the stored view is the only reference to them.
    view = Utils.findRequiredView(source, R.id.view_patient_name, "method 'onTClicke'");
    viewPatientNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClicke(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_record, "method 'onTClicke'");
    tvSelectRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClicke(p0);
      }
    });
  }

  /**
   * Must be called at most once per binding; after it returns the activity's bound fields read as
   * null.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddBingLiActivity target = this.target;
    // target is cleared before anything else, so a second call fails here instead of touching the
    // already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer reaches the views of a layout it has
    // finished with.
    target.tvPatientName = null;
    target.etAge = null;
    target.etSex = null;
    target.etMainsuit = null;
    target.etWest = null;
    target.etChinese = null;
    target.etXianBingShi = null;
    target.etZhenXing = null;
    target.etZhengZhuang = null;
    target.etSheMai = null;
    target.etMaiZhen = null;
    target.etZhiFa = null;
    target.etXiaoGuo = null;
    target.etSiLu = null;
    target.etMark = null;
    target.etFangJi = null;
    target.rvFile = null;
    target.mRecyclerView = null;
    target.ivSheTai = null;
    target.ivSheDi = null;
    target.ivTaiDel = null;
    target.ivDiDel = null;
    target.ivAddCase = null;

    // Removing each listener matters because every anonymous listener holds the activity, so a
    // view that outlives the binding would otherwise keep it reachable.
    tvPatientNameView.setOnClickListener(null);
    tvPatientNameView = null;
    etMainsuitView.setOnClickListener(null);
    etMainsuitView = null;
    etWestView.setOnClickListener(null);
    etWestView = null;
    etChineseView.setOnClickListener(null);
    etChineseView = null;
    etXianBingShiView.setOnClickListener(null);
    etXianBingShiView = null;
    etZhenXingView.setOnClickListener(null);
    etZhenXingView = null;
    etZhengZhuangView.setOnClickListener(null);
    etZhengZhuangView = null;
    etSheMaiView.setOnClickListener(null);
    etSheMaiView = null;
    etMaiZhenView.setOnClickListener(null);
    etMaiZhenView = null;
    etZhiFaView.setOnClickListener(null);
    etZhiFaView = null;
    etXiaoGuoView.setOnClickListener(null);
    etXiaoGuoView = null;
    etSiLuView.setOnClickListener(null);
    etSiLuView = null;
    etMarkView.setOnClickListener(null);
    etMarkView = null;
    etFangJiView.setOnClickListener(null);
    etFangJiView = null;
    ivSheTaiView.setOnClickListener(null);
    ivSheTaiView = null;
    ivSheDiView.setOnClickListener(null);
    ivSheDiView = null;
    ivTaiDelView.setOnClickListener(null);
    ivTaiDelView = null;
    ivDiDelView.setOnClickListener(null);
    ivDiDelView = null;
    ivAddCaseView.setOnClickListener(null);
    ivAddCaseView = null;
    viewPatientNameView.setOnClickListener(null);
    viewPatientNameView = null;
    tvSelectRecordView.setOnClickListener(null);
    tvSelectRecordView = null;
  }
}
