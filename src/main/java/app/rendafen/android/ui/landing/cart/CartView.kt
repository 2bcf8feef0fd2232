/*
 * Callbacks the cart presenter uses to drive the screen: the loader, the empty cart, the cart
 * details and the coupon confirmation.
 */
package app.rendafen.android.ui.landing.cart

import app.rendafen.android.business.data.responses.CartListResponse
import app.rendafen.android.ui.base.BaseView

interface CartView: BaseView {
    fun displayLoader()
    fun hideLoader()
    fun showEmptyCart()
    fun showCartDetails(cartListResponse: CartListResponse)
    fun onCouponAplied(coupon: String)
}
