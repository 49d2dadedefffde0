// Stand-in for the image task library (com.standlib.imagetasklib): saves, shares or sets a bitmap as wallpaper.
package com.standlib.imagetasklib.task;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.standlib.imagetasklib.bitmaputils.MessageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Does something with a finished image: save ("1"), share ("2") or set as wallpaper ("3"). */
public class ImageTask {

    private final Activity activity;
    private final String folderName;
    private final String shareText;

    /**
     * @param activity   the screen doing the work
     * @param folderName folder under external storage the images are saved in
     * @param shareText  text sent along with a shared image
     */
    public ImageTask(Activity activity, String folderName, String shareText) {
        this.activity = activity;
        this.folderName = folderName;
        this.shareText = shareText;
    }

    /** Runs {@code mode} ("1" save, "2" share, "3" wallpaper) on {@code bitmap}; other modes do nothing. */
    public void process(Bitmap bitmap, String mode) {
        if ("1".equals(mode)) {
            MessageUtils.showMessage(activity, save(bitmap) != null ? "Image saved" : "Image not saved");
        } else if ("2".equals(mode)) {
            share(bitmap);
        } else if ("3".equals(mode)) {
            MessageUtils.showMessage(activity, setWallpaper(bitmap) ? "Wallpaper set" : "Wallpaper not set");
        }
    }

    /**
     * Writes the bitmap as JPEG to a new file in the folder and registers it in the media store.
     *
     * @return the file, or null when nothing could be saved
     */
    private File save(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File folder = new File(Environment.getExternalStorageDirectory(), folderName);
        if (!folder.isDirectory() && !folder.mkdirs()) {
            return null;
        }
        File file = newFile(folder);
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out)) {
                throw new IOException("cannot encode " + file);
            }
        } catch (IOException e) {
            file.delete();
            return null;
        }

        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, file.getName());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return file;
    }

    /** Saves the bitmap, then offers it to other apps through a chooser. */
    private void share(Bitmap bitmap) {
        File file = save(bitmap);
        if (file == null) {
            MessageUtils.showMessage(activity, "Image not shared");
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("image/jpeg");
        send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        send.putExtra(Intent.EXTRA_TEXT, shareText);
        activity.startActivity(Intent.createChooser(send, "Share Image"));
    }

    private boolean setWallpaper(Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        try {
            WallpaperManager.getInstance(activity).setBitmap(bitmap);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** A file name not yet used in {@code folder}. */
    private static File newFile(File folder) {
        String stamp = "Image-" + System.currentTimeMillis();
        File file = new File(folder, stamp + ".jpg");
        for (int i = 1; file.exists(); i++) {
            file = new File(folder, stamp + "-" + i + ".jpg");
        }
        return file;
    }
}
