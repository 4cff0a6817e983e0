/*
 * Holds one mobile top-up payment as a greenDAO-style entity: nullable column fields with plain
 * getters and setters, a no-arg and an id-only constructor, and a full constructor taking every
 * column. Once __setDaoSession is given a non-null session, delete, update and refresh pass this
 * object to that session's TopUpPaymentItemDao; before that, or after a null session, they throw
 * DaoException.
 */
package com.solrevik.button.db.model;

import com.solrevik.button.db.model.dao.DaoSession;
import com.solrevik.button.db.model.dao.TopUpPaymentItemDao;

import java.util.Date;


/**
 * A mobile top-up payment. Table "TOP_UP_PAYMENT_ITEM".
 */
public class TopUpPaymentItem {

    private Long id;
    private String phone;
    private String name;
    private Date date;
    /**
     * Amount and cost are kept as text; this class does no arithmetic, parsing or rounding on
     * them.
     */
    private String amount;
    private String costPaid;
    private String internalId;
    /**
     * Boxed Boolean and Integer fields can be null, so unboxing a getter result such as
     * getIsMyNumber() into a primitive throws NullPointerException when the value is empty.
     */
    private Boolean isMyNumber;
    private Integer type;
    private String data1;
    private Integer data2;

    /** Used to resolve relations. */
    transient DaoSession daoSession;

    /** Used for active entity operations. */
    transient TopUpPaymentItemDao myDao;

    public TopUpPaymentItem() {
    }

    public TopUpPaymentItem(Long id) {
        this.id = id;
    }

    /**
     * Takes every column in field order; several neighbouring parameters are Strings (phone, name,
     * amount, costPaid, internalId), so swapped arguments still compile and silently land in the
     * wrong fields.
     */
    public TopUpPaymentItem(Long id, String phone, String name, Date date, String amount, String costPaid, String internalId, Boolean isMyNumber, Integer type, String data1, Integer data2) {
        this.id = id;
        this.phone = phone;
        this.name = name;
        this.date = date;
        this.amount = amount;
        this.costPaid = costPaid;
        this.internalId = internalId;
        this.isMyNumber = isMyNumber;
        this.type = type;
        this.data1 = data1;
        this.data2 = data2;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session detaches the entity: myDao becomes null and the active operations below
        // start throwing.
        myDao = daoSession != null ? daoSession.getTopUpPaymentItemDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCostPaid() {
        return costPaid;
    }

    public void setCostPaid(String costPaid) {
        this.costPaid = costPaid;
    }

    public String getInternalId() {
        return internalId;
    }

    public void setInternalId(String internalId) {
        this.internalId = internalId;
    }

    public Boolean getIsMyNumber() {
        return isMyNumber;
    }

    public void setIsMyNumber(Boolean isMyNumber) {
        this.isMyNumber = isMyNumber;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getData1() {
        return data1;
    }

    public void setData1(String data1) {
        this.data1 = data1;
    }

    public Integer getData2() {
        return data2;
    }

    public void setData2(Integer data2) {
        this.data2 = data2;
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // The check runs first so a detached entity fails with DaoException instead of a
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
        // Testing myDao is enough here because it is assigned together with daoSession in
        // __setDaoSession.
        if (myDao == null) {
            throw new org.greenrobot.greendao.DaoException("Entity is detached from DAO context");
        }
    }



}
