/*
 * Lets the banner widget load each slide by handing the path object, whatever its type, to Glide
 * for that slide's ImageView.
 */
package app.storage;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * 轮播图图片加载：把图片地址交给 Glide 加载到轮播页的 ImageView。
 */
public class BannerImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
