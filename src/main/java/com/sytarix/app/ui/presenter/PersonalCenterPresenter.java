/*
 * Presenter with an HTTP model set up at construction and one request code, REQUEST_USER_INFO, but
 * no requests.
 */
package com.sytarix.app.ui.presenter;

import android.content.Context;

import com.sytarix.app.mvp.base.BasePresenter;

public class PersonalCenterPresenter extends BasePresenter {

    public static final int REQUEST_USER_INFO = 0;

    public PersonalCenterPresenter(Context context) {
        super(context);
        setHttpModel();
    }
}
