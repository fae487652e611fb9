/*
 * Labels order payment status codes for display.
 */
package com.teltebex.lili.bean.enums;

public enum PAY_STATE {

    WAIT(0, "未支付"),
    DONE(1, "已支付"),
    FAIL(2, "支付失败"),
    /**
     * Shares the paid label with DONE, so 1 and 9 display the same; 3 to 8 fall through to the
     * unknown label.
     */
    AUTO(9, "已支付"); //9代表自动支付

    private String name;
    private int    id;

    private PAY_STATE(int id, String name) {
        this.name = name;
        this.id = id;
    }

    public static String getName(int id) {
        for (PAY_STATE v : values()) {
            if (v.id == id) {
                return v.name;
            }
        }
        return "未知状态";
    }
}
