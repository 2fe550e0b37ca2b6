/*
 * Holds one localized variant of a track's title and singer, together with its own id, a trackId
 * and a locale code. All five fields are final, may be null, and are read only through getters.
 */
package com.zentavik.talent.models;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TranslationsItem implements Serializable {

    public final Long id;

    public final String locale;
    public final String singer;
    public final String title;

    public final Integer trackId;

    public TranslationsItem() {
        // Mask 31 sets all five argument bits, so the default item has every field null.
        this(null, null, null, null, null, 31, null);
    }

    /**
     * trackId is an Integer while Track ids are Long. Comparing the two with equals returns false
     * even for the same number, because Integer and Long are distinct types.
     */
    public TranslationsItem(String singer, Integer trackId, Long id, String locale, String title) {
        this.singer = singer;
        this.trackId = trackId;
        this.id = id;
        this.locale = locale;
        this.title = title;
    }

    // Default-arguments constructor: every bit set in mask replaces the matching argument with its default.
    public TranslationsItem(String singer, Integer trackId, Long id, String locale, String title, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : singer, (mask & 2) != 0 ? null : trackId, (mask & 4) != 0 ? null : id, (mask & 8) != 0 ? null : locale, (mask & 16) != 0 ? null : title);
    }

    public final Long getId() {
        return this.id;
    }

    public final String getLocale() {
        return this.locale;
    }

    public final String getSinger() {
        return this.singer;
    }

    public final String getTitle() {
        return this.title;
    }

    public final Integer getTrackId() {
        return this.trackId;
    }
}
