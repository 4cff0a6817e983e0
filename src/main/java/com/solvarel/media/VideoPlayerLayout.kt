/*
 * A full-size FrameLayout that inflates an ExoPlayer view and plays a video URI through a
 * SimpleExoPlayer it owns. The constructor builds the player at once, so loadVideo can be called
 * before the view is attached. Detaching from the window stops and releases the player and sets
 * released; the next attach builds a fresh player but does not reload contentUri. loadVideo
 * chooses a media source from the URI's content type and prepares it without starting playback.
 * The bandwidth meter and cookie manager live in the companion and are shared by every instance.
 */
package com.solvarel.media

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.util.AttributeSet
import android.widget.FrameLayout

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.SimpleExoPlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.util.Util
import com.solvarel.common.android.utils.bindView
import com.solvarel.common.android.view.applyLayoutParams
import com.solvarel.common.android.view.getMatchParent
import com.solvarel.common.android.view.selfInflate
import com.solvarel.veon.russia.R

import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy

class VideoPlayerLayout : FrameLayout {

    private val videoPlayerView by bindView<SimpleExoPlayerView>(R.id.media_editor_exoplayer)

    /**
     * Assigned in the constructor via initializePlayer; between detach and the next attach it
     * refers to a released player.
     */
    private lateinit var player: SimpleExoPlayer
    private lateinit var mediaDataSourceFactory: DataSource.Factory
    private var mainHandler: Handler? = null
    private var contentUri: Uri = Uri.EMPTY
    /**
     * True only between detach and the next attach, so the first attach does not replace the
     * player the constructor already made.
     */
    private var released = false

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int): super(context, attrs, defStyle) {
        selfInflate(R.layout.veon_video_view)
        applyLayoutParams(getMatchParent(), getMatchParent())

        // Must run after selfInflate, since initializePlayer binds the player to videoPlayerView
        // from the inflated layout.
        initializePlayer()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (released) {
            initializePlayer()
            released = false
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Both calls are unconditional, so a second detach without a reattach would stop and
        // release the already released player again.
        player.stop()
        player.release()
        released = true
    }

    fun loadVideo(uri: Uri) {
        contentUri = uri
        // An empty URI is still stored but leaves the player as it was, with no new source
        // prepared.
        if (contentUri == Uri.EMPTY) {
            return
        }
        val mediaSource: MediaSource = buildMediaSource(contentUri)
        // Both flags are false, so the player's current position and state are not reset when the
        // new source is prepared.
        player.prepare(mediaSource, false, false)
    }

    private fun initializePlayer() {
        // A Handler created without arguments binds to the calling thread's looper, and the media
        // sources deliver their events on it.
        mainHandler = Handler()

        // Set Cookie policy to ACCEPT_ORIGINAL_SERVER
        DEFAULT_COOKIE_MANAGER.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER)
        mediaDataSourceFactory = buildDataSourceFactory(true)
        // The identity check avoids redundant resets; setDefault changes the cookie handler for
        // the whole process, not just this view.
        if (CookieHandler.getDefault() !== DEFAULT_COOKIE_MANAGER) {
            CookieHandler.setDefault(DEFAULT_COOKIE_MANAGER)
        }

        player = ExoPlayerFactory.newSimpleInstance(context, DefaultTrackSelector())

        // Setup the player
        val renderersFactory = DefaultRenderersFactory(context, null, 0)
        val adaptiveTrackSelectionFactory = AdaptiveTrackSelection.Factory(BANDWIDTH_METER)
        player.release()
        // This player uses adaptive track selection driven by the shared BANDWIDTH_METER.
        player = ExoPlayerFactory.newSimpleInstance(renderersFactory, DefaultTrackSelector(adaptiveTrackSelectionFactory))
        videoPlayerView.setPlayer(player)
        // Keeps playback paused after prepare, so a loaded video waits for an explicit play.
        player.setPlayWhenReady(false)
    }

    /**
     * Returns a MediaSource for the content type inferred from the URI: a [DashMediaSource],
     * an [SsMediaSource], an [HlsMediaSource], or otherwise an [ExtractorMediaSource].
     *
     * @param uri Video URL
     */
    private fun buildMediaSource(uri: Uri): MediaSource {
        // The type is inferred from the URI's file extension, for example "clip.m3u8" gives
        // TYPE_HLS and an HlsMediaSource, and "clip.mp4" gives TYPE_OTHER.
        val type = Util.inferContentType(uri)
        when (type) {
            // The manifest is fetched with a factory that has no bandwidth meter, while media
            // chunks go through mediaDataSourceFactory, which reports to BANDWIDTH_METER.
            C.TYPE_DASH -> return DashMediaSource(uri, buildDataSourceFactory(false), DefaultDashChunkSource.Factory(mediaDataSourceFactory), mainHandler, null)
            C.TYPE_SS -> return SsMediaSource(uri, buildDataSourceFactory(false), DefaultSsChunkSource.Factory(mediaDataSourceFactory), mainHandler, null)
            C.TYPE_HLS -> return HlsMediaSource(uri, mediaDataSourceFactory, mainHandler, null)
            C.TYPE_OTHER -> return ExtractorMediaSource(uri, mediaDataSourceFactory, DefaultExtractorsFactory(), mainHandler, null)
            else -> throw IllegalStateException("Unsupported type: " + type)
        }
    }

    private fun buildDataSourceFactory(useBandwidthMeter: Boolean): DataSource.Factory {
        // True selects the shared BANDWIDTH_METER; false builds factories that take no bandwidth
        // measurements.
        return buildDataSourceFactory(if (useBandwidthMeter) BANDWIDTH_METER else null)
    }

    private fun buildDataSourceFactory(bandwidthMeter: DefaultBandwidthMeter?): DataSource.Factory {

        // DefaultDataSourceFactory serves file, asset and content URIs itself and hands http and
        // https URIs to the HTTP factory.
        return DefaultDataSourceFactory(context, bandwidthMeter, buildHttpDataSourceFactory(bandwidthMeter))
    }

    private fun buildHttpDataSourceFactory(bandwidthMeter: DefaultBandwidthMeter?): HttpDataSource.Factory {

        // The user agent string is built from the app_name resource.
        return DefaultHttpDataSourceFactory(Util.getUserAgent(context, context.getString(R.string.app_name)), bandwidthMeter)
    }

    companion object {

        /**
         * A single meter for every instance, so bandwidth estimates carry over between players.
         */
        internal val BANDWIDTH_METER = DefaultBandwidthMeter()
        internal val DEFAULT_COOKIE_MANAGER: CookieManager = CookieManager()
    }
}
