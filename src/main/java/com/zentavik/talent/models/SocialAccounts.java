/*
 * Holds four immutable account strings named facebook, instagram, twitter and youtube, none of
 * them checked for null.
 */
package com.zentavik.talent.models;

import java.io.Serializable;

public final class SocialAccounts implements Serializable {
    public final String facebook;
    public final String instagram;
    public final String twitter;
    public final String youtube;

    /**
     * The parameter order is facebook, twitter, youtube, instagram, which differs from the field
     * order; all four are Strings, so a misordered call compiles and stores values under the wrong
     * names.
     */
    public SocialAccounts(String facebook, String twitter, String youtube, String instagram) {
        this.facebook = facebook;
        this.twitter = twitter;
        this.youtube = youtube;
        this.instagram = instagram;
    }

    public final String getFacebook() {
        return this.facebook;
    }

    public final String getInstagram() {
        return this.instagram;
    }

    public final String getTwitter() {
        return this.twitter;
    }

    public final String getYoutube() {
        return this.youtube;
    }
}
