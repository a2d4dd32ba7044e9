/*
 * Unwraps the data key of a JSON reply into one HistoryDetail, which Gson fills; the field stays
 * null if data is absent.
 */
package com.zalsatro.provider.data.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HistoryDetailResponse {

    @SerializedName("data")
    @Expose
    private HistoryDetail historyDetail;

    public HistoryDetail getHistoryDetail() {
        return historyDetail;
    }

    public void setHistoryDetail(HistoryDetail historyDetail) {
        this.historyDetail = historyDetail;
    }

}
