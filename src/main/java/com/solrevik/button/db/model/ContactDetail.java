/*
 * Holds one stored phone number row in boxed columns, where null means unset, with methods that
 * derive its other forms from the number as typed. As with the other entities here,
 * __setDaoSession attaches it to a greenDAO session and picks the raw contact DAO that delete,
 * update and refresh forward to, each throwing DaoException while detached. normalize derives the
 * local number and search key from the value, and refreshPhoneInfo runs normalize before deriving
 * msisdn from that number and stamping the rules version, so the derived fields follow the order
 * data, number, searchKey, msisdn.
 */
package com.solrevik.button.db.model;

import com.solrevik.button.db.model.dao.DaoSession;
import com.solrevik.button.db.model.dao.InternalContactRawDao;

import java.util.Date;


/**
 * One phone number of a phone book contact: data is the number as written, number its local form, msisdn the international digits. Table "INTERNAL_CONTACT_RAW".
 */
public class ContactDetail {

    private Long id;
    private Long contactId;
    private Long rawId;
    private Long userId;
    /**
     * Also read and written as value, and returned by getPhone when number is null.
     */
    private String data;
    /**
     * Also exposed as normalizedValue; normalize fills it from data only while it is null, so a
     * number already set survives a later change of data.
     */
    private String number;
    /**
     * Set by refreshPhoneInfo as number without its leading plus; left as it was when number is
     * null.
     */
    private String msisdn;
    private String label;
    private String mimeType;
    /**
     * Derived by normalize as number with every plus removed, or null when there is no number.
     */
    private String searchKey;
    /**
     * Stamped by refreshPhoneInfo with the phone mask manager's current version, even when no
     * number could be derived.
     */
    private String rulesVersion;
    private Integer type;
    private Integer selfMsisdnState;
    private Integer scanIndex;
    private Integer state;
    /**
     * The getter returns the boxed value; Contact2.getPhone treats null as not deleted.
     */
    private Boolean deleted;
    private Boolean sent;

    /** Used to resolve relations. */
    transient DaoSession daoSession;

    /** Used for active entity operations. */
    transient InternalContactRawDao myDao;

    public ContactDetail() {
    }

    public ContactDetail(Long id) {
        this.id = id;
    }

    public ContactDetail(Long id, Long contactId, Long rawId, Long userId, String data, String number, String msisdn, String label, String mimeType, String searchKey, String rulesVersion, Integer type, Integer selfMsisdnState, Integer scanIndex, Integer state, Boolean deleted, Boolean sent) {
        this.id = id;
        this.contactId = contactId;
        this.rawId = rawId;
        this.userId = userId;
        this.data = data;
        this.number = number;
        this.msisdn = msisdn;
        this.label = label;
        this.mimeType = mimeType;
        this.searchKey = searchKey;
        this.rulesVersion = rulesVersion;
        this.type = type;
        this.selfMsisdnState = selfMsisdnState;
        this.scanIndex = scanIndex;
        this.state = state;
        this.deleted = deleted;
        this.sent = sent;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session clears myDao, so delete, update and refresh throw until attached again.
        myDao = daoSession != null ? daoSession.getInternalContactRawDao() : null;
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

    public Long getRawId() {
        return rawId;
    }

    public void setRawId(Long rawId) {
        this.rawId = rawId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public String getRulesVersion() {
        return rulesVersion;
    }

    public void setRulesVersion(String rulesVersion) {
        this.rulesVersion = rulesVersion;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getSelfMsisdnState() {
        return selfMsisdnState;
    }

    public void setSelfMsisdnState(Integer selfMsisdnState) {
        this.selfMsisdnState = selfMsisdnState;
    }

    public Integer getScanIndex() {
        return scanIndex;
    }

    public void setScanIndex(Integer scanIndex) {
        this.scanIndex = scanIndex;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

    public Boolean getSent() {
        return sent;
    }

    public void setSent(Boolean sent) {
        this.sent = sent;
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Fails with DaoException instead of a NullPointerException when detached.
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


    public String getValue() {
        return data;
    }

    public void setValue(String value) {
        this.data = value;
    }

    public String getNormalizedValue() {
        return number;
    }

    public void setNormalizedValue(String normalizedValue) {
        this.number = normalizedValue;
    }

    public String getPhone() {
        // Prefers the normalized form, falling back to the text as written; null only when both
        // are null. Example: number null and data "555 0100" returns "555 0100".
        return number != null ? number : data;
    }

    public String getPhoneNumber() {
        // Second name for getPhone, with the same fallback.
        return getPhone();
    }

    /** Fills the local number (dialable characters only) and the search key from the value. */
    public void normalize() {
        // Only fills an empty number, and only from a present value. Example: data "+1 (555)
        // 010-2030" gives number "+15550102030".
        if (number == null && data != null) {
            number = android.telephony.PhoneNumberUtils.normalizeNumber(data);
        }
        // Recomputed on every call, even when number was kept; the example above gives searchKey
        // "15550102030", and a null number clears it.
        searchKey = number == null ? null : number.replace("+", "");
    }

    /** Recomputes msisdn from the number with the current phone rules version. */
    public void refreshPhoneInfo() {
        // Runs first so number exists before msisdn is derived from it.
        normalize();
        if (number != null) {
            // Drops a single leading plus only; a number without one is copied as is, so
            // "+15550102030" and "15550102030" both give "15550102030".
            msisdn = number.startsWith("+") ? number.substring(1) : number;
        }
        // Stamped even when msisdn was left unchanged, so a row whose number is null still carries
        // the current rules version.
        rulesVersion = com.solrevik.button.db.PhoneMaskManager.getInstance().getVersion();
    }

    @Override
    public String toString() {
        // Prints data and msisdn rather than number; null fields print as null.
        return "ContactDetail[" + id + ", " + contactId + ", " + rawId + ", " + data + ", " + msisdn + ", " + deleted + "]";
    }

}
