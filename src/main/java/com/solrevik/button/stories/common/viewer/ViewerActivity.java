/*
 * A full-screen viewer that shows either an avatar, given by bucket and id extras, or the items of
 * a media container loaded through the shared ViewerPresenter. Images appear in a zoomable
 * PhotoView loaded by Glide. A video is played from the file cache or the upload directory, or
 * else it is downloaded first and played when a matching BEMediaLoaded event arrives. The
 * presenter is attached in onStart and detached in onStop, and mediaItemsLoaded makes sure the
 * container is shown only once. The toolbar's left action finishes the screen; the right action
 * first asks for write permission on external storage and then calls saveMedia.
 */
package com.solrevik.button.stories.common.viewer;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.solrevik.button.PresenterCache;
import com.solrevik.button.cache.CacheUtils;
import com.solrevik.button.cache.FileCache;
import com.solrevik.button.cache.ImageCache;
import com.solrevik.button.db.model.MediaContentItem;
import com.solrevik.button.db.model.MediaItem;
import com.solrevik.button.e.MediaLoaderFactory;
import com.solrevik.button.stories.call.dialogs.ConfirmationDialogFragment;
import com.solrevik.button.stories.common.dialogs.MessageDialog;
import com.solrevik.button.eventbus.common.BEMediaLoadError;
import com.solrevik.button.eventbus.common.BEMediaLoaded;
import com.solrevik.button.utils.AvatarPathBuilder;
import com.solrevik.button.utils.UiUtils;
import com.jaldatro.common.logging.Logger;
import com.solvarel.components.toolbars.VeonBaseToolbar;
import com.solvarel.veon.BaseApplication;
import com.solvarel.veon.russia.R;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Func1;
import rx.Observable;

import uk.co.senab.photoview.PhotoView;

public class ViewerActivity extends VideoPlayerActivity implements ConfirmationDialogFragment.ConfirmationDialogButtonListener, ViewerView {

    /**
     * Fragment tags used for the dialogs shown by this activity.
     */
    private static final String MEDIA_SAVED = "MEDIA_SAVED";
    private static final String VIDEO_NOT_READY = "VIDEO_NOT_READY";
    private static final String EXTRA_MEDIA_CONTAINER_ID = "EXTRA_MEDIA_CONTAINER_ID";
    private static final String EXTRA_AVATAR_ID = "EXTRA_AVATAR_ID";
    private static final String EXTRA_AVATAR_BUCKET = "EXTRA_AVATAR_BUCKET";


    private com.tbruyelle.rxpermissions.RxPermissions permissions;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.progress_bar_video)
    ProgressBar progressBarVideo;
    @BindView(R.id.media_placeholder)
    ViewGroup mediaPlaceholder;

    private final rx.functions.Action1<VeonBaseToolbar.ToolbarAction> actionHandler = this::handleToolbarAction;
    private final rx.functions.Action1<Throwable> errorHandler = Logger::error;

    /**
     * -1 means avatar mode: no container was given, and avatarId and avatarBucket are used
     * instead.
     */
    private long mediaContainerId = -1L;
    private String avatarId;
    private String avatarBucket;
    private ViewerPresenter presenter = ViewerPresenter.EMPTY;
    /**
     * Set the first time items are shown. It stops onStart from reloading them and stops
     * onMediaItemsReady from showing them again.
     */
    private boolean mediaItemsLoaded;
    /**
     * Id of the video being loaded, so that download events for other items do not reload the
     * player.
     */
    private long currentMedia;

    public ViewerActivity() {
    }

    private void handleToolbarAction(VeonBaseToolbar.ToolbarAction action) {
        // Only LEFT and RIGHT are handled; any other action is ignored.
        switch (action) {
            case LEFT:
                UiUtils.finishWithoutActivityIfNeeded(this);
                break;
            case RIGHT:
                presenter.saveMedia();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle intentExtras = getIntent().getExtras();
        if (intentExtras != null) {
            mediaContainerId = intentExtras.getLong(EXTRA_MEDIA_CONTAINER_ID, -1);
            avatarId = intentExtras.getString(EXTRA_AVATAR_ID, null);
            avatarBucket = intentExtras.getString(EXTRA_AVATAR_BUCKET, null);
        }

        // Finishes at once when there is no container id and both avatar extras are empty. A
        // single avatar extra is enough to continue.
        if (mediaContainerId == -1 && TextUtils.isEmpty(avatarId) && TextUtils.isEmpty(avatarBucket)) {
            finish();
            return;
        } else {
            setContentView(R.layout.activity_viewer);
        }

        permissions = new com.tbruyelle.rxpermissions.RxPermissions(this);
        butterKnifeUnbinder = ButterKnife.bind(this);
        setupToolbar();

        presenter = PresenterCache.getInstance().getViewerPresenter(getApplicationContext());

        // Avatar mode shows the image at once; container mode waits for onStart to load the
        // container.
        if (mediaContainerId == -1) {
            updateState();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.setView(this);
        // Skips the container query once items are shown, for example when the activity returns
        // from the background.
        if (mediaContainerId != -1 && !mediaItemsLoaded) {
            presenter.loadMediaContainer(mediaContainerId);
        }
    }

    @Override
    protected void onStop() {
        // Detaching before super.onStop stops presenter callbacks from reaching a view that is
        // stopping.
        presenter.detachView(this);
        super.onStop();
    }

    private void updateState() {
        // Posted to the placeholder, so it runs later on the main thread. By then the bound fields
        // may have been cleared by the view binding's unbind, hence the null check.
        mediaPlaceholder.post(new Runnable() {
            @Override
            public void run() {

                if (mediaPlaceholder == null) {
                    return;
                }
                mediaPlaceholder.removeAllViews();

                showProgressBar();

                LayoutInflater.from(ViewerActivity.this).inflate(R.layout.image_preview, mediaPlaceholder);
                PhotoView imageView = (PhotoView) findViewById(R.id.image_preview);

                // The avatar's URI is built from its bucket and id. The spinner is hidden whether
                // the load succeeds or fails.
                Glide.with(ViewerActivity.this)
                        .using(new MediaLoaderFactory(ViewerActivity.this))
                        .load(AvatarPathBuilder.buildUri(avatarBucket, avatarId))
                        .asBitmap()
                        .into(new com.bumptech.glide.request.target.BitmapImageViewTarget(imageView) {
                            @Override
                            protected void setResource(Bitmap resource) {
                                super.setResource(resource);
                                hideProgressBar();
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                hideProgressBar();
                            }
                        });
            }
        });
    }

    @Override
    public void onMediaItemsReady(MediaContentItem mediaContainer, List<MediaItem> items) {
        Logger.debug("onMediaItemsReady: %b, %b", mediaItemsLoaded, items != null);
        // Skips repeat deliveries and null lists.
        if (mediaItemsLoaded || items == null) {
            return;
        }
        mediaItemsLoaded = true;
        MediaItem previewItem = null;
        // Uses the container's bucket, or the MEDIA_BUCKET preference when there is no container
        // or it has no bucket.
        String bucket = (mediaContainer != null) ? mediaContainer.getBucket() : null;
        if (bucket == null) {
            bucket = BaseApplication.getPrefs().getString("MEDIA_BUCKET", null);
        }
        // Each image or video posts its own load, and each load clears the placeholder first, so
        // with several items the one posted last is what stays on screen.
        for (MediaItem item : items) {
            // 3 is shown as an image, 4 as a video, 2 is the preview
            final int type = item.getType();
            if (type == 3) {
                showImage(bucket, item);
            } else if (type == 4) {
                showVideo(bucket, item);
            } else if (type == 2) {
                previewItem = item;
            }
        }

        // The preview bitmap comes only from the cache and stays until the main image or video
        // replaces it and calls hidePreview.
        if (previewItem != null) {
            final String previewPath = previewItem.getFileName();
            if (previewPath != null) {
                ImageCache cache = ImageCache.getInstance(this);
                if (cache != null) {
                    Bitmap bitmap = cache.getBitmap(previewPath);
                    if (bitmap != null) {
                        preview.setImageBitmap(bitmap);
                    }
                }
            }
        }
    }

    private void setupToolbar() {
        // The right-hand save action starts hidden; showToolbar makes it visible.
        veonToolbar.setActionBackgroundRes(VeonBaseToolbar.ToolbarAction.RIGHT, R.drawable.ic_download_invert);
        veonToolbar.setActionVisibilities(View.VISIBLE, View.GONE);

        // Every toolbar action passes through the permission check before it reaches
        // handleToolbarAction.
        subscription = veonToolbar.getActions()
                .flatMap(toolbarActionMapper())
                .subscribe(actionHandler, errorHandler);
    }

    private Func1<VeonBaseToolbar.ToolbarAction, Observable<VeonBaseToolbar.ToolbarAction>> toolbarActionMapper() {
        return this::requestStoragePermission;
    }

    /**
     * Only RIGHT needs storage permission. A refusal becomes an IOException that is logged and
     * turned into an empty stream, so no action is emitted and the outer toolbar subscription
     * stays alive.
     */
    private Observable requestStoragePermission(VeonBaseToolbar.ToolbarAction action) {
        if (action == VeonBaseToolbar.ToolbarAction.RIGHT) {
            return permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .flatMap(storagePermissionMapper(action))
                    .onErrorResumeNext(ViewerActivity::logErrorAndIgnore);
        }
        return Observable.just(action);
    }

    private static Observable logErrorAndIgnore(Throwable e) {
        Logger.debug(e);
        return Observable.empty();
    }

    private Func1<Boolean, Observable<VeonBaseToolbar.ToolbarAction>> storagePermissionMapper(VeonBaseToolbar.ToolbarAction action) {
        return (hasPermission) -> onStoragePermissionResult(action, hasPermission);
    }

    private static Observable onStoragePermissionResult(VeonBaseToolbar.ToolbarAction action, Boolean hasPermission) {
        Observable<Object> error = Observable.error(new IOException("Forbidden to write external storage"));
        return hasPermission ? Observable.just(action) : error;
    }

    private void showProgressBar() {
        UiUtils.setVisibilitySafely(progressBarVideo, View.GONE);
        UiUtils.setVisibilitySafely(progressBar, View.VISIBLE);
    }


    private void showVideoProgressBar() {
        if (progressBarVideo != null) {
            // Posted to the progress bar's own queue, so it runs on the main thread.
            progressBarVideo.post(this::initVideoProgressBar);
        }
    }

    private void initVideoProgressBar() {
        if (progressBarVideo != null) {
            // A maximum of 100 matches the percentage values passed to onDownloadProgress.
            progressBarVideo.setMax(100);
            progressBarVideo.setVisibility(View.VISIBLE);
        }

        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    private void hideProgressBar() {
        UiUtils.setVisibilitySafely(progressBar, View.GONE);
    }

    private void hideVideoProgressBar() {
        UiUtils.setVisibilitySafely(progressBarVideo, View.GONE);
    }

    private void showImage(final String bucket, final MediaItem item) {
        mediaPlaceholder.post(() -> loadImage(bucket, item));
    }

    private void loadImage(final String bucket, final MediaItem item) {
        if (mediaPlaceholder == null) {
            return;
        }
        showProgressBar();
        mediaPlaceholder.removeAllViews();
        LayoutInflater.from(this).inflate(R.layout.image_preview, mediaPlaceholder);
        final PhotoView imageView = (PhotoView) findViewById(R.id.image_preview);
        Uri uri = AvatarPathBuilder.buildUri(bucket, item.getFileName());

        Glide.with(getApplicationContext())
                .using(new MediaLoaderFactory(this))
                .load(uri)
                .asBitmap()
                .into(new com.bumptech.glide.request.target.BitmapImageViewTarget(imageView) {
                    @Override
                    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> glideAnimation) {
                        // The bitmap is applied only if the PhotoView is still attached.
                        // selectMedia then tells the presenter which item is shown, and it may
                        // reveal the save action.
                        if (UiUtils.isAttachedSafely(imageView)) {
                            imageView.setImageBitmap(resource);
                            hideProgressBar();
                            hidePreview();
                            presenter.selectMedia(item);
                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        hideProgressBar();
                    }
                });
    }

    private void showVideo(final String bucket, final MediaItem item) {
        Logger.debug("showVideo: %s, %s", bucket, item);
        veonToolbar.applyBackgroundAndLine(false);
        mediaPlaceholder.post(() -> inflateVideoPreview(bucket, item));
    }


    private void inflateVideoPreview(String bucket, MediaItem item) {
        if (mediaPlaceholder == null) {
            return;
        }
        mediaPlaceholder.removeAllViews();
        LayoutInflater.from(this).inflate(R.layout.video_preview, mediaPlaceholder);
        // rootView points at the freshly inflated video layout before initializeViews runs.
        rootView = findViewById(R.id.video_root);
        initializeViews();
        showVideoProgressBar();
        loadVideo(bucket, item);
    }

    private void loadVideo(String bucket, MediaItem item) {
        // Recorded first, so that onVideoDownloaded can match download events to this item
        // whatever path is taken below.
        currentMedia = item.getId();

        // With no cache available, the method returns without playing anything.
        FileCache cache = ImageCache.getInstance(this);
        if (cache == null) {
            return;
        }
        final File file = cache.get(item.getFileName());
        // Lookup order: the file cache by file name, then the upload directory at dir + separator
        // + file name, then a download through the presenter.
        if (file != null && file.exists()) {
            Logger.debug("loadVideo: cached");
            hideVideoProgressBar();
            hidePreview();
            playCachedVideo(file, item);
        } else {
            String dir = CacheUtils.getMediaUploadDir(this);
            // An empty upload directory path shows a generic error snackbar, if the root view
            // exists.
            if (TextUtils.isEmpty(dir)) {
                if (rootView != null) {
                    Snackbar.make(rootView, R.string.common_error, Snackbar.LENGTH_SHORT).show();
                }
            } else {
                File uploadDirFile = new File(dir + File.separator + item.getFileName());
                if (uploadDirFile.exists()) {
                    Logger.debug("loadVideo: cached 2");
                    hideVideoProgressBar();
                    hidePreview();
                    playCachedVideo(uploadDirFile, item);
                } else {
                    showVideoProgressBar();
                    presenter.downloadMedia(bucket, item);
                }
            }
        }
    }

    private void playCachedVideo(File file, MediaItem item) {
        super.startPlayingVideo(file);
        // Loading the item tells the presenter what is playing, and the presenter then shows the
        // save action.
        presenter.loadMediaItem(item.getId());
    }

    @Override
    public void startPlayingVideo(File file) {
        super.startPlayingVideo(file);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoDownloaded(BEMediaLoaded videoDownloadedEvent) {
        // The spinner and preview are hidden for any BEMediaLoaded event, but the file is reloaded
        // only when the event's getTime value matches the current video id.
        hideVideoProgressBar();
        hidePreview();
        long mediaItemId = videoDownloadedEvent.getTime();
        if (currentMedia == mediaItemId) {
            presenter.loadVideoFile(mediaItemId);
        }
    }

    @Override
    public void showVideoError() {
        MessageDialog.newInstance(getString(R.string.VideoView_error_title),
                getString(R.string.VideoView_error_text_unknown)).show(getSupportFragmentManager(), "WRONG_VIDEO");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoNotReady(BEMediaLoadError event) {
        hideVideoProgressBar();
        MessageDialog.newInstance("", getString(R.string.video_not_ready)).show(getSupportFragmentManager(), VIDEO_NOT_READY);
    }

    @Override
    public void onDownloadProgress(final int progress) {
        // 100 counts as finished. Every value is posted to the main thread, as the download
        // reports its progress from its own thread.
        if (progress == 100) {
            runOnUiThread(this::hideVideoProgressBar);
        } else {
            runOnUiThread(() -> updateVideoProgress(progress));
        }
    }

    private void updateVideoProgress(int progress) {
        if (progressBarVideo != null) {
            progressBarVideo.setProgress(progress);
        }
    }

    @Override
    public void showSaveSuccess() {
        ConfirmationDialogFragment dlg = ConfirmationDialogFragment.newInstance(
                getString(R.string.download_complete), getString(R.string.files_saved_to_downloads)
        );
        // Changes the arguments set up by newInstance: -1 is stored for the negative button and
        // ok_continue for the positive one before the dialog is shown.
        Bundle args = dlg.getArguments();
        args.putInt("NEGATIVE_BUTTON", -1);
        args.putInt("POSITIVE_BUTTON", R.string.ok_continue);
        dlg.setArguments(args);
        dlg.show(getSupportFragmentManager(), MEDIA_SAVED);
    }

    @Override
    public void showToolbar() {
        veonToolbar.setActionVisibilities(View.VISIBLE, View.VISIBLE);
    }

    @Override
    public void hideToolbar() {
        veonToolbar.setActionVisibilities(View.VISIBLE, View.GONE);
    }

    @Override
    public void onConfirmed(String tag) {

    }

    @Override
    public void onDeclined(String tag) {

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        super.onPlayerStateChanged(playWhenReady, playbackState);
        // Full screen is turned on once the player reports STATE_READY.
        if (playbackState == com.google.android.exoplayer2.ExoPlayer.STATE_READY) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
