package com.solvarel.content.channel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solvarel.common.android.fragment.BaseFragment

/**
 * Shows one legacy channel's grid. The channel id is kept in the arguments, so a recreated
 * fragment shows the same channel; the layout's scope (component and presenter) ends with the
 * fragment's.
 */
class ChannelFragment : BaseFragment() {

    companion object {
        private const val ARG_CHANNEL_ID = "channelId"

        @JvmStatic
        fun newInstance(channelId: String): ChannelFragment =
                ChannelFragment().apply {
                    arguments = Bundle().apply { putString(ARG_CHANNEL_ID, channelId) }
                }
    }

    private val channelId: String
        get() = arguments?.getString(ARG_CHANNEL_ID)
                ?: throw IllegalStateException("ChannelFragment needs a channel id; create it with newInstance")

    private var channelLayout: ChannelLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            ChannelLayout(inflater.context, channelId).also { channelLayout = it }

    /**
     * The last layout is kept past onDestroyView, because the scope ends only in onDestroy.
     */
    override fun onScopeFinished() {
        channelLayout?.onScopeFinished()
        channelLayout = null
    }
}
