/*
 * Contract between OrderDetailsPresenter and OrderDetailsActivity for handing over a loaded
 * order's details.
 */
package app.rendafen.android.ui.orders.details

import app.rendafen.android.business.data.responses.OrderDetailsResponse
import app.rendafen.android.ui.base.BaseView

import java.text.ParseException

interface OrderDetailsView:BaseView {
    @Throws(ParseException::class)
    fun showOrderDetails(it: OrderDetailsResponse?)
}
