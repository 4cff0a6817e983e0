package com.solvarel.onboarding.utils;

import com.jaldatro.common.rx.util.MsisdnValidationPair;

import rx.d_2;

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
    d_2<MsisdnValidationResult> validateMsisdnResult(String prefix, String msisdn);

    /**
     * Validates msidnn for particular country by given prefix
     *
     * @param prefix country prefix (such as '+7')
     * @param msisdn msisdn without country prefix
     * @return {@link d_2} of {@link MsisdnValidationPair} containing msisdn without leading
     * zeros and validation result
     */
    d_2<MsisdnValidationPair<CharSequence, Boolean>> validateMsisdn(String prefix,
                              CharSequence msisdn);
}
