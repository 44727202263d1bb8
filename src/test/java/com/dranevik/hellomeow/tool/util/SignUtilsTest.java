/*
 * Checks that QueryStringBuilder joins parameters in key order whatever the map order, both plain
 * and form-encoded, and that SignUtils.sign hashes the plain query.
 */
package com.dranevik.hellomeow.tool.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SignUtilsTest {

    @Test
    public void signsTheKeySortedQueryWithTheSalt() {
        Map<String, String> params = new HashMap<>();
        params.put("c", "x y");
        params.put("a", "1");
        params.put("b", "2");
        // A HashMap has no defined order, so the a, b, c order comes from the builder. The space
        // stays as is in the plain query but becomes "+" in the encoded one.
        assertEquals("a=1&b=2&c=x y", QueryStringBuilder.buildQuery(params).toString());
        assertEquals("a=1&b=2&c=x+y", QueryStringBuilder.buildEncodedQuery(params));
        // md5("a=1&b=2&c=x y" + SALT), lowercase hex with leading zeros kept
        assertEquals("f52e62027dfa68e8dc464eb00238f158", SignUtils.sign(QueryStringBuilder.buildQuery(params).toString()));
    }
}
