/*
 * Callbacks the payment summary presenter uses to hand loaded terms and a successful checkout to
 * the screen.
 */
package app.rendafen.android.ui.paymentsummary

import app.rendafen.android.business.data.request.TermsResponse
import app.rendafen.android.business.data.responses.CheckOutResponse
import app.rendafen.android.ui.base.BaseView

interface PaymentSummaryView : BaseView {
    fun showData(termsResponse: TermsResponse)
    fun onCheckOutSuccess(it: CheckOutResponse)
}
