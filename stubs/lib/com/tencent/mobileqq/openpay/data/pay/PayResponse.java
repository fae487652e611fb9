// Stand-in for the QQ wallet SDK's PayResponse (not served from a registry); the stand-in pays nothing (never through WeChat either) and answers cancelled.
package com.tencent.mobileqq.openpay.data.pay;

import com.tencent.mobileqq.openpay.data.base.BaseResponse;

public class PayResponse extends BaseResponse {

    public boolean isPayByWeChat() {
        return false;
    }
}
