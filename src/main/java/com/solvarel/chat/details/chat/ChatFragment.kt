/*
 * Shows one chat and runs it as an MVI loop with ChatPresenter. onCreate injects the fragment from
 * the chat's component, stored under scopeKey. onViewCreated builds the adapter and the list.
 * onStart subscribes render to presenter.states() and binds the merged intentions() stream.
 * Intentions come from view streams and from intentionsSubject, which click callbacks, the action
 * mode, activity results and permission results push into. Because intentionsSubject is a
 * PublishSubject, anything pushed while onStart's subscription is not live reaches nobody. onStop
 * disposes every subscription and removes the navigator. onScopeFinished drops the component and
 * destroys the presenter.
 */
package com.solvarel.chat.details.chat

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.app.Activity
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v4.app.FragmentActivity
import android.support.v7.app.AppCompatActivity
import android.support.v7.view.ActionMode
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.solrevik.button.db.model.MessageItem
import com.solrevik.button.stories.common.widget.OnItemClickListener
import com.solrevik.button.stories.common.widget.SelectionCallback
import com.solrevik.button.stories.conversation.adapters.GifAdapter
import com.solrevik.button.stories.conversation.adapters.MessageListAdapter
import com.solrevik.button.stories.conversation.widgets.GifKeyboard
import com.solrevik.button.stories.conversation.audio.AudioRecordingController
import com.solrevik.button.stories.conversation.widgets.decorations.DimenSpacingDecoration
import com.solrevik.button.stories.conversation.widgets.decorations.SectionHeaderDecoration
import com.solrevik.button.utils.BackKeyCallback
import com.solrevik.button.utils.UiUtils
import com.solvarel.analytics.core.AnalyticsService
import com.solvarel.analytics.core.ContentEvent
import com.solvarel.chat.details.ActionModeDestroyListener
import com.solvarel.chat.details.ChatActionListener
import com.solvarel.chat.details.ChatActionModeCallback
import com.solvarel.chat.details.ChatStyledBackground
import com.solvarel.chat.details.adapter.audio.AudioPlayer
import com.solvarel.chat.details.chat.di.ChatDetailsSubcomponent
import com.solvarel.chat.details.chat.mvi.ChatIntention
import com.solvarel.chat.details.chat.mvi.ChatPresenter
import com.solvarel.chat.details.chat.mvi.ChatState
import com.solvarel.chat.details.chat.mvi.SavingMediaState
import com.solvarel.chat.keyboards.MediaPickerActivity
import com.solvarel.chat.keyboards.MediaSubmitter
import com.solvarel.sharing.media.MediaItemViewModel
import com.solvarel.common.analytics.AnalyticsContract
import com.solvarel.common.android.fragment.BaseFragment
import com.solvarel.common.android.utils.ActionTracker
import com.solvarel.common.android.utils.bindView
import com.solvarel.common.android.view.ResourceUtils
import com.solvarel.common.android.view.makeVisible
import com.solvarel.common.android.view.setGone
import com.solvarel.common.mvi.MVIView
import com.solvarel.common.prefs.Prefs
import com.solvarel.common.rx.toRx2
import com.solvarel.components.loaders.VeonOverlayLoader
import com.solvarel.components.toolbars.VeonAvatarToolbar
import com.solvarel.components.toolbars.VeonBaseToolbar
import com.solvarel.content.repositories.ContentsRepository
import com.solvarel.content.usecases.contents.FetchContentM4ByIdUseCase
import com.solvarel.di.VeonDagger
import com.solvarel.navigation.ActivityForResultFromViewCommand
import com.solvarel.navigation.AndroidNavigator
import com.solvarel.navigation.Command
import com.solvarel.navigation.Navigator
import com.solvarel.navigation.NavigatorHolder
import com.solvarel.results.permissions.PermissionSets
import com.solvarel.utils.avatars.AvatarImageViewTarget
import com.solvarel.utils.avatars.loadAvatar
import com.solvarel.veon.russia.R
import com.jaldatro.common.logging.Logger
import com.jaldatro.veon.sdk.utils.links.LinkClickListener
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * One conversation: its messages, the text box, voice messages and the toolbar with the chat's
 * avatar, title and call button. Renders ChatPresenter's states and sends it the user's
 * intentions while started; the chat's component lives until the scope is finished.
 */
class ChatFragment : BaseFragment(), MVIView, BackKeyCallback {

    companion object {
        private const val ARGS_CONVERSATION_ID = "args_conversation_id"
        private const val REQUEST_CODE_WRITE_STORAGE = 1000
        private const val REQUEST_CODE_FORWARD = 1004
        private const val REQUEST_CODE_SELECT_MEDIA = 1007

        /**
         * The chat id travels in the arguments, so a fragment the system recreates still reads it
         * through conversationId.
         */
        @JvmStatic
        fun newInstance(conversationId: Long): ChatFragment {
            return ChatFragment().apply {
                arguments = Bundle().apply { putLong(ARGS_CONVERSATION_ID, conversationId) }
            }
        }
    }

    /**
     * Comes from the chat's component, so the same presenter and its state survive view recreation
     * until onScopeFinished destroys it.
     */
    @Inject
    lateinit var presenter: ChatPresenter

    /**
     * Holds this screen's navigator under screenName from onStart to onStop only.
     */
    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    @Inject
    lateinit var prefs: Prefs

    @Inject
    lateinit var audioRecordingController: AudioRecordingController

    @Inject
    lateinit var actionTracker: ActionTracker

    /**
     * Set by the chat's component to the id it was built for, the same as the fragment's argument.
     */
    @JvmField
    var chatId: Long = -1L

    @Inject
    lateinit var analytics: AnalyticsService

    /**
     * This and contentUseCase are used here only to build MessageListAdapter.
     */
    @Inject
    lateinit var contentRepository: ContentsRepository

    @Inject
    lateinit var contentUseCase: FetchContentM4ByIdUseCase

    /**
     * These views belong to the current view; render, onBackPressed and onActivityResult check
     * view before touching them.
     */
    private val backgroundView by bindView<ImageView>(R.id.chat_background)
    private val toolbarView by bindView<VeonAvatarToolbar>(R.id.chat_veon_toolbar)
    private val recyclerView by bindView<RecyclerView>(R.id.chat_messages_list)
    private val messageInput by bindView<EditText>(R.id.chat_message_input)
    private val sendButton by bindView<View>(R.id.chat_send_button)
    private val audioButton by bindView<View>(R.id.chat_audio_button)
    private val attachButton by bindView<View>(R.id.chat_attach_button)
    private val audioKeyboard by bindView<View>(R.id.chat_audio_keyboard)
    private val gifButton by bindView<View>(R.id.chat_gif_button)
    private val gifKeyboard by bindView<ViewGroup>(R.id.chat_gif_keyboard)
    private val loadingView by bindView<VeonOverlayLoader>(R.id.chat_loading_view)

    /**
     * Falls back to -1 when no arguments were set.
     */
    private val conversationId: Long
        get() = arguments?.getLong(ARGS_CONVERSATION_ID, -1L) ?: -1L

    /**
     * Example: conversation 42 gives "interface
     * com.solvarel.chat.details.chat.di.ChatDetailsSubcomponent::42", since Class.toString puts
     * "interface " before an interface's name. The key is per chat, not per fragment instance.
     */
    private val scopeKey: String
        get() = "${ChatDetailsSubcomponent::class.java}::$conversationId"

    /**
     * The navigator is registered and removed under this name, which ChatRouter derives from the
     * conversation id.
     */
    private val screenName: String
        get() = ChatRouter.getScreenName(conversationId)

    /**
     * Built anew in each onViewCreated; click and selection positions index into its messages.
     */
    private lateinit var adapter: MessageListAdapter

    /**
     * Replaced with a new instance in each onStart, because a disposed CompositeDisposable
     * disposes anything added to it afterwards.
     */
    private var disposables = CompositeDisposable()

    /**
     * Intentions from click callbacks, the action mode and permission results. Serialized since
     * they may come from several callbacks.
     */
    private val intentionsSubject = PublishSubject.create<ChatIntention>().toSerialized()

    /**
     * The last list handed to the adapter, compared by reference in render.
     */
    private var renderedItems: List<MessageItem>? = null
    /**
     * Set from the state's marker and kept until a list with at least that many items arrives, so
     * the jump can wait for the messages to load.
     */
    private var pendingUnreadCount = 0
    /**
     * The message that the action mode's copy, forward, delete and save work on; cleared when the
     * action mode is destroyed.
     */
    private var selectedMessage: MessageItem? = null
    /**
     * Holds the message while the storage permission is asked for; onRequestPermissionsResult
     * consumes it.
     */
    private var pendingSave: MessageItem? = null
    /**
     * Non-null while a message is selected; itemClickListener then ends the selection instead of
     * opening the item.
     */
    private var actionMode: ActionMode? = null
    private var actionModeCallback: ChatActionModeCallback? = null
    /**
     * The last copy flag seen in a state. New action mode callbacks start from it, and render
     * passes changes on to the live one.
     */
    private var isEnableToCopyMessage = false

    /**
     * Injection runs here, before any view exists, so the adapter's dependencies are ready for
     * onViewCreated and the presenter for onStart.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The component is kept under scopeKey, so a recreated fragment for the same chat gets the
        // same presenter and state.
        VeonDagger.getInstance(context!!).apply {
            get(scopeKey) {
                (builderFor(ChatDetailsSubcomponent::class.java) as ChatDetailsSubcomponent.Builder)
                        .chatId(conversationId)
                        .build()
            }.inject(this@ChatFragment)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_chat, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new view has an empty adapter, so this forces the next render to hand over the state's
        // list, even if it is the same instance as before.
        renderedItems = null

        toolbarView.apply {
            setTitleAlignment(0)
            setActionBackgroundRes(VeonBaseToolbar.ToolbarAction.RIGHT, R.drawable.ic_call)
            // The right (call) action starts hidden; each render recomputes it from the state's
            // call flags.
            setActionVisibilities(View.VISIBLE, View.INVISIBLE)
        }

        // The three listeners are property initializers of this fragment, so they already exist
        // when the adapter is built here.
        adapter = MessageListAdapter(context!!,
                prefs,
                contentRepository,
                contentUseCase,
                itemClickListener,
                selectionCallback,
                linkClickListener).also { it.setSelectionMode(1) }

        // Messages come oldest first; the list starts at its bottom, the newest message.
        recyclerView.apply {
            layoutManager = LinearLayoutManager(context).apply {
                stackFromEnd = true
            }
            // With no animator, setMessages updates the rows without item animations.
            itemAnimator = null
            adapter = this@ChatFragment.adapter
            addItemDecoration(SectionHeaderDecoration(context))
            addItemDecoration(DimenSpacingDecoration(context))
        }

        ChatStyledBackground.applyChatStyledBackground(backgroundView, prefs)

        // The recording controller finds its views (record_audio_*) in this layout.
        audioRecordingController.bindViews(view)
    }

    override fun onStart() {
        super.onStart()

        // The router's commands reach this fragment only between onStart and onStop.
        navigatorHolder.setNavigator(screenName, ChatNavigator(activity as FragmentActivity))

        // presenter.bind receives a fresh intentions() stream on every start, so LoadChat and
        // MarkAsRead are emitted again each time the fragment is started. States are observed on
        // the main thread because render touches views.
        disposables = CompositeDisposable(
                presenter.states()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(::render),
                presenter.bind(intentions()),
                RxView.clicks(audioButton).subscribe { toggleAudioKeyboard() },
                RxView.clicks(gifButton).subscribe { toggleGifKeyboard() }
        )
    }

    override fun onStop() {
        // Disposed first, so no state is rendered and no click is sent once the navigator is gone.
        disposables.dispose()
        navigatorHolder.removeNavigator(screenName)

        super.onStop()
    }

    override fun onDestroyView() {
        // Any message selection ends with the view; clearing the fields as well means a new view
        // starts with no action mode.
        actionMode?.finish()
        actionMode = null
        actionModeCallback = null
        super.onDestroyView()
    }

    override fun onScopeFinished() {
        // A later fragment for this chat builds a fresh component instead of reusing this
        // presenter.
        VeonDagger.getInstance(context!!).remove(scopeKey)
        // The component was already removed from VeonDagger above, so nothing hands this destroyed
        // presenter out again.
        presenter.destroy()

        super.onScopeFinished()
    }

    /**
     * Back first closes the voice message keyboard; otherwise the press goes on to the activity.
     */
    override fun onBackPressed(): Boolean {
        // audioKeyboard belongs to the view, so without a view the press always goes on.
        if (view != null && audioKeyboard.visibility == View.VISIBLE) {
            audioKeyboard.setGone()
            return true
        }
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The snackbar needs the list view, so with no view the forward confirmation is skipped.
        if (requestCode == REQUEST_CODE_FORWARD && resultCode == Activity.RESULT_OK && view != null) {
            Snackbar.make(recyclerView, R.string.messages_forwarded, Snackbar.LENGTH_SHORT).show()
        }
        // The picked media (copied to their upload files, as the picker's send does) go out one message each.
        val picked = data?.getParcelableArrayListExtra<MediaItemViewModel>(MediaPickerActivity.EXTRA_MEDIA_ITEMS)
        // Each picked item becomes its own SendAttachment with its outputUri and an empty caption,
        // sent only after submit succeeds; on failure nothing is sent and the error is only
        // logged.
        if (requestCode == REQUEST_CODE_SELECT_MEDIA && resultCode == Activity.RESULT_OK && picked != null) {
            MediaSubmitter.submit(context!!, picked).subscribe({
                picked.forEach { intentionsSubject.onNext(ChatIntention.SendAttachment(Uri.parse(it.outputUri), "")) }
            }, { Logger.e(it, "Picked media not copied") })
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CODE_WRITE_STORAGE) {
            // pendingSave is cleared whatever the outcome, so a denied or cancelled request does
            // not leave a stale message behind. For example, an empty grantResults sends nothing.
            val message = pendingSave
            pendingSave = null
            if (message != null && grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                intentionsSubject.onNext(ChatIntention.SaveMedia(message))
            }
        }
    }

    /**
     * The router's commands run on the activity, except those asking for a result: the chat's
     * activity hosts no view results, so this fragment starts them and receives the result.
     */
    private inner class ChatNavigator(activity: FragmentActivity) : Navigator {
        private val activityNavigator = AndroidNavigator(activity)
        /**
         * Main-thread handler that defers activity starts asking for a result.
         */
        private val handler = Handler(Looper.getMainLooper())

        override fun applyCommand(command: Command) {
            if (command is ActivityForResultFromViewCommand) {
                // The start runs on a later main-loop turn, by which time the fragment may have
                // been detached; isAdded guards that case.
                handler.post {
                    if (isAdded) startActivityForResult(command.intent, command.requestCode)
                }
            } else {
                activityNavigator.applyCommand(command)
            }
        }
    }

    /**
     * Merges every view-side source into the single stream handed to presenter.bind in onStart.
     */
    private fun intentions(): Observable<ChatIntention> {
        // Shared, so the three toolbar filters below use one subscription to the toolbar's
        // actions.
        val toolbarActions = toolbarView.actions.toRx2().share()

        // Each subscription begins with LoadChat, then MarkAsRead. skipInitialValue keeps the
        // current text from being sent as a draft. debounce turns quick typing of "hi" into one
        // UpdateDraft("hi"), 500 ms after the last change. Blank text such as "  " yields no
        // SendText and stays in the box. The left toolbar action presses back on the activity and
        // also sends HideKeyboard.
        return Observable.merge(listOf(
                Observable.just<ChatIntention>(ChatIntention.LoadChat, ChatIntention.MarkAsRead),
                intentionsSubject,
                RxTextView.textChanges(messageInput)
                        .skipInitialValue()
                        .debounce(500, TimeUnit.MILLISECONDS)
                        .map { ChatIntention.UpdateDraft(it.toString()) },
                RxView.clicks(attachButton).map { ChatIntention.OpenAttachments },
                RxView.clicks(sendButton)
                        .map { messageInput.text.toString() }
                        .filter { it.isNotBlank() }
                        .doOnNext { onTextSent() }
                        .map { ChatIntention.SendText(it) },
                toolbarActions
                        .filter { it == VeonBaseToolbar.ToolbarAction.LEFT }
                        .doOnNext { activity?.onBackPressed() }
                        .map { ChatIntention.HideKeyboard },
                toolbarActions
                        .filter { it == VeonBaseToolbar.ToolbarAction.CENTER }
                        .map { ChatIntention.OpenProfile },
                toolbarActions
                        .filter { it == VeonBaseToolbar.ToolbarAction.RIGHT }
                        .map { ChatIntention.StartAudioCall }))
    }

    private fun onTextSent() {
        // The text has already been read for SendText. Clearing the box also fires textChanges, so
        // an UpdateDraft("") follows 500 ms later.
        messageInput.setText("")
        // A sent text counts as a generic send, as a voice message does.
        analytics.track(ContentEvent(
                AnalyticsContract.ID.MP2.getId(),
                AnalyticsContract.ContentType.SEND.getContentTypeName()))
    }

    private fun render(state: ChatState) {
        Logger.debug("State is $state")
        // A state arriving without a view is not drawn.
        if (view == null) return

        // Title and avatar change only when the state carries a title model.
        state.screenTitleModel?.let { model ->
            toolbarView.setVeonTitle(model.title)
            Glide.with(this)
                    .loadAvatar(context!!, model.avatar)
                    .into(AvatarImageViewTarget(toolbarView.avatar, model.avatar))
        }
        // The left action is always shown. The call action shows only when calls are available and
        // the call button is not disabled.
        toolbarView.setActionVisibilities(View.VISIBLE,
                if (state.isAudioCallAvailable && !state.disableCallButton) View.VISIBLE else View.INVISIBLE)

        // The number of messages unread when the chat opened; shown once the list is there.
        state.marker.get(this)?.let { pendingUnreadCount = it }

        // The list is handed over only when the presenter built a new one.
        if (state.listOfItems !== renderedItems) {
            // Example: going from 10 to 11 items scrolls to index 10. A list of the same size or
            // smaller keeps the scroll position.
            val previousSize = renderedItems?.size ?: 0
            renderedItems = state.listOfItems
            adapter.setMessages(state.listOfItems,
                    state.visibilityDates.toTypedArray(),
                    state.visibilityGroups.toTypedArray())

            // A new message went to the bottom.
            if (state.listOfItems.size > previousSize && state.listOfItems.isNotEmpty()) {
                recyclerView.scrollToPosition(state.listOfItems.lastIndex)
            }
        }
        // A scroll request from the presenter, honoured only when there is a message to scroll to.
        if (state.scrollDown.get(this) == true && state.listOfItems.isNotEmpty()) {
            recyclerView.scrollToPosition(state.listOfItems.lastIndex)
        }
        // The first unread message is the oldest of the last pendingUnreadCount ones; it wins
        // over the scroll to the bottom.
        if (pendingUnreadCount in 1..state.listOfItems.size) {
            // Example: with 20 messages and 3 unread, this scrolls to position 17. A count above
            // the list size waits for a later state.
            recyclerView.scrollToPosition(state.listOfItems.size - pendingUnreadCount)
            // Reset so the jump happens only once.
            pendingUnreadCount = 0
        }

        state.textBoxText.get(this)?.let {
            // Setting the text also fires textChanges, so the restored text comes back as an
            // UpdateDraft after the debounce.
            messageInput.setText(it)
            // Puts the cursor after the restored text.
            messageInput.setSelection(messageInput.length())
        }

        sendButton.isEnabled = !state.disableSendMessage
        messageInput.isEnabled = !state.disableSendMessage
        audioButton.isEnabled = !state.disableSendMessage
        // When sending is disabled, the voice message keyboard is also hidden, since its button no
        // longer works.
        if (state.disableSendMessage) audioKeyboard.setGone()

        if (isEnableToCopyMessage != state.isEnableToCopyMessage) {
            isEnableToCopyMessage = state.isEnableToCopyMessage
            actionModeCallback?.setCopyEnabled(isEnableToCopyMessage)
            // Only a change in the flag touches the live action mode; invalidate makes it rebuild
            // its menu with the new copy state.
            actionMode?.invalidate()
        }

        state.savingMediaState.get(this)?.let {
            when (it) {
                // IN_PROGRESS shows the overlay loader; both end states stop it and show a
                // snackbar.
                SavingMediaState.IN_PROGRESS -> loadingView.start()
                SavingMediaState.FAILED -> {
                    loadingView.stop()
                    Snackbar.make(recyclerView, R.string.video_not_ready, Snackbar.LENGTH_SHORT).show()
                }
                SavingMediaState.SUCCESS -> {
                    loadingView.stop()
                    Snackbar.make(recyclerView, R.string.files_saved_to_downloads, Snackbar.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun toggleAudioKeyboard() {
        if (audioKeyboard.visibility == View.VISIBLE) {
            audioKeyboard.setGone()
        } else {
            // Hides the soft keyboard and the GIF keyboard first, so only one input panel is open
            // at a time.
            UiUtils.toggleKeyboard(messageInput, false)
            gifKeyboard.setGone()
            audioKeyboard.makeVisible()
        }
    }

    /** The GIF keyboard (trending GIFs, a search); the GIF picked in it goes out as the chat's GIF message. */
    private fun toggleGifKeyboard() {
        if (gifKeyboard.visibility == View.VISIBLE) {
            gifKeyboard.setGone()
            return
        }
        // The GIF keyboard view is created on the first open and reused after that.
        if (gifKeyboard.childCount == 0) {
            gifKeyboard.addView(GifKeyboard(context!!).apply {
                setOnClickListener(GifAdapter.OnGifClickListener { gif ->
                    gifKeyboard.setGone()
                    // The text box's current text goes along as the GIF's caption, and the box is
                    // cleared afterwards.
                    intentionsSubject.onNext(ChatIntention.SendAttachment(gif, messageInput.text.toString()))
                    messageInput.setText("")
                })
            })
        }
        UiUtils.toggleKeyboard(messageInput, false)
        // Hides the voice keyboard and the soft keyboard, mirroring toggleAudioKeyboard.
        audioKeyboard.setGone()
        gifKeyboard.makeVisible()
        (gifKeyboard.getChildAt(0) as GifKeyboard).showTrending()
    }

    private val itemClickListener = object : OnItemClickListener {
        override fun onItemClick(position: Int) {
            // The position comes from the adapter and indexes its current messages.
            val item = adapter.messages[position]

            // While a message is selected, a tap ends the selection instead of opening anything.
            if (actionMode != null) {
                actionMode?.finish()
                return
            }
            when {
                // A message whose sending failed is sent again.
                item.status == 3 -> intentionsSubject.onNext(ChatIntention.ResendMessage(item))
                // For contentType 3, the row's item view toggles playback if it is an AudioPlayer.
                // Nothing happens when the row is not laid out.
                item.contentType == 3 -> recyclerView.layoutManager?.findViewByPosition(position)?.let {
                    (recyclerView.getChildViewHolder(it).itemView as? AudioPlayer)?.toggleAudio()
                }
                // contentType 1 and 2 are also the only types for which startActionMode enables
                // saving. Items matching no branch do nothing on a tap.
                item.contentType == 1 || item.contentType == 2 || item.type == 16 ->
                    intentionsSubject.onNext(ChatIntention.OpenMedia(item))
            }
        }
    }

    private val selectionCallback = object : SelectionCallback {
        override fun onSelected(position: Int) {
            val item = adapter.messages[position]
            // Any earlier selection is ended before the new message is stored, marked in the
            // adapter and reported to the presenter.
            actionMode?.finish()

            selectedMessage = item
            adapter.toggleSelection(position)
            intentionsSubject.onNext(ChatIntention.SelectMessage(item))
            startActionMode(item)
        }
    }

    private val linkClickListener = object : LinkClickListener {
        override fun onLinkClick(url: String) {
            openUrl(url)
        }

        override fun onLongLinkClicked(url: String?) {
            // A long press on a link copies it instead of opening it; a null url is ignored.
            url?.let { copyToClipboard(it) }
        }
    }

    // Links and the clipboard are the view's own; the presenter has no result for them.
    private fun openUrl(url: String) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            // No app can open the link; the tap is ignored.
        }
    }

    private fun copyToClipboard(text: String) {
        // Without a context or a clipboard service, nothing is copied.
        val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text))
    }

    private fun startActionMode(item: MessageItem) {
        // Outside an AppCompatActivity, no action mode starts; the message stays marked in the
        // adapter.
        val activity = activity as? AppCompatActivity ?: return
        val callback = ChatActionModeCallback(object : ChatActionListener {
            override fun onCopy() {
                // Each action works on selectedMessage, not on item, and then ends the action
                // mode.
                selectedMessage?.text?.let { copyToClipboard(it) }
                actionMode?.finish()
            }

            override fun onForward() {
                selectedMessage?.let { intentionsSubject.onNext(ChatIntention.ForwardMessage(it)) }
                actionMode?.finish()
            }

            override fun onDelete() {
                selectedMessage?.let { intentionsSubject.onNext(ChatIntention.DeleteMessage(it)) }
                actionMode?.finish()
            }

            override fun onSave() {
                selectedMessage?.let { saveMedia(it) }
                actionMode?.finish()
            }
        }, object : ActionModeDestroyListener {
            override fun onDestroy() {
                // Runs whenever the action mode ends, clearing the selection state that
                // selectionCallback set up.
                actionMode = null
                actionModeCallback = null
                selectedMessage = null
                adapter.clearSelection()
            }
        }).apply {
            setSelectedCount(1)
            setCopyEnabled(isEnableToCopyMessage)
            setForwardEnabled(true)
            setDeleteEnabled(true)
            // Saving is offered only for contentType 1 and 2, the same types that a tap opens as
            // media.
            setSaveEnabled(item.contentType == 1 || item.contentType == 2)
        }
        actionModeCallback = callback
        // The callback is stored before the mode starts, so render can update its copy flag while
        // the mode is live.
        actionMode = activity.startSupportActionMode(callback)
    }

    /**
     * Without the storage permission it is asked for first; the message is saved once granted.
     */
    private fun saveMedia(item: MessageItem) {
        // SaveMedia goes out at once when the write permissions are held.
        val writePermissions = PermissionSets.storage.writePermissions()
        if (ResourceUtils.hasPermissions(context!!, writePermissions)) {
            intentionsSubject.onNext(ChatIntention.SaveMedia(item))
        } else {
            pendingSave = item
            // The answer arrives in onRequestPermissionsResult under REQUEST_CODE_WRITE_STORAGE,
            // which sends the save for pendingSave.
            requestPermissionsSafely(writePermissions.permissions.toTypedArray(), REQUEST_CODE_WRITE_STORAGE)
        }
    }
}
