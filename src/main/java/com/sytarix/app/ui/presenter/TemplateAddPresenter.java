/*
 * Saves a custom prescription template, either creating a new one or editing an existing one.
 * template checks the name, builds a JSON object of the template fields and herb details, and
 * posts it as the "prescript" parameter to the create or edit endpoint chosen by type. The
 * presenter itself is the listener, so its onSuccess toasts success and finishes the hosting
 * activity, while onFailure toasts the error and leaves the screen open.
 */
package com.sytarix.app.ui.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.sytarix.app.bean.Materials;
import com.sytarix.app.bean.OfficalRight;
import com.sytarix.app.mvp.base.BasePresenter;
import com.sytarix.httpcore.impl.HttpModel;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TemplateAddPresenter extends BasePresenter implements HttpModel.OnHttpListener {
    public static final int TEMPLATE = 0x01;//自定义模板


    public TemplateAddPresenter(Context mContext) {
        super(mContext);
        setHttpModel();
    }


    @Override
    public void onSuccess(int what, Object result) {
        dismissDialog();
        // Only TEMPLATE is handled; any other request code just closes the dialog.
        switch (what) {
            case TEMPLATE://自定义模板
                setTemplate((String) result);
                break;
        }
    }

    @Override
    public void onFailure(int what, String error) {
        dismissDialog();
        ToastUtils.showToast(mContext, error);
    }

    /**
     * 自定义
     *
     * @param bean  原模板，新增时为空
     * @param name  模板名称
     * @param intro 备注
     * @param data  药材明细
     * @param type  0 为新增，其他为编辑
     */
    public void template(OfficalRight bean, String name, String intro, List<Materials> data, int type) {
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast(mContext, "请输入模板名称");
            return;
        }
        //定义
        Map<String, Object> map = new HashMap<>();
        // A new template gets "~" as its efficacy key; an edit sends back the original template's
        // key, efficacy and timestamp.
        if (bean == null) {
            map.put("pk_efficacy", "~");
        } else {
            map.put("pk_prescript", bean.getPk_prescript());
            map.put("pk_efficacy", bean.getPk_efficacy());
            map.put("unixtimestamp", bean.getUnixtimestamp());
        }
        map.put("p_name", name);
        // The name fills both the full-name and short-name fields.
        map.put("p_forshort", name);
        map.put("p_remarks", intro);
        map.put("details", data);

        //封装为JSON字串
        String json = JsonUtil.toJson(map);
        Map<String, String> params = new HashMap<>();
        params.put("prescript", json);
        showWaitDialog();
        //保存自定义模板
        mHttpModel.post(TEMPLATE, type == 0 ? "https://api.clinic.example/api/app/bd/bd_prescript/plus" : "https://api.clinic.example/api/app/bd/bd_prescript/editor", params, this);
    }

    /**
     * 自定义
     */
    private void setTemplate(String json) {
        ToastUtils.showToast(mContext, "保存成功");
        ((Activity) mContext).finish();
    }

}
