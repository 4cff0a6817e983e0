package com.solvarel.mgm.invite;

import com.solvarel.common.Preconditions;

/**
 * The text of a shared invitation: the message followed by the invitation link.
 */
public class InviteMessageBuilder {

    /** A message "Join me" and link "abc" give "Join me abc". */
    public String build(String message, String link) {
        Preconditions.requireNonNull(link, "link");
        if (message == null || message.isEmpty()) {
            return link;
        }
        return message + " " + link;
    }
}
