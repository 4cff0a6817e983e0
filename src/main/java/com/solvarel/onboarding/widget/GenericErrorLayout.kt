/*
 * Full-screen error panel that stays hidden until displayError shows it for a given error value,
 * then reports retry-button clicks back to whoever asked about that same value. retryClick builds
 * on one shared click stream of the button: every click hides the panel, and only subscribers
 * whose error equals the stored one get an item. The stored error goes into the view's saved state
 * and is read back on restore, so a retry after the view is recreated still matches.
 */
package com.solvarel.onboarding.widget

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import com.jakewharton.rxbinding2.view.RxView
import com.solvarel.common.android.utils.bindView
import com.solvarel.common.android.view.applyLayoutParams
import com.solvarel.common.android.view.hideKeyboard
import com.solvarel.common.android.view.makeVisible
import com.solvarel.common.android.view.matchParent
import com.solvarel.common.android.view.selfInflate
import com.solvarel.common.android.view.setGone
import com.solvarel.veon.russia.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.Serializable

class GenericErrorLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private val button: Button by bindView(R.id.generic_error_button)
    /**
     * Set only by displayError or by state restore, then compared with equals against the value
     * each retryClick caller passes in.
     */
    private var errorType: Serializable? = null

    /**
     * The hide runs before the filter, so a click closes the panel for every subscriber. For
     * example, with two subscribers passing different errors, both see the panel hidden, but only
     * the one whose error matches the stored one receives an item.
     */
    fun retryClick(error: Serializable): Observable<Serializable> = retryClick
        .subscribeOn(AndroidSchedulers.mainThread())
        .doOnNext { setGone() }
        .filter { errorType == error }
        .map<Serializable> {
            // only errors shown through displayError can be retried
            if (errorType == null) {
                throw IllegalArgumentException("missing errorType, you need to use displayError to display GenericErrorLayout")
            }
            errorType
        }

    fun displayError(error: Serializable) {
        makeVisible()
        errorType = error
        // Focus moves to the retry button, and the keyboard is hidden while the panel covers the
        // screen.
        button.requestFocus()
        hideKeyboard()
    }

    init {
        selfInflate(R.layout.widget_generic_error)
        applyLayoutParams(matchParent, matchParent)
        setBackgroundResource(R.color.white_gray)
        setGone()
    }

    /**
     * Initializers and init blocks run in textual order, so this stream is built only after init
     * has inflated the layout. share lets every retryClick subscription use one click listener
     * instead of each one replacing it.
     */
    private val retryClick: Observable<Any> = RxView.clicks(button).share()

    override fun onSaveInstanceState(): Parcelable {
        return SavedState(super.onSaveInstanceState()!!).apply { stateToSave = errorType }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if(state is SavedState) {
            super.onRestoreInstanceState(state.superState)
            errorType = state.stateToSave
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    /**
     * The base state is written first, then the error, and the parcel constructor reads them back
     * in that same order.
     */
    private class SavedState : View.BaseSavedState {

        var stateToSave: Serializable? = null

        constructor(superState: Parcelable) : super(superState)

        private constructor(parcel: Parcel) : super(parcel) {
            stateToSave = parcel.readSerializable()
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeSerializable(stateToSave)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {

                override fun createFromParcel(parcel: Parcel) = SavedState(parcel)

                override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
            }
        }
    }
}
