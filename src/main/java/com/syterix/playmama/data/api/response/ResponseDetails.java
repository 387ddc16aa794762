package com.syterix.playmama.data.api.response;

import java.util.List;

/** Error body of 400/401 answers and body of plain confirmations: {"detail", "days"}. */
public class ResponseDetails {
    private String detail;
    private List<String> days;

    public ResponseDetails() {
    }

    public String getDetail() {
        return detail;
    }

    public List<String> getDays() {
        return days;
    }
}
