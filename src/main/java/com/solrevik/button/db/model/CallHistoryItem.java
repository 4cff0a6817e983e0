/*
 * Plain entity for one call record, made of nullable wrapper fields with getters and setters.
 * attachDao binds it to a DaoSession and to that session's CallHistoryItemDao.
 */
package com.solrevik.button.db.model;

import com.solrevik.button.db.model.dao.CallHistoryItemDao;
import com.solrevik.button.db.model.dao.DaoSession;

import java.util.Date;

public class CallHistoryItem {

    private Long id;
    /**
     * The getter and setter hand out and store the same mutable Date object; it is not copied.
     */
    private java.util.Date date;
    private Long sourceId;
    private Integer type;
    private Integer duration;
    private Boolean incoming;
    private String phoneNumber;
    private Long contactId;
    private Long targetId;

    /**
     * transient keeps the session and the DAO out of Java serialization.
     */
    transient private DaoSession dao;

    /**
     * One shared instance, built at class load with every field null.
     */
    public static final CallHistoryItem instance = new CallHistoryItem();

    private transient CallHistoryItemDao itemDao;

    public CallHistoryItem() {
    }

    /**
     * Arguments follow the field declaration order; dao and itemDao stay unset until attachDao is
     * called.
     */
    public CallHistoryItem(Long id, Date date, Long sourceId, Integer type, Integer duration, Boolean incoming, String phoneNumber, Long contactId, Long targetId) {
        this.id = id;
        this.date = date;
        this.sourceId = sourceId;
        this.type = type;
        this.duration = duration;
        this.incoming = incoming;
        this.phoneNumber = phoneNumber;
        this.contactId = contactId;
        this.targetId = targetId;
    }

    public void attachDao(DaoSession dao) {
        this.dao = dao;
        // Passing null detaches the entity: both the session and the DAO become null.
        itemDao = dao != null ? dao.getCallHistoryItemDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public java.util.Date getDate() {
        return date;
    }

    public void setDate(java.util.Date date) {
        this.date = date;
    }

    public Long getSourceId() {
        return sourceId;
    }

    public void setSourceId(Long sourceId) {
        this.sourceId = sourceId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public Boolean getIncoming() {
        return incoming;
    }

    public void setIncoming(Boolean incoming) {
        this.incoming = incoming;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public Long getContactId() {
        return contactId;
    }

    public void setContactId(Long contactId) {
        this.contactId = contactId;
    }

    public Long getTargetId() {
        return targetId;
    }

    public void setTargetId(Long targetId) {
        this.targetId = targetId;
    }

    @Override
    public String toString() {
        // Formatter prints null numbers as "null", but %b prints a null incoming as false, the
        // same as Boolean.FALSE. date, sourceId and type are left out.
        return String.format("CallHistoryItem[%d, %d, %d, %d, %b, %s]", id, duration, targetId, contactId, incoming, phoneNumber);
    }
}
