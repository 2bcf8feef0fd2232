/*
 * Drives the phone login flow for a LoginView: submitting the phone number, verifying the code and
 * resending it. Each method follows the same path: check connectivity, show loading, call the
 * matching APIDataSource endpoint on the IO scheduler, then handle the result on the main thread.
 * A response whose success is true goes to the view's success callback, one with success false
 * shows its message through showPop, and a stream error shows the error view. Every branch hides
 * the loading first. View calls use getView()?., so they are skipped whenever it returns null.
 */
package app.rendafen.android.ui.account.login

import app.rendafen.android.business.data.request.LoginPhoneRequest
import app.rendafen.android.business.data.request.LoginVerifyRequest
import app.rendafen.android.business.data.request.ResendOTPRequest
import app.rendafen.android.business.network.APIDataSource
import app.rendafen.android.ui.base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class LoginPresenter @Inject constructor(private val apiDataSource: APIDataSource)  :
    BasePresenter<LoginView>() {

    fun loginPhone(loginPhoneRequest: LoginPhoneRequest) {
        if (isConnected()) {
            getView()?.showLoading()
            // The request object is captured by the subscriber lambda and handed back with the
            // response, so the view gets both what was sent and what came back.
            apiDataSource.loginPhone(getDefaultHeaderMap(), loginPhoneRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    getView()?.hideLoading()
                    if (it.success) {
                        getView()?.onSuccessPhoneLogin(it, loginPhoneRequest)
                    } else {
                        getView()?.showPop(it.message)
                    }
                }, { error ->
                    getView()?.hideLoading()
                    getView()?.showErrorView()
                })
        } else {
            // With no connection, no request is made and loading is never shown, so there is
            // nothing to hide.
            getView()?.showNoNetwork()
        }
    }
    fun loginVerify(loginVerifyRequest: LoginVerifyRequest) {
        if (isConnected()) {
            getView()?.showLoading()
            apiDataSource.loginVerify(getDefaultHeaderMap(), loginVerifyRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    getView()?.hideLoading()
                    if (it.success) {
                        getView()?.onSuccessLoginVerify(it,loginVerifyRequest)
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
     * Unlike the other two methods, the success callback here receives only the response, not the
     * request.
     */
    fun resendOTP(resendOTPRequest: ResendOTPRequest) {
        if (isConnected()) {
            getView()?.showLoading()
            apiDataSource.resendOTP(getDefaultHeaderMap(), resendOTPRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    getView()?.hideLoading()
                    if (it.success) {
                        getView()?.onSuccessResendOTP(it)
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
