/*
 * Callbacks the presenter needs beyond BaseView: one receives the loaded area list and one reports
 * a saved address.
 */
package app.rendafen.android.ui.address.newaddress

import app.rendafen.android.business.data.responses.ShoppingAreaResponse
import app.rendafen.android.ui.base.BaseView
import java.util.ArrayList

interface NewAddressView : BaseView {
    fun showShoppingAreaList(shoppingAreas: ArrayList<ShoppingAreaResponse.ShoppingArea>)
    fun onAddressSuccess(message: String)
}
