// Stand-in for the UnionPay SDK's payment screen (not served from a registry): it pays nothing and at once returns "pay_result" "cancel", unless a test has set the next result.
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayActivity extends Activity {
    private static String nextResult = "cancel";

    /**
     * For tests only: the "pay_result" ("success", "fail" or "cancel") of the next payment.
     */
    public static void setNextResult(String result) {
        nextResult = result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra("pay_result", nextResult));
        nextResult = "cancel";
        finish();
    }
}
