/*
 * Shows a prescription order for purchase, lets the user pick a delivery address and pays either
 * from the account balance or through WeChat. initParams asks the presenter for the order details,
 * and every presenter reply comes back through result with a numeric code: 1 details, 2 default
 * address, 3 confirmed costs and timestamp, 4 balance payment done, 5 WeChat result code, 6 WeChat
 * pay parameters. mOrderDetails and mAddress are the shared state; both payment paths need them
 * and send the order's current timestamp. Choosing an address from the address screen, or
 * receiving the patient's default, asks the presenter to confirm costs for it. The back key and
 * the title bar's left button both ask before leaving.
 */
package com.sytarix.app.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sytarix.app.R;
import com.sytarix.app.bean.Address;
import com.sytarix.app.bean.GetPkCode;
import com.sytarix.app.bean.Materials;
import com.sytarix.app.bean.OrderDetails;
import com.sytarix.app.bean.PrescribeType;
import com.sytarix.app.bean.WXPayInfoData;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.ui.adapter.EnteringMaterialsAdapter;
import com.sytarix.app.ui.presenter.PaymentPresenter;
import com.sytarix.app.view.CommonDialog;
import com.sytarix.httpcore.utils.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class PaymentActivity extends BaseActivity<PaymentPresenter> implements EasyPermissions.PermissionCallbacks {
    /**
     * Intent extra keys written by newIntent; initParams reads the prescription id under
     * PK_PRESCRIBE.
     */
    public static final String PK_PRESCRIBE = "pk_prescribe";
    public static final String PK_PATIENT = "pk_patient";
    private final String TAG = getClass().getSimpleName();
    @BindView(R.id.rv_prescription)
    RecyclerView rvPrescription;
    @BindView(R.id.line_prescription)
    View linePrescription;

    @BindView(R.id.tv_prescription_t)
    TextView tvPrescriptionT;
    @BindView(R.id.tv_medicinal_t)
    TextView tvMedicinalT;
    @BindView(R.id.tv_prescription_spec)
    TextView tvPrescriptionSpec;
    @BindView(R.id.et_tally1_value)
    EditText etTally1Value;
    @BindView(R.id.et_tally2_value)
    EditText etTally2Value;
    @BindView(R.id.et_tally3_value)
    EditText etTally3Value;
    @BindView(R.id.tv_tally1_left)
    TextView tvTally1Left;
    @BindView(R.id.tv_tally2_left)
    TextView tvTally2Left;
    @BindView(R.id.tv_tally3_left)
    TextView tvTally3Left;
    @BindView(R.id.tv_tally1_right)
    TextView tvTally1Right;
    @BindView(R.id.tv_tally2_right)
    TextView tvTally2Right;
    @BindView(R.id.tv_tally3_right)
    TextView tvTally3Right;
    @BindView(R.id.tv_express)
    TextView tvExpress;
    @BindView(R.id.tv_total)
    TextView tvTotal;

    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.tv_name_phone)
    TextView tvNamePhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.bt_pay)
    Button btPay;
    @BindView(R.id.tv_m_num)
    TextView tvMNum;


    /**
     * Null until an address is known; both pay buttons stop with a "select address" toast while it
     * is null.
     */
    private Address mAddress;
    /**
     * Null until reply code 1 arrives; the address row ignores clicks until then.
     */
    private OrderDetails mOrderDetails;

    public static Intent newIntent(Context context, String prescribeId, String patientId) {
        Intent intent = new Intent(context, PaymentActivity.class);
        intent.putExtra(PK_PRESCRIBE, prescribeId);
        intent.putExtra(PK_PATIENT, patientId);
        return intent;
    }

    @Override
    protected PaymentPresenter createPresenter() {
        return new PaymentPresenter(this);
    }

    @Override
    public void result(int what, Object object) {
        // The object's type must match the code, since each case casts it without checking.
        switch (what) {
            case 1:
                setDetails((OrderDetails) object);
                break;
            case 2:
                // isdetails true keeps the name and phone line that setDetails already filled from
                // the order.
                setAddress((Address) object,true);
                break;
            case 3:
                setAddrconfirm((GetPkCode) object);
                break;
                case 4:
                ToastUtils.showToast(this,"当前处方单已付款成功！并已告知患者!");
                startActivity(new Intent(this,OrderListActivity.class));
                PaymentActivity.this.finish();
                break;
            case 5:
                wxPayResult((Integer) object);
                break;
            case 6:
                payOrderByWechatResponse((WXPayInfoData) object);
                break;
        }
    }

    private static final int PERMISSION_REQUEST_CODE = 1000; // 设置权限

    @Override
    public void initParams() {
        setTitle("购药");
        // This grid is replaced by a linear layout in setPrescriptionInfo when the order has
        // non-accessory items.
        rvPrescription.setLayoutManager(new GridLayoutManager(this, 2));
        mPresenter.getDetails(getIntent().getStringExtra(PK_PRESCRIBE));
    }

    @OnClick({R.id.rl_address, R.id.bt_pay,R.id.bt_yu_pay})
    public void onTClicke(View view) {
        switch (view.getId()) {
            case R.id.rl_address:
                if (mOrderDetails == null) {
                    return;
                }
                // Request code 100 is the one onActivityResult handles, with the chosen address in
                // the "address_info" extra.
                startActivityForResult(AddressActivity.newIntent(this, mOrderDetails.getPk_patient()), 100);
                break;
            case R.id.bt_pay:
                if (mAddress == null) {
                    ToastUtils.showToast(this, "请选择地址");
                    return;
                }
                // WeChat payment starts only after the device permissions are checked; see
                // checkPermission.
                checkPermission();
                break;
            case R.id.bt_yu_pay://余额支付
                if (mAddress == null) {
                    ToastUtils.showToast(this, "请选择地址");
                    return;
                }

                doPayYuE();
                break;


        }
    }

    /**
     * The confirm dialog asks before spending balance points; only the positive button sends
     * payYuE with the prescription id and the latest timestamp from address confirmation, and a
     * success comes back as reply code 4.
     */
    private void doPayYuE() {
        try {
            CommonDialog dialog = new CommonDialog(this);
            dialog.setShowEdit(false);
            dialog.setTitle("确认使用可用积分支付？");
            dialog.setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                @Override
                public void onPositiveClick() {
                    mPresenter.payYuE(mOrderDetails.getPk_prescribe(),mOrderDetails.getUnixtimestamp());
                }
                @Override
                public void onNegtiveClick() { }
            });
            dialog.show();
        }catch (Exception ex){

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled address pick leaves the current address in place; with RESULT_OK the data
        // intent is assumed present.
        if (resultCode != RESULT_OK){
            return;
        }
        switch (requestCode) {
            case 100:
                // isdetails false, so the name and phone line switches to the picked address's
                // consignee and number.
                setAddress((Address) data.getParcelableExtra("address_info"), false);
                break;
        }
    }

    private void setDetails(OrderDetails details) {
        mOrderDetails = details;
        tvExpress.setText("¥" + details.getCost_express());
        tvTotal.setText("¥" + details.getCost_total());
        tvNamePhone.setText(details.getPatient() + "  " + details.getCellphone());
        // Counts every item, accessories included; for example 3 items gives "总计3件商品", and a null
        // list gives "总计0件商品".
        tvMNum.setText("总计" + (details.getDetails() == null ? "0" : details.getDetails().size()) + "件商品");
        setPrescriptionInfo(details);
        setAddress(details);
    }

    private void setPrescriptionInfo(OrderDetails details) {
        // Like the total above, this counts every item, while the list below shows only
        // non-accessory items.
        tvPrescriptionSpec.setText("共" + (details.getDetails() == null ? 0 : details.getDetails().size()) + "商品");
        List<Materials> allMaterials = details.getDetails();
        if (allMaterials == null || allMaterials.size() == 0) {
            linePrescription.setVisibility(View.GONE);
            rvPrescription.setVisibility(View.GONE);
            return;
        }

        List<Materials> list = new ArrayList<>();
        // Only items whose drug_isaccessories is 0 are listed; for example 5 items with 2
        // accessories show 3 rows under "共5商品".
        for (Materials materials : allMaterials) {
            if (materials.getDrug_isaccessories() == 0) {
                list.add(materials);
            }
        }

        // If every item is an accessory the section hides exactly as for an empty order, and the
        // drug type and tally fields are left unset.
        if (list.size() == 0) {
            linePrescription.setVisibility(View.GONE);
            rvPrescription.setVisibility(View.GONE);
            return;
        }

        linePrescription.setVisibility(View.VISIBLE);
        rvPrescription.setVisibility(View.VISIBLE);

        rvPrescription.setLayoutManager(new LinearLayoutManager(this));
        EnteringMaterialsAdapter adapter = new EnteringMaterialsAdapter();
        rvPrescription.setAdapter(adapter);
        adapter.setNewData(list);

        tvPrescriptionT.setText(details.getDrugtype());
        tvMedicinalT.setText(details.getDruglevel());
        // Without drug type data the tally labels and values keep whatever the layout shows.
        PrescribeType bdt = mOrderDetails.getBd_drugtypes();
        if (bdt == null) return;
        tvTally1Left.setText(bdt.getTally1_left());
        tvTally2Left.setText(bdt.getTally2_left());
        tvTally3Left.setText(bdt.getTally3_left());

        tvTally1Right.setText(bdt.getTally1_right());
        tvTally2Right.setText(bdt.getTally2_right());
        tvTally3Right.setText(bdt.getTally3_right());

        // Appending "" turns the numeric count, daily amount and frequency into text for the edit
        // fields.
        etTally1Value.setText(mOrderDetails.getDrug_count() + "");
        etTally2Value.setText(mOrderDetails.getDrug_evyday() + "");
        etTally3Value.setText(mOrderDetails.getDrug_frequency() + "");
    }

    /**
     * 设置默认地址（处方）
     * 用处方自带的快递信息
     */
    private void setAddress(OrderDetails details) {
        // With no express province the patient's default address is asked for (reply code 2).
        if (TextUtils.isEmpty(details.getExpress_province())) {
            mPresenter.getAddress(details.getPk_patient());
            return;
        }

        // An address carried by the prescription is used directly; unlike the other setAddress, it
        // does not update the default tag or ask for cost confirmation, so express cost and total
        // stay as the details gave them.
        mAddress = new Address();
        mAddress.setPk_province(details.getExpress_province());
        mAddress.setFulladdress(details.getExpress_address());
        mAddress.setContactnumber(details.getContactnumber());
        mAddress.setConsignee(details.getConsignee());


        tvAddress.setText(mAddress.getFulladdress());
        tvNamePhone.setText(mAddress.getConsignee() + "  " + mAddress.getContactnumber());
    }

    /**
     * Takes a default address (isdetails true) or one picked by the user (false); mOrderDetails
     * must already be set, which holds because both callers run after the details arrive.
     */
    private void setAddress(Address address , boolean isdetails) {
        mAddress = address;
        // A missing consignee or phone number is filled from the order's patient name and
        // cellphone, so the later confirmation always sends a contact.
        if (TextUtils.isEmpty(mAddress.getConsignee())){
            mAddress.setConsignee(mOrderDetails.getPatient());
        }
        if (TextUtils.isEmpty(mAddress.getContactnumber())){
            mAddress.setContactnumber(mOrderDetails.getCellphone());
        }

        tvAddress.setText(address.getFulladdress());
        tvTag.setVisibility(address.getIsdefault() == 1 ? View.VISIBLE : View.GONE);
        if(!isdetails) {
            tvNamePhone.setText(mAddress.getConsignee() + "  " + mAddress.getContactnumber());
        }

        // The address text sits 15 units from the left when there is no default tag and 4 units
        // when the tag is shown beside it, using the size_15 and size_4 dimensions.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tvAddress.getLayoutParams();
        int size15 = (int) getResources().getDimension(R.dimen.size_15);
        int size4 = (int) getResources().getDimension(R.dimen.size_4);
        if (tvTag.getVisibility() == View.GONE) {
            lp.leftMargin = size15;
        } else {
            lp.leftMargin = size4;
        }
        tvAddress.setLayoutParams(lp);

        // The reply, code 3, updates express cost, total and the order's timestamp for this
        // address.
        mPresenter.getAddrconfirm(mOrderDetails, mAddress);
    }

    private void setAddrconfirm(GetPkCode data) {
        // The stored timestamp is the one later sent with balance payment, WeChat pay data and the
        // pay result query.
        mOrderDetails.setUnixtimestamp(data.getUnixtimestamp());
        tvExpress.setText("¥" + data.getCost_express());
        tvTotal.setText("¥" + data.getCost_total());
    }

    private void payOrderByWechatResponse(WXPayInfoData data) {
        mPresenter.register();

        // Every request field is copied from the server's pay data; the request is only sent below
        // if WeChat is installed.
        PayReq req = new PayReq();
        req.appId = data.getAppid();
        req.partnerId = data.getPartnerid();
        req.prepayId = data.getPrepayid();
        req.nonceStr = data.getNoncestr();
        req.timeStamp = data.getTimestamp();
        req.packageValue = data.getPackage_wx();
        req.sign = data.getSign();

        // The API is created and registered with the app id from the server reply before the
        // install check.
        IWXAPI api = WXAPIFactory.createWXAPI(this, data.getAppid(), false);
        api.registerApp(data.getAppid());

        if (api != null) {
            if (api.isWXAppInstalled()){//判断是否有微信
                api.sendReq(req);
            }else {
                ToastUtils.showToast(this,"未安装微信，无法微信支付");
            }
        } else {
            ToastUtils.showToast(this, "支付失败！");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }

    /**
     * 0 means paid and asks the presenter for the pay result with the current timestamp; -1 and -2
     * show failure and cancel toasts, and any other code is ignored.
     */
    private void wxPayResult(int errCode) {
        switch (errCode) {
            case 0:
                mPresenter.showPayResult(mOrderDetails.getPk_prescribe(), mOrderDetails.getUnixtimestamp());
                break;
            case -1:
                ToastUtils.showToast(this, "支付失败");
                break;
            case -2:
                ToastUtils.showToast(this, "支付已取消");
                break;
        }
    }

    /**
     * 检测读取设备状态权限
     */
    private String[] mPermissions =
            {
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
            };

    /**
     * With all three permissions held it requests WeChat pay data for the prescription, timestamp
     * and address province, and the reply arrives as code 6; otherwise it asks for them, and the
     * annotation reruns this method once all are granted.
     */
    @AfterPermissionGranted(PERMISSION_REQUEST_CODE)
    private void checkPermission() {
        if (EasyPermissions.hasPermissions(this, mPermissions)) {
            mPresenter.getWxPayData(mOrderDetails.getPk_prescribe(), mOrderDetails.getUnixtimestamp(), mAddress.getPk_province());
        } else {
            EasyPermissions.requestPermissions(this, "需要读取设备状态", PERMISSION_REQUEST_CODE, mPermissions);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing results to EasyPermissions lets it call the callbacks below and the annotated
        // checkPermission.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // An ordinary denial does nothing; only a permanent denial offers the app settings screen.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).setRationale("没有该权限，此应用程序可能无法正常使用微信支付。打开应用设置界面以修改应用权限").setTitle("必需权限").build().show();
        }
    }

    //监听回退键，弹出放弃支付提示
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here, so the screen closes only through the dialog's give-up button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showGiveupPaymentDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onLeftClick() {
        showGiveupPaymentDialog();
    }

    private void showGiveupPaymentDialog() {
        //实例化构造器
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        //设置提示框标题
        builder.setTitle("提示");
        //设置提示内容
        builder.setMessage("确定放弃支付？");
        //确定和取消的监听
        DialogInterface.OnClickListener listener  =new DialogInterface.OnClickListener(){

            @Override
            //dialog参数是弹出的提示款，which是里面的按钮
            public void onClick(DialogInterface dialog, int which) {
                //判断点击的是哪个按钮
                switch (which) {
                    case AlertDialog.BUTTON_POSITIVE:  // 确定按钮
                        dialog.dismiss();
                        break;

                    case AlertDialog.BUTTON_NEGATIVE:  // 取消按钮
                        dialog.dismiss();
                        // Only the negative button, labelled "放弃", finishes the screen; the
                        // positive "继续支付" button just closes the dialog.
                        PaymentActivity.this.finish();
                        break;
                }
            }
        };
        //添加到builder里面
        builder.setPositiveButton("继续支付", listener);
        builder.setNegativeButton("放弃", listener);

        //把builder里设置好的属性显示成一个提示框
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
    @Override
    protected int getLayoutId() {
        // The layout must contain every id bound by @BindView and @OnClick above, including
        // bt_yu_pay.
        return R.layout.activity_payment;
    }
}
