/*
 * Fetches delivery or pickup options from the API and sends the outcome to one of the view's
 * callbacks. The request runs on the io scheduler and results are handled on the main thread.
 * Loading is shown before the call and hidden on both success and error. Each view call is skipped
 * while view is null.
 */
package app.rendafen.android.ui.location

import app.rendafen.android.business.network.APIDataSource
import app.rendafen.android.ui.base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class LocationSelectPresenter @Inject constructor(private var apiDataSource: APIDataSource) :
    BasePresenter<LocationSelectView>() {

    /**
     * isPickUp both sets the request type and chooses which pair of view callbacks gets the
     * result. Without a connection only showNoNetwork is called and no request is made.
     */
    fun getDeliveryList(isPickUp: Boolean) {
        if (isConnected()) {
            view?.showLoading()
            apiDataSource.getDeliveryOptions(defaultHeaderMap, isPickUp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                    { res ->
                        view?.hideLoading()
                        if (res.success) {
                            // A successful response whose options are null or empty is shown as an
                            // empty state. For example, success with an empty list and isPickUp
                            // true leads to showPickUpEmpty.
                            if (res.options.isNullOrEmpty()) {
                                if (isPickUp) {
                                    view?.showPickUpEmpty()
                                } else {
                                    view?.showDeliveryEmpty()
                                }
                            } else {
                                if (isPickUp) {
                                    view?.showPickUpLocations(res)
                                } else {
                                    view?.showDeliveryLocations(res)
                                }
                            }
                        } else {
                            view?.showPop(res.message)
                        }
                    }, { e ->
                        view?.hideLoading()
                        view?.showErrorView()
                    })
        } else {
            view?.showNoNetwork()
        }
    }
}
