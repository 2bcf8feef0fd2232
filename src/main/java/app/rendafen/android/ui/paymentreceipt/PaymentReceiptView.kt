/*
 * Callbacks the presenter uses to show a receipt; both may throw ParseException while formatting
 * the order date.
 */
package app.rendafen.android.ui.paymentreceipt

import app.rendafen.android.business.data.responses.ReceiptResponse
import app.rendafen.android.ui.base.BaseView

import java.text.ParseException

interface PaymentReceiptView : BaseView {
    @Throws(ParseException::class)
    fun showReceipt(receipt: ReceiptResponse?)

    @Throws(ParseException::class)
    fun showReceiptFailed(receipt: ReceiptResponse?)
}
