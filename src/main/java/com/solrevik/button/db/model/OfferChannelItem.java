/*
 * Holds one offer channel row as a greenDAO entity. It has generated accessors for each column,
 * delete, update and refresh through the DAO once __setDaoSession has attached a session, and
 * aliases that expose some columns under other names. countryCode lives only in memory beside the
 * columns. getConversation looks up the conversation row linked to this channel through the
 * session, so it needs both a key and an attached entity.
 */
package com.solrevik.button.db.model;

import com.solrevik.button.db.model.dao.ConversationItemDao;
import com.solrevik.button.db.model.dao.DaoSession;
import com.solrevik.button.db.model.dao.OfferChannelItemDao;

import java.util.Date;
import java.util.List;


/**
 * An offer channel (official account). Table "OFFER_CHANNEL_ITEM".
 */
public class OfferChannelItem {

    /**
     * Row key; getConversation matches conversations whose offerChannelId equals it.
     */
    private Long id;
    private String channelId;
    private String code;
    private String title;
    private String channelDescription;
    private String icon;
    private String iconUrl;
    private String headerLogo;
    private String headerLogoUrl;
    /**
     * Also read through getSubscriptionState.
     */
    private Integer state;
    private Integer followStatus;
    private Integer kind;
    /** Not stored: the table has no column for it. */
    private transient String countryCode;

    /** Used to resolve relations. */
    transient DaoSession daoSession;

    /** Used for active entity operations. */
    transient OfferChannelItemDao myDao;

    public OfferChannelItem() {
    }

    public OfferChannelItem(Long id) {
        this.id = id;
    }

    /**
     * Sets every stored column. countryCode is not among the arguments, so it starts as null here,
     * as it does with the other constructors.
     */
    public OfferChannelItem(Long id, String channelId, String code, String title, String channelDescription, String icon, String iconUrl, String headerLogo, String headerLogoUrl, Integer state, Integer followStatus, Integer kind) {
        this.id = id;
        this.channelId = channelId;
        this.code = code;
        this.title = title;
        this.channelDescription = channelDescription;
        this.icon = icon;
        this.iconUrl = iconUrl;
        this.headerLogo = headerLogo;
        this.headerLogoUrl = headerLogoUrl;
        this.state = state;
        this.followStatus = followStatus;
        this.kind = kind;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // myDao and daoSession are set together, which lets getConversation check myDao and then
        // use daoSession.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getOfferChannelItemDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getChannelDescription() {
        return channelDescription;
    }

    public void setChannelDescription(String channelDescription) {
        this.channelDescription = channelDescription;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getHeaderLogo() {
        return headerLogo;
    }

    public void setHeaderLogo(String headerLogo) {
        this.headerLogo = headerLogo;
    }

    public String getHeaderLogoUrl() {
        return headerLogoUrl;
    }

    public void setHeaderLogoUrl(String headerLogoUrl) {
        this.headerLogoUrl = headerLogoUrl;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public Integer getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(Integer followStatus) {
        this.followStatus = followStatus;
    }

    public Integer getKind() {
        return kind;
    }

    public void setKind(Integer kind) {
        this.kind = kind;
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Throws DaoException before any DAO call when the entity has no session attached.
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


    public String getName() {
        // Alias of getTitle.
        return title;
    }

    public String getLogoUrl() {
        // Returns iconUrl, not icon or headerLogoUrl.
        return iconUrl;
    }

    public Integer getSubscriptionState() {
        // Returns state, not followStatus.
        return state;
    }

    /** Country (ISO code) the channel is served for. */
    public String getCountryCode() {
        // Null after construction until setCountryCode runs; delete, update and refresh leave it
        // as it is on this object.
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * The conversation row of this channel (its offerChannelId is this row's id), or null. Entity
     * must be attached to an entity context.
     */
    public Conversation getConversation() {
        // An entity without a key returns null here even when detached, because this check comes
        // before the attachment check.
        if (id == null) {
            return null;
        }
        __throwIfDetached();
        // When several conversations point at this channel, ordering by Id ascending with limit 1
        // picks the lowest id. For example, rows 9 and 4 that both have offerChannelId 12 give row
        // 4.
        final List<Conversation> list = daoSession.getConversationItemDao().queryBuilder()
                .where(ConversationItemDao.Properties.OfferChannelId.eq(id))
                .orderAsc(ConversationItemDao.Properties.Id)
                .limit(1)
                .list();
        // No matching row gives null rather than an exception.
        return list.isEmpty() ? null : list.get(0);
    }

}
