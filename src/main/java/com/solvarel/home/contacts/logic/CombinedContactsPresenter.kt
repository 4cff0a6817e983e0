/*
 * Maps the contacts tab's intentions to interactor actions and folds the interactor's results into
 * the tab's state. The base presenter is given the mapper and reducer built here. Each result is
 * applied to the previous state, so any field a result does not name keeps its value.
 * LastStateIntention becomes PassThrough, and PassThrough hands the last state back unchanged.
 */
package com.solvarel.home.contacts.logic

import com.solvarel.common.mvi.MVIBasePresenter
import com.solvarel.common.mvi.MVIInteractor
import com.solvarel.common.mvi.MviValue

class CombinedContactsPresenter(
        interactor: MVIInteractor<CombinedContactsAction, CombinedContactsResult>
) : MVIBasePresenter<CombinedContactsIntention, CombinedContactsState, CombinedContactsAction, CombinedContactsResult>(interactor) {

    /**
     * A fresh state starts with loading on, so the tab shows progress until a Loading result sets
     * the flag.
     */
    override val defaultState: CombinedContactsState
        get() = CombinedContactsState(loading = true)

    override val lastStateIntention: CombinedContactsIntention
        get() = CombinedContactsIntention.LastStateIntention

    /**
     * Each intention becomes exactly one action. The when has no else branch, so a new intention
     * subtype must get a case here. VideoCallActionIntention becomes ChatContact.
     */
    override fun intentionToActionMapper(): (intention: CombinedContactsIntention) -> CombinedContactsAction {
        return { intention: CombinedContactsIntention ->
            when (intention) {
                is CombinedContactsIntention.InitialIntention -> CombinedContactsAction.Initial
                is CombinedContactsIntention.LastStateIntention -> CombinedContactsAction.PassThrough
                is CombinedContactsIntention.HOpenProfileAction -> CombinedContactsAction.OpenFriendContact(intention.contactId, intention.profileId)
                is CombinedContactsIntention.CallActionIntention -> CombinedContactsAction.CallContact(intention.contactId)
                is CombinedContactsIntention.VideoCallActionIntention -> CombinedContactsAction.ChatContact(intention.contactId)
                is CombinedContactsIntention.CallInviteIntention -> CombinedContactsAction.InviteClick
                is CombinedContactsIntention.SyncContactsIntention -> CombinedContactsAction.SyncContacts
            }
        }
    }

    override fun stateReducer(): (state: CombinedContactsState, result: CombinedContactsResult) -> CombinedContactsState {
        return { prevState: CombinedContactsState, result: CombinedContactsResult ->
            when (result) {
                is CombinedContactsResult.PassThrough -> prevState
                is CombinedContactsResult.Loading -> prevState.copy(loading = result.isLoading)
                is CombinedContactsResult.Contacts -> prevState.copy(contacts = result.contacts)
                is CombinedContactsResult.ContactsSynced -> prevState.copy(connectFriends = !result.synced)
                is CombinedContactsResult.CwsError -> prevState.copy(cwsError = MviValue(result.error))
            }
        }
    }
}
