/*
 * Bridges event-bus media load results to an RxJava CompletableObserver for one MediaItem.
 * Constructing it registers it on the bus, and dispose sets the disposed flag and unregisters it.
 * Both handlers run on an async bus thread and ignore events whose media id differs from the
 * item's.
 */
package com.solvarel.repositories

import com.solrevik.button.db.model.MediaItem
import com.solrevik.button.eventbus.common.BEMediaLoadError
import com.solrevik.button.eventbus.common.BEMediaLoaded
import com.solrevik.button.utils.EventBusHelper
import io.reactivex.CompletableObserver
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.atomic.AtomicBoolean

internal class DownloadListener(
        private val mediaItem: MediaItem,
        private val observer: CompletableObserver
) : Disposable {

    private val unsubscribed: AtomicBoolean

    init {
        EventBusHelper.register(this)
        unsubscribed = AtomicBoolean()
    }

    override fun isDisposed() = unsubscribed.get()

    override fun dispose() {
        unsubscribed.set(true)
        EventBusHelper.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun downloadSuccess(event: BEMediaLoaded) {
        val mediaId = event.mediaId
        val id = mediaItem.id
        // A null item id never matches, so the observer gets no signal; a match completes the
        // observer but leaves the listener registered until dispose is called.
        if (id != null && mediaId == id) {
            observer.onComplete()
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun downloadFail(event: BEMediaLoadError) {
        val mediaId = event.mediaId
        val id = mediaItem.id
        if (id != null && mediaId == id) {
            observer.onError(DownloadMediaItemFailed)
        }
    }
}
