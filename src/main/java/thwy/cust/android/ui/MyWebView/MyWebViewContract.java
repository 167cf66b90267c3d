/*
 * Groups the web screen's view and presenter roles. The presenter reads the launch Intent and
 * drives the view's four setup calls, ending with loading the URL.
 */
package thwy.cust.android.ui.MyWebView;

import android.content.Intent;

import thwy.cust.android.ui.Base.UiHost;

public interface MyWebViewContract {
    //View
    interface View2 extends UiHost {

        void initTitleBar(String heading);

        void initOnclick();

        void initWebView();

        void loadUrl(String url);

    }

    //Module Contract
    interface MyWebViewModuleContract {
    }

    //Presenter
    interface Presenter {

        void handleIntent(Intent intent);
    }

}
