/*
 * Loads notifications for the given userId and deviceId and passes them to the view. Without a
 * connection it calls only showNoNetwork. Otherwise it shows loading, runs the request on the io
 * scheduler, and hides loading on the main thread. It then shows the list, the empty state with
 * the server message when success is false, or the error view on failure.
 */
package app.rendafen.android.ui.notifications

import app.rendafen.android.business.network.APIDataSource
import app.rendafen.android.ui.base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class NotificationsPresenter @Inject constructor(private var apiDataSource: APIDataSource) :
    BasePresenter<NotificationsView>() {

    fun getNotificationList() {
        if (isConnected()) {
            view?.showLoading()
            apiDataSource.getNotifications(
                defaultHeaderMap,
                userId, deviceId
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                    { response ->
                        view?.hideLoading()
                        if (response.success) {
                            view?.showNotificationList(response.notifications)
                        } else {
                            view?.emptyNotificationList(response.message)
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
