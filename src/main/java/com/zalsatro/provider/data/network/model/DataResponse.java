/*
 * Generic paged envelope: the payload under data is typed by T and sits alongside current_page,
 * last_page and total, which are read as ints.
 */
package com.zalsatro.provider.data.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataResponse<T> {

    /**
     * The int counters default to 0 when their keys are absent, so a real 0 cannot be told apart
     * from a missing value.
     */
    @SerializedName("current_page")
    @Expose
    private int currentPage;

    /**
     * Gson builds data as T only when it is given the full parameterized type; with a raw
     * DataResponse it falls back to maps and lists.
     */
    @SerializedName("data")
    @Expose
    private T data;

    @SerializedName("last_page")
    @Expose
    private int lastPage;

    @SerializedName("total")
    @Expose
    private int total;

    public int getCurrentPage() {
        return currentPage;
    }

    public T getData() {
        return data;
    }

    public int getLastPage() {
        return lastPage;
    }

    public int getTotal() {
        return total;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setLastPage(int lastPage) {
        this.lastPage = lastPage;
    }

    public void setTotal(int total) {
        this.total = total;
    }

}
