/*
 * Receipt data for one order. The properties in the class body are read-only aliases of
 * constructor fields under other names, read fresh each time. Because a data class only uses
 * constructor properties, they play no part in equals, hashCode, toString or copy.
 */
package com.solvarel.payment.order.receipt

import com.solvarel.content.content.common.OfficialAccountViewModel

/**
 * Everything the receipt and the order history show about one order.
 */
data class OrderReceipt(
    val orderId: String,
    val title: String,
    val subtitle: String,
    val description: String,
    val termsAndConditions: String,
    val orderBackgroundImage: String?,
    val orderStatus: ReceiptOrderStatus,
    val date: Long,
    val time: String?,
    val oaHeader: OfficialAccountViewModel,
    val amount: String?,
    val paymentOption: ReceiptPaymentOption?,
    val price: ReceiptPrice
) {
    val status: ReceiptOrderStatus
        get() = orderStatus

    val orderCreatedAtDate: Long
        get() = date

    val offerTitle: String
        get() = title

    val offerImageUrl: String?
        get() = orderBackgroundImage

    val officialAccountInfo: OfficialAccountViewModel
        get() = oaHeader

    val receiptPrice: ReceiptPrice
        get() = price
}
