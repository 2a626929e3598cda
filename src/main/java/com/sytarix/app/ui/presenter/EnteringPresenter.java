/*
 * Presenter for a prescription-entry screen: it fetches dictionaries, materials, patient data and
 * price calculations over HTTP, shows picker and bottom-sheet dialogs, and reports every outcome
 * to the attached view through mViewRef.get().result(code, value). Most requests post through
 * mHttpModel with this presenter as listener, so onSuccess and onFailure route each response by
 * request code to a private set* handler. Some calls (pack sizes, case update, order detail, image
 * and prescription uploads) use their own inline listeners instead. Shared state is cached between
 * calls: dictionary lists and dialog views are built once and reused, and the pack size threshold
 * from the last price calculation drives how pack sizes are labelled. A saved draft or share key
 * switches submission from creating a prescription to editing it.
 */
package com.sytarix.app.ui.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sytarix.app.R;
import com.sytarix.app.bean.BingLiBean;
import com.sytarix.app.bean.Calculate;
import com.sytarix.app.bean.Cases;
import com.sytarix.app.bean.Dictionaries;
import com.sytarix.app.bean.DraftResponseBean;
import com.sytarix.app.bean.GetPkCode;
import com.sytarix.app.bean.Materials;
import com.sytarix.app.bean.MaterialsRequestBean;
import com.sytarix.app.bean.OrderDetails;
import com.sytarix.app.bean.PasteJson;
import com.sytarix.app.bean.PasteSection;
import com.sytarix.app.bean.PatientInfo;
import com.sytarix.app.bean.ShareBean;
import com.sytarix.app.mvp.base.BasePresenter;
import com.sytarix.app.mvp.view.ComView;
import com.sytarix.app.ui.activity.OrderListActivity;
import com.sytarix.app.ui.activity.PaymentActivity;
import com.sytarix.app.ui.adapter.EnteringSelectAdapter;
import com.sytarix.app.ui.adapter.PasteAdapter;
import com.sytarix.app.utils.BitmapUtils;
import com.sytarix.app.utils.PhotoUtil;
import com.sytarix.app.view.ShareInfoDialog;
import com.sytarix.httpcore.impl.HttpModel;
import com.sytarix.httpcore.impl.RespCode;
import com.sytarix.httpcore.impl.UploadModel;
import com.sytarix.httpcore.impl.UploadModelImpl;
import com.sytarix.httpcore.network.OkHttpUtils;
import com.sytarix.httpcore.network.callback.StringCallback;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.SPUtil;
import com.sytarix.httpcore.utils.ToastUtils;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class EnteringPresenter extends BasePresenter implements HttpModel.OnHttpListener {

    //上传图片
    public static final int UPLOAD_IMG = 160;

    /**
     * Each request code below is also the code passed to the view's result(int, Object), so the
     * view tells results apart by the same constant that started the request.
     */
    public static final int DRUGLEVEL = 1;
    public static final int MEDICAT_TIME = 2;
    public static final int MEDICAT_TABOO = 3;
    public static final int PASTE = 4;
    public static final int MATERIALS = 5;
    public static final int ONLINE = 6;
    public static final int CALCULATE = 7;
    public static final int CALCULATE2 = 9;
    public static final int CALCULATE_FAIL = 11;
    public static final int DICTCODES = 8;
    public static final int PATIENT_INFO = 10;
    public static final int PACK_METHOD = 12;
    public static final int PRESCRIBE_UNPAID = 12;
    public static final int ML = 13;
    public static final int PACKMETHOD_LIST = 14;
    public static final int PACKMETHOD_LIST_CODE = 15;
    public static final int PACKMETHOD_LIST_CODE_MODIFY = 25;
    public static final int DtFootnote = 17;
    public static final int DtFootnoteNo = 18;

    public static final int LATEST = 19;
    public static final int MODIFY_PRESCRIBE_TYPE_DRUG_MATERIALS = 35;
    public static final int ML_STRING = 20;

    public static final int FS_UPLOAD_IMAGE = 37;

    public static final int CASE_UPDATE = 38;
    public static final int DRAFT = 36;
    public static final int REQUEST_LOAD_ORDER_DETAIL = 39;

    /**
     * Pack spec threshold taken from the last successful calculate response. It is parsed as a
     * BigDecimal and compared with pack size codes. While it stays "0", every positive size code
     * counts as not below it.
     */
    public String mDrugPackspecs = "0";
    /**
     * Footnote text from the last calculate response, forwarded to the view when a dry slice or
     * fluid extract pack size is confirmed.
     */
    public String mDtFootnote = "";
    /**
     * Pack method code last passed to showMl. setMl, setMlString and setDrugFrequency read it to
     * decide whether the threshold comparison applies.
     */
    public String mPackMethodSelect = "";

    private EnteringSelectAdapter mTimeAdatper;
    /**
     * Cached children of the medicat_time dictionary. They are filled by setDictcodes or
     * setTakingTime and let showTakingTime skip the network request.
     */
    private List<Dictionaries.ChildrenBean> mTakingTimeList;
    private List<Dictionaries.ChildrenBean> mTabooList;

    private PasteAdapter mPasteAdatper;
    private EnteringSelectAdapter mTabooAdatper;
    private List<Dictionaries.ChildrenBean> mPackmethodList;
    /**
     * Raw JSON string of the last non-empty pack method dictionary response, kept so
     * getPackmethodCode and getPackmethodCodeModify can replay it without a request.
     */
    private String mPackMethod;

    /**
     * Pack size lists keyed by pack method code, for example "brandpack" or "vacuumpack". They are
     * filled by several dictionary handlers and by showMl, and read by showMl before it falls back
     * to the network.
     */
    private Map<String, List<Dictionaries.ChildrenBean>> mMapMl = new HashMap<>();

    /**
     * 分享数据
     */
    public ShareBean mShareBean;

    /**
     * Inflated bottom-sheet views kept across calls so each dialog is built once. A failed or
     * empty load sets the view back to null, which forces a rebuild and a new request next time.
     */
    private View mPasteView;
    private View mTimeView;
    private View mTabooView;

    public ShareInfoDialog shareInfoDialog;

    /**
     * Set when a draft save succeeds. While non-null, later drafts update the same prescription
     * and submission goes to the editor endpoint with its key and timestamp.
     */
    private DraftResponseBean mDraftResponseBean = null;

    /**
     * Single-column projection used only to test whether the content resolver can query a picked
     * image Uri.
     */
    private String[] proj = {"_data"};

    public EnteringPresenter(Context context) {
        super(context);
        setHttpModel();
    }

    @Override
    public void onSuccess(int requestCode, Object response) {
        // Every response handled here first closes the wait dialog, whichever request opened it.
        dismissDialog();
        // Codes not listed, such as ML, CASE_UPDATE or REQUEST_LOAD_ORDER_DETAIL, are posted with
        // their own listeners and never arrive here.
        switch (requestCode) {
            case ONLINE:
                setOnline((String) response);
                break;
            case CALCULATE:
                setCalculate(CALCULATE, (String) response);
                break;
            case CALCULATE2:
                setCalculate(CALCULATE2, (String) response);
                break;
            case PATIENT_INFO:
                setPatientInfo((String) response);
                break;
            case PACKMETHOD_LIST:
                setPackmethod((String) response);
                break;
            case PACKMETHOD_LIST_CODE:
                setPackmethodCode((String) response, false);
                break;
            case PACKMETHOD_LIST_CODE_MODIFY:
                setPackmethodCode((String) response, true);
                break;
            case PRESCRIBE_UNPAID:
                setprescribeUnpaid();
                break;
            case LATEST:
                setLatest((String) response);
                break;
            case MEDICAT_TIME:
                setTakingTime((String) response);
                break;
            case MEDICAT_TABOO:
                setTaboo((String) response);
                break;
            case PASTE:
                setPaste((String) response);
                break;
            case MODIFY_PRESCRIBE_TYPE_DRUG_MATERIALS:
                setDrugMaterials((String) response);
                break;
            case DICTCODES:
                setDictcodes((String) response);
                break;
        }

    }

    /**
     * 失败
     */
    @Override
    public void onFailure(int requestCode, String e) {
        // Failure handling varies by code: list dialogs drop their cached view and adapter,
        // CALCULATE also tells the view, and codes not listed are only ignored after the dialog
        // closes.
        dismissDialog();
        switch (requestCode) {
            case PRESCRIBE_UNPAID:
                ToastUtils.showToast(mContext, e);
                break;
            case LATEST:
                ToastUtils.showToastCenterLong(mContext, e);
                break;
            case MEDICAT_TIME:
                ToastUtils.showToastCenterLong(mContext, e);
                // Clearing both fields makes the next showTakingTime inflate a fresh view and
                // request the dictionary again instead of showing an empty sheet.
                mTimeView = null;
                mTimeAdatper = null;
                break;
            case MEDICAT_TABOO:
                ToastUtils.showToastCenterLong(mContext, e);
                mTabooView = null;
                mTabooAdatper = null;
                break;
            case PASTE:
                ToastUtils.showToastCenterLong(mContext, e);
                mPasteView = null;
                mPasteAdatper = null;
                break;
            case PACKMETHOD_LIST:
                ToastUtils.showToast(mContext, e);
                break;
            case CALCULATE:
                // Only the CALCULATE path signals the view with CALCULATE_FAIL and an empty
                // string. CALCULATE2 failures just show the message.
                mViewRef.get().result(CALCULATE_FAIL, "");
                showDialog(e);
                break;
            case CALCULATE2:
                showDialog(e);
                break;
        }
    }


    /**
     * Sets the title, a three-column grid and a close action on a shared list layout. It then
     * requests the dictionary codes only when dictcodes is non-empty, so callers pass "" when
     * cached data is already in the adapter.
     */
    private void initView(View mPasteView, String title, EnteringSelectAdapter mAdapter, int requstCode, String dictcodes) {
        ((TextView) $(mPasteView, R.id.tv_title)).setText(title);
        RecyclerView mRvCb = ((RecyclerView) $(mPasteView, R.id.rv_cb));
        mRvCb.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRvCb.setAdapter(mAdapter);
        $(mPasteView, R.id.tv_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dissBottomDialog();
            }
        });

        // An empty code string means the caller fills the adapter itself, so no wait dialog or
        // request is started.
        if (TextUtils.isEmpty(dictcodes)) {
            return;
        }

        showWaitDialog();
        Map<String, String> params = new HashMap<>();
        params.put("dictcodes", dictcodes);

        mHttpModel.post(requstCode, "https://api.clinic.example/api/app/bd/bd_dictionaries", params, this);
    }

    /**
     * 显示辅料弹窗
     *
     * @param selectMaterialsMap
     */
    public void showPaste(final List<Materials> selectMaterialsMap) {
        // On reuse, the cached adapter is re-synced with the caller's current selection before the
        // sheet is shown again, so no new request is made.
        if (mPasteView != null) {
            for (int i = 0; i < mPasteAdatper.getData().size(); i++) {
                if (!mPasteAdatper.getData().get(i).isHeader) {
                    // Header rows carry no material. Membership goes through List.contains, so it
                    // follows Materials.equals.
                    mPasteAdatper.getData().get(i).t.setSelect(selectMaterialsMap.contains(mPasteAdatper.getData().get(i).t));
                }
            }
            mPasteAdatper.notifyDataSetChanged();
            bottomDialog(mPasteView);
            return;
        }

        mPasteView = LayoutInflater.from(mContext).inflate(R.layout.dialog_common_list, null);
        ((TextView) $(mPasteView, R.id.tv_title)).setText("选择 - 膏方辅料");
        RecyclerView mRvCbPaste = ((RecyclerView) $(mPasteView, R.id.rv_cb));
        mRvCbPaste.setLayoutManager(new GridLayoutManager(mContext, 3));
        $(mPasteView, R.id.tv_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dissBottomDialog();
            }
        });

        // The adapter starts empty and is filled by setPaste when the PASTE response arrives.
        mPasteAdatper = new PasteAdapter(new ArrayList<>());
        mPasteAdatper.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mPasteAdatper != null && mPasteAdatper.getData() != null && mPasteAdatper.getData().get(position) != null && mPasteAdatper.getData().get(position).t != null) {
                    // Tapping an item that is already selected does nothing; only an unselected
                    // item opens the weight picker.
                    if (mPasteAdatper.getData().get(position).t.isSelect()) {
                        return;
                    } else {
                        // The item is marked selected before the weight picker opens, and the list
                        // sheet is closed so the picker appears alone.
                        mPasteAdatper.getData().get(position).t.setSelect(true);
                        dissBottomDialog();
                        showGramDialog(position);
                    }
                }

            }
        });
        mRvCbPaste.setAdapter(mPasteAdatper);

        Map<String, String> params = new HashMap<>();

        // The excipient list is requested with no parameters, and the sheet is shown only once
        // setPaste has filled the adapter.
        mHttpModel.post(PASTE, "https://api.clinic.example/api/app/bd/bd_excipients", params, this);
        showWaitDialog();
    }

    /**
     * Flattens the grouped response into section rows: a header row for each group's text,
     * followed by one row per child material.
     */
    private void setPaste(String data) {
        List<PasteJson> pasteJsonList = JsonUtil.fromJson(data, PasteJson.class);
        List<PasteSection> mPasteList = new ArrayList<>();
        for (PasteJson pasteJson : pasteJsonList) {
            // A header is added even for a group with no children, so empty groups still appear as
            // titles.
            mPasteList.add(new PasteSection(true, pasteJson.getText()));
            if (pasteJson.getChildren() == null || pasteJson.getChildren().size() == 0) {
                continue;
            }
            for (Materials materials : pasteJson.getChildren()) {
                mPasteList.add(new PasteSection(materials));
            }
        }
        // Replaces the adapter data and opens the sheet that showPaste prepared, so showPaste must
        // have created mPasteView and mPasteAdatper first.
        mPasteAdatper.setNewData(mPasteList);
        bottomDialog(mPasteView);
    }

    /**
     * 显示辅料 克数
     */
    private void showGramDialog(final int position) {
        // Offers nine fixed weights and writes the chosen number onto the tapped material. The
        // default selection is index 1, the 100克 entry, and a pick of "250克" stores "250" after
        // the 克 unit is stripped.
        final List<String> gramList = new ArrayList<>();
        gramList.addAll(Arrays.asList("50克,100克,150克,200克,250克,300克,400克,500克,600克".split(",")));
        final OptionsPickerView pvOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                mPasteAdatper.getData().get(position).t.setDrug_quantity(gramList.get(options1).replace("克", ""));
                // The updated material object itself is handed to the view under the PASTE code.
                mViewRef.get().result(PASTE, mPasteAdatper.getData().get(position).t);
            }
        }).setCancelText("")
                .setSubmitText("确定")
                .setTitleSize(18)//标题文字大小
                .setContentTextSize(16)
                .setTitleText("请选择")
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .setTitleColor(Color.parseColor("#333333"))//标题文字颜色
                .setSubmitColor(Color.parseColor("#333333"))//确定按钮文字颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setBgColor(Color.WHITE)
                .isCenterLabel(false)//是否只显示中间选中项的Label文字，false则每项item全部都带有label。
                .setCyclic(true, true, true)//是否循环滚动
                .setSelectOptions(1)//设置默认选中项
                .isCenterLabel(false)
                .isDialog(false)//是否显示为对话框样式
                .setDecorView((ViewGroup) ((Activity) mContext).getWindow().getDecorView())
                .build();
        // The cancel text is blank and outside taps dismiss the picker, so a weight is recorded
        // only when the submit button is pressed.
        pvOptions.setPicker(gramList);
        pvOptions.show();

    }


    /**
     * Shows the taking-time sheet with a free-text box. Ticking options appends their text to the
     * box, and every edit of the box is pushed to the view as MEDICAT_TIME.
     */
    public void showTakingTime() {
        // A cached view already has its listener and text watcher, so it is only shown again.
        if (mTimeView != null) {
            bottomDialog(mTimeView);
            return;
        }

        mTimeView = LayoutInflater.from(mContext).inflate(R.layout.dialog_common_list, null);
        final EditText mEtCustom = ((EditText) $(mTimeView, R.id.et_custom));
        mTimeAdatper = new EnteringSelectAdapter(R.layout.item_dialog_cb, false);
        mTimeAdatper.setOnCheckeOneListener(new EnteringSelectAdapter.OnCheckeOneListener() {
            @Override
            public void onCheckedChanged(boolean isChecked, int position) {
                String str = mEtCustom.getText().toString();
                // Text is built by appending "text、" on check and removing that exact piece on
                // uncheck. With A checked the box reads "A、"; checking B gives "A、B、", and
                // unchecking A then leaves "B、".
                if (isChecked) {
                    str = str + mTimeAdatper.getData().get(position).getText() + "、";
                } else {

                    str = str.replace(mTimeAdatper.getData().get(position).getText() + "、", "");
                }
                mEtCustom.setText(str);
                // The cursor is moved to the end so further typing continues after the generated
                // text.
                mEtCustom.setSelection(str.length());
            }

        });

        // With cached times, the adapter is filled and the sheet shown at once; otherwise initView
        // requests medicat_time and setTakingTime shows the sheet later.
        if (mTakingTimeList != null && mTakingTimeList.size() != 0) {
            initView(mTimeView, "服药时间", mTimeAdatper, MEDICAT_TIME, "");
            mTimeAdatper.setNewData(mTakingTimeList);
            bottomDialog(mTimeView);
        } else {
            initView(mTimeView, "服药时间", mTimeAdatper, MEDICAT_TIME, "medicat_time");
        }

        $(mTimeView, R.id.ll_custom).setVisibility(View.VISIBLE);
        // The watcher is registered only when the view is first built. It also fires for the
        // setText calls made by the checkbox listener, so the view sees every change.
        mEtCustom.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                mViewRef.get().result(MEDICAT_TIME, mEtCustom.getText().toString());
            }
        });
    }

    /**
     * Uses only the first dictionary in the response. If it is missing or has no children, the
     * view is dropped so the next call rebuilds and requests again.
     */
    private void setTakingTime(String takingTime) {
        List<Dictionaries> mDictionariesList = JsonUtil.fromJson(takingTime, Dictionaries.class);
        if (mDictionariesList == null || mDictionariesList.size() == 0 || mDictionariesList.get(0).getChildren() == null || mDictionariesList.get(0).getChildren().size() == 0) {
            // Only the view is cleared here; the adapter is replaced anyway when showTakingTime
            // rebuilds.
            mTimeView = null;
            ToastUtils.showToast(mContext, "获取服药时间为空");
            return;
        }

        // The list is cached so the next fresh build of the sheet can skip the request.
        mTakingTimeList = mDictionariesList.get(0).getChildren();

        mTimeAdatper.setNewData(mDictionariesList.get(0).getChildren());
        bottomDialog(mTimeView);
    }

    /**
     * Works like showTakingTime, but without a text box: each change sends the joined labels of
     * all selected items to the view as MEDICAT_TABOO.
     */
    public void showTaboo() {
        if (mTabooView != null) {
            bottomDialog(mTabooView);
            return;
        }

        mTabooView = LayoutInflater.from(mContext).inflate(R.layout.dialog_common_list, null);
        mTabooAdatper = new EnteringSelectAdapter(R.layout.item_dialog_cb, false);
        mTabooAdatper.setOnCheckeListener(new EnteringSelectAdapter.OnCheckeListener() {
            @Override
            public void onCheckedChanged(List<Dictionaries.ChildrenBean> mData) {
                // Each selected text is followed by "、", and the trailing separator is cut off, so
                // selecting A and C yields "A、C". With nothing selected the result is "".
                String result = "";
                for (Dictionaries.ChildrenBean bean : mData) {
                    if (bean.isSelect()) {
                        result = result + bean.getText() + "、";
                    }
                }

                if (!TextUtils.isEmpty(result)) {
                    result = result.substring(0, result.length() - 1);
                }
                mViewRef.get().result(MEDICAT_TABOO, result);
            }
        });

        // Cached taboo options are shown directly; otherwise initView requests medicat_taboo and
        // setTaboo shows the sheet when the response arrives.
        if (mTabooList != null && mTabooList.size() != 0) {
            initView(mTabooView, "选择 - 服药禁忌", mTabooAdatper, MEDICAT_TABOO, "");
            mTabooAdatper.setNewData(mTabooList);
            bottomDialog(mTabooView);
        } else {
            initView(mTabooView, "选择 - 服药禁忌", mTabooAdatper, MEDICAT_TABOO, "medicat_taboo");
        }
    }

    /**
     * Same handling as setTakingTime, but it fills and caches the taboo list.
     */
    private void setTaboo(String takingTaboo) {
        List<Dictionaries> mDictionariesList = JsonUtil.fromJson(takingTaboo, Dictionaries.class);
        if (mDictionariesList == null || mDictionariesList.size() == 0 || mDictionariesList.get(0).getChildren() == null || mDictionariesList.get(0).getChildren().size() == 0) {
            mTabooView = null;
            ToastUtils.showToast(mContext, "获取服药禁忌为空");
            return;
        }

        mTabooList = mDictionariesList.get(0).getChildren();
        mTabooAdatper.setNewData(mDictionariesList.get(0).getChildren());
        bottomDialog(mTabooView);

    }

    /**
     * 获取相册图片
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        List<Cases> casesList = new ArrayList<>();
        String path = null;

        // Only UPLOAD_IMG results returned as ClipData with at least one item are handled. An
        // Intent carrying a single Uri without ClipData produces no result.
        if (requestCode == UPLOAD_IMG) {
            if (data != null && data.getClipData() != null) {
                if (data.getClipData().getItemCount() > 0) {
                    for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                        Uri uri = data.getClipData().getItemAt(i).getUri();
                        // The cursor only tests whether the resolver can query the Uri; when it
                        // can, the cursor is closed at once.
                        Cursor actualimagecursor = mContext.getContentResolver().query(uri, proj, null, null, null);
                        // A null cursor switches to the Uri that PhotoUtil derives from the whole
                        // Intent.
                        if (actualimagecursor == null) {
                            uri = PhotoUtil.getUri(mContext, data);
                        } else {
                            actualimagecursor.close();
                        }

                        // Each picked item becomes a Cases built from its resolved file path, in
                        // clip order.
                        path = PhotoUtil.getFilePathByFileUri(mContext, uri);
                        Cases cases = new Cases(path);
                        casesList.add(cases);
                    }

                    // The list is sent once, after every clip item has been converted.
                    mViewRef.get().result(UPLOAD_IMG, casesList);
                }
            }
        }
    }

    /**
     * Validates the form, packs every field into one map, serializes it as JSON into the single
     * form field "prescribe" and uploads it. On success it either opens the share dialog or
     * navigates away and finishes the activity.
     */
    public void subtim(String str, String sending, String pk_Patient, String patient, String cellphone, String sex, String age, String trainofthought, String dialectical, String diagnosis,
                       String pk_DrugType, String drug_Count, String drug_Evyday, String drug_Frequency,
                       String medicatTime, String medicatTaboo, String costConsultation,
                       String costMedicinals, String costProcess, String costExpress,
                       String costTotal, String additionalRemarks, String isUrgent, String isSecurity, List<Materials> materialsList, List<Materials> otherMaterialsList,
                       List<String> mCaseUrlsBeans, String pk_DrugLevel, String pk_Drugmmode, String remark, String symptom, String instructions, int sendType, String Pk_Packmethod
            , String pkPackmethod, String packingsize, String drugPackingsize, String drug_dosis, String syndrome, String mTonguePulse, String mMaiZhen, String mEffect, String mIdeas, String mMark, String mCoating, String mTongueBottom, List<Materials> xdfangs, String xianBingshi, boolean isWeChat) {

        // A missing patient name stops submission before any request is built.
        if (TextUtils.isEmpty(patient)) {
            ToastUtils.showToast(mContext, "请输入患者姓名");
            return;
        }

        // Submission needs at least one regular material or one agreed formula; other materials
        // alone are not enough.
        if (materialsList.size() == 0 && xdfangs.size() == 0) {
            ToastUtils.showToast(mContext, "请编辑药材");
            return;
        }

        Map<String, Object> params = new HashMap<>();

        String apiUrl = "https://api.clinic.example/api/v2/bus/prescribe/Online";

        // A share key or saved draft switches to the editor endpoint. When both exist, the share
        // key and timestamp are written last and overwrite the draft's values.
        if (mShareBean != null || mDraftResponseBean != null) {
            apiUrl = "https://api.clinic.example/api/v2/bus/prescribe/editor";
            if (mDraftResponseBean != null) {
                params.put("pk_prescribe", mDraftResponseBean.pk_prescribe);
                params.put("unixtimestamp", mDraftResponseBean.unixtimestamp);
            }
            if (mShareBean != null) {
                params.put("pk_prescribe", mShareBean.share_pkey);
                params.put("unixtimestamp", mShareBean.share_timestamp);
            }
        }
        // WeChat submission always sends sendType 3, whatever sendType the caller passed.
        params.put("sendType", isWeChat ? 3 : sendType);
        params.put("fstatusflag", str);
        // The sending flag is included only for status "20".
        if (TextUtils.equals(str, "20")) {
            params.put("sending", sending);
        }

        if (!TextUtils.isEmpty(pk_Patient)) {
            params.put("pk_patient", pk_Patient);
        }

        params.put("patient", patient);
        params.put("cellphone", cellphone);
        params.put("sex", sex);
        // An empty age or consultation cost is sent as "0" rather than an empty string.
        params.put("age", TextUtils.isEmpty(age) ? "0" : age);
        params.put("trainofthought", trainofthought);
        params.put("dialectical", dialectical);
        params.put("syndrome", syndrome);
        params.put("tonguePulse", mTonguePulse);
        params.put("diagnosis", diagnosis);
        params.put("pk_drugtype", pk_DrugType);
        params.put("pk_druglevel", pk_DrugLevel);
        params.put("pk_drugmmode", pk_Drugmmode);
        params.put("drug_count", drug_Count);
        params.put("drug_evyday", drug_Evyday);
        params.put("drug_frequency", drug_Frequency);
        params.put("medicat_time", medicatTime);
        params.put("medicat_taboo", medicatTaboo);
        params.put("cost_consultation", TextUtils.isEmpty(costConsultation) ? "0" : costConsultation);
        params.put("cost_medicinals", costMedicinals);
        params.put("cost_process", costProcess);
        params.put("cost_express", costExpress);
        params.put("cost_total", costTotal);
        params.put("additionalremarks", additionalRemarks);
        params.put("isurgent", isUrgent);
        params.put("issecurity", isSecurity);
        params.put("xianBingShi", xianBingshi);
        params.put("mainsuit", remark);
        params.put("symptom", symptom);
        params.put("instructions", instructions);
        params.put("maiZhen", mMaiZhen);
        params.put("effect", mEffect);
        params.put("ideas", mIdeas);
        params.put("mark", mMark);
        params.put("coating", mCoating);
        params.put("tongueBottom", mTongueBottom);
        params.put("xdfangs", xdfangs);

        // Optional dose and packing fields are left out of the map entirely when empty, so the
        // server never sees empty values for them.
        if (!TextUtils.isEmpty(drug_dosis)) {
            params.put("drug_dosis", drug_dosis);
        }

        if (!TextUtils.isEmpty(Pk_Packmethod)) {
            params.put("pk_Packmethod", Pk_Packmethod);
        }

        if (!TextUtils.isEmpty(pkPackmethod)) {
            params.put("drug_Packmethod", pkPackmethod);
        }

        if (!TextUtils.isEmpty(packingsize)) {
            params.put("pk_packingsize", packingsize);
        }

        if (!TextUtils.isEmpty(drugPackingsize)) {
            params.put("drug_packingsize", drugPackingsize);
        }

        // Regular and other materials are sent together as one details list, with regular
        // materials first.
        List<Materials> detailsList = new ArrayList<>();
        detailsList.addAll(materialsList);
        detailsList.addAll(otherMaterialsList);

        params.put("details", detailsList);

        params.put("case_urls", mCaseUrlsBeans);

        Map<String, String> stringParams = new HashMap<>();

        // The whole map, including nested lists, becomes one JSON string, so the upload carries
        // just this text field.
        stringParams.put("prescribe", JsonUtil.toJson(params));

        // No files are attached; the upload client is used only for the form post.
        HashMap<String, File> fileParams = new HashMap<>();

        // The wait dialog is passed false here, which differs from the no-argument showWaitDialog
        // used elsewhere.
        showWaitDialog("上传数据···", false, null);
        new UploadModelImpl(mContext).post(ONLINE, apiUrl, stringParams, fileParams, new UploadModel.OnUploadListener() {
            @Override
            public void onSuccess(int requestCode, String obj) {
                dismissDialog();
                ToastUtils.showToast(mContext, "提交成功");
                // For a WeChat submission, the response is read as share data and the share dialog
                // takes over navigation, so the activity is not finished here.
                if (isWeChat) {
                    // 微信分享
                    mShareBean = JsonUtil.toBean(obj, ShareBean.class);
                    share();
                    return;
                } else {
                    // 判断微信分享
                    if ((sendType == 3) && TextUtils.isEmpty(pk_Patient) && TextUtils.equals(sending, "1")) {
                        mShareBean = JsonUtil.toBean(obj, ShareBean.class);
                        share();
                        return;
                    }
                    // Status "10", or status "20" with sending "1", leads to the order list. Every
                    // other combination reads the new prescription key from the response and opens
                    // payment for it.
                    if (TextUtils.equals(str, "10") || (TextUtils.equals(str, "20") && TextUtils.equals(sending, "1"))) {
                        mContext.startActivity(new Intent(mContext, OrderListActivity.class));
                    } else {
                        GetPkCode code = JsonUtil.toBean(obj, GetPkCode.class);
                        mContext.startActivity(PaymentActivity.newIntent(mContext, code.getPk_prescribe(), pk_Patient));
                    }
                    ((Activity) mContext).finish();
                }
            }

            @Override
            public void onFailure(int requestCode, String e) {
                dismissDialog();
                ToastUtils.showToast(mContext, e);
            }

            @Override
            public void onProgress(int requestCode, float progress, long total) {

            }
        });

    }


    /**
     * 存为草稿
     */
    public void submitDraft(String pk_Patient, String patient, String cellphone, String sex, String age, String trainofthought, String dialectical, String diagnosis,
                            String pk_DrugType, String drug_Count, String drug_Evyday, String drug_Frequency,
                            String medicatTime, String medicatTaboo, String costConsultation,
                            String costMedicinals, String costProcess, String costExpress,
                            String costTotal, String additionalRemarks, String isUrgent, String isSecurity, List<Materials> materialsList, List<Materials> otherMaterialsList,
                            List<String> mCaseUrlsBeans, String pk_DrugLevel, String pk_Drugmmode, String remark, String symptom, String instructions, int sendType, String Pk_Packmethod
            , String pkPackmethod, String packingsize, String drugPackingsize, String drug_dosis) {

        // Saves the form as a draft with bdraft true and no validation. Unlike subtim, it shows no
        // wait dialog and ignores failures.
        Map<String, Object> params = new HashMap<>();

        String apiUrl = "https://api.clinic.example/api/v2/bus/prescribe/Temporary";

        // After the first successful save, the key and timestamp are sent back so later saves
        // update the same draft.
        if (mDraftResponseBean != null) {
            params.put("pk_prescribe", mDraftResponseBean.pk_prescribe);
            params.put("unixtimestamp", mDraftResponseBean.unixtimestamp);
        }
        params.put("sendType", sendType);
        params.put("bdraft", true);

        if (!TextUtils.isEmpty(pk_Patient)) {
            params.put("pk_patient", pk_Patient);
        }
        params.put("patient", patient);
        params.put("cellphone", cellphone);
        params.put("sex", sex);
        params.put("age", TextUtils.isEmpty(age) ? "0" : age);
        params.put("trainofthought", trainofthought);
        params.put("dialectical", dialectical);
        params.put("diagnosis", diagnosis);
        params.put("pk_drugtype", pk_DrugType);
        params.put("pk_druglevel", pk_DrugLevel);
        params.put("pk_drugmmode", pk_Drugmmode);
        params.put("drug_count", drug_Count);
        params.put("drug_evyday", drug_Evyday);
        params.put("drug_frequency", drug_Frequency);
        params.put("medicat_time", medicatTime);
        params.put("medicat_taboo", medicatTaboo);
        params.put("cost_consultation", TextUtils.isEmpty(costConsultation) ? "0" : costConsultation);
        params.put("cost_medicinals", costMedicinals);
        params.put("cost_process", costProcess);
        params.put("cost_express", costExpress);
        params.put("cost_total", costTotal);
        params.put("additionalremarks", additionalRemarks);
        params.put("isurgent", isUrgent);
        params.put("issecurity", isSecurity);

        params.put("mainsuit", remark);
        params.put("symptom", symptom);
        params.put("instructions", instructions);

        if (!TextUtils.isEmpty(drug_dosis)) {
            params.put("drug_dosis", drug_dosis);
        }

        if (!TextUtils.isEmpty(Pk_Packmethod)) {
            params.put("pk_Packmethod", Pk_Packmethod);
        }

        if (!TextUtils.isEmpty(pkPackmethod)) {
            params.put("drug_Packmethod", pkPackmethod);
        }

        if (!TextUtils.isEmpty(packingsize)) {
            params.put("pk_packingsize", packingsize);
        }

        if (!TextUtils.isEmpty(drugPackingsize)) {
            params.put("drug_packingsize", drugPackingsize);
        }


        List<Materials> detailsList = new ArrayList<>();
        detailsList.addAll(materialsList);
        detailsList.addAll(otherMaterialsList);

        params.put("details", detailsList);

        params.put("case_urls", mCaseUrlsBeans);

        Map<String, String> stringParams = new HashMap<>();

        stringParams.put("prescribe", JsonUtil.toJson(params));

        HashMap<String, File> fileParams = new HashMap<>();

        new UploadModelImpl(mContext).post(DRAFT, apiUrl, stringParams, fileParams, new UploadModel.OnUploadListener() {
            @Override
            public void onSuccess(int requestCode, String obj) {
                // Storing the response also makes later subtim calls use the editor endpoint with
                // this draft's key.
                mDraftResponseBean = JsonUtil.toBean(obj, DraftResponseBean.class);
            }

            @Override
            public void onFailure(int requestCode, String e) {
            }

            @Override
            public void onProgress(int requestCode, float progress, long total) {

            }
        });

    }


    /**
     * 分享dialog
     */
    public void share() {
        // Needs mShareBean from a submission; without it nothing is shown.
        if (mShareBean == null) {
            return;
        }
        // A fresh dialog is created on each call and kept in shareInfoDialog so setprescribeUnpaid
        // can dismiss it later.
        shareInfoDialog = new ShareInfoDialog((Activity) mContext, true, true);
        shareInfoDialog.setTitle(mShareBean.share_title);
        shareInfoDialog.setShareText(mShareBean.share_desc);
        shareInfoDialog.setShareTargetUrl(mShareBean.share_links);
        shareInfoDialog.setShareImageUrl(mShareBean.portrait);
        // The dialog cannot be dismissed by back or outside taps, so it closes only through one of
        // the listener paths below.
        shareInfoDialog.setCancelable(false);
        shareInfoDialog.setOnShareListener(new ShareInfoDialog.OnShareListener() {
            @Override
            public void onShareResult() {
                // A completed share ends the flow: open the order list and finish this activity.
                super.onShareResult();
                dismissDialog();
                mContext.startActivity(new Intent(mContext, OrderListActivity.class));
                ((Activity) mContext).finish();
            }

            @Override
            public void onShareFinished() {
                super.onShareFinished();
                // Shown while the share hands off to WeChat, with the extra arguments true and
                // "weixin".
                showWaitDialog("微信启动中···", true, "weixin");
            }

            @Override
            public void onCancel() {
                super.onCancel();
                // Cancelling marks the shared prescription unpaid. The PRESCRIBE_UNPAID success
                // handler then dismisses the dialog; on failure the dialog stays up and the
                // message is toasted.
                prescribeUnpaid(mShareBean.share_pkey);
            }
        });
        shareInfoDialog.show();
    }

    /**
     * Handles ONLINE responses by showing the response text as a toast.
     */
    private void setOnline(String str) {
        ToastUtils.showToast(mContext, str);
    }

    /**
     * Convenience form that reports under CALCULATE, so a failure also sends CALCULATE_FAIL to the
     * view.
     */
    public void calculate(String pk_DrugType, String drug_Count, String pk_DrugLevel, List<Materials> materialsList, String drug_Evyday, String drug_dosis, String express_province, List<Materials> otherMaterialsList, List<Materials> xdfangs) {
        calculate(CALCULATE, pk_DrugType, drug_Count, pk_DrugLevel, materialsList, drug_Evyday, drug_dosis, express_province, otherMaterialsList, xdfangs);
    }

    public void getDrugMaterials(List<Materials> materialsList, String pk_DrugLevel) {
        Map<String, String> params = new HashMap<>();
        // Only pk_materials and drug_unit of each material are sent, as a JSON array in the
        // mtlsales field. A null list omits the field.
        if (materialsList != null) {
            List<MaterialsRequestBean> requestBeanList = new ArrayList<>();
            for (int i = 0; i < materialsList.size(); i++) {
                MaterialsRequestBean requestBean = new MaterialsRequestBean();
                requestBean.pk_materials = materialsList.get(i).getPk_materials();
                requestBean.drug_unit = materialsList.get(i).getDrug_unit();
                requestBeanList.add(requestBean);
            }

            String mtlsales = JsonUtil.toJson(requestBeanList);
            if (!TextUtils.isEmpty(mtlsales)) {
                params.put("mtlsales", mtlsales);
            }
        }

        // The response is parsed into Materials in setDrugMaterials and handed to the view under
        // MODIFY_PRESCRIBE_TYPE_DRUG_MATERIALS.
        if (!TextUtils.isEmpty(pk_DrugLevel)) {
            params.put("pk_druglevel", pk_DrugLevel);
        }

        mHttpModel.post(MODIFY_PRESCRIBE_TYPE_DRUG_MATERIALS, "https://api.clinic.example/api/v2/bd/drug_materials", params, this);
    }


    /**
     * Asks the server to price the prescription; the reply goes to setCalculate under requestCode.
     * CALCULATE and CALCULATE2 differ only in how failures are reported.
     */
    public void calculate(int requestCode, String pk_DrugType, String drug_Count, String pk_DrugLevel, List<Materials> materialsList, String drug_Evyday, String drug_dosis, String express_province, List<Materials> otherMaterialsList, List<Materials> xdfangs) {

        // An empty drug level returns silently before any other check, so no toast is shown for
        // it.
        if (TextUtils.isEmpty(pk_DrugLevel)) {
            return;
        }

        // Stops only when both regular materials and agreed formulas are missing or empty.
        if (materialsList == null || materialsList.isEmpty()) {
            if (xdfangs == null || xdfangs.isEmpty()) {
                ToastUtils.showToastCenterLong(mContext, "请编辑药材或者添加协定方");
                return;
            }
        }

        if (TextUtils.isEmpty(pk_DrugType)) {
            ToastUtils.showToastCenterLong(mContext, "请选择药剂类型");
            return;
        }
        if (TextUtils.isEmpty(pk_DrugLevel)) {
            ToastUtils.showToastCenterLong(mContext, "请选择药材等级");
            return;
        }

        // Empty counts are sent as "0". For example, a form with no daily dose filled in still
        // prices with drug_evyday "0".
        if (TextUtils.isEmpty(drug_Count)) {
            drug_Count = "0";
        }

        if (TextUtils.isEmpty(drug_Evyday)) {
            drug_Evyday = "0";
        }

        //获取数据
        Map<String, String> params = new HashMap<>();
        params.put("pk_drugtype", pk_DrugType);
        params.put("pk_druglevel", pk_DrugLevel);
        params.put("drug_count", drug_Count);
        params.put("drug_evyday", drug_Evyday);
        params.put("drug_dosis", drug_dosis);

        if (!TextUtils.isEmpty(express_province)) {
            params.put("express_province", express_province);
        }

        // The params map holds only strings, so the combined details list and the formulas are
        // sent as JSON text.
        List<Materials> detailsList = new ArrayList<>();
        detailsList.addAll(materialsList);
        detailsList.addAll(otherMaterialsList);

        params.put("details", JsonUtil.toJson(detailsList));
        params.put("xdfangs", JsonUtil.toJson(xdfangs));

        mHttpModel.post(requestCode, "https://api.clinic.example/api/v2/bus/prescribe/newcalculate", params, this);
        showWaitDialog();
    }

    /**
     * Stores the pack spec threshold and footnote for later pack size labelling, then passes the
     * parsed object to the view under the code that started the request. An unparseable response
     * is dropped without notice.
     */
    private void setCalculate(int who, String calculate) {

        Calculate calculateObject = JsonUtil.toBean(calculate, Calculate.class);
        if (calculateObject == null) {
            return;
        }

        // Until a calculation succeeds, mDrugPackspecs keeps its previous value, which is "0" at
        // first.
        mDrugPackspecs = calculateObject.getDrug_packspecs();
        mDtFootnote = calculateObject.getDt_footnote();
        mViewRef.get().result(who, calculateObject);
    }


    //获取数据字典
    public void getDictionaries() {
        showWaitDialog();
        Map<String, String> params = new HashMap<>();
        // One request fetches six dictionaries; setDictcodes sorts them by code.
        params.put("dictcodes", "druglevel,processing,medicat_time,medicat_taboo,brandpack,vacuumpack");

        mHttpModel.post(DICTCODES, "https://api.clinic.example/api/app/bd/bd_dictionaries", params, this);
    }

    //获取最近单方
    public void latest(String mPkPatient) {
        // The reply is handled by setLatest under LATEST; failures show a long centered toast.
        showWaitDialog();
        Map<String, String> params = new HashMap<>();
        params.put("pk_patient", mPkPatient);
        mHttpModel.post(LATEST, "https://api.clinic.example/api/v2/bus/prescribe/latest", params, this);
    }

    private void setLatest(String mLatest) {
        // The server returns this exact text when there is no history; it is shown as a toast
        // instead of being parsed as order details.
        if ("该患者暂无历史单方".equals(mLatest)) {
            ToastUtils.showToast(mContext, mLatest);
        } else {
            OrderDetails orderDetails = JsonUtil.toBean(mLatest, OrderDetails.class);
            mViewRef.get().result(LATEST, orderDetails);
        }
    }

    private void setDrugMaterials(String mLatest) {
        List<Materials> orderDetails = JsonUtil.fromJson(mLatest, Materials.class);
        mViewRef.get().result(MODIFY_PRESCRIBE_TYPE_DRUG_MATERIALS, orderDetails);
    }

    /**
     * Routes each dictionary by code. druglevel goes to the view, processing is saved as JSON in
     * shared preferences under "processing_json", times and taboos fill the sheet caches, and the
     * two pack kinds fill mMapMl.
     */
    private void setDictcodes(String str) {
        List<Dictionaries> mDictionariesList = JsonUtil.fromJson(str, Dictionaries.class);
        if (mDictionariesList == null || mDictionariesList.size() == 0) {
            ToastUtils.showToast(mContext, "获取药基础字典为空");
            return;
        }

        // Codes not matched below are ignored, and a repeated code simply replaces the earlier
        // entry.
        for (Dictionaries dictionaries : mDictionariesList) {

            if (TextUtils.equals(dictionaries.getCode(), "druglevel")) {
                mViewRef.get().result(DRUGLEVEL, dictionaries.getChildren());
            }

            if (TextUtils.equals(dictionaries.getCode(), "processing")) {
                SPUtil.putString(mContext, "processing_json", JsonUtil.toJson(dictionaries.getChildren()));
            }

            if (TextUtils.equals(dictionaries.getCode(), "medicat_time")) {
                mTakingTimeList = dictionaries.getChildren();
            }

            if (TextUtils.equals(dictionaries.getCode(), "medicat_taboo")) {
                mTabooList = dictionaries.getChildren();
            }

            if (TextUtils.equals(dictionaries.getCode(), "brandpack")) {
                mMapMl.put("brandpack", dictionaries.getChildren());
            }

            if (TextUtils.equals(dictionaries.getCode(), "vacuumpack")) {
                mMapMl.put("vacuumpack", dictionaries.getChildren());
            }
        }

    }


    /**
     * 包装方式
     */
    public void getPackmethod(List<Dictionaries.ChildrenBean> mPackmethodList) {
        // Joins the codes with commas and no trailing separator, so codes a, b and c become
        // "a,b,c"; an empty list sends an empty string.
        showWaitDialog();
        Map<String, String> params = new HashMap<>();
        String mPackmethod = "";
        for (int i = 0; i < mPackmethodList.size(); i++) {
            if (i == mPackmethodList.size() - 1) {
                mPackmethod = mPackmethod + mPackmethodList.get(i).getCode();
            } else {
                mPackmethod = mPackmethod + mPackmethodList.get(i).getCode() + ",";
            }
        }
        params.put("dictcodes", mPackmethod);
        // The given list is stored and sent to the view at once, before the request; setPackmethod
        // may replace it when the response arrives.
        this.mPackmethodList = mPackmethodList;
        mViewRef.get().result(PACKMETHOD_LIST, this.mPackmethodList);
        mHttpModel.post(PACKMETHOD_LIST, "https://api.clinic.example/api/app/bd/bd_dictionaries", params, this);
    }

    /**
     * Handles both fresh PACKMETHOD_LIST responses and cached replays of mPackMethod. Only
     * "Packmethod" entries replace mPackmethodList and notify the view; the pack size entries only
     * update mMapMl.
     */
    private void setPackmethod(String str) {
        List<Dictionaries> mDictionariesList = JsonUtil.fromJson(str, Dictionaries.class);
        if (mDictionariesList == null || mDictionariesList.size() == 0) {
            ToastUtils.showToast(mContext, "获取包装方式为空");
            return;
        }

        // The raw string is cached only after the empty check, so an empty reply is not replayed
        // later.
        mPackMethod = str;

        for (Dictionaries dictionaries : mDictionariesList) {
            if (TextUtils.equals(dictionaries.getCode(), "Packmethod")) {
                mPackmethodList = dictionaries.getChildren();
                mViewRef.get().result(PACKMETHOD_LIST, mPackmethodList);
            }

            if (TextUtils.equals(dictionaries.getCode(), "brandpack")) {
                mMapMl.put("brandpack", dictionaries.getChildren());
            }

            if (TextUtils.equals(dictionaries.getCode(), "vacuumpack")) {
                mMapMl.put("vacuumpack", dictionaries.getChildren());
            }

            if (TextUtils.equals(dictionaries.getCode(), "dryslicepack")) {
                mMapMl.put("dryslicepack", dictionaries.getChildren());
            }

            if (TextUtils.equals(dictionaries.getCode(), "fluidextract ")) {
                mMapMl.put("fluidextract ", dictionaries.getChildren());
            }
        }

    }

    //获取患者信息
    public void getPatientInfo(String mPkPatient) {
        // A blank patient key makes no request; the reply goes to setPatientInfo.
        if (TextUtils.isEmpty(mPkPatient)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("pk_patient", mPkPatient);
        mHttpModel.post(PATIENT_INFO, "https://api.clinic.example/api/app/user/patient/load", params, this);
    }


    private void setPatientInfo(String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }

        // The response is a list, but only its first patient is passed to the view; a blank or
        // empty reply is dropped without notice.
        List<PatientInfo> mPatientInfo = JsonUtil.fromJson(str, PatientInfo.class);

        if (mPatientInfo == null || mPatientInfo.size() == 0) {
            return;
        }
        mViewRef.get().result(PATIENT_INFO, mPatientInfo.get(0));
    }

    /**
     * Requires mPackmethodList from an earlier getPackmethod or pack method response; otherwise it
     * only asks the user to reopen the page.
     */
    public void showPackmethod() {
        if (mPackmethodList == null) {
            ToastUtils.showToast(mContext, "包装方式获取失败，请重新进入该页面");
            return;
        }
        List<String> optionsList = new ArrayList<>();
        for (Dictionaries.ChildrenBean childrenBean : mPackmethodList) {
            optionsList.add(childrenBean.getText());
        }
        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(mContext, (options1, option2, options3, v) -> {
            // The chosen method goes to the view, and showMl with isToA false then picks the first
            // pack size for that method automatically.
            mViewRef.get().result(PACK_METHOD, mPackmethodList.get(options1));
            //加载对应包装大小
            showMl(mPackmethodList.get(options1).getCode(), false, "");

        }).setCancelText("")
                .setSubmitText("确定")
                .setTitleSize(18)//标题文字大小
                .setContentTextSize(16)
                .setTitleText("请选择")
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .setTitleColor(Color.parseColor("#333333"))//标题文字颜色
                .setSubmitColor(Color.parseColor("#333333"))//确定按钮文字颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setBgColor(Color.WHITE)
                .isCenterLabel(false)//是否只显示中间选中项的Label文字，false则每项item全部都带有label。
                .setCyclic(false, false, false)//是否循环滚动
                .setSelectOptions(1)//设置默认选中项
                .isCenterLabel(false)
                .isDialog(false)//是否显示为对话框样式
                .setDecorView((ViewGroup) ((Activity) mContext).getWindow().getDecorView())
                .build();
        // Options are the method texts in list order, with index 1 selected by default.
        pvOptions.setPicker(optionsList);
        pvOptions.show();

    }


    /**
     * 显示对应包装大小
     *
     * @param str
     */
    public void showMl(String str, final boolean isToA, final String xiugaiStr) {
        // Same as the four-argument form with isDrugFrequency false.
        showMl(str, isToA, xiugaiStr, false);
    }

    /**
     * 显示对应包装大小
     *
     * @param str
     */
    public void showMl(final String str, final boolean isToA, final String xiugaiStr, final boolean isDrugFrequency) {
        // Loads the pack sizes for a method code, from mMapMl or the dictionary endpoint, then
        // acts in one of three modes: choose a size from the threshold, open a picker preselecting
        // xiugaiStr, or send the first size.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        // The code is recorded before any early return, so later picker callbacks and setMlString
        // use the method of this call.
        mPackMethodSelect = str;
        if (mMapMl.containsKey(str)) {
            // The frequency mode takes priority over isToA.
            if (isDrugFrequency) {
                setDrugFrequency(mMapMl.get(str));
                return;
            }
            if (isToA) {
                setMl(mMapMl.get(str), xiugaiStr);
            } else {
                //直接选取第一个
                List<Dictionaries.ChildrenBean> mChildrenBeans = mMapMl.get(str);
                if (mChildrenBeans != null && mChildrenBeans.size() > 0) {
                    mViewRef.get().result(ML, mChildrenBeans.get(0));
                }

            }
            return;
        }
        // On a cache miss the result is fetched with a separate listener, so it never passes
        // through the shared onSuccess switch.
        showWaitDialog();
        Map<String, String> params = new HashMap<>();
        params.put("dictcodes", str);
        mHttpModel.post(ML, "https://api.clinic.example/api/app/bd/bd_dictionaries", params, new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int requestCode, Object response) {
                dismissDialog();
                List<Dictionaries> mDictionariesList = JsonUtil.fromJson((String) response, Dictionaries.class);
                if (mDictionariesList == null || mDictionariesList.size() == 0) {
                    ToastUtils.showToast(mContext, "获取包装规格失败");
                    return;
                }

                // The first dictionary's children are cached under the requested code even if
                // empty, so later calls for this code skip the network.
                mMapMl.put(str, mDictionariesList.get(0).getChildren());
                if (isDrugFrequency) {
                    setDrugFrequency(mDictionariesList.get(0).getChildren());
                    return;
                }
                if (isToA) {
                    setMl(mDictionariesList.get(0).getChildren(), xiugaiStr);
                } else {
                    if (mDictionariesList.get(0).getChildren() != null && mDictionariesList.get(0).getChildren().size() > 0) {
                        mViewRef.get().result(ML, mDictionariesList.get(0).getChildren().get(0));
                    }
                }
            }

            @Override
            public void onFailure(int requestCode, String msg) {
                dismissDialog();
                ToastUtils.showToast(mContext, msg);
            }

        });
    }

    /**
     * 设置对应包装大小
     *
     * @param mlStr
     */
    private void setMl(final List<Dictionaries.ChildrenBean> mlStr, String xiugaiStr) {
        // Builds picker labels for the sizes. For dry slice and fluid extract methods, a size
        // whose code is not below mDrugPackspecs gets the suffix "(浓度较稀)". With specs "200", code
        // "150" shows plain text and codes "200" or "250" show the suffix.
        List<String> optionsList = new ArrayList<>();
        int index = 0;
        int selectIndex = 0;
        for (int i = 0; i < mlStr.size(); i++) {
            Dictionaries.ChildrenBean childrenBean = mlStr.get(index++);
            // The preselected row is the one whose id equals xiugaiStr; if several match, the last
            // wins, and with no match it stays 0.
            if (!TextUtils.isEmpty(xiugaiStr) && TextUtils.equals(xiugaiStr, childrenBean.getId())) {
                selectIndex = i;
            }
            try {
                // Labels for other pack methods are never compared.
                if ("dryslicepack".equals(mPackMethodSelect) || "fluidextract".equals(mPackMethodSelect)) {
                    if (new BigDecimal(mDrugPackspecs).compareTo(new BigDecimal(childrenBean.getCode())) == 1) {
                        optionsList.add(childrenBean.getText());
                    } else {
                        optionsList.add(childrenBean.getText() + "(浓度较稀)");
                    }
                } else {
                    optionsList.add(childrenBean.getText());
                }
            } catch (Exception e) {
                // A code or spec that BigDecimal cannot parse falls back to the plain label.
                optionsList.add(childrenBean.getText());
            }
        }

        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(mContext, (options1, option2, options3, v) -> {
            // On confirm, footnote status is reported before the ML selection itself.
            try {
                // For dry slice and fluid extract, DtFootnote is sent when the specs are strictly
                // above the chosen code; otherwise DtFootnoteNo is sent, still carrying the
                // footnote text.
                if ("dryslicepack".equals(mPackMethodSelect) || "fluidextract".equals(mPackMethodSelect)) {
                    if (new BigDecimal(mDrugPackspecs).compareTo(new BigDecimal(mlStr.get(options1).getCode())) == 1) {
                        mViewRef.get().result(DtFootnote, mDtFootnote);
                    } else {
                        mViewRef.get().result(DtFootnoteNo, mDtFootnote);
                    }
                } else {
                    // Other pack methods always send DtFootnoteNo with an empty string.
                    mViewRef.get().result(DtFootnoteNo, "");
                }
                // A parse failure above jumps to the empty catch, so neither the footnote result
                // nor this ML result is sent.
                mViewRef.get().result(ML, mlStr.get(options1));
            } catch (Exception e) {

            }
        }).setCancelText("")
                .setSubmitText("确定")
                .setTitleSize(18)//标题文字大小
                .setContentTextSize(16)
                .setTitleText("请选择")
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .setTitleColor(Color.parseColor("#333333"))//标题文字颜色
                .setSubmitColor(Color.parseColor("#333333"))//确定按钮文字颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setBgColor(Color.WHITE)
                .isCenterLabel(false)//是否只显示中间选中项的Label文字，false则每项item全部都带有label。
                .setCyclic(false, false, false)//是否循环滚动
                .setSelectOptions(selectIndex)//设置默认选中项
                .isCenterLabel(false)
                .isDialog(false)//是否显示为对话框样式
                .setDecorView((ViewGroup) ((Activity) mContext).getWindow().getDecorView())
                .build();
        // The picker opens at selectIndex, which is 0 unless xiugaiStr matched a row.
        pvOptions.setPicker(optionsList);
        pvOptions.show();

    }

    /**
     * Reported under PRESCRIBE_UNPAID; success dismisses the share dialog and failure shows a
     * toast.
     */
    public void prescribeUnpaid(String share_pkey) {
        showWaitDialog();
        Map<String, String> params = new HashMap<>();
        params.put("pk_prescribe", share_pkey);
        mHttpModel.post(PRESCRIBE_UNPAID, "https://api.clinic.example/api/app/bus/prescribe/unpaid", params, this);
    }

    public void setprescribeUnpaid() {
        if (shareInfoDialog != null) {
            shareInfoDialog.dismiss();
        }
    }

    /**
     * Replays a cached response through setPackmethod if one exists; otherwise it fetches only the
     * two pack size dictionaries under the modify code.
     */
    public void getPackmethodCodeModify() {
        // A replay goes through setPackmethod, so the view receives PACKMETHOD_LIST rather than
        // the code this method would otherwise use.
        if (!TextUtils.isEmpty(mPackMethod)) {
            setPackmethod(mPackMethod);
            return;
        }

        showWaitDialog();
        Map<String, String> params = new HashMap<>();
        params.put("dictcodes", "brandpack,vacuumpack");
        mHttpModel.post(PACKMETHOD_LIST_CODE_MODIFY, "https://api.clinic.example/api/app/bd/bd_dictionaries", params, this);
    }

    /**
     * Like getPackmethodCodeModify, but a fresh request also asks for "Packmethod" so the method
     * list is delivered as PACKMETHOD_LIST_CODE.
     */
    public void getPackmethodCode() {
        if (!TextUtils.isEmpty(mPackMethod)) {
            setPackmethod(mPackMethod);
            return;
        }

        showWaitDialog();
        Map<String, String> params = new HashMap<>();
        params.put("dictcodes", "Packmethod,brandpack,vacuumpack");
        mHttpModel.post(PACKMETHOD_LIST_CODE, "https://api.clinic.example/api/app/bd/bd_dictionaries", params, this);
    }

    /**
     * Caches the raw response for later replay, and fills mMapMl from the brandpack and vacuumpack
     * entries.
     */
    private void setPackmethodCode(String str, boolean isModify) {
        List<Dictionaries> mDictionariesList = JsonUtil.fromJson(str, Dictionaries.class);
        if (mDictionariesList == null || mDictionariesList.size() == 0) {
            ToastUtils.showToast(mContext, "获取包装方式为空");
            return;
        }

        mPackMethod = str;

        for (Dictionaries dictionaries : mDictionariesList) {
            // In modify mode the method list is neither stored nor sent, even if the response
            // includes it.
            if (TextUtils.equals(dictionaries.getCode(), "Packmethod") && !isModify) {
                mPackmethodList = dictionaries.getChildren();
                mViewRef.get().result(PACKMETHOD_LIST_CODE, dictionaries.getChildren());
            }
            if (TextUtils.equals(dictionaries.getCode(), "brandpack")) {
                mMapMl.put("brandpack", dictionaries.getChildren());
            }

            if (TextUtils.equals(dictionaries.getCode(), "vacuumpack")) {
                mMapMl.put("vacuumpack", dictionaries.getChildren());
            }

        }

    }

    /**
     * 设置对应包装大小
     *
     * @param mChildrenBeans
     */
    public void setMlString(Dictionaries.ChildrenBean mChildrenBeans) {
        // Produces the display text for one size using the same rule as the setMl labels, sent as
        // ML_STRING. An unparseable code sends nothing.
        try {
            if ("dryslicepack".equals(mPackMethodSelect) || "fluidextract".equals(mPackMethodSelect)) {
                if (new BigDecimal(mDrugPackspecs).compareTo(new BigDecimal(mChildrenBeans.getCode())) == 1) {
                    mViewRef.get().result(ML_STRING, mChildrenBeans.getText());
                } else {
                    mViewRef.get().result(ML_STRING, mChildrenBeans.getText() + "(浓度较稀)");
                }
            } else {
                mViewRef.get().result(ML_STRING, mChildrenBeans.getText());
            }
        } catch (Exception e) {

        }
    }


    /**
     * 设置服药次数
     *
     * @param mChildrenBeans
     */
    private void setDrugFrequency(List<Dictionaries.ChildrenBean> mChildrenBeans) {
        // Only dry slice and fluid extract methods produce a result; for other methods this does
        // nothing.
        try {
            if ("dryslicepack".equals(mPackMethodSelect) || "fluidextract".equals(mPackMethodSelect)) {
                Dictionaries.ChildrenBean mMlSelect = null;
                // The loop keeps the last size in list order whose code is strictly below the
                // specs. With specs "300" and codes 100, 200, 400 it picks 200.
                for (Dictionaries.ChildrenBean mBean : mChildrenBeans) {
                    if (new BigDecimal(mDrugPackspecs).compareTo(new BigDecimal(mBean.getCode())) == 1) {
                        mMlSelect = mBean;
                    }
                }
                Log.e("dddddddd", mDrugPackspecs);
                Log.e("dddddddd", JsonUtil.toJson(mMlSelect));
                if (mMlSelect != null) {
                    mViewRef.get().result(ML, mMlSelect);
                } else {
                    // If no size is below the specs, the first one is sent. An empty list throws
                    // here and is swallowed, so nothing is sent.
                    mViewRef.get().result(ML, mChildrenBeans.get(0));
                }
            }
        } catch (Exception e) {

        }
    }


    /**
     * Paths for the chained upload. The setter keeps the caller's list itself, so later changes to
     * that list affect an upload chain in progress.
     */
    private List<String> imagePaths = new ArrayList<>();

    public void setImagePaths(List<String> paths) {
        imagePaths = paths;
    }

    /**
     * Uploads imagePaths one at a time starting at index. Each completion, success or failure,
     * calls the next index, so files go in list order and the chain ends past the last entry.
     */
    public void uploadImage(int index) {
        // The terminating case: also reached immediately when the list is empty or the index is
        // already past the end.
        if (index >= imagePaths.size()) {
            Log.d("Upload", "All images uploaded successfully");
            return;
        }

        // When the network is unavailable, the whole remaining chain stops, not only this file.
        if (isNetworkUnavailable()) {
            return;
        }

        String path = imagePaths.get(index);
        showWaitDialog();

        // An exception while preparing the file counts as a failed upload, and the catch
        // continues to the next index.
        try {
            File file = BitmapUtils.getFile(BitmapUtils.getSmallBitmap(path.replace("file:///", "")));
            Map<String, String> headers = new HashMap<>();
            // The saved login token, or "" if none is stored, is sent as a header with every
            // upload.
            headers.put("muhuai_Token", SPUtil.getString(mContext, "token", ""));
            OkHttpUtils.post()
                    .addFile("file", file.getName(), file)
                    .url("https://doc.clinic.example/api/app/fs/upload/image")
                    .headers(headers)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            ToastUtils.showToast(mContext, "上传图片失败！");
                            dismissDialog();
                            // A transport error still moves to the next image. With three paths
                            // and a failure on the second, the third is still uploaded.
                            uploadImage(index + 1);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            dismissDialog();
                            JSONObject object = JSON.parseObject(response);
                            // Success is decided by the integer "result" field of the JSON reply;
                            // only then is the "data" value sent to the view as FS_UPLOAD_IMAGE.
                            RespCode respCode = RespCode.valueof(object.getIntValue("result"));
                            if (respCode == RespCode.SUCCESS) {
                                mViewRef.get().result(FS_UPLOAD_IMAGE, object.get("data"));
                                ToastUtils.showToast(mContext, "上传图片成功！");
                            } else {
                                ToastUtils.showToast(mContext, "上传图片失败！");
                            }
                            uploadImage(index + 1);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            dismissDialog();
            ToastUtils.showToast(mContext, "上传图片失败！");
            // A failure while preparing the file also counts as a failed upload and continues to
            // the next index.
            uploadImage(index + 1);
        }
    }

    /**
     * 上传单张图片
     *
     * @param path
     */
    public void uploadImage(String path) {

        // Single-file form of the chained upload, with the same preparation, header and result
        // handling but no next step.
        if (isNetworkUnavailable()) {
            return;
        }

        showWaitDialog();

        try {
            File file = BitmapUtils.getFile(BitmapUtils.getSmallBitmap(path.replace("file:///", "")));
            Map<String, String> headers = new HashMap<>();
            headers.put("muhuai_Token", SPUtil.getString(mContext, "token", ""));
            OkHttpUtils.post()
                    .addFile("file", file.getName(), file)
                    .url("https://doc.clinic.example/api/app/fs/upload/image")
                    .headers(headers)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            ToastUtils.showToast(mContext, "上传图片失败！");
                            dismissDialog();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            dismissDialog();
                            JSONObject object = JSON.parseObject(response);
                            RespCode respCode = RespCode.valueof(object.getIntValue("result"));
                            if (respCode == RespCode.SUCCESS) {
                                mViewRef.get().result(FS_UPLOAD_IMAGE, object.get("data"));
                                ToastUtils.showToast(mContext, "上传图片成功！");
                            } else {
                                ToastUtils.showToast(mContext, "上传图片失败！");
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            dismissDialog();
            ToastUtils.showToast(mContext, "上传图片失败！");
        }
    }


    /**
     * Posts the case object as a JSON body. The raw response is handed to the view under
     * CASE_UPDATE without parsing, and failures show a toast.
     */
    public void caseUpdate(BingLiBean jsonArray) {

        if (isNetworkUnavailable()) {
            return;
        }

        showWaitDialog();
        mHttpModel.postBody(CASE_UPDATE, "https://doc.clinic.example/api/app/case/update", JsonUtil.toJson(jsonArray), new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int requestCode, Object response) {
                dismissDialog();
                mViewRef.get().result(CASE_UPDATE, response);
            }

            @Override
            public void onFailure(int requestCode, String msg) {
                dismissDialog();
                ToastUtils.showToast(mContext, msg);
            }

        });
    }

    /**
     * 表单详情
     */
    public void loadOrderDetail(String pkPrescribe) {
        // Nothing is requested while offline. The reply is parsed into OrderDetails and sent to
        // the view as REQUEST_LOAD_ORDER_DETAIL.
        if (isNetworkUnavailable()) {
            return;
        }
        showWaitDialog();
        Map<String, String> params = new HashMap<>();
        params.put("pk_prescribe", pkPrescribe); // 处方id
        mHttpModel.post(REQUEST_LOAD_ORDER_DETAIL, "https://api.clinic.example/api/v2/bus/prescribe/load", params, new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int requestCode, Object response) {
                dismissDialog();
                OrderDetails orderDetailsBean = JsonUtil.toBean((String) response, OrderDetails.class);
                mViewRef.get().result(REQUEST_LOAD_ORDER_DETAIL, orderDetailsBean);
            }

            @Override
            public void onFailure(int requestCode, String message) {
                dismissDialog();
                ToastUtils.showToast(mContext, message);
            }
        });
    }
}
