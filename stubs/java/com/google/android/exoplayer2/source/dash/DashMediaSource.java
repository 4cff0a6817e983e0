// Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2), which no registry serves: only the members the app calls.
package com.google.android.exoplayer2.source.dash;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.source.AdaptiveMediaSourceEventListener;
import com.google.android.exoplayer2.source.UriMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

public final class DashMediaSource extends UriMediaSource {
    private final DashChunkSource.Factory chunkSourceFactory;

    /**
     * eventListener is dropped, so no load events reach it; ExoPlayer sends them through
     * eventHandler.
     */
    public DashMediaSource(Uri manifestUri, DataSource.Factory manifestDataSourceFactory,
                           DashChunkSource.Factory chunkSourceFactory, Handler eventHandler,
                           AdaptiveMediaSourceEventListener eventListener) {
        super(manifestUri, manifestDataSourceFactory, eventHandler);
        this.chunkSourceFactory = chunkSourceFactory;
    }
}
