package com.solvarel.mgm.invite.sms.search;

/**
 * A phone contact in the invite search list: whether it is picked, and whether it needs no
 * invitation any more (an invitation was sent, or the contact already chats in the app), in which
 * case the row shows the sent label instead of a checkbox.
 */
public final class SearchContact {
    private final long id;
    private final String displayName;
    private final boolean selected;
    private final boolean inviteSent;

    public SearchContact(long id, String displayName, boolean selected, boolean inviteSent) {
        this.id = id;
        this.displayName = displayName;
        this.selected = selected;
        this.inviteSent = inviteSent;
    }

    public long getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isInviteSent() {
        return inviteSent;
    }

    @Override
    public String toString() {
        return "SearchContact{id=" + id + ", displayName=" + displayName + ", selected=" + selected
                + ", inviteSent=" + inviteSent + "}";
    }
}
