/*
 * Holds one page of Track results together with its paging data: current, first and last page
 * numbers, and first, last, next and previous page URLs. It also holds the item range from and to,
 * the page size and the total count. Every field is final and readable only through getters, so an
 * instance is fixed after construction. The list is still an ArrayList, and getData hands back
 * that same list, so changes made through it are seen by every holder.
 */
package com.zentavik.talent.models;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TracksPaginationResponse implements Serializable {
    public final ArrayList<Track> data;

    public final Integer currentPage;

    public final String firstPageUrl;
    public final Integer from;

    public final Integer lastPage;

    public final String lastPageUrl;

    public final String nextPageUrl;
    public final String path;

    public final Integer perPage;

    public final String prevPageUrl;
    public final Integer to;
    public final Integer total;

    public TracksPaginationResponse() {
        // The mask 4095 sets all twelve argument bits, so every field starts as null, including
        // the data list; readers of a default instance must not assume an empty list.
        this(null, null, null, null, null, null, null, null, null, null, null, null, 4095, null);
    }

    /**
     * Parameters run firstPageUrl, path, perPage, total, data, lastPage, lastPageUrl, nextPageUrl,
     * from, to, prevPageUrl, currentPage, which differs from the field order. Swapping two of the
     * several Integer or String slots still compiles.
     */
    public TracksPaginationResponse(String firstPageUrl, String path, Integer perPage, Integer total, ArrayList<Track> data, Integer lastPage, String lastPageUrl, String nextPageUrl, Integer from, Integer to, String prevPageUrl, Integer currentPage) {
        this.firstPageUrl = firstPageUrl;
        this.path = path;
        this.perPage = perPage;
        this.total = total;
        this.data = data;
        this.lastPage = lastPage;
        this.lastPageUrl = lastPageUrl;
        this.nextPageUrl = nextPageUrl;
        this.from = from;
        this.to = to;
        this.prevPageUrl = prevPageUrl;
        this.currentPage = currentPage;
    }

    // Default-arguments constructor: every bit set in mask replaces the matching argument with its default.
    public TracksPaginationResponse(String firstPageUrl, String path, Integer perPage, Integer total, ArrayList data, Integer lastPage, String lastPageUrl, String nextPageUrl, Integer from, Integer to, String prevPageUrl, Integer currentPage, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : firstPageUrl, (mask & 2) != 0 ? null : path, (mask & 4) != 0 ? null : perPage, (mask & 8) != 0 ? null : total, (mask & 16) != 0 ? null : data, (mask & 32) != 0 ? null : lastPage, (mask & 64) != 0 ? null : lastPageUrl, (mask & 128) != 0 ? null : nextPageUrl, (mask & 256) != 0 ? null : from, (mask & 512) != 0 ? null : to, (mask & 1024) != 0 ? null : prevPageUrl, (mask & 2048) != 0 ? null : currentPage);
    }

    public final Integer getCurrentPage() {
        return this.currentPage;
    }

    public final ArrayList<Track> getData() {
        return this.data;
    }

    public final String getFirstPageUrl() {
        return this.firstPageUrl;
    }

    public final Integer getFrom() {
        return this.from;
    }

    public final Integer getLastPage() {
        return this.lastPage;
    }

    public final String getLastPageUrl() {
        return this.lastPageUrl;
    }

    public final String getNextPageUrl() {
        return this.nextPageUrl;
    }

    public final String getPath() {
        return this.path;
    }

    public final Integer getPerPage() {
        return this.perPage;
    }

    public final String getPrevPageUrl() {
        return this.prevPageUrl;
    }

    public final Integer getTo() {
        return this.to;
    }

    public final Integer getTotal() {
        return this.total;
    }
}
