package com.syterix.playmama.data.api.response;

/** Answer of adding or updating a child: {"id"}. */
public class ResponseAddChild {
    private long id;

    public ResponseAddChild() {
    }

    public ResponseAddChild(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }
}
