/*
 * Wraps MediaContentItemDao with static insert, update, delete and lookup helpers over the shared
 * DatabaseManager session. When an insert or update leaves the row with a positive id, a TimeStamp
 * event carrying that id goes to the default EventBus. Delete posts nothing.
 */
package com.solrevik.button.db.model.callhistory;

import android.content.Context;

import com.solrevik.button.db.DatabaseManager;
import com.solrevik.button.db.model.MediaContentItem;
import com.solrevik.button.db.model.dao.MediaContentItemDao;
import com.solrevik.button.events.TimeStamp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.List;

public final class MediaContentItemHelper {

    private static MediaContentItemDao getDao(final Context context) {
        return DatabaseManager.getInstance(context.getApplicationContext())
                .getSession()
                .getMediaContentItemDao();
    }

    public static long insert(final Context context, final MediaContentItem item) {
        long contentId = getDao(context).insert(item);
        // Insert returns the new row id, and the event is posted only when that id is positive.
        if (contentId > 0) {
            EventBus.getDefault().post(new TimeStamp(contentId));
        }
        return contentId;
    }

    public static void update(final Context context, final MediaContentItem item) {
        getDao(context).update(item);
        Long contentId = item.getId();
        // The id is a nullable Long, so an entity never given a key skips the event instead of
        // failing on unboxing.
        if (contentId != null && contentId > 0) {
            EventBus.getDefault().post(new TimeStamp(contentId));
        }
    }

    public static void delete(final Context context, final MediaContentItem item) {
        getDao(context).delete(item);
    }

    public static MediaContentItem findByKey(final Context context, final String key) {
        QueryBuilder<MediaContentItem> query = getDao(context).queryBuilder();
        query.where(MediaContentItemDao.Properties.Key.eq(key), new WhereCondition[0]);
        // unique returns null when no row has the key and throws when more than one does.
        return query.build()
                .forCurrentThread()
                .unique();
    }

    public static MediaContentItem findById(final Context context, final Long itemId) {
        QueryBuilder<MediaContentItem> query = getDao(context).queryBuilder();
        // Looks the row up with a query on Id rather than a key load, so the same unique rules
        // apply.
        query.where(MediaContentItemDao.Properties.Id.eq(itemId), new WhereCondition[0]);
        return query.build()
                .forCurrentThread()
                .unique();
    }

    public static List<MediaContentItem> loadActive(final Context context) {
        QueryBuilder<MediaContentItem> query = getDao(context).queryBuilder();
        // Returns rows whose Status is 1 or 2, in no stated order.
        query.where(MediaContentItemDao.Properties.Status.in(1, 2), new WhereCondition[0]);
        return query.build()
                .forCurrentThread()
                .list();
    }
}
