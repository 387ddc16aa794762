package com.syterix.playmama.social.core;

/** The identity a social network signed in: its user id and email. */
public class SocialNetworksData {
    public final String uid;
    public final String email;

    public SocialNetworksData(String uid, String email) {
        this.uid = uid;
        this.email = email;
    }
}
