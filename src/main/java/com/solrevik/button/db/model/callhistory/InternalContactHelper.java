package com.solrevik.button.db.model.callhistory;

import android.content.Context;
import android.text.TextUtils;

import com.solrevik.button.db.DatabaseManager;
import com.solrevik.button.db.DbScheduler;
import com.solrevik.button.db.model.Contact2;
import com.solrevik.button.db.model.dao.InternalContactDao;
import com.solrevik.button.eventbus.users.BEContactsUpdated;
import com.jaldatro.common.logging.Logger;

import org.greenrobot.eventbus.c;
import org.greenrobot.greendao.c.h;
import org.greenrobot.greendao.c.j;
import org.greenrobot.greendao.c.l;

import java.util.List;

public final class InternalContactHelper {

    private static InternalContactDao getDao(final Context context) {
        return DatabaseManager.getInstance(context.getApplicationContext())
                .getSession()
                .getInternalContactDao();
    }

    public static long insert(final Context context, final Contact2 contact) {
        long id = getDao(context).d(contact);
        Logger.info("InternalContact: insert %s, %d", contact, id);
        return id;
    }

    public static void update(final Context context, final Contact2 contact) {
        getDao(context).i(contact);
    }

    public static void saveAll(final Context context, final Iterable<Contact2> contacts) {
        getDao(context).b(contacts);
    }

    private static void deleteAndNotify(final Context context, final long id) {
        getDao(context).g(id);

        InternalContactRawQueries.deleteInternalContactRawsByContactId(context, id);

        // runs on the database scheduler
        DbScheduler.post(() -> notifyContactDeleted(context, id));
        c.a().d(new BEContactsUpdated(id));
    }

    private static void notifyContactDeleted(final Context context, final long contactId) {
        ChatDao.deleteByContactId(context, contactId);
    }

    public static h<Contact2> findByType(final Context context, final int type) {
        j<Contact2> query = getDao(context).f();
        query.a(InternalContactDao.Properties.Type.a(type), new l[0]);
        return query.a().b().d();
    }

    public static h<Contact2> loadAll(final Context context) {
        j<Contact2> query = getDao(context).f();
        return query.a().b().e();
    }

    public static Contact2 getById(final Context context, final long internalContactId) {
        return getDao(context).c(internalContactId);
    }

    public static Contact2 findByIdAndName(Context context, final long contactId, final String name) {
        j<Contact2> query = getDao(context).f();
        if (TextUtils.isEmpty(name)) {
            query.a(InternalContactDao.Properties.ContactId.a(contactId), new l[0]);
        } else {
            query.a(InternalContactDao.Properties.ContactId.a(contactId),
                    InternalContactDao.Properties.Name.a((Object) name));
        }
        query.a(
                InternalContactDao.Properties.Id
        );
        List<Contact2> contactList = query.a().b().c();
        if (contactList != null && contactList.size() > 1) {
            Logger.warn("getInternalContact: multiple for %d, %s", contactId, name);
        }
        return contactList == null || contactList.isEmpty() ? null : contactList.get(0);
    }

    public static void deleteAll(final Context context, final List<Long> contactIds) {
        if (contactIds == null) {
            return;
        }
        for (Long id : contactIds) {
            Logger.trace("Deleted internal: %s", id);
            deleteAndNotify(context, id);
        }
    }
}
