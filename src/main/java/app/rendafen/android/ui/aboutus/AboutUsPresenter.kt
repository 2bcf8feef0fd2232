/*
 * Fetches one info page for AboutUsView. When connected, it shows loading, runs the request on an
 * IO thread and handles the result on the main thread. A true success flag sends the response to
 * showData, and any other value shows a popup with the server message. A failed request shows the
 * error view, and with no connection no request is made.
 */
package app.rendafen.android.ui.aboutus

import app.rendafen.android.business.network.APIDataSource
import app.rendafen.android.ui.base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class AboutUsPresenter @Inject constructor(
    private val apiDataSource: APIDataSource
): BasePresenter<AboutUsView>() {

    fun getInfo(lang: Int) {
        if (isConnected()) {
            view?.showLoading()
            apiDataSource.getInfo(getDefaultHeaderMap(),lang)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Loading is hidden first on every outcome, so the spinner never stays up
                    // after a response.
                    view?.hideLoading()
                    when (it.success) {
                        true -> {
                            view?.showData(it)
                        }
                        else -> {
                            view?.showPop(it.message)
                        }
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
