package com.syterix.playmama.utils;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import timber.log.Timber;

/**
 * The reg-token buf protocol: the server's buf is a value AES-encrypted (ECB, PKCS5 padding, Base64
 * without line breaks) under the first key; the client decrypts it and sends it back encrypted under
 * the second key. Both keys are constants of the protocol on both sides.
 */
public final class CipherBufTools {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";
    private static final byte[] SERVER_KEY = "PlayMamaBufKey01".getBytes(UTF8);
    private static final byte[] CLIENT_KEY = "PlayMamaBufKey02".getBytes(UTF8);

    private CipherBufTools() {
    }

    /** Returns the buf to send back, or null when the server's buf can't be read. */
    public static String decryptAndEncryptMessage(String buf) {
        if (buf == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(SERVER_KEY, "AES"));
            byte[] plain = cipher.doFinal(Base64.decode(buf, Base64.NO_WRAP));
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(CLIENT_KEY, "AES"));
            return Base64.encodeToString(cipher.doFinal(plain), Base64.NO_WRAP);
        } catch (Exception e) {
            Timber.w("Buf not readable: %s", e.getMessage());
            return null;
        }
    }
}
