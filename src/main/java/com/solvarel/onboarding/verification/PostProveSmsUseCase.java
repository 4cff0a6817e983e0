package com.solvarel.onboarding.verification;

import com.solvarel.onboarding.api.ProveSmsResponse;

import io.reactivex.Single;

/**
 * API call use case associated with verification of the SMS code.
 */
public interface PostProveSmsUseCase {

    /**
     * Prove the SMS code API call.
     *
     * @param otp code received in SMS
     * @return single emitting the proveSms API response
     */
    Single<ProveSmsResponse> execute(String otp);
}
