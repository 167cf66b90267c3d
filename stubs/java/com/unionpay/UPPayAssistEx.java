// Stand-in for the UnionPay SDK's com.unionpay.UPPayAssistEx (not served by Maven Central). There
// is no UnionPay payment control here: it counts as not installed, installing does nothing, and
// startPay starts nothing and answers PLUGIN_NOT_FOUND, so nothing is ever paid.
package com.unionpay;

import android.content.Context;

public class UPPayAssistEx {

    public static final int PLUGIN_NOT_FOUND = -1;

    private UPPayAssistEx() {
    }

    public static boolean checkInstalled(Context context) {
        return false;
    }

    public static void installUPPayPlugin(Context context) {
    }

    public static int startPay(Context context, String spId, String sysProvider, String orderInfo,
            String mode) {
        return PLUGIN_NOT_FOUND;
    }
}
