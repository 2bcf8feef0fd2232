/*
 * Callbacks a hosting activity implements so fragments can report navigation, session and cart
 * events; AccountFragment casts its context to this type on attach.
 */
package app.rendafen.android.ui.landing

import app.rendafen.android.business.data.responses.DashBoardDataResponse

interface FragmentClickListener {
    fun onSelectBottomBar(pageId: Int)
    fun onLogOut()
    fun onLanguageSelector()
    fun onProductTypeClick(productTypeCode: DashBoardDataResponse.ProductType)
    fun onProductSelected(name: String)
    fun onProductDetailsPage()
    fun onAccountDeletion()
    fun onLocationUpdated()
    fun onCartUpdated(cartCount: Int)
    fun onProductTypeSelect(productTypeCode: DashBoardDataResponse.ProductType)
}
