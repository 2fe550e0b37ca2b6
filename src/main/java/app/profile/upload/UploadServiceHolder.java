package app.profile.upload;

import app.talent.client.upload.UploadCallbacks;

import com.zentavik.talent.core.profile.videos.uploadservice.UploadService;

/**
 * Holds the upload service it is given. It declares no callback methods of its own.
 */
public final class UploadServiceHolder implements UploadCallbacks.UploadCallback {
    public final UploadService uploadService;

    public UploadServiceHolder(UploadService uploadService) {
        this.uploadService = uploadService;
    }
}
