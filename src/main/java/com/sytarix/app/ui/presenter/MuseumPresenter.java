/*
 * Loads a two-pane listing, with a category dictionary for the left pane and paged entries for the
 * right, and opens one entry's page in WebAActivity. getLeft and getRight pass the presenter
 * itself as listener, so their replies come back through onSuccess, which routes by request code
 * into setLeft or setRight. Those methods parse the JSON and push the list to the attached view
 * under the same code. drugMuseumPkey uses its own listener, so its replies never reach that
 * switch.
 */
package com.sytarix.app.ui.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.sytarix.app.bean.Musenum;
import com.sytarix.app.bean.MusenumLeft;
import com.sytarix.app.mvp.base.BasePresenter;
import com.sytarix.app.ui.activity.WebAActivity;
import com.sytarix.httpcore.impl.HttpModel;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MuseumPresenter extends BasePresenter implements HttpModel.OnHttpListener {

    /**
     * These constants serve both as request codes for mHttpModel and as result codes sent to the
     * view; fail tells the view that a left or right load did not succeed.
     */
    public static final int LEFT_LIST = 1;
    public static final int RIGHT_LIST = 2;
    public static final int fail = -1;

    public MuseumPresenter(Context context) {
        super(context);
        setHttpModel();
    }

    @Override
    public void onSuccess(int requestCode, Object data) {
        dismissDialog();

        // Any other request code is ignored here, and data is cast to the raw JSON string.
        switch (requestCode) {
            case LEFT_LIST:
                setLeft((String) data);
                break;
            case RIGHT_LIST:
                //处理右侧
                setRight((String) data);
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, String msg) {
        dismissDialog();
        ToastUtils.showToast(mContext,msg);
        // The failure is passed to the view only while the reference still holds one.
        if (mViewRef != null && mViewRef.get() != null) {
            mViewRef.get().result(MuseumPresenter.fail,msg);
        }
    }

    /**
     * 左侧列表
     */
    public void getLeft(){
        Map<String, String> params = new HashMap<>();
        params.put("dictcodes", "drug_category");
        mHttpModel.post(LEFT_LIST, "https://api.pharmacy.example/api/app/bd/bd_dictionaries", params,   this);
    }
    private void setLeft(String data) {
        List<MusenumLeft> musenumLeftList = JsonUtil.fromJson(data, MusenumLeft.class);
        if(musenumLeftList == null || musenumLeftList.size() ==0){
            mViewRef.get().result(MuseumPresenter.fail,"");
        }else{
            // Only the first top-level node's children are shown, and the parsed list is changed
            // in place. An "全部" entry, preselected, is inserted at index 0, so three children
            // become a four-item list whose first item stands for all categories.
            List<MusenumLeft> left = musenumLeftList.get(0).getChildren();
            MusenumLeft item = new MusenumLeft();
            item.setText("全部");
            item.setSelect(true);
            left.add(0,item);
            mViewRef.get().result(LEFT_LIST,left);
        }
    }


    /**
     * 加载右侧列表数据
     */
    public void getRight(int page, String pk_category,String contain,boolean personal) {
        showWaitDialog();

        Map<String, String> params = new HashMap<>();
        // Page size is fixed at 20. Category and search text are sent only when non-empty, and
        // personal only when true, as the string "true"; page 2 gives page=2, rows=20.
        params.put("page", page + "");
        params.put("rows", "20");
        if(!TextUtils.isEmpty(pk_category)) {
            params.put("pk_categories",pk_category);
        }
        if(!TextUtils.isEmpty(contain)) {
            params.put("contain",contain);
        }
        if(personal){
            params.put("personal",""+personal);
        }
        mHttpModel.post(RIGHT_LIST, "https://api.pharmacy.example/api/app/bd/drug_museum/load", params, this);
    }

    private void setRight(String data) {
        List<Musenum> musenumList = JsonUtil.fromJson(data, Musenum.class);
        mViewRef.get().result(RIGHT_LIST,musenumList);
    }

    public void drugMuseumPkey(Musenum item, boolean personal,boolean isBDRunBack){
        showWaitDialog();
        Map<String, String> params = new HashMap<>();
        params.put("pk_museum", item.pk_museum);
        // Request code 100 with a dedicated listener. The detail's mainbody path is appended to
        // the host to form the page URL, and personal is passed on as 1 or 0.
        mHttpModel.post(100, "https://api.pharmacy.example/api/app/bd/drug_museum/pkey", params,  new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int requestCode, Object data) {
                Musenum info = JsonUtil.toBean(data.toString(), Musenum.class);
                dismissDialog();
                WebAActivity.start(mContext,"https://api.pharmacy.example"+info.mainbody,info.pk_museum,
                        (personal ? 1: 0),info.shelvesflag,info.unixtimestamp,isBDRunBack,info.subtitle);
            }

            @Override
            public void onFailure(int requestCode, String msg) {
                dismissDialog();
                ToastUtils.showToast(mContext,msg);
            }
        });
    }
}
