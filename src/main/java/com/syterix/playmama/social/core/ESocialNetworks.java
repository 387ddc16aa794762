/*
 * Enumerates the supported social networks; FACEBOOK is the only constant.
 */
package com.syterix.playmama.social.core;

public enum ESocialNetworks {
    FACEBOOK
}
