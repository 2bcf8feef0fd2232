/*
 * Shows the outcome of a payment for one cart. The cart reference arrives as an int intent extra,
 * the injected presenter fetches the receipt, and the presenter calls back into showReceipt or
 * showReceiptFailed to fill the screen. Both methods write the same order, amount, date and
 * payment fields. They differ in which status icon and which transaction rows stay visible. The
 * receipt's cartId is kept so View Order can open the order details, while Continue returns to
 * home and closes this screen.
 */
package app.rendafen.android.ui.paymentreceipt

import android.os.Bundle

import app.rendafen.android.Rendafen
import app.rendafen.android.R
import app.rendafen.android.business.data.responses.ReceiptResponse
import app.rendafen.android.ui.base.BaseActivity
import app.rendafen.android.ui.landing.home.HomeFragment
import app.rendafen.android.ui.orders.details.OrderDetailsActivity
import app.rendafen.android.util.ActivitiesManager
import app.rendafen.android.util.makeGone

import kotlinx.android.synthetic.main.activity_payment_receipt.*

import java.text.ParseException
import java.text.SimpleDateFormat

import javax.inject.Inject

class PaymentReceiptActivity  : BaseActivity(), PaymentReceiptView {

    @Inject
    lateinit var presenter: PaymentReceiptPresenter

    /**
     * Stays 0 until a receipt callback stores the receipt's cartId, so View Order sends 0 if
     * tapped before then.
     */
    private var orderId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_receipt)

        // Injection must come before any use of the lateinit presenter, and attachView must come
        // before getReceipt so the presenter's callbacks can reach this screen.
        Rendafen.appComponent.inject(this)
        presenter.attachView(this)
        val cartRefID = intent.getIntExtra("BUNDLE_BOOKING_REFERENCE_ID", 0)
        presenter.getReceipt(cartRefID)

        // The receipt result is posted to the main thread after onCreate returns, so these
        // listeners are set before any receipt is shown.
        initViews()
    }


    private fun initViews() {
        btnBack.makeGone()
        tvTitle.text = getString(R.string.payment_status)
        btn_Done.makeGone()

        btn_Continue.setOnClickListener {
            ActivitiesManager.startHomeActivity(this, HomeFragment::class.java.name, null, false)
            finish()
        }

        btn_ViewOrder.setOnClickListener {
            val bundle =  Bundle()
            bundle.putSerializable("BUNDLE_ORDER_ID", orderId)
            bundle.putSerializable("BUNDLE_IS_FROM_LIST", false)
            ActivitiesManager.goTOAnotherActivityWithBundle(this, OrderDetailsActivity::class.java, bundle)
        }
    }


    @Throws(ParseException::class)
    override fun showReceipt(receipt: ReceiptResponse?) {
        // A null receipt throws a NullPointerException here.
        orderId = receipt!!.cartId
        txt_Status.text = receipt.status
        txt_OrderNumber.text = receipt.orderId
        txt_Amount.text = getString(R.string.kwd) +" "+ receipt.grandAmount

        // For pickup, the location row shows the store name and the date label switches to the
        // pickup wording; for delivery, the whole location row is hidden.
        if (receipt.isPickUp) {
            txt_DeliveryMethod.text = getString(R.string.pickup)
            txt_DeliveryLocation.text = receipt.storeName
            txt_DeliveryDt.text = getString(R.string.pickup_date)
        } else {
            txt_DeliveryMethod.text = getString(R.string.delivery)
            deliveryLocationLayout.makeGone()
        }

        // Reformats the server's 24-hour timestamp as 12-hour time with an AM/PM marker, so
        // 14:05:00 shows as 02:05 PM. A string that does not match this pattern throws
        // ParseException. Both formats use the device's default locale and time zone.
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        val date = sdf.parse(receipt.orderDate)
        val formatter = SimpleDateFormat("MMM dd yyyy hh:mm aaa")
        txt_OrderDate.text = formatter.format(date)
        txt_PaymentMethod.text = receipt.paymentMode
        txt_PaymentStatus.text = receipt.status
        txt_PaymentAuthCode.text = receipt.authCode
        txt_PaymentId.text = receipt.paymentId

        txt_FooterNote.text = getString(R.string.footernote, receipt.mobileNumber)
        txt_TransactionId.text = receipt.transactionId
        txt_TransactionReference.text = receipt.transactionRef

        // 700 is the status id of a successful payment
        if (receipt.statusId == 700) {
            img_Qrcode.setImageResource(R.drawable.ic_sucessstatus)
        } else {
            img_Qrcode.setImageResource(R.drawable.ic_cancelstatus)
            txt_FooterNote.makeGone()
            transactionIdLayout.makeGone()
            transactionReferenceLayout.makeGone()
        }
    }


    @Throws(ParseException::class)
    override fun showReceiptFailed(receipt: ReceiptResponse?) {

        // Pops the server message first, then fills the same fields as showReceipt. Unlike
        // showReceipt, it never switches the date label, and it also writes the raw orderDate
        // string unformatted into the delivery date field.
        showPop(receipt!!.message)

        orderId = receipt.cartId
        txt_Status.text = receipt.status
        txt_OrderNumber.text = receipt.orderId
        txt_Amount.text = getString(R.string.kwd) + " "+receipt.grandAmount
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        val date = sdf.parse(receipt.orderDate)
        val formatter = SimpleDateFormat("MMM dd yyyy hh:mm aaa")
        txt_OrderDate.text = formatter.format(date)

        if (receipt.isPickUp) {
            txt_DeliveryMethod.text = getString(R.string.pickup)
            txt_DeliveryLocation.text = receipt.storeName
        } else {
            txt_DeliveryMethod.text = getString(R.string.delivery)
            deliveryLocationLayout.makeGone()
        }

        txt_PaymentMethod.text = receipt.paymentMode
        txt_PaymentStatus.text = receipt.status
        txt_PaymentAuthCode.text = receipt.authCode
        txt_PaymentId.text = receipt.paymentId

        txt_DeliveryDate.text = receipt.orderDate

        // The transaction rows, the footer and the cancel icon are applied whatever the statusId
        // is.
        transactionIdLayout.makeGone()
        transactionReferenceLayout.makeGone()

        txt_FooterNote.makeGone()
        img_Qrcode.setImageResource(R.drawable.ic_cancelstatus)
    }


}
