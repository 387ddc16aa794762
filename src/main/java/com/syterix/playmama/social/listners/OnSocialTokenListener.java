package com.syterix.playmama.social.listners;

import com.syterix.playmama.social.core.SocialNetworksData;

public interface OnSocialTokenListener {
    /** The signed-in identity, or null when no account is signed in. */
    void handle(SocialNetworksData data);
}
