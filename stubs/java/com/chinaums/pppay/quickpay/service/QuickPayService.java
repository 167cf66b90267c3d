// Stand-in for the ChinaUMS quick-pay SDK's com.chinaums.pppay.quickpay.service.QuickPayService
// (not served by Maven Central). The SDK's own nested types are obfuscated, so the stand-in gives
// them readable names: QuickPayBinder (what onBind hands out), UnbindListener (told when the
// service is unbound) and QuickPay (takes a pay request). There is no payment service here, so
// nothing is ever paid: every request is answered with resultStatus "9999" (other error).
package com.chinaums.pppay.quickpay.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

public class QuickPayService extends Service {

    private QuickPayBinder binder;

    @Override
    public IBinder onBind(Intent intent) {
        binder = new QuickPayBinder();
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        if (binder != null && binder.unbindListener != null) {
            binder.unbindListener.onUnbind();
        }
        binder = null;
        return super.onUnbind(intent);
    }

    /** Told when the service is unbound. */
    public interface UnbindListener {
        void onUnbind();
    }

    public static class QuickPayBinder extends Binder {

        private UnbindListener unbindListener;
        private final QuickPay quickPay = new QuickPay();

        public void setUnbindListener(UnbindListener listener) {
            this.unbindListener = listener;
        }

        public QuickPay getQuickPay() {
            return quickPay;
        }
    }

    public static class QuickPay {

        /** Answers (on the main thread) that the order was not paid. */
        public void pay(Bundle params, final QuickPayResultListener listener) throws RemoteException {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Bundle result = new Bundle();
                    result.putString("resultStatus", "9999");
                    result.putString("resultInfo", "");
                    listener.onResult(result);
                }
            });
        }
    }
}
