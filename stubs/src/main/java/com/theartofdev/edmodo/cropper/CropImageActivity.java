// Stands in for the image cropping library (com.theartofdev.edmodo:android-image-cropper), which no registry serves: only the members the app calls.
package com.theartofdev.edmodo.cropper;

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
 * Crops the source image around its centre to the asked aspect ratio, less the padding, writes it
 * as a JPEG to the cache folder and returns its file uri as the result data. It shows nothing.
 */
public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri source = intent.getParcelableExtra(CropImage.EXTRA_SOURCE);
        try {
            Bitmap bitmap;
            try (InputStream in = getContentResolver().openInputStream(source)) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            if (bitmap == null) {
                throw new IOException("Not an image: " + source);
            }
            boolean fixed = intent.getBooleanExtra(CropImage.EXTRA_FIX_ASPECT_RATIO, false);
            Bitmap cropped = crop(bitmap,
                fixed ? intent.getIntExtra(CropImage.EXTRA_ASPECT_X, 1) : bitmap.getWidth(),
                fixed ? intent.getIntExtra(CropImage.EXTRA_ASPECT_Y, 1) : bitmap.getHeight(),
                intent.getFloatExtra(CropImage.EXTRA_PADDING_RATIO, 0f));
            File out = new File(getCacheDir(), "cropped" + System.currentTimeMillis() + ".jpg");
            try (OutputStream stream = new FileOutputStream(out)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            }
            // The uri goes in the intent's data, not in a result extra as in the library, so only
            // this stub's getActivityResult reads it.
            setResult(RESULT_OK, new Intent().setData(Uri.fromFile(out)));
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            // A failed crop ends as cancelled here, where the library returns its own error result
            // code with the exception.
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /** The largest centred rectangle of ratio x:y, shrunk by paddingRatio on each side. */
    static Bitmap crop(Bitmap bitmap, int x, int y, float paddingRatio) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int cropWidth = width;
        int cropHeight = (int) ((long) width * y / x);
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = (int) ((long) height * x / y);
        }
        cropWidth = Math.max(1, Math.round(cropWidth * (1 - 2 * paddingRatio)));
        cropHeight = Math.max(1, Math.round(cropHeight * (1 - 2 * paddingRatio)));
        return Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
    }
}
