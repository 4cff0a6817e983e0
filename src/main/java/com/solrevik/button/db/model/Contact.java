/*
 * greenDAO entity for a listed contact, combining a phone book entry (Contact2) and an app user
 * (User) in one row. Two to-one relations are resolved lazily through the attached DaoSession: the
 * user by userItemId and the phone book entry by contact2Id, each cached against the key it was
 * loaded with. Several setters write two columns at once (setUserId, setInternalId, setUser) so
 * the paired ids stay equal, and alias methods such as getName, getPhoneContact and
 * getRawContactId read the same fields. Persisting needs an attached session: save inserts or
 * replaces the row, and saveChanges updates it.
 */
package com.solrevik.button.db.model;

import com.solrevik.button.db.model.dao.DaoSession;
import com.solrevik.button.db.model.dao.CombinedContactDao;

import java.util.Date;
import org.greenrobot.greendao.DaoException;

/**
 * A contact as the app lists it: a phone book entry (Contact2), a known user, or both. Table "COMBINED_CONTACT".
 */
public class Contact {

    private Long id;
    /**
     * Key of the linked User as getUser reads it; setUserId and setUser keep it equal to userId.
     */
    private Long userItemId;
    /**
     * Read by getRemoteId; setUserId and setUser write it together with userItemId.
     */
    private Long userId;
    /**
     * Key of the linked phone book entry, read by getContact2; setInternalId also copies it into
     * linkId.
     */
    private Long contact2Id;
    private Long contactId;
    private Long linkId;
    private Long phonebookRawId;
    private String displayName;
    private String firstName;
    private String lastName;
    private String searchName;
    private Integer contactCount;
    private Integer phoneCount;
    private Integer status;
    private Integer type;
    private Date lastSeen;

    /** Used to resolve relations. */
    transient DaoSession daoSession;

    /** Used for active entity operations. */
    transient CombinedContactDao myDao;

    public Contact() {
    }

    public Contact(Long id) {
        this.id = id;
    }

    public Contact(Long id, Long userItemId, Long userId, Long contact2Id, Long contactId, Long linkId, Long phonebookRawId, String displayName, String firstName, String lastName, String searchName, Integer contactCount, Integer phoneCount, Integer status, Integer type, Date lastSeen) {
        this.id = id;
        this.userItemId = userItemId;
        this.userId = userId;
        this.contact2Id = contact2Id;
        this.contactId = contactId;
        this.linkId = linkId;
        this.phonebookRawId = phonebookRawId;
        this.displayName = displayName;
        this.firstName = firstName;
        this.lastName = lastName;
        this.searchName = searchName;
        this.contactCount = contactCount;
        this.phoneCount = phoneCount;
        this.status = status;
        this.type = type;
        this.lastSeen = lastSeen;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Attaching picks the combined-contact DAO. A null session leaves myDao null, so delete,
        // update, refresh, save and saveChanges throw.
        myDao = daoSession != null ? daoSession.getCombinedContactDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserItemId() {
        return userItemId;
    }

    public void setUserItemId(Long userItemId) {
        this.userItemId = userItemId;
    }

    public Long getUserId() {
        return userId;
    }

    /** The linked user, the same id as the user item's (as setUser sets both). */
    public void setUserId(Long userId) {
        // Both user columns take the id, so getUser, which reads userItemId, resolves the same
        // user; for example, setUserId(7L) sets both to 7.
        this.userId = userId;
        this.userItemId = userId;
    }

    public Long getContact2Id() {
        return contact2Id;
    }

    public void setContact2Id(Long contact2Id) {
        this.contact2Id = contact2Id;
    }

    public Long getContactId() {
        return contactId;
    }

    public void setContactId(Long contactId) {
        this.contactId = contactId;
    }

    public Long getLinkId() {
        return linkId;
    }

    public void setLinkId(Long linkId) {
        this.linkId = linkId;
    }

    public Long getPhonebookRawId() {
        return phonebookRawId;
    }

    public void setPhonebookRawId(Long phonebookRawId) {
        this.phonebookRawId = phonebookRawId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getSearchName() {
        return searchName;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }

    public Integer getContactCount() {
        return contactCount;
    }

    public void setContactCount(Integer contactCount) {
        this.contactCount = contactCount;
    }

    public Integer getPhoneCount() {
        return phoneCount;
    }

    public void setPhoneCount(Integer phoneCount) {
        this.phoneCount = phoneCount;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Date getLastSeen() {
        return lastSeen;
    }

    public void setLastSeen(Date lastSeen) {
        this.lastSeen = lastSeen;
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        __throwIfDetached();
        myDao.delete(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        __throwIfDetached();
        myDao.update(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        __throwIfDetached();
        myDao.refresh(this);
    }

    private void __throwIfDetached() {
        if (myDao == null) {
            throw new org.greenrobot.greendao.DaoException("Entity is detached from DAO context");
        }
    }


    /** Placeholder for "not loaded yet" in caches. */
    public static final Contact EMPTY = new Contact();

    /**
     * Caches of the resolved relations and the keys they were loaded for; a null resolved key
     * means nothing has been resolved yet.
     */
    private transient User user;
    private transient Long user__resolvedKey;
    private transient Contact2 contact2;
    private transient Long contact2__resolvedKey;

    /** To-one relationship, resolved on first access. */
    public User getUser() {
        Long __key = this.userItemId;
        // Loads again when no key has been resolved or userItemId has changed. For example, after
        // setUserId(9L) following a load for 7, the next call queries user 9.
        if (user__resolvedKey == null || !user__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                // Without a session, only the cached user comes back, which may belong to an
                // earlier key.
                return user;
            }
            User userNew = __key == null ? null : daoSession.getUserItemDao().load(__key);
            synchronized (this) {
                user = userNew;
                user__resolvedKey = __key;
            }
        }
        return user;
    }

    public User getUserItem() {
        return getUser();
    }

    public void setUser(User user) {
        synchronized (this) {
            this.user = user;
            // Sets userItemId, userId and the resolved key from the user, so the next getUser
            // returns this object without a query; a null user clears all three.
            userItemId = user == null ? null : user.getId();
            userId = userItemId;
            user__resolvedKey = userItemId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Contact2 getContact2() {
        Long __key = this.contact2Id;
        // Same lazy rule as getUser, keyed on contact2Id and loaded through the internal contact
        // DAO.
        if (contact2__resolvedKey == null || !contact2__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                return contact2;
            }
            Contact2 contact2New = __key == null ? null : daoSession.getInternalContactDao().load(__key);
            synchronized (this) {
                contact2 = contact2New;
                contact2__resolvedKey = __key;
            }
        }
        return contact2;
    }

    public Contact2 getPhoneContact() {
        return getContact2();
    }

    public void setContact2(Contact2 contact2) {
        synchronized (this) {
            this.contact2 = contact2;
            contact2Id = contact2 == null ? null : contact2.getId();
            // Only contact2Id follows the object here; linkId is left as it was, unlike in
            // setInternalId.
            contact2__resolvedKey = contact2Id;
        }
    }

    public Long getPhoneContactId() {
        return contact2Id;
    }

    /** The linked phone book contact, which the link id queries (findAllByLinkId, find) name. */
    public void setInternalId(Long internalId) {
        // Writes the phone book key to both contact2Id and linkId, so the relation and the link-id
        // lookups see one value. The next getContact2 reloads if the new id differs from the
        // resolved one.
        this.contact2Id = internalId;
        this.linkId = internalId;
    }

    public Long getRawContactId() {
        return phonebookRawId;
    }

    public void setRawContactId(Long rawContactId) {
        this.phonebookRawId = rawContactId;
    }

    public Integer getContactType() {
        return type;
    }

    public String getName() {
        return displayName;
    }

    public void setName(String name) {
        this.displayName = name;
    }

    /** The linked user's identifier. */
    public String getKey() {
        final User linked = getUser();
        // Null when userItemId is null or no user row has that key.
        return linked == null ? null : linked.getIdentifier();
    }

    public long getRemoteId() {
        // Unboxes userId, with 0 standing for no linked user; for example, null gives 0L and 42
        // gives 42L.
        return userId == null ? 0L : userId;
    }

    public java.util.Date getDeletedAt() {
        final User linked = getUser();
        // Null without a linked user; otherwise the user's deletion time.
        return linked == null ? null : linked.getDeletedAt();
    }

    /** Resolves both relations now, so the contact can be used off the database thread. */
    public void loadDetails() {
        // Each call caches its relation, so later calls with unchanged keys skip the query; on a
        // detached contact both calls just return what is cached.
        getUser();
        getContact2();
    }

    public void save() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // insertOrReplace writes the row whether or not it already exists, replacing any row with
        // the same id.
        myDao.insertOrReplace(this);
    }

    public void saveChanges() {
        // Delegates to update, so it throws the same detached error as the other active calls.
        update();
    }

    @Override
    public String toString() {
        // Prints the keys, name, status and type only; the relations are not resolved.
        return "Contact[" + id + ", " + userItemId + ", " + contact2Id + ", " + displayName + ", " + status + ", " + type + "]";
    }

}
