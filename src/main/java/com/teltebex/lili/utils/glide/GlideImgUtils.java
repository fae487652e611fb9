package com.teltebex.lili.utils.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideImgUtils {

    /**
     * 从七牛获取
     */
    public static void loadImage(Context context, ImageView imageView, String key, int placeholder) {
        if (context != null) {
            // A null key skips the QiniuImage branch and is passed on to loadImageByUrl.
            if (key != null && !key.startsWith("http://") && !key.startsWith("https://")) {
                Glide.with(context)
                        .from(QiniuImage.class)
                        .placeholder(placeholder)
                        .load(new QiniuImage(key))
                        .into(imageView);
            } else {
                loadImageByUrl(context, imageView, key, placeholder);
            }
        }
    }

    /**
     * 加载圆形图片
     */
    public static void loadCircleImage(Context context, ImageView imageView, String key, int placeholder) {
        if (context != null) {
            if (key != null && !key.startsWith("http://") && !key.startsWith("https://")) {
                // Same split as loadImage, but both branches apply CircleTransform. The URL branch
                // loads directly instead of calling loadImageByUrl, which applies no transform.
                Glide.with(context)
                        .from(QiniuImage.class)
                        .bitmapTransform(new CircleTransform(context))
                        .placeholder(placeholder)
                        .load(new QiniuImage(key))
                        .into(imageView);
            } else {
                Glide.with(context)
                        .load(key)
                        .bitmapTransform(new CircleTransform(context))
                        .placeholder(placeholder)
                        .into(imageView);
            }
        }
    }

    public static void loadImageByUrl(Context context, ImageView imageView, String url, int placeholder) {
        if (context != null) {
            Glide.with(context)
                    .load(url)
                    .placeholder(placeholder)
                    .into(imageView);
        }
    }
}
