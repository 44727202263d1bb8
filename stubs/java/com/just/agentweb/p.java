/*
 * Stand-in for AgentWeb's web client settings (not served), under the obfuscated names p and b_2
 * that WebViewActivity uses: b_2 is how links that would open another app are treated.
 */
package com.just.agentweb;

public class p {

    public enum b_2 {
        /** No other app is opened from the page. */
        DISALLOW
    }
}
