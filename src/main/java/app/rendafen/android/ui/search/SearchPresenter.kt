/*
 * Fetches the product list of one product type for the current user, device and selected location,
 * running the request on the io scheduler and delivering results on the main thread. Each outcome
 * maps to one SearchView call: loading, empty, list, popup message, error or no network. Only the
 * latest subscription is kept, so dispose cancels that one.
 */
package app.rendafen.android.ui.search

import app.rendafen.android.Rendafen
import app.rendafen.android.business.network.APIDataSource
import app.rendafen.android.ui.base.BasePresenter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class SearchPresenter @Inject constructor(private var apiDataSource: APIDataSource) :
    BasePresenter<SearchView>() {

    /** The running product list request, disposed when the screen is destroyed. */
    private var disposable: Disposable? = null

    /**
     * Without a connection, no request is made and only showNoNetwork is called.
     */
    fun getProductList(productTypeId: String) {
        if (isConnected()) {
            view?.showLoading()
            disposable = apiDataSource.getProductList(
                defaultHeaderMap, userId, Rendafen.appContext.appPref.getString("PREF_DEVICE_ID")!!,
                selectedLocation.id, productTypeId
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ res ->
                    view?.hideLoading()
                    if (res.success) {
                        // No product type counts as empty; else only productTypes[0] is checked,
                        // matching the activity, which filters that entry alone.
                        if (res.productTypes.isNullOrEmpty() || res.productTypes[0].categories.isNullOrEmpty()) {
                            view?.showEmptyList()
                        } else {
                            view?.showProductList(res)
                        }
                    } else {
                        // When the server reports failure, its message is shown as a popup;
                        // hideLoading has already run on both branches.
                        view?.showPop(res.message)
                    }
                }, {
                    // Any stream error hides the loading indicator first and then shows the error
                    // view.
                    view?.hideLoading()
                    view?.showErrorView()
                })
        } else {
            view?.showNoNetwork()
        }
    }

    /**
     * Does nothing if no request was ever made.
     */
    fun dispose() {
        disposable?.dispose()
    }
}
