/*
 * Loads the home screen's dashboard data and delivery options through APIDataSource and passes the
 * results to HomeView. Each call first checks connectivity and shows loading. It then runs the
 * request on the io scheduler and handles the result on the Android main thread. A successful
 * dashboard response is split into banner, product type and best seller sections, and each section
 * shows either its list or an empty state. A refused response shows a popup, and a stream error
 * shows the error view.
 */
package app.rendafen.android.ui.landing.home

import app.rendafen.android.Rendafen
import app.rendafen.android.business.data.responses.DashBoardDataResponse
import app.rendafen.android.business.data.responses.DeliveryOptionsResponse
import app.rendafen.android.business.network.APIDataSource
import app.rendafen.android.ui.base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class HomePresenter @Inject constructor(private var apiDataSource: APIDataSource) :
    BasePresenter<HomeView>() {

    fun getDashBoardData() {
        // With no connection no request is made and only showNoNetwork is called, so the loading
        // indicator is never shown.
        if (isConnected()) {
            view?.showLoading()
            // The device id is read with !!, so PREF_DEVICE_ID must already be stored before this
            // call.
            apiDataSource.getDashBoardData(
                headers = defaultHeaderMap,
                userId = userId,
                deviceId = Rendafen.appContext.appPref.getString("PREF_DEVICE_ID")!!,
                selectedOption = selectedLocation.id
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response: DashBoardDataResponse ->
                        view?.hideLoading()
                        // A false success flag sends the server message to a popup, and no section
                        // is updated.
                        if (response.success) {
                            view?.setDashBoardData(response)
                            // Each section is checked on its own. For example, no banners with
                            // three best sellers shows the empty banner state and a three-item
                            // best seller list.
                            if (response.homeBanners.isNullOrEmpty())
                                view?.showEmptyBanner()
                            else
                                view?.showBannerList(response.homeBanners)

                            if (response.productTypes.isNullOrEmpty())
                                view?.showEmptyProductType()
                            else
                                view?.showProductType(response.productTypes)

                            if (response.bestSeller.isNullOrEmpty())
                                view?.showEmptyBestSellers()
                            else
                                view?.showBestSellers(response.bestSeller)

                        } else {
                            view?.showPop(response.message)
                        }
                    }, {
                        // Loading is hidden before the error view appears, so the indicator does
                        // not stay on screen after an error.
                        view?.hideLoading()
                        view?.showErrorView()
                    }
                )
        } else {
            view?.showNoNetwork()
        }
    }

    fun getDeliveryList(isPickUp: Boolean) {
        if (isConnected()) {
            view?.showLoading()
            apiDataSource.getDeliveryOptions(
                headers = defaultHeaderMap,
                isPickUp = isPickUp
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response: DeliveryOptionsResponse ->
                    view?.hideLoading()
                    if (response.success) {
                        // On success nothing is passed to the view, and only stored preferences
                        // may change.
                        if (!response.options.isNullOrEmpty()) {
                            // A null result means no id has been saved, and then no option can
                            // match.
                            val defaultOptionId =
                                Rendafen.appContext.appPref.getInteger("PREF_GRILLED_OPTION")
                            response.options.forEach { option ->
                                if (defaultOptionId != null && option.id == defaultOptionId) {
                                    // Every option whose id equals the saved id is saved under
                                    // GRILLED_LOCATION_DATA, so with duplicate ids the last match
                                    // is the one kept.
                                    Rendafen.appContext.appPref.saveObject("GRILLED_LOCATION_DATA", option)
                                }
                            }
                        }
                    } else {
                        view?.showPop(response.message)
                    }
                }, { error ->
                    view?.hideLoading()
                    view?.showErrorView()
                })
        } else {
            view?.showNoNetwork()
        }
    }
}
