/*
 * Non-cancelable dialog shown after too many prove attempts, with one button that stays locked
 * while a wait time counts down and then calls a resend listener. Instances come only from the
 * companion factories, which fill the message with the phone number or email. The dialog keeps no
 * clock of its own: the caller must call updateTimer with the remaining seconds on each tick.
 */
package com.solvarel.onboarding.widget

import android.app.Dialog
import android.content.Context
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.solvarel.common.text.DateUtils
import com.solvarel.veon.russia.R
import java.util.concurrent.TimeUnit

class ThrottlingDialog private constructor(
    context: Context,
    title: String,
    message: String
) : Dialog(context) {

    private val buttonView: TextView

    private var onResendListener: (() -> Unit)? = null

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.onboarding_throttling_dialog)

        // Copying the current window attributes and changing only the size makes the dialog span
        // the screen width, while its height follows the content.
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(window!!.attributes)
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        window!!.attributes = layoutParams

        setCancelable(false)

        findViewById<TextView>(R.id.onboarding_throttling_dialog_title)!!.text = title
        findViewById<TextView>(R.id.onboarding_throttling_dialog_message)!!.text = message
        buttonView = findViewById<TextView>(R.id.onboarding_throttling_dialog_button)!!
        // Starts enabled; the button is locked only after updateTimer gets a positive value.
        updateTimer(0)
        // With no listener set, a click does nothing.
        buttonView.setOnClickListener { onResendListener?.invoke() }
    }

    fun setResendListener(onResendListener: (() -> Unit)?) {
        this.onResendListener = onResendListener
    }

    /**
     * Zero or negative means the wait is over. For example, 90 passes 90000 ms to
     * DateUtils.formatTime for the locked button's label, while 0 or -5 re-enables the button with
     * the send text.
     */
    fun updateTimer(timeToWaitInSeconds: Long) {
        if (timeToWaitInSeconds <= 0) {
            with(buttonView) {
                isEnabled = true
                text = context.getString(R.string.onboarding_throttling_dialog_send)
                setBackgroundResource(R.color.veon_yellow)
            }
        } else {
            val timeToWaitInMillis = TimeUnit.SECONDS.toMillis(timeToWaitInSeconds)
            with(buttonView) {
                isEnabled = false
                text = context.getString(R.string.onboarding_throttling_dialog_timer, DateUtils.formatTime(timeToWaitInMillis))
                setBackgroundResource(R.color.light_gray_5)
            }
        }
    }

    companion object {

        fun createTooManyProveAttemptsSms(context: Context, msisdn: String): ThrottlingDialog {
            val title = context.getString(R.string.onboarding_throttling_dialog_too_many_prove_attempts_title)
            val message = context.getString(R.string.onboarding_throttling_dialog_too_many_prove_attempts_sms_message, msisdn)
            return ThrottlingDialog(context, title, message)
        }

        fun createTooManyProveAttemptsEmail(context: Context, email: String): ThrottlingDialog {
            val title = context.getString(R.string.onboarding_throttling_dialog_too_many_prove_attempts_title)
            val message = context.getString(R.string.onboarding_throttling_dialog_too_many_prove_attempts_email_message, email)
            return ThrottlingDialog(context, title, message)
        }
    }
}
