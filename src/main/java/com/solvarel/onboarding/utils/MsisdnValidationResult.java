/*
 * Holds the outcome of a phone number check. The no-argument constructor means valid with no
 * reason, and the other constructor marks the number invalid with the given reason. Equality and
 * hash code compare both fields, so two results with the same outcome are equal.
 */
package com.solvarel.onboarding.utils;

public class MsisdnValidationResult
{
    private boolean valid = true;
    private MsisdnInvalidReason invalidReason;

    public MsisdnValidationResult()
    {
    }

    /**
     * Passing null still gives an invalid result, just one with no reason.
     */
    public MsisdnValidationResult(MsisdnInvalidReason invalidReason)
    {
        this.valid = false;
        this.invalidReason = invalidReason;
    }

    public boolean isValid()
    {
        return valid;
    }

    public MsisdnInvalidReason getInvalidReason()
    {
        return invalidReason;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MsisdnValidationResult that = (MsisdnValidationResult) o;

        if (valid != that.valid) return false;
        return invalidReason == that.invalidReason;
    }

    @Override
    public int hashCode()
    {
        int result = (valid ? 1 : 0);
        result = 31 * result + (invalidReason != null ? invalidReason.hashCode() : 0);
        return result;
    }
}
