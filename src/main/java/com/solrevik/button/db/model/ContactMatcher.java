package com.solrevik.button.db.model;

import java.util.Locale;

/**
 * Matches a contact against a search text.
 */
public final class ContactMatcher {

    private ContactMatcher() {
    }

    /**
     * True when the text (ignoring case) is part of the contact's search name, display name,
     * first or last name.
     */
    public static boolean matches(final Contact contact, final String text) {
        if (contact == null) {
            return false;
        }
        if (text == null || text.trim().isEmpty()) {
            return true;
        }
        final String needle = text.trim().toLowerCase(Locale.getDefault());
        return contains(contact.getSearchName(), needle)
                || contains(contact.getDisplayName(), needle)
                || contains(contact.getFirstName(), needle)
                || contains(contact.getLastName(), needle);
    }

    private static boolean contains(final String value, final String needle) {
        return value != null && value.toLowerCase(Locale.getDefault()).contains(needle);
    }
}
