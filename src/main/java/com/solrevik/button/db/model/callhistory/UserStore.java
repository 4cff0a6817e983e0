package com.solrevik.button.db.model.callhistory;

import android.content.Context;
import android.text.TextUtils;

import com.solrevik.button.database.BEUserItemUpdate;
import com.solrevik.button.database.BEUserOnlineUpdate;
import com.solrevik.button.db.DatabaseManager;
import com.solrevik.button.db.DbScheduler;
import com.solrevik.button.db.model.User;
import com.solrevik.button.db.model.UserSearchResult;
import com.solrevik.button.db.model.dao.UserItemDao;
import com.jaldatro.common.logging.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.LazyList;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * Stored users, and the signed-in ("main") user, which is cached and published to observers.
 */
public final class UserStore {

    private static final Object lock = new Object();
    private static volatile Context appContext;
    private static volatile Long mainUserId;
    private static volatile User currentUser;
    private static final BehaviorSubject<User> currentUserSubject = BehaviorSubject.create();

    private UserStore() {
    }

    private static UserItemDao getDao(final Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return DatabaseManager.getInstance(appContext).getDaoSession().getUserItemDao();
    }

    // ---------------------------------------------------------------- main user

    /**
     * The row id of the signed-in user, or null when nobody is signed in (or the store has not
     * been used with a context yet).
     */
    public static Long getMainUserId() {
        Long id = mainUserId;
        if (id == null) {
            final User user = getCurrentUser();
            id = user == null ? null : user.getId();
        }
        return id;
    }

    /**
     * Forgets the cached main user, e.g. after logout; the next read goes to the database.
     */
    public static void resetMainUserId() {
        synchronized (lock) {
            mainUserId = null;
            currentUser = null;
        }
    }

    /**
     * The signed-in user, read from the database on first use (once the store or the database has a context); null
     * when there is none.
     */
    public static User getCurrentUser() {
        User user = currentUser;
        final Context context = appContext != null ? appContext : DatabaseManager.getOpenedContext();
        if (user == null && context != null) {
            user = reloadCurrentUser(context);
        }
        return user;
    }

    /**
     * Reads the signed-in user from the database again and publishes it.
     */
    public static User reloadCurrentUser(final Context context) {
        final List<User> users = getDao(context).queryBuilder()
                .where(UserItemDao.Properties.MainUser.eq(Boolean.TRUE))
                .orderDesc(UserItemDao.Properties.Id)
                .limit(1)
                .list();
        final User user = users.isEmpty() ? null : users.get(0);
        synchronized (lock) {
            currentUser = user;
            mainUserId = user == null ? null : user.getId();
        }
        currentUserSubject.onNext(user);
        return user;
    }

    /**
     * Emits the signed-in user now (when known) and on every change; null after logout.
     */
    public static Observable<User> observeCurrentUser() {
        return currentUserSubject.asObservable();
    }

    /**
     * Makes the given user the cached signed-in user and tells observers; null clears it.
     */
    public static void publishUser(final User user) {
        synchronized (lock) {
            currentUser = user;
            mainUserId = user == null ? null : user.getId();
        }
        currentUserSubject.onNext(user);
    }

    // ---------------------------------------------------------------- queries

    public static User findUserById(final Context context, final Long id) {
        if (id == null) {
            return null;
        }
        return getDao(context).load(id);
    }

    /**
     * The stored user with this server identifier, or null.
     */
    public static User findByIdentifier(final Context context, final String identifier) {
        if (TextUtils.isEmpty(identifier)) {
            return null;
        }
        final List<User> users = getDao(context).queryBuilder()
                .where(UserItemDao.Properties.Identifier.eq(identifier))
                .limit(1)
                .list();
        return users.isEmpty() ? null : users.get(0);
    }

    public static List<User> findByIdentifiers(final Context context, final List<String> identifiers) {
        if (identifiers == null || identifiers.isEmpty()) {
            return Collections.emptyList();
        }
        return getDao(context).queryBuilder()
                .where(UserItemDao.Properties.Identifier.in(identifiers))
                .list();
    }

    /**
     * Those of the given identifiers that belong to stored users, in the given order.
     */
    public static String[] getIdentifiersOf(final Context context, final List<String> identifiers) {
        final List<String> known = new ArrayList<>();
        if (identifiers != null) {
            final List<String> stored = new ArrayList<>();
            for (User user : findByIdentifiers(context, identifiers)) {
                stored.add(user.getIdentifier());
            }
            for (String identifier : identifiers) {
                if (stored.contains(identifier) && !known.contains(identifier)) {
                    known.add(identifier);
                }
            }
        }
        return known.toArray(new String[0]);
    }

    private static QueryBuilder<User> contactsQuery(final Context context) {
        final QueryBuilder<User> qb = getDao(context).queryBuilder();
        qb.where(UserItemDao.Properties.Contact.eq(Boolean.TRUE),
                qb.or(UserItemDao.Properties.MainUser.isNull(), UserItemDao.Properties.MainUser.eq(Boolean.FALSE)),
                UserItemDao.Properties.DeletedAt.isNull());
        return qb;
    }

    /**
     * Whether any other user is stored as a contact of the signed-in user.
     */
    public static boolean hasContacts(final Context context) {
        return contactsQuery(context).count() > 0;
    }

    /**
     * Up to limit contacts, oldest rows first.
     */
    public static LazyList<User> queryContacts(final Context context, final int limit) {
        return contactsQuery(context)
                .orderAsc(UserItemDao.Properties.Id)
                .limit(limit)
                .listLazy();
    }

    /**
     * All contacts of the signed-in user; the caller closes the list.
     */
    public static LazyList<User> queryMainContacts(final Context context) {
        return contactsQuery(context)
                .orderAsc(UserItemDao.Properties.Id)
                .listLazy();
    }

    public static List<User> listMainContacts(final Context context) {
        return contactsQuery(context)
                .orderAsc(UserItemDao.Properties.FirstName, UserItemDao.Properties.LastName)
                .list();
    }

    /**
     * Users whose first name, last name or nickname contains the text (case as SQLite LIKE).
     */
    public static List<UserSearchResult> searchUsers(final Context context, final String text) {
        final List<UserSearchResult> results = new ArrayList<>();
        if (TextUtils.isEmpty(text)) {
            return results;
        }
        final String pattern = "%" + text + "%";
        final QueryBuilder<User> qb = getDao(context).queryBuilder();
        qb.where(qb.or(UserItemDao.Properties.FirstName.like(pattern),
                UserItemDao.Properties.LastName.like(pattern),
                UserItemDao.Properties.Nickname.like(pattern)),
                UserItemDao.Properties.DeletedAt.isNull());
        for (User user : qb.list()) {
            results.add(new UserSearchResult(user.getId(), user.getDisplayName()));
        }
        return results;
    }

    // ---------------------------------------------------------------- writes

    public static long insertUser(final Context context, final User user) {
        final long id = getDao(context).insert(user);
        Logger.debug("UserStore: insert %s, %d", user, id);
        return id;
    }

    public static void insertUserAndNotify(final Context context, final User user, final boolean notify) {
        insertUser(context, user);
        afterWrite(user, notify, false);
    }

    public static void saveUser(final Context context, final User user) {
        getDao(context).insertOrReplace(user);
        afterWrite(user, true, false);
    }

    public static void saveUserNotify(final Context context, final User user, final boolean notify) {
        getDao(context).insertOrReplace(user);
        afterWrite(user, notify, false);
    }

    /**
     * Writes the user; with notify, posts BEUserOnlineUpdate when only the online state changed
     * and BEUserItemUpdate otherwise (locationOnly changes count as user changes).
     */
    public static void updateUser(final Context context, final User user, final boolean notify,
                                  final boolean locationOnly, final boolean onlineOnly) {
        getDao(context).update(user);
        Logger.debug("UserStore: update %s, location only %b, online only %b", user, locationOnly, onlineOnly);
        afterWrite(user, notify, onlineOnly);
    }

    /**
     * Writes the changed user back and tells observers.
     */
    public static void refreshUser(final Context context, final User user) {
        if (user.getId() == null) {
            insertUser(context, user);
        } else {
            getDao(context).update(user);
        }
        afterWrite(user, true, false);
    }

    /**
     * Deletes the user with this identifier on the database thread.
     */
    public static void deleteUserAsync(final Context context, final String identifier) {
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        DbScheduler.post(() -> {
            final User user = findByIdentifier(app, identifier);
            if (user != null) {
                final Long id = user.getId();
                getDao(app).delete(user);
                ChatDao.onUserItemDeleted(app, id);
                if (id != null && id.equals(mainUserId)) {
                    resetMainUserId();
                    currentUserSubject.onNext(null);
                }
                EventBus.getDefault().post(new BEUserItemUpdate(id));
            }
        });
    }

    private static void afterWrite(final User user, final boolean notify, final boolean onlineOnly) {
        if (user.isMainUser()) {
            publishUser(user);
        }
        if (notify) {
            EventBus.getDefault().post(onlineOnly ? new BEUserOnlineUpdate(user.getId()) : new BEUserItemUpdate(user.getId()));
        }
    }
}
