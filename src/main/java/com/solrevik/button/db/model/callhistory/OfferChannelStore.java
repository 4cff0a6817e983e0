package com.solrevik.button.db.model.callhistory;

import android.content.Context;

import com.solrevik.button.db.DatabaseManager;
import com.solrevik.button.db.model.Conversation;
import com.solrevik.button.db.model.OfferChannelItem;
import com.solrevik.button.db.model.dao.ConversationItemDao;
import com.solrevik.button.db.model.dao.OfferChannelItemDao;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * Stored offer channels.
 */
public final class OfferChannelStore {

    /** Row ids of channels written since start. */
    private static final Subject<Long, Long> changes = new SerializedSubject<>(PublishSubject.<Long>create());

    private OfferChannelStore() {
    }

    private static OfferChannelItemDao getDao(final Context context) {
        return DatabaseManager.getInstance(context.getApplicationContext()).getDaoSession().getOfferChannelItemDao();
    }

    public static OfferChannelItem findById(final Context context, final Long id) {
        return id == null ? null : getDao(context).load(id);
    }

    /**
     * The channel with this channel id (the id the content service gives it), or null.
     */
    public static OfferChannelItem findByName(final Context context, final String channelId) {
        if (channelId == null) {
            return null;
        }
        final List<OfferChannelItem> items = getDao(context).queryBuilder()
                .where(OfferChannelItemDao.Properties.ChannelId.eq(channelId))
                .limit(1)
                .list();
        return items.isEmpty() ? null : items.get(0);
    }

    /**
     * Emits the channel now (null when missing) and again after each write of it.
     */
    public static Observable<OfferChannelItem> observeById(final Context context, final Long id) {
        final Context app = context.getApplicationContext();
        return Observable.just(id)
                .concatWith(changes.filter(changed -> changed != null && changed.equals(id)))
                .map(changed -> findById(app, changed));
    }

    public static long insertOfferChannelItem(final Context context, final OfferChannelItem item) {
        final long id = getDao(context).insert(item);
        // Every stored channel has its conversation row (the channel queries join it; saves update it).
        final Conversation conversation = new Conversation();
        conversation.setOfferChannelId(id);
        conversation.setType(toConversationType(item.getState()));
        ConversationQueries.insertConversation(context, conversation);
        changes.onNext(id);
        return id;
    }

    public static void updateOfferChannelItem(final Context context, final OfferChannelItem item) {
        getDao(context).update(item);
        changes.onNext(item.getId());
    }

    /**
     * Deletes the stored channels whose row ids are not among the kept ones (those still served).
     */
    public static void deleteByIds(final Context context, final Collection<Long> keptIds) {
        getDao(context).deleteInTx(findOthers(context, keptIds));
    }

    /**
     * Row ids of the conversations of the stored channels whose row ids are not among the kept ones.
     */
    public static List<Long> findIds(final Context context, final Collection<Long> keptIds) {
        final List<Long> channelIds = new ArrayList<>();
        for (final OfferChannelItem channel : findOthers(context, keptIds)) {
            channelIds.add(channel.getId());
        }
        final List<Long> conversationIds = new ArrayList<>();
        if (channelIds.isEmpty()) {
            return conversationIds;
        }
        final List<Conversation> conversations = DatabaseManager.getInstance(context.getApplicationContext())
                .getDaoSession().getConversationItemDao().queryBuilder()
                .where(ConversationItemDao.Properties.OfferChannelId.in(channelIds))
                .list();
        for (final Conversation conversation : conversations) {
            conversationIds.add(conversation.getId());
        }
        return conversationIds;
    }

    /**
     * The channel's conversation type: 8 for the daily channel (0), 7 for a subscribed (10) or
     * followed (5) one, else 5.
     */
    public static Integer toConversationType(final Integer channelState) {
        if (channelState == null) {
            return 5;
        }
        switch (channelState) {
            case 10:
            case 5:
                return 7;
            case 0:
                return 8;
            default:
                return 5;
        }
    }

    private static List<OfferChannelItem> findOthers(final Context context, final Collection<Long> keptIds) {
        return keptIds == null || keptIds.isEmpty()
                ? getDao(context).queryBuilder().list()
                : getDao(context).queryBuilder().where(OfferChannelItemDao.Properties.Id.notIn(keptIds)).list();
    }
}
