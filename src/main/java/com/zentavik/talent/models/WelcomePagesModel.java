package com.zentavik.talent.models;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Immutable wrapper: slider is final and may be null.
 */
public final class WelcomePagesModel implements Serializable {
    public final Slider slider;

    public WelcomePagesModel() {
        // Mask 1 covers the only argument, so slider starts null.
        this(null, 1, null);
    }

    public WelcomePagesModel(Slider slider) {
        this.slider = slider;
    }

    // Default-arguments constructor: every bit set in mask replaces the matching argument with its default.
    public WelcomePagesModel(Slider slider, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : slider);
    }

    public final Slider getSlider() {
        return this.slider;
    }
}
