/*
 * A confirmation dialog with a title, a message and one or two buttons, set up through chained
 * setters before it is shown. The setters only store values in fields. refreshView copies those
 * fields into the views that initView looks up, and it runs in onCreate and again after every
 * show, so values changed between shows appear on the next show. A click on either button first
 * notifies the optional OnClickBottomListener and then dismisses the dialog.
 */
package com.sytarix.app.ui.activity.outpatient.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sytarix.app.R;

public class SettingOutPatientDialog extends Dialog {
    private String message;//提示内容
    private String title;//标题
    private String positive;//是
    private String negtive;//否
    private EditText numberEdit;

    private Button negtiveBn, positiveBn;
    private TextView titleTv, messageTv;
    private View columnLineView;
    /**
     * May stay null; both click handlers check it before calling, so a click without a listener
     * just dismisses.
     */
    public OnClickBottomListener onClickBottomListener;
    private int imageResId = -1;
    private boolean mShowEdit = true;
    /**
     * When true, refreshView hides the negative button and the column_line divider, which leaves
     * only the positive button.
     */
    private boolean isSingle = false;//是否只有一个按钮

    /**
     * Only applies the CustomDialog style; no views exist until onCreate, so setters must not
     * touch views.
     */
    public SettingOutPatientDialog(Context context) {
        //这里设置自定义dialog的theme
        super(context, R.style.CustomDialog);
    }

    //自定义dialog的接口，用于监听dialog按钮的点击事件
    public interface OnClickBottomListener {
        //积极的 比如：是、确定
        void onPositiveClick();

        //消极的 比如：否
        void onNegtiveClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters here: findViewById in initView searches this content, refreshView writes
        // into the views initView found, and initEvent attaches listeners to those same buttons.
        setContentView(R.layout.layout_out_patient_setting_dialog);
        // Outside taps no longer close the dialog, but the back key still cancels it by default,
        // and then neither listener method is called.
        setCanceledOnTouchOutside(false);
        initView();
        refreshView();
        initEvent();
    }

    private void initEvent() {
        //是
        positiveBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so it still sees the dialog as showing.
                if (onClickBottomListener != null) onClickBottomListener.onPositiveClick();
                dismiss();
            }
        });
        //否
        negtiveBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) onClickBottomListener.onNegtiveClick();
                dismiss();
            }
        });
    }

    private void refreshView() {
        // TextUtils.isEmpty covers both null and "", so an unset title or message leaves whatever
        // text the layout already holds.
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
        }
        //设置描述
        if (!TextUtils.isEmpty(message)) {
            messageTv.setText(message);
        }
        // An empty label falls back to a default, so setPositive("") shows "确定" and
        // setNegtive(null) shows "取消".
        if (!TextUtils.isEmpty(positive)) {
            positiveBn.setText(positive);
        } else {
            positiveBn.setText("确定");
        }
        if (!TextUtils.isEmpty(negtive)) {
            negtiveBn.setText(negtive);
        } else {
            negtiveBn.setText("取消");
        }
        if (isSingle) {
            columnLineView.setVisibility(View.GONE);
            negtiveBn.setVisibility(View.GONE);
        } else {
            negtiveBn.setVisibility(View.VISIBLE);
            columnLineView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void show() {
        // On the first call, super.show() triggers onCreate, so refreshView runs twice. It has to
        // come after super.show(), because before the first onCreate the view fields are still
        // null.
        super.show();
        refreshView();
    }

    private void initView() {
        negtiveBn = (Button) this.findViewById(R.id.negtive);
        positiveBn = (Button) this.findViewById(R.id.positive);
        titleTv = (TextView) this.findViewById(R.id.title);
        messageTv = (TextView) this.findViewById(R.id.message);
        columnLineView = (View) this.findViewById(R.id.column_line);
        numberEdit = (EditText) this.findViewById(R.id.et_number);
    }

    /**
     * Returns this so calls chain, for example new
     * SettingOutPatientDialog(ctx).setTitle(t).setSingle(true).show().
     */
    public SettingOutPatientDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public SettingOutPatientDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public SettingOutPatientDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getPositive() {
        return positive;
    }

    public SettingOutPatientDialog setPositive(String positive) {
        this.positive = positive;
        return this;
    }

    public SettingOutPatientDialog setShowEdit(boolean showEdit) {
        this.mShowEdit = showEdit;
        return this;
    }

    public String getNegtive() {
        return negtive;
    }

    public SettingOutPatientDialog setNegtive(String negtive) {
        this.negtive = negtive;
        return this;
    }

    public int getImageResId() {
        return imageResId;
    }

    public boolean isSingle() {
        return isSingle;
    }

    public SettingOutPatientDialog setSingle(boolean single) {
        isSingle = single;
        return this;
    }

    public SettingOutPatientDialog setImageResId(int imageResId) {
        this.imageResId = imageResId;
        return this;
    }
}
