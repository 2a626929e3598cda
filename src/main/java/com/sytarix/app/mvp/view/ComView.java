package com.sytarix.app.mvp.view;

/**
 * Callback through which presenters deliver a response. The code tells the view which request it
 * answers.
 */
public interface ComView {

    /**
     * @param code   返回的请求码
     * @param object 返回的数据
     */
    void result(final int code, final Object object);
}
