package com.syterix.playmama.data.api.response;

/** A one-time registration token and its cipher buf: {"token", "buf"}. */
public class ResponseRegToken {
    private String token;
    private String buf;

    public ResponseRegToken() {
    }

    public String getToken() {
        return token;
    }

    public String getBuf() {
        return buf;
    }
}
