// Stand-in for Braintree's core module (com.braintreepayments.api:core 2.22.0), which the build does not hold:
// JSON helpers the served braintree module calls.
package com.braintreepayments.api;

import org.json.JSONObject;

public class Json {
    /** The string under name, or fallback when it is absent or JSON null. */
    public static String optString(JSONObject json, String name, String fallback) {
        return json == null || json.isNull(name) ? fallback : json.optString(name, fallback);
    }
}
