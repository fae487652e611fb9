/*
 * Lets the user pick an image from storage or the camera and then crop it. onCreate validates and
 * persists the launch extras and starts a background HandlerThread. After the storage permission
 * check it posts loadTask, which scans MediaStore JPEG and PNG rows into one ImageDirectory per
 * parent folder and remembers the folder with the most images. onImagesLoaded then runs on the UI
 * thread, builds the folder popup and fills the grid with a camera cell plus that folder's files.
 * A grid tap starts the camera or ClipImageActivity, and onActivityResult turns the crop into
 * either this activity's result or a CropResultEvent.
 */
package com.teltebex.lili.imageselect;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import com.teltebex.lili.adapter.ImageGridAdapter;
import com.teltebex.lili.utils.FileUtils;
import com.teltebex.lili.utils.LogUtil;
import com.teltebex.lili.utils.SaveDataPreferences;
import com.weidriving.henghe.R;

/**
 * 传入clipSourceRequestCode时，裁剪结果通过EventBus以CropResultEvent抛出，而不是通过onActivityResult返回，所以在做result处理的时候，需要监听EventBus事件。
 */

public class ImageSelectActivity extends Activity implements DirPopupWindow.OnDirSelectedListener {
    /**
     * 2 * 1024 * 1024 = 2097152 bytes; the value is only validated and persisted here, then read
     * back through getMaxSizeInBytes.
     */
    private static final int DEFAULT_MAX_SIZE_IN_BYTES = 2 * 1024 * 1024;// 默认图片最大2M
    private static final int DEFAULT_OUTPUT_WIDTH = 400;// 目标图片默认400像素
    private static final int DEFAULT_OUTPUT_HEIGHT = 400;// 目标图片默认400像素

    /**
     * Each KEY_ constant names an Intent extra; the size and output keys double as preference
     * keys, and KEY_CAMERA_URI is the saved-state key.
     */
    private static final String KEY_CLIP_SOURCE_REQUEST_CODE = "BUNDLE_KEY_CLIP_SOURCE_REQUEST_CODE";
    private static final String KEY_OUTPUT_IMAGE_WIDTH = "BUNDLE_KEY_OUTPUT_IMAGE_WIDTH";
    private static final String KEY_OUTPUT_IMAGE_HEIGHT = "BUNDLE_KEY_OUTPUT_IMAGE_HEIGHT";
    private static final String KEY_CAMERA_URI = "BUNDLE_KEY_CAMERA_URI";

    protected static final int REQUEST_CODE_PICK = 3021;
    /**
     * onActivityResult switches on these codes to tell camera results from crop results.
     */
    protected static final int REQUEST_CODE_CAMERA = 3023;
    protected static final int REQUEST_CODE_CROP = 3024;

    protected static final String KEY_MAX_IMAGE_SIZE_IN_BYTES = "BUNDLE_KEY_MAX_IMAGE_SIZE_IN_BYTES";
    static String TAG = "ImageSelectActivity";

    private ProgressDialog progressDialog;
    /**
     * Largest per-folder count seen by loadImages; since it starts at 0, a folder becomes
     * currentDir only if it lists at least one image file.
     */
    private int maxImageCount;
    /**
     * Folder shown in the grid: chosen by loadImages, replaced by onDirSelected, and null when no
     * folder had images.
     */
    private File currentDir;
    private List<String> currentImages;
    private GridView gridView;
    /**
     * Dedupes folders during a scan so each parent folder yields one ImageDirectory.
     */
    private HashSet<String> dirPaths = new HashSet<>();
    private ImageGridAdapter imageAdapter;
    /**
     * The popup adapter reads this same list object; loadImages refills it on the load thread
     * before onImagesLoaded creates the popup.
     */
    private List<ImageDirectory> dirs = new ArrayList<>();
    private DirPopupWindow dirPopupWindow;
    private TextView dirNameView;
    private int screenHeight;
    private int totalImageCount = 0;
    private View backView = null;

    int maxSizeInBytes;
    int outputWidth;
    int outputHeight;
    String clipSourceRequestCode;
    /**
     * Output file for the camera, set before a capture starts and kept across recreation through
     * the saved instance state.
     */
    Uri cameraUri;

    /**
     * Being final with a constant initializer makes this a constant expression, so it can serve as
     * a case label in onRequestPermissionsResult.
     */
    final int permissionRequestCode = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imgsel_ac);
        // Runs first, so invalid sizes throw IllegalArgumentException before any views or threads
        // exist.
        readIntentExtras(getIntent());
        initViews();

        // The thread must be running before checkPermissionAndLoad, because startLoading posts to
        // loadHandler.
        loadThread = new HandlerThread("imageselect");
        loadThread.start();
        loadHandler = new Handler(loadThread.getLooper());

        checkPermissionAndLoad();
    }

    private void checkPermissionAndLoad() {
        // Below Android 6.0 the permission is granted at install, so loading starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            if (PackageManager.PERMISSION_DENIED == permission) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, permissionRequestCode);
                // Loading resumes from onRequestPermissionsResult once the user answers.
                return;
            }
        }
        startLoading();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case permissionRequestCode: {
                // An empty grantResults array, as on a cancelled request, counts as a denial and
                // closes the activity.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startLoading();
                } else {
                    Toast.makeText(this, "无法获取到SD卡的读取权限", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
            break;
            default:
                break;
        }
    }

    private void initViews() {
        backView = findViewById(R.id.view_back);
        gridView = (GridView) findViewById(R.id.gv_image);

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        dirNameView = (TextView) findViewById(R.id.tv_dir);

        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        // showDirPopup sizes the popup to 70 percent of this height.
        screenHeight = outMetrics.heightPixels;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads and re-saves the extras on every resume, so the stored preferences follow the
        // current intent.
        readIntentExtras(getIntent());
    }

    private void readIntentExtras(Intent intent) {
        if (null != intent) {
            maxSizeInBytes = intent.getIntExtra(KEY_MAX_IMAGE_SIZE_IN_BYTES, DEFAULT_MAX_SIZE_IN_BYTES);
            outputWidth = intent.getIntExtra(KEY_OUTPUT_IMAGE_WIDTH, DEFAULT_OUTPUT_WIDTH);
            outputHeight = intent.getIntExtra(KEY_OUTPUT_IMAGE_HEIGHT, DEFAULT_OUTPUT_HEIGHT);

            clipSourceRequestCode = intent.getStringExtra(KEY_CLIP_SOURCE_REQUEST_CODE);

            // maxSizeInBytes is checked first, then width, then height, and only the first failure
            // is reported; a width of 0 together with a height of 0 reports only the width.
            if (maxSizeInBytes <= 0) {
                throw new IllegalArgumentException("maxSizeInBytes should be bigger than 0 !");
            } else if (outputWidth <= 0) {
                throw new IllegalArgumentException("outputImageWidth should be bigger than 0 !");
            } else if (outputHeight <= 0) {
                throw new IllegalArgumentException("outputImageHeight should be bigger than 0 !");
            }

            LogUtil.printLogD(TAG, "clipSourceRequestCode=" + clipSourceRequestCode);
            // Persisted so the static getters below can return these values to code that holds
            // only a Context.
            SaveDataPreferences.saveInt(this, KEY_MAX_IMAGE_SIZE_IN_BYTES, maxSizeInBytes);
            SaveDataPreferences.saveInt(this, KEY_OUTPUT_IMAGE_WIDTH, outputWidth);
            SaveDataPreferences.saveInt(this, KEY_OUTPUT_IMAGE_HEIGHT, outputHeight);
        }
    }

    protected static int getMaxSizeInBytes(Context context) {
        // Falls back to the default when nothing has been saved yet.
        return SaveDataPreferences.loadInt(context, KEY_MAX_IMAGE_SIZE_IN_BYTES, DEFAULT_MAX_SIZE_IN_BYTES);
    }

    protected static int getOutputWidth(Context context) {
        return SaveDataPreferences.loadInt(context, KEY_OUTPUT_IMAGE_WIDTH, DEFAULT_OUTPUT_WIDTH);
    }

    protected static int getOutputHeight(Context context) {
        return SaveDataPreferences.loadInt(context, KEY_OUTPUT_IMAGE_HEIGHT, DEFAULT_OUTPUT_HEIGHT);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogUtil.printLogD(TAG, "onSaveInstanceState ");
        // cameraUri may still be null here if no capture has been started.
        outState.putParcelable(KEY_CAMERA_URI, cameraUri);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        LogUtil.printLogD(TAG, "onRestoreInstanceState ");
        cameraUri = savedInstanceState.getParcelable(KEY_CAMERA_URI);
    }

    public static Intent createIntent(Context context) {
        return createIntent(context, null, DEFAULT_OUTPUT_WIDTH, DEFAULT_OUTPUT_WIDTH, DEFAULT_MAX_SIZE_IN_BYTES);
    }

    public static Intent createIntent(Context context, int outputImageWidth, int outputImageHeight, int maxSizeInBytes) {
        return createIntent(context, null, outputImageWidth, outputImageHeight, maxSizeInBytes);
    }

    public static Intent createIntent(Context context, String clipSourceRequestCode) {
        return createIntent(context, clipSourceRequestCode, DEFAULT_OUTPUT_WIDTH, DEFAULT_OUTPUT_WIDTH, DEFAULT_MAX_SIZE_IN_BYTES);
    }

    /**
     * A null clipSourceRequestCode makes the crop result come back through setResult instead of
     * EventBus.
     */
    public static Intent createIntent(Context context, String clipSourceRequestCode, int outputImageWidth, int outputImageHeight, int maxSizeInBytes) {
        Intent intent = new Intent(context, ImageSelectActivity.class);
        intent.putExtra(KEY_CLIP_SOURCE_REQUEST_CODE, clipSourceRequestCode);
        intent.putExtra(KEY_OUTPUT_IMAGE_WIDTH, outputImageWidth);
        intent.putExtra(KEY_OUTPUT_IMAGE_HEIGHT, outputImageHeight);
        intent.putExtra(KEY_MAX_IMAGE_SIZE_IN_BYTES, maxSizeInBytes);
        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored and the grid stays open.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CAMERA:
                    Uri uri = null;
                    if (null != data) {
                        uri = data.getData();
                    }
                    // When the camera result carries no URI, the file URI set before the capture
                    // is used instead.
                    if (null == uri) {
                        LogUtil.printLogD(TAG, "REQUEST_CODE_CAMERA: getData() return null. will use local camerauri");
                        uri = cameraUri;
                    } else {
                        LogUtil.printLogD(TAG, "REQUEST_CODE_CAMERA: getData() not null.");
                    }
                    if (null != uri) {
                        // uri.getPath() turns the file URI into a filesystem path for the crop
                        // screen.
                        File imageFile = new File(uri.getPath());
                        startActivityForResult(ClipImageActivity.createIntent(this, clipSourceRequestCode,
                                imageFile.getAbsolutePath()), REQUEST_CODE_CROP);
                    } else {
                        LogUtil.printLogD(TAG, "REQUEST_CODE_CAMERA: final uri is null.");
                    }
                    break;
                case REQUEST_CODE_CROP:
                    // This local shadows the field and takes the alias echoed back by the crop
                    // screen.
                    final String clipSourceRequestCode = data.getStringExtra(ClipImageActivity.KEY_CLIPSOURCE_REQUEST_CODE);
                    LogUtil.printLogD(TAG, "CORP_WITH_DATA  clipSourceRequestCode=" + clipSourceRequestCode);

                    if (TextUtils.isEmpty(clipSourceRequestCode)) {
                        // With no alias, the crop Intent goes to the caller unchanged, and the
                        // caller can read the file with getImageFile.
                        setResult(Activity.RESULT_OK, data);
                        finish();
                    } else {
                        try {
                            Bitmap bitmap = BitmapFactory.decodeFile(data.getStringExtra(ClipImageActivity.KEY_FILEPATH));
                            if (null != bitmap) {
                                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                                // PNG is lossless, so the quality argument has no effect; the
                                // bytes travel in the event next to the bitmap.
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                                byte[] bytes = outputStream.toByteArray();
                                EventBus.getDefault().post(new CropResultEvent(clipSourceRequestCode, bitmap, bytes));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Reached whether or not an event was posted; a null bitmap or a thrown
                        // exception just means no event.
                        finish();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Helper for callers reading a crop result; it returns null for a null Intent, an empty path,
     * or a path that is not an existing regular file.
     */
    public static File getImageFile(Intent data) {
        if (null != data) {
            String filePath = data.getStringExtra(ClipImageActivity.KEY_FILEPATH);
            if (!TextUtils.isEmpty(filePath)) {
                File file = new File(filePath);
                if (file.exists() && file.isFile()) {
                    return file;
                }
            }
        }
        return null;
    }

    private void startLoading() {
        // Dismissed in onImagesLoaded, which runs even when storage is not mounted, or in onDestroy.
        progressDialog = ProgressDialog.show(this, null, "正在加载...");
        // Removing a pending post before posting again keeps at most one scan queued.
        if (null != loadTask) {
            loadHandler.removeCallbacks(loadTask);
        }
        loadHandler.post(loadTask);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a queued scan; one already running is not interrupted and still posts
        // onImagesLoaded, so the dialog is dismissed here with its window.
        if (null != loadTask) {
            loadHandler.removeCallbacks(loadTask);
            loadTask = null;
        }
        if (null != progressDialog) {
            progressDialog.dismiss();
        }
        // Quitting drops any messages still queued on the load thread.
        loadThread.quit();
    }

    /**
     * Created in onCreate and quit in onDestroy; loadHandler posts to this thread's looper.
     */
    HandlerThread loadThread = null;
    Handler loadHandler = null;

    /**
     * Runs on loadThread and writes dirPaths, dirs, currentDir and the counters; the UI reads them
     * only after the posted onImagesLoaded runs.
     */
    private void loadImages() {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            String FIRST_IMAGE = null;
            Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            ContentResolver cr = getContentResolver();
            // Clearing both collections keeps a rescan from adding each folder twice.
            if (dirPaths == null) {
                dirPaths = new HashSet<>();
            } else {
                dirPaths.clear();
            }

            if (dirs == null) {
                dirs = new ArrayList<>();
            } else {
                dirs.clear();
            }

            // Selects rows whose MIME type is image/jpeg or image/png, sorted by DATE_MODIFIED
            // ascending, so the first row seen for a folder, which becomes its thumbnail, is its
            // oldest matching image.
            Cursor cursor = cr.query(mImageUri, null, MediaStore.Images.Media.MIME_TYPE
                    + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?", new String[]{"image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_MODIFIED);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // 获取图片的路径
                    String path = cursor.getString(cursor
                            .getColumnIndex(MediaStore.Images.Media.DATA));
                    if (FIRST_IMAGE == null) {
                        FIRST_IMAGE = path;
                    }
                    File parentFile = new File(path).getParentFile();
                    if (parentFile == null)
                        continue;
                    String dirPath = parentFile.getAbsolutePath();
                    // Only the first row from a folder builds its entry, so ten rows from one
                    // folder still give one ImageDirectory.
                    if (!dirPaths.contains(dirPath)) {
                        dirPaths.add(dirPath);
                        ImageDirectory dir = new ImageDirectory();
                        dir.setDirPath(dirPath);
                        dir.setFirstImagePath(path);

                        // The count comes from listing the folder with imageFilter, not from
                        // MediaStore rows, so it matches what the grid later lists.
                        String[] pathNames = parentFile.list(imageFilter);
                        int currentCount = 0;
                        if (pathNames != null) {
                            currentCount = pathNames.length;
                        }
                        totalImageCount += currentCount;
                        dir.setImageCount(currentCount);

                        dirs.add(dir);

                        // The strict comparison keeps the earlier folder on a tie: counts of 5 and
                        // then 5 leave the first folder as currentDir.
                        if (currentCount > maxImageCount) {
                            maxImageCount = currentCount;
                            currentDir = parentFile;
                        }
                    }
                }
                cursor.close();
            }

        }
        // UI work must run on the main thread; posting after the loop hands over a finished dirs
        // list.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onImagesLoaded();
            }
        });
    }

    @Override
    public void onDirSelected(ImageDirectory dir) {
        currentDir = new File(dir.getDirPath());
        // Grids for a chosen directory get no camera cell (last argument false), unlike the first
        // grid.
        // A removed or unreadable directory lists null and shows no images.
        String[] names = currentDir.list(imageFilter);
        currentImages = Arrays.asList(names != null ? names : new String[0]);
        imageAdapter = new ImageGridAdapter(this, currentImages, currentDir.getAbsolutePath(), false);
        gridView.setAdapter(imageAdapter);
        dirNameView.setText(dir.getDirName());
        // Dismissing the popup also fires its dismiss listener, which restores the window alpha.
        dirPopupWindow.dismiss();
    }

    private void onImagesLoaded() {

        progressDialog.dismiss();

        // 初始化dir列表弹出框
        showDirPopup();

        // The dropdown listener is attached only now, after showDirPopup has created
        // dirPopupWindow, so a tap before loading finishes does nothing.
        dirNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dirPopupWindow.setAnimationStyle(R.style.imgsel_anim_popup_dir);
                dirPopupWindow.showAsDropDown(dirNameView, 0, 0);
                // 设置背景颜色变暗
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                // Dims the activity to 30 percent opacity while the popup shows; the popup's
                // dismiss listener sets it back to 1.
                lp.alpha = .3f;
                getWindow().setAttributes(lp);
            }
        });

        if (currentDir != null) {
            currentImages = new LinkedList<>(Arrays.asList(currentDir.list(imageFilter)));
            // The placeholder at index 0 is the camera cell, paired with true as the adapter's
            // last argument.
            currentImages.add(0, "camera");
            imageAdapter = new ImageGridAdapter(this, currentImages, currentDir.getAbsolutePath(), true);
            gridView.setAdapter(imageAdapter);
        } else {
            // When no folder has images, the grid shows only the camera cell and gets no folder
            // path.
            currentImages = new LinkedList<>();
            currentImages.add(0, "camera");
            imageAdapter = new ImageGridAdapter(this, currentImages, null, true);
            gridView.setAdapter(imageAdapter);
        }

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImageGridAdapter.ViewHolder tag = (ImageGridAdapter.ViewHolder) view.getTag();
                // The choice comes from the ViewHolder tag the adapter set on the cell, not from
                // the position.
                if (tag.isCamera) {
                    Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
                    // Each tap gets a new output file; its URI is kept for onActivityResult and
                    // for saved state.
                    cameraUri = Uri.fromFile(FileUtils.createCameraImageFile(ImageSelectActivity.this));
                    getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                    startActivityForResult(getImageByCamera, REQUEST_CODE_CAMERA);
                } else {
                    // Starts cropping the file named by the cell's imagePath.
                    startActivityForResult(ClipImageActivity.createIntent(ImageSelectActivity.this, clipSourceRequestCode, tag.imagePath), REQUEST_CODE_CROP);
                }
            }
        });
    }

    /**
     * Accepts names ending in .jpg, .png or .jpeg regardless of case, so IMG_1.JPG passes and
     * a.gif does not; folder counts and grid listings both use it.
     */
    private FilenameFilter imageFilter = new FilenameFilter() {
        @Override
        public boolean accept(File dir, String filename) {
            String s = filename.toLowerCase();
            if (s.endsWith(".jpg") || s.endsWith(".png") || s.endsWith(".jpeg")) {
                return true;
            }
            return false;
        }
    };

    private void showDirPopup() {
        View contentView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.imgsel_list_dir, null);
        // Full width and 70 percent of the screen height: 1920 pixels give (int) 1344.0 = 1344.
        dirPopupWindow = new DirPopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, (int) (screenHeight * 0.7), dirs, contentView);
        dirPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });

        dirPopupWindow.setOnDirSelectedListener(this);
    }

    /**
     * Field initializers run at construction, so this is non-null by onCreate; onDestroy sets it
     * to null after removing it from the queue.
     */
    Runnable loadTask = new Runnable() {
        @Override
        public void run() {
            loadImages();
        }
    };
}
