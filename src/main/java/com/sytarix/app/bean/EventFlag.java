/*
 * Event message carrying an int flag and an optional string param; the constants name the flag
 * values 1, 3, 4, 5 and 6.
 */
package com.sytarix.app.bean;

public class EventFlag {
    public static final int MUSENUM_SEARCH = 1;//菜单搜索-显示左右选项
    public static final int MUSENUM_MEUN = 3;//跳转菜单界面
    public static final int MUSENUM_MEUN_REFRESH = 4;//菜单列表刷新
    public static final int MUSENUM_LEFT_REFRESH = 5;//左侧菜单刷新
    public static final int MUSENUM_RIGHT_REFRESH = 6;//右侧菜单刷新
    public int flag;
    public String param;

    public EventFlag() {

    }

    /**
     * Leaves param null; the two-argument form sets both values.
     */
    public EventFlag(int flag) {
        this.flag = flag;
    }

    public EventFlag(int flag, String param) {
        this.flag = flag;
        this.param = param;
    }
}
