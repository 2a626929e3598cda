/*
 * Supports creating and editing an inquiry template: it can load one template by id, add a new one
 * or update an existing one. Add and update both fill an InquiryAddBean from their arguments and
 * post it as a JSON body, so both send the same payload shape, with update also carrying the
 * template id and owner id. Each call skips silently when the network is unavailable, passes the
 * reply to the view under its request id, and toasts the message on failure.
 */
package com.sytarix.app.ui.presenter;

import android.content.Context;

import com.sytarix.app.bean.InquiryAddBean;
import com.sytarix.app.bean.InquiryQuestionCategoryVosBean;
import com.sytarix.app.mvp.base.BasePresenter;
import com.sytarix.httpcore.impl.HttpModel;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreateConsultationPresenter extends BasePresenter {
    public static final int INQUIRY_BY_ID = 1;//按id获取问诊单
    public static final int INQUIRY_ADD = 2;//添加
    public static final int INQUIRY_UPDATE = 3;//修改

    public CreateConsultationPresenter(Context context) {
        super(context);
        setHttpModel();
    }


    /**
     * 按id获取问诊单
     */
    public void inquiryById(String id) {
        // When offline the method returns with no request and no callback. Unlike the detail
        // presenter's inquiryById, this one opens no wait dialog before the request.
        if (isNetworkUnavailable()) {
            return;
        }

        Map<String, String> map=new HashMap<>();
        map.put("id", id);
        mHttpModel.get(INQUIRY_BY_ID, "https://doc.clinic.example/api/app/inquiry", map, new HttpModel.OnHttpListener() {

            @Override
            public void onSuccess(int httpID, Object data) {
                dismissDialog();
                mViewRef.get().result(INQUIRY_BY_ID, data);

            }

            @Override
            public void onFailure(int httpID, String msg) {
                dismissDialog();
                ToastUtils.showToast(mContext, msg);
            }
        });

    }


    /**
     *
     * @param title  问诊标题
     * @param enableSelfDesc 是否允许填写问诊说明
     * @param price   问诊费用
     * @param inquiryQuestionCategoryVos 问题列表
     */
    public void inquiryAdd(String title, boolean enableSelfDesc,int price, List<InquiryQuestionCategoryVosBean> inquiryQuestionCategoryVos) {
        if (isNetworkUnavailable()) {
            return;
        }
        InquiryAddBean bean=new InquiryAddBean();
        bean.title=title;
        bean.enableSelfDesc=enableSelfDesc;
        bean.price=price;
        // New templates are always sent with type 1, and id and ownerId stay as a fresh bean has
        // them.
        bean.type=1;
        bean.inquiryQuestionCategoryVos=inquiryQuestionCategoryVos;
        // On success the server reply goes to the view as is under INQUIRY_ADD.
        mHttpModel.postBody(INQUIRY_ADD, "https://doc.clinic.example/api/app/inquiry/add", JsonUtil.toJson(bean), new HttpModel.OnHttpListener() {

            @Override
            public void onSuccess(int httpID, Object data) {
                dismissDialog();
                mViewRef.get().result(INQUIRY_ADD, data);
            }

            @Override
            public void onFailure(int httpID, String msg) {
                dismissDialog();
                ToastUtils.showToast(mContext, msg);
            }
        });
    }




    /**
     *
     * @param id 模板id
     * @param type 大于0时才设置
     * @param ownerId 所有者id
     * @param title 问诊标题
     * @param enableSelfDesc 是否允许填写问诊说明
     * @param price  问诊费用
     * @param inquiryQuestionCategoryVos 问题列表
     */
    public void inquiryUpdate(String id,int type, String ownerId, String title, boolean enableSelfDesc, int price, List<InquiryQuestionCategoryVosBean> inquiryQuestionCategoryVos) {
        if (isNetworkUnavailable()) {
            return;
        }
        InquiryAddBean bean=new InquiryAddBean();
        bean.id=id;
        bean.ownerId=ownerId;
        bean.title=title;
        bean.enableSelfDesc=enableSelfDesc;
        bean.price=price;
        // Only a positive type overrides the bean's own value. Type 0 or -1 leaves the field as a
        // fresh InquiryAddBean has it, while type 2 sends 2.
        if(type>0){
            bean.type=type;
        }
        bean.inquiryQuestionCategoryVos=inquiryQuestionCategoryVos;
        // The bean has the same shape as in inquiryAdd but is posted to the update endpoint, and
        // here it also carries the id and ownerId set above.
        mHttpModel.postBody(INQUIRY_UPDATE, "https://doc.clinic.example/api/app/inquiry/update", JsonUtil.toJson(bean), new HttpModel.OnHttpListener() {

            @Override
            public void onSuccess(int httpID, Object data) {
                dismissDialog();
                mViewRef.get().result(INQUIRY_UPDATE, data);

            }

            @Override
            public void onFailure(int httpID, String msg) {
                dismissDialog();
                ToastUtils.showToast(mContext, msg);
            }
        });

    }

}
