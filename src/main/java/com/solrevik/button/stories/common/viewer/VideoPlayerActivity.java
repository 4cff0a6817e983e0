/*
 * Plays a video URI through ExoPlayer and ties the player's life to the activity: on API 24 and
 * above it lives from onStart to onStop, and below that from onResume to onPause. initializePlayer
 * works in two phases. It first builds the player, track selector and optional DRM manager from
 * intent extras, then prepares the media source and seeks to any stored resume point.
 * releasePlayer, saveState and the error path write resumeWindow, resumePosition and
 * playWhenReady, and onCreate and initializePlayer read them back. onPlayerError sets
 * needRetrySource so that the next initializePlayer re-prepares the source on the existing player.
 */
package com.solrevik.button.stories.common.viewer;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlaybackControlView;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoListener;
import com.solrevik.button.MainActivity;
import com.solrevik.button.utils.PermissionUtils;
import com.solrevik.button.utils.ThreadPools;
import com.solrevik.button.utils.UiUtils;
import com.solvarel.components.toolbars.VeonToolbar;
import com.solvarel.veon.russia.R;
import com.jaldatro.common.logging.Logger;
import com.solvarel.common.rx.RxUtils;

import java.io.File;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.UUID;

import rx.Subscription;

/**
 * Base player screen. Subclasses set videoUri and call initializeViews after setContentView. The
 * player is built in initializePlayer and released in releasePlayer, which also records where to
 * resume.
 */
public abstract class VideoPlayerActivity extends MainActivity
        implements Player.EventListener, PlaybackControlView.VisibilityListener, VideoListener {

    /**
     * A single static meter, shared by every instance, feeds both adaptive track selection and the
     * data sources built with useBandwidthMeter true.
     */
    private static final DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();

    /**
     * onCreate installs this as the process-wide CookieHandler, so the HTTP connections made by
     * the data sources share one cookie store.
     */
    private static final CookieManager cookieManager = new CookieManager();

    static {
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    @BindView(R.id.video_root)
    protected View rootView;

    @BindView(R.id.veon_toolbar)
    protected VeonToolbar veonToolbar;

    @BindView(R.id.preview)
    protected ImageView preview;

    protected SimpleExoPlayerView playerView;

    private AspectRatioFrameLayout aspectRatioFrameLayout;
    private View shutterView;

    protected Subscription subscription;

    protected String userAgent;
    private DefaultTrackSelector trackSelector;
    protected boolean playWhenReady;
    protected Uri videoUri;
    protected boolean controlsVisible;
    /**
     * Held by reference so that onTracksChanged warns once for each new set of track groups rather
     * than on every callback.
     */
    private TrackGroupArray lastSeenTrackGroupArray;
    /**
     * True after a player error or a pending storage-permission request. It makes initializePlayer
     * prepare the source again even though a player already exists.
     */
    private boolean needRetrySource;
    private DataSource.Factory dataSourceFactory;
    private SimpleExoPlayer player;
    /**
     * INDEX_UNSET here means there is no resume point. initializePlayer decides whether to seek by
     * checking only this field.
     */
    private int resumeWindow = C.INDEX_UNSET;
    private long resumePosition = C.TIME_UNSET;

    // Activity lifecycle

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This must come before getDataSourceFactory below, because buildHttpDataSourceFactory
        // passes userAgent to the HTTP factory.
        userAgent = Util.getUserAgent(this, getString(R.string.app_name));
        playWhenReady = true;
        dataSourceFactory = getDataSourceFactory(true);

        // The reference check keeps the default handler as it is when another instance has already
        // installed the shared manager.
        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }

        // These keys match those written by saveState. The defaults keep the fields unset when a
        // key is absent.
        if (savedInstanceState != null) {
            resumePosition = savedInstanceState.getLong("RESUME_POSITION", C.TIME_UNSET);
            resumeWindow = savedInstanceState.getInt("RESUME_WINDOW", C.INDEX_UNSET);
            playWhenReady = savedInstanceState.getBoolean("RESUME_RESUME_PLAY", playWhenReady);
            Logger.debug("savedInstanceState: %b, %d, %d", playWhenReady, resumePosition, resumeWindow);
        }
    }

    @Override
    protected void onDestroy() {
        // Dropping the view references lets the destroyed views be collected; showController and
        // dispatchKeyEvent check playerView for null.
        playerView = null;
        aspectRatioFrameLayout = null;
        shutterView = null;
        RxUtils.unsubscribe(subscription);

        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Releases the current player and drops the stored position so the new intent starts
        // fresh. setIntent makes the next initializePlayer read this intent's extras.
        releasePlayer();
        playWhenReady = true;

        clearResumePosition();
        setIntent(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // On API 24 and above the player is built at onStart and released at onStop; on older
        // levels onResume and onPause do this instead.
        if (Util.SDK_INT > 23) {
            initializePlayer();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Even on newer levels, onResume retries when no player exists, for example when onStart
        // returned early because videoUri was still null.
        if (Util.SDK_INT <= 23 || player == null) {
            initializePlayer();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (Util.SDK_INT <= 23) {
            releasePlayer();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (Util.SDK_INT > 23) {
            releasePlayer();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The request comes from Util.maybeRequestReadExternalStoragePermission inside
        // initializePlayer, which left needRetrySource true. On a grant, initializePlayer
        // therefore prepares the source; a denial closes the screen.
        if (grantResults.length > 0
                && PermissionUtils.allGranted(grantResults)) {
            initializePlayer();
        } else {
            showToast(R.string.permissions_not_granted);
            finish();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (playerView == null) {
            return super.dispatchKeyEvent(event);
        }

        // Any key shows the controller. The key is offered to the media controls only when the
        // normal dispatch did not consume it, because of the short-circuit.
        playerView.showController();
        return super.dispatchKeyEvent(event) || playerView.dispatchMediaKeyEvent(event);
    }

    @Override
    public void onVisibilityChange(int visibility) {
        Logger.debug("onVisibilityChange: %d", visibility);
        // This flag is flipped again by toggleControlsVisibility on touch, so it must track the
        // real controller state.
        controlsVisible = visibility == View.VISIBLE;
    }

    // Player event callbacks

    @Override
    public void onLoadingChanged(boolean isLoading) {
        Logger.debug("onLoadingChanged: %b", isLoading);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        Logger.debug("onPlayerStateChanged: %b, %d", playWhenReady, playbackState);
        // At the end of playback the player pauses and rewinds to 0, so play starts again from the
        // beginning. The stored playWhenReady is false, so a rebuilt player will not start on its
        // own.
        if (playbackState == ExoPlayer.STATE_ENDED) {
            this.playWhenReady = false;
            player.setPlayWhenReady(false);
            player.seekTo(0L);

            showController();
        }
        updateState();
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        Logger.debug("onPositionDiscontinuity: %b", needRetrySource);

        if (needRetrySource) {
            // Keep the resume position current while a retry is pending.
            updateResumePosition();
        }
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters params) {
        Logger.debug("onPlaybackParametersChanged");
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        Logger.error(error, "onPlayerError");
        String errorString = null;
        // Only renderer failures caused by decoder initialization produce a message for the user;
        // every other error is only logged.
        if (error.type == ExoPlaybackException.TYPE_RENDERER) {
            Exception cause = error.getRendererException();
            if (cause instanceof MediaCodecRenderer.DecoderInitializationException) {
                // Special case for decoder initialization failures.
                MediaCodecRenderer.DecoderInitializationException decoderInitializationException =
                        (MediaCodecRenderer.DecoderInitializationException) cause;
                // A null decoderName means no decoder could be chosen: the query failed, a secure
                // decoder was required, or none exists for the MIME type. Otherwise the named
                // decoder failed to start.
                if (decoderInitializationException.decoderName == null) {
                    if (decoderInitializationException.getCause() instanceof MediaCodecUtil.DecoderQueryException) {
                        errorString = getString(R.string.error_querying_decoders);
                    } else if (decoderInitializationException.secureDecoderRequired) {
                        errorString =
                                getString(
                                        R.string.error_no_secure_decoder, decoderInitializationException.mimeType);
                    } else {
                        errorString = getString(R.string.error_no_decoder, decoderInitializationException.mimeType);
                    }
                } else {
                    errorString =
                            getString(
                                    R.string.error_instantiating_decoder,
                                    decoderInitializationException.decoderName);
                }
            }
        }
        if (errorString != null) {
            showToast(errorString);
        }
        // Makes the next initializePlayer call prepare the source again on the existing player.
        needRetrySource = true;
        // When playback is behind the live window, the stored position is no longer available. The
        // player therefore restarts at once at the default position, and because the player still
        // exists, initializePlayer only re-prepares the source. Other errors keep the position for
        // the next initializePlayer call.
        if (isBehindLiveWindow(error)) {
            clearResumePosition();
            initializePlayer();
        } else {
            updateResumePosition();
            updateState();
            showController();
        }
    }

    /**
     * Records playWhenReady, window and position from the player so a rebuilt player can resume.
     * The position is clamped to at least 0, or left unset when player.isCurrentWindowSeekable()
     * is false.
     */
    private void updateResumePosition() {
        playWhenReady = player.getPlayWhenReady();
        resumeWindow = player.getCurrentWindowIndex();
        resumePosition = player.isCurrentWindowSeekable() ? Math.max(0, player.getCurrentPosition()) : C.TIME_UNSET;
    }

    /**
     * playWhenReady is left unchanged; only the seek target is dropped.
     */
    private void clearResumePosition() {
        resumeWindow = C.INDEX_UNSET;
        resumePosition = C.TIME_UNSET;
    }

    @Override
    @SuppressWarnings("ReferenceEquality")
    public void onTracksChanged(TrackGroupArray trackGroups, com.google.android.exoplayer2.trackselection.TrackSelectionArray trackSelections) {
        Logger.debug("onTracksChanged");
        updateState();
        // If the tracks exist but the renderers support none of them, a toast is shown, once for
        // video and once for audio.
        if (trackGroups != lastSeenTrackGroupArray) {
            MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
            if (mappedTrackInfo != null) {
                if (mappedTrackInfo.getTrackTypeRendererSupport(C.TRACK_TYPE_VIDEO)
                        == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS) {
                    showToast(R.string.common_error);
                }
                if (mappedTrackInfo.getTrackTypeRendererSupport(C.TRACK_TYPE_AUDIO)
                        == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS) {
                    showToast(R.string.common_error);
                }
            }
            lastSeenTrackGroupArray = trackGroups;
        }
    }

    protected void showController() {
        if (playerView != null) {
            playerView.showController();
        }
    }

    protected void hideController() {
        // Without a player there is nothing to hide, so the controller stays as it is.
        if (playerView == null || player == null) {
            return;
        }

        playerView.hideController();
    }

    private void updateState() {
    }

    private void showToast(int id) {
        showToast(getString(id));
    }

    private void showToast(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * This walks the whole cause chain of the source exception, because the live-window exception
     * can be wrapped several layers deep.
     */
    private static boolean isBehindLiveWindow(ExoPlaybackException e) {
        if (e.type != ExoPlaybackException.TYPE_SOURCE) {
            return false;
        }
        Throwable cause = e.getSourceException();
        while (cause != null) {
            if (cause instanceof BehindLiveWindowException) {
                return true;
            }
            cause = cause.getCause();
        }
        return false;
    }

    // Internal methods

    public DataSource.Factory buildDataSourceFactory(DefaultBandwidthMeter listener) {
        // DefaultDataSourceFactory sends http and https URIs to the HTTP factory and handles local
        // schemes such as file, content and asset itself. A null listener means no bandwidth
        // reporting.
        return new DefaultDataSourceFactory(
                this, listener, buildHttpDataSourceFactory(listener));
    }

    public HttpDataSource.Factory buildHttpDataSourceFactory(DefaultBandwidthMeter listener) {
        return new DefaultHttpDataSourceFactory(userAgent, listener);
    }

    private void initializePlayer() {
        Logger.debug("initializePlayer: %s, %b, %b", videoUri, player != null, needRetrySource);
        // Without a URI nothing is built, so lifecycle calls that arrive before videoUri is set do
        // nothing, and startPlayingVideo later triggers the build.
        if (videoUri == null) {
            return;
        }

        Intent intent = getIntent();
        boolean needNewPlayer = player == null;
        if (needNewPlayer) {
            boolean preferExtensionDecoders =
                    intent.getBooleanExtra("prefer_extension_decoders", false);
            DrmSessionManager<FrameworkMediaCrypto> drmSessionManager = null;
            // DRM is set up only when the intent carries drm_scheme_uuid. A malformed UUID string
            // makes UUID.fromString throw.
            UUID drmSchemeUuid = intent.hasExtra("drm_scheme_uuid")
                    ? UUID.fromString(intent.getStringExtra("drm_scheme_uuid")) : null;
            if (drmSchemeUuid != null) {
                String drmLicenseUrl = intent.getStringExtra("drm_license_url");
                String[] keyRequestPropertiesArray = intent.getStringArrayExtra("drm_key_request_properties");
                try {
                    drmSessionManager = buildDrmSessionManager(drmSchemeUuid, drmLicenseUrl, keyRequestPropertiesArray);
                } catch (UnsupportedDrmException e) {
                    int errorStringId = Util.SDK_INT < 18 ? R.string.error_drm_not_supported
                            : (e.reason == UnsupportedDrmException.REASON_UNSUPPORTED_SCHEME
                            ? R.string.error_drm_unsupported_scheme : R.string.error_drm_unknown);
                    showToast(errorStringId);
                    // Returning here leaves player null, so a later onResume tries the whole build
                    // again.
                    return;
                }
            }

            // When true, extension decoders are preferred over platform ones. Otherwise extensions
            // are enabled but used only after the platform decoders.
            int extensionRendererMode = preferExtensionDecoders ? DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER
                    : DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON;
            DefaultRenderersFactory renderersFactory =
                    new DefaultRenderersFactory(
                            this, drmSessionManager, extensionRendererMode);

            com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
                    new com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory(bandwidthMeter);
            trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);

            player = ExoPlayerFactory.newSimpleInstance(renderersFactory, trackSelector);
            // The casts pick the listener overloads, because this class implements several
            // listener interfaces.
            player.addListener((Player.EventListener) this);

            // playerView must already be set by initializeViews, or this throws.
            playerView.setPlayer(player);
            player.addVideoListener((VideoListener) this);
            player.setPlayWhenReady(playWhenReady);
        }
        // The second phase runs for a new player or a pending retry. When an existing player has
        // no retry pending, the current source is kept even if videoUri changed.
        if (needNewPlayer || needRetrySource) {
            Uri[] uris = {videoUri};
            // The extension extra may be null; buildMediaSource then infers the type from the URI
            // itself.
            String[] extensions = {intent.getStringExtra("extension")};
            // This returns true when a storage permission request was started. The source is
            // prepared later, from onRequestPermissionsResult, through needRetrySource.
            if (Util.maybeRequestReadExternalStoragePermission(this, uris)) {
                needRetrySource = true;
                return;
            }

            MediaSource[] mediaSources = new MediaSource[uris.length];
            for (int i = 0; i < uris.length; i++) {
                mediaSources[i] = buildMediaSource(uris[i], extensions[i]);
            }

            MediaSource mediaSource = (mediaSources.length == 1 ? mediaSources[0]
                    : new com.google.android.exoplayer2.source.ConcatenatingMediaSource(mediaSources));

            // resumePosition may still be TIME_UNSET here, for example when the window was not
            // seekable. A seek to TIME_UNSET goes to the window's default position.
            boolean haveResumePosition = resumeWindow != C.INDEX_UNSET;
            Logger.debug("haveResumePosition: %d, %d", resumeWindow, resumePosition);
            if (haveResumePosition) {
                // The seek happens before prepare, and the fields are cleared so that a later
                // retry does not seek to the same point again.
                player.seekTo(resumeWindow, resumePosition);
                resumeWindow = C.INDEX_UNSET;
                resumePosition = C.TIME_UNSET;
            }

            // resetPosition is false when a seek was made, so prepare keeps that seek; resetState
            // is false, so other player state is kept too.
            player.prepare(mediaSource, !haveResumePosition, false);
            needRetrySource = false;
            updateState();
        }
    }

    private MediaSource buildMediaSource(Uri uri, String overrideExtension) {
        // An override extension is turned into a file suffix. For example, "m3u8" becomes ".m3u8",
        // which is inferred as TYPE_HLS.
        int type = TextUtils.isEmpty(overrideExtension) ? Util.inferContentType(uri)
                : Util.inferContentType("." + overrideExtension);
        switch (type) {
            // For DASH and SmoothStreaming, manifests load through a factory with no bandwidth
            // meter, while media chunks use the metered dataSourceFactory. The bandwidth estimate
            // therefore comes from chunk downloads only.
            case C.TYPE_DASH:
                return new com.google.android.exoplayer2.source.dash.DashMediaSource(uri,
                        getDataSourceFactory(false),
                        new com.google.android.exoplayer2.source.dash.DefaultDashChunkSource.Factory(dataSourceFactory), ThreadPools.mainHandler, null);

            case C.TYPE_SS:
                return new com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource(uri,
                        getDataSourceFactory(false),
                        new com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource.Factory(dataSourceFactory), ThreadPools.mainHandler, null);

            case C.TYPE_HLS:
                return new com.google.android.exoplayer2.source.hls.HlsMediaSource(uri, dataSourceFactory, ThreadPools.mainHandler, null);

            case C.TYPE_OTHER:
                return new ExtractorMediaSource(uri, dataSourceFactory,
                        new DefaultExtractorsFactory(), ThreadPools.mainHandler, null);

            default:
                // Any content type not matched above throws, and this propagates out of
                // initializePlayer.
                throw new IllegalStateException("Unsupported type: " + type);
        }
    }

    private DrmSessionManager<FrameworkMediaCrypto> buildDrmSessionManager(UUID uuid, String url, String[] keyRequestProperties) throws UnsupportedDrmException {
        // Below API 18, null is returned and the player is built without DRM.
        if (Util.SDK_INT < 18) {
            return null;
        }
        com.google.android.exoplayer2.drm.HttpMediaDrmCallback drmCallback =
                new com.google.android.exoplayer2.drm.HttpMediaDrmCallback(url, getHttpDataSourceFactory(false));
        if (keyRequestProperties != null) {
            // Entries are read as key/value pairs, and an odd trailing key is ignored. For
            // example, ["a","1","b"] has length 3, so the loop runs only for i=0 and sets only
            // a=1.
            for (int i = 0; i < keyRequestProperties.length - 1; i += 2) {
                drmCallback.setKeyRequestProperty(keyRequestProperties[i], keyRequestProperties[i + 1]);
            }
        }
        return new DefaultDrmSessionManager<>(uuid,
                com.google.android.exoplayer2.drm.FrameworkMediaDrm.newInstance(uuid), drmCallback, null, ThreadPools.mainHandler, null);
    }

    @Override
    public void finish() {
        // Releasing first records the resume state and stops playback before the activity closes.
        releasePlayer();
        super.finish();
    }

    /**
     * Releases the player after recording its resume state, and does nothing when no player
     * exists. Clearing player and trackSelector makes the next initializePlayer build new ones.
     */
    private void releasePlayer() {
        Logger.debug("releasePlayer: %b", player != null);
        if (player != null) {
            updateResumePosition();
            player.stop();
            player.release();
            player = null;
            trackSelector = null;
        }
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        Logger.debug("onVideoSizeChanged: %d, %d, %d, %f", width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
        // The width is scaled by the pixel aspect ratio. For example, 720 at ratio 1.5 becomes
        // 1080, so the layout uses the display shape rather than the coded one.
        width = (int) (pixelWidthHeightRatio * width);

        // The cast needs the player view to render into a TextureView; any other surface type
        // throws ClassCastException.
        UiUtils.applyAspectRatio(aspectRatioFrameLayout,
                (TextureView) playerView.getVideoSurfaceView(), width, height, unappliedRotationDegrees);
    }

    @Override
    public void onSeekProcessed() {

    }

    @Override
    public void onRenderedFirstFrame() {
        // The shutter covers the video area until a frame exists; hiding it here shows the video
        // without a blank flash.
        shutterView.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        saveState(outState);
    }

    private void saveState(Bundle outState) {
        // With a live player, the fields are refreshed from it. Otherwise the values last written
        // by releasePlayer, or restored in onCreate, are saved.
        if (player != null) {
            updateResumePosition();
        } else {
            Logger.debug("onSaveInstanceState: no player");
        }

        Logger.debug("onSaveInstanceState: %d, %d", resumePosition, resumeWindow);
        outState.putLong("RESUME_POSITION", resumePosition);
        outState.putInt("RESUME_WINDOW", resumeWindow);
        outState.putBoolean("RESUME_RESUME_PLAY", playWhenReady);
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

    }

    private DataSource.Factory getDataSourceFactory(boolean useBandwidthMeter) {
        // Passing null yields factories that do not report transfers to the bandwidth meter.
        return buildDataSourceFactory(useBandwidthMeter ? bandwidthMeter : null);
    }

    private HttpDataSource.Factory getHttpDataSourceFactory(boolean useBandwidthMeter) {
        return buildHttpDataSourceFactory(useBandwidthMeter ? bandwidthMeter : null);
    }

    protected void hidePreview() {
        UiUtils.setVisibilitySafely(preview, View.GONE);
    }

    /**
     * Must run after setContentView and before the player is built, because initializePlayer hands
     * the player to playerView.
     */
    protected void initializeViews() {
        playerView = (SimpleExoPlayerView) findViewById(R.id.player_view);
        playerView.setControllerVisibilityListener(this);
        playerView.requestFocus();

        // These are ExoPlayer's own child views inside the player view, used for aspect-ratio
        // layout and the shutter.
        aspectRatioFrameLayout = (AspectRatioFrameLayout) playerView.findViewById(R.id.exo_content_frame);
        shutterView = playerView.findViewById(R.id.exo_shutter);

        playerView.setOnTouchListener((view, motionEvent) -> handleTouch(view, motionEvent));
    }

    private boolean handleTouch(View view, MotionEvent motionEvent) {
        // Press toggles the controls and release calls performClick. Returning true consumes every
        // event, so the player view's own touch handling never runs.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            toggleControlsVisibility();
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            view.performClick();
        }
        return true;
    }

    protected void startPlayingVideo(File video) {
        startPlayingVideo(Uri.fromFile(video));
    }

    protected void startPlayingVideo(Uri uri) {
        Logger.debug("startPlayingVideo: %s", uri);
        // The new URI is prepared only when no player exists or a retry is pending; see the second
        // phase of initializePlayer.
        videoUri = uri;
        initializePlayer();
    }

    /**
     * When playerView is null the else branch runs. The toolbar is then hidden even though
     * hideController returns early.
     */
    protected void toggleControlsVisibility() {
        Logger.debug("toggleControlsVisibility: %b", controlsVisible);
        controlsVisible = !controlsVisible;
        if (playerView != null && controlsVisible) {
            veonToolbar.setVisibility(View.VISIBLE);
            showController();
        } else {
            hideController();
            veonToolbar.setVisibility(View.GONE);
        }
    }
}
