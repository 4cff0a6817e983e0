package com.solvarel.chat.details.support.mvi

/**
 * What the support chat's toolbar and selection ask their interactor to do.
 */
sealed class ChatInfoAction {

    object Start : ChatInfoAction()

    object GetLastState : ChatInfoAction()

    object Select : ChatInfoAction()

    object Deselect : ChatInfoAction()

    object ClearAllSelections : ChatInfoAction()

    object Refresh : ChatInfoAction()

    object Unknown : ChatInfoAction()

    object Forward : ChatInfoAction()

    object Copy : ChatInfoAction()

    object Delete : ChatInfoAction()

    object Detached : ChatInfoAction()
}
