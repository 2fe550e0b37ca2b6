/*
 * Carries the primitive long id of an uploaded file; it is fixed at construction and cannot be
 * null.
 */
package com.zentavik.talent.models;

import java.io.Serializable;

public final class FileUploadResponseModel implements Serializable {

    public final long id;

    public FileUploadResponseModel(long id) {
        this.id = id;
    }

    public final long getId() {
        return this.id;
    }
}
