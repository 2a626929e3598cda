/*
 * Fixes the MVP view type to ComView, leaving only the presenter type open.
 */
package com.sytarix.app.mvp.base;

import com.sytarix.app.mvp.view.ComView;

public abstract class BaseActivity<T extends WRFPresenter<ComView>> extends WRFActivity<ComView, T> {

}
