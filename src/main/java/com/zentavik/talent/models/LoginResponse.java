/*
 * Pairs a User with a token string in an immutable, serializable object; either may be null.
 */
package com.zentavik.talent.models;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LoginResponse implements Serializable {

    public final String token;
    public final User user;

    /**
     * The user comes before the token in the parameter list.
     */
    public LoginResponse(User user, String token) {
        this.user = user;
        this.token = token;
    }

    public LoginResponse() {
        // Mask 3 sets both bits, so user and token are null.
        this(null, null, 3, null);
    }

    // Each set bit in mask replaces the matching argument with its default.
    public LoginResponse(User user, String token, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : user, (mask & 2) != 0 ? null : token);
    }

    public final String getToken() {
        return this.token;
    }

    public final User getUser() {
        return this.user;
    }
}
