/*
 * Runs the avatar flow against the local test server's upload endpoint. Before each test, a red
 * 600x450 PNG is written to a temporary DCIM folder that is offered as the device's media store.
 * Tests pick or shoot it from the image grid, crop it, upload it with the Qiniu SDK helpers and
 * see it in the profile and menu. Uploads and Glide loads run on their own threads, so checks go
 * through settleUntil, which settles up to 100 times until a condition holds. This class's shown
 * needs a visible ImageView holding a Glide-loaded image, not just a found id. Other tests cover a
 * refused read permission, an album deleted after listing, leaving during the scan, an expired
 * upload token and the upload and display helpers.
 */
package com.teltebex.lili.imageselect;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.teltebex.lili.App;
import com.teltebex.lili.ServerTest;
import com.teltebex.lili.fragment.dialog.ViewImageDialogFragment;
import com.teltebex.lili.utils.QiniuImageUtil;
import com.teltebex.lili.utils.QiniuUploadUtils;
import com.teltebex.lili.utils.glide.GlideImgUtils;
import com.weidriving.henghe.R;

import app.config.ApiEndpoints;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ContentProviderController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import standin.MediaStoreProvider;
import standin.Screen;
import standin.Start;

/**
 * The avatar: picked from the device's images, cropped, uploaded with the real Qiniu SDK to the stand-in server and
 * shown by its key.
 */
public class AvatarJobsTest extends ServerTest {

    /**
     * A new root folder for each test, removed afterwards, so the photo and any album never
     * outlive the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File photo;

    /** A 600x450 photo in the device's camera folder. */
    @Before
    public void offerPhoto() throws Exception {
        photo = new File(folder.newFolder("DCIM"), "photo.png");
        BufferedImage image = new BufferedImage(600, 450, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.RED);
        graphics.fillRect(0, 0, 600, 450);
        ImageIO.write(image, "png", photo);
        // From here the media store's queries list the images under the folder's root.
        MediaStoreProvider.offer(folder.getRoot());
    }

    @Test
    public void pickedAndCroppedPhotoBecomesTheAvatarInProfileAndMenu() throws Exception {
        // Cell 1 is the photo, because cell 0 is the camera.
        cropFromTheImages("iv_image#1");
        settleUntil(() -> shown("imgv_photo") && shown("iv_header"));

        // The key the server stored for the coach is also the one the app's user info holds.
        String key = server.headIcon("13800000000");
        assertEquals(key, App.getInstance().getUserInfo().headIcon);
        BufferedImage uploaded = ImageIO.read(new ByteArrayInputStream(server.file(key)));
        // The 600x450 photo is cropped and stored as a 400x400 square.
        assertEquals(400, uploaded.getWidth());
        assertEquals(400, uploaded.getHeight());
        assertFalse(isShown("gv_image"));
    }

    @Test
    public void photoTakenWithTheCameraBecomesTheAvatar() throws Exception {
        // A camera capture request is answered by writing a picture into the folder. Cell 0 then
        // starts that capture.
        Screen.answer(MediaStore.ACTION_IMAGE_CAPTURE, request -> Start.Session.takePicture(request, folder.getRoot()));
        cropFromTheImages("iv_image#0");
        settleUntil(() -> shown("imgv_photo") && shown("iv_header"));
        byte[] uploaded = server.file(server.headIcon("13800000000"));
        assertEquals(400, ImageIO.read(new ByteArrayInputStream(uploaded)).getWidth());
    }

    @Test
    public void withoutTheReadPermissionTheImagesCloseWithAToast() throws Exception {
        // Refused before the images open, so the permission request comes back denied.
        Shadows.shadowOf(App.getInstance()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        login();
        tap("ll_person_info");
        tap("layout_head");
        Activity select = App.getInstance().getCurrentActivity();
        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(select).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // the user refuses
        select.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        Screen.settle();
        assertEquals("无法获取到SD卡的读取权限", ShadowToast.getTextOfLatestToast());
        // After the toast the image screen finishes and is destroyed.
        assertTrue(select.isDestroyed());
    }

    @Test
    public void anAlbumRemovedBeforeItIsChosenShowsNoImages() throws Exception {
        // A second album holds a copy one minute newer than the photo. It is listed, then deleted
        // before it is chosen.
        File album = folder.newFolder("Album2");
        File copy = new File(album, "copy.png");
        Files.copy(photo.toPath(), copy.toPath());
        copy.setLastModified(photo.lastModified() + 60000);
        login();
        tap("ll_person_info");
        tap("layout_head");
        settleUntil(AvatarJobsTest::photoListed);
        Files.delete(copy.toPath());
        Files.delete(album.toPath());
        tap("tv_dir");
        tap("id_dir_item_name#1");
        assertEquals("Album2", text("tv_dir"));
        // The album is still in the list, but its folder is gone, so choosing it shows no images.
        assertEquals(0, ((GridView) Screen.find("gv_image")).getCount());
    }

    @Test
    public void leavingTheImagesWhileTheyLoadEndsTheLoadingAndItsThread() throws Exception {
        // scanning opens when the media query starts, and left holds the query for up to 5 seconds
        // until the screen has been destroyed.
        CountDownLatch scanning = new CountDownLatch(1);
        CountDownLatch left = new CountDownLatch(1);
        ContentProviderController.of(new MediaStoreProvider(folder.getRoot()) {
            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                scanning.countDown();
                try {
                    left.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
                return super.query(uri, projection, selection, args, order);
            }
        }).create(MediaStore.AUTHORITY);
        // setup runs create, start and resume, so the image scan is already running on loadThread.
        ActivityController<ImageSelectActivity> controller = Robolectric.buildActivity(ImageSelectActivity.class,
                ImageSelectActivity.createIntent(App.getInstance())).setup();
        ImageSelectActivity select = controller.get();
        // the screen closes while the scan runs
        assertTrue(scanning.await(5, TimeUnit.SECONDS));
        controller.pause().stop().destroy();
        // Destroying the screen mid-scan dismisses its loading dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        left.countDown();
        // Once the query returns, loadThread must end within 5 seconds rather than outlive the
        // screen.
        select.loadThread.join(5000);
        assertFalse(select.loadThread.isAlive());
        Screen.settle();
    }

    @Test
    public void anExpiredUploadTokenIsRefusedAndNothingChanges() throws Exception {
        // A lifetime of -1 seconds makes every upload token already expired.
        server.setUploadTokenSeconds(-1);
        login();
        Activity main = App.getInstance().getCurrentActivity();
        tap("ll_person_info");
        tap("layout_head");
        settleUntil(AvatarJobsTest::photoListed);
        tap("iv_image#1");
        tap("tv_ok");
        // The grid closes after the crop even though the upload is refused. The server head icon
        // stays empty and the profile shows no loaded image.
        settleUntil(() -> !isShown("gv_image"));
        Screen.settle();
        assertEquals("", server.headIcon("13800000000"));
        assertFalse(shown("imgv_photo"));

        // The upload helper, called directly, is refused the same way: an alert is shown and its
        // listener never gets a key.
        String[] uploadedKey = uploadPhoto(main);
        settleUntil(() -> isShown("tv_msg"));
        assertEquals("上传失败，请重试", text("tv_msg"));
        assertNull(uploadedKey[0]);
    }

    @Test
    public void uploadHelpersHandTheKeyOnAndImagesShowByKeyOrUrl() throws Exception {
        login();
        FragmentActivity main = (FragmentActivity) App.getInstance().getCurrentActivity();
        String[] uploadedKey = uploadPhoto(main);
        // The helper uploads the file unchanged: the server's bytes equal the photo's.
        settleUntil(() -> uploadedKey[0] != null);
        assertArrayEquals(Files.readAllBytes(photo.toPath()), server.file(uploadedKey[0]));

        // a crop handed to QiniuImageUtil shows in the menu; only the profile registers it as the head icon
        QiniuImageUtil.onCaptureOk(main, new CropResultEvent("menu", null, Files.readAllBytes(photo.toPath())));
        settleUntil(() -> shown("iv_header"));
        assertEquals("", server.headIcon("13800000000"));

        // The zoom dialog loads an image from a bare key and from the server's files URL alike.
        // Screen.back closes the first dialog before the second opens.
        ViewImageDialogFragment.newInstance(uploadedKey[0]).show(main.getSupportFragmentManager(), "key");
        settleUntil(() -> shown("img_zoom"));
        Screen.back();
        Screen.settle();
        assertFalse(isShown("img_zoom"));
        ViewImageDialogFragment.newInstance(ApiEndpoints.getServerAddress() + "files/" + uploadedKey[0])
                .show(main.getSupportFragmentManager(), "url");
        settleUntil(() -> shown("img_zoom"));
    }

    @Test
    public void anAvatarGivenByUrlShowsAsACircle() throws Exception {
        login();
        FragmentActivity main = (FragmentActivity) App.getInstance().getCurrentActivity();
        String[] uploadedKey = uploadPhoto(main);
        settleUntil(() -> uploadedKey[0] != null);
        ImageView header = (ImageView) Screen.find("iv_header");
        // The URL is loaded straight into the menu's header, with the coach portrait as
        // placeholder.
        GlideImgUtils.loadCircleImage(main, header, ApiEndpoints.getServerAddress() + "files/" + uploadedKey[0],
                R.drawable.leftbar_portrait_coach);
        settleUntil(() -> shown("iv_header"));
        Drawable drawable = header.getDrawable();
        // Glide fades in from the placeholder, so the loaded image is the transition's second
        // layer.
        if (drawable instanceof TransitionDrawable) {
            drawable = ((TransitionDrawable) drawable).getDrawable(1);
        }
        // the circle is cut from the photo's middle square
        Bitmap shownBitmap = ((GlideBitmapDrawable) drawable.getCurrent()).getBitmap();
        assertEquals(shownBitmap.getWidth(), shownBitmap.getHeight());
    }

    /** Logs in, opens the images from the profile's avatar row, taps that cell (0: the camera) and crops. */
    private void cropFromTheImages(String cell) throws Exception {
        login();
        tap("ll_person_info");
        tap("layout_head");
        settleUntil(AvatarJobsTest::photoListed);
        tap(cell);
        tap("tv_ok");
    }

    /** Uploads the photo with QiniuUploadUtils; the key it hands on lands in the array. */
    private String[] uploadPhoto(Activity context) {
        // One-element array so the anonymous listener can write the key. It stays null until
        // onUploaded runs on a later settle.
        String[] uploadedKey = new String[1];
        QiniuUploadUtils.uploadOneImage(context, new QiniuUploadUtils.OneImageUploadListener() {
            @Override
            public void onUploaded(String key) {
                uploadedKey[0] = key;
            }
        }, photo.getPath());
        return uploadedKey;
    }

    /** The image grid shows the camera cell and the photo. */
    private static boolean photoListed() {
        // Count 2 means the camera cell plus the one photo, so the scan has finished.
        return isShown("gv_image") && ((GridView) Screen.find("gv_image")).getCount() == 2;
    }

    /** The image view shows an image Glide loaded (not its placeholder). */
    private static boolean shown(String id) {
        if (!isShown(id)) {
            return false;
        }
        Drawable drawable = ((ImageView) Screen.find(id)).getDrawable();
        // Glide fades in from the placeholder
        if (drawable instanceof TransitionDrawable) {
            drawable = ((TransitionDrawable) drawable).getDrawable(1);
        }
        // The placeholder is not a GlideDrawable, so only a finished load counts.
        return drawable instanceof GlideDrawable;
    }

    private static boolean isShown(String id) {
        try {
            // Unlike WalletJobsTest's shown, this checks real visibility. A missing id still gives
            // false.
            return Screen.find(id).isShown();
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /** Settles until done holds: uploads and image loads run on threads of their own. */
    private static void settleUntil(BooleanSupplier done) throws Exception {
        // Gives up after 100 settles, and the final assert fails the test if the condition never
        // held.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Screen.settle();
        }
        assertTrue(done.getAsBoolean());
    }
}
