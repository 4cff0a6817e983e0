/*
 * Stateless requests from the support chat toolbar. Every ChatInfoAction has a same-named object
 * here, while Initial and ActionModeClosed have no same-named action; Select and Deselect carry no
 * message id.
 */
package com.solvarel.chat.details.support.mvi

/**
 * What the support chat's toolbar and its action mode (ChatInfoLayout) ask for.
 */
sealed class ChatInfoIntention {

    object Initial : ChatInfoIntention()

    object Start : ChatInfoIntention()

    object GetLastState : ChatInfoIntention()

    object Select : ChatInfoIntention()

    object Deselect : ChatInfoIntention()

    object ClearAllSelections : ChatInfoIntention()

    object Refresh : ChatInfoIntention()

    object Forward : ChatInfoIntention()

    object Copy : ChatInfoIntention()

    object Delete : ChatInfoIntention()

    object ActionModeClosed : ChatInfoIntention()

    object Detached : ChatInfoIntention()

    object Unknown : ChatInfoIntention()
}
