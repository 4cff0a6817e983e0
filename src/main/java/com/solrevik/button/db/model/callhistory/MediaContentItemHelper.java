package com.solrevik.button.db.model.callhistory;

import android.content.Context;

import com.solrevik.button.db.DatabaseManager;
import com.solrevik.button.db.model.MediaContentItem;
import com.solrevik.button.db.model.dao.MediaContentItemDao;
import com.solrevik.button.events.TimeStamp;

import org.greenrobot.eventbus.c;
import org.greenrobot.greendao.c.j;
import org.greenrobot.greendao.c.l;

import java.util.List;

public final class MediaContentItemHelper {

    private static MediaContentItemDao getDao(final Context context) {
        return DatabaseManager.getInstance(context.getApplicationContext())
                .getSession()
                .getMediaContentItemDao();
    }

    public static long insert(final Context context, final MediaContentItem item) {
        long contentId = getDao(context).d(item);
        if (contentId > 0) {
            c.a().d(new TimeStamp(contentId));
        }
        return contentId;
    }

    public static void update(final Context context, final MediaContentItem item) {
        getDao(context).i(item);
        Long contentId = item.getId();
        if (contentId != null && contentId > 0) {
            c.a().d(new TimeStamp(contentId));
        }
    }

    public static void delete(final Context context, final MediaContentItem item) {
        getDao(context).f(item);
    }

    public static MediaContentItem findByKey(final Context context, final String key) {
        j<MediaContentItem> query = getDao(context).f();
        query.a(MediaContentItemDao.Properties.Key.a((Object) key), new l[0]);
        return query.a()
                .b()
                .f();
    }

    public static MediaContentItem findById(final Context context, final Long itemId) {
        j<MediaContentItem> query = getDao(context).f();
        query.a(MediaContentItemDao.Properties.Id.a(itemId), new l[0]);
        return query.a()
                .b()
                .f();
    }

    public static List<MediaContentItem> loadActive(final Context context) {
        j<MediaContentItem> query = getDao(context).f();
        query.a(MediaContentItemDao.Properties.Status.a(1, 2), new l[0]);
        return query.a()
                .b()
                .c();
    }
}
