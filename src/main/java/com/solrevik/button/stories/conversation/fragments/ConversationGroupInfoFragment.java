/*
 * Shows and edits the settings of one group conversation: its name, creation line, avatar, mute
 * state and member list, with actions to add, remove or view members, clear, search or leave the
 * chat. Data comes from a SettingsPresenter that is attached in onResume and destroyed in onPause;
 * the presenter calls back through the SettingsView methods, and EventBus events trigger
 * refresh(), which reloads the conversation through the same presenter. Avatar changes run through
 * a chain of activity results: pick from gallery or camera, then crop into a cache file, then hand
 * that file to the presenter. Permission requests retry the gallery or camera action once they are
 * granted.
 */
package com.solrevik.button.stories.conversation.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.solrevik.button.BaseDialogFragment;
import com.solrevik.button.MainActivity;
import com.solrevik.button.PresenterCache;
import com.solrevik.button.cache.CacheUtils;
import com.solrevik.button.db.DbScheduler;
import com.solrevik.button.db.ServerClock;
import com.solrevik.button.db.model.ChatMember;
import com.solrevik.button.db.model.Contact;
import com.solrevik.button.db.model.Conversation;
import com.solrevik.button.db.model.User;
import com.solrevik.button.db.model.callhistory.ChatDao;
import com.solrevik.button.db.model.callhistory.ContactQueries;
import com.solrevik.button.events.ItemId;
import com.solrevik.button.events.ItemRef;
import com.solrevik.button.events.LongId;
import com.solrevik.button.events.OptionalId;
import com.solrevik.button.e.MediaLoaderFactory;
import com.solrevik.button.ui.conversation.IntHolder;
import com.solrevik.button.ui.conversation.Nothing;
import com.solrevik.button.ui.conversation.StartConversation;
import com.solrevik.button.ui.phone.PhoneIdObject;
import com.solrevik.button.stories.common.LoggingObserver;
import com.solrevik.button.stories.common.dialogs.DeleteConversationDialog;
import com.solrevik.button.stories.common.dialogs.EditNameDialog;
import com.solrevik.button.stories.common.widget.TimeTextView;
import com.solrevik.button.stories.conversation.presenters.settings.SettingsPresenter;
import com.solrevik.button.stories.conversation.presenters.settings.SettingsView;
import com.solrevik.button.stories.conversation.utils.LeaveChatManager;
import com.solrevik.button.stories.friends.activities.AddUsersActivity;
import com.solrevik.button.utils.AvatarPathBuilder;
import com.solrevik.button.utils.ContactUtils;
import com.solrevik.button.utils.DateFormatter2;
import com.solrevik.button.utils.EventBusHelper;
import com.solrevik.button.utils.ImageUtils;
import com.solrevik.button.utils.MuteTimeOptions;
import com.solrevik.button.utils.PermissionUtils;
import com.solrevik.button.utils.TextFormatUtils;
import com.solrevik.button.utils.UiUtils;
import com.solvarel.chat.keyboards.MediaPickerActivity;
import com.solvarel.common.NullSafeChecks;
import com.solvarel.common.analytics.AnalyticsContract;
import com.solvarel.common.analytics.AnalyticsScreen;
import com.solvarel.common.analytics.AnalyticsTracker;
import com.solvarel.common.android.fragment.BaseFragment;
import com.solvarel.common.widgets.UserAvatarImageView;
import com.solvarel.components.toolbars.VeonBaseToolbar;
import com.solvarel.components.toolbars.VeonToolbar;
import com.solvarel.utils.avatars.AvatarGlideKt;
import com.solvarel.utils.avatars.AvatarImageViewTarget;
import com.solvarel.utils.avatars.AvatarParams;
import com.solvarel.utils.avatars.AvatarParamsKt;
import com.solvarel.veon.russia.R;
import com.jaldatro.common.logging.Logger;
import com.solvarel.common.rx.RxUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;

/**
 * Fragment for one conversation id, read from its arguments. It also receives dialog button clicks
 * from the user options sheet and name edits from the edit-name dialog.
 */
public class ConversationGroupInfoFragment extends BaseFragment implements
        BaseDialogFragment.DialogClickListener, EditNameDialog.NameEditListener, SettingsView, AnalyticsScreen {

    /**
     * Stores the id under "EXTRA_CONVERSATION_ID", the key that onCreate reads back. A fragment
     * built without this factory has no arguments, and onCreate then finishes the hosting
     * activity.
     */
    public static ConversationGroupInfoFragment newInstance(long conversationId) {
        ConversationGroupInfoFragment fragment = new ConversationGroupInfoFragment();
        Bundle arguments = new Bundle();
        arguments.putLong("EXTRA_CONVERSATION_ID", conversationId);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Request code for AddUsersActivity. It is kept apart from the codes 1, 2 and 3 that the
     * picker, camera and crop results use in onActivityResult.
     */
    private static final int REQUEST_ADD_USERS = 234;

    @BindView(R.id.root)
    ViewGroup rootView;

    @BindView(R.id.veon_toolbar)
    VeonToolbar veonToolbar;

    @BindView(R.id.conversation_name)
    TextView conversationName;

    @BindView(R.id.created)
    TextView createdView;

    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.avatar)
    ImageView avatarView;

    @BindView(R.id.mute_switcher)
    SwitchCompat muteSwitcher;

    @BindView(R.id.mute_time)
    TimeTextView muteTimeView;

    @BindView(R.id.mute_time_no)
    TextView muteTimeNoView;

    @BindView(R.id.progress_bar)
    View progressBar;

    @BindView(R.id.progress_text)
    TextView progressTextView;

    @BindView(R.id.users_list)
    ViewGroup usersList;

    @BindView(R.id.add_people_to_conversation)
    View addPeopleView;

    @BindView(R.id.leave_conversation)
    View leaveButton;

    @BindView(R.id.add_people_divider)
    View addPeopleDivider;

    @BindString(R.string.common_unknown)
    String unknown;

    @BindString(R.string.common_you)
    String you;

    @BindColor(R.color.white)
    int white;

    @BindColor(R.color.veon_yellow)
    int yellow;

    @BindView(R.id.media_buttons)
    ViewGroup mediaButtons;

    /**
     * Last conversation passed to showConversation. onClickAvatar reads it, so it stays null until
     * the first load arrives.
     */
    private Conversation conversation;
    /**
     * Members from the last showMembers call. onClickAddPeople needs them to build the exclusion
     * list, and it does nothing while they are null.
     */
    private List<ChatMember> members;
    private long conversationId;
    /**
     * Set when a member row is tapped. onClick reads it and then clears it, so it lives only for
     * one options-sheet interaction.
     */
    private User selectedUser;
    /**
     * Derived from getAdminSelf() on each conversation update. It controls the add-people row, the
     * admin badge on your own row, and whether "remove" may kick a user.
     */
    private boolean isOwner;

    /**
     * Starts as EMPTY so that calls made before onCreate assigns the cached presenter have a
     * non-null target.
     */
    private SettingsPresenter presenter = SettingsPresenter.EMPTY;

    // mute time start
    private Calendar muteCalendar;
    // mute time end

    private String croppedMediaFileName;
    /**
     * Subscription to toolbar actions. It is created in onViewCreated and released in
     * onDestroyView, so it lives exactly as long as the view.
     */
    private Subscription actionsSubscription;

    @Override
    public AnalyticsEventData getAnalyticsData() {
        return new AnalyticsEventData(AnalyticsContract.ID.SCREEN_11, AnalyticsContract.Category.GROUP_CHAT, AnalyticsContract.ContentType.GROUP_CHAT_INFO);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created before the argument check, so muteCalendar exists even on the path that finishes
        // the activity.
        muteCalendar = UiUtils.getCalendar();

        final Activity activity = getActivity();
        final Bundle arguments = getArguments();
        if(arguments == null) {
            activity.finish();
            return;
        }

        // A non-null saved state means recreation; this restores the pending crop file name that
        // onSaveInstanceState wrote.
        if(savedInstanceState != null) {
            croppedMediaFileName = savedInstanceState.getString("CROPPED_MEDIA_FILE_NAME");
        }

        conversationId = arguments.getLong("EXTRA_CONVERSATION_ID");

        // The presenter is looked up by conversation id rather than built here. attach and
        // loadConversation are only called on it later, from onResume.
        presenter = PresenterCache.getInstance().getSettingsPresenter(conversationId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_group_info, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Disables the right toolbar action and shows only the left one; the subscription below
        // reacts to LEFT alone, by navigating back.
        veonToolbar.setActionState(VeonBaseToolbar.ToolbarAction.RIGHT, VeonBaseToolbar.ActionState.DISABLED);
        veonToolbar.setActionVisibilities(View.VISIBLE, View.INVISIBLE);

        actionsSubscription = veonToolbar.getActions().subscribe(new LoggingObserver<VeonBaseToolbar.ToolbarAction>() {
            @Override
            public void onNext(VeonBaseToolbar.ToolbarAction action) {
                onActionSelected(action);
            }

            private void onActionSelected(VeonBaseToolbar.ToolbarAction action) {
                if (action == VeonBaseToolbar.ToolbarAction.LEFT) {
                    UiUtils.navigateBack(getContext());
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        RxUtils.unsubscribe(actionsSubscription);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any non-OK result is reported as cancelled before the request code is looked at.
        if(resultCode != Activity.RESULT_OK) {
            showMessageResId(R.string.common_cancelled);
            return;
        }

        switch (requestCode) {
            // Gallery picker result, sent by pickFromGallery. The picked URI is read from extras
            // and sent to cropping.
            case 1:
                handleMediaIntent(data);
                break;
            // Camera result from takePicture. A result carrying EXTRA_FROM_GALLERY holds its URI
            // in extras like the picker does; otherwise the image location is the intent's data
            // string.
            case 2:
                if(data == null) {
                    showMessageResId(R.string.common_cancelled);
                    return;
                }

                if(data.hasExtra("EXTRA_FROM_GALLERY")) {
                    handleMediaIntent(data);
                    return;
                }
                final String imageUrl = data.getDataString();
                if(TextUtils.isEmpty(imageUrl)) {
                    if(rootView != null) {
                        Snackbar.make(rootView, R.string.cant_get_image, Snackbar.LENGTH_SHORT).show();
                    }
                    return;
                }
                final Uri sourceUri = Uri.parse(imageUrl);
                cropAvatar(sourceUri);
                break;
            // Crop finished: the presenter converts the file that cropAvatar named just before
            // launching the crop.
            case 3:
                presenter.convertAvatarFromFile(croppedMediaFileName);
                break;
            case REQUEST_ADD_USERS:
                if(data == null) {
                    showMessageResId(R.string.common_cancelled);
                    return;
                }
                // Usernames chosen in AddUsersActivity, read under the same "EXTRA_USERS_LIST" key
                // that onClickAddPeople used to pass the existing member ids.
                final ArrayList<String> users = data.getStringArrayListExtra("EXTRA_USERS_LIST");
                presenter.addUsers(users);
                break;
            default: super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Extracts "EXTRA_MEDIA_URI" from a picker-style result. Each missing step (intent, extras or
     * URI) shows the same pick-image error, and cropping starts only when all three are present.
     */
    private void handleMediaIntent(Intent data) {
        if(data == null) {
            showMessageResId(R.string.pick_image_error);
            return;
        }
        final Bundle extras = data.getExtras();
        if(extras == null) {
            showMessageResId(R.string.pick_image_error);
            return;
        }
        final Uri imageUri = extras.getParcelable("EXTRA_MEDIA_URI");
        if(imageUri == null) {
            showMessageResId(R.string.pick_image_error);
            return;
        }
        cropAvatar(imageUri);
    }

    /**
     * Picks a fresh UUID file name in the media upload dir as the crop target and starts the crop.
     * It returns silently without a context, and shows a generic error when no cache dir path is
     * available.
     */
    private void cropAvatar(Uri sourceUri) {
        final Context context = getContext();
        if(context == null) {
            return;
        }
        final String cacheDirPath = CacheUtils.getMediaUploadDir(context);
        if(TextUtils.isEmpty(cacheDirPath)) {
            showMessageResId(R.string.common_error);
            return;
        }
        // Assigned before the crop starts, because the request-3 branch of onActivityResult and
        // updateConversationInfo both read this field afterwards.
        croppedMediaFileName = UUID.randomUUID().toString();

        ImageUtils.startCropImageWithRequest(context, this, sourceUri, Uri.fromFile(new File(cacheDirPath, croppedMediaFileName)), 2, 3, false, R.string.common_send);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registration happens before attach and refresh, so events posted from then on reach the
        // handlers below. Together with the unregister in onPause, events are received only while
        // the fragment is resumed.
        EventBusHelper.register(this);

        presenter.attach(getContext(), conversationId, this);

        refresh();
    }

    @Override
    public void onPause() {
        // Destroyed on every pause and re-attached in onResume, so the presenter only talks to
        // this view while it is resumed.
        presenter.destroy();

        EventBusHelper.unregister(this);

        super.onPause();
    }

    /**
     * Guards against a detached fragment or a missing view. A message id of 0 or below shows the
     * spinner with empty text.
     */
    @Override
    public void showProgress(int messageResId) {
        if(getActivity() == null) {
            return;
        }
        if(progressBar == null) {
            return;
        }
        progressTextView.setText(messageResId > 0 ? getString(messageResId) : "");
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        UiUtils.setVisibilitySafely(progressBar, View.GONE);
    }

    @Override
    public void refresh() {
        presenter.loadConversation(conversationId);
    }

    /**
     * The conversation is stored even when the UI is not updated, so onClickAvatar can still see
     * it while the activity is finishing.
     */
    @Override
    public void showConversation(Conversation conversation) {
        this.conversation = conversation;

        final Activity activity = getActivity();
        if(activity == null || activity.isFinishing() || conversation == null) {
            return;
        }
        updateConversationInfo(activity, conversation);
    }

    private void updateConversationInfo(Activity activity, Conversation conversation) {
        // isTrue treats a null flag as false, so a conversation with no admin flag is shown as not
        // owned.
        isOwner = NullSafeChecks.isTrue(conversation.getAdminSelf());

        leaveButton.setVisibility(NullSafeChecks.isTrue(conversation.getDeleted()) ? View.GONE : View.VISIBLE);

        // The created line is written only when the conversation has a getCreatedAt() date.
        if(conversation.getCreatedAt() != null && createdView != null) {
            final String dateString = DateFormatter2.formatLongDate(activity, conversation.getCreatedAt());

            // For non-owners the creator's name comes from the local contact for getAdminId(). If
            // there is no admin id or no matching contact, the created line keeps whatever text it
            // had.
            if(!isOwner) {
                Long adminId = conversation.getAdminId();
                if (adminId != null) {
                    final Contact adminContact = ChatDao.findFirstByUserItemId(activity, adminId);
                    if (adminContact != null) {
                        final String adminName = TextFormatUtils.getContactName(adminContact, unknown);
                        createdView.setText(getString(R.string.created_conversation, adminName, dateString));
                    }
                }
            } else {
                createdView.setText(getString(R.string.you_created_conversation, dateString));
            }
        }

        final int addPeopleVisibility = isOwner ? View.VISIBLE : View.GONE;

        addPeopleView.setVisibility(addPeopleVisibility);
        addPeopleDivider.setVisibility(addPeopleVisibility);

        conversationName.setText(TextUtils.isEmpty(conversation.getName()) ? "" : conversation.getName());

        // No avatar id clears the image. Otherwise, when a local crop exists, it is shown first
        // and the remote preview is loaded only if the local file fails to load.
        if(TextUtils.isEmpty(conversation.getAvatarId())) {
            avatarView.setImageDrawable(null);
        } else {
            if(croppedMediaFileName != null) {
                final String cacheDirPath = CacheUtils.getMediaUploadDir(activity);
                final File file = new File(cacheDirPath, croppedMediaFileName);
                Glide.with(this)
                        .load(Uri.fromFile(file))
                        .asBitmap()
                        .into(new com.bumptech.glide.request.target.BitmapImageViewTarget(avatarView) {
                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                super.onLoadFailed(e, errorDrawable);

                                loadAvatarPreview(conversation.getMediaBucket(), conversation.getAvatarId());
                            }
                        });
            } else {
                loadAvatarPreview(conversation.getMediaBucket(), conversation.getAvatarId());
            }
        }

        // Mute state from getMutedUntil(). Null means not muted. A time not yet passed on the
        // server clock means muted: with server time 1000 and mute-until 1500, 1000 - 1500 = -500
        // ≤ 0, so the switch is on. A past time shows as unmuted.
        final Date muteDate = conversation.getMutedUntil();
        if(muteDate == null) {
            muteSwitcher.setChecked(false);
            muteTimeView.setVisibility(View.GONE);
            muteTimeNoView.setVisibility(View.VISIBLE);
        } else if (ServerClock.getServerTime() - muteDate.getTime() <= 0) {
            muteSwitcher.setChecked(true);

            muteTimeView.setType(3);
            muteCalendar.setTime(muteDate);
            // Before display the mute time is shifted by the UTC offset in hours that
            // DateFormatter2 reports for the calendar.
            muteCalendar.add(Calendar.HOUR, DateFormatter2.getUtcOffsetHours(muteCalendar));

            muteTimeView.setCalendar(muteCalendar);
            muteTimeView.setVisibility(View.VISIBLE);
            muteTimeNoView.setVisibility(View.GONE);
        } else {
            muteSwitcher.setChecked(false);
            muteTimeView.setVisibility(View.GONE);
            muteTimeNoView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads the remote preview variant by appending "_preview" to the avatar path, so an id "abc"
     * requests "abc_preview". The group placeholder shows meanwhile, and nothing happens when the
     * avatar view is not bound.
     */
    private void loadAvatarPreview(String userId, String avatarPath) {
        if(avatarView != null) {
            Glide.with(this)
                    .using(new MediaLoaderFactory(getContext()))
                    .load(AvatarPathBuilder.build(userId, avatarPath + "_preview"))
                    .asBitmap()
                    .placeholder(R.drawable.group_placeholder)
                    .into(new com.bumptech.glide.request.target.BitmapImageViewTarget(avatarView));
        }
    }

    @Override
    public void showMessageResId(int messageResId) {
        UiUtils.showMessage(getActivity(), rootView, messageResId);
    }

    /**
     * A null pair clears members and empties the list, since fillUsersList removes all rows before
     * checking for null contacts.
     */
    @Override
    public void showMembers(Pair<List<Contact>, List<ChatMember>> contactsPair) {
        if(getActivity() == null) {
            return;
        }
        if(contactsPair != null) {
            members = contactsPair.second;
            scheduleUsersFill(contactsPair.first, contactsPair.second);
        } else {
            members = null;
            scheduleUsersFill(null, null);
        }
    }

    @Override
    public void showMessage(String message) {
        UiUtils.showTextMessage(getActivity(), rootView, message);
    }

    /**
     * Runs on an EventBus background thread and only calls refresh(), which hands the load to the
     * presenter.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    @SuppressWarnings({"unused"})
    public void on(OptionalId optionalId) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    @SuppressWarnings({"unused"})
    public void on(LongId longId) {
        refresh();
    }

    /**
     * Runs on the main thread. The event value is an index into MuteTimeOptions values, in
     * minutes: if the values were {15, 60, 480}, index 1 would mute for 60 minutes. An index
     * outside the array throws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressWarnings({"unused"})
    public void on(IntHolder muteTypeHolder) {
        final int index = muteTypeHolder.getValue();
        final int[] muteOptions = MuteTimeOptions.getInstance(getContext()).getValues();
        final int muteTimeMinutes = muteOptions[index];
        presenter.setMuted(true, muteTimeMinutes);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    @SuppressWarnings({"unused"})
    public void on(ItemRef messageRef) {
        refresh();
    }

    /**
     * Ignores ids of other conversations; only this conversationId triggers a reload.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    @SuppressWarnings({"unused"})
    public void on(ItemId itemId) {
        if(itemId.getId() != conversationId) {
            return;
        }
        refresh();
    }

    @OnClick
    public void onClickEditName() {
        // The cast requires the hosting activity to be a MainActivity; any other host throws
        // ClassCastException here.
        presenter.showEditNameDialog((MainActivity)getActivity(), getFragmentManager());
    }

    @OnClick
    public void onClickSearchChat() {
        EventBusHelper.post(new StartConversation(conversationId, true, ""));
    }

    @OnClick
    public void onClickClearChat() {
        // The child fragment manager ties the clear dialog to this fragment, under the tag
        // "CLEAR_CONVERSATION".
        DeleteConversationDialog.newInstance(conversationId, "", false).show(getChildFragmentManager(), "CLEAR_CONVERSATION");
    }

    @OnClick
    public void onClickMuteConversation() {
        // Reads the conversation from the presenter rather than the field, and does nothing until
        // one is loaded.
        final Conversation conversation = presenter.getConversation();
        if(conversation == null) {
            return;
        }
        final MainActivity activity = (MainActivity)getActivity();
        // The same time comparison as in updateConversationInfo: only a mute time not yet passed
        // is treated as active and gets switched off, with analytics. A null or past mute time
        // takes the other branch.
        if(conversation.getMutedUntil() == null) {
            presenter.showAvatarOptions(activity);
        } else if(ServerClock.getServerTime() - conversation.getMutedUntil().getTime() <= 0) {
            presenter.setMuted(false, 0);
            AnalyticsTracker.trackContent(AnalyticsContract.ID.CLICK_34, AnalyticsContract.ContentType.NOTITICATIONS_ON);
        } else {
            presenter.showAvatarOptions(activity);
        }
    }

    @OnClick
    public void onClickLeaveConversation() {
        //noinspection ConstantConditions
        presenter.leaveGroup(new LeaveChatManager.LeaveChatListener() {
            @Override
            public void onLeaveSuccess(long conversationId) {
                presenter.detach();
                hideProgress();
                EventBusHelper.post(new Nothing());
            }

            @Override
            public void onLeaveFailure(long conversationId) {
                presenter.detach();
                hideProgress();
                showMessageResId(R.string.leaving_group_error);
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(!TextUtils.isEmpty(croppedMediaFileName)) {
            outState.putString("CROPPED_MEDIA_FILE_NAME", croppedMediaFileName);
        }
    }

    /**
     * Posting to the list view defers the rebuild to the UI thread's message queue, and it is
     * skipped when the view is not bound.
     */
    private void scheduleUsersFill(final List<Contact> contacts, final List<ChatMember> members) {
        if(usersList != null) {
            usersList.post(() -> doFillConversationUsers(contacts, members));
        }
    }

    private void doFillConversationUsers(final List<Contact> contacts, final List<ChatMember> members) {
        fillUsersList(contacts, members);
    }

    /**
     * Rebuilds the member rows from scratch. Contacts without a User are skipped. Each row shows
     * an avatar, an optional admin badge and a status, and tappable rows carry their User as a
     * view tag for onUserItemClick.
     */
    private void fillUsersList(List<Contact> contacts, final List<ChatMember> chatMembers) {
        if(usersList == null) {
            return;
        }

        usersList.removeAllViews();

        if(contacts == null) {
            return;
        }

        Logger.debug("doFillConversationUsers: %d", contacts.size());

        final HashSet<Long> admins = new HashSet<>();
        // Admin flags are collected into a set keyed by member user id, so each contact needs only
        // one lookup.
        if(chatMembers != null) {
            // check if there are admins
            for (ChatMember chatMember : chatMembers) {
                // Admin ids are collected from the members' getUserId() values and matched against
                // contact.getUserItemId() below.
                if(NullSafeChecks.isTrue(chatMember.getAdmin())) {
                    admins.add(chatMember.getUserId());
                }
            }
        }

        final int contactsCount = contacts.size();
        final int lastIndex = contactsCount - 1;

        final LayoutInflater inflater = LayoutInflater.from(getActivity());

        int position = 0;
        for (Contact contact : contacts) {
            final User user = contact.getUser();
            if(user == null) {
                Logger.debug("FillConversationUsers: no user for %s", contact);
                continue;
            }

            final ViewGroup groupItemView = (ViewGroup)inflater.inflate(R.layout.friend_item_new_conversation, usersList, false);
            final TextView statusView = (TextView)groupItemView.findViewById(R.id.status);
            final TextView adminView = (TextView)groupItemView.findViewById(R.id.admin);

            // && binds tighter than ||, so the badge shows when the contact's user item id is in
            // the admin set, or when the row is your own and you own the conversation.
            boolean admin = admins.contains(contact.getUserItemId()) || NullSafeChecks.isTrue(user.getMainUser()) && isOwner;
            adminView.setVisibility(admin ? View.VISIBLE : View.GONE);

            final UserAvatarImageView userAvatarView = (UserAvatarImageView)groupItemView.findViewById(R.id.avatar);
            final AvatarParams avatarParams = AvatarParamsKt.getAvatarParams(contact);
            AvatarGlideKt.loadAvatar(Glide.with(this), getContext(), avatarParams)
                    .into(new AvatarImageViewTarget(userAvatarView, avatarParams));

            // The status is filled in only for users whose state equals 1.
            if(NullSafeChecks.isEqualTo(user.getState(), 1)) {
                ContactUtils.setUserStatus(statusView, userAvatarView, user);
            }

            final TextView nameView = (TextView)groupItemView.findViewById(R.id.name);
            // Your own row shows the "you" string and gets no click listener or tag. Other rows
            // are disabled and unclickable when ContactUtils rejects the user.
            if(NullSafeChecks.isTrue(user.getMainUser())) {
                nameView.setText(you);
            } else {
                nameView.setText(TextFormatUtils.getContactName(contact, unknown));

                final boolean disabled = !ContactUtils.isValidUser(user);
                groupItemView.setOnClickListener(disabled ? null : createUserClickListener());
                groupItemView.setEnabled(!disabled);
                nameView.setEnabled(!disabled);

                groupItemView.setTag(user);
            }

            usersList.addView(groupItemView);
            // Adds a divider after each row whose position is below contactsCount - 1. With three
            // contacts, dividers follow the first and second rows.
            if(position < lastIndex) {
                final View dividerView = LayoutInflater.from(getActivity()).inflate(R.layout.line_view, usersList, false);
                usersList.addView(dividerView);
            }
            position++;
        }
        Logger.debug("doFillConversationUsers: %d -> %d", contacts.size(), usersList.getChildCount());
    }

    /**
     * Builds the options sheet from selectedUser's state (1 sets the admin flag, 3 the
     * service-user flag) and makes this fragment its target, so button clicks come back to
     * onClick.
     */
    private void showUserMenu() {
        final Integer status = selectedUser.getState();
        final boolean isAdmin = NullSafeChecks.isEqualTo(status, 1);
        final boolean isServiceUser = NullSafeChecks.isEqualTo(status, 3);
        BottomSheetDialogFragment dialog = UserOptionsBottomFragment.newInstance(isOwner, isAdmin, isServiceUser);
        dialog.setTargetFragment(this, 0);
        dialog.show(getFragmentManager(), "USER_MENU");
    }

    /**
     * Handles buttons from the user options sheet. "remove" kicks only when you own the
     * conversation; every branch logs analytics, and selectedUser is cleared afterwards.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.new_chat:
                startNewChat();
                AnalyticsTracker.trackContent(AnalyticsContract.ID.CLICK_217, AnalyticsContract.ContentType.GROUP_INFO_START_NEW_CHAT);
                break;
            case R.id.remove:
                if(isOwner) {
                    presenter.kickUser(selectedUser);
                }
                AnalyticsTracker.trackContent(AnalyticsContract.ID.CLICK_219, AnalyticsContract.ContentType.GROUP_INFO_REMOVE_FROM_GROUP);
                break;
            case R.id.view_profile:
                openUserProfile();
                AnalyticsTracker.trackContent(AnalyticsContract.ID.CLICK_218, AnalyticsContract.ContentType.GROUP_INFO_VIEW_PROFILE);
                break;
            default: AnalyticsTracker.trackContent(AnalyticsContract.ID.CLICK_221, AnalyticsContract.ContentType.GROUP_INFO_CANCEL);
        }

        selectedUser = null;
    }

    private void startNewChat() {
        presenter.openUserProfile(getActivity(), selectedUser);
    }

    /**
     * Looks up the contact for selectedUser on the database scheduler and posts a PhoneIdObject
     * with the contact's id. A null contact posts nothing.
     */
    private void openUserProfile() {
        ContactQueries.observeContactForUser(getActivity(), selectedUser)
                .subscribeOn(DbScheduler.SCHEDULER)
                .subscribe(new LoggingObserver<Object>() {
                    @Override
                    public void onNext(Object contact) {
                        openContactProfile((Contact) contact);
                    }

                    private void openContactProfile(Contact contact) {
                        if(contact == null) {
                            return;
                        }
                        EventBusHelper.post(new PhoneIdObject(contact.getId()));
                    }
                });
    }

    private View.OnClickListener createUserClickListener() {
        return v -> onUserItemClick(v);
    }

    /**
     * The tag was set in fillUsersList; selectedUser must be set before showUserMenu, which reads
     * its state.
     */
    private void onUserItemClick(View v) {
        selectedUser = (User) v.getTag();
        showUserMenu();
    }

    /**
     * Without an avatar, the pick/take/delete media buttons are shown; with one, the presenter
     * opens the avatar editor. Analytics are logged in both cases, but only once a conversation is
     * loaded.
     */
    @OnClick
    public void onClickAvatar() {
        if(conversation != null) {
            if (TextUtils.isEmpty(conversation.getAvatarId())) {
                if (mediaButtons != null) {
                    mediaButtons.setVisibility(View.VISIBLE);
                }
            } else {
                //noinspection ConstantConditions
                presenter.openAvatarEditor(getActivity(), conversation);
            }
            AnalyticsTracker.trackCategorizedContent(AnalyticsContract.ID.SCREEN_14, AnalyticsContract.Category.GROUP_CHAT, AnalyticsContract.ContentType.GROUP_CHAT_IMAGE_EDIT);
        }
    }

    @OnClick
    public void onClickAddPeople() {
        // Current member ids are sent as a long[] so the picker can tell who is already in the
        // group. Nothing opens until showMembers has delivered members.
        if(members != null) {
            long[] memberIds = new long[members.size()];
            for (int i = 0; i < memberIds.length; i++) {
                final ChatMember chatMember = members.get(i);
                memberIds[i] = chatMember.getUserId();
            }

            startActivityForResult(new Intent(getActivity(), AddUsersActivity.class)
                            .putExtra(Intent.EXTRA_TITLE, getString(R.string.add_members))
                            .putExtra("EXTRA_DONE_BUTTON_TITLE", getString(R.string.done_add_people))
                            .putExtra("EXTRA_USERS_LIST", memberIds)
                    , REQUEST_ADD_USERS);
        }
    }

    /**
     * Empty or null names are ignored; only non-empty text reaches the presenter.
     */
    @Override
    public void onNameEntered(String enteredName) {
        if (!TextUtils.isEmpty(enteredName)) {
            presenter.updateName(enteredName);
        }
    }

    @OnClick
    public void onClickEmptyScreenPart() {
        mediaButtons.setVisibility(View.GONE);
    }

    @OnClick
    public void onClickTakePicture() {
        mediaButtons.setVisibility(View.GONE);
        takePicture();
        AnalyticsTracker.trackContent(AnalyticsContract.ID.CLICK_35, AnalyticsContract.ContentType.CAMERA);
    }

    @OnClick
    public void onClickTakeFromGallery() {
        mediaButtons.setVisibility(View.GONE);
        pickFromGallery();
        AnalyticsTracker.trackContent(AnalyticsContract.ID.CLICK_37, AnalyticsContract.ContentType.CHAT_PHOTO_LIBRARY);
    }

    @OnClick
    public void onClickDeleteAvatar() {
        mediaButtons.setVisibility(View.GONE);
        presenter.removeAvatar();
    }

    /**
     * Without storage read permission, the permission request replaces the picker launch.
     * onRequestPermissionsResult code 1 calls this method again once the permission is granted.
     */
    public void pickFromGallery() {
        if(ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestStoragePermission();
            return;
        }
        Intent intent = new Intent(getActivity(), MediaPickerActivity.class);
        intent.putExtra("EXTRA_GET_MEDIA_TYPE", 1);
        startActivityForResult(intent, 1);
    }

    public void takePicture() {
        final FragmentActivity activity = getActivity();
        if(activity == null) {
            Logger.debug("Null Activity when trying to capture photo");
            return;
        }

        // Starts the camera only when PermissionUtils reports no missing permissions. Otherwise it
        // requests them with code 2, and a grant re-enters this method.
        List<String> missingPermissions = PermissionUtils.getMissingPermissions(activity);
        if(!missingPermissions.isEmpty()) {
            requestCameraPermissions(activity, missingPermissions);
            return;
        }
        startActivityForResult(com.afollestad.materialcamera.VeonCamera.intent(this), 2);
    }

    /**
     * Permission codes 1 (storage) and 2 (camera) belong to this callback and are separate from
     * the activity-result codes with the same values. A denial shows a rationale instead of
     * retrying.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1: {
                if (PermissionUtils.allGranted(grantResults)) {
                    pickFromGallery();
                } else {
                    PermissionUtils.showPermissionRationale(this, R.string.permission_media_rationale);
                }
            } break;

            case 2: {
                if (PermissionUtils.allGranted(grantResults)) {
                    takePicture();
                } else {
                    PermissionUtils.showPermissionRationale(this, R.string.permission_camera);
                }
            } break;

            default: super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void requestStoragePermission() {
        // When a rationale should be shown, an indefinite snackbar waits for OK before asking
        // again through requestPermissionsSafely; otherwise permission is requested right away.
        if(ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
            Snackbar.make(rootView, R.string.permission_media_rationale, Snackbar.LENGTH_INDEFINITE)
                    .setAction(R.string.common_ok, this::onStoragePermissionRationaleOk)
                    .show();
        } else {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }
    }

    private void onStoragePermissionRationaleOk(View v) {
        requestPermissionsSafely(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
    }

    private void requestCameraPermissions(Activity activity, List<String> missingPermissions) {
        // The missing list is turned into an array once, so the direct request and the OK retry in
        // the snackbar ask for the same permissions.
        String[] permissions = missingPermissions.toArray(new String[missingPermissions.size()]);
        if(PermissionUtils.shouldShowRationale(activity, missingPermissions)) {
            Snackbar.make(rootView, R.string.permission_camera, Snackbar.LENGTH_INDEFINITE)
                    .setAction(R.string.common_ok, v -> retryPermissionRequest(permissions, v))
                    .show();
        } else {
            requestPermissions(permissions, 2);
        }
    }

    /**
     * The view argument is unused; the lambda only needs it to match the click-listener signature.
     */
    private void retryPermissionRequest(String[] permissions, View v) {
        requestPermissionsSafely(permissions, 2);
    }
}
