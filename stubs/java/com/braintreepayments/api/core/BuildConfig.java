// Stand-in for Braintree's core module (com.braintreepayments.api:core 2.22.0), which the build does not hold:
// its build constants.
package com.braintreepayments.api.core;

public final class BuildConfig {
    public static final String VERSION_NAME = "2.22.0";
}
