/*
 * Base activity for the MVP screens: onCreate registers the activity in ActivityStack, creates and
 * attaches the presenter, inflates and binds the layout, applies the status bar style and connects
 * the optional titlebar to the onLeftClick, onRightClick and onCenterClick hooks. initParams runs
 * once, on the first onResume after creation. The app controls font size itself: getResources
 * rescales sp units from a stored fontScale, and onResume recreates the activity when the stored
 * app_font_scale has changed. onDestroy removes the registration and detaches the presenter.
 */
package com.sytarix.app.mvp.base;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.sytarix.app.R;
import com.sytarix.app.mvp.view.ComView;
import com.sytarix.app.utils.ActivityStack;
import com.sytarix.httpcore.utils.SPUtil;
import com.tencent.qcloud.tuicore.util.ViewUtils;
import com.umeng.message.PushAgent;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public abstract class WRFActivity<V, T extends WRFPresenter<V>> extends AppCompatActivity implements ComView {
    public T mPresenter;
    public int mAppFontScale;
    private boolean isCreate = false;
    public CommonTitleBar mTitleBar;
    protected abstract T createPresenter();
    protected abstract int getLayoutId();
    protected void onRightClick() {
    }
    /**
     * 点击返回键触发事件
     */
    protected void onLeftClick() {
        // Default action for the title bar's left button.
        finish();
    }
    protected void onCenterClick() {

    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paired with removeActivity in onDestroy.
        ActivityStack.getInstance().addActivity(this);


        mPresenter = createPresenter();
        // The cast is unchecked and V is erased, so a subclass that does not implement V fails
        // only when the presenter uses the view.
        mPresenter.attachView((V) this);
        // setContentView must come before ButterKnife.bind and the titlebar lookup, because both
        // search the inflated layout.
        setContentView(getLayoutId());
        ButterKnife.bind(this);

        mTitleBar = findViewById(R.id.titlebar);

        // Lets onResume call initParams once, after the first resume instead of on every return to
        // the screen.
        isCreate = true;
        // Remembers the font scale at creation so onResume can detect a change; it is 0 when
        // nothing is stored.
        mAppFontScale = SPUtil.getInt(this, "app_font_scale", 0);

        setStatusBar();

        // Layouts without a titlebar view stop here, which also skips the listener setup and the
        // PushAgent onAppStart call below.
        if (mTitleBar == null) {
            return;
        }

        mTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // The left button maps to onLeftClick; the right text and the right button both
                // map to onRightClick.
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    WRFActivity.this.onLeftClick();
                }
                if (action == CommonTitleBar.ACTION_RIGHT_TEXT || action == CommonTitleBar.ACTION_RIGHT_BUTTON) {
                    WRFActivity.this.onRightClick();
                }
            }
        });
        mTitleBar.getCenterTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WRFActivity.this.onCenterClick();
            }
        });
        PushAgent.getInstance(this).onAppStart();
    }

    @Override
    public void result(int id, Object obj) {

    }

    /**
     * @param title Title bar copyText
     */
    public void setTitle(String title) {
        if (mTitleBar != null) {
            mTitleBar.getCenterTextView().setText(title);
        }

    }

    @Override
    public void setTitle(@StringRes int titleId) {
        if (mTitleBar != null) {
            mTitleBar.getCenterTextView().setText(titleId);
        }
    }


    public void setTitleRightImg(int id) {
        if (mTitleBar == null) {
            return;
        }
        // setCompoundDrawables draws with the drawable's bounds, so they are set to its minimum
        // size first; the image goes to the right of the centre title text, not onto the right
        // button.
        Drawable zhangjieDra = getResources().getDrawable(id);
        zhangjieDra.setBounds(0, 0, zhangjieDra.getMinimumWidth(), zhangjieDra.getMinimumHeight());
        mTitleBar.getCenterTextView().setCompoundDrawables(null, null, zhangjieDra, null);
    }


    /**
     * 设置标题栏左侧图标
     */
    public void setLeftDrawable(@DrawableRes int res) {
        if (mTitleBar != null) {
            mTitleBar.getLeftImageButton().setImageResource(res);
        }
    }


    public void setRightText(String text) {
        if (mTitleBar != null) {
            mTitleBar.getRightTextView().setText(text);
        }
    }

    /**
     * 设置右侧文字是否显示
     *
     * @param isShow
     */
    public void setRightShow(boolean isShow) {
        if (mTitleBar != null) {
            mTitleBar.getRightTextView().setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }


    public void setRightText(@StringRes int resId) {
        if (mTitleBar != null) {
            mTitleBar.getRightTextView().setText(resId);
        }
    }

    public void setRightDrawable(@DrawableRes int res) {
        if (mTitleBar != null) {
            mTitleBar.getRightImageButton().setImageResource(res);
        }
    }

    public void setRightDrawable(Drawable res) {
        if (mTitleBar != null) {
            mTitleBar.getRightImageButton().setImageDrawable(res);
        }
    }


    protected void setStatusBar() {
        // The bar is initialised once with defaults, then again with dark status bar text; where
        // dark text is not supported, the 0.2f argument is passed as well.
        ImmersionBar.with(this).init();
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this).statusBarDarkFont(true).init();
        } else {
            ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        }
    }

    protected void setStatusBarColor(int color) {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(color)
                .keyboardEnable(true)
                .init();
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this).statusBarDarkFont(true).init();
        } else {
            ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Example: the activity is created with 0 stored and the user later saves 2; on return, 2
        // differs from 0, so the new value is kept and the activity is recreated to use it.
        int appFontScale = SPUtil.getInt(this, "app_font_scale", 0);
        if (mAppFontScale != appFontScale) {
            //更换字体（这里是加入自定义处理）
            mAppFontScale = appFontScale;
            recreate();
        }

        // The flag is cleared before initParams, so later resumes skip it.
        if (isCreate) {
            isCreate = false;
            initParams();
        }
    }


    public void initParams() {
    }

    @Override
    protected void onDestroy() {
        // Removed from ActivityStack before super.onDestroy; the presenter is detached only after
        // super returns.
        ActivityStack.getInstance().removeActivity(this);
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.datachView();
        }
    }

    /**
     * Override getResource fot don't effect by font size: the system's scale is dropped and the
     * app's own (设置页 fontScale) applies to sp sizes.
     */
    @Override
    public Resources getResources() {
        // scaledDensity is rebuilt as density times the stored fontScale (default 1): a density of
        // 3.0 with fontScale 1.15 gives 3.45, so 10sp is drawn as 34.5 px. The metrics are left
        // unchanged while no base context is attached.
        Resources resources = ViewUtils.recoverFontScale(super.getResources());
        if (getBaseContext() != null) {
            DisplayMetrics metrics = resources.getDisplayMetrics();
            metrics.scaledDensity = metrics.density * SPUtil.getFloat(this, "fontScale", 1f);
        }
        return resources;
    }

}
