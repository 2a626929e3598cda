/*
 * Maps numeric approval-status codes 0 to 4 to constants that carry a label and two prompt texts.
 * valueof scans values() in declaration order and falls back to NOT_CERTIFIED for any unknown
 * code, so callers never receive null.
 */
package com.sytarix.app.mvp.model;

/**
 * 审核状态
 */
public enum ApproveStatus {
    NOT_CERTIFIED(0, "未认证", "上传证书 完善资料","未认证"),
    IN_CERTIFIED(1, "认证中", "资料正在审核中...","资料正在审核中..."),
    NOT_PASS_CERTIFIED(2, "未通过", "认证未通过 重新完善资料","认证未通过 重新完善资料"),
    PASSED_CERTIFIED(3, "已通过", "","已认证"),
    CANCEL_CERTIFIED(4, "已取消", "上传证书 完善资料","认证未通过 重新完善资料");

    private int code;
    private String desc;

    private String hint,hint2;

    ApproveStatus(int code, String desc, String hint, String hint2) {
        this.code = code;
        this.desc = desc;
        this.hint = hint;
        this.hint2 = hint2;
    }

    public static ApproveStatus valueof(int code) {
        for (ApproveStatus status : ApproveStatus.values()) {
            if (code == status.getCode()) {
                return status;
            }
        }
        return NOT_CERTIFIED;
    }

    public int getCode() {
        return code;
    }

    /**
     * The setters change the single shared enum constant, so any change is seen everywhere that
     * constant is used.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getHint2() {
        return hint2;
    }

    public void setHint2(String hint2) {
        this.hint2 = hint2;
    }
}
