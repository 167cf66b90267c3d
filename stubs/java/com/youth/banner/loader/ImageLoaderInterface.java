// Stand-in for com.youth.banner.loader.ImageLoaderInterface (banner 1.4.10, not served by Maven
// Central): makes a page view of a Banner and shows one image (path, URL, resource ...) in it.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

public interface ImageLoaderInterface<T extends View> extends Serializable {

    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
