package com.solvarel.home.chat

/**
 * The banner on top of the chats tab about the user's email: asking to verify it, or telling that
 * it was verified. Neither carries data; the rows read what they show from resources.
 */
sealed class EmailVerificationHeader {

    object RequestEmailVerification : EmailVerificationHeader()

    object EmailVerified : EmailVerificationHeader()
}
