/*
 * Shows one order's details by loading it through OrderDetailsPresenter and filling the layout
 * when the presenter calls back. The order is identified either by the cartId of an order object
 * passed in the intent or by a plain integer id. Once the response arrives, showOrderDetails fills
 * the product list, the delivery or pickup section, the payment fields and the order date.
 */
package app.rendafen.android.ui.orders.details

import android.os.Build
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.rendafen.android.Rendafen
import app.rendafen.android.R
import app.rendafen.android.business.data.responses.OrderDetailsResponse
import app.rendafen.android.business.data.responses.OrderListResponse
import app.rendafen.android.ui.base.BaseActivity
import app.rendafen.android.util.calculateProductAmount
import app.rendafen.android.util.makeGone
import app.rendafen.android.util.makeVisible

import java.text.ParseException
import java.text.SimpleDateFormat

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_order_details.*

class OrderDetailsActivity : BaseActivity(), OrderDetailsView {
    // Injection has to run before attachView, because presenter is lateinit and throws if read
    // earlier. attachView has to run before initViews, because initViews starts the request whose
    // callbacks reach this screen through getView().
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_details)
        Rendafen.appComponent.inject(this)
        presenter.attachView(this)
        initViews()
    }

    @Inject
    lateinit var presenter: OrderDetailsPresenter

    // This is set only when the screen is opened from the order list. Its only use here is to
    // supply cartId for the request.
    private lateinit var orderData: OrderListResponse.Order
    private fun initViews() {
        btnBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        val bundle = intent
        tvTitle.text = getString(R.string.title_order_details)
        btn_Done.makeGone()
        // When the flag is true, a serialized Order must be present under the order-details key.
        // Both branches fail with an exception if it is missing: the typed call (API 33 and later)
        // through !!, and the older untyped call through the cast to a non-null type.
        if (bundle.getBooleanExtra("BUNDLE_IS_FROM_LIST",false)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { orderData = bundle.getSerializableExtra("BUNDLE_ORDER_DETAILS",OrderListResponse.Order::class.java)!! }else{ orderData = bundle.getSerializableExtra("BUNDLE_ORDER_DETAILS") as OrderListResponse.Order}
            presenter.getOrderDetails(orderData.cartId)

        }else{
            // Otherwise the id comes from a plain int extra, and a missing extra falls back to 0.
            presenter.getOrderDetails(bundle.getIntExtra("BUNDLE_ORDER_ID",0))
        }
    }

    // A null response throws at the adapter line. An orderDate that does not match the input
    // pattern makes parse throw ParseException.
    @Throws(ParseException::class)
    override fun showOrderDetails(resp: OrderDetailsResponse?) {
        rcv_list.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rcv_list.adapter = ProductListAdapter(
            resp!!.productLists
            , this
        )
        txt_Heading.text = getString(R.string.order, resp.orderId)
        // Delivery orders show the address block and hide the delete and edit buttons. In the
        // pickup branch those buttons are left untouched, so they keep their layout visibility.
        // For delivery, receiptAddress must be non-null.
        if (!resp.isPickUp) {
            ll_Address.makeVisible()
            btn_Delete.makeGone()
            btn_Edit.makeGone()
            txt_OrderType.text = getString(R.string.delivery)
            val address = resp.receiptAddress
            txt_Address.text = getMyAddressFormat(
                address!!
            )
            txt_Name.text = getString(R.string.address)
            txt_DeliveryCharge.text = getString(
                R.string.kwd_value, calculateProductAmount(
                    resp.deliveryAmount.toDouble(), 1))
        }else{
            // Pickup reuses the delivery-charge row: its label becomes the store label and its
            // value becomes the store name.
            txt_OrderType.text = getString(R.string.pickup)
            txt_DeliveryCg.text = getString(R.string.store)
            txt_DeliveryCharge.text = resp.storeName
            ll_Address.makeGone()
        }

        txt_PaymentMethod.text =resp.paymentMode
        txt_Discount.text = getString(
            R.string.kwd_value, calculateProductAmount(
                resp.couponAmount.toDouble(), 1))
        // grandAmount is passed unformatted, unlike the delivery and coupon amounts, which go
        // through calculateProductAmount with second argument 1.
        txt_Total.text =getString(R.string.kwd_value,resp.grandAmount)

        // The input pattern has no time zone or locale. The output pattern gives an abbreviated
        // month name in the device's default locale, then the day and year.
        val formatterIn = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        val settDate = formatterIn.parse(resp.orderDate)
        val dateOutFormat = SimpleDateFormat("MMM dd, yyyy")
        txt_OrderDate.text = dateOutFormat.format(settDate)
        txt_PaymentStatus.text = resp.status
        txt_PaymentAuthCode.text = resp.authCode
        txt_PaymentId.text = resp.paymentId
    }

    // Fills a home or apartment address template, depending on isAppartment. Each label is read
    // from resources. The number, block and street fields used by the chosen template must be
    // non-null, or !! throws.
    private fun getMyAddressFormat(address: OrderDetailsResponse.ReceiptAddress): String {
        var myAddress: String
        if (!address.isAppartment) {
            myAddress = this.getString(
                R.string.expr_home_address,
                address.fullName,
                getString(R.string.house_villa_no),
                address.houseNumber!!,
                this.getString(R.string.avenue_jaadah),
                address.avenue!!,
                this.getString(R.string.block),
                address.block!!,
                this.getString(R.string.street),
                address.street!!,
                address.area
            )

        } else {
            myAddress = this.getString(
                R.string.expr_aprtment_address,
                address.fullName,
                this.getString(R.string.flat_no),
                address.flatNumber!!,
                this.getString(R.string.floor_no),
                address.floorNumber!!,
                this.getString(R.string.building_no),
                address.buildingNumber!!,
                this.getString(R.string.block),
                address.block!!,
                this.getString(R.string.street),
                address.street!!,
                address.area
            )
        }

        return myAddress
    }
}
