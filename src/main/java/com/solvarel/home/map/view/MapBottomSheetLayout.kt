/*
 * Shows a selected official account from the map in a bottom sheet: logo, title, category, address
 * and a list of its products, with the sheet's peek height chosen from how many items there are.
 * On attach it injects its presenter and navigator, renders presenter states on the main thread,
 * and feeds the presenter one merged stream of logo and title clicks plus intentions raised inside
 * the view. showOfficialAccount fills the header and asks for the account's products. Each
 * finished (non-loading) state then refreshes the list, pull icon and height. Detaching tears all
 * of this down, and the account id survives instance-state saves through SavedState.
 */
package com.solvarel.home.map.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.support.design.widget.BottomSheetBehavior
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.jakewharton.rxbinding2.view.RxView
import com.mapbox.geojson.Feature
import com.solvarel.common.android.utils.bindView
import com.solvarel.common.android.view.getActivity
import com.solvarel.common.android.view.getColor
import com.solvarel.common.android.view.isVisible
import com.solvarel.common.android.view.selfInflate
import com.solvarel.common.android.view.setPaddingBottomResCompat
import com.solvarel.common.android.widget.recycler.decoration.MarginItemDecoration
import com.solvarel.common.mvi.MVIView
import com.solvarel.common.rx.plusAssign
import com.solvarel.common.text.unsafeLazy
import com.solvarel.di.VeonDagger
import com.solvarel.home.map.MapComponent
import com.solvarel.home.map.adapter.OfficialAccountProductAdapter
import com.solvarel.home.map.ext.getEntityId
import com.solvarel.home.map.ext.getOfficialAccountAddress
import com.solvarel.home.map.ext.getOfficialAccountCategory
import com.solvarel.home.map.ext.getOfficialAccountImageUrl
import com.solvarel.home.map.ext.getOfficialAccountTitle
import com.solvarel.home.map.ext.isOfferWithProducts
import com.solvarel.home.map.view.MapBottomSheetLayoutIntention.ViewOffer as OpenOffer
import com.solvarel.home.map.view.MapBottomSheetLayoutIntention.ViewOfficialAccount as OpenOfficialAccount
import com.solvarel.home.map.view.MapBottomSheetLayoutIntention.ShowOfficialAccountProducts as ShowOfficialAccount
import com.solvarel.navigation.AndroidNavigator
import com.solvarel.navigation.NavigatorHolder
import com.solvarel.veon.russia.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

/** Told which official account's products failed to load. */
typealias OnErrorListener = (Feature) -> Unit

/**
 * BottomSheetBehavior.from(this) in onAttachedToWindow throws unless this view's layout params
 * carry a BottomSheetBehavior, so the view has to sit directly in a CoordinatorLayout set up as a
 * bottom sheet.
 */
class MapBottomSheetLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), MVIView {

    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    @Inject
    lateinit var presenter: MapBottomSheetLayoutPresenter

    /**
     * Null before attach and after detach, so hide() and show() do nothing outside that window.
     */
    private var sheetBehavior: BottomSheetBehavior<*>? = null

    private var errorListener: ((Feature) -> Unit)? = null

    /**
     * Count last passed to updateHeight; the expanded-state callback reads it to decide on the
     * list's bottom padding.
     */
    private var itemsSize: Int = 0

    private val pullIconView by bindView<ImageView>(R.id.map_bottom_sheet_pull_image)
    private val logoView by bindView<ImageView>(R.id.map_bottom_sheet_logo_image)
    private val titleView by bindView<TextView>(R.id.map_bottom_sheet_title)
    private val typeView by bindView<TextView>(R.id.map_bottom_sheet_type)
    private val addressView by bindView<TextView>(R.id.map_bottom_sheet_address)
    private val recyclerView by bindView<RecyclerView>(R.id.sliding_up_panel_recyclerView)

    private val smallPeekHeight by unsafeLazy { resources.getDimensionPixelSize(R.dimen.map_bottom_sheet_peek_small) }
    private val highPeekHeight by unsafeLazy { resources.getDimensionPixelSize(R.dimen.map_bottom_sheet_peek_large) }
    private val noContentPeekHeight by unsafeLazy { resources.getDimensionPixelSize(R.dimen.map_bottom_sheet_peek_no_content) }
    /**
     * Measured height of the activity's content view, read once on first use and then cached, so
     * it stays 0 if there was no activity or it had not been measured yet.
     */
    private val layoutMaxHeight by unsafeLazy { getActivity()?.findViewById<View>(android.R.id.content)?.measuredHeight ?: 0 }
    /**
     * PublishSubject keeps no history, so only intentions emitted while the presenter's
     * subscription is live reach it.
     */
    private val intentionsSubject = PublishSubject.create<MapBottomSheetLayoutIntention>()
    private val compositeDisposable = CompositeDisposable()
    /**
     * Set by showOfficialAccount and restored from SavedState; clicks on the logo or title open
     * the account with this id.
     */
    private var officialAccountId: String = ""

    private lateinit var adapter: OfficialAccountProductAdapter

    init {
        // Inflation runs even in edit mode so the layout preview has content; the adapter and list
        // setup run only on a device.
        selfInflate(R.layout.map_bottom_sheet_layout)

        if (!isInEditMode) {
            orientation = VERTICAL
            // Either product callback turns the tapped product into a ViewOffer intention.
            adapter = OfficialAccountProductAdapter(
                    { product -> intentionsSubject.onNext(OpenOffer(product)) },
                    { product -> intentionsSubject.onNext(OpenOffer(product)) }
            )

            val horizontal = resources.getDimensionPixelSize(R.dimen.padding_16dp)
            val topVertical = resources.getDimensionPixelSize(R.dimen.padding_6dp)
            val bottomVertical = resources.getDimensionPixelSize(R.dimen.padding_6dp)
            // Each list item gets the 16dp margin left and right and the 6dp margin above and
            // below.
            recyclerView.addItemDecoration(MarginItemDecoration(horizontal, topVertical, horizontal, bottomVertical))
            recyclerView.adapter = adapter
        }
    }

    fun setErrorListener(listener: OnErrorListener) {
        errorListener = listener
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Injection must come first here: navigatorHolder and presenter are lateinit and would
        // throw if read before this line.
        VeonDagger.from(context!!).get(MapComponent::class.java).inject(this)

        // Registered under the router's screen name and removed again under the same name in
        // onDetachedFromWindow.
        navigatorHolder.setNavigator(MapBottomSheetLayoutRouter.SCREEN_NAME, AndroidNavigator(this))

        // States are observed on the main thread because render changes views.
        compositeDisposable += presenter
                .states()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::render)

        compositeDisposable += presenter
                .bindIntentions(
                        Observable.merge(
                                listOf(
                                        RxView.clicks(logoView).filter { officialAccountId != null }.map { OpenOfficialAccount(officialAccountId!!) },
                                        RxView.clicks(titleView).filter { officialAccountId != null }.map { OpenOfficialAccount(officialAccountId!!) },
                                        intentionsSubject
                                )
                        )
                )

        // Detaches the callback from any earlier behavior before a new one is fetched, so only one
        // callback reacts to state changes.
        sheetBehavior?.setBottomSheetCallback(null)
        sheetBehavior = BottomSheetBehavior.from(this).apply {
            setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // no-op
                }

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when (newState) {
                        // On expand, the pull icon switches to the down arrow and fades out over
                        // 300 ms; with two or more items the list gets 51dp of bottom padding,
                        // otherwise none.
                        BottomSheetBehavior.STATE_EXPANDED -> {
                            if (pullIconView.isVisible()) {
                                pullIconView.setImageResource(R.drawable.ic_down_indicator)
                                pullIconView.animate().alpha(0f).setDuration(HIDE_ANIM_DURATION_IN_MILLIS).start()
                            }
                            if (itemsSize > 1) {
                                recyclerView.setPaddingBottomResCompat(R.dimen.height_51dp)
                            } else {
                                recyclerView.setPaddingBottomResCompat(R.dimen.height_0dp)
                            }
                        }
                        // On collapse, the pull icon switches to the up arrow and fades back in
                        // over 100 ms, and the list's bottom padding is removed.
                        BottomSheetBehavior.STATE_COLLAPSED -> {
                            if (pullIconView.isVisible()) {
                                pullIconView.setImageResource(R.drawable.ic_up_indicator)
                                pullIconView.animate().alpha(1f).setDuration(SHOW_ANIM_DURATION_IN_MILLIS).start()
                            }
                            recyclerView.setPaddingBottomResCompat(R.dimen.height_0dp)
                        }
                    }
                }
            })
        }

        // The sheet starts hidden until show() is called.
        hide()
    }

    @SuppressLint("InflateParams")
    private fun render(state: MapBottomSheetLayoutState) {
        // While loading, the adapter keeps its old items and only switches to loading mode. The
        // icon and height are recomputed from adapter.itemCount only once loading has finished.
        if (!state.loading) {
            adapter.updateItems(state.items)
        }
        adapter.setLoadingMode(state.loading)
        if (!state.loading) {
            updateIconForPullView()
            updateHeight()
        }

        // When consume yields a feature, the sheet hides and the error listener receives that
        // feature.
        state.error.consume(state)?.let {
            hide()
            errorListener?.invoke(it)
        }
    }

    /**
     * Teardown mirrors onAttachedToWindow: callback, subscriptions, navigator, presenter, then the
     * injector entry, all before super.
     */
    override fun onDetachedFromWindow() {
        sheetBehavior?.setBottomSheetCallback(null)
        sheetBehavior = null

        compositeDisposable.clear()
        navigatorHolder.removeNavigator(MapBottomSheetLayoutRouter.SCREEN_NAME)
        presenter.destroy()
        VeonDagger.from(context).remove(MapBottomSheetLayout::class.java)

        super.onDetachedFromWindow()
    }

    /**
     * Does nothing while sheetBehavior is null.
     */
    fun hide() {
        sheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
    }

    fun show() {
        sheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    /**
     * The header fills at once. The height is then set from the feature alone: 1 for an offer with
     * products (small peek), else 0 (no-content peek). Next, ShowOfficialAccountProducts goes to
     * the presenter, and the states it renders resize the sheet from the real item count.
     */
    fun showOfficialAccount(feature: Feature) {
        Glide.with(context)
                .load(feature.getOfficialAccountImageUrl())
                .centerCrop()
                .into(logoView)

        officialAccountId = feature.getEntityId()
        titleView.text = feature.getOfficialAccountTitle()
        typeView.text = feature.getOfficialAccountCategory()
        addressView.text = feature.getOfficialAccountAddress()
        val size = if (feature.isOfferWithProducts()) 1 else 0
        // The pull icon starts hidden until loaded items call for it.
        updateIconForPullView(0)
        updateHeight(size)
        intentionsSubject.onNext(ShowOfficialAccount(feature))
    }

    // The pull icon is only shown when there is more than one item to expand to
    private fun updateIconForPullView(size: Int) {
        when (size) {
            0, 1 -> pullIconView.visibility = View.GONE
            else -> pullIconView.visibility = View.VISIBLE
        }
    }

    private fun updateIconForPullView() {
        updateIconForPullView(adapter.itemCount)
    }

    /**
     * Traced: size 0 gives the no-content peek and layout height, and 1 gives the small peek for
     * both. A size of 4 gives the large peek with the layout as tall as the content view, so the
     * sheet can expand over it.
     */
    private fun updateHeight(size: Int) {
        itemsSize = size

        val (peekHeight, layoutHeight) = when (size) {
            0 -> noContentPeekHeight to noContentPeekHeight
            1 -> smallPeekHeight to smallPeekHeight
            else -> highPeekHeight to layoutMaxHeight
        }

        sheetBehavior?.peekHeight = peekHeight

        // layoutParams is null before the view has a parent; then only the peek height changes
        // before the layout request.
        val lp = layoutParams
        if (lp != null) {
            lp.height = layoutHeight
        }

        requestLayout()
    }

    private fun updateHeight() {
        updateHeight(adapter.itemCount)
    }

    /**
     * Only officialAccountId is saved; EMPTY_STATE stands in when super returns null, because
     * BaseSavedState needs a non-null parent state.
     */
    override fun onSaveInstanceState(): Parcelable {
        return SavedState(super.onSaveInstanceState() ?: View.BaseSavedState.EMPTY_STATE).apply {
            stateToSave = officialAccountId
        }
    }

    /**
     * A state of any other type goes to super unchanged.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        when (state) {
            is SavedState -> {
                super.onRestoreInstanceState(state.superState)
                officialAccountId = state.stateToSave
            }
            else -> super.onRestoreInstanceState(state)
        }
    }

    /**
     * The parcel holds the parent's fields followed by one string, and the read order must match
     * the write order.
     */
    internal class SavedState : View.BaseSavedState {

        var stateToSave: String = ""

        constructor(superState: Parcelable) : super(superState)

        private constructor(source: Parcel) : super(source) {
            // A null string in the parcel comes back as an empty id.
            stateToSave = source.readString().orEmpty()
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeString(stateToSave)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(source: Parcel): SavedState {
                    return SavedState(source)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    private companion object {
        /**
         * Fade durations for the pull icon: hiding on expand and showing on collapse.
         */
        const val HIDE_ANIM_DURATION_IN_MILLIS = 300L
        const val SHOW_ANIM_DURATION_IN_MILLIS = 100L
    }
}
