/*
 * Holds a mutable, serializable draft of a post upload: optional id, required title and
 * description, an optional video path and track id, a primitive video id, and edit-mode and
 * acapella flags. Title and description are checked for null in the constructor and in their
 * setters, and each check throws before any field changes. The other fields take any value, and
 * nothing checks how they relate to each other.
 */
package com.zentavik.talent.models;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PostToUpload implements Serializable {

    /**
     * The fields are public, so the null checks run only when values go through the constructor or
     * the setters.
     */
    public boolean acapella;
    public String description;
    /**
     * id and trackId are boxed and may be null, while videoId is a primitive that is 0 when not
     * given.
     */
    public Long id;
    public boolean isEditMode;
    public String title;
    public Long trackId;
    public long videoId;

    public String videoPathToProcess;

    public PostToUpload(Long id, String title, String description, String videoPathToProcess, Long trackId, long videoId, boolean isEditMode, boolean acapella) {
        // A null title or description makes the intrinsic throw before any assignment, so no
        // half-filled object is created.
        if (title == null) {
            Intrinsics.checkParameterIsNotNull(title, "title");
            throw null;
        }
        if (description == null) {
            Intrinsics.checkParameterIsNotNull(description, "description");
            throw null;
        }
        this.id = id;
        this.title = title;
        this.description = description;
        this.videoPathToProcess = videoPathToProcess;
        this.trackId = trackId;
        this.videoId = videoId;
        this.isEditMode = isEditMode;
        this.acapella = acapella;
    }

    public final String getDescription() {
        return this.description;
    }

    public final void setDescription(String description) {
        if (description == null) {
            // The label passed to the intrinsic appears in the message of the thrown exception.
            Intrinsics.checkParameterIsNotNull(description, "<set-?>");
            throw null;
        }
        this.description = description;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        if (title == null) {
            Intrinsics.checkParameterIsNotNull(title, "<set-?>");
            throw null;
        }
        this.title = title;
    }

    /**
     * The getter keeps the field's is prefix, not get.
     */
    public final boolean isEditMode() {
        return this.isEditMode;
    }

    public final void setEditMode(boolean isEditMode) {
        this.isEditMode = isEditMode;
    }

    public final boolean getAcapella() {
        return this.acapella;
    }

    public final void setAcapella(boolean acapella) {
        this.acapella = acapella;
    }

    public final Long getId() {
        return this.id;
    }

    public final void setId(Long id) {
        this.id = id;
    }

    public final String getVideoPathToProcess() {
        return this.videoPathToProcess;
    }

    public final void setVideoPathToProcess(String videoPathToProcess) {
        this.videoPathToProcess = videoPathToProcess;
    }

    public final Long getTrackId() {
        return this.trackId;
    }

    public final void setTrackId(Long trackId) {
        this.trackId = trackId;
    }

    /**
     * Gives 0 when no video id was supplied.
     */
    public final long getVideoId() {
        return this.videoId;
    }

    public final void setVideoId(long videoId) {
        this.videoId = videoId;
    }

    // Each set bit in mask replaces the matching argument with its default; title and description have none.
    public PostToUpload(Long id, String title, String description, String videoPathToProcess, Long trackId, long videoId, boolean isEditMode, boolean acapella, int mask, DefaultConstructorMarker marker) {
        // Bits 2 and 4 have no effect, and a null title or description still throws in the main
        // constructor. Mask 33 (1 + 32) gives a null id and a videoId of 0.
        this((mask & 1) != 0 ? null : id,
                title,
                description,
                (mask & 8) != 0 ? null : videoPathToProcess,
                (mask & 16) != 0 ? null : trackId,
                (mask & 32) != 0 ? 0L : videoId,
                (mask & 64) != 0 ? false : isEditMode,
                (mask & 128) != 0 ? false : acapella);
    }
}
