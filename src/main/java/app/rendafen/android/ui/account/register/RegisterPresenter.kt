/*
 * Sends the registration request and the terms lookup for a RegisterView. Both methods check
 * connectivity, show loading, run the APIDataSource call on the IO scheduler and handle the result
 * on the main thread, hiding loading first in every branch. A success goes to the view callback, a
 * false success flag to showPop with the server message, and a stream error to showErrorView. With
 * no connection, only showNoNetwork is called.
 */
package app.rendafen.android.ui.account.register

import app.rendafen.android.business.data.request.RegisterRequest
import app.rendafen.android.business.network.APIDataSource
import app.rendafen.android.ui.base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class RegisterPresenter @Inject constructor(private val apiDataSource: APIDataSource)  : BasePresenter<RegisterView>() {

    fun registerUser(registerRequest: RegisterRequest) {
        if (isConnected()) {
            getView()?.showLoading()
            apiDataSource.registerUser(getDefaultHeaderMap(), registerRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    getView()?.hideLoading()
                    if (it.success) {
                        // The original request is passed on with the response so the screen can
                        // forward it to the OTP step.
                        getView()?.onSuccessRegistration(it,registerRequest)
                    } else {
                        getView()?.showPop(it.message)
                    }
                }, { error ->
                    getView()?.hideLoading()
                    getView()?.showErrorView()
                })
        } else {
            getView()?.showNoNetwork()
        }
    }

    /**
     * key is passed unchanged to APIDataSource.getInfo, and the whole response goes to showData on
     * success.
     */
    fun getInfo(key: Int) {
        if (isConnected()) {
            getView()?.showLoading()
            apiDataSource.getInfo(getDefaultHeaderMap(), key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    getView()?.hideLoading()
                    if (it.success) {
                        getView()?.showData(it)
                    } else {
                        getView()?.showPop(it.message)
                    }
                }, { error ->
                    getView()?.hideLoading()
                    getView()?.showErrorView()
                })
        } else {
            getView()?.showNoNetwork()
        }
    }
}
