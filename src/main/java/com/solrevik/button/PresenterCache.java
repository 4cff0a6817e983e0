/*
 * Process-wide cache of screen presenters. getInstance lazily creates one shared cache, and each
 * getter creates its presenter on the first call and returns that same object afterwards.
 * Presenters that need a Context are given the application context, and only on the first call;
 * contexts passed later are ignored. Settings presenters are kept per conversation id in a map.
 * reset only clears the static reference, so the next getInstance starts a fresh, empty cache
 * while objects already handed out live on in their holders.
 */
package com.solrevik.button;

import android.content.Context;

import com.solrevik.button.stories.common.viewer.MediaViewerPresenter;
import com.solrevik.button.stories.common.viewer.ViewerPresenter;
import com.solrevik.button.stories.conversation.presenters.groupinfo.avatar.AvatarPresenter;
import com.solrevik.button.stories.conversation.presenters.groupinfo.avatar.AvatarPresenterImpl;
import com.solrevik.button.stories.conversation.presenters.setconversationavatar.avatar.ConversationAvatarPresenter;
import com.solrevik.button.stories.conversation.presenters.setconversationavatar.avatar.ConversationAvatarPresenterImpl;
import com.solrevik.button.stories.conversation.presenters.settings.ConversationSettingsPresenter;
import com.solrevik.button.stories.conversation.presenters.settings.SettingsPresenter;
import com.solrevik.button.stories.friends.activities.selectfriends.SelectFriendsPresenter;
import com.solrevik.button.stories.friends.activities.selectfriends.SelectFriendsPresenterImpl;
import com.solrevik.button.stories.friends.invites.InvitesPresenter;
import com.solrevik.button.stories.friends.invites.InvitesPresenterImpl;
import com.solrevik.button.stories.mobileplan.mediapicker.ChatBackgroundPicker;
import com.solrevik.button.stories.mobileplan.mediapicker.DefaultMediaLauncher;
import com.solrevik.button.stories.offers.presenter.OfferView;
import com.solrevik.button.stories.offers.presenter.OfferPresenter;
import com.solrevik.button.stories.settings.presenters.chat.ChatSettingsPresenter;
import com.solrevik.button.stories.settings.presenters.chat.ChatSettingsPresenterImpl;
import com.solrevik.button.stories.settings.presenters.privacy.PrivacyPresenter;
import com.solrevik.button.stories.settings.presenters.privacy.PrivacyPresenterImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the legacy screens' presenters for the life of the process (until reset), so that they
 * survive configuration changes and are shared between the fragments of a flow.
 */
public final class PresenterCache {

    /**
     * The shared cache, created by getInstance and cleared by reset; both lock on the class.
     */
    private static PresenterCache instance;

    private InvitesPresenter friendsPresenter;
    private SelectFriendsPresenter friendsActivitiesPresenter;
    private OfferView offersPresenter;
    private ViewerPresenter viewerPresenter;
    private ChatBackgroundPicker mobilePlanPresenter;
    private ChatSettingsPresenter chatPresenter;
    private PrivacyPresenter privacyPresenter;
    private AvatarPresenter groupAvatarPresenter;
    private ConversationAvatarPresenter avatarPresenter;
    /**
     * Keyed by conversation id. Entries are only ever added, so the map grows with each distinct
     * id asked for until reset.
     */
    private final Map<Long, SettingsPresenter> settingsPresenters = new HashMap<>();

    private PresenterCache() {
    }

    /**
     * Creation happens under the class lock, so concurrent first calls still get one cache.
     */
    public static synchronized PresenterCache getInstance() {
        if (instance == null) {
            instance = new PresenterCache();
        }
        return instance;
    }

    /**
     * Drops every cached presenter, e.g. on logout.
     */
    public static synchronized void reset() {
        // Callers that already hold the old instance keep it and its presenters; only later
        // getInstance calls see a new cache.
        instance = null;
    }

    /**
     * The getters synchronize on the cache object, so two threads asking at once get the same
     * presenter rather than two.
     */
    public synchronized InvitesPresenter getFriendsPresenter() {
        if (friendsPresenter == null) {
            friendsPresenter = new InvitesPresenterImpl();
        }
        return friendsPresenter;
    }

    public synchronized SelectFriendsPresenter getFriendsActivitiesPresenter() {
        if (friendsActivitiesPresenter == null) {
            friendsActivitiesPresenter = new SelectFriendsPresenterImpl();
        }
        return friendsActivitiesPresenter;
    }

    public synchronized OfferView getOffersPresenter() {
        if (offersPresenter == null) {
            offersPresenter = new OfferPresenter();
        }
        return offersPresenter;
    }

    /**
     * The context matters only on the first call. The application context is kept so the presenter
     * does not hold on to a screen.
     */
    public synchronized ViewerPresenter getViewerPresenter(final Context context) {
        if (viewerPresenter == null) {
            viewerPresenter = new MediaViewerPresenter(context.getApplicationContext());
        }
        return viewerPresenter;
    }

    public synchronized ChatBackgroundPicker getMobilePlanPresenter() {
        if (mobilePlanPresenter == null) {
            mobilePlanPresenter = new DefaultMediaLauncher();
        }
        return mobilePlanPresenter;
    }

    /**
     * Same first-call rule as the viewer: the context of later calls is never used.
     */
    public synchronized ChatSettingsPresenter getChatPresenter(final Context context) {
        if (chatPresenter == null) {
            chatPresenter = new ChatSettingsPresenterImpl(context.getApplicationContext());
        }
        return chatPresenter;
    }

    public synchronized PrivacyPresenter getPrivacyPresenter(final Context context) {
        if (privacyPresenter == null) {
            privacyPresenter = new PrivacyPresenterImpl(context.getApplicationContext());
        }
        return privacyPresenter;
    }

    public synchronized AvatarPresenter getGroupAvatarPresenter() {
        if (groupAvatarPresenter == null) {
            groupAvatarPresenter = new AvatarPresenterImpl();
        }
        return groupAvatarPresenter;
    }

    /**
     * One settings presenter per conversation (group chat), kept until reset.
     */
    public synchronized SettingsPresenter getSettingsPresenter(final long conversationId) {
        // The id is boxed into a Long key. Equal ids find the same entry, so repeated calls for
        // one conversation return one presenter.
        SettingsPresenter presenter = settingsPresenters.get(conversationId);
        if (presenter == null) {
            presenter = new ConversationSettingsPresenter();
            settingsPresenters.put(conversationId, presenter);
        }
        return presenter;
    }

    public synchronized ConversationAvatarPresenter getAvatarPresenter() {
        if (avatarPresenter == null) {
            avatarPresenter = new ConversationAvatarPresenterImpl();
        }
        return avatarPresenter;
    }
}
