/*
 * Groups the pay-result interfaces. The presenter takes only the launching Intent. View2 adds to
 * UiHost the screen setters the presenter calls in response. ModuleContract declares nothing.
 */
package thwy.cust.android.ui.PayResult;

import android.content.Intent;

import thwy.cust.android.ui.Base.UiHost;

public interface PayResultContract {
    interface ModuleContract {
    }

    interface Presenter {
        void handleIntent(Intent intent);
    }

    interface View2 extends UiHost {
        void initTitleBar();

        void initListener();

        void setTvTelText(String data);

        void setTvHintDataText(String data);

        void showResultView(int type);

        void showResultTime(String data);

        void setTvTipsText(int type);

        void setTvResultTextColor(boolean isSuccess);

        void setTvResultText(String data);
    }
}
