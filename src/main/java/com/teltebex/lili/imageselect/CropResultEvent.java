/*
 * Carries one crop result: the requester alias, the cropped bitmap and its PNG bytes.
 * ImageSelectActivity posts it on EventBus when a crop request came with a non-empty alias.
 */
package com.teltebex.lili.imageselect;

import android.graphics.Bitmap;

public class CropResultEvent {
    public String clipSourceRequestCode;
    public Bitmap bitmap = null;
    public byte[] bytes = null;
    /**
     * 裁剪的结果。
     * @param clipSourceRequestCode 用来区分是谁发出的裁剪请求，指定请求者的别名。
     * @param bitmap 裁剪后的图片。
     * @param bytes 裁剪后的图片压缩为png格式的字节数组。
     */
    public CropResultEvent(String clipSourceRequestCode, Bitmap bitmap, byte[] bytes) {
        this.clipSourceRequestCode = clipSourceRequestCode;
        this.bitmap = bitmap;
        this.bytes = bytes;
    }
}
