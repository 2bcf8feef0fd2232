/*
 * Serves the new-address screen by loading the list of shopping areas and sending an add-or-edit
 * address request to the API. Both calls follow the same path: they check connectivity, show
 * loading, run the request on the IO scheduler and observe the result on the main thread. Loading
 * is then hidden, and the result goes to the view as a success callback, a pop-up with the server
 * message, or the error view.
 */
package app.rendafen.android.ui.address.newaddress

import app.rendafen.android.business.data.request.AddEditAddressRequest
import app.rendafen.android.business.network.APIDataSource
import app.rendafen.android.ui.base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class NewAddressPresenter @Inject constructor(private var apiDataSource: APIDataSource) : BasePresenter<NewAddressView>() {

    fun getAreaList() {
        if (isConnected()) {
            getView()?.showLoading()
            // The headers come from BasePresenter. Observing on the main thread means every view
            // callback runs on the UI thread.
            apiDataSource.getAreaList(getDefaultHeaderMap())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response ->
                            getView()?.hideLoading()
                            if (response.success) {
                                getView()?.showShoppingAreaList(response.shoppingAreas)
                            } else {
                                // A reply whose success flag is false is not treated as an error.
                                // It shows the server's message in a pop-up.
                                getView()?.showPop(response.message)
                            }
                    }, {
                        // Any error in the stream ends here. Loading is hidden before the error
                        // view appears, so the indicator does not stay on screen.
                        getView()?.hideLoading()
                        getView()?.showErrorView()
                    })
        } else {
            // With no connection, no request is made and no loading is shown.
            getView()?.showNoNetwork()
        }
    }

    fun addEditAddress(addEditAddressRequest: AddEditAddressRequest) {
        if (isConnected()) {
            getView()?.showLoading()
            apiDataSource.addEditAddress(getDefaultHeaderMap(),addEditAddressRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    getView()?.hideLoading()
                    if (response.success) {
                        // Only a successful save reaches this callback, and the server's message
                        // is passed through unchanged.
                        getView()?.onAddressSuccess(response.message)
                    } else {
                        getView()?.showPop(response.message)
                    }
                }, {
                    getView()?.hideLoading()
                    getView()?.showErrorView()
                })
        } else {
            getView()?.showNoNetwork()
        }
    }

}
