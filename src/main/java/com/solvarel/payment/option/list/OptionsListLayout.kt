package com.solvarel.payment.option.list

import android.content.Context
import android.support.v7.util.DiffUtil
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.Toast
import com.solvarel.common.adapters.DiffCallback
import com.solvarel.common.android.utils.bindView
import com.solvarel.common.android.view.selfInflate
import com.solvarel.common.android.widget.recyclerview.diffutil.ListWithDiff
import com.solvarel.common.mvi.MVIView
import com.solvarel.payment.model.PaymentOption
import com.solvarel.veon.russia.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

/**
 * The user's saved payment options: tapping one picks it, each row can be made the preferred
 * option or deleted. Used by the option chooser of a checkout and by the payment settings; the
 * screen shows its own progress while [progressVisibility] says the list is loading.
 */
class OptionsListLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), MVIView, OptionsListAdapterListener {

    @Inject
    internal lateinit var presenter: OptionsListPresenter

    private val list: RecyclerView by bindView(R.id.payment_options_list)

    private val adapter = OptionsListAdapter(this)
    private val disposables = CompositeDisposable()
    private val rowIntentions = PublishSubject.create<OptionsListIntention>()

    init {
        selfInflate(R.layout.payment_options_list)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        disposables.addAll(
            presenter.states()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::render),
            presenter.bind(intentions())
        )
    }

    override fun onDetachedFromWindow() {
        disposables.clear()
        super.onDetachedFromWindow()
    }

    /** Whether the list is loading or changing an option: true while it is, false once it is done. */
    fun progressVisibility(): Observable<Boolean> =
        presenter.states()
            .map { it.loading.get() == true }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())

    /** Ends the list for good, when its screen finishes. */
    fun clear() {
        disposables.clear()
        presenter.destroy()
    }

    override fun onOptionClick(paymentOption: PaymentOption) {
        rowIntentions.onNext(OptionsListIntention.Confirm(paymentOption))
    }

    override fun onMakePreferredClick(paymentOption: PaymentOption) {
        rowIntentions.onNext(OptionsListIntention.Back(paymentOption))
    }

    override fun onDeleteClick(paymentOption: PaymentOption) {
        rowIntentions.onNext(OptionsListIntention.Retry(paymentOption))
    }

    // The first binding loads the options; later ones (after the view comes back) only ask for the
    // state the list last had.
    private fun intentions(): Observable<OptionsListIntention> =
        rowIntentions.startWith(if (loaded) OptionsListIntention.Refresh else OptionsListIntention.SelectOption(null))
            .doOnNext { loaded = true }

    private var loaded = false

    private fun render(state: OptionsListState) {
        if (state.items != adapter.items) {
            val diff = DiffUtil.calculateDiff(DiffCallback(adapter.items, state.items))
            adapter.setData(ListWithDiff(state.items, diff))
        }
        state.error.get(this)?.let {
            Toast.makeText(context, R.string.payment_options_list_error, Toast.LENGTH_SHORT).show()
        }
    }
}
