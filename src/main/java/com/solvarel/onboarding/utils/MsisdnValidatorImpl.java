/*
 * Checks a national phone number against length, character-variety and build-specific prefix rules
 * for a country prefix, and wraps the outcome in RxJava 1 Observables. validateMsisdnResult passes
 * the number unchanged and emits the full result with its reason. validateMsisdn first strips
 * leading zeros and emits the stripped number paired with only the valid flag. Both end in
 * validateMsisdnForCountry, which reads the build type on each call.
 */
package com.solvarel.onboarding.utils;

import com.solvarel.common.StringUtils;
import com.solvarel.common.android.BuildProvider;
import com.solvarel.common.identity.MarketRegion;
import com.jaldatro.common.rx.util.MsisdnValidationPair;

import rx.Observable;

import java.util.regex.Pattern;

import static com.solvarel.common.Preconditions.requireNonNull;

public class MsisdnValidatorImpl implements MsisdnValidator
{
    /**
     * Matches leading zeros, but the lookahead stops it from consuming the whole string, so "000"
     * becomes "0" and "0501" becomes "501".
     */
    private final static Pattern LEADING_ZEROS_PATTERN = Pattern.compile("^0+(?!$)");
    private final BuildProvider buildProvider;

    public MsisdnValidatorImpl(BuildProvider buildProvider)
    {
        this.buildProvider = requireNonNull(buildProvider, "buildProvider");
    }

    private MsisdnValidationResult validateStringMsisdn(String prefix,
                                                   String msisdn)
    {
        return validateMsisdnForCountry(prefix, msisdn);
    }

    @Override
    public Observable<MsisdnValidationResult> validateMsisdnResult(String prefix, String msisdn)
    {
        // The check runs when the Observable is subscribed, and again on each subscription.
        return Observable.just(msisdn)
                .map(msisdn1 -> validateStringMsisdn(prefix, msisdn1));
    }

    @Override
    public Observable<MsisdnValidationPair<CharSequence, Boolean>> validateMsisdn(String prefix,
                                                                           CharSequence msisdn)
    {
        requireNonNull(msisdn, "msisdn");
        // Length limits apply to the stripped number, e.g. "0501234567" is checked as "501234567".
        String preparedMsisdn = LEADING_ZEROS_PATTERN.matcher(msisdn.toString()).replaceFirst("");
        // Unlike validateMsisdnResult, the check runs at once when this method is called, and the
        // reason is dropped.
        return Observable.just(new MsisdnValidationPair<>(preparedMsisdn, validateMsisdnForCountry(prefix, preparedMsisdn).isValid()));
    }

    /**
     * @return true when the msisdn contains fewer than two distinct characters
     */
    private Boolean hasTooFewUniqueCharacters(CharSequence msisdn)
    {
        // Collects each distinct character once, e.g. "7777777" collects only "7", length 1, so it
        // counts as too few; an empty input also returns true.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < msisdn.length(); ++i)
        {
            String s = sb.toString();
            if (!s.contains(String.valueOf(msisdn.charAt(i))))
            {
                sb.append(msisdn.charAt(i));
            }
        }
        return sb.length() < 2;
    }

    private MsisdnValidationResult validateMsisdnForCountry(String prefix,
                                                            CharSequence msisdn)
    {
        boolean isUkraine = MarketRegion.UKRAINE.getCountryPrefix().equals(prefix);
        // Ukraine's prefix needs at least 9 digits, and every other prefix needs 7.
        int minimumLength = isUkraine ? 9 : 7;
        // Blank input fails both checks, and the short-circuit keeps the character scan from
        // running on it.
        boolean enoughUnique = !StringUtils.isBlank(msisdn) && !hasTooFewUniqueCharacters(msisdn);
        boolean enoughLength = !StringUtils.isBlank(msisdn) && msisdn.length() >= minimumLength;

        boolean valid;
        // In the Russia build a number passes only with the Russian prefix and when it does not
        // start with 6 or 7. In the global build with the Russian prefix it must start with 6 or
        // 7. Every other case passes this rule.
        if (BuildProvider.Build.RUSSIA == buildProvider.getBuild())
        {
            boolean isRussia = MarketRegion.RUSSIA.getCountryPrefix().equals(prefix);
            boolean isNotStartedWithWrongNumber = !(msisdn.toString().startsWith("6")
                    || msisdn.toString().startsWith("7"));
            valid = isRussia && isNotStartedWithWrongNumber;
        }
        else if (BuildProvider.Build.GLOBAL == buildProvider.getBuild() &&
                MarketRegion.RUSSIA.getCountryPrefix().equals(prefix))
        {
            valid = msisdn.toString().startsWith("6") || msisdn.toString().startsWith("7");
        }
        else
        {
            valid = true;
        }

        // Caps prefix plus number at 15 digits, not counting a leading '+', e.g. "+44" allows 15 -
        // 2 = 13 digits. Ukraine is fixed at 9, so its valid numbers are exactly 9 long.
        int maximumLength =
                !isUkraine ?
                        !prefix.isEmpty() && prefix.charAt(0) == '+' ? 15 - (prefix.length() - 1)
                                : 15 - prefix.length()
                        : 9;
        boolean notExceedMaximum = msisdn.length() <= maximumLength;
        // Only the first failure is reported, in this order: too long, too short, too few distinct
        // characters, then the build prefix rule. For example, "1111111" with "+44" passes both
        // length checks but fails with MINIMUM_UNIQUE_CHARACTERS_NOT_MET.
        if (!notExceedMaximum)
        {
            return new MsisdnValidationResult(MsisdnInvalidReason.MAXIMUM_EXCEEDED);
        }
        else if (!enoughLength)
        {
            return new MsisdnValidationResult(MsisdnInvalidReason.MINIMUM_LENGTH_NOT_MET);
        }
        else if (!enoughUnique)
        {
            return new MsisdnValidationResult(MsisdnInvalidReason.MINIMUM_UNIQUE_CHARACTERS_NOT_MET);
        }
        else if (!valid)
        {
            return new MsisdnValidationResult(MsisdnInvalidReason.OTHER);
        }
        else
        {
            return new MsisdnValidationResult();
        }
    }
}
