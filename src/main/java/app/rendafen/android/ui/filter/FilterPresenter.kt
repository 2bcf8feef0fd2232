/*
 * Loads the product types offered as filters and passes them to the attached FilterView. The
 * request runs on an IO thread and its result arrives on the main thread, where views may be
 * touched.
 */
package app.rendafen.android.ui.filter

import app.rendafen.android.business.network.APIDataSource
import app.rendafen.android.ui.base.BasePresenter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class FilterPresenter @Inject constructor(private val apiDataSource: APIDataSource) :
    BasePresenter<FilterView>() {

    fun getFilterTypes() {
        if (isConnected()) {
            view?.showLoading()
            apiDataSource.getFilterTypes(
                getDefaultHeaderMap()
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    view?.hideLoading()
                    // A response with success false carries a message that is shown as a popup
                    // instead of the types.
                    if (response.success) {
                        view?.showFilterTypes(response.productTypes)
                    } else view?.showPop(response.message)

                }, {
                    view?.hideLoading()
                    view?.showErrorView()
                })
        } else {
            view?.showNoNetwork()
        }
    }

}
