// Stand-in for com.youth.banner.Transformer (banner 1.4.10, not served by Maven Central): the
// page transformers a Banner can animate with.
package com.youth.banner;

import android.support.v4.view.ViewPager;

public class Transformer {

    /** The ViewPager's own sliding, with no transformer. */
    public static Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;

    public static class DefaultTransformer implements ViewPager.PageTransformer {

        public DefaultTransformer() {
        }

        @Override
        public void transformPage(android.view.View page, float position) {
        }
    }
}
