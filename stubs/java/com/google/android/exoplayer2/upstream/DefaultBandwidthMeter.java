// Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2), which no registry serves: only the members the app calls.
package com.google.android.exoplayer2.upstream;

public final class DefaultBandwidthMeter implements BandwidthMeter, TransferListener<Object> {
    private long bytes;
    private final long startMs = android.os.SystemClock.elapsedRealtime();

    public DefaultBandwidthMeter() {
    }

    @Override
    public synchronized void onBytesTransferred(Object source, int bytesTransferred) {
        bytes += bytesTransferred;
    }

    @Override
    public synchronized long getBitrateEstimate() {
        long elapsed = android.os.SystemClock.elapsedRealtime() - startMs;
        return elapsed <= 0 ? -1 : bytes * 8000 / elapsed;
    }
}
