/*
 * Crops a bitmap to its centred square and paints that square as an anti-aliased circle, as a
 * Glide transformation. transform takes the shorter side as the square size and gets an ARGB_8888
 * target from the shared BitmapPool, allocating one if the pool has none. It then fills a circle
 * with a shader over the source, shifted so that the square's centre lands in the target.
 */
package com.teltebex.lili.utils.glide;

import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import com.bumptech.glide.Glide;

public class CircleTransform implements Transformation<Bitmap> {
    private BitmapPool mBitmapPool;

    /**
     * Uses the pool of the app-wide Glide instance so result bitmaps can be recycled.
     */
    public CircleTransform(Context context) {
        this(Glide.get(context).getBitmapPool());
    }

    public CircleTransform(BitmapPool pool) {
        this.mBitmapPool = pool;
    }

    @Override
    public Resource<Bitmap> transform(Resource<Bitmap> resource, int outWidth, int outHeight) {
        final Bitmap source = resource.get();
        int size = Math.min(source.getWidth(), source.getHeight());

        // Offsets of the centred square. For a 300x200 source, size is 200, x is 50 and y is 0.
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        Bitmap result = mBitmapPool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // The shader samples the source from its top-left corner, so in that example a translation
        // of (-50, 0) moves the centred square onto the target.
        if (x != 0 || y != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-x, -y);
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        paint.setAntiAlias(true);

        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        // Wraps the result so Glide can return it to the same pool when the resource is released.
        return BitmapResource.obtain(result, mBitmapPool);
    }

    /**
     * 返回一个标识
     */
    @Override
    public String getId() {
        // Glide puts this id in its cache key, and every instance returns the same string; if the
        // drawing changes, this string must change too, or circles cached with the old drawing are
        // reused.
        return "CropCircleTransformation()";
    }
}
