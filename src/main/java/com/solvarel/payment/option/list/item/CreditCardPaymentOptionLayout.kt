package com.solvarel.payment.option.list.item

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.solvarel.common.android.utils.bindView
import com.solvarel.common.android.view.matchParent
import com.solvarel.common.android.view.selfInflate
import com.solvarel.common.android.view.setVisible
import com.solvarel.common.android.view.wrapContent
import com.solvarel.list.ItemRenderer
import com.solvarel.payment.model.PaymentOption
import com.solvarel.veon.russia.R

/**
 * One saved card of the options list: its label, a mark on the preferred one, and buttons to make
 * it the preferred card or delete it. Tapping the row picks the card.
 */
class CreditCardPaymentOptionLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), ItemRenderer<OptionItem> {

    private val label: TextView by bindView(R.id.payment_option_item_label)
    private val preferredMark: TextView by bindView(R.id.payment_option_item_preferred)
    private val makePreferredButton: Button by bindView(R.id.payment_option_item_make_preferred)
    private val deleteButton: Button by bindView(R.id.payment_option_item_delete)

    private var callback: CreditCardItemCallback? = null

    init {
        orientation = VERTICAL
        selfInflate(R.layout.payment_option_list_item)
        if (!isInEditMode) {
            layoutParams = ViewGroup.LayoutParams(matchParent(), wrapContent())
        }
    }

    fun setOnOptionsClickListener(callback: CreditCardItemCallback) {
        this.callback = callback
    }

    override fun render(data: OptionItem) {
        val option = data.paymentOption
        label.text = data.content.label
        preferredMark.setVisible(data.isPreferred)
        makePreferredButton.setVisible(!data.isPreferred)
        // Set again on every render, so a recycled row acts on the option it shows now.
        setOnClickListener { callback?.onOptionClick(option) }
        makePreferredButton.setOnClickListener { callback?.onMakePreferredClick(option) }
        deleteButton.setOnClickListener { callback?.onDeleteClick(option) }
    }

    interface CreditCardItemCallback {
        fun onOptionClick(paymentOption: PaymentOption)
        fun onMakePreferredClick(paymentOption: PaymentOption)
        fun onDeleteClick(paymentOption: PaymentOption)
    }
}
