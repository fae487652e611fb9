/*
 * Labels order status codes for display.
 */
package com.teltebex.lili.bean.enums;

public enum ORDER_STATE {

    CANCLE(0, "已取消"),
    PLACE(1, "待开课"),
    ACCEPT(2, "已接单"),
    LESSION_ING(3, "上课中"),
    DONE(4, "已完成"),
    /**
     * Codes 4, 5, 6, 7 and 10 all share the completed label, so the label alone cannot tell them
     * apart.
     */
    COACH_EVA(5, "已完成"),
    STUDENT_EVA(6, "已完成"),
    EVA_DONE(7, "已完成"),
    REFUSE(9, "已拒单"),
    NOCLASS(10, "已完成");

    private String name;
    private int    id;

    private ORDER_STATE(int id, String name) {
        this.name = name;
        this.id = id;
    }

    /**
     * Code 8 has no constant, so like any unmatched id it returns the unknown-status text.
     */
    public static String getName(int id) {
        for (ORDER_STATE v : values()) {
            if (v.id == id) {
                return v.name;
            }
        }
        return "未知状态";
    }
}
