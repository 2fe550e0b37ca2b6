package com.zentavik.talent.models;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Immutable wrapper around one flag.
 */
public final class SuccesResponce implements Serializable {
    public final boolean boolean_;

    public SuccesResponce() {
        // Mask 1 forces the single argument to false, so a default instance reports false.
        this(false, 1, (DefaultConstructorMarker) null);
    }

    public SuccesResponce(boolean value) {
        this.boolean_ = value;
    }

    // Default-arguments constructor: every bit set in mask replaces the matching argument with its default.
    public SuccesResponce(boolean value, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? false : value);
    }

    public final boolean getBoolean() {
        return this.boolean_;
    }
}
