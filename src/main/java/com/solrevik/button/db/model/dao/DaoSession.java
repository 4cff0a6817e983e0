/*
 * Builds one session over a database that owns one DAO for each of eighteen entity types and ties
 * them together. The constructor takes a shared config per DAO class from the map, clones each and
 * sets up its identity scope, builds each DAO from its clone with this session passed in, then
 * registers each DAO under its entity class so the base session can route generic calls by an
 * object's class. The getters hand out those same DAO instances for the session's lifetime, and
 * clear() empties every identity scope in one call.
 */
package com.solrevik.button.db.model.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.solrevik.button.db.model.MediaContentItem;
import com.solrevik.button.db.model.User;
import com.solrevik.button.db.model.Conversation;
import com.solrevik.button.db.model.ChatMember;
import com.solrevik.button.db.model.MessageItem;
import com.solrevik.button.db.model.MediaItem;
import com.solrevik.button.db.model.FeedItem;
import com.solrevik.button.db.model.FeedAnswerItem;
import com.solrevik.button.db.model.EventItem;
import com.solrevik.button.db.model.Contact2;
import com.solrevik.button.db.model.ContactDetail;
import com.solrevik.button.db.model.NewsItem;
import com.solrevik.button.db.model.TopUpPaymentItem;
import com.solrevik.button.db.model.Contact;
import com.solrevik.button.db.model.CallHistoryItem;
import com.solrevik.button.db.model.OfferChannelItem;
import com.solrevik.button.db.model.ContentOfferItem;
import com.solrevik.button.db.model.OfferInsertionAudioItem;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * One config per DAO, each a clone holding this session's identity scope for that table;
     * clear() reaches the scopes through these fields, so they are kept after the DAOs are built.
     */
    private final DaoConfig mediaContentItemDaoConfig;
    private final DaoConfig userItemDaoConfig;
    private final DaoConfig conversationItemDaoConfig;
    private final DaoConfig conversationUserItemDaoConfig;
    private final DaoConfig messageItemDaoConfig;
    private final DaoConfig mediaItemDaoConfig;
    private final DaoConfig feedItemDaoConfig;
    private final DaoConfig feedAnswerItemDaoConfig;
    private final DaoConfig eventItemDaoConfig;
    private final DaoConfig internalContactDaoConfig;
    private final DaoConfig internalContactRawDaoConfig;
    private final DaoConfig newsItemDaoConfig;
    private final DaoConfig topUpPaymentItemDaoConfig;
    private final DaoConfig combinedContactDaoConfig;
    private final DaoConfig callHistoryItemDaoConfig;
    private final DaoConfig offerChannelItemDaoConfig;
    private final DaoConfig contentOfferItemDaoConfig;
    private final DaoConfig offerInsertionAudioItemDaoConfig;

    /**
     * Each DAO is created once in the constructor and never replaced, so every caller of a getter
     * on this session gets the same object and the same identity scope for that table.
     */
    private final MediaContentItemDao mediaContentItemDao;
    private final UserItemDao userItemDao;
    private final ConversationItemDao conversationItemDao;
    private final ConversationUserItemDao conversationUserItemDao;
    private final MessageItemDao messageItemDao;
    private final MediaItemDao mediaItemDao;
    private final FeedItemDao feedItemDao;
    private final FeedAnswerItemDao feedAnswerItemDao;
    private final EventItemDao eventItemDao;
    private final InternalContactDao internalContactDao;
    private final InternalContactRawDao internalContactRawDao;
    private final NewsItemDao newsItemDao;
    private final TopUpPaymentItemDao topUpPaymentItemDao;
    private final CombinedContactDao combinedContactDao;
    private final CallHistoryItemDao callHistoryItemDao;
    private final OfferChannelItemDao offerChannelItemDao;
    private final ContentOfferItemDao contentOfferItemDao;
    private final OfferInsertionAudioItemDao offerInsertionAudioItemDao;

    /**
     * daoConfigMap must hold an entry keyed by each of the eighteen DAO classes below; Map.get
     * returns null for a missing key, so the matching clone() call then throws
     * NullPointerException. The same type is applied to every config.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base session keeps db for its transaction helpers such as runInTx; this happens
        // first, since the DAOs built below are handed this session.
        super(db);

        // Cloning leaves the map's shared config untouched, so initIdentityScope sets up a scope
        // that belongs to this session only; with IdentityScopeType.Session an entity loaded twice
        // by the same key comes back as the same object, while with None no cache is kept. The
        // same clone-then-init pair repeats for every DAO.
        mediaContentItemDaoConfig = daoConfigMap.get(MediaContentItemDao.class).clone();
        mediaContentItemDaoConfig.initIdentityScope(type);

        userItemDaoConfig = daoConfigMap.get(UserItemDao.class).clone();
        userItemDaoConfig.initIdentityScope(type);

        conversationItemDaoConfig = daoConfigMap.get(ConversationItemDao.class).clone();
        conversationItemDaoConfig.initIdentityScope(type);

        conversationUserItemDaoConfig = daoConfigMap.get(ConversationUserItemDao.class).clone();
        conversationUserItemDaoConfig.initIdentityScope(type);

        messageItemDaoConfig = daoConfigMap.get(MessageItemDao.class).clone();
        messageItemDaoConfig.initIdentityScope(type);

        mediaItemDaoConfig = daoConfigMap.get(MediaItemDao.class).clone();
        mediaItemDaoConfig.initIdentityScope(type);

        feedItemDaoConfig = daoConfigMap.get(FeedItemDao.class).clone();
        feedItemDaoConfig.initIdentityScope(type);

        feedAnswerItemDaoConfig = daoConfigMap.get(FeedAnswerItemDao.class).clone();
        feedAnswerItemDaoConfig.initIdentityScope(type);

        eventItemDaoConfig = daoConfigMap.get(EventItemDao.class).clone();
        eventItemDaoConfig.initIdentityScope(type);

        internalContactDaoConfig = daoConfigMap.get(InternalContactDao.class).clone();
        internalContactDaoConfig.initIdentityScope(type);

        internalContactRawDaoConfig = daoConfigMap.get(InternalContactRawDao.class).clone();
        internalContactRawDaoConfig.initIdentityScope(type);

        newsItemDaoConfig = daoConfigMap.get(NewsItemDao.class).clone();
        newsItemDaoConfig.initIdentityScope(type);

        topUpPaymentItemDaoConfig = daoConfigMap.get(TopUpPaymentItemDao.class).clone();
        topUpPaymentItemDaoConfig.initIdentityScope(type);

        combinedContactDaoConfig = daoConfigMap.get(CombinedContactDao.class).clone();
        combinedContactDaoConfig.initIdentityScope(type);

        callHistoryItemDaoConfig = daoConfigMap.get(CallHistoryItemDao.class).clone();
        callHistoryItemDaoConfig.initIdentityScope(type);

        offerChannelItemDaoConfig = daoConfigMap.get(OfferChannelItemDao.class).clone();
        offerChannelItemDaoConfig.initIdentityScope(type);

        contentOfferItemDaoConfig = daoConfigMap.get(ContentOfferItemDao.class).clone();
        contentOfferItemDaoConfig.initIdentityScope(type);

        offerInsertionAudioItemDaoConfig = daoConfigMap.get(OfferInsertionAudioItemDao.class).clone();
        offerInsertionAudioItemDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config has its scope, because AbstractDao takes the
        // identity scope from its config when constructed; passing this is what lets each DAO
        // attach this session to the entities it hands out.
        mediaContentItemDao = new MediaContentItemDao(mediaContentItemDaoConfig, this);
        userItemDao = new UserItemDao(userItemDaoConfig, this);
        conversationItemDao = new ConversationItemDao(conversationItemDaoConfig, this);
        conversationUserItemDao = new ConversationUserItemDao(conversationUserItemDaoConfig, this);
        messageItemDao = new MessageItemDao(messageItemDaoConfig, this);
        mediaItemDao = new MediaItemDao(mediaItemDaoConfig, this);
        feedItemDao = new FeedItemDao(feedItemDaoConfig, this);
        feedAnswerItemDao = new FeedAnswerItemDao(feedAnswerItemDaoConfig, this);
        eventItemDao = new EventItemDao(eventItemDaoConfig, this);
        internalContactDao = new InternalContactDao(internalContactDaoConfig, this);
        internalContactRawDao = new InternalContactRawDao(internalContactRawDaoConfig, this);
        newsItemDao = new NewsItemDao(newsItemDaoConfig, this);
        topUpPaymentItemDao = new TopUpPaymentItemDao(topUpPaymentItemDaoConfig, this);
        combinedContactDao = new CombinedContactDao(combinedContactDaoConfig, this);
        callHistoryItemDao = new CallHistoryItemDao(callHistoryItemDaoConfig, this);
        offerChannelItemDao = new OfferChannelItemDao(offerChannelItemDaoConfig, this);
        contentOfferItemDao = new ContentOfferItemDao(contentOfferItemDaoConfig, this);
        offerInsertionAudioItemDao = new OfferInsertionAudioItemDao(offerInsertionAudioItemDaoConfig, this);

        // Maps each entity class to its DAO so generic base-session calls such as insert(entity)
        // or load(Class, key) find the right table by the object's class; a class missing here
        // cannot be used through those calls.
        registerDao(MediaContentItem.class, mediaContentItemDao);
        // Entity and DAO names differ in several pairs: User goes to UserItemDao, Conversation to
        // ConversationItemDao and ChatMember to ConversationUserItemDao, so look up the entity
        // here rather than inferring it from the DAO name.
        registerDao(User.class, userItemDao);
        registerDao(Conversation.class, conversationItemDao);
        registerDao(ChatMember.class, conversationUserItemDao);
        registerDao(MessageItem.class, messageItemDao);
        registerDao(MediaItem.class, mediaItemDao);
        registerDao(FeedItem.class, feedItemDao);
        registerDao(FeedAnswerItem.class, feedAnswerItemDao);
        registerDao(EventItem.class, eventItemDao);
        // Three contact entities map to differently named DAOs: Contact2 to InternalContactDao,
        // ContactDetail to InternalContactRawDao and Contact to CombinedContactDao.
        registerDao(Contact2.class, internalContactDao);
        registerDao(ContactDetail.class, internalContactRawDao);
        registerDao(NewsItem.class, newsItemDao);
        registerDao(TopUpPaymentItem.class, topUpPaymentItemDao);
        registerDao(Contact.class, combinedContactDao);
        registerDao(CallHistoryItem.class, callHistoryItemDao);
        registerDao(OfferChannelItem.class, offerChannelItemDao);
        registerDao(ContentOfferItem.class, contentOfferItemDao);
        registerDao(OfferInsertionAudioItem.class, offerInsertionAudioItemDao);
    }

    /**
     * Empties the identity scope of each of the eighteen configs, so later loads read rows from
     * the database again instead of returning cached objects; objects already handed out are left
     * as they are. For configs set up with IdentityScopeType.None there is nothing to clear.
     */
    public void clear() {
        mediaContentItemDaoConfig.clearIdentityScope();
        userItemDaoConfig.clearIdentityScope();
        conversationItemDaoConfig.clearIdentityScope();
        conversationUserItemDaoConfig.clearIdentityScope();
        messageItemDaoConfig.clearIdentityScope();
        mediaItemDaoConfig.clearIdentityScope();
        feedItemDaoConfig.clearIdentityScope();
        feedAnswerItemDaoConfig.clearIdentityScope();
        eventItemDaoConfig.clearIdentityScope();
        internalContactDaoConfig.clearIdentityScope();
        internalContactRawDaoConfig.clearIdentityScope();
        newsItemDaoConfig.clearIdentityScope();
        topUpPaymentItemDaoConfig.clearIdentityScope();
        combinedContactDaoConfig.clearIdentityScope();
        callHistoryItemDaoConfig.clearIdentityScope();
        offerChannelItemDaoConfig.clearIdentityScope();
        contentOfferItemDaoConfig.clearIdentityScope();
        offerInsertionAudioItemDaoConfig.clearIdentityScope();
    }

    public MediaContentItemDao getMediaContentItemDao() {
        return mediaContentItemDao;
    }

    /**
     * Returns the DAO registered for User entities.
     */
    public UserItemDao getUserItemDao() {
        return userItemDao;
    }

    public ConversationItemDao getConversationItemDao() {
        return conversationItemDao;
    }

    /**
     * Returns the DAO registered for ChatMember entities.
     */
    public ConversationUserItemDao getConversationUserItemDao() {
        return conversationUserItemDao;
    }

    public MessageItemDao getMessageItemDao() {
        return messageItemDao;
    }

    public MediaItemDao getMediaItemDao() {
        return mediaItemDao;
    }

    public FeedItemDao getFeedItemDao() {
        return feedItemDao;
    }

    public FeedAnswerItemDao getFeedAnswerItemDao() {
        return feedAnswerItemDao;
    }

    public EventItemDao getEventItemDao() {
        return eventItemDao;
    }

    /**
     * Returns the DAO registered for Contact2 entities, backed by the INTERNAL_CONTACT table.
     */
    public InternalContactDao getInternalContactDao() {
        return internalContactDao;
    }

    /**
     * Returns the DAO registered for ContactDetail entities.
     */
    public InternalContactRawDao getInternalContactRawDao() {
        return internalContactRawDao;
    }

    public NewsItemDao getNewsItemDao() {
        return newsItemDao;
    }

    public TopUpPaymentItemDao getTopUpPaymentItemDao() {
        return topUpPaymentItemDao;
    }

    /**
     * Returns the DAO registered for Contact entities.
     */
    public CombinedContactDao getCombinedContactDao() {
        return combinedContactDao;
    }

    public CallHistoryItemDao getCallHistoryItemDao() {
        return callHistoryItemDao;
    }

    public OfferChannelItemDao getOfferChannelItemDao() {
        return offerChannelItemDao;
    }

    public ContentOfferItemDao getContentOfferItemDao() {
        return contentOfferItemDao;
    }

    /**
     * Returns the DAO registered for OfferInsertionAudioItem; like every getter here it cannot
     * return null once the constructor has finished, since each field is assigned from a new
     * instance.
     */
    public OfferInsertionAudioItemDao getOfferInsertionAudioItemDao() {
        return offerInsertionAudioItemDao;
    }

}
