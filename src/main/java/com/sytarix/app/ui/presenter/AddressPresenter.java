/*
 * Loads a patient's address book by posting the patient key. On success it parses the reply into a
 * list of Address objects for the view. Both outcomes dismiss the wait dialog first, and failures
 * toast the error text.
 */
package com.sytarix.app.ui.presenter;

import android.content.Context;

import com.sytarix.app.bean.Address;
import com.sytarix.app.mvp.base.BasePresenter;
import com.sytarix.httpcore.impl.HttpModel;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressPresenter extends BasePresenter implements HttpModel.OnHttpListener {

    public static final int ADDRBOOK = 0x001;

    public AddressPresenter(Context context) {
        super(context);
        setHttpModel();
    }

    @Override
    public void onSuccess(int method, Object result) {
        dismissDialog();
        // Every reply is treated as the address book, whatever the method code; the cast assumes a
        // String.
        setAddrbook((String) result);
    }

    @Override
    public void onFailure(int method, String error) {
        dismissDialog();
        ToastUtils.showToast(mContext, error);
    }

    public void getAddress(String pk_patient) {
        showWaitDialog();
        Map<String, String> params = new HashMap<>();
        params.put("pk_patient", pk_patient);
        mHttpModel.post(ADDRBOOK, "https://api.clinic.example/api/app/user/patient/addrbook", params, this);
    }

    private void setAddrbook(String addrbook) {
        // Parses the JSON reply into a list of Address objects.
        List<Address> addresses = JsonUtil.fromJson(addrbook, Address.class);
        // If parsing yields null, the view is not notified; the wait dialog has already been
        // dismissed.
        if (null != addresses) {
            mViewRef.get().result(ADDRBOOK, addresses);
        }
    }

}
