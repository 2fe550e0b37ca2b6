/*
 * Holds an avatar's path and thumb strings in a mutable, serializable object; either may be null.
 */
package com.zentavik.talent.models;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AvatarModel implements Serializable {

    public String path;
    public String thumb;

    public AvatarModel(String path, String thumb) {
        this.path = path;
        this.thumb = thumb;
    }

    public AvatarModel() {
        // Mask 3 sets bits 1 and 2, so both fields start as null; the marker argument is not read.
        this(null, null, 3, null);
    }

    // Each set bit in mask replaces the matching argument with its default.
    public AvatarModel(String path, String thumb, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : path, (mask & 2) != 0 ? null : thumb);
    }

    public final String getPath() {
        return this.path;
    }

    /**
     * Setters accept null and replace the value with no check.
     */
    public final void setPath(String path) {
        this.path = path;
    }

    public final String getThumb() {
        return this.thumb;
    }

    public final void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
