/*
 * Keys of DefaultStateView's overlay map; each value gets at most one overlay view.
 */
package com.sytarix.app.view.stateviewzb;

/**
 * DefaultStateView 能盖在内容上的几种状态页
 */
public enum StateCodes {
    DATA_EMPTY,
    NET_ERROR,
    LOADING
}
