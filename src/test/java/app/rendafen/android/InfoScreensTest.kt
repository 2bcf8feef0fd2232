/*
 * Covers the information screens: order list and details, branches, notifications, about and terms
 * pages, and the More tab entries. Orders are placed through the API for a logged-in user before
 * the screens open. `landing()` stores a delivery choice in preferences so the landing screen
 * opens as it does after a location is chosen. `rows` waits until a list has its adapter and the
 * expected number of laid-out rows. Tests that call `api.stop()` expect each screen's error toast.
 */
package app.rendafen.android

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.rendafen.android.business.data.request.AddToCartRequest
import app.rendafen.android.business.data.request.ApplyCouponRequest
import app.rendafen.android.business.data.request.CheckOutRequest
import app.rendafen.android.business.data.responses.DeliveryOptionsResponse
import app.rendafen.android.business.di.modules.NetworkModule
import app.rendafen.android.ui.aboutus.AboutUsActivity
import app.rendafen.android.ui.branches.details.BranchDetailsActivity
import app.rendafen.android.ui.branches.list.BranchesActivity
import app.rendafen.android.ui.landing.LandingActivity
import app.rendafen.android.ui.landing.home.HomeFragment
import app.rendafen.android.ui.landing.more.MoreFragment
import app.rendafen.android.ui.language.LanguagesActivity
import app.rendafen.android.ui.notifications.NotificationActivity
import app.rendafen.android.ui.orders.details.OrderDetailsActivity
import app.rendafen.android.ui.orders.list.OrderListActivity
import app.rendafen.android.ui.splash.SplashActivity
import app.rendafen.android.ui.walkthrough.WalkthroughActivity
import app.rendafen.android.util.AppConstants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Issue 12: orders, branches, notifications, about us and terms, and the More tab. */
class InfoScreensTest : AppTest() {

    /** Home on the landing screen after the delivery choice Kuwait City (513), as LocationSelectionActivity leaves it. */
    private fun landing(): LandingActivity {
        // Running the splash stores the device id; its follow-up screen is then taken off the
        // queue so it does not reach later `next` calls.
        val splash = launch(SplashActivity::class.java)
        idle(1000)
        shadowOf(splash).nextStartedActivity // the walkthrough, not wanted here
        Rendafen.appContext.appPref.run {
            saveObject("PREF_DELIVERY_OPTION", DeliveryOptionsResponse.Option(id = 513, name = "Kuwait City", nameEnglish = "Kuwait City"))
            saveBoolean("PREF_IS_LOCATION_SELECTED", true)
            saveBoolean("PREF_IS_DELIVERY", true)
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), LandingActivity::class.java)
            .putExtra(AppConstants.KEY_FRAGMENT_NAME_TAG, HomeFragment::class.java.name)
        return launch(LandingActivity::class.java, intent)
    }

    /**
     * The landing screen with the More tab tapped.
     */
    private fun more(): LandingActivity = landing().also { click(it, R.id.llBtnMore) }

    /** One order of the logged-in user placed through the API: its id. */
    private fun order(userId: String, token: String, item: String, service: Int, option: Int, coupon: String? = null,
                      address: CheckOutRequest.Address? = null): Int {
        // Built per call and used to place orders outside the app, so the order screens have data
        // to show.
        val remote = NetworkModule().let { it.provideRendafenApi(it.provideRetrofit()) }
        val h = mapOf("key" to "YOUR_API_KEY", "Authorization" to "Bearer $token")
        // Adds two units of the item, applies the coupon if one is given, then checks out. The
        // assertion shows the API's message if the checkout is refused.
        remote.addToCart(h, AddToCartRequest("device-1", false, item, 2, option, service, userId)).blockingFirst()
        coupon?.let { remote.applyCoupon(h, ApplyCouponRequest(it, "device-1", option, userId)).blockingFirst() }
        val placed = remote.checkOut(h, CheckOutRequest(address, 0, 0, "", "device-1", true, "", 1, option, userId)).blockingFirst()
        assertTrue(placed.message, placed.success)
        return placed.cartId
    }

    /** A paid delivery order with a coupon (2 x Hamour 4.750, 5% off, delivery 1.000) and an unpaid pickup order. */
    private fun twoOrders(): Pair<Int, Int> {
        val user = logIn()
        val home = CheckOutRequest.Address(area = 1, avenue = "3", block = "4", street = "Gulf Road", houseNumber = "12", fullName = "Test User")
        // The delivery order is placed first and marked paid; the pickup order is placed second
        // and left unpaid.
        val delivery = order(user.userId, user.token, "HAM-KW-KG-S", 1, 513, "WELCOME5", home)
        api.markPaid(delivery)
        return delivery to order(user.userId, user.token, "LMB-AU-KG-1", 0, 520)
    }


    /** The list's rows once the API answered with n of them. */
    private fun rows(activity: Activity, id: Int, n: Int): List<View> {
        val list = activity.findViewById<RecyclerView>(id)
        // With n = 0 this waits until the adapter is set and nothing is laid out.
        waitUntil { list.adapter != null && list.childCount == n }
        return (0 until n).map { list.getChildAt(it) }
    }

    /**
     * Taps a row and lets the main looper run, so the screen it starts is queued.
     */
    private fun tap(row: View) { row.performClick(); idle() }

    @Test
    fun ordersListsBothOrdersAndATapShowsThatOrder() {
        val (delivery, pickup) = twoOrders()
        val landing = landing()
        click(landing, R.id.llBtnProfile)
        click(landing, R.id.txt_Orders)
        val list = next(landing, OrderListActivity::class.java)
        val rows = rows(list, R.id.rcv_list, 2)
        // The order placed second, pickup, is listed first.
        assertEquals(listOf("$pickup", "$delivery"), rows.map { it.text(R.id.item_number) })
        // 2 × 4.750 = 9.500, less 5% (0.475), plus 1.000 delivery, gives 10.025.
        assertEquals("KWD  10.025", rows[1].text(R.id.txt_Total))

        tap(rows[1])
        val details = next(list, OrderDetailsActivity::class.java)
        val items = rows(details, R.id.rcv_list, 1)
        assertEquals("Order #$delivery", details.text(R.id.txt_Heading))
        assertEquals(listOf("Hamour", "Kuwait", "Cleaning", "2", "KWD 9.500"),
            listOf(R.id.txt_ItemName, R.id.txtLocation, R.id.txtService, R.id.txt_ItemQuantity2, R.id.txt_ItemPrice2).map { items[0].text(it) })
        assertEquals("Delivery", details.text(R.id.txt_OrderType))
        // The address is built from the checkout address fields with labels, after the full name
        // on its own line.
        assertEquals("Test User\nHouse/Villa No. 12, Avenue (Jaadah) 3, Block 4, Street Gulf Road, Sharq", details.text(R.id.txt_Address))
        assertEquals(listOf("KWD 1.000", "KWD 0.475", "KWD 10.025", "KNET", "Paid"),
            listOf(R.id.txt_DeliveryCharge, R.id.txt_Discount, R.id.txt_Total, R.id.txt_PaymentMethod, R.id.txt_PaymentStatus).map { details.text(it) })

        tap(rows[0])
        val pickupDetails = next(list, OrderDetailsActivity::class.java)
        rows(pickupDetails, R.id.rcv_list, 1)
        // For pickup the charge label reads "Store" and the charge field shows the store name.
        assertEquals(listOf("Pickup", "Store", "Sharq Market", "Pending payment"),
            listOf(R.id.txt_OrderType, R.id.txt_DeliveryCg, R.id.txt_DeliveryCharge, R.id.txt_PaymentStatus).map { pickupDetails.text(it) })
        // Pickup orders hide the address block.
        assertEquals(View.GONE, pickupDetails.findViewById<View>(R.id.ll_Address).visibility)
    }

    @Test
    fun aUserWithoutOrdersSeesAnEmptyList() {
        logIn()
        val landing = landing()
        click(landing, R.id.llBtnProfile)
        click(landing, R.id.txt_Orders)
        val list = next(landing, OrderListActivity::class.java)
        rows(list, R.id.rcv_list, 0)
        // The list's adapter is set but empty.
        assertEquals(0, list.findViewById<RecyclerView>(R.id.rcv_list).adapter!!.itemCount)
    }

    @Test
    fun ordersTellWhenTheShopCannotBeReached() {
        logIn()
        val landing = landing()
        click(landing, R.id.llBtnProfile)
        click(landing, R.id.txt_Orders)
        // The API is stopped after the taps but before the started screen is created, so its load
        // fails and the error toast appears.
        api.stop()
        next(landing, OrderListActivity::class.java)
        val error = RuntimeEnvironment.getApplication().getString(R.string.error_message)
        waitUntil { ShadowToast.getTextOfLatestToast() == error }
    }

    @Test
    fun branchesListAndABranchsAddressContactEmailAndLocation() {
        val landing = more()
        click(landing, R.id.txt_Branches)
        val branches = next(landing, BranchesActivity::class.java)
        val rows = rows(branches, R.id.rvBranchesList, 2)
        assertEquals(listOf("Sharq Market", "Fahaheel Grill"), rows.map { it.text(R.id.txt_ItemName) })

        tap(rows[0])
        val sharq = next(branches, BranchDetailsActivity::class.java)
        // The location is a maps URL built from the branch's coordinates.
        assertEquals(listOf("Sharq Market", "Gulf Road, Sharq", "22220001", "sharq@shop.example", "https://maps.google.com/?q=29.3790,47.9900"),
            listOf(R.id.tvTitle, R.id.txt_Address, R.id.txt_Contact, R.id.txt_Email, R.id.txt_Location).map { sharq.text(it) })

        // The rows list was taken earlier, so the second row is tapped without fetching it again.
        tap(rows[1]) // a branch without an email
        val fahaheel = next(branches, BranchDetailsActivity::class.java)
        // The email field shows empty text.
        assertEquals(listOf("Fahaheel Grill", "22220003", ""), listOf(R.id.tvTitle, R.id.txt_Contact, R.id.txt_Email).map { fahaheel.text(it) })
    }

    @Test
    fun notificationsShowTheUsersOwnThenTheShopsNotices() {
        val user = logIn()
        val id = order(user.userId, user.token, "LMB-AU-KG-1", 0, 520)
        val landing = more()
        click(landing, R.id.txt_Notification)
        val screen = next(landing, NotificationActivity::class.java)
        // The notice for the user's own order comes before the shop-wide "Welcome" notice.
        val rows = rows(screen, R.id.rvNotificationsList, 2)
        assertEquals(listOf("Order placed", "Welcome"), rows.map { it.text(R.id.tvNotificationTitle) })
        // The description carries the order id returned by checkout and the order's total.
        assertEquals("Order $id was placed, total KWD 6.500.", rows[0].text(R.id.tvNotificationDesc))
        assertEquals(View.GONE, screen.findViewById<View>(R.id.emptyListMessage).visibility)

        api.stop()
        // The toast count is taken before the failing load, so the wait needs a new toast and not
        // one shown earlier with the same text.
        val toasts = ShadowToast.shownToastCount()
        click(landing, R.id.txt_Notification)
        next(landing, NotificationActivity::class.java)
        waitUntil { ShadowToast.shownToastCount() > toasts && ShadowToast.getTextOfLatestToast() == landing.getString(R.string.error_message) }
    }

    @Test
    fun aboutUsAndTermsShowTheirPagesAsRichText() {
        val landing = more()
        for ((entry, title, body) in listOf(
            Triple(R.id.txt_About, "About Us", "A neighbourhood fish and meat market"),
            Triple(R.id.txt_Terms, "Terms & Conditions", "Prices are in KWD."))) {
            click(landing, entry)
            val page = next(landing, AboutUsActivity::class.java)
            waitUntil { page.text(R.id.txtItemMessage).isNotEmpty() }
            assertEquals(title, page.text(R.id.tvTitle))
            val shown = page.text(R.id.txtItemMessage)
            // Having the body text but no `<` shows the page is rendered as rich text, not shown
            // as raw markup.
            assertTrue(shown, shown.contains(body) && !shown.contains("<"))
        }
    }

    @Test
    fun moreTabEntriesOpenTheirScreens() {
        val landing = more()
        // About and Terms both open `AboutUsActivity`; each entry's screen is taken off the queue
        // before the next click.
        for ((entry, cls) in listOf(R.id.txt_About to AboutUsActivity::class.java, R.id.txt_Branches to BranchesActivity::class.java,
                R.id.txt_Terms to AboutUsActivity::class.java, R.id.txt_Notification to NotificationActivity::class.java)) {
            click(landing, entry)
            next(landing, cls)
        }

        click(landing, R.id.txt_Guide)
        val guide = next(landing, WalkthroughActivity::class.java)
        // Skipping the guide when it was opened from More finishes it without starting any screen.
        click(guide, R.id.tvSkip) // from More, leaving the guide only closes it
        assertTrue(guide.isFinishing)
        assertNull(shadowOf(guide).nextStartedActivity)

        click(landing, R.id.txt_Language)
        // Language is opened for a result, so the request is taken and the languages screen is
        // launched with its intent.
        val asked = shadowOf(landing).nextStartedActivityForResult
        val languages = launch(LanguagesActivity::class.java, asked.intent)
        click(languages, R.id.rbtn_Arabic)
        click(languages, R.id.btn_Done)
        // Done saves the chosen language under this preference key before any result is delivered.
        assertEquals("ar", Rendafen.appContext.appPref.getString("FINDOOD_SELECTED_LANG"))
        // Handing the result back makes the landing restart itself on the More tab and finish.
        shadowOf(landing).receiveResult(asked.intent, shadowOf(languages).resultCode, shadowOf(languages).resultIntent)
        assertEquals(MoreFragment::class.java.name, shadowOf(landing).nextStartedActivity.getStringExtra(AppConstants.KEY_FRAGMENT_NAME_TAG))
        assertTrue(landing.isFinishing)
    }
}
