/*
 * Describes one track: its title, singer, URL, duration, position, creation time and a list of
 * per-locale translations. Two mutable flags, isPlaying and isFavorite, are the only state that
 * can change after construction. Every other field is final and exposed through getters only, so a
 * Track's catalogue data is fixed once built.
 */
package com.zentavik.talent.models;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Track implements Serializable {
    public final String createdAt;
    public final String duration;
    public final Long id;

    public final Integer isActive;
    public boolean isFavorite;

    public boolean isPlaying;
    public final Integer position;
    public final String singer;
    public final String title;
    public final ArrayList<TranslationsItem> translations;
    public final String url;

    public Track() {
        // The mask 2047 is eleven set bits, one per argument, so the default Track has both flags
        // false and every boxed or object field null.
        this(false, null, null, null, null, null, null, null, null, null, false, 2047, null);
    }

    /**
     * isPlaying comes first and isFavorite last here, unlike the field order. The Integer and Long
     * fields may stay null, so callers must null-check them before unboxing.
     */
    public Track(boolean isPlaying, Integer isActive, String duration, String singer, ArrayList<TranslationsItem> translations, String createdAt, Long id, Integer position, String title, String url, boolean isFavorite) {
        this.isPlaying = isPlaying;
        this.isActive = isActive;
        this.duration = duration;
        this.singer = singer;
        this.translations = translations;
        this.createdAt = createdAt;
        this.id = id;
        this.position = position;
        this.title = title;
        this.url = url;
        this.isFavorite = isFavorite;
    }

    // Default-arguments constructor: every bit set in mask replaces the matching argument with its default.
    public Track(boolean isPlaying, Integer isActive, String duration, String singer, ArrayList translations, String createdAt, Long id, Integer position, String title, String url, boolean isFavorite, int mask, DefaultConstructorMarker marker) {
        // Bit positions follow argument order: bit 1 clears isPlaying and bit 1024 clears
        // isFavorite. For example, mask 1025 forces both flags to false and keeps every other
        // argument.
        this((mask & 1) != 0 ? false : isPlaying, (mask & 2) != 0 ? null : isActive, (mask & 4) != 0 ? null : duration, (mask & 8) != 0 ? null : singer, (mask & 16) != 0 ? null : translations, (mask & 32) != 0 ? null : createdAt, (mask & 64) != 0 ? null : id, (mask & 128) != 0 ? null : position, (mask & 256) != 0 ? null : title, (mask & 512) != 0 ? null : url, (mask & 1024) != 0 ? false : isFavorite);
    }

    public final String getCreatedAt() {
        return this.createdAt;
    }

    public final String getDuration() {
        return this.duration;
    }

    public final Long getId() {
        return this.id;
    }

    public final Integer getPosition() {
        return this.position;
    }

    public final String getSinger() {
        return this.singer;
    }

    public final String getTitle() {
        return this.title;
    }

    public final ArrayList<TranslationsItem> getTranslations() {
        return this.translations;
    }

    public final String getUrl() {
        return this.url;
    }

    /**
     * Returns the nullable Integer field rather than a boolean, so a caller cannot use it as a
     * flag test without handling null.
     */
    public final Integer isActive() {
        return this.isActive;
    }

    public final boolean isFavorite() {
        return this.isFavorite;
    }

    public final boolean isPlaying() {
        return this.isPlaying;
    }

    public final void setFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public final void setPlaying(boolean isPlaying) {
        this.isPlaying = isPlaying;
    }
}
