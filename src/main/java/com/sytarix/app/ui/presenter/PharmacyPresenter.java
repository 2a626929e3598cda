/*
 * Builds a fixed pharmacy list locally and hands it to the view under LIST; it implements the HTTP
 * listener, but both callbacks are empty and no request is made.
 */
package com.sytarix.app.ui.presenter;

import android.content.Context;

import com.sytarix.app.bean.Pharmacy;
import com.sytarix.app.mvp.base.BasePresenter;
import com.sytarix.httpcore.impl.HttpModel;

import java.util.ArrayList;
import java.util.List;

public class PharmacyPresenter extends BasePresenter implements HttpModel.OnHttpListener {

    public static final int LIST = 1;

    public PharmacyPresenter(Context context) {
        super(context);
        setHttpModel();
    }

    @Override
    public void onSuccess(int requsetCode, Object obj) {

    }

    @Override
    public void onFailure(int requsetCode, String msg) {

    }

    public void setList() {
        // Three blank Pharmacy entries, only the first marked selected; the view must be attached
        // when this runs.
        List<Pharmacy> list = new ArrayList<>();
        Pharmacy pharmacy1 = new Pharmacy();
        pharmacy1.setSelect(true);
        list.add(pharmacy1);
        list.add(new Pharmacy());
        list.add(new Pharmacy());
        mViewRef.get().result(LIST, list);
    }
}
