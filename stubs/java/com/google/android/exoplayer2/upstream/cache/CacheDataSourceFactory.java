// Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2), which no registry serves: only the members the app calls.
package com.google.android.exoplayer2.upstream.cache;

import com.google.android.exoplayer2.upstream.DataSource;

public final class CacheDataSourceFactory implements DataSource.Factory {
    private final Cache cache;
    private final DataSource.Factory upstreamFactory;
    private final int flags;
    private final long maxCacheFileSize;

    public CacheDataSourceFactory(Cache cache, DataSource.Factory upstreamFactory, int flags, long maxCacheFileSize) {
        this.cache = cache;
        this.upstreamFactory = upstreamFactory;
        this.flags = flags;
        this.maxCacheFileSize = maxCacheFileSize;
    }

    /**
     * Hands back the upstream source, ignoring the cache; ExoPlayer's returns a CacheDataSource.
     */
    @Override
    public DataSource createDataSource() {
        return upstreamFactory.createDataSource();
    }
}
