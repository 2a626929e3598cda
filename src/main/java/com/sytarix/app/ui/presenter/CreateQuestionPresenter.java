/*
 * Sets up its HTTP model in the constructor and defines one request id, but sends no requests of
 * its own.
 */
package com.sytarix.app.ui.presenter;

import android.content.Context;

import com.sytarix.app.mvp.base.BasePresenter;

public class CreateQuestionPresenter extends BasePresenter {
    public static final int MGE_GRAPHIC = 5;


    public CreateQuestionPresenter(Context context) {
        super(context);
        setHttpModel();
    }


}
