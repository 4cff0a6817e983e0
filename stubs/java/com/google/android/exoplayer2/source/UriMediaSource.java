// Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2), which no registry serves: only the members the app calls.
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.upstream.DataSource;

import java.util.Collections;
import java.util.List;

/** Base of the stand-in's single-URI sources. */
public abstract class UriMediaSource implements MediaSource {
    protected final Uri uri;
    protected final DataSource.Factory dataSourceFactory;
    protected final Handler eventHandler;

    protected UriMediaSource(Uri uri, DataSource.Factory dataSourceFactory, Handler eventHandler) {
        if (uri == null) {
            throw new NullPointerException("uri");
        }
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
        this.eventHandler = eventHandler;
    }

    @Override
    public List<Uri> getUris() {
        return Collections.singletonList(uri);
    }
}
