/*
 * Callbacks the address presenter makes on top of BaseView: the loaded list, and a signal that a
 * delete succeeded.
 */
package app.rendafen.android.ui.address.list

import app.rendafen.android.business.data.responses.AddressListResponse
import app.rendafen.android.ui.base.BaseView

interface AddressListView : BaseView {
    fun showAddressList(addressList: List<AddressListResponse.Addresse>)
    fun onAddressDeleted()
}
