package app.rendafen.android.ui.landing.products

import android.util.Log
import app.rendafen.android.Rendafen
import app.rendafen.android.business.data.responses.ProductListResponse
import app.rendafen.android.business.network.APIDataSource
import app.rendafen.android.ui.base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class ProductsPresenter @Inject
constructor(private var apiDataSource: APIDataSource) : BasePresenter<ProductsView>() {

    /**
     * The running product list request, disposed when the fragment's view is destroyed; a request
     * still running then hides the loader it showed, as its answer no longer will.
     */
    private var disposable: Disposable? = null

    // Without a connection no request is made and only the no-network view is shown.
    fun getProductList(productTypeId: String) {
        if (isConnected()) {
            getView()?.showLoading()
            disposable = apiDataSource.getProductList(
                getDefaultHeaderMap(),
                getUserId(),
                Rendafen.appContext.appPref.getString("PREF_DEVICE_ID")!!,
                getSelectedLocation().id,
                productTypeId
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response: ProductListResponse ->
                    getView()?.hideLoading()
                    if (response.success) {
                        // No product type, or a null or empty category list, counts as empty; the
                        // message comes from the first product type, else from the response.
                        if (response.productTypes.isNullOrEmpty() || response.productTypes[0].categories == null || response.productTypes[0].categories.isEmpty()) {
                            getView()?.showEmptyList(response.productTypes?.firstOrNull()?.message ?: response.message)
                        } else {
                            getView()?.showProductList(response)
                        }
                    } else {
                        // success == false shows the server message as a pop-up instead of
                        // changing the list.
                        getView()?.showPop(response.message)
                    }
                }, { error: Throwable ->
                    Log.e("Erroe",error.toString())
                    // On failure, loading is hidden before the error view so the two never show
                    // together.
                    getView()?.hideLoading()
                    getView()?.showErrorView()
                })
        } else {
            getView()?.showNoNetwork()
        }
    }

    fun dispose() {
        if (disposable?.isDisposed == false) getView()?.hideLoading()
        disposable?.dispose()
    }
}
