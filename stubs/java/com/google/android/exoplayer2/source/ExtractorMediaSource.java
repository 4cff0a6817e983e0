// Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2), which no registry serves: only the members the app calls.
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.upstream.DataSource;

import java.io.IOException;

/**
 * Loads nothing, so eventListener.onLoadError never fires; ExoPlayer reports load errors to it on
 * eventHandler.
 */
public final class ExtractorMediaSource extends UriMediaSource {
    public interface EventListener {
        void onLoadError(IOException error);
    }

    private final ExtractorsFactory extractorsFactory;
    private final EventListener eventListener;

    public ExtractorMediaSource(Uri uri, DataSource.Factory dataSourceFactory, ExtractorsFactory extractorsFactory,
                                Handler eventHandler, EventListener eventListener) {
        super(uri, dataSourceFactory, eventHandler);
        this.extractorsFactory = extractorsFactory;
        this.eventListener = eventListener;
    }
}
