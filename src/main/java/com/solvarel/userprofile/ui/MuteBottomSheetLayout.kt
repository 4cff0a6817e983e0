package com.solvarel.userprofile.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.solvarel.userprofile.mvi.UserProfileIntention
import com.solvarel.veon.russia.R
import io.reactivex.Observer

/**
 * Asks for how long to mute the chat with a user. A picked duration is sent as a Mute intention;
 * picking one, or tapping the overlay, closes the sheet.
 */
class MuteBottomSheetLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var overlay: View? = null

    init {
        orientation = VERTICAL
        visibility = View.GONE
    }

    fun show(userId: Long, overlay: View, intentions: Observer<in UserProfileIntention>) {
        this.overlay = overlay
        removeAllViews()
        DURATIONS.forEach { (textId, minutes) ->
            addView(TextView(context).apply {
                setText(textId)
                gravity = Gravity.CENTER_VERTICAL
                val padding = resources.getDimensionPixelSize(R.dimen.activity_horizontal_margin)
                setPadding(padding, padding, padding, padding)
                setOnClickListener {
                    hide()
                    intentions.onNext(UserProfileIntention.Mute(userId, minutes))
                }
            })
        }
        overlay.visibility = View.VISIBLE
        overlay.setOnClickListener { hide() }
        visibility = View.VISIBLE
    }

    fun hide() {
        visibility = View.GONE
        overlay?.visibility = View.GONE
        overlay?.setOnClickListener(null)
        overlay = null
    }

    companion object {
        /**
         * Text and mute time in minutes; "until I unmute" is a mute of ten years.
         */
        private val DURATIONS = listOf(
            R.string.user_profile_mute_one_hour to 60,
            R.string.user_profile_mute_eight_hours to 8 * 60,
            R.string.user_profile_mute_one_week to 7 * 24 * 60,
            R.string.until_i_unmute to 10 * 365 * 24 * 60
        )
    }
}
