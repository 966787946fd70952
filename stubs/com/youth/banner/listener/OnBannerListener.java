package com.youth.banner.listener;

/** Stand-in for the youth Banner library's OnBannerListener: told the position of a tapped page. */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
