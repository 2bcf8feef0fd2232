/*
 * Presenter for the address screen. Both calls first check isConnected, then show the loader, run
 * the API request on an io thread and deliver the answer on the main thread. Every call on the
 * view is null-safe, so an answer that arrives with no view attached is dropped.
 */
package app.rendafen.android.ui.address.list

import android.annotation.SuppressLint
import app.rendafen.android.business.data.request.DeleteAddressRequest
import app.rendafen.android.business.network.APIDataSource
import app.rendafen.android.ui.base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class AddressListPresenter @Inject constructor(private val apiDataSource: APIDataSource) : BasePresenter<AddressListView>() {

    @SuppressLint("CheckResult")
    fun getAddressList() {
        // When offline, no request is made and the view only receives showNoNetwork.
        if (isConnected) {
            view?.showLoading()
            apiDataSource
                .getAddressList(defaultHeaderMap, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    view?.hideLoading()
                    if (response.success) {
                        view?.showAddressList(response.addresses)
                    } else {
                        // A failed reply clears the list with an empty one, which makes the
                        // activity show its empty-list text, and then the server message pops up.
                        view?.showAddressList(emptyList())
                        view?.showPop(response.message)
                    }
                }, {
                    // A network or parsing error hides the loader and shows the generic error
                    // view, leaving the shown list as it was.
                    view?.hideLoading()
                    view?.showErrorView()
                })
        } else {
            view?.showNoNetwork()
        }
    }

    @SuppressLint("CheckResult")
    fun deleteAddress(addressId: Int) {
        if (isConnected) {
            view?.showLoading()
            apiDataSource
                .deleteAddressList(defaultHeaderMap, DeleteAddressRequest(addressId, userId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    view?.hideLoading()
                    if (response.success) {
                        // The presenter does not reload the list itself; the view's
                        // onAddressDeleted decides, and the address screen asks for the list
                        // again.
                        view?.onAddressDeleted()
                    } else {
                        view?.showPop(response.message)
                    }
                }, {
                    view?.hideLoading()
                    view?.showErrorView()
                })
        } else {
            view?.showNoNetwork()
        }
    }
}
