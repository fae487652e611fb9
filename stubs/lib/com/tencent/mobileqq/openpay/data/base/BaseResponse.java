// Stand-in for the QQ wallet SDK's BaseResponse (not served from a registry); the stand-in pays nothing and answers cancelled.
package com.tencent.mobileqq.openpay.data.base;

public class BaseResponse {
    /** 0 paid, -1 cancelled. */
    public int retCode;

    public boolean isSuccess() {
        return retCode == 0;
    }
}
