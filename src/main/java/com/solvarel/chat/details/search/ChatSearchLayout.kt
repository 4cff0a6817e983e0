/*
 * Runs a chat message search screen as a view that follows a model-view-intent loop: on attach,
 * its user inputs are merged into one intention stream for the presenter, and every state the
 * presenter emits is drawn by render on the main thread. Typed text, the up and down arrows, list
 * clicks, action-mode buttons, the toolbar close action, back presses and activity results all end
 * up either in the merged observable or in the serialized subject. Render hands the state to the
 * message adapter, the empty-result text, the counter, the list spacing, snackbars, dialogs and
 * the contextual action mode. Subscriptions and the navigator registration exist only between
 * attach and detach, and both are keyed by conversationId, so that field must be set before the
 * view is attached and left unchanged until it is detached.
 */
package com.solvarel.chat.details.search

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.annotation.StringRes
import android.support.constraint.ConstraintLayout
import android.support.design.widget.Snackbar
import android.support.v4.app.FragmentActivity
import android.support.v7.app.AppCompatActivity
import android.support.v7.view.ActionMode
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.solrevik.button.stories.call.dialogs.ConfirmationDialogFragment
import com.solrevik.button.stories.common.dialogs.MessageDialog
import com.solrevik.button.stories.common.widget.OnItemClickListener
import com.solrevik.button.stories.common.widget.SelectionCallback
import com.solrevik.button.stories.conversation.adapters.MessageListAdapter
import com.solrevik.button.stories.conversation.widgets.decorations.DimenSpacingDecoration
import com.solrevik.button.stories.conversation.widgets.decorations.SectionHeaderDecoration
import com.solrevik.button.stories.conversation.widgets.decorations.Spacing4dpDecoration
import com.solvarel.chat.details.ActionModeDestroyListener
import com.solvarel.chat.details.ChatActionListener
import com.solvarel.chat.details.ChatActionModeCallback
import com.solvarel.chat.details.ChatStyledBackground
import com.solvarel.chat.details.adapter.audio.AudioPlayer
import com.solvarel.chat.details.chat.mvi.SavingMediaState
import com.solvarel.chat.details.search.di.ChatSearchComponent
import com.solvarel.chat.details.search.mvi.ChatSearchIntentions
import com.solvarel.chat.details.search.mvi.ChatSearchPresenter
import com.solvarel.chat.details.search.mvi.ChatSearchState
import com.solvarel.common.android.utils.ViewUtils
import com.solvarel.common.android.utils.bindView
import com.solvarel.common.android.view.ResourceUtils
import com.solvarel.common.android.view.getActivity
import com.solvarel.common.android.view.getString2
import com.solvarel.common.android.view.makeVisible
import com.solvarel.common.android.view.selfInflate
import com.solvarel.common.android.view.setGone
import com.solvarel.common.prefs.Prefs
import com.solvarel.common.rx.RxUtils
import com.solvarel.components.loaders.VeonOverlayLoader
import com.solvarel.components.toolbars.VeonAvatarToolbar
import com.solvarel.components.toolbars.VeonBaseToolbar
import com.solvarel.content.repositories.ContentsRepository
import com.solvarel.content.usecases.contents.FetchContentM4ByIdUseCase
import com.solvarel.navigation.AndroidNavigator
import com.solvarel.navigation.NavigatorHolder
import com.solvarel.results.ActivityResultReceiver
import com.solvarel.results.permissions.PermissionSets
import com.solvarel.results.requestPermissions
import com.solvarel.veon.russia.R
import com.jaldatro.common.navigation.Navigator
import com.jaldatro.common.logging.Logger
import com.jaldatro.veon.sdk.utils.links.LinkClickListener
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

/**
 * The only constructor takes an injection component, so this view is always built in code and
 * cannot be inflated from XML.
 */
@SuppressLint("ViewConstructor")
class ChatSearchLayout(context: Context, component: ChatSearchComponent) :
        ConstraintLayout(context),
        ActivityResultReceiver {

    private companion object {

        /**
         * Matched in onActivityResultReceived; results with any other request code are ignored.
         */
        private const val REQUEST_CODE_WRITE_STORAGE = 1000
        private const val REQUEST_CODE_FORWARD = 1004
        /**
         * Fragment tags that the save-result dialogs are shown under.
         */
        private const val SAVING_MEDIA_FILES_SUCCESSFUL_DIALOG_TAG = "SAVING_MEDIA_FILES_SUCCESSFUL_DIALOG_TAG"
        private const val SAVING_MEDIA_FILES_FAILED_DIALOG_TAG = "SAVING_MEDIA_FILES_FAILED_DIALOG_TAG"
    }

    /**
     * All injected fields are filled by component.inject in init, which is skipped in edit mode,
     * so they are read only on paths that also skip edit mode.
     */
    @Inject
    lateinit var presenter: ChatSearchPresenter

    @Inject
    lateinit var navigationHolder: NavigatorHolder

    @Inject
    lateinit var globalPrefs: Prefs

    @Inject
    lateinit var contentRepository: ContentsRepository

    @Inject
    lateinit var mFetchContentM4ByIdUseCase: FetchContentM4ByIdUseCase

    /**
     * Created in initAdapter during init, before anything else reads it.
     */
    private lateinit var adapter: MessageListAdapter

    /**
     * Holds the presenter and toolbar subscriptions; detach uses clear rather than dispose, so the
     * same container can be refilled on the next attach.
     */
    private val disposables = CompositeDisposable()
    /**
     * Serialized, so onNext calls from different callers are delivered one at a time. As a
     * PublishSubject it does not buffer, so anything pushed while no presenter is subscribed is
     * lost.
     */
    private val intentionsSubject = PublishSubject.create<ChatSearchIntentions>().toSerialized()
    private val backgroundView by bindView<ImageView>(R.id.chat_search_background)
    private val toolbarView by bindView<VeonAvatarToolbar>(R.id.chat_search_veon_toolbar)
    private val recyclerView by bindView<RecyclerView>(R.id.chat_search_messages_list)
    private val emptySearchView by bindView<TextView>(R.id.chat_search_empty_search_result)

    private val searchInputView by bindView<EditText>(R.id.chat_search_input)
    private val searchResultCounterView by bindView<TextView>(R.id.chat_search_counter)
    private val navigationForward by bindView<View>(R.id.chat_search_navigation_down)
    private val navigationBackward by bindView<View>(R.id.chat_search_navigation_up)
    private val loadingView by bindView<VeonOverlayLoader>(R.id.chat_search_loading_view)

    /**
     * Non-null only while a contextual action mode is on screen; item clicks use this to choose
     * between opening a message and toggling its selection.
     */
    private var actionModeCallback: ChatActionModeCallback? = null
    private var actionMode: ActionMode? = null
    /**
     * Kept so render can remove the previous spacing decoration before adding the next one;
     * otherwise the spacings would add up.
     */
    private var messagesItemDecoration: RecyclerView.ItemDecoration? = null

    /**
     * Keys the navigator registration; -1 until the owner sets it.
     */
    @JvmField
    var conversationId: Long = -1L


    init {
        // The view is created in code, so it has no id from a layout and gets a unique one at
        // runtime.
        id = ViewUtils.generateViewIdCompat()

        selfInflate(R.layout.chat_search_layout)
        // In a layout preview there is no component graph, so injection and all wiring are
        // skipped.
        if(!this.isInEditMode) {
            component.inject(this)

            //Toolbar related stuff and all of the adapter related stuff
            initToolbar()
            initAdapter()

            // With both flags set, adapter position 0 sits at the bottom and the list starts
            // anchored there.
            LinearLayoutManager(context).apply {
                reverseLayout = true
                stackFromEnd = true
            }.run {

                recyclerView.apply {
                    layoutManager = this@run
                    // No item animator, so highlight and message updates redraw in place without
                    // change animations.
                    itemAnimator = null
                    adapter = this@ChatSearchLayout.adapter
                    addItemDecoration(SectionHeaderDecoration(context))
                }
            }

            ChatStyledBackground.applyChatStyledBackground(backgroundView,globalPrefs)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        if(!this.isInEditMode) {
            //Binding the intentions to the submit changes of the presenter
            navigationHolder.setNavigator(ChatSearchRouter.screenKey(conversationId),
                    AndroidNavigator(this))
            // States are subscribed before intentions are bound. The merged intentions begin with
            // Initial, so by the time the presenter gets it, render is already listening.
            disposables.addAll(presenter.states()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::render),
                    presenter.bindIntentions(intentions()),
                    subscribeToToolbarActions()
            )
        }


    }

    override fun onDetachedFromWindow() {
        if(!this.isInEditMode) {
            // Sent before the subscriptions are cleared, while the presenter is still subscribed
            // to the subject, so it does receive this event.
            intentionsSubject.onNext(ChatSearchIntentions.ViewDetached)
            disposables.clear()
            navigationHolder.removeNavigator(ChatSearchRouter.screenKey(conversationId))
        }

        super.onDetachedFromWindow()
    }

    override fun onActivityResultReceived(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE_WRITE_STORAGE -> handleWriteStoragePermissionsResult(resultCode)
            REQUEST_CODE_FORWARD -> handleForwardRequestResult(resultCode)
        }
    }

    /**
     * Resets the presenter when the owner's scope ends; this is separate from detach, which only
     * unsubscribes.
     */
    fun onScopeFinished() {
        presenter.reset()
    }

    /** Handles back presses; the event is always consumed */
    fun onBackPressed(): Boolean {
        // Always reports the press as handled; the presenter decides what back does.
        intentionsSubject.onNext(ChatSearchIntentions.BackPressed)
        return true
    }

    private fun intentions(): Observable<ChatSearchIntentions> {
        // Merges five sources. skipInitialValue drops the text that textChanges emits on
        // subscribe. setText in render also fires textChanges, so applying searchInputText sends a
        // SearchTextChanged back to the presenter.
        return Observable.merge(listOf(Observable.just(ChatSearchIntentions.Initial),
                intentionsSubject,
                RxTextView.textChanges(searchInputView)
                        .skipInitialValue()
                        .map { ChatSearchIntentions.SearchTextChanged(it) },
                RxView.clicks(navigationForward)
                        .map { ChatSearchIntentions.NavigateForward },
                RxView.clicks(navigationBackward)
                        .map { ChatSearchIntentions.NavigateBackward }))
    }

    private fun render(state: ChatSearchState) {

        Logger.debug("State is $state")

        renderChatStream(state)

        //Search input update
        state.searchInputText.get(state)?.let(searchInputView::setText)
        navigationForward.isEnabled = state.isForwardNavigationEnabled
        navigationBackward.isEnabled = state.isBackwardNavigationEnabled

        // The counter is hidden when there are no results and is shown with counterText otherwise.
        if (state.isSearchResultEmpty) {
            searchResultCounterView.setGone()
        } else {
            searchResultCounterView.makeVisible()
            searchResultCounterView.setText(state.counterText)
        }


        //Item decoration and selection mode update
        state.compactSpacing.get(state)?.run {
            messagesItemDecoration?.run { recyclerView.removeItemDecoration(this) }

            if (this) {
                messagesItemDecoration = Spacing4dpDecoration(context)
                adapter.setSelectionMode(0)
            } else {
                messagesItemDecoration = DimenSpacingDecoration(context)
                adapter.setSelectionMode(1)
            }

            messagesItemDecoration?.run { recyclerView.addItemDecoration(this) }
            // Forces item offsets to be recomputed with the new decoration.
            recyclerView.invalidateItemDecorations()
        }

        // Compared with true because get returns null when there is nothing to show.
        if (state.cancelled.get(state) == true) {
            showSnackbar(R.string.common_cancelled)
        }

        if (state.messagesForwarded.get(state) == true) {
            showSnackbar(R.string.messages_forwarded)
        }





        // Inside this block, state is the SavingMediaState and shadows the parameter. IN_PROGRESS
        // starts the overlay loader; FAILED and SUCCESS stop it and then show their dialog.
        state.savingMediaState.get(state)?.let { state ->
            when (state) {
                SavingMediaState.IN_PROGRESS -> loadingView.start()
                SavingMediaState.FAILED -> {
                    loadingView.stop()
                    savingMediaFilesFails()
                }
                SavingMediaState.SUCCESS -> {
                    loadingView.stop()
                    savingMediaFilesSuccessful()
                }
            }
        }
    }


    /**
     * Updates the list, the empty-result text, scrolling, highlight data and the action mode from
     * one state.
     */
    private fun renderChatStream(state: ChatSearchState){
        //Update the messages if the state says they changed
        if (state.messagesChanged.get(state) == true) {
            // The message list and its match arrays are replaced only when messagesChanged is
            // true, so states that change only the highlight or selection keep the adapter's
            // current data.
            adapter.setMessages(state.messages, state.matchedTexts.toTypedArray(),
                    state.matchedPositions.toTypedArray())
        }

        //Update the empty search view
        if (state.isSearchResultEmpty) {
            recyclerView.setGone()
            emptySearchView.makeVisible()
            // Builds a two-line styled text: the title span runs from 0 to the end of the title,
            // then a newline, then the query with its own span. For a 10-character title, the
            // title span is 0–10, the newline is at 10 and the query span starts at 11.
            emptySearchView.text = SpannableStringBuilder().apply {
                append(getString2(R.string.chat_search_no_matches))
                setSpan(TextAppearanceSpan(context, R.style.ChatSearch_EmptySearch_Title),
                        0,
                        length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                append("\n")

                val start = length
                append(state.searchQuery)
                setSpan(TextAppearanceSpan(context, R.style.ChatSearch_EmptySearch_Subtitle),
                        start,
                        length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        } else {
            recyclerView.makeVisible()
            emptySearchView.setGone()
        }
        // Compared before setHighlightedPosition below, so the adapter still holds the previous
        // value and scrolling happens only when the highlight moves. A value of -1 jumps to the
        // last adapter position; any other value scrolls smoothly to that match.
        if (adapter.getHighlightedPosition() != state.highlightedPosition) {
            if (state.highlightedPosition == -1) {
                recyclerView.scrollToPosition(state.messages.lastIndex)
            } else {
                recyclerView.smoothScrollToPosition(state.highlightedPosition)
            }
        }
        adapter.setSearchQuery(state.searchQuery.toString())

        adapter.setCounters(state.counters.toTypedArray())
        adapter.setHighlightedPosition(state.highlightedPosition)


        //Selected items for actionmode update
        val noMessagesSelected = state.selectedMessages.isEmpty()
        if (noMessagesSelected) {
            actionMode?.finish()
            actionMode = null
            adapter.clearSelection()
            actionModeCallback = null
        } else {
            if (actionMode == null) {
                // A null activity means no action mode is started and the callback stays null, so
                // the flag updates below are skipped. A host activity that is not an
                // AppCompatActivity throws.
                val activity = getActivity()?.let {
                    it as? AppCompatActivity
                            ?: throw ClassCastException("Activity must implement " + AppCompatActivity::class.java.simpleName)
                }
                activity?.let {
                    actionModeCallback = createActionModeCallback()
                    actionMode = it.startSupportActionMode(actionModeCallback!!)
                }
            }

            actionModeCallback?.apply {
                setCopyEnabled(state.isCopyEnabled)
                setForwardEnabled(state.isForwardEnabled)
                setDeleteEnabled(state.isDeleteEnabled)
                setSaveEnabled(state.isSaveEnabled)
                setSelectedCount(state.selectedMessages.size)
            }

            // Makes the action mode rebuild its menu from the flags just set.
            actionMode?.invalidate()
        }

    }

    private fun initToolbar() {
        toolbarView.apply {
            setAvatarVisible(false)
            setTitleAlignment(2)
            setActionTextWithMaxWidth(VeonBaseToolbar.ToolbarAction.LEFT,
                    getString2(R.string.common_close),
                    resources.displayMetrics.widthPixels / 3)
            setActionVisibilities(View.VISIBLE, View.INVISIBLE)
        }
    }

    /**
     * The toolbar's left action behaves exactly like a back press.
     */
    private fun subscribeToToolbarActions(): Disposable = RxUtils.observeOnMain(toolbarView.actions)
            .subscribe { action ->
                if (action == VeonBaseToolbar.ToolbarAction.LEFT) {
                    onBackPressed()
                }
            }

    private fun initAdapter() {
        val itemClickListener = object : OnItemClickListener {
            override fun onItemClick(position: Int) {
                // Messages are looked up by adapter position in the adapter's current list.
                val item = adapter.messages[position]

                // Outside action mode, the branches are checked in order, so a messageType of 3
                // opens as a file whatever its contentType is. The audio branch toggles playback
                // on the visible row and does nothing if that row is off screen. Content types
                // that match no branch are ignored.
                if (actionMode == null){
                    when {
                        item.messageType == 3 ->
                            intentionsSubject.onNext(ChatSearchIntentions.OpenFile(item.id))
                        item.contentType == 1 || item.contentType == 2 ->
                            intentionsSubject.onNext(ChatSearchIntentions.OpenMedia(item.id))
                        item.contentType == 4 ->
                            intentionsSubject.onNext(ChatSearchIntentions.OpenAttachment(item.id))
                        item.contentType == 3 -> (recyclerView.layoutManager?.findViewByPosition(position)?.run {
                            (recyclerView.getChildViewHolder(this).itemView as AudioPlayer).toggleAudio()
                        })
                        item.contentType == 16 -> {
                            val offerId = item.offerId
                            intentionsSubject.onNext(ChatSearchIntentions.OpenOffer(offerId))
                        }
                        item.contentType == 14 || item.contentType == 5 ->
                            intentionsSubject.onNext(ChatSearchIntentions.OpenContent)
                    }
                }else{
                    // In action mode, a click toggles the selection in the adapter right away and
                    // tells the presenter, whose new selectedMessages then drive the action mode.
                    adapter.toggleSelection(position)
                    intentionsSubject.onNext(ChatSearchIntentions.ToggleMessageSelection(item.id))
                }
            }
        }


        val selectionCallback = object : SelectionCallback {
            // Toggles a selection the same way a click does in action mode. Through the state, the
            // first selection makes render start the action mode.
            override fun onSelected(position: Int) {
                adapter.messages.let {
                    val item = it[position]
                    adapter.toggleSelection(position)
                    intentionsSubject.onNext(ChatSearchIntentions.ToggleMessageSelection(item.id))
                }
            }
        }

        // Any link click on this screen throws.
        val linkClickListener = object : LinkClickListener{
            override fun onLinkClick(url: String) {
                throw IllegalStateException("Link $url was clicked on the chat search layout, this layout shouldn't have any links available")
            }

            override fun onLongLinkClicked(url: String?) {
                throw IllegalStateException("Link $url was clicked on the chat search layout, this layout shouldn't have any links available")
            }
        }

        adapter = MessageListAdapter(context,
                globalPrefs,
                contentRepository,
                mFetchContentM4ByIdUseCase,
                itemClickListener,
                selectionCallback,
                linkClickListener).also {
            // The adapter starts in selection mode 0 with search highlighting on, matching the
            // compact spacing branch in render.
            it.setSelectionMode(0)
            it.setSearchEnabled(true)
        }
    }

    private fun savingMediaFilesSuccessful() {
        // Throws if the activity found for this context is not a FragmentActivity.
        val fm = (Navigator.findActivity(context) as FragmentActivity).supportFragmentManager
        val confirmationDialogFragment = ConfirmationDialogFragment.newInstance(
                getString2(R.string.download_complete),
                getString2(R.string.files_saved_to_downloads))

        confirmationDialogFragment.also {
            // The button keys are added to whatever arguments newInstance already set, so the
            // title and message are kept.
            val args = it.arguments ?: Bundle()
            args.putInt("NEGATIVE_BUTTON", View.NO_ID)
            args.putInt("POSITIVE_BUTTON", R.string.ok_continue)
            it.arguments = args
            it.show(fm, SAVING_MEDIA_FILES_SUCCESSFUL_DIALOG_TAG)
        }
    }

    private fun savingMediaFilesFails() {
        val fm = (Navigator.findActivity(context) as FragmentActivity).supportFragmentManager
        // Shown with an empty title and only a message.
        MessageDialog.newInstance("", getString2(R.string.video_not_ready))
                .show(fm, SAVING_MEDIA_FILES_FAILED_DIALOG_TAG)
    }


    private fun showSnackbar(@StringRes resId: Int) {
        Snackbar.make(recyclerView, resId, Snackbar.LENGTH_SHORT).show()
    }

    private fun handleWriteStoragePermissionsResult(resultCode: Int) {
        // After a granted storage permission, the save is retried by sending the same intention
        // onSave would have sent.
        if (resultCode == Activity.RESULT_OK) {
            intentionsSubject.onNext(ChatSearchIntentions.SaveSelected)
        }
    }

    private fun handleForwardRequestResult(resultCode: Int) {
        if (resultCode == Activity.RESULT_OK) {
            Snackbar.make(this, R.string.sent_status, Snackbar.LENGTH_SHORT).show()
        }
    }

    private fun createActionModeCallback(): ChatActionModeCallback {
        return ChatActionModeCallback(object : ChatActionListener {
            override fun onCopy() {
                intentionsSubject.onNext(ChatSearchIntentions.CopySelected)
            }

            override fun onDelete() {
                intentionsSubject.onNext(ChatSearchIntentions.DeleteSelected)
            }

            override fun onForward() {
                intentionsSubject.onNext(ChatSearchIntentions.ForwardSelected(id))
            }

            override fun onSave() {
                // Saving goes straight to the presenter when write permission is held. Otherwise
                // permission is requested, and the save resumes in
                // handleWriteStoragePermissionsResult.
                if (ResourceUtils.hasPermissions(context, PermissionSets.storage.writePermissions())) {
                    intentionsSubject.onNext(ChatSearchIntentions.SaveSelected)
                } else {
                    this@ChatSearchLayout.requestPermissions(
                            REQUEST_CODE_WRITE_STORAGE,
                            PermissionSets.storage.writePermissions())
                }
            }
        }, object : ActionModeDestroyListener {
            // Clearing actionMode here means the next non-empty selection starts a new mode.
            // ActionModeFinished lets the presenter drop the selection, which render then applies
            // to the adapter.
            override fun onDestroy() {
                actionMode = null
                intentionsSubject.onNext(ChatSearchIntentions.ActionModeFinished)
            }
        })
    }

}
