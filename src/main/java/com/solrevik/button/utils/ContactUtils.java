package com.solrevik.button.utils;

import android.content.Context;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import com.solrevik.button.db.model.Contact;
import com.solrevik.button.db.model.Contact2;
import com.solrevik.button.db.model.ContactDetail;
import com.solrevik.button.db.model.Conversation;
import com.solrevik.button.db.model.User;
import com.solvarel.veon.russia.R;

import java.util.Date;
import java.util.List;

/**
 * Helpers for contacts and the users behind them.
 */
public final class ContactUtils {

    /**
     * Receives one phone number of a contact: its label (e.g. "Mobile") and the number.
     */
    public interface PhoneNumberConsumer {
        void accept(String label, String number);
    }

    private ContactUtils() {
    }

    /**
     * A user the app can talk to: stored, not deleted and not inactive.
     */
    public static boolean isValidUser(final User user) {
        return user != null
                && user.getId() != null
                && user.getDeletedAt() == null
                && (user.getDeleted() == null || !user.getDeleted())
                && (user.getActive() == null || user.getActive());
    }

    /**
     * The contact's user when it is valid, else null.
     */
    public static User getValidUser(final Contact contact) {
        if (contact == null) {
            return null;
        }
        final User user = contact.getUser();
        return isValidUser(user) ? user : null;
    }

    public static boolean isOnline(final User user) {
        return user != null && user.getIsOnline() != null && user.getIsOnline();
    }

    /**
     * Shows "online", or when the user shows it, the time the user was last seen; else nothing.
     */
    public static void setUserStatus(final TextView statusView, final User user) {
        setUserStatus(statusView, null, user);
    }

    /**
     * As setUserStatus(TextView, User); the avatar, when given, is marked activated while the
     * user is online.
     */
    public static void setUserStatus(final TextView statusView, final View avatar, final User user) {
        final boolean online = isOnline(user);
        if (avatar != null) {
            avatar.setActivated(online);
        }
        if (statusView == null) {
            return;
        }
        final Context context = statusView.getContext();
        if (online) {
            statusView.setText(R.string.contact_status_online);
            return;
        }
        final Date lastSeen = user == null ? null : user.getLastSeen();
        final boolean visible = user != null && (user.getLastSeenVisible() == null || user.getLastSeenVisible());
        if (lastSeen != null && visible) {
            final CharSequence when = DateUtils.getRelativeTimeSpanString(lastSeen.getTime(),
                    System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS);
            statusView.setText(context.getString(R.string.contact_status_last_seen, when));
        } else {
            statusView.setText(null);
        }
    }

    /**
     * The system's label for a phone number type (the custom label for TYPE_CUSTOM).
     */
    public static String getPhoneLabel(final Context context, final int type, final String label) {
        return ContactsContract.CommonDataKinds.Phone.getTypeLabel(context.getResources(), type, label).toString();
    }

    /**
     * Hands each phone number of the phone book contact (not deleted) with its label to the
     * consumer, in stored order.
     */
    public static void forEachPhoneNumber(final Context context, final Contact2 contact, final PhoneNumberConsumer consumer) {
        if (contact == null) {
            return;
        }
        final List<ContactDetail> details = contact.getDetails();
        for (ContactDetail detail : details) {
            if (detail.getDeleted() != null && detail.getDeleted()) {
                continue;
            }
            final String number = detail.getPhone();
            if (TextUtils.isEmpty(number)) {
                continue;
            }
            final int type = detail.getType() == null ? ContactsContract.CommonDataKinds.Phone.TYPE_OTHER : detail.getType();
            consumer.accept(getPhoneLabel(context, type, detail.getLabel()), number);
        }
    }

    /**
     * The name a conversation is shown under; empty when it has none.
     */
    public static String getDisplayName(final Conversation conversation) {
        final String name = conversation != null ? conversation.getDisplayName() : null;
        return name != null ? name : "";
    }
}
