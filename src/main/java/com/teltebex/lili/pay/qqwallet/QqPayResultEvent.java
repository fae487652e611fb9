/*
 * Carries one payment outcome's display message and success flag to EventBus subscribers.
 */
package com.teltebex.lili.pay.qqwallet;

public class QqPayResultEvent {
	public boolean success = false;
	public String msg = "";

	public QqPayResultEvent(String msg, boolean success) {
		this.msg = msg;
		this.success = success;
	}

}
