/*
 * Turns chat input intentions into interactor actions and folds the interactor's results into a
 * single ChatInputState. Each intention maps to exactly one action and copies its payload (text or
 * active flag) unchanged. The reducer builds the next state from the previous one with copy, so
 * any field a result does not mention keeps its old value.
 */
package com.solvarel.chat.details.support.mvi

import com.solvarel.common.mvi.MVIBasePresenter
import com.solvarel.common.mvi.MviValue

class ChatInputPresenter constructor(interactor: ChatInputInteractor) :
    MVIBasePresenter<ChatInputIntention, ChatInputState, ChatInputAction, ChatInputResult>(interactor) {

    /**
     * A new ChatInputState is built on every read, so the default is never a shared instance.
     */
    override val defaultState: ChatInputState
        get() = ChatInputState()

    override val lastStateIntention: ChatInputIntention
        get() = ChatInputIntention.GetLastState

    /**
     * The when has no else branch, so adding an intention will not compile until it is given an
     * action here.
     */
    override fun intentionToActionMapper(): (intention: ChatInputIntention) -> ChatInputAction = { intention ->
        when (intention) {
            is ChatInputIntention.Initial -> ChatInputAction.Initial
            is ChatInputIntention.GetLastState -> ChatInputAction.GetLastState
            is ChatInputIntention.ConversationActive -> ChatInputAction.ConversationActive(intention.isActive)
            is ChatInputIntention.DraftMessageChanged -> ChatInputAction.DraftMessageChanged(intention.text)
            is ChatInputIntention.SendMessage -> ChatInputAction.SendMessage(intention.text)
            is ChatInputIntention.Clear -> ChatInputAction.Clear
            is ChatInputIntention.CropAndSend -> ChatInputAction.CropAndSend(intention.text)
            is ChatInputIntention.CancelCrop -> ChatInputAction.CancelCrop
        }
    }

    /**
     * InitialState and DraftMessageChanged recompute isDraftBlank from the text, so a draft of
     * three spaces gives true. DraftMessageChanged also forces isSendEnabled to false and leaves
     * isMessageTooLong as it was. LastState returns prevState unchanged, and Cleared empties the
     * draft but keeps conversationActive.
     */
    override fun stateReducer(): (prevState: ChatInputState, result: ChatInputResult) -> ChatInputState =
        { prevState, result ->
            when (result) {
                is ChatInputResult.InitialState -> prevState.copy(
                    draft = MviValue(result.draft),
                    isSendEnabled = result.isSendEnabled,
                    isMessageTooLong = result.isMessageTooLong,
                    isDraftBlank = result.draft.isBlank()
                )
                is ChatInputResult.LastState -> prevState
                is ChatInputResult.InvalidDraftMessage -> prevState.copy(
                    isSendEnabled = result.isSendEnabled,
                    isMessageTooLong = result.isMessageTooLong,
                    isDraftBlank = result.isDraftBlank
                )
                is ChatInputResult.DraftMessageChanged -> prevState.copy(
                    draft = MviValue(result.text),
                    isSendEnabled = false,
                    isDraftBlank = result.text.isBlank()
                )
                is ChatInputResult.ConversationActiveChanged -> prevState.copy(
                    conversationActive = MviValue(result.isActive)
                )
                is ChatInputResult.MessageSent -> prevState.copy(
                    isActive = result.isActive,
                    isSendEnabled = result.isSendEnabled
                )
                is ChatInputResult.Cleared -> prevState.copy(
                    isActive = false,
                    draft = MviValue(""),
                    isSendEnabled = false,
                    isDraftBlank = true
                )
            }
        }
}
