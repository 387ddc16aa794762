package com.syterix.playmama.utils;

public final class UrlUtil {
    private UrlUtil() {
    }

    /**
     * The URL of a sized copy: the suffix goes before the file's extension
     * (".../a.png", "_168x168" gives ".../a_168x168.png"), or at the end without one. Null stays null.
     */
    public static String createUrl(String url, String sizeSuffix) {
        if (url == null) return null;
        int dot = url.lastIndexOf('.');
        if (dot <= url.lastIndexOf('/')) return url + sizeSuffix;
        return url.substring(0, dot) + sizeSuffix + url.substring(dot);
    }
}
