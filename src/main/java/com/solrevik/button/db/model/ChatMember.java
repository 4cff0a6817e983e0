/*
 * greenDAO entity for one user's membership of a conversation, with ids, admin flag, join time and
 * removed flag as columns. Once the DAO session attaches it, delete, update and refresh act on its
 * row through the conversation-user DAO. getUser loads the member's User lazily from the user DAO
 * and caches it against the userId it was loaded for. Changes made with the setters reach the
 * database only through update or a DAO call.
 */
package com.solrevik.button.db.model;

import com.solrevik.button.db.model.dao.DaoSession;
import com.solrevik.button.db.model.dao.ConversationUserItemDao;

import java.util.Date;


/**
 * Membership of a user in a conversation. Table "CONVERSATION_USER_ITEM".
 */
public class ChatMember {

    private Long id;
    private Long conversationId;
    private Long userId;
    /**
     * These are boxed columns, so null means the column holds no value, which is distinct from
     * false.
     */
    private Boolean admin;
    private Date joinedAt;
    private Boolean removed;

    /** Used to resolve relations. */
    transient DaoSession daoSession;

    /** Used for active entity operations. */
    transient ConversationUserItemDao myDao;

    public ChatMember() {
    }

    public ChatMember(Long id) {
        this.id = id;
    }

    public ChatMember(Long id, Long conversationId, Long userId, Boolean admin, Date joinedAt, Boolean removed) {
        this.id = id;
        this.conversationId = conversationId;
        this.userId = userId;
        this.admin = admin;
        this.joinedAt = joinedAt;
        this.removed = removed;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session detaches the entity: myDao becomes null and the active operations throw.
        myDao = daoSession != null ? daoSession.getConversationUserItemDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getConversationId() {
        return conversationId;
    }

    public void setConversationId(Long conversationId) {
        this.conversationId = conversationId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Boolean getAdmin() {
        return admin;
    }

    public void setAdmin(Boolean admin) {
        this.admin = admin;
    }

    public Date getJoinedAt() {
        return joinedAt;
    }

    public void setJoinedAt(Date joinedAt) {
        this.joinedAt = joinedAt;
    }

    public Boolean getRemoved() {
        return removed;
    }

    public void setRemoved(Boolean removed) {
        this.removed = removed;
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
        // Guards delete, update and refresh, which need the DAO set by __setDaoSession.
        if (myDao == null) {
            throw new org.greenrobot.greendao.DaoException("Entity is detached from DAO context");
        }
    }


    private transient User user;
    private transient Long user__resolvedKey;

    public void setJoinDate(Date joinDate) {
        this.joinedAt = joinDate;
    }

    /**
     * Primitive overload of setAdmin; the value is boxed into the same field.
     */
    public void setAdmin(boolean admin) {
        this.admin = admin;
    }

    /**
     * Only flags the object; the row keeps its old value until update is called.
     */
    public void markRemoved() {
        this.removed = true;
    }

    /** To-one relationship, resolved on first access. */
    public User getUser() {
        Long __key = this.userId;
        // Reloads when nothing has been resolved yet or when userId changed since the last load. A
        // null userId resolves to null without a query.
        if (user__resolvedKey == null || !user__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                // A detached entity returns whatever was last set or loaded, which may not match
                // the current userId.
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

    public void setUser(User user) {
        synchronized (this) {
            this.user = user;
            // Keeps userId and the resolved key in step with the object, so the next getUser
            // returns it without a query.
            userId = user == null ? null : user.getId();
            user__resolvedKey = userId;
        }
    }

}
