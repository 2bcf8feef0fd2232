/*
 * Callbacks the presenter uses to report verification results, resend success and a completed
 * login update. Loading, popups and errors come from BaseView.
 */
package app.rendafen.android.ui.account.verifyotp

import app.rendafen.android.business.data.responses.ResendOTPResponse
import app.rendafen.android.business.data.responses.VerifyOTPResponse
import app.rendafen.android.ui.base.BaseView

interface VerifyOTPView : BaseView{
    fun onFailedVerification(response: VerifyOTPResponse?)
    fun onSuccessVerification(verifyOTPResponse: VerifyOTPResponse?)
    fun onSuccessResendOTP(resendOTPResponse: ResendOTPResponse?)
    fun onRegisterSuccess()
}
