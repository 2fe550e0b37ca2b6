/*
 * Holds one thumb string that is fixed at construction and never null.
 */
package com.zentavik.talent.models;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class AvatarResponseModel implements Serializable {

    public final String thumb;

    public AvatarResponseModel(String thumb) {
        // A null thumb makes the intrinsic throw before any field is set, so no instance is built.
        if (thumb == null) {
            Intrinsics.checkParameterIsNotNull(thumb, "thumb");
            throw null;
        }
        this.thumb = thumb;
    }

    public final String getThumb() {
        return this.thumb;
    }
}
