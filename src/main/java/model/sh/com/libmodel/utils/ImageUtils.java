package model.sh.com.libmodel.utils;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Paths of picked or taken photos.
 */
public class ImageUtils {

    private static final int MAX_SIDE = 1280;
    private static final String FITTED = "fitted_";

    /**
     * Returns a camera photo fit for upload (scaled to at most MAX_SIDE, turned upright) in a file of
     * its own beside it, which a later shot into the same camera file leaves as it is; given such a
     * file, returns it as it is. A missing or unreadable file is returned as it is.
     */
    public static String getCamarePhotopath(String path) {
        if (path == null || !new File(path).isFile() || new File(path).getName().startsWith(FITTED)) {
            return path;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        int side = Math.max(opts.outWidth, opts.outHeight);
        if (side <= 0) {
            return path;
        }
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = 1;
        while (side / opts.inSampleSize > MAX_SIDE) {
            opts.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
        if (bitmap == null) {
            return path;
        }
        int degree = readDegree(path);
        if (degree != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        try {
            File fitted = File.createTempFile(FITTED, ".jpg", new File(path).getParentFile());
            try (OutputStream out = new FileOutputStream(fitted)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
            }
            return fitted.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return path;
        }
    }

    private static int readDegree(String path) {
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * File path of the image an album pick returned; a content the file of which can't be named
     * is copied into the cache folder. "" when there is none.
     */
    public static String getAlbumPhotoPath(Context context, Intent data) {
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            return "";
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).isFile()) {
                    return path;
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        File file = new File(context.getCacheDir(), "album_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return "";
        }
        return file.getPath();
    }
}
