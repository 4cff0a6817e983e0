/*
 * Drives a search screen: typed text, button taps and list taps all become SearchContactIntention
 * events pushed into one PublishSubject, which the presenter consumes, and the view states it
 * emits are rendered back into the list and placeholder. Presenter-side work follows
 * onStart/onStop: onStart injects, registers navigators, binds intentions and subscribes to
 * states, and onStop undoes these. Listeners bound to views live in a separate container that is
 * cleared in onDestroyView. The presenter and the Dagger component are released only in
 * onScopeFinished, so they outlive a single stop/start cycle.
 */
package com.solvarel.search

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.solvarel.common.analytics.AnalyticsContract
import com.solvarel.common.analytics.TrackedScreen
import com.solvarel.common.android.fragment.BaseFragment
import com.solvarel.common.android.utils.bindView
import com.solvarel.common.android.view.ResourceUtils
import com.solvarel.common.android.view.clearText
import com.solvarel.common.rx.plusAssign
import com.solvarel.di.VeonDagger
import com.solvarel.navigation.AndroidNavigator
import com.solvarel.navigation.NavigatorHolder
import com.solvarel.search.adapter.SearchContactAdapter
import com.solvarel.search.di.SearchComponent
import com.solvarel.search.bl.SearchContactIntention
import com.solvarel.search.bl.SearchContactPresenter
import com.solvarel.search.bl.SearchContactRouter
import com.solvarel.search.bl.SearchContactViewState
import com.solvarel.search.models.SearchType
import com.solvarel.utils.FragmentArgumentDelegate
import com.solvarel.veon.russia.R
import com.solvarel.voip.notify.VoipRouter
import com.solvarel.common.android.view.hideKeyboard
import com.solvarel.common.android.view.showKeyboard
import com.solrevik.button.stories.common.recyclerview.DividerItemDecoration
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class SearchFragment : BaseFragment(), TrackedScreen {

  companion object {
    /**
     * The type is stored through the delegate before the fragment is attached; onViewCreated later
     * reads it to choose the search type.
     */
    @JvmStatic
    fun newInstance(type: Long) = SearchFragment().apply { this.type = type }
  }

  override fun getScreenViewInfo() = TrackedScreen.ScreenView(
      AnalyticsContract.ID.SCREEN_30,
      AnalyticsContract.Category.SEARCH,
      AnalyticsContract.ContentType.SEARCH_UNIVERSAL
  )

  @Inject
  lateinit var navigator: NavigatorHolder

  @Inject
  lateinit var presenter: SearchContactPresenter

  private val textInput: EditText by bindView(R.id.search_layout_edit_text)
  private val backButton: View by bindView(R.id.search_layout_back_button_wrapper)
  private val clearButton: View by bindView(R.id.search_layout_clear)
  private val searchList: RecyclerView by bindView(R.id.search_list)
  private val emptyView: View by bindView(R.id.empty_search_placeholder)

  private val compositeDisposable = CompositeDisposable()
  private val viewDisposable = CompositeDisposable()
  private val intentionSubject: PublishSubject<SearchContactIntention> = PublishSubject.create()

  private var type: Long by FragmentArgumentDelegate()

  override fun onStart() {
    super.onStart()
    // Injection repeats on every onStart, so the lateinit fields cannot be read before the first
    // onStart.
    VeonDagger.getInstance(activity!!).get<SearchComponent>().inject(this)
    // These registrations are undone in onStop, so the holder keeps navigators for this activity
    // only while the fragment is started.
    navigator.setNavigator(SearchContactRouter.SCREEN_NAME, AndroidNavigator(activity!!))
    navigator.setNavigator(VoipRouter.ROUTER_NAME, AndroidNavigator(activity!!))
    // startWith makes Start the first intention the presenter receives on each bind, ahead of any
    // typed or tapped one; every onStart therefore sends Start again.
    compositeDisposable += presenter.bindIntentions(intentionSubject.startWith(SearchContactIntention.Start))
    // renderView touches views, so states are switched to the main thread first.
    compositeDisposable += presenter.observeStates()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { renderView(it) }
  }

  @SuppressLint("MissingSuperCall")
  override fun onStop() {
    // clear rather than dispose keeps the container usable for the subscriptions added on the next
    // onStart.
    compositeDisposable.clear()
    navigator.removeNavigator(SearchContactRouter.SCREEN_NAME)
    navigator.removeNavigator(VoipRouter.ROUTER_NAME)
    super.onStop()
  }

  override fun onScopeFinished() {
    presenter.destroy()
    VeonDagger.getInstance(activity!!).remove(SearchComponent::class.java)
    super.onScopeFinished()
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
      inflater.inflate(R.layout.fragment_search, container, false)

  override fun onDestroyView() {
    // Clearing here stops a recreated view from collecting a second set of listeners on top of the
    // old ones.
    viewDisposable.clear()
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // The text stream is debounced by 250 ms, so typing "abc" quickly sends a single Search for
    // "abc"; a null editable becomes an empty query and whitespace is trimmed, so " ab " searches
    // "ab".
    super.onViewCreated(view, savedInstanceState)

    // A type of 0 searches chats, any other value searches contacts
    viewDisposable += RxTextView.afterTextChangeEvents(textInput)
        .debounce(250, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { intentionSubject.onNext(SearchContactIntention.Search((it.editable()?.toString() ?: "").trim(), if (type == 0L) SearchType.CHAT else SearchType.CONTACTS )) }

    viewDisposable += RxView.clicks(backButton).subscribe {
      goBack()
    }

    // The clear button doubles as back: with empty text it leaves the screen, otherwise it only
    // empties the field.
    viewDisposable += RxView.clicks(clearButton).subscribe {
      if (textInput.text.isEmpty()) {
        goBack()
      } else {
        textInput.clearText()
      }
    }

    textInput.showKeyboard()
    textInput.isFocusableInTouchMode = true
    configureRecyclerView()
  }

  private fun configureRecyclerView() {
    searchList.layoutManager = LinearLayoutManager(activity)

    // The adapter starts with no items; conversation and contact taps both send Select and differ
    // only in the SearchType passed, while the chat action sends Open with the item's id.
    val adapter = SearchContactAdapter(
        conversationItemClickListener = { intentionSubject.onNext(SearchContactIntention.Select(SearchType.CHAT, it)) },
        contactItemClickListener = { intentionSubject.onNext(SearchContactIntention.Select(SearchType.CONTACTS, it)) },
        inviteContactClickListener = { intentionSubject.onNext(SearchContactIntention.Invite(it)) },
        callContactActionClickListener = { intentionSubject.onNext(SearchContactIntention.Call(it)) },
        chatContactActionClickListener = { intentionSubject.onNext(SearchContactIntention.Open(it.id))},
        items = emptyList())
    searchList.adapter = adapter

    searchList.itemAnimator = DefaultItemAnimator()
    // The first inset passed to the decoration is the horizontal margin plus this size, the second
    // is the margin alone; with a 48px margin and 30px here they are 78 and 48.
    val imageSize = resources.getDimensionPixelSize(R.dimen.margin_10dp)
    val dividerDrawable = ResourceUtils.getDrawable(activity!!, R.drawable.divider)
    val dividerItemDecoration = DividerItemDecoration(dividerDrawable, resources.getDimensionPixelSize(R.dimen.activity_horizontal_margin) + imageSize, resources.getDimensionPixelSize(R.dimen.activity_horizontal_margin))
    // The decoration is bound to the same adapter instance that the list uses.
    dividerItemDecoration.bindAdapter(adapter)
    searchList.addItemDecoration(dividerItemDecoration)
  }

  private fun renderView(state: SearchContactViewState) {
    // The placeholder shows only for an empty state while the input has non-blank text; an empty
    // state with blank input hides both the list and the placeholder.
    emptyView.visibility = if (state.isEmpty) if (textInput.text.isNotBlank()) View.VISIBLE else View.GONE else View.GONE
    searchList.visibility = if (state.isEmpty) View.GONE else View.VISIBLE
    (searchList.adapter as SearchContactAdapter).setData(state.items)

    // When the selector yields a result, a follow-up Search is fed back into the presenter with
    // its query and the type from the last item's second value; its items must be non-empty, or
    // last() throws.
    state.resultSelector().select(state)?.let { intentionSubject.onNext(SearchContactIntention.Search(it.query, it.items.last().second)) }
  }

  /**
   * The keyboard is hidden before leaving, so it does not stay open over the previous screen; the
   * back button and the clear button on empty text both end here.
   */
  fun goBack() {
    textInput.hideKeyboard()
    activity!!.onBackPressed()
  }
}
