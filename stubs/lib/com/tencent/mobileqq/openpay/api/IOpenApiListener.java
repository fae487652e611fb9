// Stand-in for the QQ wallet SDK's IOpenApiListener (not served from a registry); the stand-in pays nothing and answers cancelled.
package com.tencent.mobileqq.openpay.api;

import com.tencent.mobileqq.openpay.data.base.BaseResponse;

public interface IOpenApiListener {

    void onOpenResponse(BaseResponse response);
}
