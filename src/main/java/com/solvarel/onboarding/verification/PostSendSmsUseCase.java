package com.solvarel.onboarding.verification;

import io.reactivex.Single;

/**
 * API call use case associated with request to SMS code delivery.
 */
public interface PostSendSmsUseCase {

    /**
     * Initiate SMS delivery with a request to the API.
     */
    Single<Long> execute();
}
