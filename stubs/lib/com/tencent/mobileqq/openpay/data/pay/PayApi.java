// Stand-in for the QQ wallet SDK's PayApi (not served from a registry): the request of one payment; the stand-in pays nothing and answers cancelled.
package com.tencent.mobileqq.openpay.data.pay;

import android.text.TextUtils;

public class PayApi {
    public String appId;
    public String serialNumber;
    public String callbackScheme;
    public String pubAcc;
    public String pubAccHint;
    public String tokenId;
    public String nonce;
    public long timeStamp;
    public String bargainorId;
    public String sigType;
    public String sig;

    /**
     * The required fields are set (pubAcc and pubAccHint are optional).
     */
    public boolean checkParams() {
        return !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(serialNumber) && !TextUtils.isEmpty(callbackScheme)
                && !TextUtils.isEmpty(tokenId) && !TextUtils.isEmpty(nonce) && timeStamp > 0
                && !TextUtils.isEmpty(bargainorId) && !TextUtils.isEmpty(sigType) && !TextUtils.isEmpty(sig);
    }
}
