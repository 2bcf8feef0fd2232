/*
 * Runs the cart and checkout screens under Robolectric against the same API the app calls,
 * covering cart lines, coupon and minimum-order refusals, pickup and delivery checkout, and the
 * receipt. Each test seeds server and preference state through `choose` before any screen reads
 * it, then opens screens and follows each started activity with `next`. `choose` also empties the
 * application's started-activity queue, so later `next` calls see only screens the test caused.
 * `payAndReceipt` is shared by every paying test: it drives `PaymentActivity`'s WebView callbacks
 * by hand and hands the result back to the summary screen.
 */
package app.rendafen.android

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.rendafen.android.business.data.request.AddEditAddressRequest
import app.rendafen.android.business.data.request.AddToCartRequest
import app.rendafen.android.business.data.request.DeleteCartItemRequest
import app.rendafen.android.business.data.request.RegisterRequest
import app.rendafen.android.business.data.request.VerifyOTPRequest
import app.rendafen.android.business.data.responses.AddressListResponse
import app.rendafen.android.business.data.responses.CartListResponse
import app.rendafen.android.business.data.responses.LoginVerifyResponse
import app.rendafen.android.business.di.modules.NetworkModule
import app.rendafen.android.ui.account.login.LoginActivity
import app.rendafen.android.ui.address.list.AddressListActivity
import app.rendafen.android.ui.address.newaddress.NewAddressActivity
import app.rendafen.android.ui.landing.LandingActivity
import app.rendafen.android.ui.landing.home.HomeFragment
import app.rendafen.android.ui.orders.details.OrderDetailsActivity
import app.rendafen.android.ui.payment.PaymentActivity
import app.rendafen.android.ui.paymentreceipt.PaymentReceiptActivity
import app.rendafen.android.ui.paymentsummary.PaymentSummaryActivity
import app.rendafen.android.ui.pickupprofile.PickUpProfileActivity
import app.rendafen.android.ui.splash.SplashActivity
import app.rendafen.android.util.AppConstants
import app.rendafen.android.util.LoggedUser
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL

class CartCheckoutTest : AppTest() {

    /**
     * Built lazily, outside the app, and used only to seed or read server state (cart, addresses,
     * receipts) around what the screens do.
     */
    private val remote by lazy { NetworkModule().let { it.provideRendafenApi(it.provideRetrofit()) } }
    private val pickup = 520      // Sharq Market, no minimum
    private val delivery = 514    // Salmiya: minimum 7.000, delivery 1.500
    private val small = 513       // Kuwait City: minimum 5.000
    private val twoLines = arrayOf("HAM-KW-KG-S" to 2, "SHR-KW-KG-J" to 1) // 9.000 + 6.000

    /**
     * Row 0 carries quantity 2 at 4.500 each, so 9.000; with the 6.000 line the total is 15.000.
     * The count badge shows 2, the number of lines, not the 3 units.
     */
    @Test
    fun cartShowsItsLinesAndChangesThem() {
        val landing = cartTab(pickup, *twoLines)
        assertEquals("KWD 9.000", row(landing, 0).text(R.id.txt_ItemPrice2))
        assertEquals("KWD 15.000", landing.text(R.id.txt_Total))
        assertEquals("2", landing.text(R.id.txt_FilterCount))

        // Raising row 0 to 3 gives 3 × 4.500 + 6.000 = 19.500; the wait on the quantity text comes
        // first because the change goes through the API.
        row(landing, 0).findViewById<View>(R.id.tvQuantityIncrease).performClick()
        waitUntil { row(landing, 0).text(R.id.tvQuantity) == "3" }
        assertEquals("KWD 19.500", landing.text(R.id.txt_Total))
        row(landing, 0).findViewById<View>(R.id.tvQuantityDecrease).performClick()
        waitUntil { row(landing, 0).text(R.id.tvQuantity) == "2" }

        // Deleting the 6.000 line leaves 9.000 and one line; deleting the last line shows the
        // empty text and hides Continue.
        row(landing, 1).findViewById<View>(R.id.btnDelete).performClick()
        waitUntil { lines(landing).adapter!!.itemCount == 1 }
        assertEquals("1", landing.text(R.id.txt_FilterCount))
        assertEquals("KWD 9.000", landing.text(R.id.txt_Total))
        row(landing, 0).findViewById<View>(R.id.btnDelete).performClick()
        waitUntil { landing.findViewById<View>(R.id.txt_EmptyList).isShown }
        assertEquals("0", landing.text(R.id.txt_FilterCount))
        assertTrue(!landing.findViewById<View>(R.id.btn_Continue).isShown)
    }

    @Test
    fun cartShowsTheRefusalsOfAWrongCouponAndASmallOrder() {
        // A single 3.750 line is below this option's 5.000 minimum, so Continue must refuse.
        val landing = cartTab(small, "HAM-OM-PC-M" to 1) // 3.750
        landing.findViewById<EditText>(R.id.edt_CouponCode).setText("NOPE")
        click(landing, R.id.btn_Apply)
        // Waiting on both conditions checks that the refused coupon leaves the one cart line in
        // place.
        waitUntil { popup() == "Invalid coupon code" && lines(landing).adapter?.itemCount == 1 }

        click(landing, R.id.btn_Continue)
        assertEquals("Minimum order amount is KWD 5.000", popup())
        // The refusal must not start any screen, so the next started activity is null.
        assertNull(shadowOf(landing).nextStartedActivity)
    }

    @Test
    fun pickupLoggedInChecksOutWithCouponAndNotesToTheReceipt() {
        val user = logIn()
        val landing = cartTab(pickup, *twoLines, user = user)
        landing.findViewById<EditText>(R.id.edt_CouponCode).setText("SAVE10")
        click(landing, R.id.btn_Apply)
        // SAVE10 takes 10% of 15.000, giving 1.500 off; the summary then shows 15.000 − 1.500 =
        // 13.500.
        waitUntil { landing.text(R.id.txt_ItemMessage) == "Discount applied: KWD 1.500" }
        landing.findViewById<EditText>(R.id.edt_OrderNotes).setText("Ring twice")
        click(landing, R.id.btn_Continue)

        val summary = next(landing, PaymentSummaryActivity::class.java)
        assertEquals("Pickup", summary.text(R.id.txt_DeliveryMethod))
        assertEquals("Store: Sharq Market", summary.text(R.id.txt_Address))
        assertEquals("KWD 1.500", summary.text(R.id.txt_Discount))
        assertEquals("KWD 13.500", summary.text(R.id.txt_Total))
        click(summary, R.id.txt_Terms)
        // The terms link opens a bottom sheet dialog whose message must not be blank.
        waitUntil { ShadowDialog.getLatestDialog() is BottomSheetDialog }
        assertTrue(ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.txtItemMessage).text.isNotBlank())
        assertEquals(2, lines(summary).childCount)

        val receipt = payAndReceipt(summary)
        assertEquals("Pickup", receipt.text(R.id.txt_DeliveryMethod))
        assertEquals("Sharq Market", receipt.text(R.id.txt_DeliveryLocation))
        val order = receipt.text(R.id.txt_OrderNumber)
        // The notes typed in the cart are read back from the receipt API, with the order number
        // shown on the receipt parsed as an Int.
        assertEquals("Ring twice", remote.getReceipt(headers(user), user.userId, order.toInt(), "device-1").blockingFirst().notes)

        // View Order and Continue are both started from the receipt, so `next` takes them in the
        // order they were clicked.
        click(receipt, R.id.btn_ViewOrder)
        val details = next(receipt, OrderDetailsActivity::class.java)
        waitUntil { details.text(R.id.txt_Heading) == "Order #$order" }
        click(receipt, R.id.btn_Continue)
        val home = next(receipt, LandingActivity::class.java)
        // After checkout the landing's cart tab shows the empty text, because the server cart was
        // cleared by the order.
        settle()
        click(home, R.id.llBtnCart)
        waitUntil { home.findViewById<View>(R.id.txt_EmptyList).isShown }
    }

    @Test
    fun pickupGuestLogsInFromTheCartAndChecksOut() {
        // The mobile is registered and verified first so that the login screen can log it in.
        register("66001122")
        val landing = cartTab(pickup, *twoLines)
        click(landing, R.id.btn_Continue)
        // Continue with no logged-in user opens login for a result, under the cart's request code.
        assertEquals(AppConstants.REQUEST_CODE_LOGIN_CART, shadowOf(landing).peekNextStartedActivityForResult().requestCode)
        val login = next(landing, LoginActivity::class.java)
        login.findViewById<EditText>(R.id.edtMobile).setText("66001122")
        // The first tap asks for an OTP and shows its field; the second tap, with the OTP the API
        // last issued for this mobile, completes the login.
        click(login, R.id.btnLogin)
        waitUntil { login.findViewById<View>(R.id.edtOtpCode).isShown }
        login.findViewById<EditText>(R.id.edtOtpCode).setText(api.lastOtp("66001122"))
        click(login, R.id.btnLogin)
        waitUntil { LoggedUser.instance.isUserLoggedIn() }
        // Confirming the dialog shown after login continues the checkout, so the summary is
        // started from the login screen.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvConfirm).performClick()

        val receipt = payAndReceipt(next(login, PaymentSummaryActivity::class.java))
        assertEquals("Pickup", receipt.text(R.id.txt_DeliveryMethod))
    }

    @Test
    fun pickupGuestGivesPickupDetailsAndChecksOut() {
        val landing = cartTab(pickup, *twoLines)
        click(landing, R.id.btn_Continue)
        val login = next(landing, LoginActivity::class.java)
        // For a pickup option, continuing as a guest leads to the pickup details form rather than
        // an address form.
        click(login, R.id.btnGuest)
        val details = next(login, PickUpProfileActivity::class.java)
        fill(details, R.id.edt_FullName to "Guest Buyer", R.id.edt_Phone to "99887766", R.id.edt_Email to "buyer@example.com")
        click(details, R.id.btn_SignUp)

        val summary = next(details, PaymentSummaryActivity::class.java)
        // The summary joins the store line with the guest's name, phone and email, one per line.
        assertEquals("Store: Sharq Market\nGuest Buyer\n99887766\nbuyer@example.com", summary.text(R.id.txt_Address))
        val receipt = payAndReceipt(summary)
        assertEquals("Sharq Market", receipt.text(R.id.txt_DeliveryLocation))
        assertEquals("We will contact you on 99887766 about this order", receipt.text(R.id.txt_FooterNote))
    }

    @Test
    fun pickupDetailsAreChecked() {
        // The cart is built through the API and the details screen is opened directly with it,
        // skipping the cart tab.
        val cart = choose(pickup, *twoLines)
        val details = launch(PickUpProfileActivity::class.java, Intent()
            .putExtra(AppConstants.BUNDLE_IS_CART_DATA, cart).putExtra(AppConstants.BUNDLE_CART_MESSAGE, ""))
        // Fills the given fields, taps Sign Up and expects the error on `field` with no screen
        // started. The fields keep their text between calls, so each call changes only what it
        // names.
        fun refused(field: Int, error: String, vararg values: Pair<Int, String>) {
            fill(details, *values)
            click(details, R.id.btn_SignUp)
            assertEquals(error, details.findViewById<EditText>(field).error?.toString())
            assertNull(shadowOf(details).nextStartedActivity)
        }
        refused(R.id.edt_FullName, "Full name is required", R.id.edt_FullName to "", R.id.edt_Phone to "99887766")
        // A seven-digit phone gets the "required" message, not the "valid" one.
        refused(R.id.edt_Phone, "Phone number is required", R.id.edt_FullName to "Guest Buyer", R.id.edt_Phone to "9988776")
        // Eight digits starting with 1 are refused as invalid; the name typed by the call before
        // is still there.
        refused(R.id.edt_Phone, "Enter a valid contact number", R.id.edt_Phone to "19887766")
        refused(R.id.edt_Email, "Enter a valid email ID", R.id.edt_Phone to "99887766", R.id.edt_Email to "buyer@")
    }

    @Test
    fun deliveryLoggedInPicksASavedAddressAndChecksOut() {
        val user = logIn()
        // A saved address is created through the API before the cart opens, so the address list
        // has exactly one row to pick.
        remote.addEditAddress(headers(user), AddEditAddressRequest(area = 2, avenue = "3", block = "4", deviceId = "device-1",
            fullName = "Test User", houseNumber = "12", mobileNumber = 99001122, street = "Gulf Road", userid = user.userId)).blockingFirst()
        val landing = cartTab(delivery, *twoLines, user = user)
        click(landing, R.id.btn_Continue)

        val addresses = next(landing, AddressListActivity::class.java)
        assertTrue(addresses.findViewById<View>(R.id.txt_Heading).isShown)
        waitUntil { lines(addresses).childCount == 1 }
        lines(addresses).getChildAt(0).performClick()
        val summary = next(addresses, PaymentSummaryActivity::class.java)
        assertEquals("Delivery", summary.text(R.id.txt_DeliveryMethod))
        assertTrue(summary.text(R.id.txt_Address).contains("Gulf Road"))
        // This option charges 1.500 for delivery, so the total is 15.000 + 1.500 = 16.500.
        assertEquals("KWD 1.500", summary.text(R.id.txt_DeliveryCharge))
        assertEquals("KWD 16.500", summary.text(R.id.txt_Total))
        assertEquals("Delivery", payAndReceipt(summary).text(R.id.txt_DeliveryMethod))
    }

    @Test
    fun deliveryGuestEntersAnAddressAndChecksOut() {
        val landing = cartTab(delivery, *twoLines)
        click(landing, R.id.btn_Continue)
        val login = next(landing, LoginActivity::class.java)
        // For a delivery option, continuing as a guest leads to the new address form.
        click(login, R.id.btnGuest)
        val address = next(login, NewAddressActivity::class.java)
        // The area spinner is filled from the API; the form is only filled in once an area past
        // position 0 is selected.
        waitUntil { address.findViewById<Spinner>(R.id.spnr_Area).selectedItemPosition > 0 }
        fill(address, R.id.edt_FullName to "Guest Buyer", R.id.edt_Phone to "99887766", R.id.edt_House to "12",
            R.id.edt_Avenue to "3", R.id.edt_Street to "Gulf Road", R.id.edt_Block to "4")
        click(address, R.id.btn_Save)

        val summary = next(address, PaymentSummaryActivity::class.java)
        assertTrue(summary.text(R.id.txt_Address).contains("Gulf Road"))
        assertEquals("Delivery", payAndReceipt(summary).text(R.id.txt_DeliveryMethod))
    }

    @Test
    fun placingAnOrderTheApiRefusesShowsItsMessage() {
        // The summary is opened with a cart that is then deleted on the server, so placing the
        // order gets the API's empty-cart refusal.
        val summary = summary(choose(pickup, *twoLines))
        remote.deleteAllCart(headers(), DeleteCartItemRequest("device-1", pickup)).blockingFirst()
        click(summary, R.id.btn_PlaceOrder)
        waitUntil { popup() == "Your cart is empty" }
        // A refused order must not open the payment screen.
        assertNull(shadowOf(summary).nextStartedActivity)
    }

    @Test
    fun anUnpaidOrderOrAFailedCallShowsTheReceiptFailed() {
        val summary = summary(choose(pickup, *twoLines))
        click(summary, R.id.btn_PlaceOrder)
        waitUntil { shadowOf(summary).peekNextStartedActivity() != null }
        val payment = next(summary, PaymentActivity::class.java)
        // Going back from the payment screen without paying yields a result that, handed to the
        // summary, opens the receipt as unpaid.
        payment.onBackPressedDispatcher.onBackPressed()
        shadowOf(summary).receiveResult(payment.intent, shadowOf(payment).resultCode, shadowOf(payment).resultIntent)
        val receipt = next(summary, PaymentReceiptActivity::class.java)
        waitUntil { receipt.text(R.id.txt_PaymentStatus).isNotEmpty() }
        // An unpaid order shows "Pending payment", a popup, and no transaction id.
        assertEquals("Pending payment", receipt.text(R.id.txt_PaymentStatus))
        assertEquals("Payment not completed", popup())
        assertTrue(!receipt.findViewById<View>(R.id.transactionIdLayout).isShown)

        // With the API stopped, opening a receipt by reference must end in the generic error
        // toast.
        api.stop()
        launch(PaymentReceiptActivity::class.java, Intent().putExtra(AppConstants.BUNDLE_BOOKING_REFERENCE_ID, 1))
        waitUntil { ShadowToast.getTextOfLatestToast() == "Something went wrong. Please try again." }
    }

    // ---- helpers ----

    private fun headers(user: LoginVerifyResponse? = null) =
        mapOf("key" to AppConstants.API_KEY) + (user?.let { mapOf("Authorization" to "Bearer ${it.token}") } ?: emptyMap())

    /** Device id as the splash stores it, the option as LocationSelectionActivity stores it, and items put in
     * the cart through the API as the details screen's add does; returns the cart. */
    private fun choose(optionId: Int, vararg items: Pair<String, Int>, user: LoginVerifyResponse? = null): CartListResponse {
        // The splash is run first, as on a real start, so that it stores the device id.
        launch(SplashActivity::class.java)
        idle(1000)
        // Empties the application's queue of started activities; otherwise a later `next` could
        // pick up the splash's follow-up screen.
        while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit // the splash's next screen
        // Pickup is assumed only for the `pickup` option. The flag picks which option list is
        // fetched, and `first` throws if the id is not in it.
        val isPickup = optionId == pickup
        val option = remote.getDeliveryOptions(headers(), isPickup).blockingFirst().options.first { it.id == optionId }
        Rendafen.appContext.appPref.run {
            saveObject("PREF_DELIVERY_OPTION", option)
            saveBoolean("PREF_IS_LOCATION_SELECTED", true)
            saveBoolean("PREF_IS_DELIVERY", !isPickup)
        }
        // Guests send an empty user id, so their cart is keyed by the device id alone.
        val userId = user?.userId ?: ""
        items.forEach { (code, qty) ->
            remote.addToCart(headers(user), AddToCartRequest("device-1", false, code, qty, optionId, 0, userId)).blockingFirst()
        }
        // Returns the server's cart for this option, used as the cart extra when screens are
        // opened directly.
        return remote.getCartData(headers(user), userId, optionId, "device-1").blockingFirst()
    }

    /** LandingActivity opened as ActivitiesManager.startHomeActivity opens it, then its cart tab. */
    private fun cartTab(optionId: Int, vararg items: Pair<String, Int>, user: LoginVerifyResponse? = null): LandingActivity {
        choose(optionId, *items, user = user)
        // The landing is opened on HomeFragment, as on a normal start, and the cart tab is tapped
        // only once it has settled.
        val landing = launch(LandingActivity::class.java, Intent(RuntimeEnvironment.getApplication(), LandingActivity::class.java)
            .putExtra(AppConstants.KEY_FRAGMENT_NAME_TAG, HomeFragment::class.java.name))
        settle()
        click(landing, R.id.llBtnCart)
        // One row per distinct item code, so the wait ends once every seeded line is laid out.
        waitUntil { lines(landing).childCount == items.size }
        return landing
    }

    /**
     * Opens the summary directly with the cart, an empty cart message and a blank address.
     */
    private fun summary(cart: CartListResponse) = launch(PaymentSummaryActivity::class.java, Intent()
        .putExtra(AppConstants.BUNDLE_IS_CART_DATA, cart).putExtra(AppConstants.BUNDLE_CART_MESSAGE, "")
        .putExtra(AppConstants.BUNDLE_ADDRESS_DETAILS, AddressListResponse.Addresse()))

    /** Pays by credit card: place the order, mark it paid on the stand-in, and report the stand-in's redirect
     * to PaymentActivity's WebViewClient as the WebView would; checks the receipt that comes of it. */
    private fun payAndReceipt(summary: PaymentSummaryActivity): PaymentReceiptActivity {
        // The total is read before paying, to compare with the amount on the receipt.
        val total = summary.text(R.id.txt_Total)
        summary.findViewById<View>(R.id.rbtn_CreditCard).performClick()
        click(summary, R.id.btn_PlaceOrder)
        waitUntil { shadowOf(summary).peekNextStartedActivity() != null }
        val payment = next(summary, PaymentActivity::class.java)
        val web = payment.findViewById<WebView>(R.id.wvPayment)
        val payUrl = shadowOf(web).lastLoadedUrl
        // The order id is the last path segment of the payment page URL the WebView loaded.
        val order = payUrl.substringAfterLast("/pay/")
        // The order is marked paid before the redirect is read.
        api.markPaid(order.toInt())
        // Redirects are not followed, so the `Location` header yields the URL the WebView would be
        // sent to next.
        val redirect = (URL(payUrl).openConnection() as HttpURLConnection).run {
            instanceFollowRedirects = false
            getHeaderField("Location")
        }
        // The redirect is passed to the client both as an override check and as a page start, as a
        // WebView would report it. This must make `PaymentActivity` finish, which the next line
        // asserts.
        shadowOf(web).webViewClient.run {
            shouldOverrideUrlLoading(web, redirect)
            onPageStarted(web, redirect, null)
        }
        assertTrue(payment.isFinishing)
        // Robolectric does not deliver results on its own, so the payment screen's result is
        // handed to the summary here.
        shadowOf(summary).receiveResult(payment.intent, shadowOf(payment).resultCode, shadowOf(payment).resultIntent)

        val receipt = next(summary, PaymentReceiptActivity::class.java)
        waitUntil { receipt.text(R.id.txt_OrderNumber).isNotEmpty() }
        assertEquals(order, receipt.text(R.id.txt_OrderNumber))
        assertEquals(total, receipt.text(R.id.txt_Amount))
        assertEquals("Paid", receipt.text(R.id.txt_PaymentStatus))
        assertEquals("Credit Card", receipt.text(R.id.txt_PaymentMethod))
        // The order date must be three letters, two digits, four digits, an hour and minute, then
        // a word.
        assertTrue(receipt.text(R.id.txt_OrderDate).matches(Regex("\\w{3} \\d{2} \\d{4} \\d{2}:\\d{2} \\w+")))
        return receipt
    }

    private fun register(mobile: String) {
        // Registers the mobile, then verifies it with the OTP the API last issued for it.
        val registered = remote.registerUser(headers(), RegisterRequest("buyer@example.com", "Guest Buyer", mobile.toInt())).blockingFirst()
        remote.verifyOTP(headers(), VerifyOTPRequest(api.lastOtp(mobile).toInt(), registered.requestId)).blockingFirst()
    }

    /**
     * `row` indexes laid-out children of the list, not adapter positions, so it only reaches rows
     * that are drawn.
     */
    private fun lines(a: Activity) = a.findViewById<RecyclerView>(R.id.rcv_list)
    private fun row(a: Activity, i: Int): View = lines(a).getChildAt(i)
}
