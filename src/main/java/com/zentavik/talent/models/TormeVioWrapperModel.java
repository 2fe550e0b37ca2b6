/*
 * Holds an immutable, serializable model with a StringWrapper title, a list of Card, four
 * StringWrapper media references (video url, YouTube url, YouTube id, poster url) and the
 * withVideo and useYoutube flags. The flags are stored but never checked against the media fields,
 * so any mix of set flags and null references can be built. Readers must check each reference for
 * null and decide between the flags themselves.
 */
package com.zentavik.talent.models;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TormeVioWrapperModel implements Serializable {

    public final ArrayList<Card> cards;
    public final StringWrapper posterUrl;
    public final StringWrapper title;
    public final boolean useYoutube;
    public final StringWrapper videoUrl;
    public final boolean withVideo;
    public final StringWrapper youtubeId;
    public final StringWrapper youtubeUrl;

    /**
     * No argument is validated; the list reference is stored as given.
     */
    public TormeVioWrapperModel(StringWrapper title, ArrayList<Card> cards, StringWrapper videoUrl, StringWrapper youtubeUrl, StringWrapper youtubeId, StringWrapper posterUrl, boolean withVideo, boolean useYoutube) {
        this.title = title;
        this.cards = cards;
        this.videoUrl = videoUrl;
        this.youtubeUrl = youtubeUrl;
        this.youtubeId = youtubeId;
        this.posterUrl = posterUrl;
        this.withVideo = withVideo;
        this.useYoutube = useYoutube;
    }

    public TormeVioWrapperModel() {
        // 255 sets all eight bits, so the six references become null and both flags become false.
        this(null, null, null, null, null, null, false, false, 255, null);
    }

    // Each set bit in mask replaces the matching argument with its default.
    public TormeVioWrapperModel(StringWrapper title, ArrayList cards, StringWrapper videoUrl, StringWrapper youtubeUrl, StringWrapper youtubeId, StringWrapper posterUrl, boolean withVideo, boolean useYoutube, int mask, DefaultConstructorMarker marker) {
        // Bits 1 to 32 null the references and bits 64 and 128 clear the flags; mask 3 nulls title
        // and cards while keeping every other argument.
        this((mask & 1) != 0 ? null : title,
                (mask & 2) != 0 ? null : cards,
                (mask & 4) != 0 ? null : videoUrl,
                (mask & 8) != 0 ? null : youtubeUrl,
                (mask & 16) != 0 ? null : youtubeId,
                (mask & 32) != 0 ? null : posterUrl,
                (mask & 64) != 0 ? false : withVideo,
                (mask & 128) != 0 ? false : useYoutube);
    }

    /**
     * Returns the stored list itself, shared with any other holder of this object.
     */
    public final ArrayList<Card> getCards() {
        return this.cards;
    }

    public final StringWrapper getPosterUrl() {
        return this.posterUrl;
    }

    public final StringWrapper getTitle() {
        return this.title;
    }

    /**
     * The boolean getters use the get prefix, not is.
     */
    public final boolean getUseYoutube() {
        return this.useYoutube;
    }

    public final StringWrapper getVideoUrl() {
        return this.videoUrl;
    }

    public final boolean getWithVideo() {
        return this.withVideo;
    }

    public final StringWrapper getYoutubeId() {
        return this.youtubeId;
    }

    public final StringWrapper getYoutubeUrl() {
        return this.youtubeUrl;
    }
}
