// Part of the start example and the tests (not part of the app): stands in for the device's media store (authority
// "media") under Robolectric, with the images of one folder and its sub-folders as MediaStore.Images rows.
package standin;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import com.teltebex.lili.App;

import org.robolectric.Shadows;
import org.robolectric.android.controller.ContentProviderController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class MediaStoreProvider extends ContentProvider {

    private final File folder;
    /** The files scanned into the store, by row id. */
    private final List<File> scanned = new ArrayList<>();

    public MediaStoreProvider(File folder) {
        this.folder = folder;
    }

    /** Offers the folder's images as the device's, on mounted external storage that the app may read. */
    public static void offer(File folder) {
        ContentProviderController.of(new MediaStoreProvider(folder)).create(MediaStore.AUTHORITY);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Shadows.shadowOf(App.getInstance()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** The images whose MIME type is one of selectionArgs (the selection is "mime_type=? or ..."), oldest first. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> types = Arrays.asList(selectionArgs);
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.DATE_MODIFIED});
        try (Stream<Path> paths = Files.walk(folder.toPath())) {
            for (File file : paths.map(Path::toFile).sorted(Comparator.comparingLong(File::lastModified))
                    .collect(Collectors.toList())) {
                String type = URLConnection.guessContentTypeFromName(file.getName());
                if (file.isFile() && types.contains(type)) {
                    cursor.addRow(new Object[]{file.getAbsolutePath(), type, file.lastModified() / 1000});
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return cursor;
    }

    /**
     * MediaStore.scanFile, asked when the app hands a file:// URI to the camera: the file gets a row and its content
     * URI, through which the camera writes the file.
     */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        scanned.add(new File(arg));
        Bundle out = new Bundle();
        out.putParcelable(Intent.EXTRA_STREAM,
                ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"), scanned.size() - 1));
        return out;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(scanned.get((int) ContentUris.parseId(uri)),
                ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
