/*
 * Drives a two-pane template browser: getLeftList loads efficacy categories, getRightList loads
 * templates filtered by category and page, and del and saveToPersonalPrescript act on a single
 * template. For most calls the presenter is its own HTTP listener, routing each success by request
 * code to a parser that forwards the result to the view under the same code. A failed
 * template-list request also sends FAIL to the view, and each success or failure first dismisses
 * the wait dialog.
 */
package com.sytarix.app.ui.presenter;

import android.content.Context;

import com.sytarix.app.bean.OfficalLeft;
import com.sytarix.app.bean.OfficalRight;
import com.sytarix.app.mvp.base.BasePresenter;
import com.sytarix.httpcore.impl.HttpModel;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TemplateOfficaPresenter extends BasePresenter implements HttpModel.OnHttpListener {
    /**
     * 左边的集合
     */
    public static final int LEFT_LIST = 0x01;
    /**
     * 右边的集合
     */
    public static final int RIGHT_LIST = 0x02;

    /**
     * 移除
     */
    public static final int TEMPLATE_REMOVE = 0x03;


    /**
     * 转为个人处方
     */
    public static final int SAVETO_PERSONAL_PRESCRIPT = 0x04;

    /**
     * 请求失败
     */
    public static final int FAIL = 400;


    public TemplateOfficaPresenter(Context mContext) {
        super(mContext);
        setHttpModel();
    }

    @Override
    public void onSuccess(int what, Object result) {
        dismissDialog();
        switch (what) {
            case LEFT_LIST://左数据选型
                setLeftList((String) result);
                break;
            case RIGHT_LIST://右数据模板
                settRightList((String) result);
                break;
            case TEMPLATE_REMOVE://删除

                setRemove((String) result);
                break;
            case SAVETO_PERSONAL_PRESCRIPT:  //另存为个人处方
                ToastUtils.showToast(mContext, "已存为个人处方！");
                break;
        }
    }

    @Override
    public void onFailure(int what, String error) {
        dismissDialog();
        ToastUtils.showToast(mContext, error);

        // Only RIGHT_LIST failures notify the view; other failures just show the toast.
        if (what == RIGHT_LIST) {
            mViewRef.get().result(FAIL, "");
        }
    }

    /**
     * 想要的功效集合
     */
    public void getLeftList() {
        showWaitDialog();
        mHttpModel.get(LEFT_LIST, "https://api.clinic.example/api/app/bd/bd_efficacy", new HashMap<String, String>(), this);
    }

    /**
     * 获取功效集合
     *
     * @param json 功效列表 JSON
     */
    private void setLeftList(String json) {
        List<OfficalLeft> officalLefts = JsonUtil.fromJson(json, OfficalLeft.class);
        // The first category starts selected when the list is non-empty; a null or empty list is
        // still passed to the view unchanged.
        if (officalLefts != null && officalLefts.size() > 0) {
            officalLefts.get(0).setSelect(true);
        }
        mViewRef.get().result(LEFT_LIST, officalLefts);
    }

    /**
     * 模板列表
     */
    public void getRightList(String prescript, String pk_efficacy, int pk_rxtype, int page, int rows, boolean enableDialog) {
        if (isNetworkUnavailable()) return;
        // With enableDialog false the list loads without a dialog, though onSuccess and onFailure
        // still call dismissDialog.
        if (enableDialog) showWaitDialog();
        Map<String, String> params = new HashMap<>();
        params.put("prescript", prescript);
        params.put("pk_efficacy", pk_efficacy);
        // Numeric arguments are sent as decimal strings, e.g. pk_rxtype 2 becomes "2".
        params.put("pk_rxtype", "" + pk_rxtype);
        params.put("page", "" + page);
        params.put("rows", "" + rows);

        mHttpModel.post(RIGHT_LIST, "https://api.clinic.example/api/app/bd/bd_prescript/load", params, this);
    }

    /**
     * 官方、自定义模板
     *
     * @param json 模板列表 JSON
     */
    private void settRightList(String json) {
        List<OfficalRight> listRight = JsonUtil.fromJson(json, OfficalRight.class);
        mViewRef.get().result(RIGHT_LIST, listRight);
    }

    /**
     * 模板移除
     *
     * @param pkPrescript 模板主键
     */
    public void del(String pkPrescript) {
        showWaitDialog();
        Map<String, String> map = new HashMap<>();
        map.put("pk_prescript", pkPrescript);
        mHttpModel.post(TEMPLATE_REMOVE, "https://api.clinic.example/api/app/bd/bd_prescript/remove", map, this);
    }

    /**
     * The response body is ignored; the view just receives TEMPLATE_REMOVE with an empty string as
     * the signal that removal succeeded.
     */
    private void setRemove(String json) {
        mViewRef.get().result(TEMPLATE_REMOVE, "");
    }

    /**
     * 存为个人处方
     *
     * @param pkPrescript 模板主键
     */
    public void saveToPersonalPrescript(String pkPrescript) {
        // Offline calls return before any dialog is shown.
        if (isNetworkUnavailable()) return;

        showWaitDialog();
        Map<String, String> map = new HashMap<>();
        map.put("pk_prescript", pkPrescript);
        // This call uses its own listener rather than the presenter, so a success here
        // dismisses the dialog and shows the confirmation itself.
        mHttpModel.post(SAVETO_PERSONAL_PRESCRIPT, "https://api.clinic.example/api/app/bd/bd_prescript/referto", map, new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int what, Object result) {
                dismissDialog();
                ToastUtils.showToast(mContext, "已存为个人处方！");
            }

            @Override
            public void onFailure(int what, String error) {
                dismissDialog();
                ToastUtils.showToast(mContext, error);
            }
        });
    }
}
