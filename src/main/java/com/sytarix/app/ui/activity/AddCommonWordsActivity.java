/*
 * Lets the user create a quick-reply phrase, or edit one when the launching intent carries it
 * under "words", and pick its category. initParams fills the form and asks the presenter for
 * categories; the presenter answers through result, with event 6 carrying the category list and
 * event 9 confirming a save. The category list is shared with a bottom dialog whose adapter shows
 * it, and the isSelect flag on each entry marks the dialog's choice until confirm copies it into
 * mClassId and the label.
 */
package com.sytarix.app.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sytarix.app.R;
import com.sytarix.app.application.LocalApplication;
import com.sytarix.app.bean.CommonWordsTitleBean;
import com.sytarix.app.bean.CustomWordsBean;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.ui.adapter.CommonWordsBottomListAdapter;
import com.sytarix.app.ui.presenter.CommonWordsPresenter;
import com.sytarix.app.view.BottomDialogView;
import com.sytarix.httpcore.utils.ToastUtils;

import java.util.List;

public class AddCommonWordsActivity extends BaseActivity<CommonWordsPresenter> {
  private final String TAG = getClass().getSimpleName();

  @BindView(R.id.et_remark)
  EditText etRemark;
  @BindView(R.id.tv_type)
  TextView tvType;

  /**
   * True only when the intent carried a phrase to edit; it picks the title, the toast text and
   * whether the phrase's own id is sent on save.
   */
  private boolean mEdit = false;
  private CustomWordsBean.CustomWords mCustomWords;
  /**
   * Category id sent on save, taken from the edited phrase, from the first loaded category when
   * adding, or from the dialog's confirm button.
   */
  private String mClassId;

  /**
   * The same list object is handed to the dialog adapter, and its isSelect flags are changed in
   * place.
   */
  List<CommonWordsTitleBean.ChildrenBean> mCommonWordsTitleList;//回复短语分类

  @Override
  protected int getLayoutId() {
    return R.layout.activity_add_common_words;
  }

  @Override
  protected CommonWordsPresenter createPresenter() {
    return new CommonWordsPresenter(this);
  }

  @Override
  public void initParams() {
    super.initParams();
    Intent intent = getIntent();
    mCustomWords = (CustomWordsBean.CustomWords) intent.getSerializableExtra("words");
    // In edit mode the category is filled in here, before categories load, and the event 6 branch
    // then leaves it alone.
    if (mCustomWords != null) {
      mEdit = true;
      etRemark.setText(mCustomWords.describe);
      mClassId = mCustomWords.pk_class;
      tvType.setText(mCustomWords.class_title);
    }
    setTitle(mEdit ? "编辑快捷回复" : "新增快捷回复");
    setRightText("提交");
    mPresenter.getCommonWordsTitles();
  }

  @Override
  protected void onRightClick() {
    super.onRightClick();
    String words = etRemark.getText().toString();
    // When adding, 0 is sent as the phrase id; mClassId is sent as it stands, so it is null until
    // a category has been set.
    mPresenter.addConsultWords(mEdit ? mCustomWords.pk_words : 0, mClassId, words);
  }

  @Override
  public void result(int event, Object result) {
    super.result(event, result);
    if (event == 9) {
      ToastUtils.showToast(this, mEdit ? "修改成功" : "新增成功");
      setResult(2);
      finish();
    }
    if (event == 6) {
      mCommonWordsTitleList = (List<CommonWordsTitleBean.ChildrenBean>) result;
      // Only a new phrase gets the first category as default; for a list [A, B] the label becomes
      // A's text and mClassId A's id.
      if (!mEdit && mCommonWordsTitleList != null && mCommonWordsTitleList.size() > 0) {
        tvType.setText(mCommonWordsTitleList.get(0).text);
        mClassId = mCommonWordsTitleList.get(0).id;
      }
    }
  }

  @OnClick({R.id.ll_type})
  void onClickEvent(View v) {
    switch (v.getId()) {
      case R.id.ll_type:
        showUsedList();
        break;
    }
  }

  /**
   * Rebuilt each time the picker opens; the close and confirm buttons dismiss whichever dialog
   * this field holds.
   */
  BottomDialogView mBottomListView;

  /**
   * 类型选择框
   */
  private void showUsedList() {
    // Pre-marks the entry matching the current category and clears the flags on all other
    // entries.
    for (int i = 0; mCommonWordsTitleList != null && i < mCommonWordsTitleList.size(); i++) {
      mCommonWordsTitleList.get(i).isSelect = !TextUtils.isEmpty(mClassId)
          && mClassId.equals(mCommonWordsTitleList.get(i).id);
    }
    View customView = LayoutInflater.from(this).inflate(R.layout.layout_consultation_list_bottom, null, false);
    RecyclerView rvBottomList = customView.findViewById(R.id.rv_bottom_list);
    ImageView iv_close = customView.findViewById(R.id.iv_close);
    TextView tv_confirm = customView.findViewById(R.id.tv_confirm);
    TextView tv_title = customView.findViewById(R.id.tv_title);
    tv_title.setText("请选择类型");
    // Closing without confirming leaves changed isSelect flags behind, but mClassId is untouched
    // and the marking loop at the top of this method restores the flags on the next open.
    iv_close.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (mBottomListView != null) {
          mBottomListView.dismiss();
        }
      }
    });
    tv_confirm.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // With categories present, confirm needs one marked entry: without one it shows a toast
        // and keeps the dialog open; with a null or empty list it just dismisses.
        if (mCommonWordsTitleList != null && mCommonWordsTitleList.size() > 0) {
          CommonWordsTitleBean.ChildrenBean mChildrenBean = null;
          boolean isSelect = false;
          for (int j = 0; j < mCommonWordsTitleList.size(); j++) {
            if (mCommonWordsTitleList.get(j).isSelect) {
              mChildrenBean = mCommonWordsTitleList.get(j);
              isSelect = true;
              break;
            }
          }
          if (!isSelect) {
            ToastUtils.showToast(LocalApplication.getInstance(), "请选择类型");
            return;
          }
          mClassId = mChildrenBean.id;
          tvType.setText(mChildrenBean.text);
        }
        if (mBottomListView != null) {
          mBottomListView.dismiss();
        }
      }
    });
    rvBottomList.setLayoutManager(new LinearLayoutManager(this));
    CommonWordsBottomListAdapter mCommonWordsBottomListAdapter = new CommonWordsBottomListAdapter();
    rvBottomList.setAdapter(mCommonWordsBottomListAdapter);
    // Single choice: tapping the marked entry does nothing, otherwise only the tapped one is
    // marked, e.g. tapping position 2 of three entries sets the flags false, false, true before
    // the list is redrawn.
    mCommonWordsBottomListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (mCommonWordsTitleList.get(position).isSelect) {
          return;
        }
        for (int j = 0; j < mCommonWordsTitleList.size(); j++) {
          mCommonWordsTitleList.get(j).isSelect = (j == position) ? true : false;
        }
        mCommonWordsBottomListAdapter.setNewData(mCommonWordsTitleList);
      }
    });
    mCommonWordsBottomListAdapter.setNewData(mCommonWordsTitleList);
    mBottomListView = new BottomDialogView(this, R.style.BottomWhiteDialogStyle, customView);
    if (mBottomListView != null) {
      mBottomListView.show();
    }
  }
}
