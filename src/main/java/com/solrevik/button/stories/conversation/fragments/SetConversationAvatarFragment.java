/*
 * Shows a conversation's avatar and lets the user replace it from the camera or the gallery, or
 * delete it. The fragment is the view for a ConversationAvatarPresenter taken from PresenterCache.
 * It attaches the presenter and loads the avatar in onResume, detaches it in onPause, and receives
 * showAvatar, progress, error and onUpdateFinished callbacks. Picking runs as a chain of activity
 * results: the gallery picker (request 1) or the camera (request 2) yields a URI, and startCrop
 * sends it to a UCrop screen (request 3). The cropped file is then handed, inside a
 * conversion-service intent, to the presenter for upload. Missing storage or camera permissions
 * are requested first, and their results arrive under codes 4 and 5.
 */
package com.solrevik.button.stories.conversation.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.solrevik.button.PresenterCache;
import com.solrevik.button.cache.CacheUtils;
import com.solrevik.button.cache.ImageCache;
import com.solrevik.button.db.model.Conversation;
import com.solrevik.button.e.MediaLoaderFactory;
import com.solrevik.button.media.services.MediaFilesConverterService;
import com.solrevik.button.stories.conversation.presenters.setconversationavatar.avatar.ConversationAvatarPresenter;
import com.solrevik.button.stories.conversation.presenters.setconversationavatar.avatar.ConversationAvatarView;
import com.solrevik.button.utils.AvatarPathBuilder;
import com.solrevik.button.utils.PermissionUtils;
import com.solrevik.button.utils.UiUtils;
import com.solrevik.button.utils.ImageUtils;
import com.solvarel.chat.keyboards.MediaPickerActivity;
import com.solvarel.common.android.fragment.BaseFragment;
import com.solvarel.veon.BaseApplication;
import com.solvarel.veon.russia.R;
import com.jaldatro.common.logging.Logger;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.List;
import java.util.UUID;

public class SetConversationAvatarFragment extends BaseFragment implements ConversationAvatarView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.avatar)
    ImageView avatar;

    @BindView(R.id.media_buttons)
    View mediaButtons;

    @BindView(R.id.root)
    View root;

    @BindView(R.id.progress_bar)
    View progressBar;

    /**
     * Replaced in onViewCreated by the presenter obtained from PresenterCache.
     */
    private ConversationAvatarPresenter presenter = ConversationAvatarPresenter.EMPTY;
    /**
     * Stays zero when no arguments were set, because onCreate then leaves the default.
     */
    private long conversationId;

    /**
     * Random name of the crop output file inside the media upload directory; it is saved across
     * recreation while a crop is in progress.
     */
    private String croppedFileName;

    public static SetConversationAvatarFragment newInstance(long conversationId) {
        SetConversationAvatarFragment fragment = new SetConversationAvatarFragment();

        Bundle bundle = new Bundle();

        bundle.putLong("EXTRA_CONVERSATION_ID", conversationId);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            conversationId = getArguments().getLong("EXTRA_CONVERSATION_ID");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (!TextUtils.isEmpty(croppedFileName)) {
            outState.putString("CROPPED_MEDIA_FILE_NAME", croppedFileName);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.edit_group_avatar, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Restored here rather than in onCreate; the key exists only if a crop had been started.
        if (savedInstanceState != null) {
            croppedFileName = savedInstanceState.getString("CROPPED_MEDIA_FILE_NAME");
        }

        presenter = PresenterCache.getInstance().getAvatarPresenter();

        toolbar.setTitle(R.string.group_image);

        UiUtils.bindBackButton(toolbar);

        Menu menu = toolbar.getMenu();

        if (menu != null) {
            // The Edit action only asks the presenter to enable editing, and the presenter calls
            // back setAvatarEnabled to reveal the media buttons.
            MenuItem edit = menu.add(getString(R.string.common_edit).toUpperCase());

            edit.setShowAsAction(MenuItem.SHOW_AS_ACTION_WITH_TEXT | MenuItem.SHOW_AS_ACTION_ALWAYS);

            edit.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    presenter.setAvatarEnabled(true);

                    return true;
                }
            });
        }
    }

    @Override
    public void setAvatarEnabled(boolean enabled) {
        // The null check covers calls that arrive after the views are unbound.
        if (mediaButtons != null) {
            mediaButtons.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The presenter is attached before loadAvatar so it can deliver showAvatar to this view.
        presenter.attach(getActivity(), this);
        presenter.loadAvatar(conversationId);
    }

    @Override
    public void onPause() {
        super.onPause();

        // onResume reattaches and reloads the avatar, so the view is refreshed after returning
        // from the picker, camera or crop screens.
        presenter.detach();
    }

    public ConversationAvatarPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void showAvatar(Conversation conversation) {
        // A null conversation leaves the current image as it is, and an empty URL clears it to
        // transparent.
        if (conversation != null) {
            String avatarUrl = conversation.getAvatarUrl();

            if (!TextUtils.isEmpty(avatarUrl)) {
                boolean success = false;

                ImageCache imageCache = ImageCache.getInstance(getActivity());

                // The in-memory image cache is tried first; Glide loads only on a miss or when no
                // cache instance is available.
                if (imageCache != null) {
                    Bitmap bitmap = imageCache.getBitmap(avatarUrl);

                    if (bitmap != null) {
                        avatar.setImageBitmap(bitmap);

                        success = true;
                    }
                }

                if (!success) {
                    String bucket = conversation.getMediaBucket();

                    // Falls back to the app-wide MEDIA_BUCKET preference when the conversation has
                    // no bucket; the result may still be null and is passed as is to
                    // AvatarPathBuilder.
                    if (TextUtils.isEmpty(bucket)) {
                        bucket = BaseApplication.getPrefs().getString("MEDIA_BUCKET", null);
                    }

                    // Glide fetches the built path through the app's media loader, decodes it to a
                    // bitmap and sets it on the avatar view.
                    Glide.with(this)
                            .using(new MediaLoaderFactory(getContext()))
                            .load(AvatarPathBuilder.build(bucket, avatarUrl)).asBitmap()
                            .into(new com.bumptech.glide.request.target.BitmapImageViewTarget(avatar));
                }
            } else {
                avatar.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
    }

    @OnClick
    public void closeByPressingOnEmptyPart() {
        // Tapping outside the buttons hides them again.
        presenter.setAvatarEnabled(false);
    }

    @Override
    public void showError(int errorMessage) {
        if (root != null) {
            Snackbar snackbar = Snackbar.make(root, getString(errorMessage), Snackbar.LENGTH_SHORT);

            snackbar.show();
        }
    }

    @Override
    public void onUpdateFinished() {
        // Reloads the avatar once the presenter reports an update as finished.
        presenter.loadAvatar(conversationId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than OK, including backing out of the crop screen, is reported as
        // cancelled.
        if (resultCode == Activity.RESULT_OK) {
            // 1: media picker, 2: camera, 3: crop
            if (requestCode == 1) {
                // Picker results need extras, because handlePickedMedia reads the URI from
                // EXTRA_MEDIA_URI.
                if (data == null || data.getExtras() == null) {
                    showError(R.string.pick_image_error);

                    return;
                }

                handlePickedMedia(data);
            } else if (requestCode == 2) {
                if (data == null) {
                    showError(R.string.common_cancelled);

                    return;
                }

                // A camera result marked EXTRA_FROM_GALLERY carries its URI in extras, like the
                // picker; otherwise the captured file comes back as the intent's data string.
                if (data.hasExtra("EXTRA_FROM_GALLERY")) {
                    handlePickedMedia(data);

                    return;
                }

                String filePath = data.getDataString();

                if (TextUtils.isEmpty(filePath)) {
                    showError(R.string.cant_get_image);

                    return;
                }

                startCrop(Uri.parse(filePath));
            } else if (requestCode == 3) {
                // The output URI is read from the crop result; a null output is ignored without
                // showing an error.
                Uri resultUri = UCrop.getOutput(data);

                if (resultUri != null) {
                    // The conversion-service intent is not started here; the presenter receives it
                    // together with the conversation id.
                    Intent intent = new Intent(getActivity(), MediaFilesConverterService.class);

                    intent.setAction("REQUEST_CONVERT_TO_AVATAR_FROM_URI");
                    intent.setData(resultUri);

                    presenter.startUpload(intent, conversationId);
                }
            }
        } else {
            showError(R.string.common_cancelled);
        }
    }

    private void handlePickedMedia(Intent data) {
        Uri uri = data.getParcelableExtra("EXTRA_MEDIA_URI");

        if (uri == null) {
            showError(R.string.pick_image_error);

            return;
        }

        startCrop(uri);
    }

    private void startCrop(Uri sourceUri) {
        String path = CacheUtils.getMediaUploadDir(getActivity());

        // Without an upload directory there is nowhere to write the crop, so the flow stops with a
        // generic error.
        if (TextUtils.isEmpty(path)) {
            showError(R.string.common_error);

            return;
        }

        // A fresh UUID for each crop keeps outputs from overwriting each other; a second crop
        // writes to a new file in the same directory.
        croppedFileName = UUID.randomUUID().toString();

        Uri destinationUri = Uri.fromFile(new File(path + File.separator + croppedFileName));

        ImageUtils.startCropImage(getContext(), this, sourceUri, destinationUri, 2, 3, false);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, String[] permissions, int[] grantResults) {
        // Codes 4 and 5 match requestGalleryPermission and requestCameraPermissions. A grant
        // continues straight into the gallery or the camera, and a denial shows the matching
        // rationale.
        switch (requestCode) {
            // storage permission for the gallery
            case 4:
                if (PermissionUtils.allGranted(grantResults)) {
                    openGallery();
                } else {
                    PermissionUtils.showPermissionRationale(this, R.string.permission_media_rationale);
                }

                break;

            // camera permissions
            case 5:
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

    @OnClick
    public void clickedTakePicture() {
        FragmentActivity activity = getActivity();

        if (activity == null) {
            Logger.debug("Null Activity when trying to capture photo");

            return;
        }

        // The buttons are hidden before the permission flow or the camera starts.
        presenter.setAvatarEnabled(false);

        List<String> permissions = PermissionUtils.getMissingPermissions(activity);

        // The camera opens at once only when no permissions are missing; otherwise a granted
        // request reopens it through code 5.
        if (!permissions.isEmpty()) {
            requestCameraPermissions(activity, permissions);
        } else {
            openCamera();
        }
    }

    private void openCamera() {
        startActivityForResult(com.afollestad.materialcamera.VeonCamera.intent(this), 2);
    }

    private void requestCameraPermissions(final Activity activity, List<String> permissions) {
        final String[] ungrantedPermissions = permissions.toArray(new String[permissions.size()]);

        // When a rationale is due, an indefinite Snackbar waits for OK before requesting;
        // otherwise the request goes out directly. Both paths use code 5.
        if (PermissionUtils.shouldShowRationale(activity, permissions)) {
            Snackbar.make(root, R.string.permission_camera, Snackbar.LENGTH_INDEFINITE)
                    .setAction(R.string.common_ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            requestPermissionsSafely(ungrantedPermissions, 5);
                        }
                    })
                    .show();
        } else {
            requestPermissions(ungrantedPermissions, 5);
        }
    }

    @OnClick
    public void clickedTakeFromGallery() {
        presenter.setAvatarEnabled(false);

        // The gallery needs only READ_EXTERNAL_STORAGE, which is checked directly rather than
        // through PermissionUtils.
        int permissionCheck = ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE);

        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            requestGalleryPermission();
        } else {
            openGallery();
        }
    }

    @OnClick
    public void clickedDeleteAvatar() {
        presenter.setAvatarEnabled(false);
        // The buttons are hidden first, and then the presenter removes the avatar for this
        // conversation.
        presenter.removeAvatar(conversationId);
    }

    private void openGallery() {
        Intent photoPicker = new Intent(getActivity(), MediaPickerActivity.class);

        photoPicker.putExtra("EXTRA_GET_MEDIA_TYPE", 1);
        // The result returns under request code 1, where onActivityResult passes it to
        // handlePickedMedia.
        startActivityForResult(photoPicker, 1);
    }

    private void requestGalleryPermission() {
        // This mirrors the camera flow: an indefinite Snackbar asks first when a rationale is due,
        // and both paths use code 4.
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
            Snackbar.make(root, R.string.permission_media_rationale, Snackbar.LENGTH_INDEFINITE)
                    .setAction(R.string.common_ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String[] permission = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};

                            requestPermissionsSafely(permission, 4);
                        }
                    })
                    .show();
        } else {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 4);
        }
    }

    @Override
    public void showProgress() {
        // The null check covers presenter callbacks that arrive after the views are unbound.
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }
}
