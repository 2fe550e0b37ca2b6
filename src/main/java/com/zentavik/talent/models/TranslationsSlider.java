/*
 * Carries one localized slide: an image reference, a title, a description, a locale code and an
 * id. All fields are final, may be null, and are exposed only through getters.
 */
package com.zentavik.talent.models;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TranslationsSlider implements Serializable {

    public final String description;

    public final Long id;

    public final String image;

    public final String locale;

    public final String title;

    public TranslationsSlider() {
        // Mask 31 covers all five argument bits, so the default slide has every field null.
        this(null, null, null, null, null, 31, null);
    }

    /**
     * The image comes first and the title last here, so positional callers must follow this order
     * rather than the field declaration order.
     */
    public TranslationsSlider(String image, String description, Long id, String locale, String title) {
        this.image = image;
        this.description = description;
        this.id = id;
        this.locale = locale;
        this.title = title;
    }

    // Default-arguments constructor: every bit set in mask replaces the matching argument with its default.
    public TranslationsSlider(String image, String description, Long id, String locale, String title, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : image, (mask & 2) != 0 ? null : description, (mask & 4) != 0 ? null : id, (mask & 8) != 0 ? null : locale, (mask & 16) != 0 ? null : title);
    }

    public final String getDescription() {
        return this.description;
    }

    public final Long getId() {
        return this.id;
    }

    public final String getImage() {
        return this.image;
    }

    public final String getLocale() {
        return this.locale;
    }

    public final String getTitle() {
        return this.title;
    }
}
