/*
 * Holds a mutable, serializable record of country, operator logo and phone number strings; each
 * may be null and can be changed by setter or by direct field access.
 */
package com.zentavik.talent.models;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Operator implements Serializable {

    /**
     * The fields are public, so the setters are not the only way to change them.
     */
    public String country;
    public String operatorLogo;
    public String phoneNumber;

    /**
     * The parameter order matches the getters' meaning but not alphabetical field order; all three
     * are Strings, so a misordered call compiles.
     */
    public Operator(String country, String operatorLogo, String phoneNumber) {
        this.country = country;
        this.operatorLogo = operatorLogo;
        this.phoneNumber = phoneNumber;
    }

    public Operator() {
        // 7 sets all three bits, so every field is null.
        this(null, null, null, 7, null);
    }

    // Each set bit in mask replaces the matching argument with its default.
    public Operator(String country, String operatorLogo, String phoneNumber, int mask, DefaultConstructorMarker marker) {
        // Bits 1, 2 and 4 follow the parameter order; mask 4 drops only phoneNumber.
        this((mask & 1) != 0 ? null : country,
                (mask & 2) != 0 ? null : operatorLogo,
                (mask & 4) != 0 ? null : phoneNumber);
    }

    public final String getCountry() {
        return this.country;
    }

    public final String getOperatorLogo() {
        return this.operatorLogo;
    }

    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    public final void setCountry(String country) {
        this.country = country;
    }

    public final void setOperatorLogo(String operatorLogo) {
        this.operatorLogo = operatorLogo;
    }

    public final void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
