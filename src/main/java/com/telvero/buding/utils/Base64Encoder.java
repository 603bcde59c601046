package com.telvero.buding.utils;

import android.util.Base64;

/**
 * Plain Base64 without line breaks, for the encrypted request payload (DataUtils).
 */
public class Base64Encoder {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
