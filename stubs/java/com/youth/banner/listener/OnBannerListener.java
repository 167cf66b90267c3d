// Stand-in for com.youth.banner.listener.OnBannerListener (banner 1.4.10, not served by Maven
// Central): told which page of a Banner was clicked.
package com.youth.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
