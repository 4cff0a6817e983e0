// Stand-in for Braintree's core module (com.braintreepayments.api:core 2.22.0), which the build does not hold:
// the answer of one HTTP request.
package com.braintreepayments.api.interfaces;

public interface HttpResponseCallback {
    void success(String responseBody);

    void failure(Exception exception);
}
