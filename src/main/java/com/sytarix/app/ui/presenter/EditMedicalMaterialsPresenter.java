/*
 * Backs the medicine-materials editing screen: it searches materials, searches and adds content
 * entries by type, fetches the drug-level dictionary and caches the processing dictionary in
 * shared preferences. Each request goes through mHttpModel with this presenter as the listener.
 * onSuccess switches on the request code, parses the JSON string and forwards it to the view
 * through mViewRef. onFailure only dismisses the dialog and shows the message. The constructor
 * sets up the HTTP model before filling the cache, because the cache fill may issue a request at
 * once.
 */
package com.sytarix.app.ui.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.sytarix.app.bean.Dictionaries;
import com.sytarix.app.bean.Materials;
import com.sytarix.app.bean.SearchBean;
import com.sytarix.app.bean.SearchResultBean;
import com.sytarix.httpcore.impl.HttpModel;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.SPUtil;
import com.sytarix.httpcore.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditMedicalMaterialsPresenter extends PrescriptionPreviewP implements HttpModel.OnHttpListener {
    public static final int SEARCH = 1;
    public static final int PROCESSING = 2;
    public static final int DRUGLEVEL = 3;
    public static final int DRUG_MATERIALS_LIST = 4;//获取成药组方
    public static final int CONTENT_SEARCH = 5;
    public static final int CONTENT_ADD = 6;

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public EditMedicalMaterialsPresenter(Context context) {
        super(context);
        // setHttpModel runs before getProcessing because getProcessing may post through mHttpModel
        // immediately.
        setHttpModel();
        //缓存  煎法
        getProcessing();
    }

    @Override
    public void onSuccess(int requestCode, Object t) {
        // The dialog is dismissed for every request code, including searches that never showed
        // one; this is what closes the dialog opened by getProcessing and getLevel.
        dismissDialog();
        switch (requestCode) {
            case SEARCH:
                setSearch((String) t);
                break;
            case PROCESSING:
                setProcessing((String) t);
                break;
            case DRUGLEVEL:
                // Drug levels reach the view as the raw response object, without parsing.
                mViewRef.get().result(DRUGLEVEL, t);
                break;
            case DRUG_MATERIALS_LIST:
            {
                // DRUG_MATERIALS_LIST and code 8 both go to setDrugMaterials, which, like
                // setDrugMaterialsId, is inherited from PrescriptionPreviewP.
                setDrugMaterials((String) t);
            }

                break;
            case CONTENT_SEARCH:
            {
                List<SearchResultBean> l=JsonUtil.fromJson((String) t,SearchResultBean.class);
                mViewRef.get().result(CONTENT_SEARCH,l);
            }

                break;
            case CONTENT_ADD:
                ToastUtils.showToast(mContext,"添加成功");

                break;
            case 8:
                setDrugMaterials((String) t);
                break;
            case 9:
                setDrugMaterialsId((String) t);
                break;
        }
    }

    /**
     * 请求失败回调
     *
     * @param code    错误码
     * @param message 信息
     */
    @Override
    public void onFailure(int code, String message) {
        dismissDialog();
        ToastUtils.showToast(mContext, message);
    }

    /**
     * 获取处方药品材料接口
     */
    public void getDrugMaterials(List<Materials> list) {
        Map<String, String> param = new HashMap<>();
        // The current list is serialised to one JSON array and sent as a single form field.
        param.put("matsexistent", JsonUtil.toJson(list));
        mHttpModel.post(DRUG_MATERIALS_LIST, "https://api.medclinic.example/api/v2/bd/drug_materials", param, this);
    }

    /**
     * 搜索接口
     *
     * @param key
     */
    public void getSearch(String key) {
        Map<String, String> param = new HashMap<>();
        param.put("materials", key);
        mHttpModel.post(SEARCH, "https://api.medclinic.example/api/app/bd/bd_prescript/materials", param, this);
    }
    /**
     * 搜索接口
     *
     * @param key
     */
    public void getSearch(String type,String key) {
        // Unlike the one-argument search, this posts a JSON SearchBean body to a different
        // service, and its result comes back as a SearchResultBean list under CONTENT_SEARCH.
        SearchBean searchBean=new SearchBean();
        searchBean.type=type;
        searchBean.value=key;
        mHttpModel.postBody(CONTENT_SEARCH, "https://doc.medclinic.example/api/app/symptom/query", JsonUtil.toJson(searchBean), this);
    }
    /**
     * 添加接口
     *
     * @param key
     */
    public void addSearch(String type, String key) {
        SearchBean searchBean=new SearchBean();
        searchBean.type=type;
        searchBean.value=key;
        // On success only a toast is shown, and the view is not passed any result.
        mHttpModel.postBody(CONTENT_ADD, "https://doc.medclinic.example/api/app/symptom/add", JsonUtil.toJson(searchBean), this);
    }


    private void setSearch(String result) {
        List<Materials> materialsList = JsonUtil.fromJson(result, Materials.class);
        mViewRef.get().result(SEARCH, materialsList);
    }

    /**
     * 煎法缓存
     */
    public void getProcessing() {
        // A non-empty cached value skips the request entirely, and no dialog is shown, so the
        // dictionary is fetched only while the cache is empty.
        String data=SPUtil.getString(mContext,"processing_json","");
        if (!TextUtils.isEmpty(data)){
            return;
        }
        showWaitDialog();
        Map<String, String> param = new HashMap<>();
        param.put("dictcodes", "processing");
        mHttpModel.post(PROCESSING, "https://api.medclinic.example/api/app/bd/bd_dictionaries", param, this);
    }

    /**
     * 药品级别
     */
    public void getLevel() {
        showWaitDialog();
        Map<String, String> param = new HashMap<>();
        param.put("dictcodes", "druglevel");
        mHttpModel.post(DRUGLEVEL, "https://api.medclinic.example/api/app/bd/bd_dictionaries", param, this);
    }

    private void setProcessing(String result) {
        List<Dictionaries> dictionaries = JsonUtil.fromJson(result, Dictionaries.class);
        if (dictionaries!=null&&dictionaries.size()>0){
            // Only the children of the first dictionary returned are cached, as JSON. A null or
            // empty result writes nothing, so the next getProcessing call requests again.
            SPUtil.putString(mContext,"processing_json", JsonUtil.toJson(dictionaries.get(0).getChildren()));
        }
    }
}
