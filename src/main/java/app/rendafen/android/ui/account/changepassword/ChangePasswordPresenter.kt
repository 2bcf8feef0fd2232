/*
 * Sends a password change request for ChangePasswordView. When connected, it shows loading, calls
 * the API on an IO thread and handles the reply on the main thread. A true success flag triggers
 * onChangePasswordSuccess, and any other value shows a popup with the server message. A failed
 * request shows the error view, and with no connection nothing is sent.
 */
package app.rendafen.android.ui.account.changepassword

import app.rendafen.android.business.data.request.ChangePasswordRequestBody
import app.rendafen.android.business.network.APIDataSource
import app.rendafen.android.ui.base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class ChangePasswordPresenter @Inject constructor(
    private val apiDataSource: APIDataSource) : BasePresenter<ChangePasswordView>(){

    fun changePassword(changePasswordRequest: ChangePasswordRequestBody) {
        if (isConnected()) {
            view?.showLoading()
            apiDataSource.changePassword(getDefaultHeaderMap(),changePasswordRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view?.hideLoading()
                    // A null or false success flag both fall to the popup branch, so the screen
                    // stays open for another try.
                    when (it.success) {
                        true -> {
                            view?.onChangePasswordSuccess()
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
