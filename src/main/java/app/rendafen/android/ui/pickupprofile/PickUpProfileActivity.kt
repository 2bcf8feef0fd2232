/*
 * Collects a name, phone number and optional email for a pick-up order and passes them, with the
 * cart from the previous screen, to the payment summary screen. onCreate injects the presenter and
 * attaches this view before initViews reads the cart and message extras, so the launching intent
 * must carry both. The sign-up button runs validateData, which clears old error marks, stops at
 * the first failing field and stores an accepted email. Only after that is an Addresse built and
 * bundled with the cart and message under the same keys this screen reads.
 */
package app.rendafen.android.ui.pickupprofile

import android.os.Build
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import app.rendafen.android.Rendafen
import app.rendafen.android.R
import app.rendafen.android.business.data.responses.AddressListResponse.Addresse
import app.rendafen.android.business.data.responses.CartListResponse
import app.rendafen.android.ui.base.BaseActivity
import app.rendafen.android.ui.paymentsummary.PaymentSummaryActivity
import app.rendafen.android.util.ActivitiesManager
import app.rendafen.android.util.StringUtils
import app.rendafen.android.util.calculateProductAmount
import app.rendafen.android.util.getStringValue
import app.rendafen.android.util.makeGone
import app.rendafen.android.util.validatePhoneNumber
import app.rendafen.android.util.validatePhoneNumberDigits

import javax.inject.Inject

class PickUpProfileActivity : BaseActivity(), PickUpProfileView {

    /**
     * Read from the intent and forwarded unchanged to the next screen.
     */
    private lateinit var cartMessage: String

    @Inject
    lateinit var presenter: PickUpProfilePresenter
    /**
     * Written only by validateData: the valid email, or empty when the field is blank; it is
     * copied into the Addresse.
     */
    var email = ""
    private lateinit var cartData: CartListResponse


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pick_up_profile)
        //inject the component
        Rendafen.appComponent.inject(this)

        presenter.attachView(view = this)

        initViews()
    }

    private fun initViews() {
        // API 33 and later use the typed getSerializableExtra, and older versions use the
        // deprecated untyped one with a cast; a missing extra throws on both paths.
        cartData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent!!.getSerializableExtra(
                "BUNDLE_IS_CART_DATA",
                CartListResponse::class.java
            )!!
        } else
            @Suppress("DEPRECATION") (intent.getSerializableExtra("BUNDLE_IS_CART_DATA") as CartListResponse)

        // This extra is required as well; !! throws if it is absent.
        cartMessage = intent.getStringExtra("BUNDLE_CART_MESSAGE")!!

        findViewById<TextView>(R.id.btnBack).setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        findViewById<TextView>(R.id.tvTitle).text = getString(R.string.customer_details)
        val btnDone =
            findViewById<Button>(R.id.btn_Done)
        btnDone.makeGone()
        // The total shows calculateProductAmount of the cart amount with 1 as the second argument,
        // formatted through the kwd_value string.
        findViewById<TextView>(R.id.txt_Total).text =
            getString(R.string.kwd_value, calculateProductAmount(cartData.cartAmount,1))
        findViewById<Button>(R.id.btn_SignUp).setOnClickListener {
            if (validateData()) {
                val addressDetails = Addresse()
                val name1 = findViewById<EditText>(R.id.edt_FullName).getStringValue()
                // toInt throws NumberFormatException for text that is not an in-range Int, so this
                // line runs only for input that validateData has already accepted.
                val phone = findViewById<EditText>(R.id.edt_Phone).getStringValue().toInt()
                addressDetails.also {
                    it.email = email
                    it.fullName = name1
                    it.mobileNumber = phone
                }
                // The cart and message are re-put under the keys read in initViews, so the next
                // screen receives the same extras plus the address details.
                val data = Bundle().also {
                    it.putSerializable("BUNDLE_IS_CART_DATA", cartData)
                    it.putString("BUNDLE_CART_MESSAGE", cartMessage)
                    it.putSerializable("BUNDLE_ADDRESS_DETAILS", addressDetails)
                }
                ActivitiesManager.goTOAnotherActivityWithBundle(this, PaymentSummaryActivity::class.java, data)
            }
        }
    }

    /**
     * Returns true only when the name is non-empty, the phone passes both checks and the email is
     * blank or valid. Checks run in order and only the first failure is marked and focused: for
     * example, an empty name with a bad email flags just the name.
     */
    private fun validateData(): Boolean {
        // Errors and backgrounds are reset on every attempt so marks from an earlier failed
        // attempt do not remain on fields that are now correct.
        findViewById<EditText>(R.id.edt_FullName).error = null
        findViewById<EditText>(R.id.edt_Phone).error = null
        findViewById<EditText>(R.id.edt_Email).error = null

        findViewById<EditText>(R.id.edt_FullName).setBackgroundResource(R.drawable.border_login)
        findViewById<EditText>(R.id.edt_Phone).setBackgroundResource(R.drawable.border_login)
        findViewById<EditText>(R.id.edt_Email).setBackgroundResource(R.drawable.border_login)

        if (findViewById<EditText>(R.id.edt_FullName).getStringValue().isEmpty()) {
            findViewById<EditText>(R.id.edt_FullName).error = getString(R.string.full_name_is_required)
            findViewById<EditText>(R.id.edt_FullName).setBackgroundResource(R.drawable.border_login_validation_v3)
            findViewById<EditText>(R.id.edt_FullName).requestFocus()
        } else if (findViewById<EditText>(R.id.edt_Phone).validatePhoneNumber().isEmpty()) {
            findViewById<EditText>(R.id.edt_Phone).error = getString(R.string.phone_is_required)
            findViewById<EditText>(R.id.edt_Phone).setBackgroundResource(R.drawable.border_login_validation_v3)
            findViewById<EditText>(R.id.edt_Phone).requestFocus()
        } else if (findViewById<EditText>(R.id.edt_Phone).validatePhoneNumberDigits().isEmpty()) {
            findViewById<EditText>(R.id.edt_Phone).error = getString(R.string.enter_valid_contact_number_err_msg)
            findViewById<EditText>(R.id.edt_Phone).setBackgroundResource(R.drawable.border_login_validation_v3)
            findViewById<EditText>(R.id.edt_Phone).requestFocus()
        } else {
            // Email is optional: a blank field passes and clears an email accepted earlier.
            if (findViewById<EditText>(R.id.edt_Email).getStringValue().isNotEmpty()) {
                // A valid email is stored in the email property, which the sign-up handler copies
                // into the Addresse.
                return if (StringUtils.isEmailValid(findViewById<EditText>(R.id.edt_Email).getStringValue())) {
                    email = findViewById<EditText>(R.id.edt_Email).getStringValue()
                    true
                } else {
                    findViewById<EditText>(R.id.edt_Email).error = getString(R.string.enter_valid_emailid)
                    findViewById<EditText>(R.id.edt_Email).setBackgroundResource(R.drawable.border_login_validation_v3)
                    findViewById<EditText>(R.id.edt_Email).requestFocus()
                    false
                }
            }
            // Reached only when the email field is blank.
            email = ""
            return true
        }
        // Reached only from one of the three failing branches above.
        return false
    }


}
