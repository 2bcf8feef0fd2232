/*
 * Loads the user's orders on a background thread and reports the outcome to the attached view on
 * the main thread. When there is no connection, the presenter sends no request and shows only the
 * no-network state. Otherwise loading is shown first and hidden on every outcome. The view then
 * gets the list when the response's success flag is set, the server message when it is not, or the
 * error view when the stream fails.
 */
package app.rendafen.android.ui.orders.list

import android.annotation.SuppressLint
import app.rendafen.android.business.network.APIDataSource
import app.rendafen.android.ui.base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class OrderListPresenter @Inject constructor(private var apiDataSource: APIDataSource) : BasePresenter<OrderListView>() {

    /**
     * The returned Disposable is dropped, so nothing cancels the request. The null-safe view calls
     * skip any update that arrives while the view is null.
     */
    @SuppressLint("CheckResult")
    fun getOrderList(){
        if (isConnected()) {
            view?.showLoading()
            // subscribeOn moves the network call onto the io scheduler. observeOn brings both
            // callbacks back to the main thread so they can touch the UI.
            apiDataSource
                .getOrderList(getDefaultHeaderMap(), userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    view?.hideLoading()
                    if (response.success) {
                        view?.showOrderListResponse(response.orderList)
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
