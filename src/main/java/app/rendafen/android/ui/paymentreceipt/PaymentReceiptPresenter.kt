/*
 * Loads one cart's receipt for the attached view when a connection is available, showing a loader
 * around the request. The reply is routed by its success flag to the success or the failure
 * display, and a missing network or a request error gets its own screen.
 */
package app.rendafen.android.ui.paymentreceipt

import app.rendafen.android.business.network.APIDataSource
import app.rendafen.android.ui.base.BasePresenter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class PaymentReceiptPresenter  @Inject constructor(
    private val apiDataSource: APIDataSource
) : BasePresenter<PaymentReceiptView>() {


    fun getReceipt(cartID: Int) {
        if (isConnected) {
            view?.showLoading()

            // The request runs on the IO scheduler and its result is handled on the main thread.
            // In RxJava 2, an exception thrown inside the success lambda, such as a date
            // ParseException, is passed to the error lambda and ends in showErrorView.
            apiDataSource.getReceipt(
                defaultHeaderMap, userId, cartID, deviceId
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ response ->
                    view?.hideLoading()
                    // A null response throws before hideLoading's effect matters.
                    if (response!!.success) {
                        view?.showReceipt(response)
                    } else {
                        view?.showReceiptFailed(response)
                        view?.showPop(response.message)
                    }
                }, { view?.hideLoading(); view?.showErrorView() })
        } else {
            view?.showNoNetwork()
        }


    }

}
