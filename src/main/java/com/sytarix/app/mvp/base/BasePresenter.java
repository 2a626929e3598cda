/*
 * Presenter base that holds a Context and gives subclasses UI helpers: one tracked wait dialog,
 * alert dialogs with a single OK button, a bottom dialog built from a given layout, a shortcut for
 * view lookup, and a network check that shows a toast on failure. mHttpModel stays null until
 * setHttpModel is called. Most dialog helpers catch and print their exceptions instead of throwing
 * them.
 */
package com.sytarix.app.mvp.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.appcompat.app.AlertDialog;

import com.sytarix.app.R;
import com.sytarix.app.mvp.view.ComView;
import com.sytarix.app.view.BottomDialogView;
import com.sytarix.app.view.DialogMaker;
import com.sytarix.httpcore.impl.HttpModeImpl;
import com.sytarix.httpcore.impl.HttpModel;
import com.sytarix.httpcore.utils.AndroidUtil;
import com.sytarix.httpcore.utils.ToastUtils;

public class BasePresenter extends WRFPresenter<ComView> {

    public Context mContext;

    // 网络请求
    public HttpModel mHttpModel;


    public BasePresenter(Context context) {
        mContext = context;
    }


    public void setHttpModel() {
        // Creates a new HttpModeImpl on each call, replacing any earlier model.
        mHttpModel = new HttpModeImpl(mContext);
    }


    /**
     * *****************************Dialog 处理*****************************************************
     */
    protected Dialog dialog;

    /**
     * show wating prompt dialog
     */
    public void showWaitDialog() {
        // Defaults: a loading message, not cancelable, and no tag.
        showWaitDialog("加载中...", false,null);
    }

    /**
     * show wating prompt dialog
     *
     * @param isCancelable Call back can be canceled
     */
    public Dialog showWaitDialog(String message, boolean isCancelable, Object tag) {
        // Any existing dialog is dismissed first, so this presenter tracks at most one wait
        // dialog. The check below then builds a new one unless the old one still reports showing,
        // and returns whichever dialog is held.
        try {
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (dialog == null || (!dialog.isShowing())) {
            dialog = DialogMaker.showCommenWaitDialog(mContext, message, isCancelable, tag);
        }
        return dialog;
    }


    /**
     * dismiss dialog
     */
    public void dismissDialog() {
        try {
            // Only dismisses while showing; the reference is kept, so the next showWaitDialog
            // dismisses it again before it is replaced.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查找对应Id的View
     */
    public <K extends View> K $(View parentLayout, int id) {
        // K is inferred from the assignment target and the cast is unchecked, so a wrong type
        // fails with ClassCastException at the caller; an id that is not found yields null.
        return parentLayout.findViewById(id);
    }


    /**
     * prompt dialog
     */
    public void showDialog(String msg) {
        try {
            // Builds and shows an alert whose single 确定 button only dismisses it; any exception
            // while building or showing is printed and no dialog appears.
            AlertDialog.Builder localBuilder = new AlertDialog.Builder(mContext);
            localBuilder.setMessage(msg).setPositiveButton("确定",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int paramInt) {
                            try {
                                dialog.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
            localBuilder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 弹出提示框
     */
    public void showDialog(String title, String message) {
        try {
            AlertDialog.Builder localBuilder = new AlertDialog.Builder(mContext);
            localBuilder.setTitle(title).setMessage(message)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int paramInt) {
                            try {
                                dialog.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
            localBuilder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private BottomDialogView mBottomDialogView;

    public void bottomDialog(View parentLayout) {
        // A view can have only one parent, so the layout is detached from its current parent
        // before the bottom dialog takes it; this runs outside the try, so a null layout throws.
        ViewParent vp = parentLayout.getParent();
        if (vp instanceof ViewGroup) {
            ((ViewGroup) vp).removeView(parentLayout);
        }
        try {
            // The previous bottom dialog reference is dropped without being dismissed here, so
            // dissBottomDialog only reaches the latest one.
            mBottomDialogView = null;
            mBottomDialogView = new BottomDialogView(mContext, R.style.BottomDialogStyle, parentLayout);
            mBottomDialogView.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dissBottomDialog() {
        try {
            if (mBottomDialogView != null) {
                mBottomDialogView.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 判断是否连接网络
     */
    public boolean isNetworkUnavailable() {
        // Returns true when there is no network, after toasting network_unavailable, so callers
        // can return early on true.
        if (!AndroidUtil.isNetworkAvailable(mContext)) {
            ToastUtils.showToast(mContext, R.string.network_unavailable);
            return true;
        }
        return false;
    }


}
