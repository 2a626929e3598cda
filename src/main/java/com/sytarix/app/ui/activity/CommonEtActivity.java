/*
 * Edits one line of text and returns it to the caller. The starting intent supplies a title,
 * optional initial text, an input type and a patient key; pressing the right title-bar action
 * sends the text back under CONTENT with RESULT_OK. When the title is "中医诊断" and the key is
 * non-empty, every text change asks the presenter for matching suggestions. Replies come back
 * through result with what == 1 and fill the list, and tapping a suggestion either inserts it or
 * replaces the text after a confirmation.
 */
package com.sytarix.app.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sytarix.app.R;
import com.sytarix.app.bean.DialecticalBean;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.ui.adapter.CommonListAdapter;
import com.sytarix.app.ui.presenter.CommonPresenter;
import com.sytarix.app.view.CommonDialog;
import com.sytarix.httpcore.utils.AndroidUtil;

public class CommonEtActivity extends BaseActivity<CommonPresenter> implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Intent extra keys; CONTENT carries both the initial text in and the edited text back out.
     */
    public static final String TITLE = "common_et_tilte";
    public static final String CONTENT = "common_et_content";
    public static final String INPUT_TYPE = "input_type";
    public static final String PK_PATIENT = "pk_patient";

    @BindView(R.id.et_common)
    EditText etCommon;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.rv_common)
    RecyclerView rvCommon;
    /**
     * Created only in the suggestion branch of initParams; result with what == 1 and onItemClick
     * both assume that branch has run.
     */
    private CommonListAdapter mCommonListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_et;
    }

    @Override
    protected CommonPresenter createPresenter() {
        return new CommonPresenter(this);
    }

    @Override
    public void initParams() {
        super.initParams();
        setRightText("完成");

        String title = getIntent().getStringExtra(TITLE);
        final String pk = getIntent().getStringExtra(PK_PATIENT);

        setTitle(title);
        etCommon.setHint("请输入"+title);
        if (!TextUtils.isEmpty(title)) {
            if ("中医诊断".equals(title) && !TextUtils.isEmpty(pk)) {
                rvCommon.setLayoutManager(new LinearLayoutManager(this));
                mCommonListAdapter = new CommonListAdapter();
                rvCommon.setAdapter(mCommonListAdapter);
                mCommonListAdapter.setOnItemClickListener(this);
                // This first fetch runs before CONTENT is applied below. Setting CONTENT later
                // passes through the watcher added next, so it triggers a second fetch with that
                // text.
                mPresenter.getDialectical(pk, etCommon.getText().toString());
                etCommon.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Every change, including text set from a suggestion or emptied by the
                        // clear dialog, asks for a fresh suggestion list.
                        mPresenter.getDialectical(pk, editable.toString());
                    }
                });
            }
        }
        String content = getIntent().getStringExtra(CONTENT);
        if (content != null)
            etCommon.setText(content);
        // A value of 1 switches to a digits-only keyboard and fixes the height at 150 pixels. Any
        // other value, including a missing extra (default 0), keeps the layout's settings; the
        // cast requires the field's parent to be a LinearLayout.
        if (getIntent().getIntExtra(INPUT_TYPE, 0) == 1) {
            etCommon.setInputType(InputType.TYPE_CLASS_NUMBER);
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) etCommon.getLayoutParams();
            param.height = 150;
            etCommon.setLayoutParams(param);
        }
        AndroidUtil.showSoftInputFromWindow(this, etCommon);
        // The field is emptied only on the dialog's positive button; any exception while building
        // or showing the dialog is swallowed and the text stays as it was.
        tvClear.setOnClickListener(view -> {
            try {
                CommonDialog commonDialog = new CommonDialog(this);
                commonDialog.setShowEdit(false);
                commonDialog.setTitle("确认清空已输入的内容吗？");
                commonDialog.setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        etCommon.setText("");
                    }

                    @Override
                    public void onNegtiveClick() {
                    }
                });
                commonDialog.show();
            }catch (Exception e){
            }
        });
    }

    @Override
    protected void onRightClick() {
        // The keyboard is hidden before finishing, and the text is returned as typed, even when it
        // is empty.
        AndroidUtil.setHideSoftKeyboard(this);
        Intent intent = new Intent();
        intent.putExtra(CONTENT, etCommon.getText().toString());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void result(int what, Object data) {
        super.result(what, data);
        // A reply with what == 1 holds the suggestion rows, which replace the whole list.
        if (1 == what) {
            DialecticalBean dialecticalBean = (DialecticalBean) data;
            mCommonListAdapter.setNewData(dialecticalBean.rows);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // If the field is empty, the tapped suggestion goes in directly with the cursor at its
        // end; otherwise doWrite asks before overwriting.
        if (!TextUtils.isEmpty(etCommon.getText().toString())) {
            doWrite(mCommonListAdapter.getItem(position));
        } else {
            etCommon.setText(mCommonListAdapter.getItem(position));
            etCommon.setSelection(etCommon.getText().length());
        }
    }



    /**
     * Replaces the whole text with content and moves the cursor to the end, but only when the
     * dialog's positive button is pressed; the negative button and swallowed errors leave the text
     * unchanged.
     */
    private void doWrite(final String content){
       try {
           CommonDialog commonDialog = new CommonDialog(this);
           commonDialog.setShowEdit(false);
           commonDialog.setTitle("确认替换已输入的中医诊断吗？");
           commonDialog.setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
               @Override
               public void onPositiveClick() {
                   etCommon.setText(content);
                   etCommon.setSelection(etCommon.getText().length());
               }

               @Override
               public void onNegtiveClick() {
               }
           });
           commonDialog.show();
       }catch (Exception e){
       }
    }


}
