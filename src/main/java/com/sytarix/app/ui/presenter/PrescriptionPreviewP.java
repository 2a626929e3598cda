/*
 * Works out the cost of a prescription and fetches drug material details for its preview, then
 * reports each result to the view. calculate and the two material lookups post form data with this
 * presenter as the listener. onSuccess picks a parser by request code, and each parser calls the
 * view's result with that code. Both material lookups post to the same endpoint, so only their
 * request codes tell their responses apart.
 */
package com.sytarix.app.ui.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.sytarix.app.bean.Calculate;
import com.sytarix.app.bean.Materials;
import com.sytarix.app.bean.MaterialsRequestBean;
import com.sytarix.app.mvp.base.BasePresenter;
import com.sytarix.httpcore.impl.HttpModel;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 处方预览：计算费用、获取物料信息
 */

public class PrescriptionPreviewP extends BasePresenter implements HttpModel.OnHttpListener{

    /**
     * These request codes come back in onSuccess and are passed on to the view.
     * DRUG_MATERIALS_PREVIEW and DRUG_MATERIALS_BY_PRESCRIPT differ only in the fields they send.
     */
    public static final int CALCULATE =7;
    public static final int DRUG_MATERIALS_PREVIEW =8;//获取物料信息
    public static final int DRUG_MATERIALS_BY_PRESCRIPT =9;//获取物料信息(病方id)

    public PrescriptionPreviewP(Context context) {
        super(context);
        setHttpModel();
    }

    @Override
    public void onSuccess(int action, Object returnObj) {
        dismissDialog();
        switch (action){
            case CALCULATE:
                setCalculate((String)returnObj);
                break;
            case DRUG_MATERIALS_PREVIEW:
                setDrugMaterials((String)returnObj);
                break;
            case DRUG_MATERIALS_BY_PRESCRIPT:
                setDrugMaterialsId((String)returnObj);
                break;
            default:
                break;

        }

    }

    @Override
    public void onFailure(int action, String info) {
        dismissDialog();
        ToastUtils.showToast(mContext,info);
    }
    public void calculate(String pk,String drug_count,String pk_drug_level,
                          List<Materials> drug_details,String drug_dosis){
        showWaitDialog();
        // A call without a drug level, or with no drug rows, stops here and builds no request.
        if(TextUtils.isEmpty(pk_drug_level)){
            return;
        }
        if(drug_details == null || drug_details.size() == 0){
            return;
        }
        // A blank dose count is sent as "0" rather than left out.
        if(TextUtils.isEmpty(drug_count)){
            drug_count = "0";
        }
        Map<String,String> map = new HashMap<String, String>();
        map.put("pk_drugtype",pk);
        map.put("pk_druglevel",pk_drug_level);
        map.put("drug_count",drug_count);
        map.put("drug_dosis",drug_dosis);
        // The material rows travel as one JSON string inside a form field. xdfangs is always sent
        // as the JSON of an empty array.
        map.put("details", JsonUtil.toJson(drug_details));
        map.put("xdfangs",JsonUtil.toJson(new ArrayList[]{}));
        mHttpModel.post(CALCULATE, "https://api.medapp.example/api/v2/bus/prescribe/newcalculate",map,this);
        showWaitDialog();
    }
    private void setCalculate(String json){
        // A response that does not parse into a Calculate object is dropped, and the view is not
        // called.
        Calculate calculate = JsonUtil.toBean(json, Calculate.class);
        if(calculate == null){
            return;
        }
        mViewRef.get().result(CALCULATE,calculate);
    }
    public void getDrugMaterialsPreview(List<Materials> list,String pk_drug_level){
        showWaitDialog();
        Map<String,String> map = new HashMap<String, String>();
        // Only the material key and the unit of each row are sent. For example, two Materials rows
        // become a two-element JSON array of objects holding pk_materials and drug_unit. A null
        // list leaves mtlsales out of the request.
        if(list != null){
            List<MaterialsRequestBean> requests = new ArrayList<MaterialsRequestBean>();
            for(int i=0;i<list.size();i++){
                MaterialsRequestBean bean =new MaterialsRequestBean();
                bean.pk_materials = list.get(i).getPk_materials();
                bean.drug_unit = list.get(i).getDrug_unit();
                requests.add(bean);
            }
            String json = JsonUtil.toJson(requests);
            if(!TextUtils.isEmpty(json)){
                map.put("mtlsales",json);
            }
        }
        // pk_druglevel is added only when it is non-empty, so otherwise the server gets no such
        // key.
        if(!TextUtils.isEmpty(pk_drug_level)){
            map.put("pk_druglevel",pk_drug_level);
        }
        mHttpModel.post(DRUG_MATERIALS_PREVIEW, "https://api.medapp.example/api/v2/bd/drug_materials",map,this);
    }
    public void getDrugMaterialsByPrescript(String pk,String pk_drug_level){
        showWaitDialog();
        Map<String,String> map = new HashMap<String, String>();
        // Looks up materials by the prescription id, sent as "prescript", instead of by a list of
        // rows.
        map.put("pk_druglevel",pk_drug_level);
        map.put("prescript",pk);
        mHttpModel.post(DRUG_MATERIALS_BY_PRESCRIPT, "https://api.medapp.example/api/v2/bd/drug_materials",map,this);
    }
    public void setDrugMaterials(String json){
        // The parsed list goes to the view as it is, under DRUG_MATERIALS_PREVIEW.
        List<Materials> list = JsonUtil.fromJson(json, Materials.class);
        mViewRef.get().result(DRUG_MATERIALS_PREVIEW,list);
    }
    public void setDrugMaterialsId(String json){
        // Same parsing as setDrugMaterials, but the list is reported under
        // DRUG_MATERIALS_BY_PRESCRIPT, so the view can tell which lookup answered.
        List<Materials> list = JsonUtil.fromJson(json, Materials.class);
        mViewRef.get().result(DRUG_MATERIALS_BY_PRESCRIPT,list);
    }
}
