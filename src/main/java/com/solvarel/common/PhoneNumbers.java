package com.solvarel.common;

/**
 * Phone number helpers for the numbers of the address book and the server. A national number is
 * taken to be the last ten digits, the length of Russian subscriber numbers; a leading 8 before
 * them is the Russian trunk prefix, standing for +7.
 */
public final class PhoneNumbers {

    private static final int NATIONAL_LENGTH = 10;

    private PhoneNumbers() {
    }

    /** The number in E.164 form, e.g. "8 (916) 123-45-67" becomes "+79161234567". */
    public static String toE164(String number) {
        if (number == null) {
            return null;
        }
        String trimmed = number.trim();
        String digits = digitsOf(trimmed);
        if (trimmed.startsWith("+")) {
            return "+" + digits;
        }
        if (digits.startsWith("00")) {
            return "+" + digits.substring(2);
        }
        if (digits.length() == NATIONAL_LENGTH + 1 && digits.startsWith("8")) {
            return "+7" + digits.substring(1);
        }
        if (digits.length() == NATIONAL_LENGTH) {
            return "+7" + digits;
        }
        return "+" + digits;
    }

    /** The national number, without country code or trunk prefix, e.g. "9161234567". */
    public static String toLocalNumber(String number) {
        if (number == null) {
            return null;
        }
        String digits = digitsOf(number);
        return digits.length() > NATIONAL_LENGTH ? digits.substring(digits.length() - NATIONAL_LENGTH) : digits;
    }

    /** True when both have the same national number, e.g. "+7 916 123-45-67" and "89161234567". */
    public static boolean isSameNumber(String first, String second) {
        if (first == null || second == null) {
            return false;
        }
        String firstLocal = toLocalNumber(first);
        return !firstLocal.isEmpty() && firstLocal.equals(toLocalNumber(second));
    }

    private static String digitsOf(String number) {
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < number.length(); i++) {
            char c = number.charAt(i);
            if (c >= '0' && c <= '9') {
                digits.append(c);
            }
        }
        return digits.toString();
    }
}
