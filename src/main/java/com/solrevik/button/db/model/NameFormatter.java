package com.solrevik.button.db.model;

import android.text.TextUtils;

/**
 * Display names of phone book contacts and users.
 */
public final class NameFormatter {

    private NameFormatter() {
    }

    /**
     * The phone book's display name, else first and last name joined; empty when there is none.
     */
    public static String getDisplayName(final Contact2 contact) {
        if (contact == null) {
            return "";
        }
        if (!TextUtils.isEmpty(contact.getName())) {
            return contact.getName().trim();
        }
        return join(contact.getFirstName(), contact.getLastName());
    }

    /**
     * The user's full name, else nickname, else phone number; empty when there is none.
     */
    public static String getDisplayName(final User user) {
        if (user == null) {
            return "";
        }
        final String name = user.getDisplayName();
        return name == null ? "" : name;
    }

    static String join(final String first, final String last) {
        final String a = first == null ? "" : first.trim();
        final String b = last == null ? "" : last.trim();
        return (a + " " + b).trim();
    }
}
