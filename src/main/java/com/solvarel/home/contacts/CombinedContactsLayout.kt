/*
 * Shows the combined contacts list as a pull-to-refresh view that connects a sectioned
 * RecyclerView to a presenter in a loop: user actions become intentions pushed through a subject,
 * and the presenter's state stream is rendered back onto the list, progress bar and footer.
 * Construction inflates the layout, builds the adapters before the decorations that need them,
 * then injects dependencies. Attaching subscribes to the presenter and registers navigators, and
 * detaching undoes each step. Refreshing or tapping the empty-state footer syncs contacts when
 * permission is held and otherwise requests it, with the answer returning through the
 * activity-result callback.
 */
package com.solvarel.home.contacts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.annotation.StringRes
import android.support.design.widget.Snackbar
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.View
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import com.solrevik.button.stories.common.recyclerview.DividerItemDecoration
import com.solrevik.button.stories.common.recyclerview.EmptyStateAdapter
import com.solrevik.button.stories.common.recyclerview.FooterClickListener
import com.solrevik.button.stories.common.recyclerview.SectionedAdapter
import com.solrevik.button.stories.friends.adapters.InviteFriendsHeaderAdapter
import com.solvarel.common.android.utils.findView
import com.solvarel.common.android.view.ResourceUtils
import com.solvarel.common.android.view.getDimensionPixelOffsetCompat
import com.solvarel.common.android.view.makeVisible
import com.solvarel.common.android.view.selfInflate
import com.solvarel.common.android.view.setGone
import com.solvarel.di.VeonDagger
import com.solvarel.home.contacts.logic.CombinedContactsIntention
import com.solvarel.home.contacts.logic.CombinedContactsPresenter
import com.solvarel.home.contacts.logic.CombinedContactsState
import com.solvarel.home.contacts.component.CombinedContactsComponent
import com.solvarel.home.contacts.lists.contacts.ContactsAdapter
import com.solvarel.navigation.AndroidNavigator
import com.solvarel.navigation.NavigatorHolder
import com.solvarel.myprofile.people.PeopleInviteAdapter
import com.solvarel.notifications.NotificationBlocker
import com.solvarel.results.ActivityResultReceiver
import com.solvarel.results.permissions.PermissionSets
import com.solvarel.results.requestPermissions
import com.solvarel.veon.russia.R
import com.solvarel.voip.notify.VoipRouter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

/**
 * The isMyProfile flag only chooses which header section sits above the contacts; the generated
 * overloads let XML inflation use the two-argument form with the flag false.
 */
class CombinedContactsLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        private val isMyProfile: Boolean = false
) : SwipeRefreshLayout(context, attrs), ActivityResultReceiver {

    companion object {
        /**
         * Used both when requesting permissions and to pick the matching reply in
         * onActivityResultReceived; any other request code is ignored.
         */
        private const val PERMISSIONS_REQUEST_CODE = 1
    }

    /**
     * Injected only at the end of init and first used on attach.
     */
    @Inject
    lateinit var presenter: CombinedContactsPresenter

    @Inject
    lateinit var navigationHolder: NavigatorHolder

    @Inject
    lateinit var notificationBlocker: NotificationBlocker

    private val contactsRecycler: RecyclerView by findView(R.id.hove_chat_recycler)
    private val progressBar: View by findView(R.id.hove_chat_progress)

    private lateinit var combinedAdapter : SectionedAdapter
    private lateinit var contactsAdapter: ContactsAdapter
    private lateinit var footerAdapter: EmptyStateAdapter

    /**
     * Null until the first attach; holds the state and bind subscriptions so detach can dispose
     * both at once.
     */
    private var disposables: CompositeDisposable? = null
    /**
     * A PublishSubject keeps no history, so intentions pushed while nothing is subscribed, such as
     * clicks before attach, are dropped.
     */
    private val intentionSubject: PublishSubject<CombinedContactsIntention> = PublishSubject.create()

    init {
        // Inflating first means the views looked up by id exist before the recycler is configured.
        selfInflate(R.layout.home_contacts)

        val layoutManager = LinearLayoutManager(context)
        layoutManager.setRecycleChildrenOnDetach(true)
        contactsRecycler.setLayoutManager(layoutManager)

        // Adapters must exist before initDecoration casts combinedAdapter; in the other order the
        // lateinit read would throw.
        initAdapters()
        initDecoration()

        isNestedScrollingEnabled = true

        // When permission has to be requested, the spinner stays on until the permission result
        // arrives.
        setOnRefreshListener {
            syncContactsOrRequestPermissions()
        }

        VeonDagger.getInstance(context).get<CombinedContactsComponent>(CombinedContactsComponent::class.java)
                .inject(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // States are moved to the main thread because render touches views.
        val stateDisposable = presenter.states()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ render(it) })

        // intentions() is called anew on each attach, so the presenter receives InitialIntention
        // every time the view is attached.
        val bindDisposable = presenter.bind(intentions())

        disposables = CompositeDisposable(stateDisposable, bindDisposable)

        // Both navigators wrap this view; the names must match those removed on detach.
        navigationHolder.setNavigator("CombinedContactsRouter", AndroidNavigator(this))
        navigationHolder.setNavigator(VoipRouter.ROUTER_NAME, AndroidNavigator(this))

        notificationBlocker.startBlockNotifications("com.solvarel.notifications.NotificationBlocker.NOTIFICATION_INVITE")
    }

    override fun onDetachedFromWindow() {
        // The ?. covers a detach with no earlier attach, when disposables is still null.
        disposables?.dispose()
        navigationHolder.removeNavigator("CombinedContactsRouter")
        navigationHolder.removeNavigator(VoipRouter.ROUTER_NAME)
        notificationBlocker.stopBlockNotifications("com.solvarel.notifications.NotificationBlocker.NOTIFICATION_INVITE")

        super.onDetachedFromWindow()
    }

    /**
     * Unlike window detach, this detaches the presenter and removes the component, so the
     * presenter outlives attach and detach cycles until this is called.
     */
    fun onScopeFinished() {
        presenter.detach()
        VeonDagger.getInstance(context).remove(CombinedContactsComponent::class.java)
    }

    override fun onActivityResultReceived(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == PERMISSIONS_REQUEST_CODE) {
            handleContactsPermissions(resultCode)
        }
    }

    fun intentions(): Observable<CombinedContactsIntention> {
        // Observable.just emits InitialIntention first to each subscriber; the merge then forwards
        // whatever the subject emits.
        return Observable.merge<CombinedContactsIntention>(Observable.just(CombinedContactsIntention.InitialIntention),
                intentionSubject)
    }

    fun render(state: CombinedContactsState) {
        // While loading during a pull-to-refresh, only the swipe spinner shows; loading from any
        // other cause shows the progress bar. When loading ends, both are cleared.
        if (state.isLoading()) {
            if (!isRefreshing) makeVisible(progressBar)
        } else {
            isRefreshing = false
            setGone(progressBar)
        }

        contactsAdapter.setContacts(state.contacts())
        // Notifying the outer sectioned adapter also reaches ContactsDataObserver, which rebuilds
        // the sticky headers.
        combinedAdapter.notifyDataSetChanged()

        makeVisible(contactsRecycler)

        // The footer click runs the same sync-or-request path as a pull-to-refresh.
        if (state.showConnectFriends()) {
            footerAdapter.setShowFooter(true)
            footerAdapter.showEmptyState(R.string.empty_state_connect_friends,
                    R.drawable.contacts_2_c_2_c_2_c,
                    object : FooterClickListener {
                        override fun onFooterClick() {
                            syncContactsOrRequestPermissions()
                        }
                    })
        } else {
            footerAdapter.setShowFooter(false)
        }

        // The error event yields a value only once per state
        state.cwsError().consume(state)?.let { showSnackbar(R.string.error_opening_cws_session) }

    }

    private fun initAdapters() {
        combinedAdapter = SectionedAdapter(true)

        // Each callback turns a row action into an intention. Profile taps send the profile id
        // only when the contact has one and null otherwise; the Long callback sends a bare id with
        // no profile.
        contactsAdapter = ContactsAdapter(
                context.getString(R.string.veon_contacts),
                { viewModel: FriendViewModel ->
                    intentionSubject.onNext(CombinedContactsIntention.HOpenProfileAction(viewModel.contactId(),
                            if (viewModel.hasProfile()) viewModel.profileId() else null))
                },
                { viewModel: FriendViewModel ->
                    intentionSubject.onNext(CombinedContactsIntention.CallActionIntention(viewModel.contactId()))
                },
                { viewModel: FriendViewModel ->
                    intentionSubject.onNext(CombinedContactsIntention.VideoCallActionIntention(viewModel.contactId()))
                },
                { id: Long ->
                    intentionSubject.onNext(CombinedContactsIntention.HOpenProfileAction(id, null))
                })


        // The header section is added before contacts, so it comes first: on my profile an invite
        // row that emits CallInviteIntention, otherwise a header with no click wiring here.
        if (isMyProfile) {
            val inviteAdapter = PeopleInviteAdapter(View.OnClickListener {
                intentionSubject.onNext(CombinedContactsIntention.CallInviteIntention)
            })
            combinedAdapter.addSection(inviteAdapter)
        } else {
            combinedAdapter.addSection(InviteFriendsHeaderAdapter())
        }

        combinedAdapter.addSection(contactsAdapter)

        // The recycler is given this wrapper rather than combinedAdapter, so the empty-state
        // footer is managed around the sections.
        footerAdapter = EmptyStateAdapter(combinedAdapter, false)
        footerAdapter.setEmptyHeight(R.drawable.no_contacts_placeholder)
        contactsRecycler.setAdapter(footerAdapter)
    }

    private fun initDecoration() {
        val divider = ResourceUtils.getDrawable(context, R.drawable.divider)

        val dividingMargin = getDimensionPixelOffsetCompat(R.dimen.indent_64dp)
        // Both margins are dimension resources converted to pixel offsets before being passed to
        // the divider.
        val sectionMargin = getDimensionPixelOffsetCompat(R.dimen.indent_16dp)

        val divItemDecor = DividerItemDecoration(divider, dividingMargin, sectionMargin)
        divItemDecor.setSectionAware(true)
        contactsRecycler.addItemDecoration(divItemDecor)

        // The cast throws ClassCastException unless SectionedAdapter implements the sticky-headers
        // adapter interface.
        val stickyAdapter: com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter<*> = combinedAdapter as com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter<*>
        val stickyHeader = StickyRecyclerHeadersDecoration(stickyAdapter)
        contactsRecycler.addItemDecoration(stickyHeader)

        // Without this observer the decoration would keep headers computed before a data change.
        combinedAdapter.registerAdapterDataObserver(ContactsDataObserver(stickyHeader))

    }

    private fun handleContactsPermissions(resultCode: Int) {
        // Only RESULT_OK starts a sync; any other code just stops the refresh spinner if it is
        // showing.
        if (Activity.RESULT_OK == resultCode) {
            intentionSubject.onNext(CombinedContactsIntention.SyncContactsIntention)
        } else {
            isRefreshing = false
        }
    }

    /**
     * Checks the contactsToCheck set but requests the contactsToRequest set; returns true only
     * when a sync intention was sent.
     */
    private fun syncContactsOrRequestPermissions(): Boolean {
        val syncContacts: Boolean
        if (!ResourceUtils.hasPermissions(context, PermissionSets.contactsToCheck())) {
            requestPermissions(PERMISSIONS_REQUEST_CODE, PermissionSets.contactsToRequest())
            syncContacts = false
        } else {
            intentionSubject.onNext(CombinedContactsIntention.SyncContactsIntention)
            syncContacts = true
        }
        return syncContacts
    }

    private fun showSnackbar(@StringRes resId: Int) {
        Snackbar.make(contactsRecycler, resId, Snackbar.LENGTH_SHORT).show()
    }

    // Keeps the sticky headers in sync with adapter changes
    private class ContactsDataObserver internal constructor(private val stickyDecoration: StickyRecyclerHeadersDecoration) : RecyclerView.AdapterDataObserver() {

        /**
         * Only whole-data changes are handled; item-range notifications do not invalidate the
         * headers.
         */
        override fun onChanged() {
            stickyDecoration.invalidateHeaders()
        }
    }
}
