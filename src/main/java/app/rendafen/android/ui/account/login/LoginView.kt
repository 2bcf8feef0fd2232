/*
 * Success callbacks that LoginPresenter invokes, on top of the loading, pop and error methods from
 * BaseView. Responses are nullable, and the phone and verify callbacks also receive the request
 * that produced them.
 */
package app.rendafen.android.ui.account.login

import app.rendafen.android.business.data.request.LoginPhoneRequest
import app.rendafen.android.business.data.request.LoginVerifyRequest
import app.rendafen.android.business.data.responses.LoginPhoneResponse
import app.rendafen.android.business.data.responses.LoginVerifyResponse
import app.rendafen.android.business.data.responses.ResendOTPResponse
import app.rendafen.android.ui.base.BaseView

interface LoginView : BaseView {
    fun onSuccessPhoneLogin(loginPhoneResponse: LoginPhoneResponse?,loginPhoneRequest: LoginPhoneRequest)
    fun onSuccessLoginVerify(loginVerifyResponse: LoginVerifyResponse?,loginVerifyRequest: LoginVerifyRequest)
    fun onSuccessResendOTP(resendOTPResponse: ResendOTPResponse?)
}
