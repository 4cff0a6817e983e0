/*
 * Collects a name and an optional avatar for a new group chat, then hands the chat id to the host
 * activity to go on to adding users. On a fresh start an empty chat is created on the background
 * pool; on restore it is reloaded by its saved id. The avatar path runs from the camera or media
 * picker (after permission checks) to a crop into a randomly named file in the media upload dir,
 * and then to a converter-service intent passed to AvatarPresenter.startUpload. The presenter
 * reports back through the AvatarView callbacks. The conversation, conversationId, mediaContentId
 * and croppedMediaFileName fields are written from both the background pool and the UI thread. The
 * presenter is attached in onResume and detached in onPause.
 */
package com.solrevik.button.stories.conversation.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.annotation.UiThread;
import android.support.annotation.WorkerThread;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialcamera.VeonCamera;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.solrevik.button.PresenterCache;
import com.solrevik.button.cache.CacheUtils;
import com.solrevik.button.db.model.Conversation;
import com.solrevik.button.db.model.MediaContentItem;
import com.solrevik.button.db.model.callhistory.ConversationQueries;
import com.solrevik.button.db.model.callhistory.MediaContentItemHelper;
import com.solrevik.button.media.services.MediaFilesConverterService;
import com.solrevik.button.network.services.MediaSenderService;
import com.solrevik.button.stories.common.LoggingObserver;
import com.solrevik.button.stories.conversation.activities.CreateConversationActivity;
import com.solrevik.button.stories.conversation.presenters.groupinfo.avatar.AvatarPresenter;
import com.solrevik.button.stories.conversation.presenters.groupinfo.avatar.AvatarView;
import com.solrevik.button.utils.ChatHelper;
import com.solrevik.button.utils.PermissionUtils;
import com.solrevik.button.utils.SimpleTextWatcher;
import com.solrevik.button.utils.ThreadPools;
import com.solrevik.button.utils.UiUtils;
import com.solrevik.button.utils.ImageUtils;
import com.solvarel.chat.keyboards.MediaPickerActivity;
import com.solvarel.common.analytics.AnalyticsContract;
import com.solvarel.common.analytics.AnalyticsTracker;
import com.solvarel.common.android.fragment.BaseFragment;
import com.solvarel.components.toolbars.VeonBaseToolbar;
import com.solvarel.components.toolbars.VeonToolbar;
import com.solvarel.veon.russia.R;
import com.jaldatro.common.logging.Logger;
import com.solvarel.common.rx.RxUtils;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.List;
import java.util.UUID;

import rx.Subscription;

public class CreateGroupInfoFragment extends BaseFragment implements AvatarView {

	/**
	 * Codes 1 to 3 are activity requests routed in onActivityResult, and codes 4 and 5 are
	 * permission requests routed in onRequestPermissionsResult, so each value must stay distinct
	 * within its group.
	 */
	private static final int REQUEST_VEON_GALLERY = 1;
	private static final int REQUEST_CAMERA = 2;
	private static final int REQUEST_CROP = 3;
	private static final int GALLERY_REQUEST_PERMISSION = 4;
	private static final int CAMERA_REQUEST_PERMISSION = 5;

	@BindView(R.id.root)
	ViewGroup root;

	@BindView(R.id.veon_toolbar)
	VeonToolbar veonToolbar;

	@BindView(R.id.conversation_name)
	EditText conversationName;

	@BindView(R.id.letter_number)
	TextView letterNumber;

	@BindView(R.id.big_group_chat_icon)
	ImageView bigGroupChatIcon;
	@BindView(R.id.avatar)
	ImageView avatar;

	@BindView(R.id.media_buttons)
	ViewGroup mediaButtons;

	@BindView(R.id.delete_avatar)
	View deleteAvatar;

	@BindView(R.id.progress_bar)
	View progressBar;

	@BindView(R.id.progress_text)
	TextView progressText;

	/**
	 * Kept so onDestroyView can remove the same listener instance it added.
	 */
	private TextWatcher textWatcher;

	/**
	 * Starts as EMPTY so calls made before onViewCreated never dereference null.
	 */
	@NonNull
	private AvatarPresenter avatarPresenter = AvatarPresenter.EMPTY;

	/**
	 * Toolbar action subscription, released in onDestroyView.
	 */
	private Subscription subscription;
	/**
	 * Random UUID file name of the crop output inside the media upload dir. It is saved across
	 * recreation so updateAvatar can load the same file after a restart.
	 */
	private String croppedMediaFileName;
	/**
	 * -1 means no avatar media item. It is set by updateAvatar from the chat's avatar key and read
	 * by finishCreatingGroup to decide whether to attach the avatar.
	 */
	private long mediaContentId = -1;
	/**
	 * -1 until the chat exists. onSaveInstanceState stores it only when above -1, and
	 * onUpdateFinished requests an avatar only when above 0.
	 */
	private long conversationId = -1;
	/**
	 * Written on the background pool by the two load methods; it stays null when creation or
	 * lookup returns null.
	 */
	private Conversation conversation;

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A fresh screen starts a new empty chat, a restored one reloads it from the database
		if (savedInstanceState == null) {
			ThreadPools.BACKGROUND.submit(this::loadConversationFromActivity);
		} else {
			// Bundle.getLong returns 0 when the key is absent, which happens if the id was still
			// -1 when the state was saved.
			conversationId = savedInstanceState.getLong("CONVERSATION_ID");
			ThreadPools.BACKGROUND.submit(this::loadConversationFromDb);
		}
	}

	@WorkerThread
	private void loadConversationFromActivity() {
		// When createEmptyChat returns null, conversationId stays -1 and finishCreatingGroup later
		// shows an error.
		conversation = ChatHelper.createEmptyChat(getActivity());
		if (conversation != null) {
			conversationId = conversation.getId();
		}
	}

	@WorkerThread
	private void loadConversationFromDb() {
		conversation = ConversationQueries.getConversationById(getActivity(), conversationId);
	}

	@Override public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Each key is written only when it holds a real value. onViewCreated checks containsKey
		// before reading the first two keys, and onCreate reads the conversation id directly.
		if (!TextUtils.isEmpty(croppedMediaFileName)) {
			outState.putString("CROPPED_MEDIA_FILE_NAME", croppedMediaFileName);
		}
		if (mediaContentId > -1) {
			outState.putLong("MEDIA_CONTENT_ID", mediaContentId);
		}
		if (conversationId > -1) {
			outState.putLong("CONVERSATION_ID", conversationId);
		}
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
							 @Nullable final ViewGroup container,
							 @Nullable final Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_create_group_info, container, false);
	}

	@Override
	public void onViewCreated (final View view, @Nullable final Bundle savedInstanceState){
		super.onViewCreated(view, savedInstanceState);
		// Replaces the EMPTY placeholder with the presenter held by PresenterCache.
		avatarPresenter = PresenterCache.getInstance().getGroupAvatarPresenter();

		// Restores the crop file name and the media id; conversationId was already restored in
		// onCreate.
		if (savedInstanceState != null) {
			if (savedInstanceState.containsKey("CROPPED_MEDIA_FILE_NAME")) {
				croppedMediaFileName = savedInstanceState.getString("CROPPED_MEDIA_FILE_NAME");
			}
			if (savedInstanceState.containsKey("MEDIA_CONTENT_ID")) {
				mediaContentId = savedInstanceState.getLong("MEDIA_CONTENT_ID");
			}
		}

		// LEFT navigates back. RIGHT shows the progress view and runs finishCreatingGroup on the
		// background pool, because that method does database and service work.
		subscription = veonToolbar.getActions().subscribe(new LoggingObserver<VeonBaseToolbar.ToolbarAction>() {
			@Override
			public void onNext(final VeonBaseToolbar.ToolbarAction toolbarAction) {
				handleToolbarAction(toolbarAction);
			}

			public void handleToolbarAction(final VeonBaseToolbar.ToolbarAction toolbarAction) {
				if (toolbarAction == VeonBaseToolbar.ToolbarAction.LEFT) {
					UiUtils.navigateBack(getContext());
				} else if (toolbarAction == VeonBaseToolbar.ToolbarAction.RIGHT) {
					showProgress();
					AnalyticsTracker.trackContent(AnalyticsContract.ID.CLICK_206,
							AnalyticsContract.ContentType.NEW_GROUP_CHAT_NEXT);
					ThreadPools.BACKGROUND.submit(this::finishInBackground);
				}
			}

			@WorkerThread
			private void finishInBackground() {
				finishCreatingGroup();
			}
		});

		// The counter shows the characters left, starting at 25. For example, typing "Team" shows
		// 25 - 4 = 21.
		final int maxLength = 25;
		letterNumber.setText(String.valueOf(maxLength));
		textWatcher = new SimpleTextWatcher() {

			@Override
			public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
				// Fires the analytics event on every text change, not just on the first one.
				super.beforeTextChanged(s, start, count, after);
				AnalyticsTracker.trackContent(AnalyticsContract.ID.CLICK_40,
						AnalyticsContract.ContentType.ENTER_GROUP_NAME);
			}

			@SuppressLint("SetTextI18n")
			@Override
			public void afterTextChanged(final Editable text) {
				// A null Editable shows the full 25.
				String number = text == null ? String.valueOf(maxLength) :
						String.valueOf(maxLength - text.length());
				letterNumber.setText(number);
			}
		};
		conversationName.addTextChangedListener(textWatcher);

		// The Done key is handled by handleEditorAction, which only hides the keyboard.
		conversationName.setImeOptions(EditorInfo.IME_ACTION_DONE);
		conversationName.setOnEditorActionListener(this::handleEditorAction);

		progressText.setText(R.string.chat_creating);
	}

	/**
	 * Returns true only for Done, so that event is consumed; any other action falls through to the
	 * default handling.
	 */
	private boolean handleEditorAction(final TextView v, final int actionId, final KeyEvent event) {
		if (UiUtils.isImeActionDone(actionId, event)) {
			UiUtils.toggleKeyboard(conversationName, false);
			return true;
		} else {
			return false;
		}
	}

	public void deleteGroup() {
		// The context is captured on the calling thread and handed to the worker. The conversation
		// is checked for null inside the worker, because the background load may have returned
		// null.
		final Context context = getContext();
		if (context == null) {
			Logger.d("deleteGroup: null context");
			return;
		}
		ThreadPools.BACKGROUND.submit(new Runnable() {
			@WorkerThread
			@Override
			public void run() {
				if (conversation != null) {
					ChatHelper.deleteChat(context, conversation.getId());
				}
			}
		});
	}

	@OnClick(R.id.avatar_edit)
	public void onClickAvatarEdit() {
		// The presenter answers through setAvatarEnabled, which shows the media buttons.
		avatarPresenter.setAvatarEnabled(true);
		AnalyticsTracker.trackContent(AnalyticsContract.ID.CLICK_41,
				AnalyticsContract.ContentType.ADD_GROUP_CHAT_IMAGE);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Pairs with detach in onPause. After attaching, it reloads the avatar for the current
		// conversation id.
		avatarPresenter.attach(getActivity(), this);
		onUpdateFinished();
	}

	@Override
	public void onPause() {
		avatarPresenter.detach();
		super.onPause();
	}

	@Override
	public void onDestroyView() {
		// The watcher is removed before super.onDestroyView, and the toolbar subscription is
		// released after it.
		if (textWatcher != null) {
			conversationName.removeTextChangedListener(textWatcher);
		}
		super.onDestroyView();
		RxUtils.unsubscribe(subscription);
	}

	@OnClick(R.id.media_buttons)
	public void onClickCloseByPressingOnEmptyPart() {
		// Tapping the media_buttons container itself hides it again.
		avatarPresenter.setAvatarEnabled(false);
	}

	@Override
	public void showError(@StringRes final int textResource) {
		// root is null after unbind; in that case the message is dropped.
		if (root != null) {
			Snackbar.make(root, getString(textResource), Snackbar.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onUpdateFinished() {
		// If the background load has not set the id yet, no avatar is requested.
		if (conversationId > 0) {
			avatarPresenter.loadAvatar(conversationId);
		}
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		// Any result that is not RESULT_OK, including from the crop screen, shows "cancelled" and
		// stops.
		if (resultCode != Activity.RESULT_OK) {
			showError(R.string.common_cancelled);
			return;
		}
		switch (requestCode) {
			case REQUEST_VEON_GALLERY:
				// The picker must return extras; handlePickedMedia reads the URI from
				// EXTRA_MEDIA_URI.
				if (data == null || data.getExtras() == null) {
					showError(R.string.pick_image_error);
					return;
				}
				handlePickedMedia(data);
				break;
			case REQUEST_CAMERA:
				if (data == null) {
					showError(R.string.common_cancelled);
					return;
				}
				// The camera screen can return a gallery pick under this flag, which is then
				// treated like a picker result. Otherwise the captured photo's URI is the intent's
				// data string.
				if (data.hasExtra("EXTRA_FROM_GALLERY")) {
					handlePickedMedia(data);
					return;
				}
				String uriString = data.getDataString();
				if (TextUtils.isEmpty(uriString)) {
					showError(R.string.cant_get_image);
					return;
				}

				startAvatarCrop(Uri.parse(uriString));
				break;
			case REQUEST_CROP:
				// A null crop output is ignored. Otherwise an intent carrying the cropped file URI
				// is handed to the presenter together with conversationId.
				Uri uri = UCrop.getOutput(data);
				if (uri != null) {
					Intent intent = new Intent(getActivity(), MediaFilesConverterService.class)
							.setAction("REQUEST_CONVERT_TO_AVATAR_FROM_URI").setData(uri);
					avatarPresenter.startUpload(intent, conversationId);
				}
				break;

			default:
				break;
		}
	}

	private void handlePickedMedia(final Intent data) {
		Uri uri = data.getParcelableExtra("EXTRA_MEDIA_URI");
		if (uri == null) {
			showError(R.string.pick_image_error);
			return;
		}

		startAvatarCrop(uri);
	}

	/**
	 * Each crop gets a new UUID file name that replaces croppedMediaFileName. An empty upload dir
	 * stops with a generic error before anything is started.
	 */
	private void startAvatarCrop(final Uri uri) {
		Context context = getContext();
		String targetDir = CacheUtils.getMediaUploadDir(context);
		if (TextUtils.isEmpty(targetDir)) {
			showError(R.string.common_error);
			return;
		}

		croppedMediaFileName = UUID.randomUUID().toString();
		Uri outUri = Uri.fromFile(new File(targetDir, croppedMediaFileName));
		ImageUtils.startCropImage(context, this, uri, outUri,
				2, 3, false);
	}

	@Override
	public void setAvatarEnabled(final boolean enabled) {
		Activity activity = getActivity();
		if (activity != null) {
			activity.runOnUiThread(() -> applyMediaButtonsVisibility(enabled));
		}
	}

	@UiThread
	private void applyMediaButtonsVisibility(final boolean enabled) {
		// mediaButtons is null after unbind.
		if (mediaButtons == null) {
			return;
		}

		if (enabled) {
			mediaButtons.setVisibility(View.VISIBLE);
			// Showing the buttons also hides the keyboard so they are not covered.
			UiUtils.toggleKeyboard(conversationName, false);
		} else {
			mediaButtons.setVisibility(View.GONE);
		}
	}

	@Override
	public void showAvatar(@Nullable final Conversation chat) {
		final Activity activity = getActivity();
		if (chat != null && activity != null) {
			activity.runOnUiThread(() -> updateAvatar(chat, activity));
		}
	}

	@UiThread
	private void updateAvatar(@NonNull final Conversation chat, final Activity activity) {
		if (deleteAvatar == null) {
			return;
		}

		// A non-empty avatar key means an avatar exists. In that case the image is shown, the
		// delete button becomes visible and the media item id is looked up; otherwise the image,
		// the delete button and the id are cleared.
		String cachedResource = chat.getAvatarKey();
		if (!TextUtils.isEmpty(cachedResource)) {
			String targetDir = CacheUtils.getMediaUploadDir(activity);
			// Loads the local cropped file named by croppedMediaFileName, not a remote URL.
			File createdImage = new File(targetDir, croppedMediaFileName);
			Glide.with(this)
					.load(Uri.fromFile(createdImage))
					.asBitmap()
					.into(new BitmapImageViewTarget(avatar));

			deleteAvatar.setVisibility(View.VISIBLE);
			MediaContentItem item = MediaContentItemHelper.findByKey(getActivity(), cachedResource);
			// No item for the key gives -1, so finishCreatingGroup skips attaching an avatar.
			mediaContentId = item != null ? item.getId() : -1;
		} else {
			int transparentColor = Color.TRANSPARENT;
			Drawable colorDrawable = new ColorDrawable(transparentColor);
			avatar.setImageDrawable(colorDrawable);
			deleteAvatar.setVisibility(View.GONE);
			mediaContentId = -1;
		}
	}

	@OnClick(R.id.delete_avatar)
	public void onClickDeleteAvatar() {
		// Removal is delegated to the presenter with the current chat id.
		avatarPresenter.removeAvatar(conversationId);
	}

	@Override
	public void onRequestPermissionsResult(final int requestCode,
										   @NonNull final String[] permissions,
										   @NonNull final int[] grantResults) {
		switch (requestCode) {
			case GALLERY_REQUEST_PERMISSION:
				// Granting opens the matching screen; refusing shows that screen's rationale
				// instead.
				if (PermissionUtils.allGranted(grantResults)) {
					openGallery();
				} else {
					PermissionUtils.showPermissionRationale(this, R.string.permission_media_rationale);
				}
				break;
			case CAMERA_REQUEST_PERMISSION:
				if (PermissionUtils.allGranted(grantResults)) {
					openCamera();
				} else {
					PermissionUtils.showPermissionRationale(this, R.string.permission_camera);
				}
				break;
			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	@OnClick(R.id.take_a_picture)
	public void onClickTakePicture() {
		FragmentActivity activity = getActivity();
		if (activity == null) {
			Logger.w("Null Activity when trying to capture photo");
			return;
		}

		AnalyticsTracker.trackContent(AnalyticsContract.ID.CLICK_210, AnalyticsContract.ContentType.GROUP_CHAT_PHOTO);
		avatarPresenter.setAvatarEnabled(false);
		// The camera opens only when PermissionUtils reports no missing permissions; otherwise
		// they are requested first.
		List<String> missingPermissions = PermissionUtils.getMissingPermissions(activity);
		if (missingPermissions.isEmpty()) {
			openCamera();
		} else {
			requestCameraPermissions(activity, missingPermissions);
		}
	}

	private void openCamera() {
		Intent intent = VeonCamera.intent(this);
		startActivityForResult(intent, REQUEST_CAMERA);
	}

	private void requestCameraPermissions(final Activity activity, final List<String> missingPermissions) {
		// If a rationale is due, an indefinite Snackbar asks first, and its OK button requests
		// again through requestPermissionsSafely. Either way the answer arrives in
		// onRequestPermissionsResult under CAMERA_REQUEST_PERMISSION.
		String[] missingPerms = missingPermissions.toArray(new String[missingPermissions.size()]);
		final boolean shouldShowRationale = PermissionUtils.shouldShowRationale(activity, missingPermissions);
		if (shouldShowRationale) {
			Snackbar.make(root, R.string.permission_camera, Snackbar.LENGTH_INDEFINITE)
					.setAction(R.string.common_ok, view -> onCameraRationaleConfirmed(missingPerms, view))
					.show();
		} else {
			requestPermissions(missingPerms, CAMERA_REQUEST_PERMISSION);
		}
	}

	private void onCameraRationaleConfirmed(final String[] missingPermissionNames, final View view) {
		requestPermissionsSafely(missingPermissionNames, CAMERA_REQUEST_PERMISSION);
	}

	@OnClick(R.id.take_from_gallery)
	public void onClickTakeFromGallery() {
		AnalyticsTracker.trackContent(AnalyticsContract.ID.CLICK_211,
				AnalyticsContract.ContentType.GROUP_CHAT_PHOTO_LIBRARY);
		avatarPresenter.setAvatarEnabled(false);
		// The gallery needs only READ_EXTERNAL_STORAGE.
		if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
				!= PackageManager.PERMISSION_GRANTED) {
			requestGalleryPermission();
		} else {
			openGallery();
		}
	}

	private void openGallery() {
		// The pick comes back to onActivityResult under REQUEST_VEON_GALLERY, with the URI in
		// EXTRA_MEDIA_URI.
		Intent intent = new Intent(getActivity(), MediaPickerActivity.class)
				.putExtra("EXTRA_GET_MEDIA_TYPE", 1);
		startActivityForResult(intent, REQUEST_VEON_GALLERY);
	}

	private void requestGalleryPermission() {
		// Same rationale-then-request pattern as the camera, answered under
		// GALLERY_REQUEST_PERMISSION.
		if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
			Snackbar.make(root, R.string.permission_media_rationale, Snackbar.LENGTH_INDEFINITE)
					.setAction(R.string.common_ok, this::onGalleryRationaleConfirmed)
					.show();
		} else {
			requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
					GALLERY_REQUEST_PERMISSION);
		}
	}

	private void onGalleryRationaleConfirmed(final View view) {
		requestPermissionsSafely(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
				GALLERY_REQUEST_PERMISSION);
	}

	@Override
	public void hideProgress() {
		UiUtils.setVisibilitySafely(progressBar, View.GONE);
	}

	@Override
	public void showProgress() {
		UiUtils.setVisibilitySafely(progressBar, View.VISIBLE);
	}

	@WorkerThread
	private void finishCreatingGroup() {
		// The host must be a CreateConversationActivity, or the cast throws ClassCastException.
		CreateConversationActivity createConversationActivity = (CreateConversationActivity) getActivity();
		if (createConversationActivity != null) {
			if (this.conversation == null) {
				createConversationActivity.runOnUiThread(() -> {
					hideProgress();
					showError(R.string.common_error);
				});
				return;
			}
			// Trims the name, so "  Team " is stored as "Team".
			this.conversation.setName(conversationName.getText().toString().trim());
			this.conversation.setCreated(true);
			if (mediaContentId > -1) {
				MediaContentItem mediaContentItem = MediaContentItemHelper.findById(createConversationActivity, mediaContentId);
				if (mediaContentItem != null) {
					this.conversation.setAvatarUrl(mediaContentItem.getUrl());
					this.conversation.setAvatarPreview(mediaContentItem.getPreview());
					ConversationQueries.updateConversation(createConversationActivity, this.conversation);
					MediaSenderService.sendMediaItem(createConversationActivity, mediaContentId);
				}
			}
			createConversationActivity.showAddUsers(this.conversation.getId());
		}
	}
}
