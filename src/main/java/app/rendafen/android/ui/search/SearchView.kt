/*
 * Callbacks through which the search presenter hands the product list outcome to the screen.
 */
package app.rendafen.android.ui.search

import app.rendafen.android.business.data.responses.ProductListResponse
import app.rendafen.android.ui.base.BaseView

interface SearchView : BaseView{

    fun showEmptyList()

    fun showProductList(productListResponse: ProductListResponse?)

}
