/*
 * Stand-in for HttpModel of the maker's in-house "httpmodel" network library (not served).
 * Only the members the app calls: Ext.init(Application) at start-up and http(), the same shared
 * object as HttpManager.http().
 */
package com.chainstrong.httpmodel;

import android.app.Application;

public class HttpModel {

    public static HttpManager http() {
        return HttpManager.http();
    }

    public static class Ext {
        private static Application app;

        public static void init(Application application) {
            app = application;
        }
    }
}
