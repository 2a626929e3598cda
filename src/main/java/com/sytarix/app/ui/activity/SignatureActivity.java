/*
 * Lets the user draw a signature on a SignatureView placed inside the fl_view container, preview
 * it and send it to the presenter's autograph call as a Base64 string. When the screen opens, a
 * signature string already saved under the "autograph" preference is decoded and shown in the
 * preview image. The clear button resets only the drawing surface.
 */
package com.sytarix.app.ui.activity;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.sytarix.app.R;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.ui.presenter.SetPresenter;
import com.sytarix.app.utils.BitmapUtils;
import com.sytarix.app.view.SignatureView;
import com.sytarix.httpcore.utils.SPUtil;

public class SignatureActivity extends BaseActivity<SetPresenter> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_signature;
    }

    private SignatureView mView;
    private ImageView imageSign;

    @Override
    public void initParams() {
        setTitle("设置签名");
        imageSign = findViewById(R.id.iv_sign);
        FrameLayout mViewParent = findViewById(R.id.fl_view);
        mView = new SignatureView(this);
        mViewParent.addView(mView);
        mView.requestFocus();
        Button mClear = findViewById(R.id.btn_clear);
        // Only the drawing is wiped; the preview image keeps whatever it last showed.
        mClear.setOnClickListener(view -> {
            mView.clear();
        });
        Button mGetButton = findViewById(R.id.btn_ok);
        mGetButton.setOnClickListener(view -> {
            Bitmap b = mView.getCachebBitmap();
            // The preview shows the drawn bitmap before the upload call, so it changes whatever
            // the presenter's result turns out to be.
            imageSign.setImageBitmap(b);
            mPresenter.autograph(BitmapUtils.Bitmap2StrByBase64(b));
        });

        // The empty default means the preview stays blank when no signature is stored.
        String autograph = SPUtil.getString(this,"autograph","");
        if(!TextUtils.isEmpty(autograph)){
            imageSign.setImageBitmap(BitmapUtils.stringToBitmap(autograph));
        }

    }

    @Override
    protected SetPresenter createPresenter() {
        return new SetPresenter(this);
    }
}
