/*
 * Paging state of the inbox list, built by the app from a DataResponse's page counters rather
 * than read from the server.
 */
package com.zalsatro.provider.data.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Pagination {

    /**
     * The serialized names only matter when Gson reads or writes this object; otherwise the
     * setters fill each field.
     */
    @SerializedName("page")
    @Expose
    private int page;

    @SerializedName("first")
    @Expose
    private boolean first;

    @SerializedName("last")
    @Expose
    private boolean last;

    @SerializedName("has_next")
    @Expose
    private boolean hasNext;

    @SerializedName("page_size")
    @Expose
    private int pageSize;

    @SerializedName("total_elements")
    @Expose
    private int totalElements;

    @SerializedName("total_pages")
    @Expose
    private int totalPages;

    /**
     * A new instance reads page 0, totalPages 0 and every flag false until the setters run, so
     * isHasNext stays false unless setHasNext is called.
     */
    public Pagination() {
    }

    public int getPage() {
        return page;
    }

    public int getTotalPages() {
        return totalPages;
    }

    /**
     * Returns only what setHasNext stored; nothing here derives it from page and totalPages, so
     * whoever fills this object must keep them consistent.
     */
    public boolean isHasNext() {
        return hasNext;
    }

    /**
     * first and last are stored independently, so a single-page result can carry both as true.
     */
    public void setFirst(boolean first) {
        this.first = first;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotalElements(int totalElements) {
        this.totalElements = totalElements;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

}
