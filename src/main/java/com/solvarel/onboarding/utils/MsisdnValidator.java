package com.solvarel.onboarding.utils;

import com.jaldatro.common.rx.util.MsisdnValidationPair;

import rx.Observable;

/**
 * validateMsisdnResult gives the failure reason, while validateMsisdn gives only a flag plus the
 * number with leading zeros removed.
 */
public interface MsisdnValidator
{
    /**
     * Validates msidnn for particular country by given prefix
     *
     * @param prefix country prefix
     * @param msisdn phone number without country prefix
     * @return {@link MsisdnValidationResult}
     */
    Observable<MsisdnValidationResult> validateMsisdnResult(String prefix, String msisdn);

    /**
     * Validates msidnn for particular country by given prefix
     *
     * @param prefix country prefix (such as '+7')
     * @param msisdn msisdn without country prefix
     * @return {@link Observable} of {@link MsisdnValidationPair} containing msisdn without leading
     * zeros and validation result
     */
    Observable<MsisdnValidationPair<CharSequence, Boolean>> validateMsisdn(String prefix,
                              CharSequence msisdn);
}
