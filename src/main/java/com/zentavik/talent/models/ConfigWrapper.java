/*
 * Holds an immutable, serializable set of configuration values: a SocialAccounts reference and
 * three pairs of English and Arabic strings for voting webview, banner and voting-disabled
 * messages. Any field may be null, and no getter falls back from one language to the other, so
 * callers choose the language and handle null.
 */
package com.zentavik.talent.models;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ConfigWrapper implements Serializable {
    public final String votingDisabledMessageEn;
    public final String bannerMessageAr;
    public final String bannerMessageEn;
    public final SocialAccounts socialAccounts;
    public final String votingDisabledMessageAr;
    public final String votingWebviewAr;
    public final String votingWebviewEn;

    /**
     * The parameter order differs from the field order. The disabled messages come Arabic first,
     * unlike the other two pairs, and all six strings share one type, so a swap still compiles.
     */
    public ConfigWrapper(SocialAccounts socialAccounts, String votingWebviewEn, String votingWebviewAr, String bannerMessageEn, String bannerMessageAr, String votingDisabledMessageAr, String votingDisabledMessageEn) {
        this.socialAccounts = socialAccounts;
        this.votingWebviewEn = votingWebviewEn;
        this.votingWebviewAr = votingWebviewAr;
        this.bannerMessageEn = bannerMessageEn;
        this.bannerMessageAr = bannerMessageAr;
        this.votingDisabledMessageAr = votingDisabledMessageAr;
        this.votingDisabledMessageEn = votingDisabledMessageEn;
    }

    public ConfigWrapper() {
        // 127 is 2^7 - 1 and sets all seven bits, so every field is null.
        this(null, null, null, null, null, null, null, 127, null);
    }

    // Each set bit in mask replaces the matching argument with its default.
    public ConfigWrapper(SocialAccounts socialAccounts, String votingWebviewEn, String votingWebviewAr, String bannerMessageEn, String bannerMessageAr, String votingDisabledMessageAr, String votingDisabledMessageEn, int mask, DefaultConstructorMarker marker) {
        // Bit values follow the parameter order, so mask 8 nulls only bannerMessageEn and mask 96
        // (32 + 64) nulls both disabled messages.
        this((mask & 1) != 0 ? null : socialAccounts,
                (mask & 2) != 0 ? null : votingWebviewEn,
                (mask & 4) != 0 ? null : votingWebviewAr,
                (mask & 8) != 0 ? null : bannerMessageEn,
                (mask & 16) != 0 ? null : bannerMessageAr,
                (mask & 32) != 0 ? null : votingDisabledMessageAr,
                (mask & 64) != 0 ? null : votingDisabledMessageEn);
    }

    /**
     * Each getter returns the stored value as is, possibly null.
     */
    public final String getBannerMessageAr() {
        return this.bannerMessageAr;
    }

    public final String getBannerMessageEn() {
        return this.bannerMessageEn;
    }

    public final SocialAccounts getSocialAccounts() {
        return this.socialAccounts;
    }

    public final String getVotingDisabledMessageAr() {
        return this.votingDisabledMessageAr;
    }

    public final String getVotingDisabledMessageEn() {
        return this.votingDisabledMessageEn;
    }

    public final String getVotingWebviewAr() {
        return this.votingWebviewAr;
    }

    public final String getVotingWebviewEn() {
        return this.votingWebviewEn;
    }
}
