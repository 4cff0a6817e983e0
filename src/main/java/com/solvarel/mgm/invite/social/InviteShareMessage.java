/*
 * Immutable pair of share text and invitation link, both rejected if null at construction;
 * ShareIntentLauncher joins them with a space to form the shared text.
 */
package com.solvarel.mgm.invite.social;

import com.solvarel.common.Preconditions;

final class InviteShareMessage {

    InviteShareMessage(String message, String link) {
        this.link = Preconditions.requireNonNull(link, "link");
        this.message = Preconditions.requireNonNull(message, "message");
    }

    private final String link;
    private final String message;

    public String getLink() {
        return link;
    }

    public String getMessage() {
        return message;
    }

}
