/*
 * Applies a phone number change announced for a user. It reads the user identifier from from and
 * the new number from msisdn, stores the number on the user, and runs contact matching again. When
 * the user already had a number, the contact linked to the user is first detached or deleted so it
 * doesn't stay bound to the old number.
 */
package com.solrevik.button.websocket.processors;

import android.content.Context;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.solrevik.button.db.model.Contact;
import com.solrevik.button.db.model.User;
import com.solrevik.button.db.model.queries.ContactQueries;
import com.solrevik.button.db.model.callhistory.UserStore;
import com.solrevik.button.websocket.events.BaseEvent;
import com.jaldatro.common.logging.Logger;

class MsisdnProcessor implements EventProcessor {

    @Override
    public void process(final Context context, final BaseEvent event, final JsonNode node, final Object... params) {
        if (node == null) {
            Logger.debug("MsisdnProcessor null node");
            return;
        }
        final JsonNode fromNode = node.path("from");
        if (!fromNode.isTextual()) {
            Logger.debug("MsisdnProcessor missed FROM node");
            return;
        }

        final JsonNode msisdnNode = node.path("msisdn");
        if (!msisdnNode.isTextual()) {
            Logger.debug("MsisdnProcessor missed MSISDN node");
            return;
        }

        final String uni = fromNode.asText();
        final String msisdn = msisdnNode.asText();

        updateMsisdn(context, uni, msisdn);
    }

    static void updateMsisdn(final Context context, final String uni, final String newMsisdn) {
        final User user = UserStore.findByIdentifier(context, uni);

        if (user == null) {
            Logger.debug("MsisdnProcessor missed user: %s", uni);
            return;
        }

        final String oldMsisdn = user.getMsisdn();
        // An unchanged or empty number is ignored. newMsisdn must be non-null because equals is
        // called on it first, and process ensures this by reading a text node.
        if (newMsisdn.equals(oldMsisdn) || TextUtils.isEmpty(newMsisdn)) {
            Logger.debug("MsisdnProcessor: same msisdn for %s, %s", uni, newMsisdn);
            return;
        }
        Logger.debug("MsisdnProcessor: %s -> %s", user, newMsisdn);

        //change msisdn for user
        user.setMsisdn(newMsisdn);
        UserStore.refreshUser(context, user);

        // A user with no previous number has no contact to detach and goes straight to matching.
        if (oldMsisdn != null) {
            // split contact from the user
            final Contact contact = ContactQueries.findByUserId(context, user.getId());
            if (contact == null) {
                Logger.debug("MsisdnProcessor missed contact: %s", user);
            } else if (contact.getContactId() > 0) {
                long contactId = contact.getContactId();
                ContactQueries.removeContact(context, contact);
                contact.setUser(null);
                contact.setContactId(-contactId);
                contact.setUserId(null);
                contact.setStatus(null);
                contact.setType(null);
                ContactQueries.insertContact(context, contact);
            } else {
                ContactQueries.deleteContact(context, contact);
            }
        }

        // This runs last so that matching sees the new number.
        ContactQueries.updateContactForUser(context, user);
    }

}
