/*
 * Gives fragment dialogs a DefaultStateView that switches the view between content, empty, network
 * error and loading states. initStateView must run before any show or get method, since every one
 * of them dereferences mStateView, which stays null until then. The text overloads look up a state
 * view by StateCodes and set its TextView.
 */
package com.sytarix.app.mvp.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sytarix.app.R;
import com.sytarix.app.mvp.view.ComView;
import com.sytarix.app.view.stateviewzb.DefaultStateView;
import com.sytarix.app.view.stateviewzb.StateCodes;

public abstract class BaseFragmentDialog<T extends WRFPresenter<ComView>> extends WRFFragmentDialog<ComView, T> {
    public DefaultStateView mStateView;

    /***
     * 先将mStateView赋值
     *
     * @param rootView pass in content view
     */
    public void initStateView(ViewGroup rootView) {
        mStateView = new DefaultStateView(mContext);
        mStateView.setRootView(rootView);
    }

    /***
     * show content show
     */
    public void showContent() {
        mStateView.showContent();
    }

    /***
     * show data empty view
     */
    public void showEmpty() {
        mStateView.showDataEmpty();
    }

    /*****
     * show data empty view
     *
     ***/
    public void setEmpty(String text) {
        // The empty view is shown first, then its tv_view_no_data text is replaced; any lookup
        // failure is swallowed and the default text stays.
        showEmpty();
        try {
            View emptyView = this.getStateViewByCode(StateCodes.DATA_EMPTY);
            TextView tvNoData = emptyView.findViewById(R.id.tv_view_no_data);
            tvNoData.setText(text);
        } catch (Exception e) {
        }
    }
    /***
     * show data connect error view
     */
    public void showNetError() {
        mStateView.shownNetError();
    }
    /***
     * show loading view
     */
    public void showLoading() {
        mStateView.showLoading();
    }

    public void showLoading(String msg) {
        try {
            // The text is set before showing, and failures such as a missing loading_text view are
            // ignored, so the loading view still appears, with its previous text.
            View loadingView = this.getStateViewByCode(StateCodes.LOADING);
            TextView tvLoading = loadingView.findViewById(R.id.loading_text);
            tvLoading.setText(msg);
        } catch (Exception e) {
        }
        mStateView.showLoading();
    }


    /***
     * show loading view
     */
    public void showLoading(int stringId) {
        // The string resource id is passed to the state view instead of being resolved here.
        mStateView.showLoading(stringId);
    }
    /**
     * get the code view which should show Layout
     */
    public View getStateViewByCode(StateCodes code) {
        return mStateView.getStateViewByCode(code);
    }

}
