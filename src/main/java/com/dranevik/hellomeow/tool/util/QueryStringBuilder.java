/*
 * Turns a map of parameters into a query string of key=value pairs joined by "&", with keys sorted
 * in natural String order so the same map always gives the same text. buildQuery copies values as
 * they are, while buildEncodedQuery passes each value through appendParam, which URL-encodes it as
 * UTF-8.
 */
package com.dranevik.hellomeow.tool.util;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class QueryStringBuilder {

    public static StringBuffer buildQuery(Map<String, String> queryMap) {
        StringBuffer sb = new StringBuffer();
        List<String> keys = new ArrayList<>(queryMap.keySet());
        // Sorting removes any dependence on the map's iteration order; for example {b=2, a=1}
        // gives "a=1&b=2".
        Collections.sort(keys);
        String key;
        String value;
        for (int i = 0; i < keys.size(); i++) {
            key = keys.get(i);
            value = queryMap.get(key);
            // Only the first pair gets no "&" before it, and an empty map gives an empty buffer.
            sb.append((i == 0 ? "" : "&") + key + "=" + value);
        }
        return sb;
    }

    public static String buildEncodedQuery(Map<String, String> params) {
        List<String> keys = new ArrayList<>(params.keySet());
        Collections.sort(keys);
        StringBuilder builder = new StringBuilder();
        String value;
        // The loop stops one key short and adds "&" after each pair, so the last pair is added
        // after the loop with no trailing "&"; an empty map reaches keys.get(-1) and throws
        // IndexOutOfBoundsException.
        for (int i = 0; i < keys.size() - 1; i++) {
            value = keys.get(i);
            builder.append(appendParam(value, params.get(value), true));
            builder.append("&");
        }
        value = keys.get(keys.size() - 1);
        builder.append(appendParam(value, params.get(value), true));
        return builder.toString();
    }

    private static String appendParam(String key, String value, boolean encode) {
        StringBuilder builder = new StringBuilder();
        builder.append(key);
        builder.append("=");
        try {
            if (encode) {
                // URLEncoder does form encoding, so a space becomes "+" and "&" becomes "%26".
                builder.append(URLEncoder.encode(value, "UTF-8"));
            } else {
                builder.append(value);
            }
        } catch (Exception e) {
            // When encoding throws, the raw value is appended instead; a null value therefore ends
            // up as the text "null".
            builder.append(value);
        }
        return builder.toString();
    }
}
