/*
 * Maps coach certification status codes 0 to 3 to display labels and tests whether a code means
 * the approved state.
 */
package com.teltebex.lili.bean.enums;

public enum CHECK_STATE {

    WAIT(0, "未认证"),
    ING(1, "认证中"),
    SUCCESS(2, "已认证"),
    FAIL(3, "认证失败");


    private String name;
    private int id;

    private CHECK_STATE(int id, String name) {
        this.name = name;
        this.id = id;
    }

    /**
     * Scans all four constants; an unmatched id such as 4 or -1 gives the unknown-status label
     * instead of null.
     */
    public static String getName(int id) {
        for (CHECK_STATE v : values()) {
            if (v.id == id) {
                return v.name;
            }
        }
        return "未知状态";
    }

    /**
     * True only for 2 (SUCCESS); 1, still in progress, counts as not passed.
     */
    public static boolean isRegisteredCoachCheckSuccess(int drState){
        return drState == CHECK_STATE.SUCCESS.id;
    }
}
