// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (not served by Maven Central). There is
// no Alipay service here, so nothing is ever paid: pay() answers at once with the failed-payment
// status 4000 in the SDK's "resultStatus={..};memo={..};result={..}" form.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        return "resultStatus={4000};memo={};result={}";
    }
}
