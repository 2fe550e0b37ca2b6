/*
 * Callback for the video compression step. On success it hands the compressed file path to the
 * upload service to upload. On failure it logs the exception and has the service mark the upload
 * as interrupted.
 */
package app.profile.upload;

import com.zentavik.talent.video.UploadCallbacks;

import com.zentavik.talent.core.profile.videos.uploadservice.UploadService;

/**
 * Holds the upload service it is given and tells it how the compression ended.
 */
public final class CompressionListener implements UploadCallbacks.UploadCallback {
    public final UploadService uploadService;

    public CompressionListener(UploadService uploadService) {
        this.uploadService = uploadService;
    }

    @Override
    public void onSuccess(String path) {
        uploadService.uploadCompressed(path);
    }

    @Override
    public void onFailure(Exception e) {
        e.printStackTrace();
        uploadService.uploadInterrupted();
    }
}
