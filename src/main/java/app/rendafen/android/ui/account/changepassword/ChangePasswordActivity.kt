/*
 * Collects the current, new and confirmation passwords, checks them locally and sends a change
 * request through ChangePasswordPresenter with the logged-in user's id. onCreate inflates the
 * layout, injects and attaches the presenter, then wires the buttons. The change button calls the
 * presenter only when validateData passes. The presenter reports back through
 * onChangePasswordSuccess, which closes the screen, or through the base view's loading, popup and
 * error methods.
 */
package app.rendafen.android.ui.account.changepassword

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import app.rendafen.android.Rendafen
import app.rendafen.android.R
import app.rendafen.android.business.data.request.ChangePasswordRequestBody
import app.rendafen.android.ui.base.BaseActivity
import app.rendafen.android.util.getStringValue
import app.rendafen.android.util.makeGone
import app.rendafen.android.util.LoggedUser
import javax.inject.Inject

class ChangePasswordActivity : BaseActivity(), ChangePasswordView {

    @Inject
    lateinit var presenter: ChangePasswordPresenter

    // Views are looked up on each access
    private val btnBack: TextView get() = findViewById(R.id.btnBack)
    private val tvTitle: TextView get() = findViewById(R.id.tvTitle)
    private val btn_Done: Button get() = findViewById(R.id.btn_Done)
    private val btn_ChangePassword: Button get() = findViewById(R.id.btn_ChangePassword)
    private val edt_CurrentPassword: EditText get() = findViewById(R.id.edt_CurrentPassword)
    private val edt_NewPassword: EditText get() = findViewById(R.id.edt_NewPassword)
    private val edt_ConfirmPassword: EditText get() = findViewById(R.id.edt_ConfirmPassword)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_password)
        Rendafen.appComponent.inject(this)
        presenter.attachView(this)
        intiViews()
    }

    private fun intiViews() {

        btnBack.setOnClickListener {
            finish()
        }

        tvTitle.text = getString(R.string.title_change_password)

        btn_Done.makeGone()

        btn_ChangePassword.setOnClickListener {

            if (validateData()) {
                // Arguments are positional: new password, then current password, then user id, so
                // their order must follow the request body's constructor. The user id read assumes
                // LoggedUser holds an account.
                val changePasswordRequestBody = ChangePasswordRequestBody(
                    edt_NewPassword.getStringValue(),
                    edt_CurrentPassword.getStringValue(),
                    LoggedUser.instance.account!!.userId
                )
                presenter.changePassword(changePasswordRequestBody)
            }
        }

    }

    /**
     * Clears every field's error and restores its normal border first, so only the current failure
     * is shown. It then checks the rules in order and stops at the first one that fails, marking
     * and focusing that field and returning false. For example, a current password of "abc12" (5
     * characters) fails the minimum-length rule, and the new password fields are not checked at
     * all.
     */
    private fun validateData(): Boolean {
        edt_CurrentPassword.error = null
        edt_NewPassword.error = null
        edt_ConfirmPassword.error = null
        edt_CurrentPassword.setBackgroundResource(R.drawable.border_login)
        edt_NewPassword.setBackgroundResource(R.drawable.border_login)
        edt_ConfirmPassword.setBackgroundResource(R.drawable.border_login)

        if (edt_CurrentPassword.getStringValue().isEmpty()) {
            edt_CurrentPassword.setBackgroundResource(R.drawable.border_login_validation_v3)
            edt_CurrentPassword.error = getString(R.string.enter_current_password)
            edt_CurrentPassword.requestFocus()
        } else if (edt_CurrentPassword.getStringValue().length < 6) {
            edt_CurrentPassword.setBackgroundResource(R.drawable.border_login_validation_v3)
            edt_CurrentPassword.error = getString(R.string.password_minimum_length_validation)
            edt_CurrentPassword.requestFocus()
        } else if (edt_NewPassword.getStringValue().isEmpty()) {
            edt_NewPassword.setBackgroundResource(R.drawable.border_login_validation_v3)
            edt_NewPassword.error = getString(R.string.enter_new_password)
            edt_NewPassword.requestFocus()
        } else if (edt_ConfirmPassword.getStringValue().isEmpty()) {
            edt_ConfirmPassword.setBackgroundResource(R.drawable.border_login_validation_v3)
            edt_ConfirmPassword.error = getString(R.string.please_enter_new_password)
            edt_ConfirmPassword.requestFocus()
        } else if (edt_NewPassword.getStringValue().length < 6) {
            edt_NewPassword.setBackgroundResource(R.drawable.border_login_validation_v3)
            edt_NewPassword.error = getString(R.string.password_minimum_length_validation)
            edt_NewPassword.requestFocus()
        } else if (edt_ConfirmPassword.getStringValue() != edt_NewPassword.getStringValue()) {
            edt_NewPassword.setBackgroundResource(R.drawable.border_login_validation_v3)
            edt_ConfirmPassword.setBackgroundResource(R.drawable.border_login_validation_v3)
            edt_ConfirmPassword.error = getString(R.string.password_are_not_matching)
            edt_ConfirmPassword.requestFocus()
        } else {
            return true
        }
        return false
    }

    /**
     * Called only after the server reports success, so the screen closes only when the change went
     * through.
     */
    override fun onChangePasswordSuccess() {
        finish()
    }
}
