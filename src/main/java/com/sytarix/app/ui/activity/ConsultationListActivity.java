/*
 * Shows the doctor's list of InquiryInfo templates and two configuration switches, and relays the
 * presenter's answers through result(what, msg). Each onResume asks the presenter for the list and
 * the config. Code 1 carries the list JSON, code 3 the config JSON, code 2 triggers a reload, and
 * codes 4 and 5 show messages. Tapping an item opens ConsultationDetailActivity. When the screen
 * is started with a "contact_pk" extra it acts as a picker: the create controls are hidden, the
 * detail screen is opened for a result, and a 112 answer is passed back as 114 before this screen
 * finishes. The right button opens a bottom sheet for picking an existing template or naming a new
 * one, and a long press asks before deleting.
 */
package com.sytarix.app.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sytarix.app.R;
import com.sytarix.app.application.LocalApplication;
import com.sytarix.app.bean.GetDoctorConfigBean;
import com.sytarix.app.bean.InquiryInfo;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.ui.adapter.ConsultationBottomListAdapter;
import com.sytarix.app.ui.adapter.ConsultationListAdapter;
import com.sytarix.app.ui.presenter.ConsultationListPresenter;
import com.sytarix.app.view.BottomDialogView;
import com.sytarix.app.view.CommonDialog;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.ToastUtils;

import java.util.List;

public class ConsultationListActivity extends BaseActivity<ConsultationListPresenter>
  implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener,
  BaseQuickAdapter.OnItemLongClickListener {

  /**
   * Main list adapter. After each code-1 result it receives the same list object as
   * mInquiryInfoList.
   */
  ConsultationListAdapter mConsulationListAdapter;
  @BindView(R.id.rv_consultation)
  RecyclerView rvConsultation;
  @BindView(R.id.ll_total)
  LinearLayout llTotal;
  @BindView(R.id.tv_total)
  TextView tvTotal;
  @BindView(R.id.sw_need)
  Switch swNeed;
  @BindView(R.id.sw_auto)
  Switch swAuto;
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout mRefreshLayout;
  @BindView(R.id.ll_wrap)
  LinearLayout llWrap;

  /**
   * Sheet offering "used" and "new". It is created on the first right-button tap and reused after
   * that.
   */
  BottomDialogView mBottomDialogView;
  BottomDialogView mBottomListView;
  /**
   * The last loaded list, shared by the main adapter and the bottom picker. The picker writes its
   * checked flags onto these same objects, and the flags last until the next reload. It is null
   * before the first code-1 result.
   */
  List<InquiryInfo> mInquiryInfoList;
  /**
   * A non-empty value puts the screen in picker mode, which changes initView, item clicks and
   * onActivityResult.
   */
  private String mPk;

  @Override
  protected ConsultationListPresenter createPresenter() {
    return new ConsultationListPresenter(this);
  }

  @Override
  public void initParams() {
    super.initParams();
    // Read before initView, because initView decides from it which controls to show.
    mPk = getIntent().getStringExtra("contact_pk");
    initView();
    initRv();
  }

  private void initRv() {
    rvConsultation.setLayoutManager(new LinearLayoutManager(this));
    mConsulationListAdapter = new ConsultationListAdapter();
    rvConsultation.setAdapter(mConsulationListAdapter);
    mConsulationListAdapter.setOnItemChildClickListener(this);
    mConsulationListAdapter.setOnItemClickListener(this);
    mConsulationListAdapter.setOnItemLongClickListener(this);

    if (mRefreshLayout != null) {
      mRefreshLayout.setEnableLoadMore(true);
      mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

        // Load-more does nothing: onRefresh turns it on and each code-1 result turns it off again,
        // so the whole list comes from one inquiryManage call.
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
        }

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
          mRefreshLayout.setEnableLoadMore(true);
          mPresenter.inquiryManage();
        }
      });

    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Loading in onResume rather than once refreshes the list and switches when the user returns
    // from the create or detail screens.
    initData();
  }

  private void initView() {
    setTitle("问诊单管理");

    // In picker mode the llWrap block and the right button are hidden, so no templates can be
    // created from here.
    if (!TextUtils.isEmpty(mPk)) {
      llWrap.setVisibility(View.GONE);
      setRightShow(false);
    } else {
      setRightText("新建");
    }
  }

  private void initData() {
    mPresenter.inquiryManage();
    mPresenter.getDoctorConfig();
  }

  @Override
  protected void onRightClick() {
    super.onRightClick();
    View contentView = LayoutInflater.from(this)
      .inflate(R.layout.layout_consultation_bottom, null, false);
    contentView.findViewById(R.id.tv_used).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The first sheet is dismissed before the next dialog opens, so only one is on screen.
        if (mBottomDialogView != null) {
          mBottomDialogView.dismiss();
        }
        showUsedList();
      }
    });
    contentView.findViewById(R.id.tv_new).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (mBottomDialogView != null) {
          mBottomDialogView.dismiss();
        }
        initDialog();
      }
    });
    if (mBottomDialogView == null) {
      mBottomDialogView = new BottomDialogView(this, R.style.BottomWhiteDialogStyle, contentView);
    }
    if (mBottomDialogView != null) {
      mBottomDialogView.show();
    }
  }

  /**
   * Whatever was typed in et_name, including an empty string, is passed as the "title" extra to
   * CreateConsultationActivity.
   */
  private void initDialog() {
    CommonDialog dialog = new CommonDialog(this);
    dialog.setTitle("请输入问诊单名称")
      .setNegtive("取消").setPositive("确定")
      .setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
      @Override
      public void onPositiveClick() {
        // et_name is looked up inside the dialog's own layout when the button is pressed, so the
        // text is read at that moment.
        EditText viewcContentText = dialog.findViewById(R.id.et_name);
        Intent intent = new Intent(ConsultationListActivity.this, CreateConsultationActivity.class);
        intent.putExtra("title", viewcContentText.getText().toString());
        startActivity(intent);
        dialog.dismiss();
      }

      @Override
      public void onNegtiveClick() {
        dialog.dismiss();
      }
    }).show();
  }

  /**
   * By the time a Switch's click listener runs, the Switch has already toggled. isChecked
   * therefore sends the new state under the named config key.
   */
  @OnClick({R.id.sw_need, R.id.sw_auto, R.id.tv_to_setting})
  void onClickEvent(View v) {
    switch (v.getId()) {
      case R.id.sw_need:
        mPresenter.updateDoctorConfig("inquiryContentRequired", swNeed.isChecked());
        break;
      case R.id.sw_auto:
        mPresenter.updateDoctorConfig("autoSendInquiry", swAuto.isChecked());
        break;
      case R.id.tv_to_setting:
        Intent toSetting = new Intent(ConsultationListActivity.this, DefaultConsitationActivity.class);
        startActivity(toSetting);
        break;
    }
  }

  /**
   * Builds a new picker sheet on each call over mInquiryInfoList and replaces mBottomListView with
   * it.
   */
  private void showUsedList() {
    View listView = LayoutInflater.from(this)
      .inflate(R.layout.layout_consultation_list_bottom, null, false);
    RecyclerView rvBottomList = listView.findViewById(R.id.rv_bottom_list);
    ImageView ivClose = listView.findViewById(R.id.iv_close);
    TextView tv_confirm = listView.findViewById(R.id.tv_confirm);
    ivClose.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (mBottomListView != null) {
          mBottomListView.dismiss();
        }
      }
    });
    tv_confirm.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Uses the first checked template. If none is checked, a toast appears and the sheet stays
        // open. With a null or empty list the sheet just closes.
        if (mInquiryInfoList != null && mInquiryInfoList.size() > 0) {
          InquiryInfo data = null;
          boolean isCheck = false;
          for (int i = 0; i < mInquiryInfoList.size(); i++) {
            if (mInquiryInfoList.get(i).checked) {
              isCheck = true;
              data = mInquiryInfoList.get(i);
              break;
            }
          }
          if (!isCheck) {
            ToastUtils.showToast(LocalApplication.getInstance(), "请选择问诊单模板");
            return;
          }
          Intent intent = new Intent(ConsultationListActivity.this, CreateConsultationActivity.class);
          // data is always set when isCheck is true. The "from" = "list" extra tells
          // CreateConsultationActivity the template came from this picker.
          if (data != null) {
            intent.putExtra("id", data.id);
            intent.putExtra("title", data.title);
            intent.putExtra("from", "list");
          }
          startActivity(intent);
        }
        if (mBottomListView != null) {
          mBottomListView.dismiss();
        }
      }
    });
    rvBottomList.setLayoutManager(new LinearLayoutManager(this));
    ConsultationBottomListAdapter consultationBottomListAdapter = new ConsultationBottomListAdapter();
    rvBottomList.setAdapter(consultationBottomListAdapter);
    consultationBottomListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping the already-checked row does nothing. Otherwise it makes a single selection:
        // with four items and position 2, the flags become false, false, true, false, and the
        // adapter is refreshed.
        if (mInquiryInfoList.get(position).checked) {
          return;
        }
        for (int i = 0; i < mInquiryInfoList.size(); i++) {
          mInquiryInfoList.get(i).checked = (i == position);
        }
        consultationBottomListAdapter.setNewData(mInquiryInfoList);
      }
    });

    consultationBottomListAdapter.setNewData(mInquiryInfoList);

    mBottomListView = new BottomDialogView(this, R.style.BottomWhiteDialogStyle, listView);
    if (mBottomListView != null) {
      mBottomListView.show();
    }
  }

  @Override
  public void result(int what, Object msg) {
    super.result(what, msg);
    if (what == 1) {
      // The JSON is parsed as a list of InquiryInfo. Its size goes into tvTotal; an empty list
      // shows "0".
      mInquiryInfoList = JsonUtil.fromJson((String) msg, InquiryInfo.class);
      llTotal.setVisibility(View.VISIBLE);
      tvTotal.setText("" + mInquiryInfoList.size());
      mConsulationListAdapter.setNewData(mInquiryInfoList);
      mRefreshLayout.setEnableLoadMore(false);
      // finishRefresh stops the pull-to-refresh indicator that onRefresh started.
      mRefreshLayout.finishRefresh();
    }
    if (what == 2) {
      // Code 2 only triggers a fresh list request, whose answer comes back as code 1.
      mPresenter.inquiryManage();
    }
    if (what == 4) {
      ToastUtils.showToastCenter(this, "设置成功");
    }
    if (what == 5) {
      ToastUtils.showToastCenter(this, msg.toString());
      // Code 5 shows the presenter's message and then opens the default-settings screen.
      Intent toSetting = new Intent(ConsultationListActivity.this, DefaultConsitationActivity.class);
      startActivity(toSetting);
    }
    if (what == 3) {
      // setChecked here does not fire the switches' click listeners. Showing the server's config
      // therefore does not send it back through updateDoctorConfig.
      Gson gson = new Gson();
      GetDoctorConfigBean getDoctorConfigBean =
        gson.fromJson(msg.toString(), GetDoctorConfigBean.class);
      swAuto.setChecked(getDoctorConfigBean.autoSendInquiry);
      swNeed.setChecked(getDoctorConfigBean.inquiryContentRequired);
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_consultation_list;
  }

  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    // Passes the item's title and id. In picker mode it also passes "pk" and waits for an answer
    // under request code 110.
    Intent intent = new Intent();
    intent.putExtra("title", ((InquiryInfo) adapter.getItem(position)).title);
    intent.putExtra("id", ((InquiryInfo) adapter.getItem(position)).id);
    intent.setClass(this, ConsultationDetailActivity.class);
    if (TextUtils.isEmpty(mPk)) {
      startActivity(intent);
    } else {
      intent.putExtra("pk", mPk);
      startActivityForResult(intent, 110);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // When the detail screen answers 110 with 112, its link, text, title and keyid are copied into
    // a 114 result for whoever opened this screen. This screen then finishes, so the caller
    // receives the choice directly.
    if (requestCode == 110 && resultCode == 112) {
      String msg = data.getStringExtra("text");
      String link = data.getStringExtra("link");
      String mListTitlename = data.getStringExtra("title");
      String keyId = data.getStringExtra("keyid");
      Intent intent = new Intent();
      intent.putExtra("link", link);
      intent.putExtra("text", msg);
      intent.putExtra("title", mListTitlename);
      intent.putExtra("keyid", keyId);
      setResult(114, intent);
      finish();
    }
  }

  @Override
  public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
    super.onCreateContextMenu(menu, v, menuInfo);
  }

  /**
   * Returning true consumes the long press, so the item click does not also fire. An exception
   * while building the dialog is swallowed and the press is still consumed. Deletion is requested
   * by the item's id only after the positive button is pressed.
   */
  @Override
  public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
    try {
      CommonDialog dialog = new CommonDialog(this);
      dialog.setShowEdit(false);
      dialog.setTitle("确认删除" + ((InquiryInfo) adapter.getItem(position)).title + "吗？");
      dialog.setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
        @Override
        public void onPositiveClick() {
          mPresenter.inquiryDelete(((InquiryInfo) adapter.getItem(position)).id);
        }

        @Override
        public void onNegtiveClick() {
        }
      });
      dialog.show();
      return true;
    } catch (Exception e) {
      return true;
    }
  }
}
