/*
 * Event that carries a single integer payment result code to subscribers.
 */
package com.teltebex.lili.pay.wx;

public class WxPayResultEvent {

    public int code;

    public WxPayResultEvent(int code) {
        this.code = code;
    }
}
