/*
 * Routes navigation for a call-preparation screen by turning each outcome into commands on the
 * navigator registered under SCREEN_NAME. Success opens the VoIP activity, and a failed check
 * shows an error and then goes back. Inviting finds or creates a chat, stores an invitation draft
 * in it and opens that chat. With no navigator registered, every command is dropped.
 */
package com.solvarel.voip.preparation

import android.content.Context
import android.content.Intent
import com.solrevik.button.stories.conversation.activities.ChatActivity
import com.solrevik.button.utils.ChatHelper
import com.solvarel.chat.details.usecases.CacheDraftMessageUseCase
import com.solvarel.navigation.BackCommand
import com.solvarel.navigation.IntentCommand
import com.solvarel.navigation.Navigator
import com.solvarel.navigation.NavigatorHolder
import com.solvarel.navigation.Router
import com.solvarel.navigation.ShowMessageCommand
import com.solvarel.veon.russia.R
import com.solvarel.voip.VoipActivity

class PreparationRouter(private val appContext: Context,
                        navigatorHolder: NavigatorHolder,
                        private val cacheDraftMessageUseCase: CacheDraftMessageUseCase) : Router(navigatorHolder) {
    /**
     * Looked up again on each access, so a navigator attached after construction is still found;
     * null turns every call into a no-op.
     */
    private val navigator: Navigator?
        get() = navigatorHolder.findNavigator(SCREEN_NAME)

    fun openVoip(bareJid: String) {
        navigator?.applyCommand(IntentCommand(VoipActivity.createIntent(appContext, bareJid, true, false)))
    }

    fun checkFailed(step: FailedStep) {
        // The error text comes before BackCommand, and the step's enum name is appended after a
        // space, e.g. "… CapabilitiesCheck".
        navigator?.applyCommand(ShowMessageCommand(appContext.getString(R.string.common_error) + " " + step))
        navigator?.applyCommand(BackCommand)
    }

    fun inviteSeq(seq: String, displayName: String) {
        val conversation = ChatHelper.findOrCreateChat(appContext, listOf(seq), true)

        val chatId = conversation.id

        val inviteMessage = appContext.getString(R.string.legacy_client_call_message_template, displayName, appContext.getString(R.string.store_invitation_link))
        // Completion and errors are both ignored, and the chat is opened without waiting for the
        // draft to be saved.
        cacheDraftMessageUseCase.execute(chatId, inviteMessage).subscribe({}, {})

        val intent = Intent(appContext, ChatActivity::class.java)
        intent.putExtra("EXTRA_CONVERSATION_ID", chatId)

        navigator?.applyCommand(IntentCommand(intent))
    }

    fun cancel() {
        navigator?.applyCommand(BackCommand)
    }

    enum class FailedStep { JidSeqTransformation, CapabilitiesCheck }

    companion object {
        const val SCREEN_NAME = "PreparationRouter"
    }
}
