/*
 * Shows channel items as RecyclerView rows through a delegated adapter with one registered
 * renderer, and replaces its list by diffing. Each row is a ChannelItemLayout whose item clicks
 * and follow clicks both go to the supplied AdapterClickListener. setData computes the diff on the
 * io scheduler, then on the main thread assigns the new list and dispatches the changes; nothing
 * runs until the returned Completable is subscribed.
 */
package com.solvarel.content.channels

import android.support.v7.util.DiffUtil
import com.solvarel.common.adapters.DelegatedAdapter
import com.solvarel.common.adapters.DiffCallback
import com.solvarel.common.adapters.TypedAdapterDelegate
import com.solvarel.common.adapters.ViewHolderRenderer
import com.solvarel.home.channel.ChannelItemLayout
import com.solvarel.home.channel.ChannelItemViewModel
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ChannelsListAdapter(private val onAdapterClickListener: AdapterClickListener) : DelegatedAdapter() {

    companion object {
        private const val TYPE_CHANNEL = 0
    }

    override var items: List<ChannelItemViewModel> = emptyList()

    init {
        val channelItemRendererDelegate = TypedAdapterDelegate<ChannelItemViewModel>(
                { parent ->
                    ViewHolderRenderer<ChannelItemViewModel, ChannelItemLayout>(ChannelItemLayout(parent.context).apply {
                        setItemClickListener(onAdapterClickListener)
                        setFollowClickListener(onAdapterClickListener)
                    })
                })
        // Registers the renderer under the same key that getItemViewType returns for channel
        // items.
        registerRenderer(TYPE_CHANNEL, channelItemRendererDelegate)
    }

    /**
     * Widens the id's 32-bit hash to Long, so equal ids always give the same item id.
     */
    override fun getItemId(position: Int): Long = items[position].id.hashCode().toLong()

    /**
     * Because items is typed as ChannelItemViewModel, every position resolves to TYPE_CHANNEL.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]

        return when (item) {
            is ChannelItemViewModel -> TYPE_CHANNEL

            else -> throw IllegalStateException("Unknown viewType. Position: $position, item: $item")
        }
    }

    fun setData(channels: List<ChannelItemViewModel>): Completable = Single
            .fromCallable({
                // Keeps the list the diff is taken against, so doOnSuccess can compare by identity
                // and see whether items was replaced meanwhile.
                val oldItems = items
                oldItems to DiffUtil.calculateDiff(DiffCallback(oldItems, channels))
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess({ (oldItems, diff) ->
                // The list may have changed since the diff was computed; diff again against the current one.
                val result = if (oldItems === items) diff else DiffUtil.calculateDiff(DiffCallback(items, channels))
                // getItemViewType and getItemId read items, so the new list must be in place
                // before the change notifications go out.
                items = channels
                result.dispatchUpdatesTo(this)
            })
            .toCompletable()
}
