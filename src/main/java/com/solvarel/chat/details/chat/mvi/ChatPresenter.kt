/*
 * Turns chat-screen intentions into interactor actions and folds interactor results into a chat
 * state. The mapper converts each intention to exactly one action, copying any payload fields
 * across. The reducer takes the previous state and one result and returns a new state built with
 * copy, so fields the result does not touch keep their old values. Toolbar titles and date-section
 * visibility are worked out inside the reducer, using the injected converter and generator. The
 * base presenter receives the interactor, both functions, a restore intention and a default state.
 */
package com.solvarel.chat.details.chat.mvi

import com.solvarel.chat.details.chat.DateSectionsGenerator
import com.solvarel.chat.details.chat.viewmodels.ToolbarViewModelConverter
import com.solvarel.common.mvi.MVIBasePresenter
import com.solvarel.common.mvi.MviValue
import com.jaldatro.common.logging.Logger

/**
 * The interactor goes straight to the base constructor and is not stored here. The toolbar
 * converter and date-section generator are kept only for use inside the reducer.
 */
class ChatPresenter(interactor: ChatInteractor,
                    private val toolbarViewModelConverter: ToolbarViewModelConverter,
                    private val dateSectionsGenerator: DateSectionsGenerator) :
        MVIBasePresenter<ChatIntention, ChatState, ChatAction, ChatResult>(interactor) {

    /**
     * Builds a lambda that maps one intention at a time. Object intentions map to the object
     * action of the same name. Data-carrying intentions pass their fields through unchanged; for
     * example, SendAttachment keeps both attachment and caption in that order, and ShareLocation
     * keeps latitude then longitude.
     */
    override fun intentionToActionMapper(): (ChatIntention) -> ChatAction {
        return {
            intention ->

            Logger.debug("Intention is ${intention::class.java.simpleName}")

            // Any intention type without its own branch falls to the else case, which throws
            // IllegalStateException naming the class. A new intention therefore needs a matching
            // branch here before it can be sent.
            when (intention) {
                ChatIntention.LoadChat -> ChatAction.LoadChat
                ChatIntention.RestoreState -> ChatAction.RestoreState
                ChatIntention.ScrollToBottom -> ChatAction.ScrollToBottom
                is ChatIntention.SendText -> ChatAction.SendText(intention.text)
                is ChatIntention.SendSticker -> ChatAction.SendSticker(intention.sticker)
                is ChatIntention.UpdateDraft -> ChatAction.UpdateDraft(intention.text)
                ChatIntention.StartAudioCall -> ChatAction.StartAudioCall
                is ChatIntention.ResendMessage -> ChatAction.ResendMessage(intention.message)
                ChatIntention.StartVideoCall -> ChatAction.StartVideoCall
                ChatIntention.OpenProfile -> ChatAction.OpenProfile
                ChatIntention.OpenAttachments -> ChatAction.OpenAttachments
                ChatIntention.OpenStickers -> ChatAction.OpenStickers
                is ChatIntention.CopyMessage -> ChatAction.CopyMessage(intention.message)
                is ChatIntention.DeleteMessage -> ChatAction.DeleteMessage(intention.message)
                is ChatIntention.SaveMedia -> ChatAction.SaveMedia(intention.media)
                is ChatIntention.OpenMedia -> ChatAction.OpenMedia(intention.media)
                ChatIntention.LoadMore -> ChatAction.LoadMore
                is ChatIntention.SendAttachment -> ChatAction.SendAttachment(intention.attachment, intention.caption)
                ChatIntention.MarkAsRead -> ChatAction.MarkAsRead
                ChatIntention.HideKeyboard -> ChatAction.HideKeyboard
                ChatIntention.OpenHomescreen -> ChatAction.OpenHomescreen
                ChatIntention.LeaveChat -> ChatAction.LeaveChat
                ChatIntention.BlockContact -> ChatAction.BlockContact
                ChatIntention.UnblockContact -> ChatAction.UnblockContact
                ChatIntention.ClearHistory -> ChatAction.ClearHistory
                ChatIntention.MuteChat -> ChatAction.MuteChat
                ChatIntention.UnmuteChat -> ChatAction.UnmuteChat
                ChatIntention.PayForMusic -> ChatAction.PayForMusic
                ChatIntention.CancelMusicPayment -> ChatAction.CancelMusicPayment
                is ChatIntention.ForwardMessage -> ChatAction.ForwardMessage(intention.message)
                ChatIntention.CheckAccount -> ChatAction.CheckAccount
                is ChatIntention.OpenLink -> ChatAction.OpenLink(intention.url)
                is ChatIntention.ShareLocation -> ChatAction.ShareLocation(intention.latitude, intention.longitude)
                is ChatIntention.ReportMessage -> ChatAction.ReportMessage(intention.message, intention.reason)
                is ChatIntention.SelectMessage -> ChatAction.SelectMessage(intention.message)

                else -> throw IllegalStateException("Unknown intention. Intention is ${intention::class.java.simpleName}")
            }

        }
    }

    /**
     * Each branch starts from oldState.copy and overrides only the fields linked to that result.
     * Results with no branch reach the final else and throw IllegalStateException, just as the
     * intention mapper does.
     */
    override fun stateReducer(): (ChatState, ChatResult) -> ChatState {
        return {
            oldState, result ->

            Logger.debug("Result is ${result::class.java.simpleName}. Details $result")

            when (result) {
                is ChatResult.InitialData -> {
                    // Text and marker are wrapped in MviValue, while the copy flag and sticker
                    // types are stored as plain values.
                    val isEnableToCopyMessage = result.isEnableToCopyMessage
                    val textBoxText = MviValue(result.text)
                    val marker = MviValue(result.marker)
                    val stickerTypes = result.stickerTypes

                    // Initial data also forces scrollDown to true, so the first render asks the
                    // list to move to the bottom.
                    oldState.copy(
                            marker = marker,
                            scrollDown = MviValue(true),
                            stickerTypes = stickerTypes,
                            textBoxText = textBoxText,
                            isEnableToCopyMessage = isEnableToCopyMessage
                    )
                }
                // Sets both lastMessageAdded and scrollDown, unlike InitialData, which sets only
                // scrollDown.
                ChatResult.ScrollDown -> oldState.copy(
                        lastMessageAdded = MviValue(true),
                        scrollDown = MviValue(true)
                )
                // Returns a copy equal to the old state, so the reducer still emits a state for
                // this result without changing any field.
                ChatResult.NoChanges -> oldState.copy()
                is ChatResult.ItemsLoaded -> {
                    // The date sections come from the same items that are stored in listOfItems,
                    // so the visibility groups and dates match the list shown. Each load also
                    // marks lastMessageAdded as true.
                    val dateSections = dateSectionsGenerator.generate(result.items)

                    oldState.copy(
                            lastMessageAdded = MviValue(true),
                            listOfItems = result.items,
                            visibilityGroups = dateSections.visibilityGroups,
                            visibilityDates = dateSections.visibilityDates
                    )
                }
                is ChatResult.CallAvailability -> oldState.copy(
                        isAudioCallAvailable = result.callFeature == CallFeature.AVAILABLE_AND_ENABLED,
                        isVideoCallAvailable = result.callFeature == CallFeature.AVAILABLE_AND_ENABLED
                )
                is ChatResult.ToolbarInfo -> oldState.copy(
                        screenTitleModel = toolbarViewModelConverter.convert(result.conversation, result.participants)
                )
                is ChatResult.AccountStatus -> oldState.copy(
                        isEmpty = result.isEmpty,
                        isFrozen = result.isFrozen,
                        isActivated = result.isActivated,
                        balanceIsNegative = result.balanceIsNegative,
                        quamiTribeCode = result.quamiTribeCode
                )
                // The three saving-media results differ only in the SavingMediaState they wrap:
                // IN_PROGRESS, FAILED or SUCCESS.
                ChatResult.SavingMediaInProgress -> oldState.copy(
                        savingMediaState = MviValue(SavingMediaState.IN_PROGRESS)
                )
                ChatResult.SavingMediaFailed -> oldState.copy(
                        savingMediaState = MviValue(SavingMediaState.FAILED)
                )
                ChatResult.SavingMediaSucceeded -> oldState.copy(
                        savingMediaState = MviValue(SavingMediaState.SUCCESS)
                )
                is ChatResult.SendingMessageError -> oldState.copy(
                        textBoxText = MviValue(result.text),
                        isEnableToCopyMessage = false
                )
                // Copying becomes enabled again after a SendingMessageError or ChatDisabled result
                // had set it to false.
                ChatResult.CopyMessageEnabled -> oldState.copy(
                        isEnableToCopyMessage = true
                )
                // Clears the text box to an empty string, disables sending and calls, hides the
                // music payment and tune info, and drops the unread message. A later
                // ControlsAvailability result can turn the four control flags back on, but the
                // cleared text and unread message stay until another result sets them.
                ChatResult.ChatDisabled -> oldState.copy(
                        disableSendMessage = true,
                        textBoxText = MviValue(""),
                        disableCallButton = true,
                        displayMusicPayment = false,
                        displayTuneInfo = false,
                        unreadMessage = null,
                        isEnableToCopyMessage = false
                )
                is ChatResult.Subcontract -> oldState.copy(
                        isSubcontract = MviValue(result.isSubcontract)
                )
                is ChatResult.ControlsAvailability -> oldState.copy(
                        disableSendMessage = result.disableSendMessage,
                        disableCallButton = result.disableCallButton,
                        displayMusicPayment = result.displayMusicPayment,
                        displayTuneInfo = result.displayTuneInfo
                )
                is ChatResult.UnreadMessage -> oldState.copy(
                        unreadMessage = result.message
                )
                is ChatResult.GroupMessageRequest -> oldState.copy(
                        sendingGroupMessageRequest = result.request
                )
                else -> throw IllegalStateException("Unsupported result. Result name ${result::class.java.simpleName}")
            }
        }
    }

    /**
     * RestoreState is the intention the base class is given for restoring state; the mapper turns
     * it into ChatAction.RestoreState.
     */
    override val lastStateIntention: ChatIntention
        get() = ChatIntention.RestoreState

    /**
     * A fresh ChatState with its default values is created on every read of this property.
     */
    override val defaultState: ChatState
        get() = ChatState()

}
