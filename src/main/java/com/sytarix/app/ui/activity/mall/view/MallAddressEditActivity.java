/*
 * Form for creating or editing a delivery address. The Intent factories set TYPE to 0 for a new
 * address, or to 1 together with ADDRESS for an edit. initParams then either starts an empty
 * ProductAddressInfo or fills the form from the passed one. Tapping the region field asks the
 * presenter for region data; result type 1 opens a BottomAddress dialog whose callback stores the
 * province, city and area names and codes. Saving validates the form, copies it into mAddress and
 * calls the presenter's add or edit, and result types 2 and 3 return the address with RESULT_OK.
 */
package com.sytarix.app.ui.activity.mall.view;

import android.content.Context;
import android.content.Intent;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.sytarix.app.R;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.ui.activity.mall.bean.ProductAddressInfo;
import com.sytarix.app.ui.activity.mall.presenter.MallAddressEditPresenter;
import com.sytarix.app.utils.AddressBookUtil;
import com.sytarix.app.view.BottomAddress;
import com.sytarix.httpcore.utils.ToastUtils;

public class MallAddressEditActivity extends BaseActivity<MallAddressEditPresenter> {

    /**
     * Extra key used both for the address passed in for editing and for the address handed back as
     * the result.
     */
    public static final String ADDRESS = "address_info";
    /**
     * Holds 0 for a new address and 1 for an edit; initParams treats any non-zero value as an
     * edit.
     */
    public static final String TYPE = "add_or_update";
    private ProductAddressInfo mAddress;
    /**
     * 是否更新
     */
    private int mPageFrom = 0;
    /**
     * 从原生通讯录 选择
     */
    @BindView(R.id.iv_to_book)
    ImageView ivToBook;
    /**
     * 编辑框
     */
    @BindView(R.id.ll_edit_address)
    LinearLayout llEditAddress;
    /**
     * 选择 省市区编辑框
     */
    @BindView(R.id.et_select_address)
    EditText etSelectAddress;
    /**
     * 输入 详细地址 编辑框
     */
    @BindView(R.id.et_input_address)
    EditText etInputAddress;
    /**
     * 保存
     */
    @BindView(R.id.tv_save)
    TextView tvSave;
    /**
     * 名字编辑框
     */
    @BindView(R.id.et_name)
    EditText etName;
    /**
     * 手机号编辑框
     */
    @BindView(R.id.et_phone)
    EditText etPhone;
    /**
     * 是否设为默认
     */
    @BindView(R.id.switch_isdefault)
    Switch switchIsdefault;

    /**
     * Region names and codes are held here, apart from mAddress, until save; they come from the
     * edited address or from the dialog callback.
     */
    private String mProvinceId;
    private String mProvince;
    private String mCityId;
    private String mCity;
    private String mAreaId;
    private String mArea;

    public static Intent newAddressIntent(Context context) {
        Intent intent = new Intent(context, MallAddressEditActivity.class);
        intent.putExtra(TYPE, 0);
        return intent;
    }

    public static Intent updateAddressIntent(Context context, ProductAddressInfo address) {
        Intent intent = new Intent(context, MallAddressEditActivity.class);
        intent.putExtra(TYPE, 1);
        intent.putExtra(ADDRESS, address);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mall_address_edit;
    }

    @Override
    protected MallAddressEditPresenter createPresenter() {
        return new MallAddressEditPresenter(this);
    }

    @Override
    public void initParams() {
        mPageFrom = getIntent().getIntExtra(TYPE, 0);
        if (mPageFrom == 0) {
            mAddress = new ProductAddressInfo();
            setTitle("新增地址");
        } else {
            setTitle("编辑地址");
            mAddress = (ProductAddressInfo) getIntent().getSerializableExtra(ADDRESS);
            // An edit opened without an address extra leaves the form blank and mAddress null.
            if (mAddress == null) return;
            etName.setText(mAddress.name);
            etPhone.setText(mAddress.phone);
            mProvinceId = mAddress.provinceCode;
            mProvince = mAddress.province;
            mCityId = mAddress.cityCode;
            mCity = mAddress.city;
            mAreaId = mAddress.areaCode;
            mArea = mAddress.area;
            // The three names are joined with no separator into the read-only region field.
            etSelectAddress.setText(mProvince + mCity + mArea);
            etInputAddress.setText(mAddress.detail);
            switchIsdefault.setChecked(mAddress.defaultAddr);
        }
    }

    @Override
    public void result(int type, Object obj) {
        switch (type) {
            case 1:
                // Type 1 carries the presenter's region data as a String, passed unchanged to the
                // dialog after it is shown.
                BottomAddress bottomAddress = new BottomAddress(this);
                bottomAddress.show();
                bottomAddress.setAddress((String) obj);
                bottomAddress.setOnGetAddress(new BottomAddress.OnGetAddress() {
                    @Override
                    public void getAddress(String provinceId, String province, String cityId, String city,
                                           String areaId, String area) {
                        mProvinceId = provinceId;
                        mProvince = province;
                        mCityId = cityId;
                        mCity = city;
                        mAreaId = areaId;
                        mArea = area;
                        // Only the displayed text and these fields change; mAddress is updated at
                        // save time.
                        etSelectAddress.setText(mProvince + mCity + mArea);
                    }
                });
                break;
            case 2:
                ToastUtils.showToast(this, "添加成功");
                Intent intent = new Intent();
                // mAddress already holds the values copied in setUse, so the caller gets back the
                // same object that was sent to the presenter.
                intent.putExtra(ADDRESS, mAddress);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case 3:
                ToastUtils.showToast(this, "更新成功");
                Intent data = new Intent();
                data.putExtra(ADDRESS, mAddress);
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 is the request code used by the contacts icon.
        if (requestCode == 1000) {
            if (resultCode == RESULT_OK && data != null) {

                // The helper returns the picked contact's name at index 0 and phone at index 1;
                // with null, the form is left as it is.
                String[] contacts = AddressBookUtil.getPhoneContacts(this, data.getData());
                if (contacts == null) {
                    return;
                }
                String name = contacts[0];
                String phone = contacts[1];

                etName.setText(name);
                etPhone.setText(phone);
            }
        }
    }

    @OnClick({R.id.iv_to_book, R.id.et_select_address, R.id.tv_save})
    public void onTClick(View view) {
        switch (view.getId()) {
            case R.id.et_select_address:
                mPresenter.getBdProvinces();
                break;

            case R.id.tv_save:
                setUse();
                break;

            case R.id.iv_to_book:
                // ACTION_PICK on the phone-number table returns the chosen row's URI in
                // data.getData().
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                startActivityForResult(intent, 1000);
                break;


        }
    }

    /**
     * 保存
     */
    private void setUse() {
        // Checks run in order and stop at the first failure with a toast; the phone number is
        // checked only for its length of 11 characters, and region fields are copied even when no
        // region was chosen.
        String name = etName.getText().toString();
        String phone = etPhone.getText().toString();
        String detail = etInputAddress.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast(this, "请填写收货人名称");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(this, "请填写收货人手机号");
            return;
        }
        if(phone.length()!=11){
            ToastUtils.showToast(this, "请填写正确的收货人手机号");
            return;
        }
        if (TextUtils.isEmpty(detail)) {
            ToastUtils.showToast(this, "请填写收货地址");
            return;
        }

        mAddress.name = name;
        mAddress.phone = phone;
        mAddress.defaultAddr = switchIsdefault.isChecked();
        mAddress.province = mProvince;
        mAddress.provinceCode = mProvinceId;
        mAddress.city = mCity;
        mAddress.cityCode = mCityId;
        mAddress.area = mArea;
        mAddress.areaCode = mAreaId;
        mAddress.detail = etInputAddress.getText().toString();

        // The page mode picks the call: addAddressIno reports type 2 and editAddressIno type 3
        // through result.
        if (mPageFrom == 0) {
            mPresenter.addAddressIno(mAddress);
        } else {
            mPresenter.editAddressIno(mAddress);
        }


    }
}
