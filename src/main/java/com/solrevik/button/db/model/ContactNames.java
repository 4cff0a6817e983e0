/*
 * Builds one lower-case, space-separated search string from a contact's or user's names, returning
 * an empty string for a null input.
 */
package com.solrevik.button.db.model;

import java.util.Locale;

/**
 * Search names: the names a contact can be found by, lower case, separated by spaces.
 */
public final class ContactNames {

    private ContactNames() {
    }

    public static String buildFromContact2(final Contact2 contact) {
        if (contact == null) {
            return "";
        }
        return build(contact.getName(), contact.getFirstName(), contact.getLastName(), null);
    }

    public static String buildFromUser(final User user) {
        if (user == null) {
            return "";
        }
        return build(NameFormatter.join(user.getFirstName(), user.getLastName()), user.getFirstName(),
                user.getLastName(), user.getNickname());
    }

    private static String build(final String... names) {
        final StringBuilder result = new StringBuilder();
        for (String name : names) {
            if (name == null) {
                continue;
            }
            // Trimmed before the empty check, so a blank name adds nothing.
            final String lower = name.trim().toLowerCase(Locale.getDefault());
            // Wrapping both sides in spaces makes this a whole-word check on names already added.
            // Example: "Ann Lee", "Ann", "Lee" gives "ann lee", since " ann " and " lee " are
            // found, while "An" would still be added.
            if (lower.isEmpty() || (" " + result + " ").contains(" " + lower + " ")) {
                continue;
            }
            if (result.length() > 0) {
                result.append(' ');
            }
            result.append(lower);
        }
        return result.toString();
    }
}
