package com.solrevik.button.db.model.queries;

import android.content.Context;

import com.solrevik.button.db.DatabaseManager;
import com.solrevik.button.db.model.Contact;
import com.solrevik.button.db.model.User;
import com.solrevik.button.db.model.callhistory.ChatDao;
import com.solrevik.button.db.model.dao.CombinedContactDao;
import com.solrevik.button.eventbus.users.BECombinedContactUpdated;
import com.jaldatro.common.logging.Logger;

import org.greenrobot.eventbus.EventBus;

/**
 * Writes to the combined contacts that the websocket processors make while they handle a user's
 * change. Everything runs on the caller's thread, in order, so a contact can be taken out and
 * stored again under another id within one event.
 */
public final class ContactQueries {

    private ContactQueries() {
    }

    private static CombinedContactDao getDao(Context context) {
        return DatabaseManager.getInstance(context.getApplicationContext()).getDaoSession().getCombinedContactDao();
    }

    public static Contact findByUserId(Context context, long userId) {
        return ChatDao.findFirstByUserItemId(context, userId);
    }

    /**
     * Takes the row out without touching its phonebook entry; listeners hear of it when the
     * replacement is inserted.
     */
    public static void removeContact(Context context, Contact contact) {
        Logger.d("removeContact: %s", contact);
        getDao(context).delete(contact);
    }

    /**
     * Stores the contact as a new row.
     */
    public static long insertContact(Context context, Contact contact) {
        contact.setId(null);
        return ChatDao.insert(context, contact);
    }

    /**
     * Deletes the row and its phonebook entry and tells the listeners.
     */
    public static void deleteContact(Context context, Contact contact) {
        Logger.d("deleteContact: %s", contact);
        ChatDao.cleanupPhonebookContact(context, contact);
        getDao(context).delete(contact);
        EventBus.getDefault().post(new BECombinedContactUpdated(contact.getId()));
    }

    /**
     * Brings the user's combined contacts in line with the stored user, creating one when the user
     * has none.
     */
    public static void updateContactForUser(Context context, User user) {
        ChatDao.checkOrSetCombineUser(context, user);
    }
}
