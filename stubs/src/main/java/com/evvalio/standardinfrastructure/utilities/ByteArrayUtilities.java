// Stand-in for the platform's byte array helpers: hexadecimal text to bytes and back.
package com.evvalio.standardinfrastructure.utilities;

import java.nio.charset.StandardCharsets;

public class ByteArrayUtilities
{
    /** Hex text, which may hold white space between the digits, to bytes. */
    public static byte[] byteify(String hex)
    {
        return byteify_nospaces(hex.replaceAll("\\s", ""));
    }

    /** Hex text with no white space to bytes; an odd digit count is an error. */
    public static byte[] byteify_nospaces(String hex)
    {
        if (hex.length() % 2 != 0)
        {
            throw new IllegalArgumentException("Odd number of hex digits: " + hex);
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++)
        {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    /** Bytes to upper-case hex text with no white space. */
    public static String stringify_nospaces(byte[] bytes)
    {
        StringBuilder text = new StringBuilder(bytes.length * 2);
        for (byte b : bytes)
        {
            text.append(String.format("%02X", b & 0xFF));
        }
        return text.toString();
    }

    /** The characters of the text as bytes, one byte each. */
    public static byte[] stringToByteArray(String text)
    {
        return text.getBytes(StandardCharsets.ISO_8859_1);
    }

    /** The first array followed by the second. */
    public static byte[] addByteArrays(byte[] first, byte[] second)
    {
        byte[] both = new byte[first.length + second.length];
        System.arraycopy(first, 0, both, 0, first.length);
        System.arraycopy(second, 0, both, first.length, second.length);
        return both;
    }
}
