/*
 * Serializable pair of a type string and an order id, both kept as strings.
 */
package com.teltebex.lili.bean.response;

import java.io.Serializable;

public class OrderMessage implements Serializable {
    private static final long serialVersionUID = -761115967828018L;

    public String             type;
    public String             orderId;
}
