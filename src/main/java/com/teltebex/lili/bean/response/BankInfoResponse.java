/*
 * Response carrying bank card details as one unparsed string in data.
 */
package com.teltebex.lili.bean.response;

public class BankInfoResponse extends BaseResponse {

    /**
     * （银行卡的卡号，持卡人名字，银行名称等）字串
     */
    private static final long serialVersionUID = -4221785742258508634L;

    public String data;
}
