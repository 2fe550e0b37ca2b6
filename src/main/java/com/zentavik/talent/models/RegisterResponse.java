/*
 * Holds a success flag fixed at construction, plus a user and a token that can be replaced later;
 * user and token may be null.
 */
package com.zentavik.talent.models;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RegisterResponse implements Serializable {

    public String token;
    public User user;
    public final boolean success;

    /**
     * Parameter order is success, user, token.
     */
    public RegisterResponse(boolean success, User user, String token) {
        this.success = success;
        this.user = user;
        this.token = token;
    }

    public RegisterResponse() {
        // 7 sets all three bits, giving false, null and null.
        this(false, null, null, 7, null);
    }

    // Each set bit in mask replaces the matching argument with its default.
    public RegisterResponse(boolean success, User user, String token, int mask, DefaultConstructorMarker marker) {
        // Mask 1 forces success to false whatever argument is passed, while user and token stay as
        // given.
        this((mask & 1) != 0 ? false : success,
                (mask & 2) != 0 ? null : user,
                (mask & 4) != 0 ? null : token);
    }

    public final boolean getSuccess() {
        return this.success;
    }

    public final String getToken() {
        return this.token;
    }

    public final User getUser() {
        return this.user;
    }

    /**
     * Only user and token have setters; success cannot change after construction.
     */
    public final void setToken(String token) {
        this.token = token;
    }

    public final void setUser(User user) {
        this.user = user;
    }
}
