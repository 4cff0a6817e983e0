package com.solvarel.home.chat.layout

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.solvarel.home.chat.AdapterClickListener
import com.solvarel.home.chat.EmailVerificationHeader
import com.solvarel.list.ItemRenderer
import com.solvarel.veon.russia.R

/**
 * The banner on top of the chats tab asking the user to verify their email: its button leads to
 * the verification, its close button hides the banner. Both are reported as an item action.
 */
class RequestEmailVerificationLayout(context: Context) : FrameLayout(context),
        ItemRenderer<EmailVerificationHeader.RequestEmailVerification> {

    companion object {
        const val ACTION_VERIFY = "verify_email"
        const val ACTION_DISMISS = "dismiss_email_verification"
    }

    var requestEmailVerificationListener: AdapterClickListener? = null

    init {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        LayoutInflater.from(context).inflate(R.layout.request_email_verification_item, this, true)
        findViewById<View>(R.id.email_verification_verify)!!.setOnClickListener {
            requestEmailVerificationListener?.onItemAction(0L, ACTION_VERIFY)
        }
        findViewById<View>(R.id.email_verification_close)!!.setOnClickListener {
            requestEmailVerificationListener?.onItemAction(0L, ACTION_DISMISS)
        }
    }

    override fun render(data: EmailVerificationHeader.RequestEmailVerification) {
    }
}
