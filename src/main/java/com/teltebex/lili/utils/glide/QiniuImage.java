/*
 * Model for one key-based image. key is never null, and url stays null until QiniuImageFetcher
 * stores a resolved download URL in it.
 */
package com.teltebex.lili.utils.glide;

public class QiniuImage {
    String key;
    String url;

    public QiniuImage(String key) {
        this.key = key == null ? "" : key;
    }

    public String getKey() {
        return key;
    }

    public String getUrl() {
        return url;
    }
}
