/*
 * Glide model loader that turns a QiniuImage into a QiniuImageFetcher, which later yields the
 * image's InputStream. Loaders built by the nested Factory share one ModelCache, and each model is
 * recorded there on its first request.
 */
package com.teltebex.lili.utils.glide;

import com.bumptech.glide.load.data.DataFetcher;

import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;

import android.content.Context;

import java.io.InputStream;

public class QiniuGlideImageModelLoader implements ModelLoader<QiniuImage, InputStream> {
    private final ModelCache<QiniuImage, QiniuImage> mModelCache;

    public QiniuGlideImageModelLoader() {
        // With no cache, the recording step in getResourceFetcher is skipped.
        this(null);
    }

    public QiniuGlideImageModelLoader(ModelCache<QiniuImage, QiniuImage> modelCache) {
        this.mModelCache = modelCache;
    }

    @Override
    public DataFetcher<InputStream> getResourceFetcher(QiniuImage model, int width, int height) {
        if (mModelCache != null) {
            // Width and height are fixed at 0, so entries depend only on the model and not on the
            // requested size.
            QiniuImage result = mModelCache.get(model, 0, 0);
            if (result == null) {
                mModelCache.put(model, 0, 0, model);
            }
        }
        return new QiniuImageFetcher(model);
    }

    /**
     * Factory for {@link QiniuGlideImageModelLoader}s sharing one model cache.
     */
    public static class Factory implements ModelLoaderFactory<QiniuImage, InputStream> {
        /**
         * Created once per factory and handed to every loader it builds; it holds up to 500
         * entries.
         */
        private final ModelCache<QiniuImage, QiniuImage> mModelCache = new ModelCache<QiniuImage, QiniuImage>(500);

        @Override
        public ModelLoader<QiniuImage, InputStream> build(Context context, GenericLoaderFactory factories) {
            return new QiniuGlideImageModelLoader(mModelCache);
        }

        /**
         * Nothing is released here; the shared cache lives as long as the factory.
         */
        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
