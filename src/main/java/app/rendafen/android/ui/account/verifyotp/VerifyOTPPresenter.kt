/*
 * Connects the verification screen to APIDataSource. Each method first checks connectivity and
 * reports showNoNetwork when offline. Otherwise it runs the call on the io scheduler and delivers
 * the result on the main thread. Every view call uses view?, so results arriving after the view is
 * gone are dropped. Only verifyOTP and resendOTP show and hide loading around their calls. Stream
 * errors go to showErrorView, and updateLogin also records the login state in LoggedUser.
 */
package app.rendafen.android.ui.account.verifyotp

import app.rendafen.android.Rendafen
import app.rendafen.android.business.data.request.LoginUpdateRequest
import app.rendafen.android.business.data.request.ResendOTPRequest
import app.rendafen.android.business.data.request.VerifyOTPRequest
import app.rendafen.android.business.network.APIDataSource
import app.rendafen.android.ui.base.BasePresenter
import app.rendafen.android.util.LoggedUser
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class VerifyOTPPresenter @Inject constructor(private val apiDataSource: APIDataSource) :
        BasePresenter<VerifyOTPView>() {
    /**
     * Sends the entered code and request id. A response with success false goes to
     * onFailedVerification rather than the error view.
     */
    fun verifyOTP(verifyOTPRequest: VerifyOTPRequest) {
        if (isConnected()) {
            view?.showLoading()
            apiDataSource.verifyOTP(getDefaultHeaderMap(), verifyOTPRequest)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response ->
                        view?.hideLoading()
                        if (response.success)
                            view?.onSuccessVerification(response)
                        else
                            view?.onFailedVerification(response)
                    }, {
                        view?.hideLoading()
                        // Transport or parsing errors land here, separate from a server reply that
                        // reports failure.
                        view?.showErrorView()
                    })
        } else {
            view?.showNoNetwork()
        }
    }

    /**
     * Asks for a new code. On failure, only the server message is shown as a popup, and requestId
     * in the view is left unchanged.
     */
    fun resendOTP(resendOTPRequest: ResendOTPRequest) {
        if (isConnected()) {
            view?.showLoading()
            apiDataSource.resendOTP(getDefaultHeaderMap(), resendOTPRequest)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response ->
                        view?.hideLoading()
                        if (response.success)
                            view?.onSuccessResendOTP(response)
                        else
                            view?.showPop(response.message)
                    }, {
                        view?.hideLoading()
                        view?.showErrorView()
                    })
        } else {
            view?.showNoNetwork()
        }
    }

    /**
     * Runs without a loading indicator. Its success is what finishes the verification screen.
     */
    fun updateLogin(password: String, mobileNumber: String){
        if (isConnected()) {
            // Combines the device id, the given password, the push key stored under
            // "PREF_PUSH_KEY" (empty when missing) and the mobile number.
            val request = LoginUpdateRequest(getDeviceId(),password,Rendafen.appContext.appPref.getString("PREF_PUSH_KEY") ?: "",mobileNumber)
            apiDataSource.loginUpdate(getDefaultHeaderMap(), request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response ->
                        if (response.success) {
                            // Stores the whole response as the logged-in account before telling
                            // the view, so the next screen finds it set.
                            LoggedUser.getInstance().account = response
                            view?.onRegisterSuccess()
                        } else {
                            // Both a rejected update and a stream error clear the logged user.
                            // Only the error path shows an error view.
                            LoggedUser.getInstance().logout()
                        }
                    }, {
                        LoggedUser.getInstance().logout()
                        view?.showErrorView()
                    })
        } else {
            view?.showNoNetwork()
        }
    }
}
