// Stand-in for the QQ wallet SDK's OpenApiFactory (not served from a registry): its QQ wallet pays nothing; a payment comes back through the callback scheme as cancelled, unless a test has set the next result.
package com.tencent.mobileqq.openpay.api;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tencent.mobileqq.openpay.data.pay.PayApi;
import com.tencent.mobileqq.openpay.data.pay.PayResponse;

public class OpenApiFactory {
    /** retCode of the next answer: 0 paid, -1 cancelled. */
    private static int nextRetCode = -1;
    /** retCode of the answer that execApi sent and handleIntent has not given yet. */
    private static int sentRetCode = -1;

    /**
     * For tests only: the retCode (0 paid) of the next payment's answer.
     */
    public static void setNextResult(int retCode) {
        nextRetCode = retCode;
    }

    public static IOpenApi getInstance(final Context context, String appId) {
        return new IOpenApi() {
            @Override
            public boolean isMobileQQInstalled() {
                return true;
            }

            @Override
            public boolean isMobileQQSupportApi(String apiName) {
                return true;
            }

            @Override
            public boolean execApi(PayApi api) {
                // The answer goes back to the app like QQ's: a VIEW intent on the callback scheme.
                sentRetCode = nextRetCode;
                nextRetCode = -1;
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(api.callbackScheme + "://pay")));
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IOpenApiListener listener) {
                PayResponse response = new PayResponse();
                response.retCode = sentRetCode;
                sentRetCode = -1;
                listener.onOpenResponse(response);
                return true;
            }
        };
    }
}
