/*
 * Wraps a possibly null list of Notification under the name data.
 */
package com.zentavik.talent.models;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NotificationWrapper implements Serializable {

    public final ArrayList<Notification> data;

    public NotificationWrapper(ArrayList<Notification> data) {
        // The list reference is stored as given, not copied.
        this.data = data;
    }

    public NotificationWrapper() {
        // Mask 1 leaves data null.
        this(null, 1, null);
    }

    // Each set bit in mask replaces the matching argument with its default.
    public NotificationWrapper(ArrayList data, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : data);
    }

    /**
     * Returns the stored list, which callers can change even though the field is final.
     */
    public final ArrayList<Notification> getData() {
        return this.data;
    }
}
