/*
 * Holds one stored chat row in boxed columns, where null means unset, plus a few values kept only
 * in memory. Attached through __setDaoSession to a greenDAO session, it forwards delete, update,
 * refresh and reload to the conversation DAO, each throwing DaoException while detached. Two
 * to-one relations are loaded on demand and cached with the key they were loaded for: lastMessage
 * from the message DAO by lastMessageId, thread from the conversation DAO by threadId, so changing
 * the key makes the next read load again. Many accessors are second names for existing fields,
 * such as title and displayName for name or creatorId for ownerId.
 */
package com.solrevik.button.db.model;

import com.solrevik.button.db.model.dao.DaoSession;
import com.solrevik.button.db.model.dao.ConversationItemDao;

import java.util.Date;


/**
 * A chat: one to one (p2p, with peerId) or a group. Table "CONVERSATION_ITEM".
 */
public class Conversation {

    private Long id;
    /**
     * Read through getChatId, which falls back to key when this is null.
     */
    private String chatId;
    private String key;
    private String name;
    private String alias;
    private String avatarBucket;
    private String avatarUrl;
    private String avatarId;
    private String avatarKey;
    private Integer type;
    private Integer status;
    private Integer groupState;
    private Boolean active;
    private Boolean deleted;
    private Boolean hidden;
    private Boolean visible;
    private Boolean flagged;
    private Boolean archived;
    /**
     * Besides its own getter, decides getCallEnabled when callEnabled is unset.
     */
    private Boolean p2p;
    private Boolean group;
    private Boolean adminSelf;
    private Boolean created;
    private Boolean hasNewMessages;
    private Boolean peerFlag;
    /**
     * Set directly or from a user's id through setPeer or setParticipant; a null user clears it.
     */
    private Long peerId;
    private Boolean membersChanged;
    private Boolean outgoing;
    /**
     * Key behind getLastMessage; changing it through setLastMessageId makes the next read reload,
     * while setLastMessage keeps it in step with the cached object.
     */
    private Long lastMessageId;
    /**
     * setLastMessage overwrites it only when the new message carries a date, so clearing the
     * message keeps the old date.
     */
    private Date lastMessageDate;
    private Date timestamp;
    private Date lastActivity;
    private Date createdAt;
    private Date updatedAt;
    /**
     * Written by both setMutedUntil and setMuteUntil.
     */
    private Date mutedUntil;
    /**
     * Has two setters; an int argument binds to the int overload and autoboxes, while null can
     * only go through the Integer one.
     */
    private Integer unreadCount;
    /**
     * Key behind getThread, loaded from this same conversation table.
     */
    private Long threadId;
    private Long offerChannelId;
    /**
     * Also written by setCreatorId, which has no getter of its own.
     */
    private Long ownerId;
    private Long adminId;
    private String avatarPreview;
    private String avatarPath;
    /** Not stored: the table has no column for them. */
    private transient long offerCount;
    /**
     * Null means unset; getCallEnabled then derives the answer from p2p.
     */
    private transient Boolean callEnabled;

    /** Used to resolve relations. */
    transient DaoSession daoSession;

    /** Used for active entity operations. */
    transient ConversationItemDao myDao;

    /**
     * Primitive, so it starts false on every new instance, including copies the DAO loads.
     */
    private transient boolean typing;

    public Conversation() {
    }

    public Conversation(Long id) {
        this.id = id;
    }

    public Conversation(Long id, String chatId, String key, String name, String alias, String avatarBucket, String avatarUrl, String avatarId, String avatarKey, Integer type, Integer status, Integer groupState, Boolean active, Boolean deleted, Boolean hidden, Boolean visible, Boolean flagged, Boolean archived, Boolean p2p, Boolean group, Boolean adminSelf, Boolean created, Boolean hasNewMessages, Boolean peerFlag, Long peerId, Boolean membersChanged, Boolean outgoing, Long lastMessageId, Date lastMessageDate, Date timestamp, Date lastActivity, Date createdAt, Date updatedAt, Date mutedUntil, Integer unreadCount, Long threadId, Long offerChannelId, Long ownerId, Long adminId, String avatarPreview, String avatarPath) {
        this.id = id;
        this.chatId = chatId;
        this.key = key;
        this.name = name;
        this.alias = alias;
        this.avatarBucket = avatarBucket;
        this.avatarUrl = avatarUrl;
        this.avatarId = avatarId;
        this.avatarKey = avatarKey;
        this.type = type;
        this.status = status;
        this.groupState = groupState;
        this.active = active;
        this.deleted = deleted;
        this.hidden = hidden;
        this.visible = visible;
        this.flagged = flagged;
        this.archived = archived;
        this.p2p = p2p;
        this.group = group;
        this.adminSelf = adminSelf;
        this.created = created;
        this.hasNewMessages = hasNewMessages;
        this.peerFlag = peerFlag;
        this.peerId = peerId;
        this.membersChanged = membersChanged;
        this.outgoing = outgoing;
        this.lastMessageId = lastMessageId;
        this.lastMessageDate = lastMessageDate;
        this.timestamp = timestamp;
        this.lastActivity = lastActivity;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.mutedUntil = mutedUntil;
        this.unreadCount = unreadCount;
        this.threadId = threadId;
        this.offerChannelId = offerChannelId;
        this.ownerId = ownerId;
        this.adminId = adminId;
        this.avatarPreview = avatarPreview;
        this.avatarPath = avatarPath;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session clears myDao, and getLastMessage and getThread then stop loading and
        // return their caches.
        myDao = daoSession != null ? daoSession.getConversationItemDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /** The server's chat id; a chat that a received message started holds it as its key. */
    public String getChatId() {
        // Example: chatId null and key "k1" returns "k1"; once chatId is set it wins, and setting
        // it back to null restores the fallback.
        return chatId != null ? chatId : key;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getAvatarBucket() {
        return avatarBucket;
    }

    public void setAvatarBucket(String avatarBucket) {
        this.avatarBucket = avatarBucket;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getAvatarId() {
        return avatarId;
    }

    public void setAvatarId(String avatarId) {
        this.avatarId = avatarId;
    }

    public String getAvatarKey() {
        return avatarKey;
    }

    public void setAvatarKey(String avatarKey) {
        this.avatarKey = avatarKey;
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

    public Integer getGroupState() {
        return groupState;
    }

    public void setGroupState(Integer groupState) {
        this.groupState = groupState;
    }

    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

    public Boolean getHidden() {
        return hidden;
    }

    public void setHidden(Boolean hidden) {
        this.hidden = hidden;
    }

    public Boolean getVisible() {
        return visible;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    public Boolean getFlagged() {
        return flagged;
    }

    public void setFlagged(Boolean flagged) {
        this.flagged = flagged;
    }

    public Boolean getArchived() {
        return archived;
    }

    public void setArchived(Boolean archived) {
        this.archived = archived;
    }

    public Boolean getP2p() {
        return p2p;
    }

    public void setP2p(Boolean p2p) {
        this.p2p = p2p;
    }

    public Boolean getGroup() {
        return group;
    }

    public void setGroup(Boolean group) {
        this.group = group;
    }

    public Boolean getAdminSelf() {
        return adminSelf;
    }

    public void setAdminSelf(Boolean adminSelf) {
        this.adminSelf = adminSelf;
    }

    public Boolean getCreated() {
        return created;
    }

    public void setCreated(Boolean created) {
        this.created = created;
    }

    public Boolean getHasNewMessages() {
        return hasNewMessages;
    }

    public void setHasNewMessages(Boolean hasNewMessages) {
        this.hasNewMessages = hasNewMessages;
    }

    public Boolean getPeerFlag() {
        return peerFlag;
    }

    public void setPeerFlag(Boolean peerFlag) {
        this.peerFlag = peerFlag;
    }

    public Long getPeerId() {
        return peerId;
    }

    public void setPeerId(Long peerId) {
        this.peerId = peerId;
    }

    public Long getLastMessageId() {
        return lastMessageId;
    }

    public void setLastMessageId(Long lastMessageId) {
        this.lastMessageId = lastMessageId;
    }

    public Date getLastMessageDate() {
        return lastMessageDate;
    }

    public void setLastMessageDate(Date lastMessageDate) {
        this.lastMessageDate = lastMessageDate;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    public Date getLastActivity() {
        return lastActivity;
    }

    public void setLastActivity(Date lastActivity) {
        this.lastActivity = lastActivity;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public Date getMutedUntil() {
        return mutedUntil;
    }

    public void setMutedUntil(Date mutedUntil) {
        this.mutedUntil = mutedUntil;
    }

    public Integer getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(Integer unreadCount) {
        this.unreadCount = unreadCount;
    }

    public Long getThreadId() {
        return threadId;
    }

    public void setThreadId(Long threadId) {
        this.threadId = threadId;
    }

    public Long getOfferChannelId() {
        return offerChannelId;
    }

    public void setOfferChannelId(Long offerChannelId) {
        this.offerChannelId = offerChannelId;
    }

    public Long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public Long getAdminId() {
        return adminId;
    }

    public void setAdminId(Long adminId) {
        this.adminId = adminId;
    }

    public String getAvatarPreview() {
        return avatarPreview;
    }

    public void setAvatarPreview(String avatarPreview) {
        this.avatarPreview = avatarPreview;
    }

    public String getAvatarPath() {
        return avatarPath;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Checked first so a detached chat fails with DaoException rather than a
        // NullPointerException.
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
     * Cached relation objects; each __resolvedKey records the id its object was loaded for, and
     * null there means never resolved.
     */
    private transient MessageItem lastMessage;
    private transient Long lastMessage__resolvedKey;
    private transient Conversation thread;
    private transient Long thread__resolvedKey;

    public Boolean getMembersChanged() {
        return membersChanged;
    }

    public Boolean getOutgoing() {
        return outgoing;
    }

    /**
     * Returns the boxed field, so testing it directly in a condition throws when the value is
     * null.
     */
    public Boolean isMembersChanged() {
        return membersChanged;
    }

    public void setMembersChanged(Boolean membersChanged) {
        this.membersChanged = membersChanged;
    }

    public Boolean isOutgoing() {
        return outgoing;
    }

    public void setOutgoing(Boolean outgoing) {
        this.outgoing = outgoing;
    }

    /**
     * Second name for ownerId; read it back with getOwnerId.
     */
    public void setCreatorId(Long creatorId) {
        this.ownerId = creatorId;
    }

    /**
     * Primitive overload, so it always stores TRUE or FALSE and cannot clear the field to null;
     * setP2p accepts null.
     */
    public void setP2P(boolean p2p) {
        this.p2p = p2p;
    }

    /**
     * Both getTitle and getDisplayName return name alone; alias is not consulted.
     */
    public String getTitle() {
        return name;
    }

    public String getDisplayName() {
        return name;
    }

    /**
     * Reads avatarBucket; there is no separate media field.
     */
    public String getMediaBucket() {
        return avatarBucket;
    }

    public void setMuteUntil(Date muteUntil) {
        this.mutedUntil = muteUntil;
    }

    /**
     * An int argument picks this overload over setUnreadCount(Integer); both store the same field.
     */
    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public void setParticipant(User user) {
        // Same as setPeer: only the user's id is kept, not the user object.
        setPeer(user);
    }

    /** The other member of a one to one chat. */
    public void setPeer(User user) {
        this.peerId = user == null ? null : user.getId();
    }

    /** To-one relationship, resolved on first access. */
    public MessageItem getLastMessage() {
        Long __key = this.lastMessageId;
        // Loads when nothing was resolved yet or the key moved. Example: resolved 5, lastMessageId
        // now 7, so message 7 is loaded and 7 recorded. While the key and resolved key are both
        // null this branch runs on every call, but the null key avoids a query.
        if (lastMessage__resolvedKey == null || !lastMessage__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                // Detached: returns the cached object, possibly stale or null, instead of throwing
                // and without recording a key.
                return lastMessage;
            }
            // Loaded outside the lock; a null key gives null without touching the database.
            MessageItem lastMessageNew = __key == null ? null : daoSession.getMessageItemDao().load(__key);
            // Object and its key change together under the lock, which setLastMessage also takes,
            // so they stay a matching pair.
            synchronized (this) {
                lastMessage = lastMessageNew;
                lastMessage__resolvedKey = __key;
            }
        }
        return lastMessage;
    }

    public void setLastMessage(MessageItem lastMessage) {
        synchronized (this) {
            this.lastMessage = lastMessage;
            // Keeping id and resolved key equal to the new message's id lets the next
            // getLastMessage return this object without a load; a null message sets both to null.
            lastMessageId = lastMessage == null ? null : lastMessage.getId();
            lastMessage__resolvedKey = lastMessageId;
            // A null message or one without a date leaves lastMessageDate as it was.
            if (lastMessage != null && lastMessage.getDate() != null) {
                lastMessageDate = lastMessage.getDate();
            }
        }
    }

    /** The parent chat of a thread, resolved on first access. */
    public Conversation getThread() {
        Long __key = this.threadId;
        // Same rule as getLastMessage: reload when unresolved or when threadId no longer matches
        // the key loaded.
        if (thread__resolvedKey == null || !thread__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                // Detached: returns the cached parent, which may be null or stale.
                return thread;
            }
            // A null threadId gives a null parent without a query.
            Conversation threadNew = __key == null ? null : daoSession.getConversationItemDao().load(__key);
            synchronized (this) {
                thread = threadNew;
                thread__resolvedKey = __key;
            }
        }
        return thread;
    }

    public void reload() {
        // Same as refresh, including the DaoException when detached.
        refresh();
    }

    /** How many offers a channel conversation holds. */
    public long getOfferCount() {
        // Starts at zero and lives only in memory, so each copy loaded from the table starts at
        // zero again.
        return offerCount;
    }

    public void setOfferCount(long offerCount) {
        this.offerCount = offerCount;
    }

    public void setOfferCount(int offerCount) {
        // The int overload widens to long; both write the same field.
        this.offerCount = offerCount;
    }

    public Integer getConversationType() {
        // Reads and writes the same field as getType and setType.
        return type;
    }

    public void setConversationType(Integer conversationType) {
        this.type = conversationType;
    }

    /** Whether calls apply to this chat: as set, else only to a one to one chat. */
    public Boolean getCallEnabled() {
        // Example: callEnabled null and p2p TRUE gives true; p2p null or FALSE gives false;
        // callEnabled FALSE gives false whatever p2p holds.
        return callEnabled != null ? callEnabled : Boolean.valueOf(Boolean.TRUE.equals(p2p));
    }

    public void setCallEnabled(Boolean callEnabled) {
        this.callEnabled = callEnabled;
    }

    /** Whether the other side is typing now; kept in memory only, never stored. */
    public boolean isTyping() {
        return typing;
    }

    public void setTyping(boolean typing) {
        this.typing = typing;
    }

    @Override
    public String toString() {
        // Null fields print as null; the relations are not resolved, so this never queries the
        // database.
        return "Conversation[" + id + ", " + chatId + ", " + name + ", " + p2p + ", " + status + ", " + groupState + ", " + lastMessageId + "]";
    }

}
