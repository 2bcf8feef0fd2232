/*
 * Drives the screen where a user enters a verification code after registering. The registration
 * details and request id come from the launching intent, and button taps build requests for the
 * injected presenter. The presenter reports back through the VerifyOTPView callbacks below. A
 * successful verification shows a dialog, and confirming it asks the presenter to update the login
 * with the registered mobile number. When that update succeeds, the activity finishes with
 * RESULT_OK.
 */
package app.rendafen.android.ui.account.verifyotp

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import app.rendafen.android.Rendafen
import app.rendafen.android.R
import app.rendafen.android.business.data.request.RegisterRequest
import app.rendafen.android.business.data.request.ResendOTPRequest
import app.rendafen.android.business.data.request.VerifyOTPRequest
import app.rendafen.android.business.data.responses.ResendOTPResponse
import app.rendafen.android.business.data.responses.VerifyOTPResponse
import app.rendafen.android.ui.base.BaseActivity
import app.rendafen.android.util.Dialogs
import app.rendafen.android.util.getStringValue
import app.rendafen.android.util.setStringValue
import javax.inject.Inject

class VerifyOTPActivity : BaseActivity(), VerifyOTPView {

    /**
     * Filled from the intent in initViews, and onSuccessVerification reads its mobileNumber, so
     * initViews must run before any verification result arrives.
     */
    lateinit var request: RegisterRequest
    /**
     * Identifies the pending code on the server. It starts as the intent extra (0 if absent) and
     * is replaced after each successful resend.
     */
    var requestId: Int = 0

    @Inject
    lateinit var presenter: VerifyOTPPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_verify_otp)

        // Injection has to come before attachView, because presenter is lateinit and throws if it
        // is read unassigned.
        Rendafen.appComponent.inject(this)
        presenter.attachView(this)

        initViews()
    }

    private fun initViews(){
        findViewById<TextView>(R.id.ivBack).setOnClickListener {
            this.onBackPressedDispatcher.onBackPressed()
        }

        request = intent.getSerializableExtra("BUNDLE_REGISTRATION_DETAILS") as RegisterRequest
        requestId = intent.getIntExtra("BUNDLE_REGISTRATION_REQUEST_ID",0)

        // Resend stays off until the first failed verification, which turns it on in
        // onFailedVerification.
        findViewById<Button>(R.id.btnResend).isEnabled = false

        findViewById<Button>(R.id.btnVerify).setOnClickListener {
            // Resets the border on every tap so an earlier validation highlight does not remain
            // after the input is corrected.
            findViewById<EditText>(R.id.edtOtpCode).setBackgroundResource(R.drawable.input_box)

            // Empty input only gets the validation border, and no request is sent.
            if (findViewById<EditText>(R.id.edtOtpCode).getStringValue().isNullOrEmpty()) {
                findViewById<EditText>(R.id.edtOtpCode).setBackgroundResource(R.drawable.border_login_validation_v2)
                return@setOnClickListener
            }

            // The code is sent as an Int, so leading zeros are lost, for example "0123" becomes
            // 123.
            val request = VerifyOTPRequest(findViewById<EditText>(R.id.edtOtpCode).getStringValue().toInt(), requestId, "")
            presenter.verifyOTP(request)
        }

        findViewById<Button>(R.id.btnResend).setOnClickListener {
            val request = ResendOTPRequest(requestId)
            presenter.resendOTP(request)
        }
    }

    override fun onSuccessVerification(verifyOTPResponse: VerifyOTPResponse?) {
        val dialogue = Dialogs.createCustomDialog(this, R.layout.dialogue_message, 0, true, true, false)
        dialogue.findViewById<TextView>(R.id.tvDescription).text = verifyOTPResponse!!.message
        dialogue.findViewById<TextView>(R.id.tvConfirm).setOnClickListener {
            dialogue.dismiss()
            val password: String = getString(R.string.password_static)
            // The login update starts only after the user confirms the dialog, and the presenter
            // calls onRegisterSuccess if it succeeds.
            presenter.updateLogin(password, request.mobileNumber.toString())
        }
        dialogue.show()
    }

    /**
     * Reached when the server answers with success false. It clears the input and enables resend
     * so a new code can be requested.
     */
    override fun onFailedVerification(response: VerifyOTPResponse?) {
        showPop(response!!.message)
        findViewById<Button>(R.id.btnResend).isEnabled = true
        findViewById<EditText>(R.id.edtOtpCode).setStringValue("")
    }

    override fun onSuccessResendOTP(resendOTPResponse: ResendOTPResponse?) {
        val dialogue = Dialogs.createCustomDialog(this, R.layout.dialogue_message, 0, true, true, false)
        dialogue.findViewById<TextView>(R.id.tvDescription).text = resendOTPResponse!!.message
        dialogue.findViewById<TextView>(R.id.tvConfirm).setOnClickListener {
            dialogue.dismiss()
        }
        dialogue.show()

        // Later verifications must use the id from the resend response, not the one from the
        // original intent.
        requestId = resendOTPResponse.requestId
        findViewById<EditText>(R.id.edtOtpCode).setStringValue("")
    }

    /**
     * Hands RESULT_OK with an empty Intent back to whichever screen launched this one.
     */
    override fun onRegisterSuccess() {
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }
}
