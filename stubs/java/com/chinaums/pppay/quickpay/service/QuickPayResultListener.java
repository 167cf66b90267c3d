// Part of the stand-in for the ChinaUMS quick-pay SDK (not served by Maven Central): the result
// callback of a pay request (obfuscated in the SDK, given a readable name here). The Bundle holds
// "resultStatus" and "resultInfo".
package com.chinaums.pppay.quickpay.service;

import android.os.Bundle;

public interface QuickPayResultListener {

    void onResult(Bundle result);
}
