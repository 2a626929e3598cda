/*
 * Creates a new address or edits one passed in, and returns it through setResult. The TYPE extra
 * picks the mode, and in edit mode the form and region are filled from the passed Address. The
 * region comes from a picker dialog that opens when the presenter answers getBdProvinces. Name and
 * phone can be filled from a picked contact. Saving copies the form into mAddress and finishes
 * without calling the presenter, so the address goes back only in the returned intent.
 */
package com.sytarix.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.provider.ContactsContract;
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
import com.sytarix.app.bean.Address;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.ui.presenter.AddressEditPresenter;
import com.sytarix.app.utils.AddressBookUtil;
import com.sytarix.app.view.BottomAddress;

/**
 * Function: 添加地址
 */
public class AddressEditActivity extends BaseActivity<AddressEditPresenter> {

    /**
     * Extra key for the mode: 0 adds a new address, 1 edits the one stored under ADDRESS.
     */
    public final static String TYPE = "add_or_update";
    /**
     * Also the result key, which AddressActivity reads back as "address_info".
     */
    public final static String ADDRESS = "address_info";

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_select_address)
    EditText etSelectAddress;
    @BindView(R.id.et_input_address)
    EditText etInputAddress;
    @BindView(R.id.iv_to_book)
    ImageView ivToBook;
    @BindView(R.id.switch_isdefault)
    Switch switchIsdefault;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.ll_edit_address)
    LinearLayout llEditAddress;

    /**
     * In add mode this starts as a new Address; in edit mode it is the one from the intent, and
     * setUse overwrites its fields.
     */
    private Address mAddress;

    /**
     * Region ids and names from the picker; they are seeded from the address in edit mode and stay
     * null in add mode until a region is picked.
     */
    private String mProvinceId;
    private String mProvince;
    private String mCityId;
    private String mCity;
    private String mAreaId;
    private String mArea;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_edit;
    }

    //新增地址
    public static Intent newAddressIntent(Context context) {
        Intent intent = new Intent(context, AddressEditActivity.class);
        intent.putExtra(TYPE, 0);
        return intent;
    }

    //编辑地址
    public static Intent updateAddressIntent(Context context, Address address) {
        Intent intent = new Intent(context, AddressEditActivity.class);
        intent.putExtra(TYPE, 1);
        intent.putExtra(ADDRESS, address);
        return intent;
    }

    @Override
    protected AddressEditPresenter createPresenter() {
        return new AddressEditPresenter(this);
    }

    @Override
    public void initParams() {
        // A missing TYPE extra defaults to 0, so such an intent opens in add mode.
        int type = getIntent().getIntExtra(TYPE, 0);
        if (type == 0) {//新增地址
            mAddress = new Address();
            setTitle("新增地址");
        } else {//编辑地址
            setTitle("编辑地址");
            mAddress = getIntent().getParcelableExtra(ADDRESS);
            mProvinceId = mAddress.getPk_province();
            mProvince = mAddress.getProvince();
            mCityId = mAddress.getPk_city();
            mCity = mAddress.getCity();
            mAreaId = mAddress.getPk_area();
            mArea = mAddress.getArea();
            etName.setText(mAddress.getConsignee());
            etPhone.setText(mAddress.getContactnumber());
            etSelectAddress.setText(mAddress.getProvince() + mAddress.getCity() + mAddress.getArea());
            etInputAddress.setText(mAddress.getDetailedaddress());
            // Only isdefault == 1 turns the switch on; any other value leaves it off.
            switchIsdefault.setChecked(mAddress.getIsdefault() == 1);
        }
    }

    @Override
    public void result(int type, Object result) {
        // Each result opens a new picker dialog, and the String result is handed to it as its
        // address data.
        BottomAddress bottomAddress = new BottomAddress(this);
        bottomAddress.show();
        bottomAddress.setAddress((String) result);
        bottomAddress.setOnGetAddress(new BottomAddress.OnGetAddress() {

            @Override
            public void getAddress(String provinceid, String Province, String cityId, String City, String areaId, String County) {
                mProvinceId = provinceid;
                mProvince = Province;
                mCityId = cityId;
                mCity = City;
                mAreaId = areaId;
                mArea = County;
                // The shown text is the three names joined with no separator.
                etSelectAddress.setText(mProvince + mCity + mArea);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 is the contact-pick request from onTClick; a cancelled pick or missing data is
        // ignored.
        if (requestCode == 1000 && resultCode == RESULT_OK && data != null) {
            String[] phoneContacts = AddressBookUtil.getPhoneContacts(this, data.getData());
            // A null array leaves the name and phone fields as they were.
            if (phoneContacts == null) {
                return;
            }
            // Index 0 is used as the name and index 1 as the phone.
            String name = phoneContacts[0];
            String phone = phoneContacts[1];

            etName.setText(name);
            etPhone.setText(phone);
        }
    }

    @OnClick({R.id.et_select_address, R.id.iv_to_book, R.id.tv_save})
    public void onTClick(View view) {
        switch (view.getId()) {
            case R.id.et_select_address:
                // The presenter's answer arrives in result, which opens the region picker.
                mPresenter.getBdProvinces();
                break;
            case R.id.iv_to_book:
                //跳转到通讯录获取数据
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                startActivityForResult(intent, 1000);
                break;
            case R.id.tv_save:
                setUse();
                break;
        }
    }

    private void setUse() {
        mAddress.setConsignee(etName.getText().toString());
        mAddress.setContactnumber(etPhone.getText().toString());
        // The switch maps to 1 when checked and 0 otherwise, matching the check in initParams.
        mAddress.setIsdefault(switchIsdefault.isChecked() ? 1 : 0);
        mAddress.setProvince(mProvince);
        mAddress.setPk_province(mProvinceId);
        mAddress.setCity(mCity);
        mAddress.setPk_city(mCityId);
        mAddress.setArea(mArea);
        mAddress.setPk_area(mAreaId);
        mAddress.setDetailedaddress(etInputAddress.getText().toString());
        // orEmpty keeps a missing region part out of the text: province "A", city null, area "C"
        // and detail "D" give "ACD".
        mAddress.setFulladdress(orEmpty(mProvince) + orEmpty(mCity) + orEmpty(mArea) + etInputAddress.getText().toString());
        Intent intent = new Intent();
        intent.putExtra(ADDRESS, mAddress);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Returns s, or "" when s is null.
     */
    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }
}
