package com.solvarel.voip.preparation

import com.solvarel.common.mvi.MviValue

/**
 * What the call preparation screen asks for: a check of the peer's client by jid or seq, then,
 * for a peer whose client can't take calls, an invitation (or cancelling).
 */
sealed class PreparationIntention {
    object Initial : PreparationIntention()
    object Restore : PreparationIntention()
    object Cancel : PreparationIntention()
    data class CheckByJid(val jid: String) : PreparationIntention()
    data class CheckBySeq(val value: String) : PreparationIntention()
    data class InviteJid(val jid: String, val userName: String) : PreparationIntention()
    data class InviteSeq(val seq: String, val userName: String) : PreparationIntention()
}

sealed class PreparationAction {
    object Reset : PreparationAction()
    object LastState : PreparationAction()
    object Cancel : PreparationAction()
    data class CheckJid(val jid: String) : PreparationAction()
    data class CheckSeq(val seq: String) : PreparationAction()
    data class InviteJid(val jid: String, val userName: String) : PreparationAction()
    data class InviteSeq(val seq: String, val userName: String) : PreparationAction()
}

sealed class PreparationResult {
    object LastState : PreparationResult()
    object Loading : PreparationResult()
    object Success : PreparationResult()
    /** The peer's client can't take calls; the user is asked to invite [contactName]. */
    data class LegacyClientFound(val contactName: String) : PreparationResult()
}

/** The invitation dialog's content: the name of the peer to invite. */
data class DialogInfo(val userName: String)

/**
 * [value] holds the invitation dialog to show, once.
 */
data class PreparationState(val isLoading: Boolean, val value: MviValue<DialogInfo>) {

    val dialogInfo: MviValue<DialogInfo>
        get() = value
}
