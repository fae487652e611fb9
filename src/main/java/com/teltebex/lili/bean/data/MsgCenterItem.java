/*
 * Holds one message-center entry; the constructor fills type, time and title, leaving the other
 * public fields null until assigned.
 */
package com.teltebex.lili.bean.data;

/**
 * 消息中心，消息
 */
public class MsgCenterItem {
    public String noticeId;
    public long time;
    public String type;
    public String content;
    public String digest;//摘要
    public String title;

    //0是服务消息，1是系统消息
    public String getType() {
        return type;
    }

    public MsgCenterItem(String type, long time, String title) {
        this.type = type;
        this.time = time;
        this.title = title;
    }
}
