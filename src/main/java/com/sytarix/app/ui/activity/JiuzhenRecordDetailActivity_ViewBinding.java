/*
 * Connects JiuzhenRecordDetailActivity to the views of its layout: it assigns fourteen TextViews,
 * two ImageViews and the RecyclerView to the activity's fields. Unlike the invite binding, it
 * attaches no listeners, because the activity sets its own click handlers in initParams. Each
 * lookup throws if the id is missing or the view has the wrong type, so a successful construction
 * leaves none of these fields null.
 */
package com.sytarix.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytarix.app.R;

public class JiuzhenRecordDetailActivity_ViewBinding implements Unbinder {
  private JiuzhenRecordDetailActivity target;

  @UiThread
  public JiuzhenRecordDetailActivity_ViewBinding(JiuzhenRecordDetailActivity target) {
    // Searches the whole window by using its decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JiuzhenRecordDetailActivity_ViewBinding(JiuzhenRecordDetailActivity target, View source) {
    this.target = target;

    // initParams dereferences all of these fields without null checks, so this binding must finish
    // before initParams runs.
    target.etMainSuit = Utils.findRequiredViewAsType(source, R.id.et_mainsuit, "field 'etMainSuit'", TextView.class);
    target.etWest = Utils.findRequiredViewAsType(source, R.id.et_west, "field 'etWest'", TextView.class);
    target.etChinese = Utils.findRequiredViewAsType(source, R.id.et_chinese, "field 'etChinese'", TextView.class);
    target.etZhenXing = Utils.findRequiredViewAsType(source, R.id.et_zhen_xing, "field 'etZhenXing'", TextView.class);
    target.etZhengZhuang = Utils.findRequiredViewAsType(source, R.id.et_zheng_zhuang, "field 'etZhengZhuang'", TextView.class);
    target.etSheMai = Utils.findRequiredViewAsType(source, R.id.et_she_mai, "field 'etSheMai'", TextView.class);
    target.etZhiFa = Utils.findRequiredViewAsType(source, R.id.et_zhi_fa, "field 'etZhiFa'", TextView.class);
    target.etFangJi = Utils.findRequiredViewAsType(source, R.id.et_fang_ji, "field 'etFangJi'", TextView.class);
    target.etXiaoGuo = Utils.findRequiredViewAsType(source, R.id.et_xiao_guo, "field 'etXiaoGuo'", TextView.class);
    target.etXianBingShi = Utils.findRequiredViewAsType(source, R.id.et_xian_bing_shi, "field 'etXianBingShi'", TextView.class);
    target.etSilu = Utils.findRequiredViewAsType(source, R.id.et_si_lu, "field 'etSilu'", TextView.class);
    target.etMark = Utils.findRequiredViewAsType(source, R.id.et_mark, "field 'etMark'", TextView.class);
    target.etMaiZhen = Utils.findRequiredViewAsType(source, R.id.et_mai_zhen, "field 'etMaiZhen'", TextView.class);
    target.tvwenzhendan = Utils.findRequiredViewAsType(source, R.id.tv_wenzhendan, "field 'tvwenzhendan'", TextView.class);
    target.ivSheTai = Utils.findRequiredViewAsType(source, R.id.iv_she_tai, "field 'ivSheTai'", ImageView.class);
    target.ivSheDi = Utils.findRequiredViewAsType(source, R.id.iv_she_di, "field 'ivSheDi'", ImageView.class);
    target.rvFile = Utils.findRequiredViewAsType(source, R.id.rv_file, "field 'rvFile'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JiuzhenRecordDetailActivity target = this.target;
    // A null target means the bindings were already cleared, and a repeat call fails instead of
    // silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means any later unbind call hits the check above, even if the
    // activity is reused.
    this.target = null;

    // Nulling each field drops the activity's references to the views. After this, any use of
    // these fields, such as a Glide load finishing late, would hit null.
    target.etMainSuit = null;
    target.etWest = null;
    target.etChinese = null;
    target.etZhenXing = null;
    target.etZhengZhuang = null;
    target.etSheMai = null;
    target.etZhiFa = null;
    target.etFangJi = null;
    target.etXiaoGuo = null;
    target.etXianBingShi = null;
    target.etSilu = null;
    target.etMark = null;
    target.etMaiZhen = null;
    target.tvwenzhendan = null;
    target.ivSheTai = null;
    target.ivSheDi = null;
    target.rvFile = null;
  }
}
