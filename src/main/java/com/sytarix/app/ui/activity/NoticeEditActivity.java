/*
 * Shows a text-entry screen with a live character counter and, when the right-hand title action is
 * tapped, sends the trimmed text to the presenter for posting. initParams sets the title, the
 * action label and the counter listener. onRightClick validates and submits the text. The
 * presenter reports back through result, where type 0 shows a confirmation and closes the screen.
 */
package com.sytarix.app.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.sytarix.app.R;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.ui.presenter.NoticeEditPresenter;
import com.sytarix.httpcore.utils.AndroidUtil;
import com.sytarix.httpcore.utils.ToastUtils;

/**
 * 编辑公告
 */

public class NoticeEditActivity extends BaseActivity<NoticeEditPresenter> {

    @BindView(R.id.et_common)
    EditText etCommon;
    @BindView(R.id.tv_char_num)
    TextView tvCharNum;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_notice;
    }

    @Override
    protected NoticeEditPresenter createPresenter() {
        return new NoticeEditPresenter(this);
    }

    @Override
    public void initParams() {
        setTitle("编辑公告");
        setRightText("发布");

        // The counter shows the raw, untrimmed length against a fixed 500; for example, typing "
        // ab " shows 4/500.
        etCommon.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = s.toString();
                int len = content.length();
                tvCharNum.setText(len + "/500");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        String common = etCommon.getText().toString().trim();
        // Whitespace-only input trims to empty, so it is rejected with a toast and nothing is
        // sent.
        if (TextUtils.isEmpty(common)) {
            ToastUtils.showToast(NoticeEditActivity.this, "请填写公告内容！");
            return;
        }
        AndroidUtil.setHideSoftKeyboard(NoticeEditActivity.this);
        mPresenter.postAnnouncemen(etCommon.getText().toString().trim());
    }

    @Override
    public void result(int type, Object obj) {
        super.result(type, obj);
        // Only type 0 is handled here; any other type goes only to the base class call above and
        // leaves the screen open.
        if (type == 0) {
            ToastUtils.showToast(NoticeEditActivity.this, "公告已发布！");
            finish();
        }
    }
}
