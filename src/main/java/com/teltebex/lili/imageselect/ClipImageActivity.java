package com.teltebex.lili.imageselect;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import com.weidriving.henghe.R;

/**
 * Crops a picture to the output width, height and byte limit that ImageSelectActivity stored. The
 * frame shows the centre of the picture at the output aspect ratio; "确定" writes that part, scaled
 * to the output size, as a JPEG and returns its path with the request code.
 */
public class ClipImageActivity extends Activity {
    static final String KEY_CLIPSOURCE_REQUEST_CODE = "BUNDLE_KEY_CLIPSOURCE_REQUEST_CODE";
    static final String KEY_FILEPATH = "BUNDLE_KEY_FILEPATH";
    private static final String KEY_IMAGE_PATH = "BUNDLE_KEY_IMAGE_PATH";

    private Bitmap source;
    private int outputWidth;
    private int outputHeight;

    public static Intent createIntent(Context context, String clipSourceRequestCode, String imagePath) {
        Intent intent = new Intent(context, ClipImageActivity.class);
        intent.putExtra(KEY_CLIPSOURCE_REQUEST_CODE, clipSourceRequestCode);
        intent.putExtra(KEY_IMAGE_PATH, imagePath);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imgsel_clip_ac);
        outputWidth = ImageSelectActivity.getOutputWidth(this);
        outputHeight = ImageSelectActivity.getOutputHeight(this);
        source = decode(getIntent().getStringExtra(KEY_IMAGE_PATH));

        // Full width at the output aspect ratio; centerCrop then shows exactly the part clip keeps.
        ImageView clipView = (ImageView) findViewById(R.id.iv_clip);
        clipView.getLayoutParams().height = getResources().getDisplayMetrics().widthPixels * outputHeight / outputWidth;
        clipView.setImageBitmap(source);

        findViewById(R.id.view_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clip();
            }
        });
    }

    /**
     * Halves the decoded size while it still covers the output size, so a large photo stays small
     * in memory: 4000x3000 for 400x400 decodes at 1/4, 1000x750.
     */
    private Bitmap decode(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (options.outWidth / (options.inSampleSize * 2) >= outputWidth
                && options.outHeight / (options.inSampleSize * 2) >= outputHeight) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    private void clip() {
        // The largest centred part with the output aspect ratio, scaled to the output size.
        float scale = Math.max((float) outputWidth / source.getWidth(), (float) outputHeight / source.getHeight());
        int width = (int) (outputWidth / scale);
        int height = (int) (outputHeight / scale);
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
        Bitmap output = Bitmap.createScaledBitmap(cropped, outputWidth, outputHeight, true);

        // Lower quality in steps of 10 until the JPEG fits the byte limit.
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        int quality = 100;
        do {
            outputStream.reset();
            output.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
            quality -= 10;
        } while (outputStream.size() > ImageSelectActivity.getMaxSizeInBytes(this) && quality > 0);

        File file = new File(getCacheDir(), "clip.jpg");
        try {
            FileOutputStream fileStream = new FileOutputStream(file);
            outputStream.writeTo(fileStream);
            fileStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        Intent data = new Intent();
        data.putExtra(KEY_CLIPSOURCE_REQUEST_CODE, getIntent().getStringExtra(KEY_CLIPSOURCE_REQUEST_CODE));
        data.putExtra(KEY_FILEPATH, file.getAbsolutePath());
        setResult(RESULT_OK, data);
        finish();
    }
}
