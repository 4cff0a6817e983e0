/*
 * Progress bar that follows the upload of one media item. setMedia looks up the item by key and
 * type on an IO thread and asks MediaUploader for its Transfer. Back on the main thread, it hides
 * the bar when the transfer is done or absent, or else registers itself as the transfer's observer
 * so that onProgress and onComplete drive it. When no transfer exists yet, the view is left as a
 * pending callback for that item instead. uploadId and mediaItemId record these registrations so
 * that rebinding and detaching can undo them.
 */
package com.solrevik.button.stories.conversation.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.solrevik.button.db.model.callhistory.MediaContentItemHelper;
import com.solrevik.button.db.model.MediaContentItem;
import com.solrevik.button.db.model.MediaItem;
import com.solrevik.button.network.amazon.button.Transfer;
import com.solrevik.button.stories.common.LoggingObserver;
import com.solrevik.button.utils.MediaUploader;
import com.solrevik.button.websocket.InitializationException;
import com.solvarel.common.NullSafeChecks;
import com.solvarel.veon.russia.R;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MediaProgress extends ProgressBar implements MediaUploader.UploadObserver {

    private Subscription subscription;
    private MediaUploader uploadManager;
    /**
     * The transfer this view observes; 0 means none.
     */
    private int uploadId;
    /**
     * The media item this view is registered for as a pending callback; 0 means none.
     */
    private long mediaItemId;

    public MediaProgress(final Context context) {
        super(context);
        init(context);
    }

    public MediaProgress(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MediaProgress(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MediaProgress(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(final Context context) {
        final int color = ContextCompat.getColor(context, R.color.veon_yellow);
        // Both drawables are tinted, so the bar is yellow in both indeterminate and determinate
        // modes.
        getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        getProgressDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        uploadManager = MediaUploader.getInstance(context);
    }

    /**
     * The type picks which item is followed: 1 matches item type 3, and 2 matches item type 4
     * whose state is not 4.
     */
    public void setMedia(final String mediaKey, int type) {
        bindMedia(getContext(), mediaKey, type);
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Cancels the lookup and drops both uploader registrations. The ids are reset so that a
        // later bind starts clean.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        subscription = null;

        if (uploadManager != null) {
            if (this.mediaItemId > 0) {
                uploadManager.removePendingCallback(this.mediaItemId);
            }
            if (uploadId > 0) {
                uploadManager.removeObserver(uploadId, this);
            }
        }
        uploadId = 0;
        mediaItemId = 0;
    }

    private void bindMedia(final Context context, final String mediaKey, int type) {
        final Context appContext = context.getApplicationContext();

        // Rebinding first drops the previous lookup and transfer observer. A pending callback for
        // another item is dropped later, inside the lookup.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }

        if (uploadManager != null) {
            if (uploadId > 0) {
                uploadManager.removeObserver(uploadId, this);
            }
        }

        // A raw OnSubscribe emits one value and then completes. That value is a Transfer, null
        // when the item has no transfer yet, or the empty marker.
        subscription = Observable.create(new Observable.OnSubscribe() {
            @Override
            public void call(final Object subscriber) {
                subscribeTo((Subscriber) subscriber);
            }

            public void subscribeTo(Subscriber<? super Object> subscriber) {
                try {
                    // Skips the work once the view has cancelled the lookup.
                    if (subscriber == null || subscriber.isUnsubscribed()) return;

                    if (uploadManager == null) {
                        subscriber.onError(new InitializationException("Media Upload Manager not initialized"));
                        return;
                    }
                    final MediaContentItem mediaContent = MediaContentItemHelper.findByKey(appContext, mediaKey);
                    if (mediaContent == null) {
                        subscriber.onError(new NullPointerException("Not found media content"));
                        return;
                    }
                    final List<MediaItem> mediaItems = mediaContent.getMediaItems();
                    if (mediaItems == null) {
                        subscriber.onError(new NullPointerException("Not found media item"));
                        return;
                    }
                    boolean found = false;
                    for (final MediaItem mediaItem : mediaItems) {
                        final Integer mediaItemType = mediaItem.getType();
                        // Only item types 3 and 4 are considered, and the first match in list
                        // order is used.
                        if (mediaItemType == null || !NullSafeChecks.isAnyOf(mediaItemType, 3, 4)) continue;
                        if ((mediaItemType == 3 && type == 1) ||
                                (mediaItemType == 4 && type == 2 && NullSafeChecks.isNotEqualTo(mediaItem.getState(), 4))) {

                            final Transfer progress = uploadManager.getTransfer(mediaItem);
                            if (progress == null) {
                                // A pending callback for a different item is dropped before
                                // registering for this one.
                                if (mediaItemId > 0 && !mediaItem.getId().equals(mediaItemId)) {
                                    uploadManager.removePendingCallback(mediaItemId);
                                }
                                mediaItemId = mediaItem.getId();
                                uploadManager.setPendingCallback(mediaItem.getId(), MediaProgress.this);
                                // If the lookup was cancelled in the meantime, the registration is
                                // undone so that no stale callback remains.
                                if (subscriber.isUnsubscribed()) {
                                    uploadManager.removePendingCallback(mediaItem.getId());
                                    if (mediaItem.getId().equals(mediaItemId)) {
                                        mediaItemId = 0;
                                    }
                                }
                            }
                            // A null progress is still emitted; onNext treats it like the empty
                            // marker and hides the bar.
                            subscriber.onNext(progress);
                            found = true;
                            break;
                        }
                    }

                    // With no matching item, Observable.empty() is emitted; it is not a Transfer, so
                    // onNext resets and hides the bar.
                    if (!found) {
                        subscriber.onNext(Observable.empty());
                    }

                    subscriber.onCompleted();
                } catch (final Throwable throwable) {
                    // Any exception from the lookup goes to onError, so onNext does not run and
                    // the bar is left as it is.
                    subscriber.onError(throwable);
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new LoggingObserver<Object>() {
                    @Override
                    public void onNext(final Object object) {
                        if (object instanceof Transfer) {
                            final Transfer progress = (Transfer) object;
                            // The id is stored first so that detach or rebind can remove the
                            // observer added below.
                            uploadId = progress.getId();
                            // A finished transfer (e.g. 1024 of 1024) resets progress to 0 and
                            // hides the bar; no observer is added.
                            if (progress.getTransferred() == progress.getTotal()) {
                                setProgress(0);
                                onComplete();
                            } else {
                                if (uploadManager != null) {
                                    uploadManager.addObserver(uploadId, MediaProgress.this);
                                }
                            }
                        } else {
                            setProgress(0);
                            onComplete();
                        }
                    }
                });
    }

    /**
     * The uploader's value is passed straight to the bar and read against the bar's max.
     */
    @Override
    public void onProgress(final int progress) {
        setProgress(progress);
    }

    /**
     * INVISIBLE hides the bar but keeps its space in the layout.
     */
    @Override
    public void onComplete() {
        setVisibility(INVISIBLE);
    }
}
