/*
 * Carries an order id and a carmodel preset to "1".
 */
package com.teltebex.lili.bean;

public class PostPlaceOrderCancel extends BaseCoachBean {
	private static final long serialVersionUID = 47774740978085L;

    public String orderId;
    public String carmodel ="1";
}
