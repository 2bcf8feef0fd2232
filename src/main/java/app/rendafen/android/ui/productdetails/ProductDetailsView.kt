/*
 * Callbacks the product details presenter invokes on the main thread: show and hide the loader,
 * show details, report a cart add, and show the cart count.
 */
package app.rendafen.android.ui.productdetails

import app.rendafen.android.business.data.responses.AddToCartResponse
import app.rendafen.android.business.data.responses.ProductDetailsResponse
import app.rendafen.android.ui.base.BaseView

interface ProductDetailsView : BaseView {
    fun showProductDetails(detailsResponse: ProductDetailsResponse)
    fun displayLoader()
    fun hideLoader()
    fun onCartSuccess(addToCartResponse: AddToCartResponse)
    fun showCartCount(cartCount: Int)
}
