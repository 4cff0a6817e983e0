/*
 * Shows the chat-with-support info screen as a view that inflates its own layout, receives its
 * presenter and prefs by injection, and renders presenter state into the toolbar and a contextual
 * action mode. While attached, it renders presenter state on the main thread, binds an intention
 * stream that starts with Initial and then carries events pushed through intentionsSubject, and
 * reacts to toolbar taps. Detaching sends Detached, disposes the subscriptions and unbinds the
 * presenter, in that order. The action mode exists only while the rendered selection count is
 * nonzero, and its callback turns forward, copy and delete taps into intentions.
 */
package com.solvarel.chat.details.support

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.design.widget.Snackbar
import android.support.v7.app.AppCompatActivity
import android.support.v7.view.ActionMode
import android.view.View
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.solvarel.chat.details.ActionModeDestroyListener
import com.solvarel.chat.details.ChatActionListener
import com.solvarel.chat.details.ChatActionModeCallback
import com.solvarel.chat.details.support.di.ChatWithSupportComponent
import com.solvarel.chat.details.support.mvi.ChatInfoIntention
import com.solvarel.chat.details.support.mvi.ChatInfoPresenter
import com.solvarel.chat.details.support.mvi.ChatInfoState
import com.solvarel.common.android.utils.ViewDelegates
import com.solvarel.common.android.view.getActivity
import com.solvarel.common.prefs.Prefs
import com.solvarel.common.rx.RxUtils
import com.solvarel.components.toolbars.VeonBaseToolbar.ToolbarAction
import com.solvarel.components.toolbars.VeonMenuToolbar
import com.solvarel.utils.avatars.AvatarImageViewTarget
import com.solvarel.utils.avatars.loadAvatar
import com.solvarel.veon.russia.R
import com.jaldatro.common.navigation.Navigator
import com.jaldatro.common.logging.Logger
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

/**
 * The view is only built from code with a component and a container, so the warning about missing
 * standard view constructors is suppressed.
 */
@SuppressLint("ViewConstructor")
class ChatInfoLayout(context: Context, component: ChatWithSupportComponent, private val container: View) : RelativeLayout(context) {

  @Inject
  lateinit var prefs: Prefs
  @Inject
  lateinit var presenter: ChatInfoPresenter

  private val toolbarView: VeonMenuToolbar by ViewDelegates.findView(this, R.id.veon_toolbar)

  private var actionModeCallback: ChatActionModeCallback? = null
  private var actionMode: ActionMode? = null

  private val intentionsSubject = PublishSubject.create<ChatInfoIntention>()
  private val disposables = CompositeDisposable()

  /**
   * The layout must be inflated before initToolbar runs, because toolbarView is looked up in the
   * inflated views.
   */
  init {
    View.inflate(context, R.layout.layout_chat_info, this)
    component.inject(this)
    initToolbar()
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()

    // No subscriptions are made in the layout editor preview, and onDetachedFromWindow checks the
    // same flag so it never unbinds a presenter it did not bind.
    if (!isInEditMode) {
      val stateDisposable = presenter.state()
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(this::render)

      val intentionsDisposable = presenter.bind(intentions())

      disposables.addAll(stateDisposable, intentionsDisposable)

      disposables.addAll(toolbarEvents())
    }
  }

  override fun onDetachedFromWindow() {
    if (!isInEditMode) {
      // Detached is sent before clear() because disposing the bound intentions subscription would
      // stop the presenter from receiving it.
      intentionsSubject.onNext(ChatInfoIntention.Detached)
      disposables.clear()
      presenter.unbind()
    }
    super.onDetachedFromWindow()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // Request code 13 shows the forwarded message on RESULT_OK and the cancelled message for any
    // other result code; other request codes are ignored.
    when (requestCode) {
      13 -> if (resultCode == Activity.RESULT_OK) showSnackbar(R.string.messages_forwarded) else showSnackbar(R.string.common_cancelled)
    }
  }

  /**
   * Initial is emitted again on every attach, so each new binding starts with it; the
   * PublishSubject alone could not supply it, since it replays nothing emitted before
   * subscription.
   */
  private fun intentions(): Observable<ChatInfoIntention> = Observable.merge(listOf(
      Observable.just<ChatInfoIntention>(ChatInfoIntention.Initial),
      intentionsSubject))

  private fun render(state: ChatInfoState) {
    Logger.debug("State is: $state")

    toolbarView.setVeonTitle(state.title)

    // When the state has no avatar params, loading is skipped and the toolbar keeps its current
    // image.
    state.avatar?.let { params ->
      Glide.with(context).loadAvatar(context, params)
          .into(AvatarImageViewTarget(toolbarView.avatar, params))
    }

    val selectedCount = state.selectedCount
    // A count of zero closes any open action mode and drops the callback, so the next selection
    // builds a fresh one.
    if (selectedCount == 0) {
      actionMode?.finish()
      actionMode = null
      actionModeCallback = null
    } else {
      // Starting action mode needs an AppCompatActivity: any other activity type throws
      // ClassCastException, while having no activity leaves both actionMode and actionModeCallback
      // null, so the update below does nothing.
      if (actionMode == null) {
        val activity = getActivity()?.let {
          it as? AppCompatActivity
              ?: throw ClassCastException("Activity must implement " + AppCompatActivity::class.java.simpleName)
        }
        activity?.let {
          actionModeCallback = createActionModeCallback()
          actionMode = it.startSupportActionMode(actionModeCallback as ActionMode.Callback)
        }
      }

      // Every render pushes the current selection into the callback, with forward and copy
      // disabled and only delete enabled; invalidate() then makes the action mode pick these
      // values up.
      actionModeCallback?.let {
        it.setSelectedMessages(state.selectedMessages)
        it.setForwardEnabled(false)
        it.setDeleteEnabled(true)
        it.setCopyEnabled(false)
        it.setSelectedCount(state.selectedCount)
      }
      actionMode?.invalidate()
    }


  }

  private fun initToolbar() {
    toolbarView.setActionVisibilities(View.VISIBLE, View.INVISIBLE)
  }

  private fun toolbarEvents(): Disposable {
    // the toolbar subscription is held by disposables; the returned composite stays empty
    val events = CompositeDisposable()
    disposables.add(RxUtils.asEvents(toolbarView.actions)
        .subscribe(object : Consumer<Any> {
          @Throws(Exception::class)
          override fun accept(event: Any) {
            onToolbarAction(event as ToolbarAction)
          }

          // Null actions are ignored, LEFT navigates back, RIGHT calls show() on the toolbar, and
          // any other action does nothing.
          fun onToolbarAction(action: ToolbarAction?) {
            if (action != null) {
              when (action) {
                ToolbarAction.LEFT -> onClickBackButton()
                ToolbarAction.RIGHT -> toolbarView.show()
                else -> {
                }
              }
            }
          }
        }))
    return events
  }

  private fun onClickBackButton() {
    Navigator.goBack(context)
  }

  private fun createActionModeCallback(): ChatActionModeCallback = ChatActionModeCallback(
      object : ChatActionListener {
        override fun onForward() {
          intentionsSubject.onNext(ChatInfoIntention.Forward)
        }

        override fun onCopy() {
          intentionsSubject.onNext(ChatInfoIntention.Copy)
        }

        override fun onDelete() {
          intentionsSubject.onNext(ChatInfoIntention.Delete)
        }

        // Choosing info throws IllegalStateException, so this screen must never offer that item.
        override fun onShowInfo() {
          throw IllegalStateException("Should not be shown for chat with support")
        }
      },
      object : ActionModeDestroyListener {
        // Clearing actionMode lets the next nonzero render start a new mode, and ActionModeClosed
        // tells the presenter that the mode has ended.
        override fun onDestroy() {
          actionMode = null
          intentionsSubject.onNext(ChatInfoIntention.ActionModeClosed)
        }
      }
  )

  /**
   * The snackbar is anchored to the container passed to the constructor rather than to this
   * layout.
   */
  private fun showSnackbar(resId: Int) {
    Snackbar.make(container, resId, Snackbar.LENGTH_SHORT).show()
  }
}
