/*
 * Serves two lookups through one shared listener: getDialectical sends a GET for a patient's past
 * dialectical nodes, and getDrugMaterials sends a POST with a drug materials query. Each request
 * is tagged with its code. onSuccess dismisses the dialog and routes by code to a handler that
 * parses or checks the string before passing it to the view. onFailure shows the failure
 * description as a toast.
 */
package com.sytarix.app.ui.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.sytarix.app.bean.DialecticalBean;
import com.sytarix.app.bean.DrugMaterialsV2Request;
import com.sytarix.app.mvp.base.BasePresenter;
import com.sytarix.httpcore.impl.HttpModel;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 通用接口类
 */
public class CommonPresenter extends BasePresenter implements HttpModel.OnHttpListener {
    public static final int DIALECTICAL = 1;//查询该患者就诊历次的辨证节点

    public static final int BD_DRUG_MATERIALS_V2 = 2;
    public CommonPresenter(Context context) {
        super(context);
        setHttpModel();
    }

    @Override
    public void onSuccess(int reqCode, Object data) {
        dismissDialog();
        switch (reqCode) {
            case DIALECTICAL:
                setDialectical((String) data);
                break;

            // This last case has no break, which is harmless only while no case follows it.
            case BD_DRUG_MATERIALS_V2:
                setDrugMaterials((String)data);
        }
    }

    @Override
    public void onFailure(int reqCode, String desText) {
        dismissDialog();
        ToastUtils.showToast(mContext, desText);
    }

    /**
     * 查询该患者就诊历次的辨证节点
     */
    public void getDialectical(String pk_patient, String code) {
        Map<String, String> params = new HashMap<>();
        params.put("pk_patient", pk_patient);
        params.put("dialectical", code);
        mHttpModel.get(DIALECTICAL, "https://api.app-server.example/api/app/bus/prescribe/dialectical", params, this);
    }

    private void setDialectical(String data) {
        DialecticalBean sourceBean = JsonUtil.toBean(data, DialecticalBean.class);
        // If parsing yields null, the view is not called and the response is dropped.
        if (sourceBean != null) {
            mViewRef.get().result(DIALECTICAL, sourceBean);
        }
    }

    private void setDrugMaterials(String data) {
       // An empty response is dropped; otherwise the raw JSON string goes to the view unparsed.
       if (!TextUtils.isEmpty(data)){
           mViewRef.get().result(BD_DRUG_MATERIALS_V2, data);
       }
    }

    public void getDrugMaterials(DrugMaterialsV2Request request){
        Map<String, String> params = new HashMap<>();
        // Only the matsexistent field of request is serialized to JSON and sent as a single form
        // parameter, so request must be non-null.
        params.put("matsexistent", JsonUtil.toJson(request.matsexistent));
        mHttpModel.post(BD_DRUG_MATERIALS_V2,"https://api.app-server.example/api/v2/bd/drug_materials",params,this);
    }
}
