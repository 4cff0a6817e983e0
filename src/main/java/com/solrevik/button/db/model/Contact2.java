/*
 * Holds one stored phone book contact as boxed column values, where null means unset, and links it
 * to its phone numbers. The greenDAO session attaches through __setDaoSession, which also picks
 * the contact DAO that delete, update and refresh forward to; without it those calls throw
 * DaoException. getDetails loads the ContactDetail rows for this id once from the raw contact DAO
 * and caches them until flushDetails, and getPhone scans that cached list. Several accessors are
 * second names for the same field: lookup for lookupKey, displayName for name, currentScanIndex
 * for lastIndex.
 */
package com.solrevik.button.db.model;

import com.solrevik.button.db.model.dao.DaoSession;
import com.solrevik.button.db.model.dao.InternalContactDao;

import java.util.Date;
import java.util.List;
import org.greenrobot.greendao.DaoException;

/**
 * A phone book contact, with its phone numbers as ContactDetail rows. Table "INTERNAL_CONTACT".
 */
public class Contact2 {

    /**
     * Row key; getDetails passes it to the detail query on first access, so a list already cached
     * is not reloaded when the id changes later.
     */
    private Long id;
    private Long contactId;
    private String lookupKey;
    private String name;
    private String firstName;
    private String lastName;
    private String photoUri;
    private String data2;
    private Integer type;
    private Integer status;
    private Integer inviteStatus;
    /**
     * Also read through getCurrentScanIndex, which has no setter of its own.
     */
    private Integer lastIndex;
    /**
     * Read through both getDirty and isDirty; each returns the boxed value, so callers testing it
     * in a condition must handle null.
     */
    private Boolean dirty;
    private Boolean sent;

    /** Used to resolve relations. */
    transient DaoSession daoSession;

    /** Used for active entity operations. */
    transient InternalContactDao myDao;

    public Contact2() {
    }

    public Contact2(Long id) {
        this.id = id;
    }

    public Contact2(Long id, Long contactId, String lookupKey, String name, String firstName, String lastName, String photoUri, String data2, Integer type, Integer status, Integer inviteStatus, Integer lastIndex, Boolean dirty, Boolean sent) {
        this.id = id;
        this.contactId = contactId;
        this.lookupKey = lookupKey;
        this.name = name;
        this.firstName = firstName;
        this.lastName = lastName;
        this.photoUri = photoUri;
        this.data2 = data2;
        this.type = type;
        this.status = status;
        this.inviteStatus = inviteStatus;
        this.lastIndex = lastIndex;
        this.dirty = dirty;
        this.sent = sent;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // A null session leaves the entity detached: myDao becomes null and delete, update and
        // refresh throw until a session is set again.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getInternalContactDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getContactId() {
        return contactId;
    }

    public void setContactId(Long contactId) {
        this.contactId = contactId;
    }

    public String getLookupKey() {
        return lookupKey;
    }

    public void setLookupKey(String lookupKey) {
        this.lookupKey = lookupKey;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getPhotoUri() {
        return photoUri;
    }

    public void setPhotoUri(String photoUri) {
        this.photoUri = photoUri;
    }

    public String getData2() {
        return data2;
    }

    public void setData2(String data2) {
        this.data2 = data2;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getInviteStatus() {
        return inviteStatus;
    }

    public void setInviteStatus(Integer inviteStatus) {
        this.inviteStatus = inviteStatus;
    }

    public Integer getLastIndex() {
        return lastIndex;
    }

    public void setLastIndex(Integer lastIndex) {
        this.lastIndex = lastIndex;
    }

    public Boolean getSent() {
        return sent;
    }

    public void setSent(Boolean sent) {
        this.sent = sent;
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Checked first so a detached entity fails with DaoException rather than a
        // NullPointerException on myDao.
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


    /**
     * Cached relation, not one of the constructor's columns: null means not yet loaded, set by
     * getDetails and cleared by flushDetails.
     */
    private List<ContactDetail> details;

    public Boolean getDirty() {
        return dirty;
    }

    public Boolean isDirty() {
        return dirty;
    }

    public void setDirty(Boolean dirty) {
        this.dirty = dirty;
    }

    public String getLookup() {
        return lookupKey;
    }

    public void setLookup(String lookup) {
        this.lookupKey = lookup;
    }

    public void setDisplayName(String displayName) {
        this.name = displayName;
    }

    public String getDisplayName() {
        return name;
    }

    public Integer getCurrentScanIndex() {
        return lastIndex;
    }

    /** To-many relationship, resolved on first access. */
    public List<ContactDetail> getDetails() {
        // The query runs outside the lock, so two threads may both load; the inner check keeps
        // only the first list stored, and both callers then return that one.
        if (details == null) {
            // Only an unloaded relation needs the session; a list cached before detaching is still
            // returned.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<ContactDetail> detailsNew = daoSession.getInternalContactRawDao()._queryContact2_Details(id);
            synchronized (this) {
                if (details == null) {
                    details = detailsNew;
                }
            }
        }
        return details;
    }

    /** Drops the cached details, so the next getDetails() reads them again. */
    public synchronized void flushDetails() {
        // Synchronized on this like the store in getDetails, so a flush cannot interleave with the
        // check and write there.
        details = null;
    }

    /** The first phone number of this contact, or null. */
    public String getPhone() {
        // Loads the details if needed, so this throws DaoException on a detached contact whose
        // list is not cached yet.
        final List<ContactDetail> list = getDetails();
        for (ContactDetail detail : list) {
            // Skips rows without a phone and rows marked deleted; a null deleted counts as live.
            // Example: rows [deleted true, phone 111] then [deleted null, phone 222] return 222.
            if (detail.getPhone() != null && (detail.getDeleted() == null || !detail.getDeleted())) {
                return detail.getPhone();
            }
        }
        return null;
    }

    @Override
    public String toString() {
        // Null fields print as null; the details relation is not touched, so this never triggers a
        // query.
        return "Contact2[" + id + ", " + contactId + ", " + name + ", " + type + ", " + status + "]";
    }

}
