// Stand-in for com.youth.banner.transformer.StackTransformer (banner 1.4.10, not served by Maven
// Central): a page transformer that keeps each page in place while it scrolls, so pages stack.
package com.youth.banner.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public class StackTransformer implements ViewPager.PageTransformer {

    public StackTransformer() {
    }

    @Override
    public void transformPage(View page, float position) {
        page.setTranslationX(position < 0 ? 0f : -page.getWidth() * position);
    }
}
