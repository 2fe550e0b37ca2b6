package com.zentavik.talent.models;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Immutable wrapper: the list reference is final and may be null.
 */
public final class SourceModel implements Serializable {
    public final ArrayList<Post> postsList;

    public SourceModel() {
        // Mask 1 covers the only argument, so postsList starts null.
        this(null, 1, null);
    }

    public SourceModel(ArrayList<Post> postsList) {
        this.postsList = postsList;
    }

    // Default-arguments constructor: every bit set in mask replaces the matching argument with its default.
    public SourceModel(ArrayList postsList, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : postsList);
    }

    public final ArrayList<Post> getPostsList() {
        // Returns the stored list itself, not a copy. Callers must check for null before
        // iterating.
        return this.postsList;
    }
}
