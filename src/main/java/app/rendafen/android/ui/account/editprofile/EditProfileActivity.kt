/*
 * Edit-profile screen that shows the logged-in account's name, email and phone, checks the form,
 * and passes update or delete requests to the presenter. The presenter answers through
 * onEditProfileSuccess or onUserDelete. Each shows a message dialog whose confirm button finishes
 * the activity with RESULT_OK. Only the delete result carries a "User_Deleted" extra, so the
 * caller can tell the two apart. onCreate must inject, then attach the view, then wire the
 * buttons, in that order.
 */
package app.rendafen.android.ui.account.editprofile

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import app.rendafen.android.Rendafen
import app.rendafen.android.R
import app.rendafen.android.business.data.request.UpdateProfileRequest
import app.rendafen.android.ui.base.BaseActivity
import app.rendafen.android.util.Dialogs
import app.rendafen.android.util.getStringValue
import app.rendafen.android.util.makeGone
import app.rendafen.android.util.setTextValue
import app.rendafen.android.util.validatePhoneNumber
import app.rendafen.android.util.validatePhoneNumberDigits
import app.rendafen.android.util.LoggedUser
import javax.inject.Inject

class EditProfileActivity : BaseActivity(), EditProfileView {

    @Inject
    lateinit var presenter: EditProfilePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_profile)
        // presenter is lateinit, so touching it before this injection would throw
        // UninitializedPropertyAccessException.
        Rendafen.appComponent.inject(this)
        // The view is attached before the click listeners exist, so presenter callbacks always
        // have a target once a button can be pressed.
        presenter.attachView(this)
        initViews()
    }

    private fun initViews() {
        val loggedUser = LoggedUser
        // The screen needs a logged-in account; if account is null, the !! throws and the screen
        // never builds.
        val user = loggedUser.instance.account!!
        findViewById<EditText>(R.id.edt_FullName).setTextValue(user.fullName)
        findViewById<EditText>(R.id.edt_Email).setTextValue(user.email)
        // The numeric mobileNumber is shown as its decimal string, so the field can be parsed back
        // with toInt on save.
        findViewById<EditText>(R.id.edt_Phone).setTextValue(user.mobileNumber.toString() + "")
        findViewById<TextView>(R.id.btnBack).setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        findViewById<TextView>(R.id.tvTitle).text = getString(R.string.title_edit_profile)
        // The save action in this layout is btn_SignUp, not btn_Done.
        findViewById<Button>(R.id.btn_Done).makeGone()
        findViewById<Button>(R.id.btn_SignUp).setOnClickListener {
            when {
                isValidForm() -> {
                    // The account is read again at click time, so the request uses the userId
                    // current when the user saves.
                    val user = loggedUser.instance.account!!
                    // Email is sent as typed because isValidForm never checks it. The phone text
                    // is parsed to Int, the same type the presenter later writes into the cached
                    // account.
                    presenter.updateProfile(
                        UpdateProfileRequest(
                            findViewById<EditText>(R.id.edt_Email).getStringValue(),
                            findViewById<EditText>(R.id.edt_FullName).getStringValue(),
                            findViewById<EditText>(R.id.edt_Phone).getStringValue().toInt(),
                            user.userId
                        )
                    )
                }
            }
        }
        findViewById<Button>(R.id.btn_Cancel).setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        // Delete goes straight to the presenter, with no confirmation step on this screen.
        findViewById<Button>(R.id.btn_Delete).setOnClickListener {
            presenter.deleteUser()
        }
    }

    /**
     * Returns true only when the name is non-empty and both phone validators accept the number.
     * Otherwise it marks the first failing field, focuses it and returns false. For example, name
     * "Ana" with a phone rejected by validatePhoneNumber flags only the phone.
     */
    private fun isValidForm(): Boolean {

        //clear previous error if any
        findViewById<EditText>(R.id.edt_FullName).error = null
        // Errors are cleared first so a field fixed since the last attempt loses its stale
        // message.
        findViewById<EditText>(R.id.edt_Email).error = null
        findViewById<EditText>(R.id.edt_Phone).error = null

        // Email's background is never reset because no branch below marks it.
        findViewById<EditText>(R.id.edt_FullName).setBackgroundResource(R.drawable.border_login)
        findViewById<EditText>(R.id.edt_Phone).setBackgroundResource(R.drawable.border_login)

        // The name is checked before the phone. If the name is empty, the phone is not checked, so
        // one error shows per attempt.
        if (findViewById<EditText>(R.id.edt_FullName).getStringValue().isEmpty()) {
            findViewById<EditText>(R.id.edt_FullName).error =
                getString(R.string.full_name_is_required)
            findViewById<EditText>(R.id.edt_FullName).setBackgroundResource(R.drawable.border_login_validation_v3)
            findViewById<EditText>(R.id.edt_FullName).requestFocus()
        }
        else {
            // the phone validators return an empty string for invalid input
            when {
                findViewById<EditText>(R.id.edt_Phone).validatePhoneNumber()
                    .isEmpty() -> {
                    findViewById<EditText>(R.id.edt_Phone).error = getString(R.string.enter_valid_contact_number_err_msg)
                    findViewById<EditText>(R.id.edt_Phone).setBackgroundResource(R.drawable.border_login_validation_v3)
                    findViewById<EditText>(R.id.edt_Phone).requestFocus()
                }
                else -> {

                    when {
                        // This second check tests isNotEmpty, so a non-empty result is the only
                        // path that returns true.
                        findViewById<EditText>(R.id.edt_Phone).validatePhoneNumberDigits()
                            .isNotEmpty() -> {
                            return true
                        }
                        else -> {
                            findViewById<EditText>(R.id.edt_Phone).error = getString(R.string.enter_valid_contact_number_err_msg)
                            findViewById<EditText>(R.id.edt_Phone).setBackgroundResource(R.drawable.border_login_validation_v3)
                            findViewById<EditText>(R.id.edt_Phone).requestFocus()
                        }
                    }


                }
            }
        }
        // Every failure branch falls through to here.
        return false
    }

    /**
     * The confirm button sets RESULT_OK with an empty Intent, so the caller sees success but no
     * "User_Deleted" flag.
     */
    override fun onEditProfileSuccess(message: String) {
        Dialogs.createCustomDialog(
            this@EditProfileActivity,
            R.layout.dialogue_message, 0, true, true, false)
            .apply {
                findViewById<TextView>(R.id.tvDescription).text = message
                findViewById<TextView>(R.id.tvConfirm).setOnClickListener {
                    dismiss()
                    val returnIntent = Intent()
                    setResult(RESULT_OK, returnIntent)
                    finish()
                }
            }.show()
    }

    /**
     * message may be null and is passed straight to the dialog text.
     */
    override fun onUserDelete(message: String?) {
        Dialogs.createCustomDialog(
            this@EditProfileActivity,
            R.layout.dialogue_message, 0, true, false, false)
            .apply {
                findViewById<TextView>(R.id.tvDescription).text = message
                findViewById<TextView>(R.id.tvConfirm).setOnClickListener {
                    dismiss()
                    val returnIntent = Intent()
                    // This extra is how the caller tells a deletion apart from an ordinary profile
                    // update.
                    returnIntent.putExtra("User_Deleted", true)
                    setResult(RESULT_OK, returnIntent)
                    finish()
                }
            }.show()
    }
}
