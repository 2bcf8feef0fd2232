package app.rendafen.android.ui.paymentsummary

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.Button
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.rendafen.android.Rendafen
import app.rendafen.android.R
import app.rendafen.android.business.data.request.CheckOutRequest
import app.rendafen.android.business.data.request.TermsResponse
import app.rendafen.android.business.data.responses.AddressListResponse
import app.rendafen.android.business.data.responses.CartListResponse
import app.rendafen.android.business.data.responses.CheckOutResponse
import app.rendafen.android.ui.address.list.AddressListAdapter
import app.rendafen.android.ui.base.BaseActivity
import app.rendafen.android.ui.payment.PaymentActivity
import app.rendafen.android.ui.paymentreceipt.PaymentReceiptActivity
import app.rendafen.android.util.ActivitiesManager
import app.rendafen.android.util.AppConstants
import app.rendafen.android.util.calculateProductAmount
import app.rendafen.android.util.getLanguageString
import app.rendafen.android.util.makeGone
import app.rendafen.android.util.makeVisible
import com.google.android.material.bottomsheet.BottomSheetDialog
import javax.inject.Inject

/**
 * Last step before paying: shows the cart lines, totals and the delivery address or pickup details,
 * lets the user pick the payment method and read the terms, then places the order. The gateway page
 * (PaymentActivity) opens for the returned payment URL, and once it returns the receipt of that cart
 * is shown.
 */
class PaymentSummaryActivity : BaseActivity(), PaymentSummaryView {

    @Inject
    lateinit var presenter: PaymentSummaryPresenter

    /**
     * Set in onCreate before initViews, which reads them.
     */
    private lateinit var cartData: CartListResponse
    private var cartMessage: String = ""
    private lateinit var addressData: AddressListResponse.Addresse

    /**
     * Cart id returned by the checkout; the receipt is requested for it after the payment page.
     */
    private var checkedOutCartId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_summary)
        // Injection and attachView must come before initViews, because showDeliveryDetails reads
        // presenter.selectedLocation.
        Rendafen.appComponent.inject(this)
        presenter.attachView(this)
        // All four callers send these three extras; a missing cart or address makes the screen
        // fail on open, as in the screens that forward them.
        @Suppress("DEPRECATION")
        cartData = intent.getSerializableExtra(AppConstants.BUNDLE_IS_CART_DATA) as CartListResponse
        // An absent message becomes an empty string and is sent as that with the checkout.
        cartMessage = intent.getStringExtra(AppConstants.BUNDLE_CART_MESSAGE) ?: ""
        @Suppress("DEPRECATION")
        addressData = intent.getSerializableExtra(AppConstants.BUNDLE_ADDRESS_DETAILS) as AddressListResponse.Addresse
        initViews()
    }

    private fun initViews() {
        findViewById<TextView>(R.id.btnBack).setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        findViewById<TextView>(R.id.tvTitle).text = getString(R.string.payment_summary_title)
        findViewById<Button>(R.id.btn_Done).makeGone()

        findViewById<RecyclerView>(R.id.rcv_list).layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // Rows come from the cart data passed in, not from a new request, so they match what is
        // checked out.
        findViewById<RecyclerView>(R.id.rcv_list).adapter =
            PaymentSummaryItemAdapter(cartData.product, this)

        showDeliveryDetails()
        showTotals()

        findViewById<TextView>(R.id.txt_Terms).setOnClickListener {
            // Index 2 is the terms text, as on the register screen.
            presenter.getInfo(2)
        }
        // The address goes both as request fields and by its id.
        findViewById<Button>(R.id.btn_PlaceOrder).setOnClickListener {
            presenter.checkOut(
                getSelectedPaymentMethod(),
                cartData,
                cartMessage,
                getCheckOutAddress(addressData),
                addressData.id
            )
        }
    }

    /**
     * cartData.isPickup decides both this block and whether the delivery charge row is shown.
     */
    private fun showDeliveryDetails() {
        val txtDeliveryMethod = findViewById<TextView>(R.id.txt_DeliveryMethod)
        val txtAddress = findViewById<TextView>(R.id.txt_Address)
        if (cartData.isPickup) {
            txtDeliveryMethod.text = getString(R.string.pickup)
            // The store chosen on the location screen, then the pickup contact when one was entered
            // (guest pickup); a logged-in pickup sends an empty address.
            val location = presenter.selectedLocation
            // For example, "Store: <name>" followed by the name, phone and email lines, each left
            // out when it is empty or 0.
            val lines = ArrayList<String>()
            lines.add(getString(R.string.store) + ": " + getLanguageString(location.nameEnglish, location.nameArabic))
            if (addressData.fullName.isNotEmpty()) lines.add(addressData.fullName)
            // A mobile number of 0 counts as none and is left out.
            if (addressData.mobileNumber != 0) lines.add(addressData.mobileNumber.toString())
            if (addressData.email.isNotEmpty()) lines.add(addressData.email)
            txtAddress.text = lines.joinToString("\n")
        } else {
            txtDeliveryMethod.text = getString(R.string.delivery)
            txtAddress.text = AddressListAdapter.getMyAddressFormat(this, addressData)
        }
    }

    private fun showTotals() {
        // Quantity 1 yields the amount itself, formatted like the line totals. For example, 12.5
        // shows as 12.5.
        findViewById<TextView>(R.id.txt_SubTotal).text =
            getString(R.string.kwd_value, calculateProductAmount(cartData.cartAmount, 1))
        // Pickup has no delivery charge row.
        if (cartData.isPickup) {
            findViewById<View>(R.id.ll_DeliveryCharge).makeGone()
        } else {
            findViewById<View>(R.id.ll_DeliveryCharge).makeVisible()
            findViewById<TextView>(R.id.txt_DeliveryCharge).text =
                getString(R.string.kwd_value, calculateProductAmount(cartData.deliveryCharge, 1))
        }
        if (cartData.isCouponApplied) {
            findViewById<View>(R.id.ll_Discount).makeVisible()
            findViewById<TextView>(R.id.txt_Discount).text =
                getString(R.string.kwd_value, calculateProductAmount(cartData.couponAmount, 1))
        } else {
            findViewById<View>(R.id.ll_Discount).makeGone()
        }
        // The total is grandAmount as received; it is not added up from the rows above.
        findViewById<TextView>(R.id.txt_Total).text =
            getString(R.string.kwd_value, calculateProductAmount(cartData.grandAmount, 1))
    }

    /**
     * Payment mode sent in the checkout request: 1 for KNET (the default), 2 for credit card.
     */
    private fun getSelectedPaymentMethod(): Int {
        // When no button is checked (-1), or any button other than credit card is checked, the
        // result is KNET.
        return when (findViewById<RadioGroup>(R.id.rdb_PaymentMethod).checkedRadioButtonId) {
            R.id.rbtn_CreditCard -> 2
            else -> 1
        }
    }

    /**
     * The request's address takes the area id, and the full name as both name and fullName; the
     * other fields keep their names.
     */
    private fun getCheckOutAddress(address: AddressListResponse.Addresse): CheckOutRequest.Address {
        return CheckOutRequest.Address(
            area = address.areaId,
            avenue = address.avenue,
            block = address.block,
            buildingNumber = address.buildingNumber,
            email = address.email,
            flatNumber = address.flatNumber,
            floorNumber = address.floorNumber,
            fullName = address.fullName,
            houseNumber = address.houseNumber,
            isAppartment = address.isAppartment,
            mobileNumber = address.mobileNumber,
            name = address.fullName,
            notes = address.notes,
            street = address.street
        )
    }

    /**
     * Shows the terms HTML in a bottom sheet that reuses the about-us layout. Its back button is
     * hidden, and Done closes it.
     */
    override fun showData(termsResponse: TermsResponse) {
        val dialog = BottomSheetDialog(this)
        dialog.setContentView(R.layout.activity_about_us)
        // These !! throw if activity_about_us lacks one of these ids.
        dialog.findViewById<TextView>(R.id.tvTitle)!!.text = getString(R.string.terms_conditions)
        dialog.findViewById<TextView>(R.id.btnBack)!!.makeGone()
        dialog.findViewById<Button>(R.id.btn_Done)!!.setOnClickListener {
            dialog.dismiss()
        }
        // The flags overload exists from API 24 (N) onward; older versions use the one-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            dialog.findViewById<TextView>(R.id.txtItemMessage)!!.text =
                Html.fromHtml(termsResponse.details, Html.FROM_HTML_MODE_COMPACT)
        } else {
            @Suppress("DEPRECATION")
            dialog.findViewById<TextView>(R.id.txtItemMessage)!!.text = Html.fromHtml(termsResponse.details)
        }
        dialog.show()
    }

    override fun onCheckOutSuccess(it: CheckOutResponse) {
        checkedOutCartId = it.cartId
        val bundle = Bundle()
        bundle.putString(AppConstants.BUNDLE_PAYMENT_URL, it.paymentUrl)
        // PaymentActivity treats a page whose URL starts with this one as the end of the payment.
        bundle.putString(AppConstants.BUNDLE_RE_DIRECTION_URL, it.receiptUrl)
        // Handled in onActivityResult under REQUEST_PAYMENT, whatever result code comes back.
        ActivitiesManager.startActivityForResult(
            this,
            PaymentActivity::class.java,
            bundle,
            AppConstants.REQUEST_PAYMENT
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The order is placed once checkOut succeeded, so the receipt is shown however the payment
        // page ended; it reports a failed payment itself.
        if (requestCode == AppConstants.REQUEST_PAYMENT) {
            val bundle = Bundle()
            // The checkout reply's cart id; the cart data's id stands in if this screen was recreated
            // while the payment page was open.
            val cartId = if (checkedOutCartId != 0) checkedOutCartId else cartData.cartId
            bundle.putInt(AppConstants.BUNDLE_BOOKING_REFERENCE_ID, cartId)
            ActivitiesManager.goTOAnotherActivityWithBundle(this, PaymentReceiptActivity::class.java, bundle)
            // Finished, so going back from the receipt does not return to an order that was
            // already placed.
            finish()
        }
    }
}
