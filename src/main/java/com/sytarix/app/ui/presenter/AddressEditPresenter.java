/*
 * Loads the province list for address editing with a GET request with no parameters. The reply
 * comes back through this presenter's onSuccess, which dismisses the wait dialog and passes the
 * result on under BD_PROVINCES; failures dismiss the dialog and toast the error.
 */
package com.sytarix.app.ui.presenter;

import android.content.Context;

import com.sytarix.app.mvp.base.BasePresenter;
import com.sytarix.httpcore.impl.HttpModel;
import com.sytarix.httpcore.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class AddressEditPresenter extends BasePresenter implements HttpModel.OnHttpListener {

    public static final int BD_PROVINCES = 0x001;

    public AddressEditPresenter(Context context) {
        super(context);
        setHttpModel();
    }

    @Override
    public void onSuccess(int method, Object result) {
        dismissDialog();
        switch (method) {
            case BD_PROVINCES:
                // The result is passed to the view as received, without parsing.
                mViewRef.get().result(BD_PROVINCES, result);
                break;
        }
    }

    @Override
    public void onFailure(int method, String error) {
        dismissDialog();
        ToastUtils.showToast(mContext, error);
    }

    /**
     * 省市
     */
    public void getBdProvinces() {
        showWaitDialog();
        // Empty parameter map; the request carries no query values.
        Map<String, String> params = new HashMap<>();
        mHttpModel.get(BD_PROVINCES, "https://api.clinic.example/api/app/bd/bd_provinces", params, this);
    }
}
