/*
 * Assembles a CombinedUserInfo for a contact. It merges the raw details from the contact's group
 * with those stored for the user's msisdn, finds the user's direct chat or creates one, and lists
 * the group's phone numbers in a FriendCandidate. It runs database queries and may insert a chat.
 */
package com.solrevik.button.stories.friends.combined;

import android.content.Context;
import android.util.Pair;

import com.solrevik.button.db.model.Contact;
import com.solrevik.button.db.model.Contact2;
import com.solrevik.button.db.model.ContactDetail;
import com.solrevik.button.db.model.Conversation;
import com.solrevik.button.db.model.User;
import com.solrevik.button.db.model.callhistory.ConversationQueries;
import com.solrevik.button.db.model.callhistory.InternalContactRawQueries;
import com.solrevik.button.stories.friends.FriendCandidate;
import com.solrevik.button.utils.ChatHelper;
import com.solrevik.button.utils.ContactUtils;
import com.solvarel.common.Preconditions;

import java.util.ArrayList;
import java.util.List;

// Builds the combined user info model
public final class CombinedUserInfoFactory {

    public static CombinedUserInfo create(final Context context, final Contact combinedContact) {
        Preconditions.requireNonNull(context, "context");
        Preconditions.requireNonNull(combinedContact, "combinedContact");

        Contact2 contactGroup = combinedContact.getContact2();
        // The list returned by getDetails is the one appended to below. With no group, a new empty
        // list is used.
        List<ContactDetail> rawContacts = contactGroup == null ? new ArrayList<>() : contactGroup.getDetails();

        User user = ContactUtils.getValidUser(combinedContact);

        // Without a valid user there is nothing to match by msisdn, so no extra raws are added.
        List<ContactDetail> contactDetails = user == null ? new ArrayList<>() : InternalContactRawQueries.findInternalContactRawsByMsisdn(context, user.getMsisdn());

        // Nulls and raws already present by equals are skipped. Example: group raws [A, B] and
        // msisdn raws [B, C, null] give [A, B, C].
        for (ContactDetail raw : contactDetails) {
            if (raw == null || rawContacts.contains(raw)) {
                continue;
            }
            rawContacts.add(raw);
        }

        Conversation chat = null;
        if (user != null) {
            chat = ConversationQueries.getP2PConversationForUser(context, user.getId());
        }

        // A chat is created only for a user without an existing P2P conversation. With no user,
        // chat stays null.
        if (user != null && chat == null) {
            chat = ChatHelper.createDirectChat(context, user);
        }

        FriendCandidate friendsInfo = null;
        if (contactGroup != null) {
            List<Pair<String, String>> numbers = new ArrayList<>();
            // Each phone number of the group becomes one pair (original, number), in callback
            // order. With no group, friendsInfo stays null.
            ContactUtils.forEachPhoneNumber(context, contactGroup, (original, number) -> addPair(numbers, original, number));

            friendsInfo = new FriendCandidate(combinedContact, numbers);
        }

        return new CombinedUserInfo(combinedContact, user, contactGroup, rawContacts, chat, friendsInfo);
    }

    private static void addPair(List<Pair<String, String>> result, String msisdn, String name) {
        result.add(new Pair<>(msisdn, name));
    }
}
