// Stands in for the video compressor, which no registry serves: it hands the file on unchanged.
package com.zentavik.talent.video;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The compression step of a video upload. No package served here compresses video, so compress
 * copies the video unchanged to dest and reports that copy as the compressed output.
 */
public final class UploadCallbacks {

    private UploadCallbacks() {
    }

    /** Told where the compressed video is, or that compressing failed. */
    public interface UploadCallback {
        void onSuccess(String path);

        void onFailure(Exception e);
    }

    public static void compress(String src, String dest, UploadCallback callback) {
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(new File(dest))) {
            byte[] buffer = new byte[64 * 1024];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            callback.onFailure(e);
            return;
        }
        callback.onSuccess(dest);
    }
}
