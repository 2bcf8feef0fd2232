/*
 * Registration screen that collects a full name, a mobile number and an optional email, and sends
 * them through RegisterPresenter once the terms switch is on and the fields pass validation. On
 * start it asks the presenter for the terms text, which arrives in showData and is kept for the
 * terms bottom sheet. A successful registration shows the server message in a dialog. Confirming
 * that dialog opens VerifyOTPActivity with the request id and the request, and any result coming
 * back for that request closes this screen with RESULT_OK.
 */
package app.rendafen.android.ui.account.register

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.widget.Button
import android.widget.TextView
import app.rendafen.android.Rendafen
import app.rendafen.android.R
import app.rendafen.android.business.data.request.RegisterRequest
import app.rendafen.android.business.data.request.TermsResponse
import app.rendafen.android.business.data.responses.RegisterResponse
import app.rendafen.android.ui.account.login.LoginActivity
import app.rendafen.android.ui.account.verifyotp.VerifyOTPActivity
import app.rendafen.android.ui.base.BaseActivity
import app.rendafen.android.util.ActivitiesManager
import app.rendafen.android.util.AppConstants
import app.rendafen.android.util.Dialogs
import app.rendafen.android.util.StringUtils
import app.rendafen.android.util.getStringValue
import app.rendafen.android.util.makeGone
import app.rendafen.android.util.makeInvisible
import app.rendafen.android.util.validatePhoneNumber
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.suke.widget.SwitchButton
import kotlinx.android.synthetic.main.activity_register.*
import javax.inject.Inject

class RegisterActivity : BaseActivity(), RegisterView {

    @Inject
    lateinit var presenter: RegisterPresenter
    private lateinit var termsResponseDialog : TermsResponse
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)
        // presenter is lateinit, so injection must come before attachView, and attachView runs
        // before initViews, which already sends the getInfo request.
        Rendafen.appComponent.inject(this)
        presenter.attachView(this)
        initViews()

    }

    private fun initViews() {
        ivBack.setOnClickListener {
                onBackPressedDispatcher.onBackPressed()
        }
        // When the caller did not set BUNDLE_IS_FROM_LANDING, the extra defaults to false and
        // makeInvisible is applied to the back arrow.
        if(!intent.getBooleanExtra("BUNDLE_IS_FROM_LANDING", false)){
            ivBack.makeInvisible()
        }
        // Loads the terms and conditions shown from txtTerms
        presenter.getInfo(2)
        // Registration starts disabled and dimmed to half opacity, and only the switchTerms
        // listener turns it back on.
        btnRegister.isEnabled = false
        btnRegister.alpha = 0.5F

        btn_Login.setOnClickListener {
            startActivity(Intent(this@RegisterActivity, LoginActivity::class.java))
        }

        // termsResponseDialog is set only once showData runs, so a tap before the terms load, or
        // after their request failed, opens nothing.
        txtTerms.setOnClickListener {
            if (!::termsResponseDialog.isInitialized) return@setOnClickListener
            val dialog: BottomSheetDialog = BottomSheetDialog(this)
            dialog.setContentView(R.layout.activity_about_us)
            dialog.findViewById<TextView>(R.id.tvTitle)!!.text = applicationContext.getString(R.string.terms_conditions)
            dialog.findViewById<TextView>(R.id.btnBack)!!.makeGone()
            dialog.findViewById<Button>(R.id.btn_Done)!!.setOnClickListener{
                dialog.dismiss()
            }
            // From API 24 the two-argument fromHtml is used with compact mode; older versions use
            // the single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                dialog.findViewById<TextView>(R.id.txtItemMessage)!!.text = Html.fromHtml(termsResponseDialog.details,Html.FROM_HTML_MODE_COMPACT)
            } else {
                dialog.findViewById<TextView>(R.id.txtItemMessage)!!.text = Html.fromHtml(termsResponseDialog.details)
            }
            dialog.show()
        }

        // Keeps the button in step with the switch: checked means enabled at full opacity, and
        // unchecked returns it to the disabled 0.5 state.
        switchTerms.setOnCheckedChangeListener { view, isChecked ->
            if (isChecked){
                btnRegister.isEnabled = true
                btnRegister.alpha = 1F
            }else{
                btnRegister.isEnabled = false
                btnRegister.alpha = 0.5F
            }
        }
        btnRegister.setOnClickListener {
            if (validateData()) {
                // The mobile text is parsed with toInt and sent as a number. The email may be
                // empty, since validateData accepts a blank email.
                val registerRequest =(
                        RegisterRequest(
                            edtEmail.getStringValue(),
                            edtFullName.getStringValue(),
                            edtMobile.getStringValue().toInt()
                            )
                        )
                presenter.registerUser(registerRequest)
            }

        }
    }

    /**
     * Resets all three borders so marks from an earlier attempt disappear, then checks the name,
     * the mobile and the email in that order. Only the first failing field gets focus, an error
     * hint and the error border. Returns true only when all three pass: for example, a filled
     * name, a mobile for which validatePhoneNumber returns a non-empty string and an empty email
     * give true.
     */
    private fun validateData(): Boolean {
        edtFullName.setBackgroundResource(R.drawable.border_login)
        edtMobile.setBackgroundResource(R.drawable.border_login)
        edtEmail.setBackgroundResource(R.drawable.border_login)

        if (edtFullName.getStringValue().isEmpty()) {
            edtFullName.requestFocus()
            edtFullName.hint = getString(R.string.full_name_is_required)
            edtFullName.setBackgroundResource(R.drawable.border_login_validation_v2)
        }
        else if (edtMobile.validatePhoneNumber().isEmpty()) {
            edtMobile.requestFocus()
            edtMobile.hint = getString(R.string.enter_valid_contact_number_err_msg)
            edtMobile.setBackgroundResource(R.drawable.border_login_validation_v2)
        }
        else if (edtEmail.getStringValue().isNotEmpty() &&
            !StringUtils.isEmailValid(edtEmail.getStringValue())
        ) {
            edtEmail.requestFocus()
            edtEmail.hint = getString(R.string.enter_valid_emailid)
            edtEmail.setBackgroundResource(R.drawable.border_login_validation_v2)
        }
        else {
            return true
        }
        return false
    }

    override fun onSuccessRegistration(
        registerResponse: RegisterResponse?,
        registerRequest: RegisterRequest
    ) {
        val dialog = Dialogs.createCustomDialog(this, R.layout.dialogue_message, 0, true, true, false)
        // The dialog shows the server message, and the response's requestId is what
        // VerifyOTPActivity receives together with the original request.
        dialog.findViewById<TextView?>(R.id.tvDescription)!!.text = registerResponse!!.message
        dialog.findViewById<TextView?>(R.id.tvConfirm)!!.setOnClickListener {
            dialog.dismiss()
            val bundle = Bundle()
            bundle.putInt("BUNDLE_REGISTRATION_REQUEST_ID", registerResponse.requestId)
            bundle.putSerializable("BUNDLE_REGISTRATION_DETAILS", registerRequest)
            // REQUEST_OTP: closes this screen when VerifyOTPActivity returns
            ActivitiesManager.startActivityForResult(
                this@RegisterActivity,
                VerifyOTPActivity::class.java,
                bundle,
                AppConstants.REQUEST_OTP
            )
        }
        dialog.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result for REQUEST_OTP, whatever the resultCode, finishes this screen with RESULT_OK
        // for its caller.
        if (requestCode == AppConstants.REQUEST_OTP) {
            setResult(RESULT_OK, Intent());
            finish()
        }
    }

    /**
     * Called by RegisterPresenter when the terms request succeeds. Setting termsResponseDialog
     * here is what lets the txtTerms handler open the sheet.
     */
    override fun showData(termsResponse: TermsResponse?) {
        termsResponseDialog = termsResponse!!
    }
}
