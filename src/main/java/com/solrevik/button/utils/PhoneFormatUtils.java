/*
 * Builds a header and formatted text for the user's verified phone number; formatPhoneNumber picks
 * the PhoneNumberUtils call by API level.
 */
package com.solrevik.button.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.util.Pair;

import com.solrevik.button.db.model.User;
import com.solvarel.veon.russia.R;

import java.util.Locale;

/**
 * Phone number format utils
 */

public final class PhoneFormatUtils {
    public static Pair<String, String> buildVerifiedNumberPair(Context context,
                                                               @Nullable final User user) {
        final String phoneNumber = user == null ? null : user.getPhoneNumber();
        // A null context, a null user or an empty number gives a null pair, so callers must handle
        // null.
        if (context == null || TextUtils.isEmpty(phoneNumber)) {
            return null;
        }
        final String header = context.getString(R.string.verified_number,
                ContactUtils.getPhoneLabel(context, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE, null));

        // prefix the number with '+' if missing
        final String numberString = phoneNumber.charAt(0) == '+'
                ? phoneNumber
                : '+' + phoneNumber;

        // Example: a stored number 4912345 becomes +4912345 before formatting.
        return new Pair<>(header, formatPhoneNumber(numberString));
    }

    /**
     * Format a valid phone number
     *
     * @param phoneNumber number string
     * @return formatted number
     */
    @SuppressLint("NewApi")
    public static String formatPhoneNumber(final String phoneNumber) {
        // Before Lollipop the single-argument formatter is used; from Lollipop on, Locale.ITALY's
        // country code is passed as the default country.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ?
                PhoneNumberUtils.formatNumber(phoneNumber) :
                PhoneNumberUtils.formatNumber(phoneNumber, Locale.ITALY.getCountry());
    }
}
