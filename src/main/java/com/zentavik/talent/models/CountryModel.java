/*
 * Holds an immutable country record of name code, code, Arabic name, name and a boxed id, all of
 * which may be null.
 */
package com.zentavik.talent.models;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CountryModel implements Serializable {

    public final String code;
    public final Long id;
    public final String name;
    public final String nameAr;
    public final String nameCode;

    /**
     * The parameters run nameCode, code, nameAr, name, id, which is not the field order. Four of
     * them are Strings, so a misordered call still compiles.
     */
    public CountryModel(String nameCode, String code, String nameAr, String name, Long id) {
        this.nameCode = nameCode;
        this.code = code;
        this.nameAr = nameAr;
        this.name = name;
        this.id = id;
    }

    public CountryModel() {
        // 31 sets all five bits, so every field is null.
        this(null, null, null, null, null, 31, null);
    }

    // Each set bit in mask replaces the matching argument with its default.
    public CountryModel(String nameCode, String code, String nameAr, String name, Long id, int mask, DefaultConstructorMarker marker) {
        // Bits 1, 2, 4, 8 and 16 follow the parameter order; for example, mask 16 drops only id
        // and keeps the four strings.
        this((mask & 1) != 0 ? null : nameCode,
                (mask & 2) != 0 ? null : code,
                (mask & 4) != 0 ? null : nameAr,
                (mask & 8) != 0 ? null : name,
                (mask & 16) != 0 ? null : id);
    }

    public final String getCode() {
        return this.code;
    }

    /**
     * The id is a boxed Long, so it can be null, and unboxing a null id throws
     * NullPointerException.
     */
    public final Long getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getNameAr() {
        return this.nameAr;
    }

    public final String getNameCode() {
        return this.nameCode;
    }
}
