/*
 * Shows a full-screen search for picking sharing recipients, wired one way: item taps, debounced
 * query edits, back presses and a starting selection all become intentions pushed into one
 * subject. The injected presenter turns those intentions into view states, and renderView applies
 * each state on the main thread. A Results state fills the list and reports a recipient count to
 * the listener. A Submitted state hands the selection back as three parallel arrays. setData
 * supplies the listener and the starting selection after construction, and detaching disposes the
 * component, presenter and subscriptions, which are made only in init.
 */
package com.solvarel.sharing.search

import android.content.Context
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import com.jakewharton.rxbinding2.widget.RxTextView
import com.solrevik.button.stories.common.recyclerview.DividerItemDecoration
import com.solvarel.common.SelectionType
import com.solvarel.common.android.utils.bindView
import com.solvarel.common.android.view.ResourceUtils
import com.solvarel.common.android.view.applyLayoutParams
import com.solvarel.common.android.view.getMatchParent
import com.solvarel.common.android.view.selfInflate
import com.solvarel.common.rx.plusAssign
import com.solvarel.di.VeonDagger
import com.solvarel.sharing.common.SearchAdapter
import com.solvarel.sharing.common.SearchAdapterListener
import com.solvarel.sharing.common.SelectionItem
import com.solvarel.sharing.multisharing.ConversationType
import com.solvarel.veon.russia.R
import com.solvarel.common.android.view.hideKeyboard
import com.solvarel.common.android.view.showKeyboard
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class SharingSearchLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                    defStyleAttr: Int = 0) :
        RelativeLayout(context, attrs, defStyleAttr) {

    @Inject
    lateinit var presenter: SharingSearchPresenter

    private val textInput: EditText by bindView(R.id.search_layout_edit_text)
    private val backButton: View by bindView(R.id.search_layout_back_button)
    private val clearButton: View by bindView(R.id.search_layout_clear)
    private val searchList: RecyclerView by bindView(R.id.activity_search_share_list)
    private val emptyView: View by bindView(R.id.activity_search_share_empty)

    private var listener: OnSharingSearchListener? = null

    private val compositeDisposable: CompositeDisposable = CompositeDisposable()
    private val intentionSubject = PublishSubject.create<SharingSearchIntention>()

    init {
        selfInflate(R.layout.sharing_search_layout)
        applyLayoutParams(getMatchParent(), getMatchParent())
        // Skipped in the layout editor preview, where injection and Rx wiring cannot run.
        if (!isInEditMode) {
            // Injection has to come before attachPresenter, which reads the lateinit presenter.
            VeonDagger.getInstance(context).get(SharingSearchComponent::class.java).inject(this)
            isClickable = true
            isFocusable = true

            // intentionSubject is a PublishSubject, which drops values sent before it has a
            // subscriber, so the presenter is bound before any listener or setData can emit.
            attachPresenter()
            attachListeners()

            configureRecyclerView()
        }
    }

    override fun onDetachedFromWindow() {
        VeonDagger.getInstance(context).remove(SharingSearchComponent::class.java)
        presenter.destroy()
        compositeDisposable.dispose()
        super.onDetachedFromWindow()
    }

    /**
     * The arrays are parallel: index i of each describes one item, and types holds
     * ConversationType ordinals. For example, ids [5, 9], types [0, 1] and selection [true, false]
     * give item 5 of the first type selected and item 9 of the second type unselected.
     */
    fun setData(currentSelectionIds: LongArray,
                types: IntArray,
                selectionList: BooleanArray,
                searchListener: OnSharingSearchListener) {
        this.listener = searchListener
        textInput.requestFocus()
        textInput.showKeyboard()
        // An ordinal outside ConversationType's range throws here.
        val conversationTypes = types.mapTo(arrayListOf()) { ConversationType.values()[it] }
        val selectionItems = currentSelectionIds.mapIndexedTo(arrayListOf()) { index, id ->
            SelectionItem(id, conversationTypes[index], selectionList[index])
        }
        // distinct removes repeats by equals, and each remaining item is sent as its own
        // ItemSelected intention.
        selectionItems.distinct().forEach {
            intentionSubject.onNext(SharingSearchIntention.ItemSelected(it))
        }
    }

    private fun attachPresenter() {
        // The presenter always sees Initial first, before any user intention.
        val intentions = intentionSubject.startWith(SharingSearchIntention.Initial)
        compositeDisposable += presenter.bindIntentions(intentions)
        compositeDisposable += presenter.viewStates()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::renderView)
    }

    private fun attachListeners() {
        // Typing "abc" quickly sends one query, "abc", 250 ms after the last keystroke. debounce
        // emits off the main thread, hence observeOn. Padding is trimmed, and a null editable
        // becomes an empty query.
        compositeDisposable += RxTextView.afterTextChangeEvents(textInput)
                .debounce(250, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    intentionSubject.onNext(
                            SharingSearchIntention.SearchQueryChanged(it.editable()?.toString()?.trim() ?: ""))
                }

        compositeDisposable += com.jakewharton.rxbinding2.view.RxView.clicks(backButton).subscribe { onBackPressed() }
        // Clearing the text fires a text-change event, so an empty query follows after the
        // debounce.
        compositeDisposable += com.jakewharton.rxbinding2.view.RxView.clicks(clearButton).subscribe { textInput.setText("") }
    }

    private fun configureRecyclerView() {
        searchList.layoutManager = LinearLayoutManager(context)
        val adapter = SearchAdapter(object : SearchAdapterListener {
            // The tapped item's state is inverted before sending, so the intention carries the
            // wanted new selection. selectAll makes the next keystroke replace the old query.
            override fun onItemClick(id: Long, type: ConversationType, state: SelectionType) {
                textInput.selectAll()
                textInput.hideKeyboard()
                intentionSubject.onNext(SharingSearchIntention
                        .ItemSelected(SelectionItem(id, type, state.invertSelection().toBoolean())))
            }
        })
        searchList.adapter = adapter
        searchList.itemAnimator = DefaultItemAnimator()
        val avatarSideSpacing = resources.getDimensionPixelSize(R.dimen.margin_10dp)
        val divider = ResourceUtils.getDrawableCompat(context, R.drawable.divider)
        // The first inset adds the avatar spacing to the horizontal margin.
        val decoration = DividerItemDecoration(divider,
                avatarSideSpacing + resources.getDimensionPixelSize(R.dimen.activity_horizontal_margin),
                resources.getDimensionPixelSize(R.dimen.activity_horizontal_margin))
        decoration.bindAdapter(adapter)
        searchList.addItemDecoration(decoration)
    }

    /**
     * Emptying the field here also feeds a debounced empty query.
     */
    fun onBackPressed(isSending: Boolean = false) {
        textInput.hideKeyboard()
        textInput.setText("")
        intentionSubject.onNext(SharingSearchIntention.BackPressed(isSending))
    }

    private fun renderView(state: SharingSearchViewState) {
        when (state) {
            is SharingSearchViewState.Results -> {
                emptyView.visibility = if(state.isEmpty) View.VISIBLE else View.GONE
                // The list mixes types: contacts first, then a string resource id as a header row,
                // added only when there are veon contacts, then those contacts.
                val items = arrayListOf<Any>().apply {
                    addAll(state.contacts)
                    if (state.veonContacts.isNotEmpty()) {
                        add(R.string.veon_contacts)
                    }
                    addAll(state.veonContacts)
                }
                (searchList.adapter as SearchAdapter).setData(items)
                listener?.setRecipientsCount(state.recipientsCount)
            }
            is SharingSearchViewState.Submitted ->
                state.selectedItems.let {
                    // The selected items are split into the same parallel-array form that setData
                    // takes, with each type stored as its ordinal.
                    listener?.onSharingSearchBackPressed(
                            it.map { it.id }.toLongArray(),
                            it.map { it.type.ordinal }.toIntArray(),
                            it.map { it.isSelected }.toBooleanArray(),
                            state.isSending)
                }
        }
    }
}
