/*
 * Reads the SMS invitation texts from the app's string resources and joins a created invitation's
 * message with its link.
 */
package com.solvarel.mgm.invite.sms;

import static com.solvarel.common.Preconditions.requireNonNull;

import android.content.Context;

import com.solvarel.mgm.invite.InvitationEssentialData;
import com.solvarel.veon.russia.R;

/**
 * Texts from the app's string resources.
 */
public final class SmsInvitationServiceImpl implements SmsInvitationService {
    private final Context context;

    public SmsInvitationServiceImpl(Context context) {
        // Keeps the application context when there is one, so a passed Activity is not held by
        // this object.
        this.context = requireNonNull(context).getApplicationContext() != null
                ? context.getApplicationContext() : context;
    }

    @Override
    public String getInvitationMessage() {
        return context.getString(R.string.mgm_sms_invitation_message);
    }

    @Override
    public String createSmsText(InvitationEssentialData data) {
        requireNonNull(data);
        // Example: message null and link set gives the default message, a space, then the link;
        // link null gives the message alone.
        String message = data.getMessage() != null ? data.getMessage() : getInvitationMessage();
        return data.getLink() != null ? message + " " + data.getLink() : message;
    }
}
