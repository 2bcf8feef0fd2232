/*
 * Contract through which the order list presenter hands fetched orders to its screen.
 */
package app.rendafen.android.ui.orders.list

import app.rendafen.android.business.data.responses.OrderListResponse
import app.rendafen.android.ui.base.BaseView

interface OrderListView : BaseView {
    fun showOrderListResponse(orderList: ArrayList<OrderListResponse.Order>)
}
