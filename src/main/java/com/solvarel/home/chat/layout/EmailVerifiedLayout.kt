package com.solvarel.home.chat.layout

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.solvarel.home.chat.EmailVerificationHeader
import com.solvarel.list.ItemRenderer
import com.solvarel.veon.russia.R

/**
 * The banner on top of the chats tab telling that the user's email was verified. It shows a fixed
 * text, so rendering has nothing to set.
 */
class EmailVerifiedLayout(context: Context) : FrameLayout(context), ItemRenderer<EmailVerificationHeader.EmailVerified> {

    init {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        LayoutInflater.from(context).inflate(R.layout.email_verified_item, this, true)
    }

    override fun render(data: EmailVerificationHeader.EmailVerified) {
    }
}
