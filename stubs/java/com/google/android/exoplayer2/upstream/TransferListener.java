// Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2), which no registry serves: only the members the app calls.
package com.google.android.exoplayer2.upstream;

public interface TransferListener<S> {
    void onBytesTransferred(S source, int bytesTransferred);
}
