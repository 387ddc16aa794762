package com.syterix.playmama.data.api.response;

import com.google.gson.annotations.SerializedName;

/** Subscription end of the account: {"end_time"} in epoch seconds. */
public class ResponseSubscriptionInfo {
    @SerializedName("end_time")
    private long endTime;

    public ResponseSubscriptionInfo() {
    }

    public long getEndTime() {
        return endTime;
    }
}
