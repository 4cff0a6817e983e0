/*
 * Returns the SHA-256 digest of the UTF-8 bytes of text as a 64-character lowercase hex string, or
 * an empty string if the algorithm is unavailable.
 */
package com.solrevik.button.utils;

import com.jaldatro.common.logging.Logger;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Sha256Utils
{

    public static synchronized String sha256Hex(final String text)
    {
        final MessageDigest messageDigest;
        try
        {
            messageDigest = MessageDigest.getInstance("SHA-256");
        }
        catch (NoSuchAlgorithmException ex)
        {
            Logger.error(ex);
            return "";
        }

        try
        {
            messageDigest.update(text.getBytes("UTF-8"));
        }
        catch (UnsupportedEncodingException ex)
        {
            // Falls back to the platform default charset.
            messageDigest.update(text.getBytes());
        }

        final byte[] bytes = messageDigest.digest();

        final StringBuilder buf = new StringBuilder(bytes.length * 2);
        for (final byte b : bytes)
        {
            // Each byte becomes two hex digits: toUnsigned maps -1 to 255 (ff), and single-digit
            // results get a leading zero, so 0x0a prints as 0a.
            final String hex = Integer.toHexString(toUnsigned(b));
            if (hex.length() == 1)
            {
                buf.append('0');
            }
            buf.append(hex);
        }

        return buf.toString();
    }

    private static int toUnsigned(final byte i)
    {
       final int unsigned = i;
        return unsigned >= 0 ? unsigned : unsigned + 0x100;
    }

}
