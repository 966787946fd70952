package com.youth.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** Stand-in for the youth Banner library's page animations; only Default (a plain slide) is used. */
public class Transformer {
    public static Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;

    public static class DefaultTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
        }
    }
}
