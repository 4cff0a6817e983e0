/*
 * Combines a text input, a send button and a counter, exposing the input's text changes and the
 * button's clicks as Observables for a caller to subscribe to. setCount derives the button's state
 * and the counter from one number, and init calls it with zero so the view starts with the button
 * disabled and the counter hidden.
 */
package com.solvarel.sharing.common

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.solvarel.common.android.utils.bindView
import com.solvarel.common.android.view.selfInflate
import com.solvarel.veon.russia.R
import io.reactivex.Observable

class SendView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

  private val input by bindView<TextView>(R.id.sharing_submit_input)
  private val button by bindView<LinearLayout>(R.id.sharing_submit_button_container)
  private val counter by bindView<TextView>(R.id.sharing_submit_counter)

  init {
    selfInflate(R.layout.sharing_submit_layout)
    setCount(0)
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
  }

  fun getComments(): Observable<String> =
      RxTextView.textChanges(input).map { it.toString() }

  fun getClicks(): Observable<Any> =
      RxView.clicks(button)

  fun setText(text: String) {
    input.text = text
  }

  /**
   * Zero or any negative count disables and deactivates the button and hides the counter with no
   * text. For example, a count of 3 enables the button and shows "3".
   */
  fun setCount(count: Int) {
    val isEnabled = count > 0
    button.isEnabled = isEnabled
    button.isActivated = isEnabled

    counter.visibility = if (isEnabled) View.VISIBLE else View.GONE
    counter.text = if (isEnabled) count.toString() else null
  }
}
