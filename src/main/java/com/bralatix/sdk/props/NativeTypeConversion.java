package com.bralatix.sdk.props;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Conversions between strings and native values.
 */
public final class NativeTypeConversion
{
    private NativeTypeConversion()
    {
    }

    /**
     * Encode a map as one line of <code>key=value</code> pairs joined by
     * <code>&amp;</code>, each key and value URL-encoded.
     * 
     * @param map Map with non-null keys and values.
     * @param sorted true to write the keys in their natural order
     * @return the encoded map, read back by {@link #string2map(String, Map)}
     */
    public static String map2string(Map<String, String> map, boolean sorted)
    {
        StringBuilder ret = new StringBuilder();
        for (Map.Entry<String, String> e : (sorted ? new TreeMap<>(map) : map).entrySet()) {
            if (ret.length() > 0) {
                ret.append('&');
            }
            ret.append(URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8)).append('=')
                .append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8));
        }
        return ret.toString();
    }

    /**
     * Decode a string written by {@link #map2string(Map, boolean)} into 'map'.
     * 
     * @param encoded Encoded map.
     * @param map Map to add the decoded pairs to; unchanged on failure.
     * @return false if 'encoded' is null or malformed
     */
    public static boolean string2map(String encoded, Map<String, String> map)
    {
        if (encoded == null) {
            return false;
        }
        Map<String, String> decoded = new HashMap<>();
        try {
            for (String pair : encoded.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                if (eq < 0) {
                    return false;
                }
                decoded.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        catch (IllegalArgumentException e) {
            return false;
        }
        map.putAll(decoded);
        return true;
    }

    /**
     * @param s Decimal text, surrounding blanks allowed.
     * @param dflt Value for null or unparsable text.
     * @return the int value of 's', or 'dflt'
     */
    public static int stringToInt(String s, int dflt)
    {
        if (s == null) {
            return dflt;
        }
        try {
            return Integer.parseInt(s.trim());
        }
        catch (NumberFormatException e) {
            return dflt;
        }
    }
}
