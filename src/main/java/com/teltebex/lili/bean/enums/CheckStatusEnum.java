/*
 * Pairs each withdrawal review status code with its display text, and can look a raw code up back
 * to its text.
 */
package com.teltebex.lili.bean.enums;

/**
 * 提现审核状态
 */
public enum CheckStatusEnum {

    CHECKING(0, "审核中"),
    PASSED(1, "审核通过"),
    REJECTED(2, "审核不通过"),
    ACCEPTED(3, "客户提交受理"),
    PAID(4, "打款"),
    PAY_FAILED(5, "打款失败");

    public int index;
    public String name;

    CheckStatusEnum(int index, String name) {
        this.index = index;
        this.name = name;
    }

    public String getIndexStr() {
        return String.valueOf(index);
    }

    /**
     * Searches values() in order; an unknown code such as 9 returns an empty string, not null.
     */
    public static String getName(int index) {
        for (CheckStatusEnum status : CheckStatusEnum.values()) {
            if (status.index == index) {
                return status.name;
            }
        }
        return "";
    }
}
