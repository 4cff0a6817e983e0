package com.solrevik.button.utils;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.solrevik.button.db.model.Contact;

/**
 * Texts shown for the legacy contacts.
 */
public final class ButtonTextUtils {

    private ButtonTextUtils() {
    }

    /**
     * The contact's display name, else its first and last name joined by a space, else the
     * fallback (also for no contact).
     */
    public static String getContactName(@Nullable Contact contact, String fallback) {
        if (contact == null) {
            return fallback;
        }
        if (!TextUtils.isEmpty(contact.getDisplayName())) {
            return contact.getDisplayName();
        }
        final String first = contact.getFirstName() == null ? "" : contact.getFirstName().trim();
        final String last = contact.getLastName() == null ? "" : contact.getLastName().trim();
        final String name = (first + " " + last).trim();
        return name.isEmpty() ? fallback : name;
    }
}
