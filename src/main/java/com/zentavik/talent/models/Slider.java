/*
 * Wraps a possibly null list of SlidesItem in a serializable object.
 */
package com.zentavik.talent.models;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Slider implements Serializable {

    public final ArrayList<SlidesItem> slides;

    public Slider(ArrayList<SlidesItem> slides) {
        // The list reference is stored as given, not copied.
        this.slides = slides;
    }

    public Slider() {
        // Mask 1 leaves slides null.
        this(null, 1, null);
    }

    // Each set bit in mask replaces the matching argument with its default.
    public Slider(ArrayList slides, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : slides);
    }

    /**
     * Returns the stored list, so changes made through it affect this object.
     */
    public final ArrayList<SlidesItem> getSlides() {
        return this.slides;
    }
}
