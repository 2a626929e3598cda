/*
 * Only prepares the HTTP model inherited from BasePresenter; it defines no requests of its own.
 */
package com.sytarix.app.ui.presenter;

import android.content.Context;

import com.sytarix.app.mvp.base.BasePresenter;

public class UserInfoPresenter extends BasePresenter {

    public UserInfoPresenter(Context mContext) {
        super(mContext);
        setHttpModel();
    }
}
