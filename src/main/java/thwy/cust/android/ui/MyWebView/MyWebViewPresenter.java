/*
 * Turns the launching Intent into screen setup: it reads the heading and URL extras, then calls
 * the view's title, click, web-view and load steps in that order.
 */
package thwy.cust.android.ui.MyWebView;

import android.content.Intent;

import javax.inject.Inject;

import thwy.cust.android.utils.CommonUtils;

public class MyWebViewPresenter implements MyWebViewContract.Presenter {
    private MyWebViewContract.View2 view;
    private String heading = "";
    private String url;

    @Inject
    public MyWebViewPresenter(MyWebViewContract.View2 view) {
        this.view = view;
    }

    @Override
    public void handleIntent(Intent intent) {
        this.heading = intent.getStringExtra(MyWebViewActivity.Heading);
        this.url = intent.getStringExtra(MyWebViewActivity.Url);
        // A missing or blank URL becomes an empty string, which loadurl treats as blank and does
        // not load. heading is passed on as read.
        if (CommonUtils.isBlank(url)) url = "";

        view.initTitleBar(heading);
        view.initOnclick();
        view.initWebView();
        view.loadUrl(url);
    }
}
