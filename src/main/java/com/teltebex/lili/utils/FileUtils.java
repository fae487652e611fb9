package com.teltebex.lili.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Files the app keeps on the device.
 */
public class FileUtils {

    /**
     * A new file for one camera photo in the app's pictures folder, e.g. IMG_1483326245000.jpg.
     */
    public static File createCameraImageFile(Context context) {
        return new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "IMG_" + System.currentTimeMillis() + ".jpg");
    }
}
