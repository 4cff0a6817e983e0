/*
 * Shows one channel row: a title, a description that is hidden when blank, an icon loaded with
 * Glide, and a follow button whose look depends on the channel state. The host list calls render
 * with a view model, which is stored so that the follow and row click listeners, set through the
 * two setters, can pass the current item back. render must run before any click, because both
 * click handlers read the lateinit viewModel.
 */
package com.solvarel.home.channel

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.solvarel.common.android.utils.ViewDelegates
import com.solvarel.common.android.view.ResourceUtils
import com.solvarel.common.android.view.makeVisible
import com.solvarel.common.android.view.setGone
import com.solvarel.list.ItemRenderer
import com.solvarel.veon.russia.R

class ChannelItemLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): RelativeLayout(context, attrs, defStyleAttr), ItemRenderer<ChannelItemViewModel> {

    private val icon: ImageView by ViewDelegates.bindView(this, butterknife.R.id.icon)
    private val titleView: TextView by ViewDelegates.bindView(this, butterknife.R.id.title)
    private val descView: TextView by ViewDelegates.bindView(this, R.id.desc)
    private val followView: Button by ViewDelegates.bindView(this, R.id.follow)

    /**
     * Resolved on first use, so the colour lookup waits until a row first needs it.
     */
    private val greyColor: Int by lazy {
        ResourceUtils.getColor(context, R.color.dark_grey)
    }
    private val whiteColor: Int by lazy {
        ResourceUtils.getColor(context, R.color.white)
    }

    /**
     * Set only by render; a click before the first render would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: ChannelItemViewModel

    private var itemClickListener: ChannelItemClickListener? = null
    private var followClickListener: FollowClickListener? = null

    /**
     * Inflating with attachToRoot true adds the layout's children to this view, so the later
     * lookups of follow and channel find them.
     */
    init {
        ResourceUtils.layoutInflater(context)
            .inflate(R.layout.home_channel_item, this, true)
        followView.setOnClickListener(View.OnClickListener {
            followClickListener?.onFollow(viewModel)
        } )
        // The safe call means that if the layout has no channel view, row clicks are simply not
        // wired.
        findViewById<View>(R.id.channel)?.setOnClickListener(View.OnClickListener {
            itemClickListener?.onClick(viewModel)
        })
    }

    /**
     * Sets every view on each call, so a reused row keeps nothing from the item it showed before.
     */
    override fun render(data: ChannelItemViewModel) {
        this.viewModel = data
        titleView.text = data.title
        if(data.description.isBlank()) {
            setGone(descView)
        } else {
            descView.text = data.description
            makeVisible(descView)
        }

        // Daily and always-subscribed channels cannot be toggled, so the button is hidden for
        // them.
        when(data.state) {
            State.STATE_DAILY, State.STATE_ALWAYS_SUBSCRIBED ->
                followView.visibility = View.GONE

            State.STATE_SUBSCRIBED, State.STATE_UNSUBSCRIBED -> {
                // For example, STATE_SUBSCRIBED gives a selected button with the inverse
                // background, white text and the following label.
                val selected = data.state == State.STATE_SUBSCRIBED
                followView.visibility = View.VISIBLE
                followView.isSelected = selected
                followView.setBackgroundResource(if (selected)
                    R.drawable.button_pill_secondary_text_small_inverse_bg
                else
                    R.drawable.button_pill_secondary_text_small_bg)
                followView.setTextColor(if (selected)
                    whiteColor
                else
                  greyColor
                )
                followView.setText(if (selected)
                    R.string.common_following
                else
                    R.string.common_follow)
            }
        }

        // Clearing the Glide request stops an earlier load from filling this icon after it has
        // been rebound to an item with no URL.
        if(data.iconUrl.isNullOrEmpty()) {
            Glide.clear(icon)
            icon.setImageDrawable(null)
        } else {
            Glide.with(context)
                .load(data.iconUrl)
                .into(icon)
        }
    }

    /**
     * Listeners are read at click time, so they can be set before or after render.
     */
    fun setItemClickListener(itemClickListener: ChannelItemClickListener) {
        this.itemClickListener = itemClickListener
    }

    fun setFollowClickListener(followClickListener: FollowClickListener) {
        this.followClickListener = followClickListener
    }
}
