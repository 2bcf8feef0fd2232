/*
 * Loads one order's details from APIDataSource and reports the outcome to the attached
 * OrderDetailsView. Each outcome clears the loading indicator first and then shows either the
 * details, the server's message, an error view or a no-network view.
 */
package app.rendafen.android.ui.orders.details

import app.rendafen.android.business.network.APIDataSource
import app.rendafen.android.ui.base.BasePresenter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class OrderDetailsPresenter @Inject
constructor(private val apiDataSource: APIDataSource) : BasePresenter<OrderDetailsView>() {

    fun getOrderDetails(cartID: Int) {
        // With no connection, no request is made.
        if (isConnected) {
            getView()?.showLoading()
            // The network call runs on the io scheduler. Results are delivered on the main thread
            // so the view can be touched safely.
            apiDataSource.getOrderDetails(getDefaultHeaderMap(),getUserId(),cartID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe ({ response ->
                    getView()?.hideLoading()
                    // The request can complete and still fail logically. In that case only the
                    // server message is shown.
                    if (response.success) {
                        getView()?.showOrderDetails(response)
                    } else {
                        getView()?.showPop(response.message)
                    }
                }, { t ->
                    getView()?.hideLoading()
                    getView()?.showErrorView()
                })
        } else {
            getView()?.showNoNetwork()
        }
    }

}
