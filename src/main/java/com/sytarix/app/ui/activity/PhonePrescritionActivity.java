/*
 * Lets the user type or pick a phone number, then passes it on to PrescribeTypeActivity wrapped in
 * a PatientInfo. The address-book icon starts a contact pick with request code 1000.
 * onActivityResult then fills mContant and the field from the picked contact and records the shown
 * text in mPickedNum. The confirm button builds or reuses mContant and clears the name if the
 * field no longer matches mPickedNum. It forwards the TYPE extra this screen was started with,
 * defaulting to 0, together with sendType 2.
 */
package com.sytarix.app.ui.activity;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.sytarix.app.R;
import com.sytarix.app.bean.PatientInfo;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.mvp.base.BasePresenter;
import com.sytarix.app.utils.AddressBookUtil;

public class PhonePrescritionActivity extends BaseActivity<BasePresenter> {

    @BindView(R.id.et_phone_num)
    EditText etPhoneNum;
    /**
     * Kept across picks and confirms, so a later pick overwrites name and number on the same
     * object.
     */
    private PatientInfo mContant;
    // The number shown in the field right after a contact was picked.
    private String mPickedNum;

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public void initParams() {
        setTitle("手机号开方");
    }

    @OnClick({R.id.bt_entering, R.id.iv_address_book})
    public void onTClick(View view) {
        switch (view.getId()) {
            //选择通讯录数据
            case R.id.iv_address_book:
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                // Request code 1000 must match the check in onActivityResult, or the picked
                // contact is ignored.
                startActivityForResult(intent, 1000);
                break;
            //确定
            case R.id.bt_entering:
                // The number in the field always goes on, also after a pick or a return here.
                if (mContant == null){
                        mContant = new PatientInfo();
                        // A patient built here gets an empty pk, while one built after a pick
                        // leaves the pk unset.
                        mContant.setPk_patient("");
                }
                String phone = etPhoneNum.getText().toString();
                // A number typed over the picked one no longer belongs to that contact's name.
                if (!phone.equals(mPickedNum)) {
                        mContant.setName(null);
                }
                mContant.setCellphone(phone);
                //跳转到选择处方类型的页面
                Intent intent1 = new Intent();
                intent1.setClass(this, PrescribeTypeActivity.class);
                intent1.putExtra("contact", mContant);
                intent1.putExtra(PrescribeTypeActivity.TYPE, getIntent().getIntExtra(PrescribeTypeActivity.TYPE, 0));
                intent1.putExtra("sendType", 2);
                startActivity(intent1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode == RESULT_OK && data != null) {
            //处理返回的data,获取选择的联系人信息
            String[] result = AddressBookUtil.getPhoneContacts(this, data.getData());
            if (result == null) {
                return;
            }
            if (mContant == null) {
                mContant = new PatientInfo();
            }
            String name = result[0];
            String number = result[1];
            mContant.setName(name);
            mContant.setCellphone(number);
            etPhoneNum.setText(AddressBookUtil.formatPhoneNum(number));
            // Read back from the field after formatting, so the confirm branch compares against
            // the exact displayed text; an untouched picked number compares equal and keeps the
            // contact's name.
            mPickedNum = etPhoneNum.getText().toString();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_prescription;
    }
}
