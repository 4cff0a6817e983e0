/*
 * Holds a contact together with its user, contact group, raw contact details, direct chat and
 * friend candidate. Only the contact and the raw list are required non-null, and the others may be
 * null. The package-private constructor limits creation to this package, as
 * CombinedUserInfoFactory does.
 */
package com.solrevik.button.stories.friends.combined;

import com.solrevik.button.db.model.Contact;
import com.solrevik.button.db.model.Contact2;
import com.solrevik.button.db.model.ContactDetail;
import com.solrevik.button.db.model.Conversation;
import com.solrevik.button.db.model.User;
import com.solrevik.button.stories.friends.FriendCandidate;
import com.solvarel.common.Preconditions;

import java.util.List;

public class CombinedUserInfo {
    private final Contact combinedContact;
    private final User user;
    private final Contact2 contactGroup;
    private final List<ContactDetail> rawContacts;
    /**
     * The direct chat that the factory found or created for the user.
     */
    private final Conversation avatar;
    private final FriendCandidate friendsInfo;


    CombinedUserInfo(Contact combinedContact, User user, Contact2 contactGroup,
                     List<ContactDetail> rawContacts, Conversation avatar, FriendCandidate friendsInfo) {
        Preconditions.requireNonNull(combinedContact, "combinedContact");
        Preconditions.requireNonNull(rawContacts, "internalContactRaws");
        this.combinedContact = combinedContact;
        this.user = user;
        this.contactGroup = contactGroup;
        this.rawContacts = rawContacts;
        this.avatar = avatar;
        this.friendsInfo = friendsInfo;
    }

    @Override
    public String toString() {
        return "CombinedUserInfoModel for " + combinedContact;
    }
}
