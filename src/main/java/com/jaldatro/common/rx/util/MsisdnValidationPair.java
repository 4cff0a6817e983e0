package com.jaldatro.common.rx.util;

/**
 * Two values travelling together through a stream (e.g. a number and its validation result).
 */
public class MsisdnValidationPair<F, S> {
    public final F first;
    public final S second;

    public MsisdnValidationPair(F first, S second) {
        this.first = first;
        this.second = second;
    }

    public F getFirst() {
        return first;
    }

    public S getSecond() {
        return second;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MsisdnValidationPair)) return false;
        MsisdnValidationPair<?, ?> other = (MsisdnValidationPair<?, ?>) o;
        return java.util.Objects.equals(first, other.first) && java.util.Objects.equals(second, other.second);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(first, second);
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}
