package com.solrevik.button.network.amazon.button;

/**
 * State of an upload or download.
 */
public enum TransferState {
    WAITING,
    WAITING_FOR_NETWORK,
    IN_PROGRESS,
    PAUSED,
    COMPLETED,
    CANCELED,
    FAILED
}
