/*
 * Static helpers over one SharedPreferences file, opened lazily on the first call from whatever
 * Context is passed and then shared by every later call. Each put, remove and clear writes with
 * commit, which writes synchronously before returning. The string constants are the key names used
 * with these helpers; gClear drops only four user keys, while clear wipes the whole file.
 */
package com.sytarix.httpcore.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtil {

    /**
     * Key names as stored in the file; changing a value leaves data saved under the old key
     * unreachable.
     */
    public static final String TOKEN = "token";
    public static final String UNIXTIMESTAMP = "unixtimestamp";
    public static final String JOB_TITLE = "job_title";
    public static final String FREE_TIMES = "free_times";
    public static final String USER_NAME = "username";
    public static final String USER_ID = "id";
    public static final String LAUNCH = "launch";
    public static final String USER_MOBILE = "user_mobile";
    public static final String PORTRAIT = "portrait";
    public static final String PROCESSING = "processing_json";
    public static final String HOSPITAL = "hospital";
    public static final String PK_SUBSCRIBER = "pk_subscriber";
    public static final String AUTOGRAPH = "autograph";
    public static final String APP_FONT_SCALE = "app_font_scale";
    public static final String HEAD_IMG_URL = "headImgUrl";
    public static final String USER_JSON = "user_json";
    public final static String APPROVE_CODE = "approve_code";


    public static final String INTERNET_APPLICATION = "internet_application";
    public static final String DEFCONSULTATIONFEE = "defconsultationfee";
    public static final String GENRECODE = "genrecode";
    public static final String CHFDRUG_SECURITY = "chfdrugecurity";
    public static final String HYAOPUSTORE_SWITCH = "hyaopustore_switch";
    public static final String VIDEO_VISIT_SWITCH = "video_visit_switch";
    public static final String VIDEO_VISIT_FEE = "video_visit_fee";
    public static final String VIDEO_TOPFEW_FREE = "video_topfew_free";
    public static final String GRAPHICCONSULTATION = "graphicconsultation";
    public static final String GRAPHICCONSULTATIONFEE = "graphicconsultationfee";
    public static final String YJ_INFO = "yaoji_info";


    /**
     * SharedPreferences名称
     */
    private static final String SHAREDPREFERENCES_NAME = "tradition_medicine";
    /**
     * Set once by initSharedPref and reused for the process lifetime; the Context passed on later
     * calls is ignored.
     */
    private static SharedPreferences sp;


    public static void putString(Context ctx, String key, String value) {
        if (null == sp) {
            initSharedPref(ctx);
        }
        // commit returns whether the write succeeded, but that result is discarded here.
        sp.edit().putString(key, value).commit();
    }

    public static String getString(Context ctx, String key, String defValue) {
        if (null == sp) {
            initSharedPref(ctx);
        }

        // defValue is returned when the key is missing; a key saved with another type makes
        // SharedPreferences throw ClassCastException.
        return sp.getString(key, defValue);
    }

    public static void putInt(Context ctx, String key, int value) {
        if (null == sp) {
            initSharedPref(ctx);
        }
        sp.edit().putInt(key, value).commit();
    }

    public static int getInt(Context ctx, String key, int defValue) {
        if (null == sp) {
            initSharedPref(ctx);
        }
        return sp.getInt(key, defValue);
    }

    public static void putLong(Context ctx, String key, long value) {
        if (null == sp) {
            initSharedPref(ctx);
        }
        sp.edit().putLong(key, value).commit();
    }

    public static long getLong(Context ctx, String key, long defValue) {
        if (null == sp) {
            initSharedPref(ctx);
        }
        return sp.getLong(key, defValue);
    }

    public static void putFloat(Context ctx, String key, float value) {
        if (null == sp) {
            initSharedPref(ctx);
        }
        sp.edit().putFloat(key, value).commit();
    }

    public static float getFloat(Context ctx, String key, float defValue) {
        if (null == sp) {
            initSharedPref(ctx);
        }
        return sp.getFloat(key, defValue);
    }

    /**
     * Despite its name, defValue here is the value stored, not a fallback.
     */
    public static void putBoolean(Context ctx, String key, boolean defValue) {
        if (null == sp) {
            initSharedPref(ctx);
        }

        sp.edit().putBoolean(key, defValue).commit();
    }

    public static boolean getBoolean(Context ctx, String key,
                                     boolean defValue) {
        if (null == sp) {
            initSharedPref(ctx);
        }
        return sp.getBoolean(key, defValue);
    }

    /**
     * Removes every key in the file, including ones not among the constants above.
     */
    public static void clear(Context ctx) {
        if (null == sp) {
            initSharedPref(ctx);
        }
        sp.edit().clear().commit();
    }

    public static void remove(Context ctx, String k) {
        if (null == sp) {
            initSharedPref(ctx);
        }
        sp.edit().remove(k).commit();
    }

    /**
     * Checks presence only, whatever type the value was saved as.
     */
    public static boolean contains(Context ctx, String key) {
        if (null == sp) {
            initSharedPref(ctx);
        }
        return sp.contains(key);
    }

    private static void initSharedPref(Context ctx) {
        // MODE_PRIVATE keeps the file to this app; the file name must stay fixed or previously
        // saved values are no longer found.
        sp = ctx.getSharedPreferences(SHAREDPREFERENCES_NAME,
                Context.MODE_PRIVATE);
    }

    /**
     * 清除已保存的用户信息
     *
     * @param context
     */
    public static void gClear(Context context) {

        // Other saved keys such as PORTRAIT or LAUNCH remain; clear is the call that drops
        // everything.
        remove(context, USER_ID);
        remove(context, USER_JSON);
        remove(context, TOKEN);
        remove(context, USER_NAME);
    }
}
