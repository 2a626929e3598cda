/*
 * Restores settings from SharedPreferences through SPUtil, lets the user change them, and sends
 * most changes to SetPresenter. initParams fills the switches, fee fields and font slider from
 * stored values and only then attaches change listeners, so restoring state fires no presenter
 * calls. The font slider writes the chosen scale to preferences at once and resizes the labels.
 * Leaving the screen compares that stored scale with the one read at start; when they differ, it
 * posts an EventBus event and finishes a second later. Logging out clears the stored token,
 * removes the push alias and restarts at LoginActivity.
 */
package com.sytarix.app.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sytarix.app.R;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.ui.presenter.SetPresenter;
import com.sytarix.app.utils.PushUtils;
import com.sytarix.app.view.CommonDialog;
import com.sytarix.app.view.SetTextSizeView;
import com.sytarix.httpcore.utils.SPUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * @describe 设置界面
 */
public class SettingsActivity extends BaseActivity<SetPresenter> {

    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.fontSliderBar)
    SetTextSizeView fontSliderBar;
    @BindView(R.id.tv_small)
    TextView tvSmall;
    @BindView(R.id.tv_middle)
    TextView tvMiddle;
    @BindView(R.id.tv_large)
    TextView tvLarge;
    @BindView(R.id.bt_logout)
    Button btnLogout;
    @BindView(R.id.et_consultation)
    EditText etConsultation;
    @BindView(R.id.tv_consultation)
    TextView tvConsultation;
    @BindView(R.id.bt_consultation)
    Button btnConsultation;
    @BindView(R.id.sw_pic_text)
    Switch swPicText;
    @BindView(R.id.sw_default)
    Switch swDefault;
    @BindView(R.id.sw_yao)
    Switch swYao;
    @BindView(R.id.ll_pic_text)
    LinearLayout llPicText;
    @BindView(R.id.ll_free_times)
    LinearLayout llFreeTimes;
    @BindView(R.id.et_pic_text)
    EditText etPicText;
    @BindView(R.id.et_free_times)
    EditText etFreeTimes;
    @BindView(R.id.bt_pic_text)
    Button btPicText;
    @BindView(R.id.rl_yao)
    RelativeLayout rlYao;
    private final String TAG = getClass().getSimpleName();

    // 字体大小
    private static final float TEXTSIZE_SCALE_SMALL = 0.85F;
    /**
     * Slider positions 0, 1 and 2 map to these three scales; any other stored value is shown as
     * position 1.
     */
    private static final float TEXTSIZE_SCALE_NORMAL = 1.0F;
    private static final float TEXTSIZE_SCALE_LARGE = 1.15f;
    /**
     * The scale read when the screen opened; back navigation compares the stored scale against it
     * to decide whether to refresh.
     */
    private float mOldFontScale;

    @Override
    public void initParams() {
        setTitle("设置");
        // Stored level 1 leaves both switches off and hides the second row, 2 turns only the first
        // on, and 3 turns both on. The default 0, or any other value, keeps the layout's own
        // switch states.
        int level = SPUtil.getInt(this, "chfdrugecurity", 0);
        if (level == 1) {
            swDefault.setChecked(false);
            rlYao.setVisibility(View.GONE);
            swYao.setChecked(false);
        }
        if (level == 2) {
            swDefault.setChecked(true);
            rlYao.setVisibility(View.VISIBLE);
            swYao.setChecked(false);
        }
        if (level == 3) {
            swDefault.setChecked(true);
            rlYao.setVisibility(View.VISIBLE);
            swYao.setChecked(true);
        }
        etConsultation.setText(SPUtil.getString(this, "defconsultationfee", "0"));//默认价格从SP读
        // Concatenation turns the stored int into text, so an unset count shows "0".
        etFreeTimes.setText(SPUtil.getInt(this, "free_times", 0) + "");
        boolean isCheckTuWen = SPUtil.getInt(this, "graphicconsultation", 0) == 1;
        swPicText.setChecked(isCheckTuWen);
        // Visibility is set from the restored switch here because the listener below is attached
        // afterwards and does not fire for it.
        llPicText.setVisibility(swPicText.isChecked() ? View.VISIBLE : View.GONE);
        llFreeTimes.setVisibility(swPicText.isChecked() ? View.VISIBLE : View.GONE);
        etPicText.setText(SPUtil.getString(this, "graphicconsultationfee", "0"));//默认价格从SP读

        //默认字体大小
        mOldFontScale = SPUtil.getFloat(getApplicationContext(), "fontScale", TEXTSIZE_SCALE_NORMAL);
        // Values this screen writes are these same float constants, so exact equality holds; for
        // example, a saved 1.15f reads back equal to TEXTSIZE_SCALE_LARGE.
        if (mOldFontScale == TEXTSIZE_SCALE_SMALL) {
            fontSliderBar.setCurrentProgress(0);
        } else if (mOldFontScale == TEXTSIZE_SCALE_NORMAL) {
            fontSliderBar.setCurrentProgress(1);
        } else if (mOldFontScale == TEXTSIZE_SCALE_LARGE) {
            fontSliderBar.setCurrentProgress(2);
        } else {
            fontSliderBar.setCurrentProgress(1);
        }
        setTextViewTextSize();
        // Each toggle of the picture-text switch is sent at once as 1 or 0, and the price and
        // free-times rows follow it.
        swPicText.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mPresenter.graphicConsultation(isChecked ? 1 : 0);
                llPicText.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                llFreeTimes.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });

        swDefault.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning the first switch off also unchecks and hides the second. This
                // programmatic change fires no click, so onTClick sends only level 1.
                if (!isChecked) {
                    swYao.setChecked(false);
                }
                rlYao.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });

        swYao.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });

        // The choice is saved before resizing because setTextViewTextSize reads the scale back
        // from preferences; for example, point 2 saves 1.15 and the labels grow with it.
        fontSliderBar.setOnPointResultListener(new SetTextSizeView.OnPointResultListener() {
            @Override
            public void onPointResult(int point) {
                Log.e(TAG, "font sliderBar slide position :: " + point);
                switch (point) {
                    case 0:
                        SPUtil.putFloat(SettingsActivity.this, "fontScale", TEXTSIZE_SCALE_SMALL);
                        break;
                    case 1:
                        SPUtil.putFloat(SettingsActivity.this, "fontScale", TEXTSIZE_SCALE_NORMAL);
                        break;
                    case 2:
                        SPUtil.putFloat(SettingsActivity.this, "fontScale", TEXTSIZE_SCALE_LARGE);
                        break;
                    default:
                        SPUtil.putFloat(SettingsActivity.this, "fontScale", TEXTSIZE_SCALE_NORMAL);
                        break;
                }
                setTextViewTextSize();
            }
        });
    }

    private void setTextViewTextSize() {
        // Body views scale a pixel dimension (16dp, unscaled), e.g. 40px at 1.15 gives 46px. The
        // title and logout button scale 18dp, e.g. 18 × 0.85 = 15.3dp.
        float textSize = getResources().getDimension(R.dimen.scale_text_base);
        // Read from preferences rather than mOldFontScale, so the slider's latest choice applies.
        float fontScale = SPUtil.getFloat(getApplicationContext(), "fontScale", TEXTSIZE_SCALE_NORMAL);
        tvSmall.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * fontScale);
        tvMiddle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * fontScale);
        tvLarge.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * fontScale);
        tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * fontScale);
        etConsultation.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * fontScale);
        tvConsultation.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * fontScale);
        btnConsultation.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * fontScale);
        // The title and logout button scale a fixed 18 in dp instead of the dimension resource.
        mTitleBar.getCenterTextView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18 * fontScale);
        btnLogout.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18 * fontScale);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    protected SetPresenter createPresenter() {
        return new SetPresenter(this);
    }

    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        // A slider move that ends on a different scale than at start triggers refresh instead of
        // an immediate finish; returning to the original position counts as unchanged.
        if (SPUtil.getFloat(getApplicationContext(), "fontScale", TEXTSIZE_SCALE_NORMAL) != mOldFontScale) {
            refresh();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here so it follows the same refresh-or-finish rule as the title bar's
        // left button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (SPUtil.getFloat(getApplicationContext(), "fontScale", TEXTSIZE_SCALE_NORMAL) != mOldFontScale) {
                refresh();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void refresh() {
        // Posts a plain String event to any EventBus subscribers, then finishes after 1000 ms
        // unless the activity is already finishing.
        EventBus.getDefault().post("SSSSS");
        // The Handler binds to the calling thread's looper, which is the main thread for the key
        // and title-bar callbacks that call refresh.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    finish();
                }
            }
        }, 1000);
    }

    @OnClick(R.id.bt_logout)
    void logoutApp(View view) {
        doLoginOut();
    }

    /**
     * 退出登录
     */
    private void doLoginOut() {
        try {
            final CommonDialog dialog = new CommonDialog(this);
            dialog.setShowEdit(false);
            dialog.setTitle("确认退出登录吗？");
            dialog.setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                @Override
                public void onPositiveClick() {
                    // The token is cleared before the push alias is removed and the task is
                    // replaced by LoginActivity.
                    SPUtil.putString(SettingsActivity.this, "token", "");
                    //登出
                    PushUtils.removeAlias(SettingsActivity.this);
                    //退到登录
                    Intent intent = new Intent(SettingsActivity.this, LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);

                }

                @Override
                public void onNegtiveClick() {

                }
            });
            dialog.show();
        } catch (Exception e) {
        }
    }

    @OnClick({R.id.bt_consultation, R.id.bt_free_times, R.id.sw_default, R.id.sw_yao, R.id.btn_signature, R.id.bt_pic_text})
    public void onTClick(View view) {
        // Fee and free-times text is passed to the presenter as typed, without trimming or checks.
        switch (view.getId()) {
            case R.id.bt_consultation:
                //保存问诊默认报价
                mPresenter.setConsultation(etConsultation.getText().toString());
                break;
            case R.id.bt_free_times:
                //保存免费次数
                mPresenter.setFreeTimes(etFreeTimes.getText().toString());
                break;
            //双开关
            case R.id.sw_default:
                // A Switch toggles before its click listener runs, so isChecked is already the new
                // state: turning the first switch on sends 2, and turning it off sends 1.
                mPresenter.chfdrugSecurity(swDefault.isChecked() ? 2 : 1);
                break;
            case R.id.sw_yao:
                // The second switch sends 3 when turned on and 2 when turned off; it is only
                // visible while the first is on.
                mPresenter.chfdrugSecurity(swYao.isChecked() ? 3 : 2);
                break;
            //签名
            case R.id.btn_signature:
                startActivity(new Intent(this, SignatureActivity.class));
                break;

            case R.id.bt_pic_text:
                //保存图文问诊默认报价
                mPresenter.graphicConsultationFee(etPicText.getText().toString());
                break;
            default:
                break;
        }
    }

}
