// Stands in for the image cropping library (com.theartofdev.edmodo:android-image-cropper), which no registry serves: only the members the app calls.
package com.theartofdev.edmodo.cropper;

/** The crop window options the app names. */
public final class CropImageView {

    private CropImageView() {
    }

    public enum Guidelines {
        OFF, ON_TOUCH, ON
    }

    public enum CropShape {
        RECTANGLE, OVAL
    }
}
