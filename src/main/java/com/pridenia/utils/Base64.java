/*
 * Encodes bytes as padded standard Base64 text with no line breaks.
 */
package com.pridenia.utils;

/**
 * Standard Base64, as the Basic auth header needs it.
 */
public class Base64 {

    public static String encodeBytes(byte[] source) {
        return java.util.Base64.getEncoder().encodeToString(source);
    }
}
