/*
 * Turns the contacts screen's actions into results for an MVI loop. It splits the shared action
 * stream by action type into separate pipelines and merges their outputs back into one result
 * stream. An Initial action starts four pipelines at once: the refreshing flag as Loading results,
 * a contacts update, a merged user list as Contacts results, and a ContactsSynced flag that stops
 * once the contacts are synced. Click actions run navigation and analytics side effects and emit
 * no results, while PassThrough is echoed back as a result.
 */
package com.solvarel.home.contacts.logic

import com.solvarel.analytics.core.AnalyticsService
import com.solvarel.analytics.core.ContentEvent
import com.solvarel.chat.details.support.mvi.ChatInfoProvider
import com.solvarel.common.analytics.AnalyticsContract
import com.solvarel.common.mappers.toViewContactModel
import com.solvarel.common.mvi.MVIInteractor
import com.solvarel.common.text.isNotNullOrEmpty
import com.solvarel.content.factories.MgmOfferRepository
import com.solvarel.contacts.data.ContactsManager
import com.solvarel.home.chat.bl.ChatSummaryRouter
import com.solvarel.home.chat.bl.usecases.SyncContactsUseCase
import com.solvarel.repositories.ContactRepository
import com.solvarel.repositories.UserRepository
import com.solvarel.repositories.entities.UserSummary
import com.solvarel.voip.notify.VoipRouter
import com.jaldatro.common.logging.Logger
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import io.reactivex.functions.Predicate
import java.util.concurrent.TimeUnit

/**
 * Every collaborator comes in through the constructor. scheduler carries action handling and
 * repository emissions, while computationScheduler only times the debounce of friend opens.
 */
class CombinedContactsInteractor(
  private val userRepository: UserRepository,
  private val contactsRepository: ContactRepository,
  private val syncContactsUseCase: SyncContactsUseCase,
  private val mgmOfferRepository: MgmOfferRepository,
  private val updateContactsUseCase: ContactsManager,
  private val router: CombinedContactsRouter,
  private val voipRouter: VoipRouter,
  private val chatRouter: ChatSummaryRouter,
  private val analytics: AnalyticsService,
  private val scheduler: Scheduler,
  private val computationScheduler: Scheduler,
  private val chatInfoProvider: ChatInfoProvider
) : MVIInteractor<CombinedContactsAction, CombinedContactsResult> {

  /**
   * publish shares one upstream subscription among all the branches below, so each action reaches
   * every branch that filters for its type without resubscribing upstream once per branch.
   */
  override fun actionProcessor(): ObservableTransformer<in CombinedContactsAction, out CombinedContactsResult> = ObservableTransformer<CombinedContactsAction, CombinedContactsResult> { actions ->
    actions.observeOn(scheduler)
        .publish {
          // Some types feed several branches: Initial feeds four and SyncContacts feeds two, so
          // one SyncContacts runs both syncContactsUseCase and updateContactsUseCase. An error in
          // any branch ends the whole merged stream.
          Observable.merge(
              listOf(
                  it.ofType(CombinedContactsAction.PassThrough::class.java).map(initialResultMapper),
                  it.ofType(CombinedContactsAction.Initial::class.java).compose(subscribeToLoading),
                  it.ofType(CombinedContactsAction.Initial::class.java).compose(updateContacts),
                  it.ofType(CombinedContactsAction.Initial::class.java).compose(subscribeToContacts),
                  it.ofType(CombinedContactsAction.Initial::class.java).compose(subscribeToContactsSynced),

                  it.ofType(CombinedContactsAction.InviteClick::class.java).compose(inviteClick),
                  it.ofType(CombinedContactsAction.SyncContacts::class.java).compose(syncContacts),
                  it.ofType(CombinedContactsAction.SyncContacts::class.java).compose(updateContacts),
                  it.ofType(CombinedContactsAction.OpenFriendContact::class.java)
                      .debounce(OPEN_FRIEND_DEBOUNCE_MS, TimeUnit.MILLISECONDS, computationScheduler)
                      .compose(openFriendContact),

                  it.ofType(CombinedContactsAction.CallContact::class.java).compose(callContactProcessor),
                  it.ofType(CombinedContactsAction.ChatContact::class.java).compose(chatContactProcessor)
              )
          )
        }
  }

  /**
   * switchMap drops the previous subscription on each new Initial, so a repeated Initial leaves
   * one refreshing subscription and not two.
   */
  private val subscribeToLoading = ObservableTransformer<CombinedContactsAction.Initial, CombinedContactsResult> { actions ->
    actions.switchMap {
      // Repeated flags are dropped, so true, true, false yields Loading(true) and then
      // Loading(false).
      contactsRepository.observeContactsRefreshing()
          .distinctUntilChanged()
          .map(loadingResultMapper)
          .subscribeOn(scheduler)
    }
  }

  /**
   * Emits ContactsSynced until a refresh has finished with the contacts synced, then completes.
   * For example, pairs (true,false), (false,false), (false,true) give true, false, true, and
   * takeUntil passes the last pair to the mapper before completing.
   */
  private val subscribeToContactsSynced = ObservableTransformer<CombinedContactsAction.Initial, CombinedContactsResult> { actions ->
    actions.switchMap {
      // combineLatest waits for both sources. The synced value is read once per Initial, so later
      // pairs change only by the refreshing flag.
      Observable.combineLatest(
          contactsRepository.observeContactsRefreshing(),
          contactsRepository.loadContactsSynced().toObservable(),
          contactsSyncedCombiner
      )
          .takeUntil(contactsSyncedStopPredicate)
          .map(contactsSyncedMapper)
          .subscribeOn(scheduler)
    }
  }

  /**
   * Any change to any of the three user lists emits a fresh full Contacts result.
   */
  private val subscribeToContacts = ObservableTransformer<CombinedContactsAction.Initial, CombinedContactsResult> { actions ->
    actions.switchMap {
      // startWith an empty list makes each source count as present at once, so friends alone
      // already give a Contacts result holding just the friends. Every source is moved onto
      // scheduler before being combined.
      Observable.combineLatest(
          userRepository.observeFriendUsers().startWith(emptyList<UserSummary>()).observeOn(scheduler),
          userRepository.observeContactUsers().startWith(emptyList<UserSummary>()).observeOn(scheduler),
          userRepository.observeOtherUsers().startWith(emptyList<UserSummary>()).observeOn(scheduler),
          contactsCombiner
      )
    }
  }

  /**
   * The update emits no items, so this branch adds only side effects and errors to the result
   * stream, never a result.
   */
  private val updateContacts = ObservableTransformer<CombinedContactsAction, CombinedContactsResult> { actions ->
    actions.flatMapCompletable { updateContactsUseCase.syncContacts() }.toObservable()
  }

  /**
   * take(1) reads the current offer once per click. If an offer exists it opens that offer;
   * otherwise it tracks the click and opens the plain invite.
   */
  private val inviteClick = ObservableTransformer<CombinedContactsAction.InviteClick, CombinedContactsResult> { actions ->
    actions.flatMapCompletable {
      mgmOfferRepository.observeMgmOffer()
          .take(1)
          .flatMapCompletable { offerOpt ->
            Completable.fromAction {
              // An empty optional becomes null here and selects the fallback branch.
              val offerSummary = offerOpt.toNullable()

              if (offerSummary != null) {
                router.openMgmOffer(offerSummary)
              } else {
                // The event is tracked only on the fallback path, and before the invite opens.
                analytics.track(
                    ContentEvent(
                        AnalyticsContract.ID.CLICK_1009.id,
                        AnalyticsContract.ContentType.MGM_INVITE_FRIENDS.contentTypeName
                    )
                )
                router.openInvite()
              }

            }
          }
    }.toObservable()
  }

  /**
   * flatMapCompletable lets runs overlap when SyncContacts repeats before an earlier run
   * completes.
   */
  private val syncContacts = ObservableTransformer<CombinedContactsAction.SyncContacts, CombinedContactsResult> { actions ->
    actions.flatMapCompletable { syncContactsUseCase.execute() }
        .toObservable()
  }


  /**
   * Every debounced open tracks the tap first. It then opens the existing chat when the item
   * carries a chat id, and the friend's contact otherwise.
   */
  private val openFriendContact = ObservableTransformer<CombinedContactsAction.OpenFriendContact, CombinedContactsResult> { actions ->
    actions.flatMap { item ->
      analytics.track(ContentEvent(
          AnalyticsContract.ID.CLICK_86.id,
          AnalyticsContract.ContentType.TAP_EP_USER.contentTypeName
      ))

      if (item.chatId.isNotNullOrEmpty()) {
        // The non-null assertion rests on the isNotNullOrEmpty check just above. The chat opens
        // only after its info has been fetched.
        chatInfoProvider.getChatInfo(item.chatId!!)
            .flatMapCompletable { chatInfo ->
              Completable.fromAction {
                router.openChat(chatInfo)
              }
            }
            .toObservable()
      } else {
        // The router call runs when the inner stream is subscribed. The Completable emits no
        // items, so this path yields no result.
        Completable.fromCallable {
          router.openFriendContact(item.userId)
        }
            .toObservable()
      }
    }
  }

  /**
   * The call starts only after the user lookup succeeds, and it uses the user's seq rather than
   * the action's userId.
   */
  private val callContactProcessor = ObservableTransformer<CombinedContactsAction.CallContact, CombinedContactsResult> { actions ->
    actions.flatMapCompletable { callAction ->
      Logger.debug("CombinedContactsInteractor -> opening voip call to ${callAction.userId}")
      userRepository.getUser(callAction.userId)
          .flatMapCompletable { user ->
            Completable.fromCallable { voipRouter.startWithJid(user.seq) }
          }
    }.toObservable()
  }

  /**
   * Tracking happens before opening the chat, both inside one action run on subscription.
   */
  private val chatContactProcessor = ObservableTransformer<CombinedContactsAction.ChatContact, CombinedContactsResult> { actions ->
    actions.flatMapCompletable { chatContactAction ->
      Completable.fromAction {
        Logger.debug("CombinedContactsInteractor -> opening chat of ${chatContactAction.userId}")
        analytics.track(ContentEvent(
            AnalyticsContract.ID.CLICK_647.id,
            AnalyticsContract.ContentType.CHATS_OPEN_CHAT.contentTypeName
        ))
        chatRouter.openChat(chatContactAction.userId)
      }
    }.toObservable()
  }

  /**
   * Every PassThrough action maps to the single PassThrough result, whatever the action carries.
   */
  private val initialResultMapper = Function<CombinedContactsAction.PassThrough, CombinedContactsResult> {
    CombinedContactsResult.PassThrough
  }

  /**
   * Wraps each distinct refreshing flag coming from subscribeToLoading.
   */
  private val loadingResultMapper = Function<Boolean, CombinedContactsResult> { isLoading ->
    CombinedContactsResult.Loading(isLoading)
  }

  /**
   * Pairs the refreshing flag (first) with the synced flag (second).
   */
  private val contactsSyncedCombiner = BiFunction<Boolean, Boolean, Pair<Boolean, Boolean>> { isLoading, isSynced ->
    Pair(isLoading, isSynced)
  }

  /**
   * Once the contacts are synced and no refresh runs, the flag can no longer change.
   */
  private val contactsSyncedStopPredicate = Predicate<Pair<Boolean, Boolean>> { (isLoading, isSynced) ->
    !isLoading && isSynced
  }

  /**
   * While a refresh runs the contacts count as synced, so the connect-friends footer does not
   * flash under the spinner.
   */
  private val contactsSyncedMapper = Function<Pair<Boolean, Boolean>, CombinedContactsResult> { (isLoading, isSynced) ->
    CombinedContactsResult.ContactsSynced(isLoading || isSynced)
  }

  /**
   * Friends first, then the phone contacts on the service, then the other users; a user in more
   * than one list is shown once, in the first.
   */
  private val contactsCombiner = Function3<List<UserSummary>, List<UserSummary>, List<UserSummary>, CombinedContactsResult> { friends, contacts, others ->
    val users = (friends + contacts + others).distinctBy { it.id }
    // For example, friends [A], contacts [A, B] and others [C] give A, B, C, with A's entry taken
    // from friends.
    CombinedContactsResult.Contacts(users.map { it.toViewContactModel() })
  }

  companion object {
    /**
     * Window for debouncing OpenFriendContact. Two taps 100 ms apart open only the second, 250 ms
     * after it, while taps 300 ms apart open both.
     */
    private const val OPEN_FRIEND_DEBOUNCE_MS = 250L
  }
}
