package com.solrevik.button.network.amazon.button;

import java.io.File;

/**
 * One upload or download of a file to or from a bucket, with its state and progress.
 */
public class Transfer {

    private final int id;
    private final String bucket;
    private final String key;
    private final File file;
    private volatile TransferState state = TransferState.WAITING;
    private volatile long totalBytes;
    private volatile long bytesTransferred;
    private volatile TransferListener listener;

    public Transfer(int id, String bucket, String key, File file) {
        this.id = id;
        this.bucket = bucket;
        this.key = key;
        this.file = file;
    }

    public int getId() {
        return id;
    }

    public String getBucket() {
        return bucket;
    }

    /** The name of the file in the bucket. */
    public String getKey() {
        return key;
    }

    public File getFile() {
        return file;
    }

    public TransferState getState() {
        return state;
    }

    /** Sets the state and tells the listener. */
    public void setState(TransferState state) {
        this.state = state;
        final TransferListener current = listener;
        if (current != null) {
            current.onStateChanged(id, state);
        }
    }

    public long getTotal() {
        return totalBytes;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    public long getTransferred() {
        return bytesTransferred;
    }

    /** Sets the progress and tells the listener. */
    public void setBytesTransferred(long bytesTransferred) {
        this.bytesTransferred = bytesTransferred;
        final TransferListener current = listener;
        if (current != null) {
            current.onProgress(id, bytesTransferred, totalBytes);
        }
    }

    public void setListener(TransferListener listener) {
        this.listener = listener;
    }

    @Override
    public String toString() {
        return "Transfer[" + id + ", " + bucket + ", " + key + ", " + state + ", " + bytesTransferred + "/" + totalBytes + "]";
    }
}
