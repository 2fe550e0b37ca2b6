/*
 * Holds one possibly null Integer, exposed through getNew.
 */
package com.zentavik.talent.models;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NotificationCounterWrapper implements Serializable {

    /**
     * The field is named new_ because new is a Java keyword.
     */
    public final Integer new_;

    public NotificationCounterWrapper(Integer newCount) {
        this.new_ = newCount;
    }

    public NotificationCounterWrapper() {
        // Mask 1 leaves the count null.
        this(null, 1, null);
    }

    // Each set bit in mask replaces the matching argument with its default.
    public NotificationCounterWrapper(Integer newCount, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : newCount);
    }

    /**
     * Unboxing a null result to int throws NullPointerException.
     */
    public final Integer getNew() {
        return this.new_;
    }
}
