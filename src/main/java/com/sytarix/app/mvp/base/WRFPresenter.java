/*
 * Holds the attached view through a weak reference, so the presenter does not keep it alive.
 */
package com.sytarix.app.mvp.base;

import java.lang.ref.WeakReference;

public class WRFPresenter<T> {
protected WeakReference<T> mViewRef;
public void attachView(T view){
        mViewRef=new WeakReference<>(view);
        }
public void datachView(){
        mViewRef.clear();
        }
}
