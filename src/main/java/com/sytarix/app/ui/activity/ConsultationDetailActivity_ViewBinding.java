/*
 * Binds the fields of ConsultationDetailActivity to the views of its layout and sends clicks on
 * seven of those views to the activity's single onClickEvent method. The constructor looks up each
 * id under the source view, casts it to the field's type and assigns it to the target. For each
 * clickable view it also keeps the plain View in a private field, so that unbind can detach the
 * listener later. unbind nulls every bound field and every listener, and it may run only once: a
 * second call throws. The one-argument constructor searches the window's decor view, so the
 * activity's content view must already be set when it runs.
 */
package com.sytarix.app.ui.activity;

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

import com.sytarix.app.R;

public class ConsultationDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind. A null value marks the bindings as cleared, and unbind checks for it
   * before doing anything.
   */
  private ConsultationDetailActivity target;

  /**
   * The clickable views are kept here apart from the target's typed fields. unbind nulls the
   * target fields first and still needs these references to remove the click listeners.
   */
  private View tvBasicShowView;
  private View tvSelfShowView;
  private View tvLiaoTianView;
  private View tvOpenFangView;
  private View tvSendPatientView;
  private View ivSheTaiView;
  private View ivSheDiView;

  @UiThread
  public ConsultationDetailActivity_ViewBinding(ConsultationDetailActivity target) {
    // Searches the whole window, so every required id must already be inflated. Otherwise the
    // lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsultationDetailActivity_ViewBinding(final ConsultationDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException that quotes the description string
    // when the id is missing or the view has another type. The activity then fails to bind instead
    // of holding a null field.
    target.rvConsultation = Utils.findRequiredViewAsType(source, R.id.rv_consultation, "field 'rvConsultation'", RecyclerView.class);
    // A clickable view is looked up once as a plain View, then cast for the field and reused for
    // the listener. Its description names both the field and the method, so a lookup failure
    // reports both.
    view = Utils.findRequiredView(source, R.id.tv_basic_show, "field 'tvBasicShow' and method 'onClickEvent'");
    target.tvBasicShow = Utils.castView(view, R.id.tv_basic_show, "field 'tvBasicShow'", TextView.class);
    tvBasicShowView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled. All seven listeners forward to the same onClickEvent, which must tell the views
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_self_show, "field 'tvSelfShow' and method 'onClickEvent'");
    target.tvSelfShow = Utils.castView(view, R.id.tv_self_show, "field 'tvSelfShow'", TextView.class);
    tvSelfShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // These containers are bound without listeners. The activity only reads or toggles them.
    target.llBasic = Utils.findRequiredViewAsType(source, R.id.ll_basic, "field 'llBasic'", LinearLayout.class);
    target.llSelf = Utils.findRequiredViewAsType(source, R.id.ll_self, "field 'llSelf'", LinearLayout.class);
    target.llTwoBtn = Utils.findRequiredViewAsType(source, R.id.ll_two_btn, "field 'llTwoBtn'", LinearLayout.class);
    target.llImFei = Utils.findRequiredViewAsType(source, R.id.ll_im_fei, "field 'llImFei'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_liao_tian, "field 'tvLiaoTian' and method 'onClickEvent'");
    target.tvLiaoTian = Utils.castView(view, R.id.tv_liao_tian, "field 'tvLiaoTian'", TextView.class);
    tvLiaoTianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open_fang, "field 'tvOpenFang' and method 'onClickEvent'");
    target.tvOpenFang = Utils.castView(view, R.id.tv_open_fang, "field 'tvOpenFang'", TextView.class);
    tvOpenFangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send_patient, "field 'tvSendPatient' and method 'onClickEvent'");
    target.tvSendPatient = Utils.castView(view, R.id.tv_send_patient, "field 'tvSendPatient'", TextView.class);
    tvSendPatientView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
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
    target.ivBingLi = Utils.findRequiredViewAsType(source, R.id.iv_bing_li, "field 'ivBingLi'", ImageView.class);
    target.rvBingLi = Utils.findRequiredViewAsType(source, R.id.rv_bing_li, "field 'rvBingLi'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsultationDetailActivity target = this.target;
    // Rejects a second unbind, so the listeners and fields are cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvConsultation = null;
    target.tvBasicShow = null;
    target.tvSelfShow = null;
    target.llBasic = null;
    target.llSelf = null;
    target.llTwoBtn = null;
    target.llImFei = null;
    target.tvLiaoTian = null;
    target.tvOpenFang = null;
    target.tvPrice = null;
    target.tvSendPatient = null;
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
    target.rvBingLi = null;

    // The listeners are removed here, after the target fields are already null. This works only
    // because the private View copies still point at the views.
    tvBasicShowView.setOnClickListener(null);
    tvBasicShowView = null;
    tvSelfShowView.setOnClickListener(null);
    tvSelfShowView = null;
    tvLiaoTianView.setOnClickListener(null);
    tvLiaoTianView = null;
    tvOpenFangView.setOnClickListener(null);
    tvOpenFangView = null;
    tvSendPatientView.setOnClickListener(null);
    tvSendPatientView = null;
    ivSheTaiView.setOnClickListener(null);
    ivSheTaiView = null;
    ivSheDiView.setOnClickListener(null);
    ivSheDiView = null;
  }
}
