/*
 * Maps the server's string message-type codes to a title and a list icon, with reverse lookup from
 * a code.
 */
package com.teltebex.lili.bean.enums;

import com.weidriving.henghe.R;

public enum MsgTypeEnum {

    MSG_LILI_NEWS("1", "喱喱资讯", R.drawable.news_lili),
    MSG_ORDER("2", "订单消息", R.drawable.news_order),
    MSG_SYSTEM("5", "系统消息", R.drawable.news_system);

    public String msgTypeValue;
    public String title;
    public int iconResId;

    MsgTypeEnum(String msgTypeValue, String title, int iconResId) {
        this.msgTypeValue = msgTypeValue;
        this.title = title;
        this.iconResId = iconResId;
    }

    /**
     * Matches the code text exactly, so "1", "2" and "5" resolve, while anything else, including
     * null and " 1", returns null.
     */
    public static MsgTypeEnum getType(String msgTypeValue){
        if (msgTypeValue != null) {
            for (MsgTypeEnum type : MsgTypeEnum.values()) {
                if (type.msgTypeValue.equals(msgTypeValue)) {
                    return type;
                }
            }
        }
        return null;
    }
}
