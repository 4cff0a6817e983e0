/*
 * Fills a vertical bottom sheet layout for one friend and hides it again, talking to its
 * BottomSheetBehavior when the parent provides one. show stores the friend, sets name, last-seen
 * text and avatar, then collapses the sheet. hide clears that friend, and the buttons read the
 * friend's jid only when tapped. The behavior is picked up in onAttachedToWindow, so a show before
 * attachment only makes the view visible.
 */
package com.solvarel.home.map.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.support.design.widget.BottomSheetBehavior
import android.support.design.widget.CoordinatorLayout
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.solvarel.common.android.utils.bindView
import com.solvarel.common.android.view.selfInflate
import com.solvarel.home.map.ext.getJabberId
import com.solvarel.home.map.ext.getLastSeen
import com.solvarel.utils.avatars.AvatarUtils
import com.solvarel.veon.russia.R

/**
 * Bottom sheet of a friend selected on the map: avatar, name, when last seen, and buttons to call,
 * chat with or open the profile of that friend. Each listener gets the friend's jabber id.
 */
class MapFriendsBottomSheetLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val avatarView by bindView<ImageView>(R.id.map_friend_avatar)
    private val nameView by bindView<TextView>(R.id.map_friend_name)
    private val lastSeenView by bindView<TextView>(R.id.map_friend_last_seen)
    private val callButton by bindView<View>(R.id.map_friend_call)
    private val chatButton by bindView<View>(R.id.map_friend_chat)
    private val profileButton by bindView<View>(R.id.map_friend_profile)

    /**
     * Stays null unless the layout params of the attached view carry a BottomSheetBehavior; then
     * expand does nothing, and show and hide only switch visibility between VISIBLE and GONE.
     */
    private var sheetBehavior: BottomSheetBehavior<*>? = null
    /**
     * The friend shared by show, hide and the button handlers; null after hide, which turns every
     * button tap into a no-op.
     */
    private var friend: FriendSummaryView? = null

    private var callClickListener: ((String) -> Unit)? = null
    private var chatClickListener: ((String) -> Unit)? = null
    private var profileClickListener: ((String) -> Unit)? = null

    init {
        orientation = VERTICAL
        selfInflate(R.layout.map_friends_bottom_sheet_layout)
        // The jid is looked up at tap time, not when show runs, so a tap after hide, or for a
        // friend with an empty jid, invokes no listener.
        callButton.setOnClickListener { friendJid()?.let { callClickListener?.invoke(it) } }
        chatButton.setOnClickListener { friendJid()?.let { chatClickListener?.invoke(it) } }
        profileButton.setOnClickListener { friendJid()?.let { profileClickListener?.invoke(it) } }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The behavior exists only when this view sits directly in a CoordinatorLayout.
        if ((layoutParams as? CoordinatorLayout.LayoutParams)?.behavior is BottomSheetBehavior<*>) {
            // Each attachment makes the sheet hideable and starts it hidden, so it stays off
            // screen until show sets it to collapsed.
            sheetBehavior = BottomSheetBehavior.from(this).apply {
                isHideable = true
                state = BottomSheetBehavior.STATE_HIDDEN
            }
        }
    }

    fun setCallClickListener(listener: (String) -> Unit) {
        callClickListener = listener
    }

    fun setChatClickListener(listener: (String) -> Unit) {
        chatClickListener = listener
    }

    fun setOnProfileClickListener(listener: (String) -> Unit) {
        profileClickListener = listener
    }

    fun show(friendSummaryView: FriendSummaryView) {
        friend = friendSummaryView
        nameView.text = friendSummaryView.name
        lastSeenView.text = friendSummaryView.feature.getLastSeen(context)
        val size = resources.getDimensionPixelSize(R.dimen.map_friend_avatar_size)
        // getDefaultAvatar is typed Any?, so only a Bitmap or Drawable result is shown; null or
        // any other type leaves the previous friend's avatar in place.
        when (val avatar: Any? = AvatarUtils.getDefaultAvatar(context, friendSummaryView.avatarParams, size)) {
            is Bitmap -> avatarView.setImageBitmap(avatar)
            is Drawable -> avatarView.setImageDrawable(avatar)
        }
        // Needed because hide without a behavior sets GONE, and a collapsed state alone would not
        // bring the view back.
        visibility = View.VISIBLE
        // Collapsed, not expanded: expand is a separate step that callers take after show.
        sheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    fun expand() {
        sheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    fun hide() {
        friend = null
        // With a behavior, hiding goes through its state and the view's visibility is left to the
        // behavior; without one, GONE removes it from layout.
        if (sheetBehavior != null) {
            sheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        } else {
            visibility = View.GONE
        }
    }

    /**
     * An empty jid counts as no jid, so listeners only ever receive a non-empty id.
     */
    private fun friendJid(): String? = friend?.feature?.getJabberId()?.takeIf { it.isNotEmpty() }
}
