/*
 * Self-inflating LinearLayout that shows a share-location prompt with a title, description and up
 * to two buttons, whose clicks are exposed as Rx observables. setType makes the view visible and
 * chooses which buttons appear; in the warning-only mode it schedules its own hide. Each setType
 * call and each detach removes any pending hide first, so a scheduled hide never outlives the mode
 * that posted it.
 */
package com.solvarel.home.map.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.jakewharton.rxbinding2.view.RxView
import com.solvarel.common.android.utils.bindView
import com.solvarel.common.android.view.selfInflate
import com.solvarel.common.android.view.setDrawableLeftFromResCompat
import com.solvarel.common.android.view.setGone
import com.solvarel.common.android.view.setVisible
import com.solvarel.veon.russia.R
import io.reactivex.Observable

class MapShareLocationDialogLayout
@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    private val titleText by bindView<TextView>(R.id.map_share_location_dialog_title)
    private val descriptionText by bindView<TextView>(R.id.map_share_location_dialog_description)
    private val notNowButton by bindView<View>(R.id.map_share_location_dialog_not_now)
    private val enableButton by bindView<TextView>(R.id.map_share_location_dialog_enable)

    // Created once in init, after inflation, and returned as-is by the observer methods.
    private var enableClicked: Observable<Any>
    private var notNowClicked: Observable<Any>

    // Kept as one shared instance so that removeCallbacks can cancel exactly the runnable posted
    // earlier.
    private val hideRunnable = Runnable {
        setGone()
    }

    init {
        // Must run before the bindView lookups below, since the bound children exist only after
        // this inflation.
        selfInflate(R.layout.map_last_seen_dialog_fragment)

        notNowClicked = RxView.clicks(notNowButton)
        enableClicked = RxView.clicks(enableButton)

        enableButton.setDrawableLeftFromResCompat(R.drawable.ic_visible, R.dimen.width_20dp)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops a pending hide so it cannot run after the view has left the window.
        removeCallbacks(hideRunnable)
    }

    fun observerNotNowButton(): Observable<Any> = notNowClicked

    fun observerEnableButton(): Observable<Any> = enableClicked

    fun setTitle(text: String) {
        titleText.text = text
    }

    fun setDescription(text: String) {
        descriptionText.text = text
    }

    // 0: warning only, hidden after a delay; 1: both buttons; 2: enable button only
    fun setType(type: Long) {
        setVisible()
        // Without this, calling type 0 and then type 1 within 3000 ms would hide the newly shown
        // buttons when the old runnable fired.
        removeCallbacks(hideRunnable)

        // A type outside 0 to 2 only makes the view visible and leaves both buttons as they were.
        when (type) {

            0L -> {
                postDelayed(hideRunnable, 3000L)
                notNowButton.setGone()
                enableButton.setGone()
            }

            1L -> {
                notNowButton.setVisible()
                enableButton.setVisible()

                // Both buttons show here; type 2 differs only by hiding "not now" and using the
                // last-seen label.
                enableButton.setText(R.string.map_share_location_dialog_enable)
            }

            2L -> {
                notNowButton.setGone()
                enableButton.setVisible()

                enableButton.setText(R.string.map_share_location_dialog_enable_last_seen)
            }
        }
    }

    companion object {

    }
}
