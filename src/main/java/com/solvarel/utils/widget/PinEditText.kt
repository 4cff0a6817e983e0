/*
 * A six-digit PIN entry widget built from six single-character fields and an error label, all
 * inflated into a vertical layout. While the widget is attached, key and text subscriptions move
 * focus between neighbouring fields, and they are disposed on detach. observeSMSCode combines the
 * six texts into one string, emits it only when it is six characters long after spaces are
 * stripped, and stores it in latestPin. latestPin is the only value written to saved instance
 * state. While that stream is subscribed, every text change clears the error tint applied by
 * setErrorState.
 */
package com.solvarel.utils.widget

import android.content.Context
import android.content.res.ColorStateList
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewCompat
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.jakewharton.rxbinding2.view.keys
import com.jakewharton.rxbinding2.widget.textChanges
import com.solvarel.common.android.utils.bindView
import com.solvarel.common.android.view.applyLayoutParams
import com.solvarel.common.android.view.getWrapContent
import com.solvarel.common.android.view.selfInflate
import com.solvarel.common.android.view.showKeyboard
import com.solvarel.common.rx.plusAssign
import com.solvarel.veon.russia.R
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function6
import io.reactivex.functions.Predicate

class PinEditText @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val pin1: EditText by bindView(R.id.pin_editext1)
    private val pin2: EditText by bindView(R.id.pin_editext2)
    private val pin3: EditText by bindView(R.id.pin_editext3)
    private val pin4: EditText by bindView(R.id.pin_editext4)
    private val pin5: EditText by bindView(R.id.pin_editext5)
    private val pin6: EditText by bindView(R.id.pin_editext6)

    private val pinError: TextView by bindView(R.id.pin_error)
    private val disposables = CompositeDisposable()

    init {
        selfInflate(R.layout.widget_pin)
        applyLayoutParams(this, getWrapContent(this), getWrapContent(this))
        orientation = LinearLayout.VERTICAL
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        configureEditTexts()
    }

    override fun onDetachedFromWindow() {
        disposables.clear()
        super.onDetachedFromWindow()
    }

    /**
     * Declared after the init block, so selfInflate has already run when this initializer reads
     * pin1 to pin6.
     */
    private var allPins = arrayOf(pin1, pin2, pin3, pin4, pin5, pin6)

    /**
     * These streams are cold until observeSMSCode subscribes to them. textChanges emits the
     * current text on subscription, so subscribing also clears any error state at once.
     */
    private val pin1Changes: Observable<CharSequence> =
            pin1.textChanges().doOnNext { resetErrorState() }

    private val pin2Changes: Observable<CharSequence> =
            pin2.textChanges().doOnNext { resetErrorState() }

    private val pin3Changes: Observable<CharSequence> =
            pin3.textChanges().doOnNext { resetErrorState() }

    private val pin4Changes: Observable<CharSequence> =
            pin4.textChanges().doOnNext { resetErrorState() }

    private val pin5Changes: Observable<CharSequence> =
            pin5.textChanges().doOnNext { resetErrorState() }

    private val pin6Changes: Observable<CharSequence> =
            pin6.textChanges().doOnNext { resetErrorState() }

    /**
     * Focus chains forward from pin1 to pin6 and backward from pin6 to pin1. This runs on every
     * attach, and onDetachedFromWindow clears the disposables so a reattach does not stack
     * duplicate handlers.
     */
    private fun configureEditTexts() {
        handleNavigationForward(pin1, pin2)
        handleNavigationForward(pin2, pin3)
        handleNavigationForward(pin3, pin4)
        handleNavigationForward(pin4, pin5)
        handleNavigationForward(pin5, pin6)

        handleNavigationBackward(pin2, pin1)
        handleNavigationBackward(pin3, pin2)
        handleNavigationBackward(pin4, pin3)
        handleNavigationBackward(pin5, pin4)
        handleNavigationBackward(pin6, pin5)
    }

    // Delete on an empty field clears the previous field and moves focus back to it
    private fun handleNavigationBackward(currentView: EditText, prevView: EditText) {
        // This fires only on key-down of Delete in an empty field with the cursor at 0. For
        // example, Delete in an empty pin3 clears pin2 and moves focus to it. The forward handler
        // then sees pin2 as empty and does not move focus on again.
        disposables += currentView.keys(Predicate { event ->
            event.action == KeyEvent.ACTION_DOWN
                    && event.keyCode == KeyEvent.KEYCODE_DEL
                    && currentView.selectionStart == 0
                    && currentView.length() == 0
        }).subscribe {
            currentView.setText("")
            prevView.setText("")
            prevView.requestFocus()
        }
    }

    private fun handleNavigationForward(currentView: EditText, nextView: EditText?) {
        // textChanges emits the current text on subscribe, so a field that is already filled at
        // attach time immediately passes focus to the next one.
        disposables += currentView.textChanges().subscribe {
            if (it.isNotEmpty()) {
                nextView?.requestFocus()
            }
        }
    }

    fun requestInitialFocus() {
        pin1.showKeyboard(0)
    }

    private fun resetErrorState() {
        // The normal tint is a state list from a resource, while the error tint below is a single
        // colour for all states.
        val defColors = ContextCompat.getColorStateList(context, R.color.veon_blue)
        allPins.forEach { ViewCompat.setBackgroundTintList(it, defColors) }
        pinError.visibility = View.GONE
    }

    fun setErrorState() {
        val errorColorTint = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.error_red))
        allPins.forEach { ViewCompat.setBackgroundTintList(it, errorColorTint) }
        pinError.visibility = View.VISIBLE
    }

    /**
     * Written only by observeSMSCode when a complete PIN is emitted. Restoring state sets this
     * field but not the field texts.
     */
    var latestPin: String? = null

    /**
     * combineLatest emits once every field has emitted, which happens on subscription because
     * textChanges emits at once. For example, "1","2","","4","5","6" joins to "12456", which has
     * length 5 and is dropped. Each call creates fresh field subscriptions that are not in
     * disposables, so the caller must dispose them.
     */
    fun observeSMSCode(): Observable<String> {
        return Observable
                .combineLatest(
                        pin1Changes,
                        pin2Changes,
                        pin3Changes,
                        pin4Changes,
                        pin5Changes,
                        pin6Changes,
                        Function6<CharSequence, CharSequence, CharSequence, CharSequence, CharSequence, CharSequence, String>
                        { citem1, citem2, citem3, citem4, citem5, citem6 ->
                            "$citem1$citem2$citem3$citem4$citem5$citem6"
                                    .replace(" ", "")
                        }
                )
                .filter { it.length == PIN_LENGTH }
                .doOnNext { latestPin = it }
    }

    fun resetPin() {
        // Each cleared field emits an empty text, which the forward handlers ignore. The error
        // state is also reset while observeSMSCode is subscribed. Focus then returns to the first
        // field.
        allPins.forEach { it.setText(null) }
        pin1.requestFocus()
    }

    override fun onSaveInstanceState(): Parcelable {
        val savedState = SavedState(super.onSaveInstanceState())
        savedState.stateToSave = latestPin
        return savedState
    }

    /**
     * A state that is not a SavedState goes to the superclass unchanged.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)
            latestPin = state.stateToSave
        } else {
            super.onRestoreInstanceState(state)
        }
    }


    /**
     * latestPin is written after the base state and read back in the same order by the Parcel
     * constructor.
     */
    private class SavedState : View.BaseSavedState {
        var stateToSave: String? = null

        constructor(superState: Parcelable?) : super(superState)

        constructor(parcel: Parcel) : super(parcel) {
            stateToSave = parcel.readString()
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeString(stateToSave)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(parcel: Parcel): SavedState {
                    return SavedState(parcel)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }

    }

    companion object {
        /**
         * Matches the number of pin fields, so only a string with every field filled passes the
         * filter.
         */
        private const val PIN_LENGTH = 6
    }
}
