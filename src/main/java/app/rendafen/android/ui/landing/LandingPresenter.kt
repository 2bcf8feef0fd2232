/*
 * Sends the device id, the given token, the stored push key and the logged user's mobile number to
 * the login update endpoint. A successful response replaces the stored account. A failed flag or a
 * request error logs the user out, and only an error also shows the error view.
 */
package app.rendafen.android.ui.landing

import app.rendafen.android.Rendafen
import app.rendafen.android.business.data.request.LoginUpdateRequest
import app.rendafen.android.business.network.APIDataSource
import app.rendafen.android.ui.base.BasePresenter
import app.rendafen.android.util.LoggedUser

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class LandingPresenter @Inject constructor(private val apiDataSource: APIDataSource) :
    BasePresenter<LandingView>() {

    fun updateLogin(token: String) {
        if (isConnected()) {
            // Throws if no account is logged in, so this must only be called after login.
            val user = LoggedUser.getInstance().account!!
            val mobileNumber = user.mobileNumber.toString()
            apiDataSource.loginUpdate(
                getDefaultHeaderMap(),
                LoginUpdateRequest(
                    getDeviceId(),
                    token,
                    Rendafen.appContext.appPref.getString("PREF_PUSH_KEY") ?: "",
                    mobileNumber
                )
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (response.success) {
                        // The response object itself becomes the stored account.
                        LoggedUser.getInstance().account = response
                    } else LoggedUser.getInstance().logout()
                }, {
                    LoggedUser.getInstance().logout()
                    view?.showErrorView()
                })
        } else {
            view?.showNoNetwork()
        }
    }

}
