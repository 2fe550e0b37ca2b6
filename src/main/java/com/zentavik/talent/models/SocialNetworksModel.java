/*
 * Holds the data a social sign-in supplies: an account id, a provider name, an access token with
 * its secret, and a locale. Every field is public and can be changed both by direct access and
 * through the paired setters. The class is Serializable, so an instance can be passed whole
 * wherever Java serialization is used.
 */
package com.zentavik.talent.models;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SocialNetworksModel implements Serializable {
    public String accessToken;
    public String accessTokenSecret;
    public String socialAccountId;
    public String socialProvider;

    public String locale;

    public SocialNetworksModel() {
        // The mask 31 is binary 11111, so all five argument bits are set and each of the five
        // fields starts as null; the null marker argument is never read.
        this(null, null, null, null, null, 31, null);
    }

    /**
     * Arguments run account id, provider, token, secret, locale, which is not the field
     * declaration order, so positional callers must follow this list rather than the fields.
     */
    public SocialNetworksModel(String socialAccountId, String socialProvider, String accessToken, String accessTokenSecret, String locale) {
        this.socialAccountId = socialAccountId;
        this.socialProvider = socialProvider;
        this.accessToken = accessToken;
        this.accessTokenSecret = accessTokenSecret;
        this.locale = locale;
    }

    // Default-arguments constructor: every bit set in mask replaces the matching argument with its default.
    public SocialNetworksModel(String socialAccountId, String socialProvider, String accessToken, String accessTokenSecret, String locale, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : socialAccountId, (mask & 2) != 0 ? null : socialProvider, (mask & 4) != 0 ? null : accessToken, (mask & 8) != 0 ? null : accessTokenSecret, (mask & 16) != 0 ? null : locale);
    }

    public final String getAccessToken() {
        return this.accessToken;
    }

    public final String getAccessTokenSecret() {
        return this.accessTokenSecret;
    }

    public final String getLocale() {
        return this.locale;
    }

    public final String getSocialAccountId() {
        return this.socialAccountId;
    }

    public final String getSocialProvider() {
        return this.socialProvider;
    }

    public final void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public final void setAccessTokenSecret(String accessTokenSecret) {
        this.accessTokenSecret = accessTokenSecret;
    }

    public final void setLocale(String locale) {
        this.locale = locale;
    }

    public final void setSocialAccountId(String socialAccountId) {
        this.socialAccountId = socialAccountId;
    }

    public final void setSocialProvider(String socialProvider) {
        this.socialProvider = socialProvider;
    }
}
