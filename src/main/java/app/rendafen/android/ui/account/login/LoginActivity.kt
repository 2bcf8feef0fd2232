/*
 * Runs a two-step phone login: the user enters a mobile number, and after the presenter reports
 * success the same button submits the OTP along with the stored device ID and push key. The
 * activity is the presenter's LoginView, so the onSuccess callbacks update requestID and the
 * isOTPActive flag that the click handlers read. When it is started with cart data, it carries the
 * cart and its message forward to the delivery, pickup, address or payment screens after a guest
 * choice or a login. Otherwise it finishes with a result for the caller or opens the home screen.
 */
package app.rendafen.android.ui.account.login

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import app.rendafen.android.Rendafen
import app.rendafen.android.R
import app.rendafen.android.business.data.request.LoginPhoneRequest
import app.rendafen.android.business.data.request.LoginVerifyRequest
import app.rendafen.android.business.data.request.ResendOTPRequest
import app.rendafen.android.business.data.responses.AddressListResponse
import app.rendafen.android.business.data.responses.CartListResponse
import app.rendafen.android.business.data.responses.LoginPhoneResponse
import app.rendafen.android.business.data.responses.LoginVerifyResponse
import app.rendafen.android.business.data.responses.ResendOTPResponse
import app.rendafen.android.ui.account.register.RegisterActivity
import app.rendafen.android.ui.address.list.AddressListActivity
import app.rendafen.android.ui.address.newaddress.NewAddressActivity
import app.rendafen.android.ui.base.BaseActivity
import app.rendafen.android.ui.landing.home.HomeFragment
import app.rendafen.android.ui.paymentsummary.PaymentSummaryActivity
import app.rendafen.android.ui.pickupprofile.PickUpProfileActivity
import app.rendafen.android.util.ActivitiesManager
import app.rendafen.android.util.AppConstants
import app.rendafen.android.util.Dialogs
import app.rendafen.android.util.LoggedUser
import app.rendafen.android.util.makeGone
import app.rendafen.android.util.makeVisible
import app.rendafen.android.util.setTextValue
import app.rendafen.android.util.stringValue
import app.rendafen.android.util.validatePhoneNumber
import kotlinx.android.synthetic.main.activity_login.*
import kotlinx.android.synthetic.main.dialogue_message.*
import javax.inject.Inject

class LoginActivity : BaseActivity(), LoginView {

    @Inject
    lateinit var presenter: LoginPresenter

    /**
     * Starts at 0 and is replaced by the id from onSuccessPhoneLogin and again by the one from
     * onSuccessResendOTP. Verify and resend both send the latest value, so a resend before any
     * phone login sends 0.
     */
    private var requestID: Int=0
    /**
     * Set only when BUNDLE_IS_CART_DATA_AVAILABLE is true, but read by the guest and login-success
     * paths whenever BUNDLE_IS_CART is true. A caller passing BUNDLE_IS_CART must therefore also
     * pass the cart data, or these lateinit reads throw.
     */
    private lateinit var cartData: CartListResponse
    private lateinit var cartMessage: String
    /**
     * Selects what btnLogin does: false sends the phone number and true verifies the OTP. It is
     * set true only after a successful phone login and cleared by btnEditMobileNo.
     */
    private var isOTPActive = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)



        setContentView(R.layout.activity_login)
        // Injection must come before attachView, because presenter is a lateinit field that the
        // component fills.
        Rendafen.appComponent.inject(this)
        presenter.attachView(this)

        initViews()

    }


    private fun initViews() {
        // The OTP controls start hidden and appear only in onSuccessPhoneLogin.
        viewOtpCode.makeGone()
        btnEditMobileNo.makeGone()
        edtOtpCode.makeGone()

        if (intent.getBooleanExtra("BUNDLE_IS_CART_DATA_AVAILABLE", false)) {
            btnGuest.makeVisible()

            // From API 33 the typed getSerializableExtra overload is used, and older versions use
            // the untyped call with a cast. Both throw if the extra is missing or has another
            // type.
            if (Build.VERSION.SDK_INT >= 33) {
                cartData = intent.getSerializableExtra("BUNDLE_IS_CART_DATA", CartListResponse::class.java)!!
            } else {
                cartData =
                    intent.getSerializableExtra("BUNDLE_IS_CART_DATA") as CartListResponse
            }
            // The message extra must be present whenever cart data is flagged, or the !! throws.
            cartMessage = intent.getStringExtra("BUNDLE_CART_MESSAGE")!!


        }




        ivBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // Resend sends the current requestID, and onSuccessResendOTP then stores the id the server
        // returns.
        tvResend.setOnClickListener {
            val request = ResendOTPRequest(requestID)
            presenter.resendOTP(request)
        }

        // Returns to phone-entry mode by hiding and clearing the OTP field and restoring the
        // button label, so the next tap sends the number again.
        btnEditMobileNo.setOnClickListener {
            viewOtpCode.makeGone()
            btnEditMobileNo.makeGone()
            edtOtpCode.makeGone()
            edtOtpCode.setTextValue("")
            btnLogin.text=getString(R.string._continue)
            isOTPActive = false
        }

        btnGuest.setOnClickListener {

            // In the cart flow, the guest goes to address entry when PREF_IS_DELIVERY is true and
            // to the pickup profile otherwise, and both routes carry the cart. Outside the cart
            // flow, the guest choice is stored and the home screen opens.
            if (intent.getBooleanExtra("BUNDLE_IS_CART",false)){
                if (Rendafen.appContext.appPref.getBoolean("PREF_IS_DELIVERY",false)){
                    val bundle = Bundle()
                    bundle.putBoolean("BUNDLE_IS_CART",true)
                    bundle.putSerializable("BUNDLE_IS_CART_DATA",cartData)
                    bundle.putString("BUNDLE_CART_MESSAGE",cartMessage)
                    ActivitiesManager.goTOAnotherActivityWithBundle(
                        this,
                        NewAddressActivity::class.java,
                        bundle
                    )
                    finish()
                }else{
                    val bundle = Bundle()
                    bundle.putBoolean("BUNDLE_IS_CART",true)
                    bundle.putSerializable("BUNDLE_IS_CART_DATA",cartData)
                    bundle.putString("BUNDLE_CART_MESSAGE",cartMessage)
                    ActivitiesManager.goTOAnotherActivityWithBundle(
                        this,
                        PickUpProfileActivity::class.java,
                        bundle
                    )
                    finish()
                }




            } else {
                // onSuccessLoginVerify resets this to false once a real login succeeds.
                Rendafen.appContext.appPref.saveBoolean("PREF_CHOOSED_GUEST", true)
                // RESULT_CANCELED tells a caller waiting for a result that no login took place.
                setResult(Activity.RESULT_CANCELED, Intent())
                ActivitiesManager.startHomeActivity(
                    this,
                    HomeFragment::class.java.name,
                    null,
                    false
                )
                finish()
            }
        }

        btnLogin.setOnClickListener {

            if (isOTPActive){

                // An empty code is not sent. Instead the field shows a required hint and an error
                // border.
                if (edtOtpCode.stringValue.isEmpty()){
                    edtOtpCode.requestFocus()
                    edtOtpCode.hint = getString(R.string.otp_is_reqired)
                    edtOtpCode.setBackgroundResource(R.drawable.border_login_validation_v2)
                }else{
                    // The OTP is parsed with toInt(), so non-numeric or overflowing input throws
                    // NumberFormatException. The device ID must already be stored in prefs, or
                    // the !! throws.
                    val request = LoginVerifyRequest(Rendafen.appContext.appPref.getString("PREF_DEVICE_ID")!!,edtOtpCode.stringValue.toInt(),Rendafen.appContext.appPref.getString("PREF_PUSH_KEY") ?: "",requestID)
                    presenter.loginVerify(request)

                }


            }
            else{

                // When validatePhoneNumber returns an empty string, the number is rejected with a
                // hint and an error border. Otherwise the raw field text is sent.
                if (edtMobile.validatePhoneNumber().isEmpty()){
                    edtMobile.requestFocus()
                    edtMobile.hint = getString(R.string.enter_valid_contact_number_err_msg)
                    edtMobile.setBackgroundResource(R.drawable.border_login_validation_v2)
                }else{
                    // On success the presenter calls onSuccessPhoneLogin, which switches the
                    // screen into OTP mode.
                    presenter.loginPhone(LoginPhoneRequest(edtMobile.stringValue))
                }
            }

        }

        btnSignup.setOnClickListener {
            val bundle=Bundle()
            bundle.putBoolean("BUNDLE_IS_FROM_LANDING",intent.getBooleanExtra("BUNDLE_IS_FROM_LANDING", false))
            // The same request code is matched in onActivityResult.
            ActivitiesManager.startActivityForResult(this@LoginActivity,RegisterActivity::class.java,bundle,AppConstants.REQUEST_REGISTER)
        }


    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK from registration closes this screen and passes RESULT_OK on. Any other
        // result leaves the login screen open.
        if (resultCode == Activity.RESULT_OK && requestCode == AppConstants.REQUEST_REGISTER){
            setResult(Activity.RESULT_OK, Intent())
            finish()
        }
    }

    override fun onSuccessPhoneLogin(
        loginPhoneResponse: LoginPhoneResponse?,
        loginPhoneRequest: LoginPhoneRequest
    ) {
        // The response is dereferenced with !!. Its requestId is kept for the later verify and
        // resend requests.
        requestID = loginPhoneResponse!!.requestId
        btnLogin.text = getString(R.string.sign_in)
        viewOtpCode.makeVisible()
        btnEditMobileNo.makeVisible()
        edtOtpCode.makeVisible()
        edtOtpCode.requestFocus()
        showPop(loginPhoneResponse.message)
        // With the flag set, the next btnLogin tap verifies the OTP instead of resending the
        // number.
        isOTPActive = true
    }

    override fun onSuccessLoginVerify(
        loginVerifyResponse: LoginVerifyResponse?,
        loginVerifyRequest: LoginVerifyRequest
    ) {
        // Clears the guest choice and stores the verify response as the logged-in account before
        // any dialog is shown.
        Rendafen.appContext.appPref.saveBoolean("PREF_CHOOSED_GUEST",false)
        LoggedUser.getInstance().account = loginVerifyResponse
        val dialog = Dialogs.createCustomDialog(
            this,
            R.layout.dialogue_message,
            0,
            cancelable = true,
            cancelableOutside = true,
            isDialogWidthFourFifth=false
        )
        dialog.tvDescription.text=loginVerifyResponse!!.message
        // Navigation runs only from the confirm button's listener. Dismissing the dialog any other
        // way leaves this screen open.
        dialog.tvConfirm.setOnClickListener {
        dialog.dismiss()
        if(intent.getBooleanExtra("BUNDLE_IS_CART",false)) {
            // Pickup carts skip address choice and go straight to the payment summary with an
            // empty Addresse. Delivery carts go to the address list.
            if (cartData.isPickup) {
                val bundle = Bundle()
                bundle.putBoolean("BUNDLE_IS_CART", true)
                bundle.putBoolean("BUNDLE_IS_ADDRESS_SELECTION", true)
                bundle.putSerializable("BUNDLE_IS_CART_DATA", cartData)
                bundle.putSerializable("BUNDLE_ADDRESS_DETAILS", AddressListResponse.Addresse())
                bundle.putString("BUNDLE_CART_MESSAGE",cartMessage.toString())
                ActivitiesManager.goTOAnotherActivityWithBundle(
                    this,
                    PaymentSummaryActivity::class.java,
                    bundle
                )
            } else {
                val bundle = Bundle()
                bundle.putBoolean("BUNDLE_IS_CART", true)
                bundle.putBoolean("BUNDLE_IS_ADDRESS_SELECTION", true)
                bundle.putSerializable("BUNDLE_IS_CART_DATA", cartData)
                bundle.putString("BUNDLE_CART_MESSAGE",cartMessage.toString())
                ActivitiesManager.goTOAnotherActivityWithBundle(
                    this,
                    AddressListActivity::class.java,
                    bundle
                )
            }
            // Both cart branches close the login screen so that back does not return to it.
            finish()
        }else{
            Rendafen.appContext.appPref.saveBoolean("PREF_CHOOSED_GUEST",false)
            // Outside the cart flow, the screen closes with RESULT_OK, so the caller goes on.
            setResult(Activity.RESULT_OK, Intent())
            finish()
            }

        }
        dialog.show()
    }

    override fun onSuccessResendOTP(resendOTPResponse: ResendOTPResponse?) {
        val dialog = Dialogs.createCustomDialog(
            this,
            R.layout.dialogue_message,
            0,
            cancelable = true,
            cancelableOutside = true,
            isDialogWidthFourFifth=false
        )
        dialog.tvDescription.text=resendOTPResponse!!.message
        dialog.tvConfirm.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
        // The next verify uses the id of the resent request, and the old code is cleared so it is
        // not submitted with the new id.
        requestID = resendOTPResponse.requestId
        edtOtpCode.stringValue=""
    }


}
