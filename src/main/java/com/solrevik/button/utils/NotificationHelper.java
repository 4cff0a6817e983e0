/*
 * Builds and posts chat and offer notifications. A chat notification comes from a chain of
 * lookups. showChatNotification checks the global mute flag and then the unread count,
 * fetchChatAndNotify loads the conversation, and fetchContactAndNotify loads the sender contact
 * and writes the title and text. postChatNotification then drops muted conversations, builds the
 * content intent and posts through NotificationTracker. Offer notifications are built directly
 * from a push message. Both paths share static state: notificationCounter supplies PendingIntent
 * request codes, generalNotificationId supplies ids for notifications without a conversation id,
 * and prefs is fetched lazily for the mute and alert settings.
 */
package com.solrevik.button.utils;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.firebase.messaging.RemoteMessage;
import com.solrevik.button.Button;
import com.solrevik.button.db.model.Contact;
import com.solrevik.button.db.model.Conversation;
import com.solrevik.button.db.model.MessageItem;
import com.solrevik.button.db.model.callhistory.ContactQueries;
import com.solrevik.button.db.model.callhistory.ConversationLoader;
import com.solrevik.button.db.model.callhistory.ConversationQueries;
import com.solrevik.button.db.model.callhistory.MessageItemHelper;
import com.solrevik.button.db.model.callhistory.MessageItemObservables;
import com.solrevik.button.stories.common.LoggingObserver;
import com.solrevik.button.websocket.ChatUtils;
import com.solvarel.common.prefs.Prefs;
import com.solvarel.components.notifications.NotificationTracker;
import com.solvarel.utils.NotificationChannels;
import com.solvarel.veon.BaseApplication;
import com.solvarel.veon.russia.R;
import com.jaldatro.common.logging.Logger;

import java.io.File;
import java.util.Date;
import java.util.regex.Pattern;

public final class NotificationHelper {
    private static final Pattern percentPattern = Pattern.compile("%");
    /**
     * Request code for PendingIntent.getActivity; distinct codes keep the system from treating two
     * content intents as the same PendingIntent, since extras don't count in that comparison.
     */
    private static int notificationCounter;
    /**
     * Next id for offers and for chat notifications that lack a conversation id; it grows by one
     * per use, so such notifications stack rather than replace one another.
     */
    private static int generalNotificationId = 100000;
    private static Prefs prefs;

    /**
     * Reads the same MUTE_ALL key that ChatSettingsPresenterImpl.setMuteAll writes; an absent key
     * means not muted.
     */
    private static boolean isMuted() {
        if (prefs == null) {
            prefs = BaseApplication.getPrefs();
        }
        return prefs.getBoolean("MUTE_ALL", false);
    }

    public static void showChatNotification(final Context context, final long sender,
                                            final long chat,
                                            final long messageId) {
        Logger.info("showChatNotification: user: %d, chat: %d, msg: %d", sender, chat, messageId);
        // Non-positive sender or chat ids are rejected along with the global mute; for example,
        // chat 0 posts nothing.
        if (isMuted() || sender <= 0 || chat <= 0) {
            Logger.info("showChatNotification: muted");
            return;
        }
        // The subscription isn't kept, so nothing here cancels it; each emitted count above zero
        // starts a new lookup chain.
        MessageItemObservables.observeUnreadCount(context, chat, sender)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new LoggingObserver() {
                    @Override
                    public void onNext(Object o) {
                        onUnreadCount((Integer) o);
                    }

                    public void onUnreadCount(Integer unreadCount) {
                        Logger.info("showChatNotification: unread: %d", unreadCount);
                        if (unreadCount > 0) {
                            fetchChatAndNotify(context, sender, chat, messageId, unreadCount);
                        }
                    }
                });
    }

    private static void fetchChatAndNotify(final Context context,
                                           final long sender,
                                           long chat,
                                           final long messageId,
                                           final int unreadCount) {

        ConversationLoader.observeConversation(context, chat)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new LoggingObserver() {
                    @Override
                    public void onNext(Object o) {
                        onConversation((Conversation) o);
                    }

                    public void onConversation(Conversation conversation) {
                        Logger.info("showChatNotification: chat: %s", conversation);
                        fetchContactAndNotify(context, conversation, sender, messageId,
                                unreadCount);
                    }
                });
    }

    private static void fetchContactAndNotify(final Context context, final Conversation conversation,
                                              long sender, long messageId, final int unreadCount) {
        // Only a single unread message gets a preview, so the message row is looked up only then;
        // with two or more unread, the text is a count and no lookup runs.
        final MessageItem messageItem = unreadCount > 1 ? null :
                MessageItemHelper.findById(context, messageId);
        // There is no subscribeOn here, so the query subscribes on the thread that delivered the
        // conversation; results are observed on the main thread.
        ContactQueries.observeContact(context, sender)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new LoggingObserver() {
                    @Override
                    public void onNext(Object o) {
                        onContact((Contact) o);
                    }

                    public void onContact(Contact contact) {
                        Logger.info("showChatNotification: contact: %s", contact);
                        // Without a contact, no notification is posted.
                        if (contact == null) {
                            return;
                        }
                        final String name =
                                TextFormatUtils.getContactName(contact, "");
                        final String title;

                        // Group chats, and any conversation not recognised as peer-to-peer, get
                        // "sender @ group"; for example, sender Sam in an untitled group gets Sam
                        // followed by the default group name. A null conversation falls to the
                        // else branch.
                        if (conversation != null && !ChatUtils.isP2pChat(conversation.getKey())) {
                            title = String.format("%s @ %s",
                                    name,
                                    TextUtils.isEmpty(conversation.getTitle()) ?
                                            context.getString(R.string.notifications_chat_default_group_name) :
                                            conversation.getTitle());
                        } else {
                            title = TextFormatUtils.getContactName(contact, "");
                        }

                        // Example: unreadCount 3 gives the n_new_messages string filled with 3 and
                        // the sender name, while unreadCount 1 gives the preview of the loaded
                        // message.
                        final String text = unreadCount == 1 ?
                                messagePreviewText(context, messageItem) :
                                context.getString(R.string.n_new_messages, unreadCount, name);
                        postChatNotification(context, conversation, title, text);
                    }
                });
    }

    /**
     * Maps the stored message type code to preview text. A null message or an unlisted type gives
     * an empty string. A text message returns its raw text, which buildNotification turns into an
     * empty string if it is null.
     */
    private static String messagePreviewText(Context context, MessageItem message) {
        if (null == message) return "";

        int type = message.getType();
        switch (type) {
            case 0: // text
                return message.getText();
            case 1: // image
                return context.getString(R.string.image_notification);
            case 2: // video
                return context.getString(R.string.video_notification);
            case 3: // audio
                return context.getString(R.string.audio_notification);
            case 4: // contacts
                return context.getString(R.string.contacts_notification);
            case 21: // sticker
                return context.getString(R.string.common_sticker);
            case 15: // gif
                return context.getString(R.string.common_gif);
            case 16: // intent
                String extra = message.getExtra();

                // Type 16 gets a preview only when its extra is "story" in any letter case; any
                // other extra falls through to the empty string.
                if (!TextUtils.isEmpty(extra) && "story".equals(extra.toLowerCase())) {
                    return String.format(context.getString(R.string.has_shared_story), "");
                }
                break;
        }

        return "";
    }

    private static void postChatNotification(Context context,
                                             Conversation conversation, String contactName, String text) {
        final Intent i = createIntent(context, Button.class)
                .addFlags(Notification.FLAG_NO_CLEAR);

        // Conversations with an id get a one-shot content intent with a fresh request code.
        // Without an id, the counter is not advanced, so the same request code is reused and
        // FLAG_UPDATE_CURRENT refreshes the existing PendingIntent.
        int pendingIntentFlags = PendingIntent.FLAG_ONE_SHOT;

        Logger.info("handleChatNotificationStep3: %s", conversation);
        if (conversation == null || conversation.getId() == null) {
            pendingIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT;
        } else {
            final Date mutedUntil = conversation.getMutedUntil();

            // A mute time in the future drops the notification; one already past is cleared and
            // saved back, so later messages skip this check.
            if (mutedUntil != null) {
                final boolean mutedNow = new Date().before(mutedUntil);

                if (mutedNow) {
                    Logger.error("Notification in Muted conversation");
                    return;
                } else {
                    // clear muteUntil
                    conversation.setMutedUntil(null);
                    ConversationQueries.updateConversation(context, conversation);
                }
            }
            i.putExtra("EXTRA_CONVERSATION_ID", conversation.getId());
            notificationCounter++;
        }

        final String channelId = "chat";

        // The channel must exist before the notification is posted on it, and ensureChannel is
        // called on every post.
        NotificationChannels.ensureChannel(context, R.string.chat_title, channelId);

        android.support.v4.app.NotificationCompat.Builder builder = buildNotification(context, text, channelId,
                PendingIntent.getActivity(context, notificationCounter, i, pendingIntentFlags));
        // Replaces the app-name title set by buildNotification with the computed title.
        builder.setContentTitle(contactName);

        int notificationId;
        // The conversation id becomes the notification id, so a newer message in the same chat
        // replaces the older notification, and clearChatNotifications can cancel it under the chat
        // tag with that id.
        if (conversation != null && conversation.getId() != null) {
            notificationId = conversation.getId().intValue();
        } else {
            notificationId = generalNotificationId;
            generalNotificationId++;
        }
        NotificationTracker.getInstance().showNotification(context, builder.build(), channelId,
                notificationId);
    }

    /**
     * Common base for chat notifications: the app name as default title, auto-cancel on tap, the
     * current time, the given content intent, and alerts from prefs with the default sound.
     */
    private static android.support.v4.app.NotificationCompat.Builder buildNotification(Context context, String text,
                                                                 String channelId,
                                                                 PendingIntent contentIntent) {
        if (text == null) {
            text = "";
        }
        android.support.v4.app.NotificationCompat.Builder builder = new android.support.v4.app.NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_app_notification)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(text).setAutoCancel(true);

        builder.setOngoing(false);
        builder.setWhen(System.currentTimeMillis());
        builder.setContentIntent(contentIntent);

        applyAlertSettings(builder, null);

        return builder;
    }

    /**
     * Lights are always on; vibration and sound follow the alert prefs, both on by default.
     * Example: default sound on, vibrate off gives 0x4 | 0x1 = 0x5. A null soundUri means the default
     * notification ringtone.
     */
    private static void applyAlertSettings(android.support.v4.app.NotificationCompat.Builder builder, Uri soundUri) {
        if (prefs == null) {
            prefs = BaseApplication.getPrefs();
        }
        final boolean isSoundEnabled = prefs.getBoolean("ALERTS_SOUND_ENABLED", true);
        final boolean isVibrateEnabled = prefs.getBoolean("ALERTS_VIBRATE_ENABLED", true);

        int alerts = 0x4; // Notification.DEFAULT_LIGHTS
        if (isVibrateEnabled) {
            alerts |= 0x2; // Notification.DEFAULT_VIBRATE
        }
        if (isSoundEnabled) {
            if (soundUri == null) {
                alerts |= 0x1; // Notification.DEFAULT_SOUND
            }
            // With a custom Uri the DEFAULT_SOUND bit stays clear, so the explicit sound is used;
            // for example, a custom file with sound and vibrate on gives 0x4 | 0x2 = 0x6 plus
            // setSound(uri). With sound off, neither a default nor a custom sound is set.
            builder.setSound(soundUri == null ? RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION) : soundUri);
        }
        builder.setDefaults(alerts);
    }

    public static void clearNotifications(Context context) {
        NotificationTracker.getInstance().cancelAllNotifications(context);
    }

    /**
     * Tag and id match what postChatNotification uses: the chat channel id and the conversation
     * id.
     */
    public static void clearChatNotifications(Context context, Integer chatId) {
        NotificationTracker.getInstance().cancelNotification(context, "chat", chatId);
    }

    public static void clearOfferNotifications(Context context, Integer offerId) {
        NotificationTracker.getInstance().cancelNotification(context, "offer notification", offerId);
    }

    /**
     * The icon argument picks the alert behaviour. An empty or null icon applies no alert
     * settings, "default" uses the pref-driven default sound, and "off" adds none. Any other value
     * is read as a file Uri, which falls back to the default sound when the file is missing. A
     * missing title or body falls back to the app name or an empty string.
     */
    public static void showOfferNotification(Context context, @Nullable RemoteMessage.Notification message,
                                             String offerId, String page, String icon) {
        Logger.info("sendOfferNotification: %s, %s", offerId, page);

        String title = null;
        String body = null;

        if (message != null) {
            title = message.getTitle();
            body = message.getBody();
        }

        final Intent i = createIntent(context, Button.class)
                .putExtra("offerid", offerId)
                .putExtra("page", page);
        // Post-increment: with the counter at 5, this offer uses request code 5 and leaves the
        // counter at 6.
        final PendingIntent pi = PendingIntent.getActivity(context, notificationCounter++, i,
                PendingIntent.FLAG_UPDATE_CURRENT);

        final String channelId = "offer notification";

        NotificationChannels.ensureChannel(context, R.string.offers_header_title, channelId);

        final android.support.v4.app.NotificationCompat.Builder builder =
                new android.support.v4.app.NotificationCompat.Builder(context, channelId)
                        .setSmallIcon(R.drawable.ic_app_notification)
                        .setContentTitle(title == null ? context.getString(R.string.app_name) : title)
                        .setContentText(body == null ? "" : body)
                        .setAutoCancel(true)
                        .setOngoing(false)
                        .setWhen(System.currentTimeMillis())
                        .setContentIntent(pi);

        if (!TextUtils.isEmpty(icon)) {
            if (icon.equals("default")) {
                applyAlertSettings(builder, null);
            } else if (icon.equals("off")) {
                // do nothing - do not play any sound or vibrate
            } else {
                Uri soundUri = Uri.parse(icon);

                File file = new File(soundUri.getPath());
                if (!file.exists()) {
                    soundUri = null;
                }
                applyAlertSettings(builder, soundUri);
            }
        }

        // Each offer takes a new id, so offers stack instead of replacing one another.
        NotificationTracker.getInstance()
                .showNotification(context, builder.build(),
                        channelId,
                        generalNotificationId++);
    }

    private static Intent createIntent(Context context, Class intentClass) {
        return new Intent(context, intentClass);
    }
}
