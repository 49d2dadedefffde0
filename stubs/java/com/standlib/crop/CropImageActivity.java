// Stand-in for the image crop library (com.standlib.crop): crops the centred area of the asked aspect ratio.
package com.standlib.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Crop screen without UI: cuts the centred largest area of the asked aspect ratio (or keeps the
 * whole image when no ratio is fixed), writes it as PNG to the cache dir and finishes with its
 * file Uri (RESULT_OK), or with result code 204 and an error message.
 */
public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        Intent result = new Intent();
        try {
            File cropped = crop(request);
            result.setData(Uri.fromFile(cropped));
            setResult(RESULT_OK, result);
        } catch (IOException | SecurityException e) {
            result.putExtra(CropImage.EXTRA_ERROR, String.valueOf(e.getMessage()));
            setResult(CropImage.RESULT_ERROR, result);
        }
        finish();
    }

    private File crop(Intent request) throws IOException {
        Uri source = request.getData();
        if (source == null) {
            throw new IOException("no source image");
        }
        Bitmap image;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            if (in == null) {
                throw new IOException("cannot open " + source);
            }
            image = BitmapFactory.decodeStream(in);
        }
        if (image == null) {
            throw new IOException("cannot decode " + source);
        }

        int width = image.getWidth();
        int height = image.getHeight();
        int cropWidth = width;
        int cropHeight = height;
        int aspectX = request.getIntExtra(CropImage.EXTRA_ASPECT_X, 0);
        int aspectY = request.getIntExtra(CropImage.EXTRA_ASPECT_Y, 0);
        if (request.getBooleanExtra(CropImage.EXTRA_FIX_ASPECT_RATIO, false) && aspectX > 0 && aspectY > 0) {
            cropHeight = (int) ((long) width * aspectY / aspectX);
            if (cropHeight > height) {
                cropHeight = height;
                cropWidth = (int) ((long) height * aspectX / aspectY);
            }
            cropWidth = Math.max(1, cropWidth);
            cropHeight = Math.max(1, cropHeight);
        }
        Bitmap area = Bitmap.createBitmap(image, (width - cropWidth) / 2, (height - cropHeight) / 2,
                cropWidth, cropHeight);

        File file = File.createTempFile("cropped-", ".png", getCacheDir());
        try (OutputStream out = new FileOutputStream(file)) {
            if (!area.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("cannot write " + file);
            }
        } catch (IOException e) {
            file.delete();
            throw e;
        }
        return file;
    }
}
