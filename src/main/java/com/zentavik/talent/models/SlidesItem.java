/*
 * Holds an immutable slide record: image, description, video and title strings, a list of
 * TranslationsSlider, a boxed id and a boxed position. Every field may be null. The constructor
 * does no checks, and the getters return the stored values unchanged.
 */
package com.zentavik.talent.models;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SlidesItem implements Serializable {

    public final String description;
    public final Long id;
    public final String image;
    public final Integer position;
    public final String title;
    public final ArrayList<TranslationsSlider> translations;
    public final String video;

    /**
     * The parameters run image, description, video, title, translations, id, position, which is
     * not the field order; the four Strings can be swapped without a compile error.
     */
    public SlidesItem(String image, String description, String video, String title, ArrayList<TranslationsSlider> translations, Long id, Integer position) {
        this.image = image;
        this.description = description;
        this.video = video;
        this.title = title;
        this.translations = translations;
        this.id = id;
        this.position = position;
    }

    public SlidesItem() {
        // 127 sets all seven bits, so every field is null.
        this(null, null, null, null, null, null, null, 127, null);
    }

    // Each set bit in mask replaces the matching argument with its default.
    public SlidesItem(String image, String description, String video, String title, ArrayList translations, Long id, Integer position, int mask, DefaultConstructorMarker marker) {
        // Bits follow the parameter order; mask 96 (32 + 64) keeps the content strings and
        // translations but nulls id and position.
        this((mask & 1) != 0 ? null : image,
                (mask & 2) != 0 ? null : description,
                (mask & 4) != 0 ? null : video,
                (mask & 8) != 0 ? null : title,
                (mask & 16) != 0 ? null : translations,
                (mask & 32) != 0 ? null : id,
                (mask & 64) != 0 ? null : position);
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

    /**
     * position is a boxed Integer, so unboxing a missing value throws NullPointerException.
     */
    public final Integer getPosition() {
        return this.position;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * Returns the stored list itself.
     */
    public final ArrayList<TranslationsSlider> getTranslations() {
        return this.translations;
    }

    public final String getVideo() {
        return this.video;
    }
}
