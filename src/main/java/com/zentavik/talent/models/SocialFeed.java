/*
 * Holds four possibly null lists of Post, one each under facebook, instagram, twitter and youtube,
 * in a serializable object.
 */
package com.zentavik.talent.models;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SocialFeed implements Serializable {

    public final ArrayList<Post> facebook;
    public final ArrayList<Post> instagram;
    public final ArrayList<Post> twitter;
    public final ArrayList<Post> youtube;

    /**
     * Parameter order is facebook, instagram, twitter, youtube, and each list reference is stored
     * as given.
     */
    public SocialFeed(ArrayList<Post> facebook, ArrayList<Post> instagram, ArrayList<Post> twitter, ArrayList<Post> youtube) {
        this.facebook = facebook;
        this.instagram = instagram;
        this.twitter = twitter;
        this.youtube = youtube;
    }

    public SocialFeed() {
        // 15 sets all four bits, so every list is null.
        this(null, null, null, null, 15, null);
    }

    // Each set bit in mask replaces the matching argument with its default.
    public SocialFeed(ArrayList facebook, ArrayList instagram, ArrayList twitter, ArrayList youtube, int mask, DefaultConstructorMarker marker) {
        // Bits 1, 2, 4 and 8 follow the parameter order; mask 6 nulls instagram and twitter and
        // keeps the other two.
        this((mask & 1) != 0 ? null : facebook,
                (mask & 2) != 0 ? null : instagram,
                (mask & 4) != 0 ? null : twitter,
                (mask & 8) != 0 ? null : youtube);
    }

    /**
     * Each getter returns the stored list, which may be null and can be changed by callers.
     */
    public final ArrayList<Post> getFacebook() {
        return this.facebook;
    }

    public final ArrayList<Post> getInstagram() {
        return this.instagram;
    }

    public final ArrayList<Post> getTwitter() {
        return this.twitter;
    }

    public final ArrayList<Post> getYoutube() {
        return this.youtube;
    }
}
