/*
 * Loads pharmacy data for a prescription screen: it searches materials, fetches the drug-level
 * dictionary, fetches a material list for a given level, and caches the processing-method
 * dictionary in shared preferences. Every request is posted with this presenter as listener and a
 * request code. onSuccess uses that code to choose how to parse the JSON reply and which code to
 * hand back to the view through result. Construction already starts the processing fetch, which is
 * skipped once the cache holds text.
 */
package com.sytarix.app.ui.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.sytarix.app.bean.Dictionaries;
import com.sytarix.app.bean.Materials;
import com.sytarix.app.bean.MaterialsRequestBean;
import com.sytarix.httpcore.impl.HttpModel;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.SPUtil;
import com.sytarix.httpcore.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MaterialsPresenter extends PrescriptionPreviewP implements HttpModel.OnHttpListener {
    //搜索药品
    public static final int SEARCH_MATERIAL = 1;
    //获取炮制方法
    public static final int PROCESSING = 2;
    //获取药品等级
    public static final int DRUGLEVEL = 3;

    /**
     * Request code for getDrugMaterials; onSuccess returns the same value to the view as the
     * result code.
     */
    public static final int DRUG_MATERIALS_LIST = 4;

    public MaterialsPresenter(Context context) {
        super(context);
        setHttpModel();
        // Runs after setHttpModel so mHttpModel exists; it returns at once when processing_json is
        // already cached, so the network is used only while that cache is empty.
        getProcessing();
    }

    @Override
    public void onSuccess(int what, Object msg) {
        // Dismissed for every request code before dispatch, whether or not the request showed a
        // dialog.
        dismissDialog();
        switch (what) {
            case SEARCH_MATERIAL:
                // Both material replies are parsed into a Materials list by JsonUtil. The view
                // receives the code the request used, so it can tell a search from a level
                // listing.
                List<Materials> materialsList = JsonUtil.fromJson(msg.toString(), Materials.class);
                mViewRef.get().result(SEARCH_MATERIAL, materialsList);
                break;
            case DRUG_MATERIALS_LIST:
                List<Materials> drugMaterialsList = JsonUtil.fromJson(msg.toString(), Materials.class);
                mViewRef.get().result(DRUG_MATERIALS_LIST, drugMaterialsList);
                break;
            case PROCESSING:
                // Processing replies are only stored; the view is not called.
                setProcessing((String) msg);
                break;
            case DRUGLEVEL:
                mViewRef.get().result(DRUGLEVEL, msg);
                break;
            // Code 9 has no named constant here; its string reply goes to setDrugMaterialsId from
            // PrescriptionPreviewP.
            case 9:
                setDrugMaterialsId((String) msg);
                break;
        }
    }

    @Override
    public void onFailure(int what, String msg) {
        // A failure only shows the server message; the view gets no result call, so it is left
        // waiting.
        dismissDialog();
        ToastUtils.showToast(mContext, msg);
    }

    public void getDrugMaterials(List<Materials> mdrugMaterialsList, String pk_druglevel) {
        Map<String, String> map = new HashMap<>();
        // A null list leaves out mtlsales entirely. For two Materials, mrlist holds two
        // MaterialsRequestBean entries carrying only pk_materials and drug_unit, and they are sent
        // as one JSON array string.
        if (mdrugMaterialsList != null) {
            List<MaterialsRequestBean> mrlist = new ArrayList<>();
            for (int i = 0; i < mdrugMaterialsList.size(); i++) {
                MaterialsRequestBean mh = new MaterialsRequestBean();
                mh.pk_materials = mdrugMaterialsList.get(i).getPk_materials();
                mh.drug_unit = mdrugMaterialsList.get(i).getDrug_unit();
                mrlist.add(mh);
            }
            String mrStr = JsonUtil.toJson(mrlist);
            if (!TextUtils.isEmpty(mrStr)) {
                map.put("mtlsales", mrStr);
            }
        }
        // The level filter is added only when non-empty, so null or "" sends the request without
        // pk_druglevel.
        if (!TextUtils.isEmpty(pk_druglevel)) {
            map.put("pk_druglevel", pk_druglevel);
        }
        mHttpModel.post(DRUG_MATERIALS_LIST, "https://api.clinic-app.example/api/v2/bd/drug_materials", map, this);
    }


    /**
     * 搜索药品
     *
     * @param material
     */
    public void getSearch(String material, String pk_druglevel) {
        String url;
        Map<String, String> map = new HashMap<>();
        //没有分类
        if (TextUtils.isEmpty(pk_druglevel)) {
            map.put("materials", material);
            url = "https://api.clinic-app.example/api/app/bd/bd_prescript/materials";
        } else {
            map.put("contain", material);
            map.put("pk_druglevel", pk_druglevel);
            url = "https://api.clinic-app.example/api/v2/bd/drug_materials";
        }
        // Logs the request parameters as JSON at error level under the OKHttpUtils tag.
        Log.e("OKHttpUtils", JsonUtil.toJson(map));
        mHttpModel.post(SEARCH_MATERIAL, url, map, this);
    }

    /**
     * 获取炮制方法
     */
    public void getProcessing() {
        // Any non-empty cached text counts as loaded, so the dictionary is not fetched again while
        // the preference keeps a value.
        String processJson = SPUtil.getString(mContext, "processing_json", "");
        if (!TextUtils.isEmpty(processJson)) {
            return;
        }
        showWaitDialog();
        Map<String, String> map = new HashMap<>();
        map.put("dictcodes", "processing");
        mHttpModel.post(PROCESSING, "https://api.clinic-app.example/api/app/bd/bd_dictionaries", map, this);
    }

    /**
     * 获取药品等级
     */
    public void getLevel() {
        showWaitDialog();
        Map<String, String> map = new HashMap<>();
        map.put("dictcodes", "druglevel");
        mHttpModel.post(DRUGLEVEL, "https://api.clinic-app.example/api/app/bd/bd_dictionaries", map, this);
    }

    /**
     * Only the children of the first Dictionaries entry are cached, serialized back to JSON. A
     * null or empty parse leaves the previously cached value untouched.
     */
    private void setProcessing(String msg) {
        List<Dictionaries> list = JsonUtil.fromJson(msg, Dictionaries.class);
        if (list != null && list.size() > 0) {
            SPUtil.putString(mContext, "processing_json", JsonUtil.toJson(list.get(0).getChildren()));
        }
    }
}
