/*
 * Reasons a phone number check fails; OTHER covers the build-specific prefix rules.
 */
package com.solvarel.onboarding.utils;

public enum MsisdnInvalidReason
{
    MAXIMUM_EXCEEDED,
    MINIMUM_UNIQUE_CHARACTERS_NOT_MET,
    MINIMUM_LENGTH_NOT_MET,
    OTHER
}
