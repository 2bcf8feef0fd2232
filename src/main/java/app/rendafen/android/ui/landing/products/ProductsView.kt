/*
 * Screen-side callbacks the products presenter uses to show either a category list or an
 * empty-list message.
 */
package app.rendafen.android.ui.landing.products

import app.rendafen.android.business.data.responses.ProductListResponse
import app.rendafen.android.ui.base.BaseView

interface ProductsView : BaseView {
    fun showEmptyList(message: String)
    fun showProductList(productListResponse: ProductListResponse)
}
