/*
 * Drives a conversation settings screen. It loads the conversation and its member list on an io
 * thread and hands them to a SettingsView on the main thread. It turns user actions into
 * NetworkService or media converter intents, or LeaveChatManager calls. Service replies come back
 * through one shared ResultReceiver on the main handler, and each reply is acted on only when its
 * CONVERSATION_ID matches the attached conversation. A progress resource id and flag are kept so a
 * reattached view can show the same progress again. attach must run first because it sets the
 * context and receiver that every request uses, and destroy unregisters from the event bus and
 * drops the load subscriptions.
 */
package com.solrevik.button.stories.conversation.presenters.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MenuItem;

import com.solrevik.button.MainActivity;
import com.solrevik.button.db.model.Contact;
import com.solrevik.button.db.model.ChatMember;
import com.solrevik.button.db.model.Conversation;
import com.solrevik.button.db.model.MediaContentItem;
import com.solrevik.button.db.model.User;
import com.solrevik.button.db.model.callhistory.ChatDao;
import com.solrevik.button.db.model.callhistory.ConversationQueries;
import com.solrevik.button.db.model.callhistory.ConversationUserQueries;
import com.solrevik.button.db.model.callhistory.MediaContentItemHelper;
import com.solrevik.button.db.model.callhistory.UserStore;
import com.solrevik.button.ui.conversation.IntHolder;
import com.solrevik.button.ui.phone.PhoneEmpty;
import com.solrevik.button.media.services.MediaFilesConverterService;
import com.solrevik.button.network.services.NetworkService;
import com.solrevik.button.stories.common.LoggingObserver;
import com.solrevik.button.stories.common.dialogs.EditNameDialog;
import com.solrevik.button.stories.conversation.activities.SetConversationAvatarActivity;
import com.solrevik.button.stories.conversation.utils.LeaveChatManager;
import com.solrevik.button.stories.friends.combined.CombinedUserInfoPresenter;
import com.solrevik.button.utils.EventBusHelper;
import com.solrevik.button.utils.MuteTimeOptions;
import com.solrevik.button.utils.TextFormatUtils;
import com.solrevik.button.utils.ThreadPools;
import com.solvarel.common.analytics.AnalyticsContract;
import com.solvarel.common.analytics.AnalyticsTracker;
import com.jaldatro.common.logging.Logger;
import com.solvarel.veon.russia.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class ConversationSettingsPresenter implements SettingsPresenter {
    /**
     * Created once, lazily in attach, and put into every service intent so that replies reach
     * onReceiveResult. Replies read the view field when they arrive, so they go to whichever view
     * is attached at that moment.
     */
    private ResultReceiver resultReceiver;

    /**
     * Starts as the no-op EMPTY view, so calls made before attach or after destroy do nothing
     * visible. attach also checks for EMPTY to decide whether to register with the event bus.
     */
    private SettingsView view = SettingsView.EMPTY;
    private Context context;

    /**
     * Stays -1 until attach sets it. Replies are compared against it, and loading runs only for
     * positive ids.
     */
    private long conversationId = -1L;

    private Subscription subscription;
    private Subscription userSubscription;

    private Conversation conversation;

    private static final LeaveChatManager conversationUtils = LeaveChatManager.getInstance();
    /**
     * Resource id of the current progress message, 0 when there is none; kickUser stores -1 here.
     * Together with progressing it lets attach restore the progress display.
     */
    private int progress;
    private boolean progressing;

    @Override
    public void attach(Context context, long conversationId, SettingsView settingsView) {
        // Moving to a different conversation drops the pending progress, so a spinner from the old
        // conversation is not restored on the new screen.
        if (this.conversationId != conversationId) {
            progressing = false;
        }
        this.conversationId = conversationId;
        if (resultReceiver == null) {
            initResultReceiver();
        }

        // Only the application context is kept, and only from the first attach, so the presenter
        // does not hold an activity across recreation.
        if (this.context == null) {
            this.context = context.getApplicationContext();
        }

        // Registers only when coming from EMPTY, which is the first attach or the first after
        // destroy, so reattaching a view does not register twice.
        if (view == SettingsView.EMPTY) {
            EventBusHelper.register(this);
        }
        this.view = settingsView;
        // A request still pending from an earlier attach shows its progress message again on the
        // new view.
        if (progressing) {
            startProgress(progress);
        } else {
            stopProgress();
        }

        // Ids of 0 or below, including the initial -1, skip loading, and the view gets no
        // conversation or member data.
        if (conversationId > 0) {
            loadConversation(conversationId);
        }
    }

    /**
     * Synchronized with a second null check, so concurrent callers still end up with a single
     * receiver.
     */
    private synchronized void initResultReceiver () {
        if (resultReceiver != null ) {
            return;
        }
        // Backing the receiver with the main handler makes onReceiveResult run on the main thread,
        // where the view may be touched.
        resultReceiver = new ResultReceiver(ThreadPools.mainHandler) {
            @Override
            protected void onReceiveResult(int requestCode, Bundle response) {
                if (response == null) return;
                // A missing id reads as 0, so such a reply matches only when the attached
                // conversationId is 0.
                final long id = response.getLong("CONVERSATION_ID");
                // Defaults to -1, which updateAvatarFromUser rejects, so a reply without a media
                // id sends no avatar update.
                final long contentId = response.getLong("MEDIA_CONTENT_ID", -1);
                final boolean isMuted = response.getBoolean("CONVERSATION_MUTE", false);
                final String avatarId = response.getString("USER_AVATAR_ID", null);
                final String name = response.getString("CONVERSATION_NAME", null);

                switch (requestCode) {
                    // updating the name or the avatar failed
                    case 27:
                        // The error text depends on whether the reply carries a name: a reply with
                        // CONVERSATION_NAME shows updating_name_error, and one without it shows
                        // avatar_update_error.
                        if (ConversationSettingsPresenter.this.conversationId == id) {
                            stopProgress();
                            view.showMessageResId((name != null) ? R.string.updating_name_error : R.string.avatar_update_error);
                        }
                        break;
                    // name or avatar updated
                    case 26:
                        if (ConversationSettingsPresenter.this.conversationId == id) {
                            stopProgress();
                            view.refresh();
                            // A reply carrying both a name and an avatar id reports only the name.
                            // A reply carrying neither refreshes the view without a message.
                            if (name != null) {
                                view.showMessageResId(R.string.chat_name_updated);
                            } else if (avatarId != null) {
                                view.showMessageResId(R.string.avatar_updated);
                            }
                        }
                        break;

                    // adding users failed
                    case 29:
                        if (ConversationSettingsPresenter.this.conversationId == id) {
                            stopProgress();
                            view.showMessageResId(R.string.error_add_users_to_chat);
                        }
                        break;
                    // users added
                    case 28:
                        if (ConversationSettingsPresenter.this.conversationId == id) {
                            stopProgress();
                            view.refresh();
                        }
                        break;

                    // avatar media is ready, send it as the chat avatar
                    case 30:
                        if (ConversationSettingsPresenter.this.conversationId == id) {
                            stopProgress();
                            // For a valid media item, updateAvatarFromUser calls updateAvatar,
                            // which starts a new avatar_updating progress right after the
                            // stopProgress above and sends a separate update request.
                            updateAvatarFromUser(contentId);
                            view.refresh();
                        }
                        break;

                    // updating the chat failed
                    case 31:
                        if (ConversationSettingsPresenter.this.conversationId == id) {
                            stopProgress();
                            view.showMessageResId(R.string.error_update_chat);
                        }
                        break;

                    // kicking a member failed
                    case 54:
                        if (ConversationSettingsPresenter.this.conversationId == id) {
                            stopProgress();
                            view.showMessageResId(R.string.error_kick_user);
                        }
                        break;
                    // member kicked
                    case 53:
                        if (ConversationSettingsPresenter.this.conversationId == id) {
                            // If USER_SEQ is absent or empty, the contact lookup is skipped and
                            // the message is formatted with an empty string in place of the name.
                            final String userSeq = response.getString("USER_SEQ", null);
                            String phone = "";
                            if (!TextUtils.isEmpty(userSeq)) {
                                Contact model = ChatDao.getByUserSeq(context, userSeq);
                                phone = TextFormatUtils.getContactName(model, "");
                            }
                            stopProgress();
                            view.refresh();
                            view.showMessage(context.getString(R.string.removed_from_group_correct, phone));

                        }
                        break;

                    // muting failed
                    case 32:
                        if (ConversationSettingsPresenter.this.conversationId == id) {
                            stopProgress();
                            view.showMessageResId(R.string.error_mute_chat);
                        }

                        break;
                    // mute state changed
                    case 33:
                        if (ConversationSettingsPresenter.this.conversationId == id) {
                            stopProgress();
                            view.refresh();
                            // isMuted defaults to false, so a reply without the flag shows the
                            // unmuted message.
                            view.showMessageResId(isMuted ? R.string.common_muted : R.string.common_unmuted);
                        }

                        break;
                }
            }
        };
    }

    /**
     * Ids of 0 or below, an unknown media item or an item without a file name do nothing. In those
     * cases case 30 has already stopped the progress, so none is left showing.
     */
    private void updateAvatarFromUser(long mediaId) {
        if (mediaId > 0) {
            MediaContentItem item = MediaContentItemHelper.findById(context, mediaId);
            if (item != null) {
                final String userAvatarId = item.getFileName();
                if (!TextUtils.isEmpty(userAvatarId)) {
                    updateAvatar(userAvatarId);
                }
            }
        }

    }

    /**
     * fromCallable defers the query until subscription, so in loadConversation it runs on the io
     * scheduler.
     */
    private Observable<Conversation> conversationObservable(final long id) {
        return Observable.fromCallable(new Callable<Conversation>() {
            @Override
            public Conversation call() {
                return fetchConversation(id);
            }
        });
    }

    /**
     * Also stores the result in the conversation field. leaveGroup, setMuted, showAvatarOptions
     * and showEditNameDialog depend on it, so they act only after a load has completed.
     */
    private Conversation fetchConversation(long id) {
        conversation = ConversationQueries.getConversationById(context, id);
        return conversation;
    }

    /**
     * A PhoneEmpty event sends the same request as removeAvatar. ThreadMode.MAIN runs this on the
     * main thread, not the poster's thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteAvatar(PhoneEmpty empty) {
        updateAvatar("");
    }

    @Override
    public void convertAvatarFromFile(String filePath) {
        // The conversation id and receiver go with the file path, so the converter's reply can be
        // matched to this screen in onReceiveResult.
        final Intent avatarIntent = new Intent(context, MediaFilesConverterService.class)
                .setAction("REQUEST_CONVERT_TO_AVATAR_FROM_FILE")
                .putExtra("CAPTURED_MEDIA_FILE_NAME", filePath)
                .putExtra("CONVERSATION_ID", conversationId)
                .putExtra("RESULT_RECEIVER", resultReceiver);

            context.startService(avatarIntent);

    }

    @Override
    public void leaveGroup(LeaveChatManager.LeaveChatListener listener) {
        // With no loaded conversation nothing happens and no progress is shown. The listener is
        // added before the leave starts, so it is already registered when the leave runs.
        if (conversation != null) {
            startProgress(R.string.leaving_group);
            conversationUtils.addListener(conversation.getId(), listener);
            conversationUtils.leaveConversation(context, conversation.getId());
        }
    }

    @Override
    public void setMuted(boolean isChecked, int mutePosition) {
        // Both a loaded conversation and a positive id are needed; otherwise the call only logs a
        // warning and shows no progress.
        if (conversation != null && conversationId > 0) {
            startProgress(isChecked ?  R.string.muting_group : R.string.unmuting_group);
            Intent intent = new Intent(context, NetworkService.class)
                .putExtra("RESULT_RECEIVER", resultReceiver)
                .putExtra("CONVERSATION_MUTE", isChecked)
                .putExtra("CONVERSATION_MUTE_EXP", mutePosition)
                .putExtra("CONVERSATION_ID", conversationId)
                .setAction("MUTE_CONVERSATION");
            context.startService(intent);

        } else {
            Logger.warn("mute: bad state: %s, %d", conversation, conversationId);
        }
    }

    @Override
    public void showAvatarOptions(final MainActivity activity) {
        if (conversation != null) {
            // The menu item ids set in the loop below are the ones the listener matches. Each
            // selection posts an IntHolder with index 0 to 3 on the event bus instead of calling
            // setMuted here, and any other id is ignored.
            com.kennyc.bottomsheet.BottomSheet.Builder bottomSheet = new com.kennyc.bottomsheet.BottomSheet.Builder(activity)
                    .setListener(new com.kennyc.bottomsheet.BottomSheetListener() {
                        @Override public void onSheetItemSelected(com.kennyc.bottomsheet.BottomSheet bottomSheet, MenuItem item) {
                            switch (item.getItemId()) {
                                case R.id.mute_one_hour:
                                    EventBusHelper.post(new IntHolder(0));
                                    break;
                                case R.id.mute_one_day:
                                    EventBusHelper.post(new IntHolder(1));
                                    break;
                                case R.id.mute_one_week:
                                    EventBusHelper.post(new IntHolder(2));
                                    break;
                                case R.id.mute_until_unmute:
                                    EventBusHelper.post(new IntHolder(3));
                                    break;
                            }
                        }

                        @Override public void onSheetDismissed(com.kennyc.bottomsheet.BottomSheet bottomSheet, int which) {

                        }

                        @Override public void onSheetShown(com.kennyc.bottomsheet.BottomSheet bottomSheet) {

                        }
                    });
            // Labels are paired with muteButtonIds by index, so muteButtonIds must have at least
            // as many entries as there are labels, or the loop throws
            // ArrayIndexOutOfBoundsException.
            String[] labels = MuteTimeOptions.getInstance(context).getLabels();
            for (int i = 0; i < labels.length; i ++) {
                final String name = labels[i];
                final int id = MuteTimeOptions.muteButtonIds[i];
                bottomSheet.addMenuItem(new com.kennyc.bottomsheet.menu.BottomSheetMenuItem(context, id, name, null));
            }
            bottomSheet.show();
        }
    }

    /**
     * Emits one pair of contacts and members. The contact list holds the current user first and
     * then one contact per member, so 3 members give 4 contacts. A member with no stored contact
     * gets one built from its user, with an empty display name replaced by null.
     */
    private Observable<Pair<List<Contact>, List<ChatMember>>> loadMembers(final long conversationId) {
        return Observable.create(new Observable.OnSubscribe<Pair<List<Contact>, List<ChatMember>>>() {
            @Override
            public void call(Subscriber<? super Pair<List<Contact>, List<ChatMember>>> subscriber) {
                // An unsubscribed subscriber gets nothing, not even a completion.
                if (subscriber == null || subscriber.isUnsubscribed()) {
                    return;
                }
                try {
                    List<Contact> users = new ArrayList<>();

                    // add current user to list
                    users.add(ChatDao.createForUserItem(UserStore.getCurrentUser()));

                    List<ChatMember> members = ConversationUserQueries.getConversationUsers(context, conversationId);
                    for(ChatMember member : members) {
                        Contact user = ChatDao.findFirstByUserItemId(context, member.getUserId());
                        if (user == null) {
                            user = ChatDao.createForUserItem(member.getUser());
                            String name = TextFormatUtils.getContactName(user, "");
                            if (TextUtils.isEmpty(name)) {
                                name = null;
                            }
                            user.setName(name);
                        }
                        users.add(user);
                    }
                    Logger.debug("getUsers: %d, %d, %d", conversationId, members.size(), users.size());
                    subscriber.onNext(new Pair<>(users, members));
                    subscriber.onCompleted();
                } catch (Throwable tr) {
                    subscriber.onError(tr);
                }
            }
        });
    }

    @Override
    public void removeAvatar() {
        updateAvatar("");
    }

    @Override
    public void loadConversation(long id) {
        // merge emits the conversation and the member pair in whichever order they finish, so
        // onNext dispatches on the runtime type.
        Observable<Object> result = Observable.merge(conversationObservable(id), loadMembers(id));
        // Both sources run on an io thread, and results are delivered on the main thread where the
        // view is updated.
        subscription = result.subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new LoggingObserver<Object>() {

                    @Override
                    public void onNext(Object object) {
                        if (object instanceof Conversation) {
                            view.showConversation((Conversation) object);
                        } else if (object instanceof Pair) {
                            view.showMembers((Pair<List<Contact>, List<ChatMember>>) object);
                        }
                    }
                });
    }

    @Override
    public void kickUser(final User item) {
        // -1 is passed as the progress resource id, so the view gets -1 in showProgress.
        startProgress(-1);
        Intent kickIntent = new Intent(context, NetworkService.class)
                .setAction("KICK_USER")
                .putExtra("CONVERSATION_ID", conversationId)
                .putExtra("RESULT_RECEIVER", resultReceiver)
                .putExtra("USER_SEQ", item.getSeq());
        context.startService(kickIntent);
    }

    @Override
    public void openUserProfile(Context context, User item) {
        // Only caches the user's avatar through CombinedUserInfoPresenter; no screen is started
        // here.
        CombinedUserInfoPresenter.cacheAvatar(context, item);
    }

    @Override
    public void openAvatarEditor(Activity activity, Conversation conversation) {
        // A null activity is ignored, but conversation must not be null because its id is read.
        if (activity == null) {
            return;
        }
        activity.startActivity(new Intent(activity, SetConversationAvatarActivity.class).putExtra("EXTRA_CONVERSATION_ID", conversation.getId()));
    }

    @Override
    public void detach() {
        // Only the progress flag is cleared. The next attach for the same conversation therefore
        // calls stopProgress even if a request is still pending, and that request's reply still
        // reaches the view through the receiver.
        progressing = false;
    }

    @Override
    public Conversation getConversation() {
        return conversation;
    }

    @Override
    public void destroy() {
        // Unregistering here pairs with the registration attach makes when the view is EMPTY.
        EventBusHelper.unregister(this);
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        subscription = null;

        if (userSubscription != null && !userSubscription.isUnsubscribed()) {
            userSubscription.unsubscribe();
        }
        userSubscription = null;
        // Resetting to EMPTY means late replies go to the no-op view and the next attach registers
        // with the event bus again.
        view = SettingsView.EMPTY;
    }

    @Override
    public void addUsers(ArrayList<String> seqIds) {
        // A null list is ignored; an empty list still shows progress and sends a request with no
        // ids.
        if (seqIds == null) {
            return;
        }
        startProgress(R.string.adding_users);
        // The list is copied into a String[] for the USERS_SEQS extra.
        String[] ids = new String[seqIds.size()];
        seqIds.toArray(ids);

        Intent intent= new Intent(context, NetworkService.class)
                .setAction("REQUEST_ADD_USERS_TO_CHAT_ACTION")
                .putExtra("RESULT_RECEIVER", resultReceiver)
                .putExtra("CONVERSATION_ID", conversationId)
                .putExtra("USERS_SEQS", ids);
        context.startService(intent);
    }

    @Override
    public void updateName(String name) {
        startProgress(R.string.updating_name);
        final Intent intent = new Intent(context, NetworkService.class)
                .setAction("REQUEST_UPDATE_CHAT_ACTION")
                .putExtra("CONVERSATION_ID", conversationId)
                .putExtra("RESULT_RECEIVER", resultReceiver)
                .putExtra("CONVERSATION_NAME", name);
        context.startService(intent);
    }

    /**
     * An empty avatarFile is the request removeAvatar and deleteAvatar send. The analytics event
     * is tracked on every call, whether the request sets or removes the avatar.
     */
    public void updateAvatar(String avatarFile) {
        startProgress(R.string.avatar_updating);

        final Intent intent = new Intent(context, NetworkService.class)
                .setAction("REQUEST_UPDATE_CHAT_ACTION")
                .putExtra("CONVERSATION_ID", conversationId)
                .putExtra("RESULT_RECEIVER", resultReceiver)
                .putExtra("AVATAR_ID", avatarFile);
        context.startService(intent);

        AnalyticsTracker.trackContent(AnalyticsContract.ID.CLICK_36, AnalyticsContract.ContentType.DONE);

    }

    @Override
    public long getConversationId() {
        return conversationId;
    }

    @Override
    public void showEditNameDialog(MainActivity activity, FragmentManager fragmentManager) {
        // Needs a loaded conversation for its name. The view is cast to Fragment and set as the
        // dialog's target, so the attached view must be a Fragment.
        final EditNameDialog dialog = EditNameDialog.newInstance(conversation.getName(), activity.getString(R.string.edit_name));
        dialog.setTargetFragment((Fragment)view, 0);
        dialog.show(fragmentManager, "EDIT_NAME");
    }

    /**
     * Resetting progress to 0 and the flag keeps attach from restoring a spinner for a finished
     * request.
     */
    private void stopProgress() {
        progress = 0;
        view.hideProgress();
        progressing = false;
    }

    /**
     * The id is kept with the flag so attach can call showProgress with the same message on a new
     * view.
     */
    private void startProgress(int progressResId) {
        progress = progressResId;
        view.showProgress(progressResId);
        progressing = true;
    }
}
