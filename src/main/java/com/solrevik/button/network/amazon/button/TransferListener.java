package com.solrevik.button.network.amazon.button;

/**
 * Hears the state changes and progress of a transfer. Both are called on the transfer's worker
 * thread.
 */
public interface TransferListener {

    void onStateChanged(int id, TransferState state);

    default void onProgress(int id, long bytesCurrent, long bytesTotal) {
    }
}
