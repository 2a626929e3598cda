package com.sytarix.httpcore.impl;

import java.text.MessageFormat;

/**
 * Status values are plain ints and each one is distinct, so a lookup matches at most one constant.
 * FAIL and UN_LOGIN are negative, and ERROR is 201.
 */
public enum RespCode {
    SUCCESS(200, "操作成功"),
    FAIL(-200, "操作失败"),
    UN_LOGIN(-100, "用户已经离线，请重新登录"),
    ERROR(201, "档案未维护"),
    JSON_EXCEPTION(404, "异常"),
    SERVICE_EXCEPTION(500, "服务器异常"),;
    /**
     * Http Status
     */
    private int status;
    /**
     * Http Status Description
     */
    private String statusDesc;

    RespCode(int status, String statusDesc) {
        this.status = status;
        this.statusDesc = statusDesc;
    }

    /**
     * 按Http Status转换RespCode
     *
     * @param status Http Status
     * @return RespCode
     */
    public static RespCode valueof(int status) {
        // 遍历
        for (RespCode mCode : values()) {
            if (status == mCode.getStatus()) {
                return mCode;
            }
        }

        // An int with no matching constant, such as 403, gives null, so callers must check before
        // use.
        return null;
    }

    /**
     * Get Http Status
     *
     * @return Http Status
     */
    public int getStatus() {
        return status;
    }

    /**
     * Get Http Status Description
     *
     * @return Http Status Description
     */
    public String getStatusDesc() {
        return statusDesc;
    }

    /**
     * Get Assemble Message
     *
     * @param msgDetails Message Details
     * @return Assemble Message
     */
    public String getStatusDesc(Object... msgDetails) {
        // MessageFormat replaces {n} placeholders and treats single quotes specially. None of the
        // descriptions contain either, so the arguments leave the text unchanged.
        return MessageFormat.format(statusDesc, msgDetails);
    }
}
