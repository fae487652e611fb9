/*
 * Labels enrollment payment status codes and decides whether a code means paid.
 */
package com.teltebex.lili.bean.enums;

public enum ENROLL_PAY_STATE {

    WAIT(0, "未开始"),
    DONE(1, "已提交"),
    /**
     * Both 2 and 100 carry the paid label, and both pass isPaySuccess.
     */
    SUCCESS2(2, "支付成功"),

    SUCCESS(100, "支付成功"),
    FAIL(101, "支付失败");

    private String name;
    private int id;

    private ENROLL_PAY_STATE(int id, String name){
        this.name = name;
        this.id = id;
    }

    public static String getName(int id){
        for(ENROLL_PAY_STATE v : values()){
            if(v.id == id){
                return v.name;
            }
        }
        return "未知状态";
    }

    /**
     * Only 2 and 100 count as paid; 101 (failed), 0 and 1 return false.
     */
    public static boolean isPaySuccess(int payState){
        return (payState == SUCCESS2.id || payState == SUCCESS.id);
    }
}
