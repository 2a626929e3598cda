/*
 * Reads the display name and number of a contact chosen in the phone book, and normalises phone
 * text by removing whitespace, hyphens and a leading +86 or 0086 country prefix.
 */
package com.sytarix.app.utils;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

/**
 * 读取通讯录中选中的联系人
 */
public class AddressBookUtil {

    /**
     * 从选择联系人电话返回的 Uri 读取 {姓名, 号码}；读不到（无权限、已取消等）时为 null
     */
    public static String[] getPhoneContacts(Activity activity, Uri contactUri) {
        if (contactUri == null) {
            return null;
        }
        String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER};
        // Try-with-resources closes the cursor on every path, and a null cursor is allowed by the
        // resource statement and handled on the next line.
        try (Cursor cursor = activity.getContentResolver().query(contactUri, projection, null, null, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            // Column indexes follow the projection order: 0 is the display name and 1 is the
            // number.
            return new String[]{cursor.getString(0), cursor.getString(1)};
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 去掉号码中的空格、横线和 +86 / 0086 前缀
     */
    public static String formatPhoneNum(String phone) {
        if (phone == null) {
            return "";
        }
        String num = phone.replaceAll("[\\s-]", "");
        // Example: "+86 12-34" becomes "+861234" after the replace, then "1234" here.
        if (num.startsWith("+86")) {
            num = num.substring(3);
        } else if (num.startsWith("0086")) {
            num = num.substring(4);
        }
        return num;
    }
}
