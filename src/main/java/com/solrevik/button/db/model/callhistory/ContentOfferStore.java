package com.solrevik.button.db.model.callhistory;

import android.content.Context;
import android.util.Pair;

import com.solrevik.button.db.DatabaseManager;
import com.solrevik.button.db.model.ContentOfferItem;
import com.solrevik.button.db.model.OfferChannelItem;
import com.solrevik.button.db.model.dao.ContentOfferItemDao;

import java.util.Collection;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * Stored offers (content items). An offer's code is the id the content service gives it; its
 * owner is the channel (OfferChannelItem row) it belongs to.
 */
public final class ContentOfferStore {

    /** Row ids of offers written since start. */
    private static final Subject<Long, Long> changes = new SerializedSubject<>(PublishSubject.<Long>create());

    /** Offer states (ContentOfferItem.getState()). */
    private static final int STATE_UNPROCESSED = 0;
    private static final int STATE_PROCESSED = 1;

    private ContentOfferStore() {
    }

    private static ContentOfferItemDao getDao(final Context context) {
        return DatabaseManager.getInstance(context.getApplicationContext()).getDaoSession().getContentOfferItemDao();
    }

    public static ContentOfferItem findById(final Context context, final Long id) {
        return id == null ? null : getDao(context).load(id);
    }

    /**
     * The offer with this code, or null.
     */
    public static ContentOfferItem findByCode(final Context context, final String code) {
        if (code == null) {
            return null;
        }
        final List<ContentOfferItem> items = getDao(context).queryBuilder()
                .where(ContentOfferItemDao.Properties.OfferId.eq(code))
                .limit(1)
                .list();
        return items.isEmpty() ? null : items.get(0);
    }

    /**
     * Emits the offer with this code now (null when missing) and again after each write of it.
     */
    public static Observable<ContentOfferItem> observeByCode(final Context context, final String code) {
        final Context app = context.getApplicationContext();
        return Observable.fromCallable(() -> findByCode(app, code))
                .concatWith(changes
                        .map(id -> findById(app, id))
                        .filter(item -> item != null && code != null && code.equals(item.getOfferId())));
    }

    /**
     * Emits once: the offer with this code and its channel (either may be null).
     */
    public static Observable<Pair<ContentOfferItem, OfferChannelItem>> observeWithOfferChannel(final Context context, final String code) {
        final Context app = context.getApplicationContext();
        return Observable.fromCallable(() -> {
            final ContentOfferItem offer = findByCode(app, code);
            final OfferChannelItem channel = offer == null ? null : OfferChannelStore.findById(app, offer.getOfferChannelId());
            return new Pair<>(offer, channel);
        });
    }

    public static long insertContentOfferItem(final Context context, final ContentOfferItem item) {
        final long id = getDao(context).insert(item);
        changes.onNext(id);
        return id;
    }

    public static void updateContentOfferItem(final Context context, final ContentOfferItem item) {
        getDao(context).update(item);
        changes.onNext(item.getId());
    }

    /**
     * How many offers the channel (row id) holds.
     */
    public static long countByOfferChannel(final Context context, final Long channelId) {
        return getDao(context).queryBuilder()
                .where(ContentOfferItemDao.Properties.ChannelId.eq(channelId))
                .count();
    }

    /**
     * Removes the channel's offers whose row ids are not among the kept ones.
     */
    public static void removeByChannelAndIds(final Context context, final Long channelId, final Collection<Long> keptIds) {
        final List<ContentOfferItem> stale = keptIds == null || keptIds.isEmpty()
                ? getDao(context).queryBuilder().where(ContentOfferItemDao.Properties.ChannelId.eq(channelId)).list()
                : getDao(context).queryBuilder().where(ContentOfferItemDao.Properties.ChannelId.eq(channelId),
                        ContentOfferItemDao.Properties.Id.notIn(keptIds)).list();
        getDao(context).deleteInTx(stale);
    }

    /**
     * How many offers of the whole store are unprocessed (state 0).
     */
    public static int countUnprocessed(final Context context) {
        return (int) getDao(context).queryBuilder()
                .where(ContentOfferItemDao.Properties.State.eq(STATE_UNPROCESSED))
                .count();
    }

    /**
     * How many offers of the channel are unprocessed (state 0).
     */
    public static int countForChannelItem(final Context context, final OfferChannelItem channel) {
        if (channel == null || channel.getId() == null) {
            return 0;
        }
        return (int) getDao(context).queryBuilder()
                .where(ContentOfferItemDao.Properties.ChannelId.eq(channel.getId()),
                        ContentOfferItemDao.Properties.State.eq(STATE_UNPROCESSED))
                .count();
    }

    /**
     * Marks the unprocessed offers as processed: those of the channel (row id), or with isSms
     * (the daily channel) every unprocessed offer of the store.
     */
    public static void activateAllFor(final Context context, final Long channelId, final boolean isSms) {
        final List<ContentOfferItem> items = isSms
                ? getDao(context).queryBuilder()
                        .where(ContentOfferItemDao.Properties.State.eq(STATE_UNPROCESSED)).list()
                : getDao(context).queryBuilder()
                        .where(ContentOfferItemDao.Properties.ChannelId.eq(channelId),
                                ContentOfferItemDao.Properties.State.eq(STATE_UNPROCESSED)).list();
        for (final ContentOfferItem item : items) {
            item.setState(STATE_PROCESSED);
        }
        getDao(context).updateInTx(items);
        for (final ContentOfferItem item : items) {
            changes.onNext(item.getId());
        }
    }

    /**
     * Clears the offers' positions: the daily (chat) positions when forChatIndex, else the
     * channel (feed) positions.
     */
    public static void clearAssignments(final Context context, final boolean forChatIndex) {
        final org.greenrobot.greendao.Property position = forChatIndex
                ? ContentOfferItemDao.Properties.DailyOrder
                : ContentOfferItemDao.Properties.Position;
        final List<ContentOfferItem> items = getDao(context).queryBuilder()
                .where(position.isNotNull())
                .list();
        for (final ContentOfferItem item : items) {
            if (forChatIndex) {
                item.setStatus(null);
            } else {
                item.setViewCount(null);
            }
        }
        getDao(context).updateInTx(items);
    }

    /**
     * Removes the offers of channels whose row ids are not among the kept ones (those still
     * served). Offers of no channel stay.
     */
    public static void removeByIds(final Context context, final Collection<Long> keptChannelIds) {
        final List<ContentOfferItem> stale = keptChannelIds == null || keptChannelIds.isEmpty()
                ? getDao(context).queryBuilder().where(ContentOfferItemDao.Properties.ChannelId.isNotNull()).list()
                : getDao(context).queryBuilder().where(ContentOfferItemDao.Properties.ChannelId.isNotNull(),
                        ContentOfferItemDao.Properties.ChannelId.notIn(keptChannelIds)).list();
        getDao(context).deleteInTx(stale);
    }
}
