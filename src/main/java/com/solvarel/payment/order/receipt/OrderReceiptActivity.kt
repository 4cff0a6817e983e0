/*
 * Shows one order's receipt, driven by a presenter that lives in a Dagger scope keyed by the
 * component class. onCreate injects and registers a navigator under SCREEN_NAME. onStart
 * subscribes render to the presenter's states and feeds it intentions: Initial for the order id,
 * toolbar closes and the error dialog's choices. onStop drops those subscriptions and the dialog,
 * and onDestroy unregisters the navigator.
 */
package com.solvarel.payment.order.receipt

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.TextView
import com.solrevik.button.utils.HtmlListTagHandler
import com.solvarel.common.android.utils.bindView
import com.solvarel.common.android.view.setVisible
import com.solvarel.components.toolbars.VeonToolbar
import com.solvarel.components.toolbars.VeonToolbarFilter
import com.solvarel.common.rx.toUiSafe
import com.solvarel.di.VeonDagger
import com.solvarel.navigation.AndroidNavigator
import com.solvarel.navigation.NavigatorHolder
import com.solvarel.veon.russia.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

/**
 * The receipt of one order ("ORDER_ID_ARGUMENT_KEY"), loaded from the order service.
 */
class OrderReceiptActivity : AppCompatActivity() {

    companion object {
        const val ORDER_ID_ARGUMENT_KEY = "ORDER_ID_ARGUMENT_KEY"
        const val SCREEN_NAME = "OrderReceipt"

        /**
         * The order id travels as an extra. The orderId getter reads it back with !!, so starting
         * the screen without it throws on the first read in onStart.
         */
        fun getIntent(context: Context, orderId: String): Intent =
            Intent(context, OrderReceiptActivity::class.java).putExtra(ORDER_ID_ARGUMENT_KEY, orderId)
    }

    @Inject
    internal lateinit var presenter: OrderReceiptPresenter
    @Inject
    internal lateinit var navigatorHolder: NavigatorHolder

    /**
     * The same key is used to get the component in onCreate and to remove it in onDestroy. That
     * lets the component and its presenter outlive a recreation such as a rotation.
     */
    private val scopeKey = OrderReceiptComponent::class.java
    private val disposables = CompositeDisposable()
    /**
     * Toolbar closes and dialog buttons are pushed here. Only intentions sent between onStart and
     * onStop reach the presenter.
     */
    private val intentionsSubject = PublishSubject.create<OrderReceiptIntention>()

    private val toolbar: VeonToolbar by bindView(R.id.activity_order_receipt_veon_toolbar)
    private val progress: View by bindView(R.id.activity_order_receipt_progress)
    private val content: View by bindView(R.id.activity_order_receipt_content)
    private val title: TextView by bindView(R.id.activity_order_receipt_title)
    private val subtitle: TextView by bindView(R.id.activity_order_receipt_subtitle)
    private val status: TextView by bindView(R.id.activity_order_receipt_status)
    private val price: TextView by bindView(R.id.activity_order_receipt_price)
    private val paymentOption: TextView by bindView(R.id.activity_order_receipt_payment_option)
    private val description: TextView by bindView(R.id.activity_order_receipt_description)
    private val termsAndConditions: TextView by bindView(R.id.activity_order_receipt_terms)

    private val orderId: String
        get() = intent.getStringExtra(ORDER_ID_ARGUMENT_KEY)!!

    /**
     * Held so it can be replaced by a newer error and dismissed on stop.
     */
    private var errorDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_receipt)
        // Injection comes first: navigatorHolder and presenter are lateinit.
        VeonDagger.getInstance(this)
            .get(scopeKey)
            .inject(this)

        navigatorHolder.setNavigator(SCREEN_NAME, AndroidNavigator(this))
    }

    override fun onStart() {
        super.onStart()
        // Initial is merged in on every start, so coming back to the screen from the background
        // sends it again.
        disposables.addAll(
            presenter.states()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::render),
            presenter.bindIntentions(
                Observable.merge(intentionsSubject, Observable.just(OrderReceiptIntention.Initial(orderId)))
            ),
            toolbar.actions
                .filter(VeonToolbarFilter())
                .toUiSafe()
                .subscribe { intentionsSubject.onNext(OrderReceiptIntention.CloseReceipt) }
        )
    }

    override fun onStop() {
        // clear, unlike dispose, leaves the container usable for the next onStart.
        disposables.clear()
        // A dialog dismissed here is not restored. It shows again only if a later state's
        // showError gives true.
        errorDialog?.dismiss()
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        navigatorHolder.removeNavigator(SCREEN_NAME)
        // Kept over a recreation, dropped when leaving for good.
        if (isFinishing) {
            VeonDagger.getInstance(this).remove(scopeKey)
            presenter.destroy()
        }
    }

    private fun render(state: OrderReceiptState) {
        // A null from valueFor leaves the progress view as it was.
        state.showProgress.valueFor(state)?.let { progress.setVisible(it) }
        // Only true opens the dialog; false does not close one already shown.
        state.showError.valueFor(state)?.let { if (it) showError() }
        state.receipt?.let { showReceipt(it) }
        // Without a receipt the content is hidden, and the text views keep whatever they last
        // showed.
        content.setVisible(state.receipt != null)
    }

    private fun showReceipt(receipt: OrderReceipt) {
        title.text = receipt.title
        subtitle.text = receipt.subtitle
        status.text = receipt.status.name
        status.setTextColor(resources.getColor(receipt.status.colorRes))
        // The when covers both price kinds: an available price is formatted, an unavailable one
        // shows the free label.
        price.text = when (val receiptPrice = receipt.price) {
            is ReceiptPrice.Available -> receiptPrice.format()
            ReceiptPrice.Unavailable -> getString(R.string.orders_history_item_free)
        }
        // No payment option gives empty text.
        paymentOption.text = receipt.paymentOption?.truncatedCardNumber.orEmpty()
        // The description is read as HTML, with the tag handler turning list tags into spans.
        description.text = HtmlListTagHandler.toSpanned(receipt.description)
        termsAndConditions.text = receipt.termsAndConditions
    }

    private fun showError() {
        // Closing the previous dialog keeps repeated errors from stacking dialogs. Retry sends the
        // same order id again, and Cancel closes the receipt just as the toolbar does.
        errorDialog?.dismiss()
        errorDialog = AlertDialog.Builder(this)
            .setMessage(R.string.order_receipt_error_message)
            .setPositiveButton(R.string.common_retry) { _, _ ->
                intentionsSubject.onNext(OrderReceiptIntention.Retry(orderId))
            }
            .setNegativeButton(R.string.common_cancel) { _, _ ->
                intentionsSubject.onNext(OrderReceiptIntention.CloseReceipt)
            }
            .show()
    }
}
