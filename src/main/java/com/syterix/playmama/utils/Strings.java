/*
 * Text helpers: a blank check, and reading a Retrofit response body in full as a UTF-8 string.
 */
package com.syterix.playmama.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import retrofit.client.Response;

public final class Strings {
    private Strings() {
    }

    /** True for null, empty or whitespace only. */
    public static boolean isBlank(String string) {
        return string == null || string.trim().length() == 0;
    }

    /** The response body as UTF-8 text, or null without a body. */
    public static String getBodyStringFromResponse(Response response) throws IOException {
        if (response == null || response.getBody() == null) return null;
        InputStream in = response.getBody().in();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Copies 4 KB chunks until read returns -1 and decodes only at the end, so a
            // multi-byte character split across two chunks still decodes whole.
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toString("UTF-8");
        } finally {
            // The body stream is closed even when reading or decoding throws, and the IOException
            // still reaches the caller.
            in.close();
        }
    }
}
