package com.solrevik.button.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.jaldatro.common.logging.Logger;
import com.solvarel.db.chat.dao.ConversationDao;
import com.solvarel.db.chat.entities.ConversationEntity;
import com.solvarel.repositories.MessagesRepository;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.schedulers.Schedulers;

/**
 * Shows the number of unread chat messages on the launcher icon, through the badge broadcast that
 * launchers without notification badges listen to. One instance for the whole app; its
 * repositories are injected by the app component before first use.
 */
public class BadgeManager {

    private static final String ACTION_BADGE_COUNT_UPDATE = "android.intent.action.BADGE_COUNT_UPDATE";
    private static final String EXTRA_BADGE_COUNT = "badge_count";
    private static final String EXTRA_BADGE_PACKAGE = "badge_count_package_name";
    private static final String EXTRA_BADGE_CLASS = "badge_count_class_name";

    private static final BadgeManager INSTANCE = new BadgeManager();

    @Inject
    MessagesRepository messagesRepository;

    @Inject
    ConversationDao conversationDao;

    public static BadgeManager getInstance() {
        return INSTANCE;
    }

    /**
     * Removes the badge, e.g. once the user is looking at the chats.
     */
    public void resetBadge(Context context) {
        applyCount(context, 0);
    }

    /**
     * Sums the unread counts of all conversations and shows the sum. Does nothing until the
     * repositories are injected.
     */
    public void updateBadge(final Context context) {
        if (conversationDao == null) {
            return;
        }
        final Context appContext = context.getApplicationContext();
        conversationDao.observeConversations()
                .firstElement()
                .map(conversations -> unreadCount(conversations))
                .subscribeOn(Schedulers.io())
                .subscribe(count -> applyCount(appContext, count),
                        error -> Logger.e(error, "Failed to count unread messages"));
    }

    private static int unreadCount(List<ConversationEntity> conversations) {
        int count = 0;
        for (ConversationEntity conversation : conversations) {
            count += Math.max(0, conversation.getUnreadCount());
        }
        return count;
    }

    private void applyCount(Context context, int count) {
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName launcher = launchIntent != null ? launchIntent.getComponent() : null;
        if (launcher == null) {
            return;
        }
        Intent intent = new Intent(ACTION_BADGE_COUNT_UPDATE);
        intent.putExtra(EXTRA_BADGE_COUNT, count);
        intent.putExtra(EXTRA_BADGE_PACKAGE, launcher.getPackageName());
        intent.putExtra(EXTRA_BADGE_CLASS, launcher.getClassName());
        context.sendBroadcast(intent);
    }
}
