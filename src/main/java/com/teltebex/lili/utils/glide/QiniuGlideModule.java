/*
 * Glide configuration that sets the caches and the decode format. It also registers the QiniuImage
 * loader, which is what lets requests built with from(QiniuImage.class) be served.
 */
package com.teltebex.lili.utils.glide;

import com.bumptech.glide.load.DecodeFormat;

import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;

import android.content.Context;

import com.bumptech.glide.module.GlideModule;

import com.bumptech.glide.request.target.ViewTarget;

import com.weidriving.henghe.R;

import java.io.InputStream;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

public class QiniuGlideModule implements GlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // Glide stores its request on the view under this id, which leaves the view's default tag
        // free for app use.
        ViewTarget.setTagId(R.id.glide_tag_id);
        // 10485760 bytes is 10 x 1024 x 1024, a 10 MiB disk cache in a folder named "glide" under
        // the app's internal cache.
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, "glide", 10485760));
        // An eighth of the heap limit; with a 256 MiB limit the memory cache gets 32 MiB.
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 8);
        builder.setMemoryCache(new LruResourceCache(maxMemory));
        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
        glide.register(QiniuImage.class, InputStream.class, new QiniuGlideImageModelLoader.Factory());
    }
}
