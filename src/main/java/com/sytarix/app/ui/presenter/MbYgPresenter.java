/*
 * Backs a two-pane screen of system prescription templates. getLeftList loads the efficacy
 * categories, getRightList loads the prescriptions of a category page by page, and del and
 * saveToPersonalPrescript act on one prescription. Replies to the first three come to this
 * presenter's onSuccess, which parses them and forwards them to the view under the request code. A
 * failed prescription-list load also sends FAIL, so the view can react beyond the toast.
 */
package com.sytarix.app.ui.presenter;

import android.content.Context;

import com.sytarix.app.bean.MbGyParent;
import com.sytarix.app.bean.OfficalRight;
import com.sytarix.app.mvp.base.BasePresenter;
import com.sytarix.httpcore.impl.HttpModel;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MbYgPresenter extends BasePresenter implements HttpModel.OnHttpListener {
    public static final int LEFT_LIST = 1;
    public static final int RIGHT_LIST = 2;
    public static final int TEMPLATE_REMOVE = 3;
    /**
     * Result code sent to the view only when a RIGHT_LIST request fails; its payload is an empty
     * string.
     */
    public static final int FAIL=400;
    //存为个人处方
    public static final int SAVETO_PERSONAL_PRESCRIPT = 4;

    public MbYgPresenter(Context context) {
        super(context);
        setHttpModel();
    }

    @Override
    public void onSuccess(int what, Object msg) {
        dismissDialog();
        switch (what) {
            // Each branch parses or acknowledges the reply and forwards it under the same code it
            // was requested with.
            case LEFT_LIST:
                //左侧分类列表
                setLeftList((String) msg);
                break;
            case RIGHT_LIST:
                //右侧处方列表
                settRightList((String)msg);
                break;
            case TEMPLATE_REMOVE:
                setRemove((String)msg);
                break;
            case SAVETO_PERSONAL_PRESCRIPT:
                ToastUtils.showToast(mContext, "已存为个人处方！");
                break;
        }
    }

    @Override
    public void onFailure(int what, String msg) {
        dismissDialog();
        ToastUtils.showToast(mContext, msg);
        // Only the prescription list reports failure to the view, and only when the view reference
        // and the view it holds are both present.
        if (what==RIGHT_LIST){
            if (mViewRef!=null&&mViewRef.get()!=null) {
                mViewRef.get().result(FAIL, "");
            }
        }
    }

    /**
     * 获取处方模板列表
     */
    public void getLeftList() {
        // Sends a GET with an empty parameter map.
        showWaitDialog();
        Map<String, String> map = new HashMap<>();
        mHttpModel.get(LEFT_LIST, "https://api.clinic-app.example/api/app/bd/bd_efficacy/gfang", map, this);
    }

    private void setLeftList(String msg) {
        List<MbGyParent> data = JsonUtil.fromJson(msg, MbGyParent.class);
        // The first category is marked selected before the view sees the list. A null or empty
        // list is passed on unchanged.
        if (data != null && data.size() > 0) {
            data.get(0).isSelect = true;
        }
        mViewRef.get().result(LEFT_LIST, data);
    }

    /**
     * 获取处方列表
     *
     * @param prescript     搜索关键字
     * @param pk_efficacy 分类ID
     * @param page          页码
     * @param rows          条数
     */
    public void getRightList(String prescript, String pk_efficacy, int page, int rows, boolean showLoading) {

        // When offline the call returns with no dialog and no callback.
        if (isNetworkUnavailable()) {
            return;
        }
        // With showLoading false no dialog is shown, though onSuccess still calls dismissDialog.
        if(showLoading){
            showWaitDialog();
        }
        Map<String, String> map = new HashMap<>();
        map.put("prescript", prescript);
        map.put("pk_efficacy", pk_efficacy);
        // page and rows are sent as decimal strings; page 2 and rows 20 become "2" and "20".
        map.put("page", "" + page);
        map.put("rows", "" + rows);
        mHttpModel.post(RIGHT_LIST, "https://api.clinic-app.example/api/app/bd/bd_prescript", map, this);
    }

    /**
     * The parsed OfficalRight list goes to the view as RIGHT_LIST.
     */
    private void settRightList(String msg) {
        List<OfficalRight> prebeas = JsonUtil.fromJson(msg, OfficalRight.class);
        mViewRef.get().result(RIGHT_LIST, prebeas);
    }


    /**
     * 系统方剂移除操作
     */
    public void del(String pk_prescript) {
        showWaitDialog();
        Map<String, String> map = new HashMap<>();
        map.put("pk_prescript", pk_prescript);
        mHttpModel.post(TEMPLATE_REMOVE, "https://api.clinic-app.example/api/app/bd/bd_prescript/remove", map, this);
    }

    /**
     * The reply body is ignored; the view only learns that the removal succeeded.
     */
    private void setRemove(String msg) {
        mViewRef.get().result(TEMPLATE_REMOVE, "");
    }




    /**
     * 存为个人处方
     */
    public void saveToPersonalPrescript(String pk_prescript) {
        // Offline calls return silently, with no toast.
        if (isNetworkUnavailable()) {
            return;
        }
        showWaitDialog();
        Map<String, String> map = new HashMap<>();
        map.put("pk_prescript", pk_prescript);
        // An inline listener handles this response instead of the class's onSuccess. On success it
        // closes the dialog and shows a toast; the view is not notified.
        mHttpModel.post(SAVETO_PERSONAL_PRESCRIPT, "https://api.clinic-app.example/api/app/bd/bd_prescript/referto", map, new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int what, Object msg) {
                dismissDialog();
                ToastUtils.showToast(mContext, "已存为个人处方！");
            }

            @Override
            public void onFailure(int what, String msg) {
                dismissDialog();
                ToastUtils.showToast(mContext, msg);
            }
        });
    }

}
