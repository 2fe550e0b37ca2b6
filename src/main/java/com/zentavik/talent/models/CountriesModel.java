/*
 * Wraps a possibly null list of CountryModel entries in a serializable object.
 */
package com.zentavik.talent.models;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CountriesModel implements Serializable {

    public final ArrayList<CountryModel> countries;

    public CountriesModel(ArrayList<CountryModel> countries) {
        // The reference is stored as given, so the caller and this object share one list.
        this.countries = countries;
    }

    public CountriesModel() {
        // Mask 1 makes the list null.
        this(null, 1, null);
    }

    // Each set bit in mask replaces the matching argument with its default.
    public CountriesModel(ArrayList countries, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : countries);
    }

    /**
     * The field is final, but the list it points to can still be changed through this reference.
     */
    public final ArrayList<CountryModel> getCountries() {
        return this.countries;
    }
}
