/*
 * Stores MediaItem rows through MediaItemDao and treats owner id, url and type together as the
 * identity used by save. save either refreshes a matching row or inserts a new one. Both paths
 * post a Duration2 event with the row id on the default EventBus. The remaining methods look rows
 * up by owner, by id and by a set of owners.
 */
package com.solrevik.button.db.model.callhistory;

import android.content.Context;

import com.solrevik.button.db.DatabaseManager;
import com.solrevik.button.db.model.MediaItem;
import com.solrevik.button.db.model.dao.MediaItemDao;
import com.solrevik.button.events.Duration2;
import com.solvarel.common.NullSafeChecks;
import com.jaldatro.common.logging.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.Collection;
import java.util.List;

public final class MediaItemHelper {

    private static MediaItemDao getDao(final Context context) {
        return DatabaseManager.getInstance(context.getApplicationContext())
                .getSession()
                .getMediaItemDao();
    }

    public static void save(final Context context, final MediaItem item) {
        // An existing row with the same owner id, url and type is updated in place rather than
        // duplicated.
        MediaItem existing = findExisting(context, item);
        if (existing != null) {
            Logger.debug("MediaItem: update existing");
            // These four fields are copied as given, null values included, so the incoming item
            // replaces them outright.
            existing.setLocalPath(item.getLocalPath());
            existing.setSize(item.getSize());
            existing.setWidth(item.getWidth());
            existing.setHeight(item.getHeight());
            // The downloaded flag is only ever raised. If the stored row has it true and the
            // incoming item has it false or null, it stays true.
            if (NullSafeChecks.isTrue(item.getDownloaded())) {
                existing.setDownloaded(true);
            }
            update(context, existing);
        } else {
            Logger.debug("MediaItem: insert new");
            insertNew(context, item);
        }
    }

    private static void insertNew(final Context context, final MediaItem item) {
        // greenDAO insert returns the new row id, and the event goes out only for a positive id.
        long mediaId = getDao(context).insert(item);
        if (mediaId > 0) {
            EventBus.getDefault().post(new Duration2(mediaId));
        }
    }

    public static void update(final Context context, final MediaItem item) {
        MediaItemDao dao = getDao(context);
        dao.update(item);
        Long mediaId = item.getId();
        // A null id skips the event rather than failing on unboxing.
        if (mediaId != null && mediaId > 0) {
            EventBus.getDefault().post(new Duration2(mediaId));
        }
    }

    public static void delete(final Context context, final MediaItem item) {
        getDao(context).delete(item);
    }

    public static List<MediaItem> findByOwnerId(final Context context, final Long ownerId) {
        QueryBuilder<MediaItem> query = getDao(context).queryBuilder();
        query.where(MediaItemDao.Properties.OwnerId.eq(ownerId), new WhereCondition[0]);
        return query.build()
                .forCurrentThread()
                .list();
    }

    public static MediaItem findById(final Context context, final Long mediaId) {
        QueryBuilder<MediaItem> query = getDao(context).queryBuilder();
        query.where(MediaItemDao.Properties.Id.eq(mediaId), new WhereCondition[0]);
        return query.build()
                .forCurrentThread()
                .unique();
    }

    private static MediaItem findExisting(final Context context, final MediaItem item) {
        MediaItemDao dao = getDao(context);
        QueryBuilder<MediaItem> query = dao.queryBuilder();
        query.where(MediaItemDao.Properties.OwnerId.eq(item.getOwnerId()),
                MediaItemDao.Properties.Url.eq(item.getUrl()),
                MediaItemDao.Properties.Type.eq(item.getType())
        );
        // No ordering is applied, so with several matches the row returned is whichever one the
        // database yields first.
        List<MediaItem> list = query.build().forCurrentThread().list();
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    public static List<MediaItem> findByOwnerIds(final Context context, final Collection<Long> ownerIds) {
        MediaItemDao dao = getDao(context);
        QueryBuilder<MediaItem> query = dao.queryBuilder();
        // Both conditions must hold: the owner id is in ownerIds and Type is 3 or 4.
        query.where(MediaItemDao.Properties.OwnerId.in(ownerIds), MediaItemDao.Properties.Type.in(3, 4));
        return query.build()
                .forCurrentThread()
                .list();
    }
}
