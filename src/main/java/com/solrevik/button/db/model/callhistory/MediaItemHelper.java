package com.solrevik.button.db.model.callhistory;

import android.content.Context;

import com.solrevik.button.db.DatabaseManager;
import com.solrevik.button.db.model.MediaItem;
import com.solrevik.button.db.model.dao.MediaItemDao;
import com.solrevik.button.events.Duration2;
import com.solvarel.common.NullSafeChecks;
import com.jaldatro.common.logging.Logger;

import org.greenrobot.eventbus.c;
import org.greenrobot.greendao.c.j;
import org.greenrobot.greendao.c.l;

import java.util.Collection;
import java.util.List;

public final class MediaItemHelper {

    private static MediaItemDao getDao(final Context context) {
        return DatabaseManager.getInstance(context.getApplicationContext())
                .getSession()
                .getMediaItemDao();
    }

    public static void save(final Context context, final MediaItem item) {
        MediaItem existing = findExisting(context, item);
        if (existing != null) {
            Logger.debug("MediaItem: update existing");
            existing.setLocalPath(item.getLocalPath());
            existing.setSize(item.getSize());
            existing.setWidth(item.getWidth());
            existing.setHeight(item.getHeight());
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
        long mediaId = getDao(context).d(item);
        if (mediaId > 0) {
            c.a().d(new Duration2(mediaId));
        }
    }

    public static void update(final Context context, final MediaItem item) {
        MediaItemDao dao = getDao(context);
        dao.i(item);
        Long mediaId = item.getId();
        if (mediaId != null && mediaId > 0) {
            c.a().d(new Duration2(mediaId));
        }
    }

    public static void delete(final Context context, final MediaItem item) {
        getDao(context).f(item);
    }

    public static List<MediaItem> findByOwnerId(final Context context, final Long ownerId) {
        j<MediaItem> query = getDao(context).f();
        query.a(MediaItemDao.Properties.OwnerId.a(ownerId), new l[0]);
        return query.a()
                .b()
                .c();
    }

    public static MediaItem findById(final Context context, final Long mediaId) {
        j<MediaItem> query = getDao(context).f();
        query.a(MediaItemDao.Properties.Id.a(mediaId), new l[0]);
        return query.a()
                .b()
                .f();
    }

    private static MediaItem findExisting(final Context context, final MediaItem item) {
        MediaItemDao dao = getDao(context);
        j<MediaItem> query = dao.f();
        query.a(MediaItemDao.Properties.OwnerId.a(item.getOwnerId()),
                MediaItemDao.Properties.Url.a((Object) item.getUrl()),
                MediaItemDao.Properties.Type.a(item.getType())
        );
        List<MediaItem> list = query.a().b().c();
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    public static List<MediaItem> findByOwnerIds(final Context context, final Collection<Long> ownerIds) {
        MediaItemDao dao = getDao(context);
        j<MediaItem> query = dao.f();
        query.a(MediaItemDao.Properties.OwnerId.a(ownerIds), MediaItemDao.Properties.Type.a(3, 4));
        return query.a()
                .b()
                .c();
    }
}
