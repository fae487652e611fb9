// Stand-in for the UnionPay SDK's UPPayAssistEx (not served from a registry): opens the stand-in payment screen, which pays nothing and answers "cancel" unless a test has set the next result.
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.unionpay.uppay.PayActivity;

public class UPPayAssistEx {

    /**
     * The answer comes back to the activity's onActivityResult with the extra "pay_result".
     */
    public static void startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        ((Activity) context).startActivityForResult(new Intent(context, PayActivity.class), 10);
    }
}
