// Stand-in for Braintree's core module (com.braintreepayments.api:core 2.22.0), which the build does not hold:
// an error answer of the gateway.
package com.braintreepayments.api.exceptions;

public class UnprocessableEntityException extends BraintreeException {
    public UnprocessableEntityException(String message) {
        super(message);
    }
}
