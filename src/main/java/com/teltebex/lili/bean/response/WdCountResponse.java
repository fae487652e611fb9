/*
 * Server response that carries a single string in data, on top of BaseResponse.
 */
package com.teltebex.lili.bean.response;

public class WdCountResponse extends BaseResponse {

    private static final long serialVersionUID = -4221785742258508634L;

    public String data;
}
