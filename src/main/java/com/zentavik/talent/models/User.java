/*
 * Models a user's profile and account state: personal details, contact data, an avatar, login and
 * social sign-in credentials, a locale, a list of track ids and three flags. Fields set once at
 * creation are final with getters only; these are id, stage name, birth date, gender, phone data,
 * country and about text. Credentials, full name, email, avatar, locale, flags and the track list
 * can be replaced through setters. Gson maps the JSON key country onto countryId through the field
 * annotation.
 */
package com.zentavik.talent.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class User implements Serializable {
    public boolean acapella;

    public String accessToken;

    public String accessTokenSecret;

    public String email;
    public final Integer id;

    public String fullName;
    public final String stageName;

    public boolean canUploadVideos;
    public String locale;

    public String socialAccountId;
    public String socialProvider;

    public ArrayList<Long> tracksList;

    public User() {
        // The mask 2097151 is 2^21 - 1, so it sets all twenty-one argument bits and every field
        // takes its default. Objects become null, acapella and canUploadVideos become false, and
        // terms becomes true. Gson calls this no-argument constructor when one exists, so a JSON
        // object without a terms key yields a User with terms true.
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, null, false, null, false, 2097151, null);
    }

    /**
     * acapella, terms and canUploadVideos are the 17th, 19th and 21st arguments. Because all three
     * are boolean, swapping two of them still compiles and silently stores the wrong flags.
     */
    public User(String fullName, String gender, String dob, String stageName, String about, String phoneNumber, String phoneCode, Integer id, String email, String countryId, AvatarModel avatar, String password, String accessToken, String socialAccountId, String accessTokenSecret, String socialProvider, boolean acapella, ArrayList<Long> tracksList, boolean terms, String locale, boolean canUploadVideos) {
        this.fullName = fullName;
        this.gender = gender;
        this.dob = dob;
        this.stageName = stageName;
        this.about = about;
        this.phoneNumber = phoneNumber;
        this.phoneCode = phoneCode;
        this.id = id;
        this.email = email;
        this.countryId = countryId;
        this.avatar = avatar;
        this.password = password;
        this.accessToken = accessToken;
        this.socialAccountId = socialAccountId;
        this.accessTokenSecret = accessTokenSecret;
        this.socialProvider = socialProvider;
        this.acapella = acapella;
        this.tracksList = tracksList;
        this.terms = terms;
        this.locale = locale;
        this.canUploadVideos = canUploadVideos;
    }

    // Default-arguments constructor: every bit set in mask replaces the matching argument with its default
    // (terms defaults to true, the other flags to false).
    public User(String fullName, String gender, String dob, String stageName, String about, String phoneNumber, String phoneCode, Integer id, String email, String countryId, AvatarModel avatar, String password, String accessToken, String socialAccountId, String accessTokenSecret, String socialProvider, boolean acapella, ArrayList tracksList, boolean terms, String locale, boolean canUploadVideos, int mask, DefaultConstructorMarker marker) {
        // Bit 262144 (2^18) is the terms slot, and it substitutes true rather than false. For
        // example, mask 262144 alone yields terms true even when false was passed.
        this((mask & 1) != 0 ? null : fullName, (mask & 2) != 0 ? null : gender, (mask & 4) != 0 ? null : dob, (mask & 8) != 0 ? null : stageName, (mask & 16) != 0 ? null : about, (mask & 32) != 0 ? null : phoneNumber, (mask & 64) != 0 ? null : phoneCode, (mask & 128) != 0 ? null : id, (mask & 256) != 0 ? null : email, (mask & 512) != 0 ? null : countryId, (mask & 1024) != 0 ? null : avatar, (mask & 2048) != 0 ? null : password, (mask & 4096) != 0 ? null : accessToken, (mask & 8192) != 0 ? null : socialAccountId, (mask & 16384) != 0 ? null : accessTokenSecret, (32768 & mask) != 0 ? null : socialProvider, (65536 & mask) != 0 ? false : acapella, (131072 & mask) != 0 ? null : tracksList, (262144 & mask) != 0 ? true : terms, (524288 & mask) != 0 ? null : locale, (mask & 1048576) != 0 ? false : canUploadVideos);
    }

    public AvatarModel avatar;

    /**
     * Gson reads and writes this field under the JSON key country rather than countryId, so
     * changing the annotation value changes the expected JSON.
     */
    @SerializedName("country")
    public final String countryId;
    public final String dob;
    public String password;

    public final String about;
    public final String gender;

    public final String phoneCode;

    public final String phoneNumber;
    /**
     * The full constructor stores terms exactly as given; the default-true value applies only when
     * it comes through the mask path.
     */
    public boolean terms;

    public final String getAbout() {
        return this.about;
    }

    public final boolean getAcapella() {
        return this.acapella;
    }

    public final String getAccessToken() {
        return this.accessToken;
    }

    public final String getAccessTokenSecret() {
        return this.accessTokenSecret;
    }

    public final AvatarModel getAvatar() {
        return this.avatar;
    }

    public final boolean getCanUploadVideos() {
        return this.canUploadVideos;
    }

    public final String getCountryId() {
        return this.countryId;
    }

    public final String getDob() {
        return this.dob;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getFullName() {
        return this.fullName;
    }

    public final String getGender() {
        return this.gender;
    }

    public final Integer getId() {
        return this.id;
    }

    public final String getLocale() {
        return this.locale;
    }

    public final String getPassword() {
        return this.password;
    }

    public final String getPhoneCode() {
        return this.phoneCode;
    }

    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    public final String getSocialAccountId() {
        return this.socialAccountId;
    }

    public final String getSocialProvider() {
        return this.socialProvider;
    }

    public final String getStageName() {
        return this.stageName;
    }

    public final boolean getTerms() {
        return this.terms;
    }

    /**
     * Returns the stored list itself, which is null on a User built with defaults.
     */
    public final ArrayList<Long> getTracksList() {
        return this.tracksList;
    }

    public final void setAcapella(boolean acapella) {
        this.acapella = acapella;
    }

    public final void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public final void setAccessTokenSecret(String accessTokenSecret) {
        this.accessTokenSecret = accessTokenSecret;
    }

    public final void setAvatar(AvatarModel avatar) {
        this.avatar = avatar;
    }

    public final void setCanUploadVideos(boolean canUploadVideos) {
        this.canUploadVideos = canUploadVideos;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public final void setLocale(String locale) {
        this.locale = locale;
    }

    public final void setPassword(String password) {
        this.password = password;
    }

    public final void setSocialAccountId(String socialAccountId) {
        this.socialAccountId = socialAccountId;
    }

    public final void setSocialProvider(String socialProvider) {
        this.socialProvider = socialProvider;
    }

    public final void setTerms(boolean terms) {
        this.terms = terms;
    }

    /**
     * Replaces the whole list reference; passing null makes getTracksList return null afterwards.
     */
    public final void setTracksList(ArrayList<Long> tracksList) {
        this.tracksList = tracksList;
    }
}
