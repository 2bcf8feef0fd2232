/*
 * Covers browsing and buying products: the products tab and its type filter, search, product
 * details with their option lists and prices, and adding to the cart, including grilled-item and
 * out-of-stock refusals. `landing()` walks from the splash through location selection so each test
 * starts where a user would. Helpers read list rows only as they are laid out after a short idle,
 * and `names` turns them into their text for comparison. Cart contents are checked on the server
 * through `serverCart`, which always reads option 513 with device-1.
 */
package app.rendafen.android

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import app.rendafen.android.business.data.responses.DashBoardDataResponse.ProductType
import app.rendafen.android.business.data.responses.LoginVerifyResponse
import app.rendafen.android.business.di.modules.NetworkModule
import app.rendafen.android.ui.filter.FilterActivity
import app.rendafen.android.ui.landing.LandingActivity
import app.rendafen.android.ui.location.LocationSelectionActivity
import app.rendafen.android.ui.productdetails.ProductDetailsFragment
import app.rendafen.android.ui.search.SearchActivity
import app.rendafen.android.ui.splash.SplashActivity
import app.rendafen.android.util.AppConstants
import com.suke.widget.SwitchButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class ProductsTest : AppTest() {

    // ---- 1. products tab and filter ----

    @Test
    fun productsTabListsTheDefaultTypeAndTheFilterSwitchesIt() {
        val landing = landing()
        click(landing, R.id.llBtnProducts)
        // The tab opens on the default type, whose name becomes the title, and lists only that
        // type's products.
        waitUntil { names(landing, R.id.rcv_list) == listOf("Hamour", "Shrimp") }
        assertEquals("Fish", landing.text(R.id.tvTitleHome))

        // Done before the filter's types are drawn closes it with no choice.
        click(landing, R.id.btn_Filter)
        // Built from the started intent and only created, so Done is tapped before the type rows
        // load; the screen must finish with `RESULT_CANCELED`.
        val early = Robolectric.buildActivity(FilterActivity::class.java, shadowOf(landing).nextStartedActivity).create().get()
        early.findViewById<View>(R.id.btn_Done).performClick()
        assertTrue(early.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(early).resultCode)

        val filter = filter(landing)
        assertEquals(listOf("Fish", "Meat", "Grilled"), names(filter, R.id.rcv_TypeList, R.id.item_name))
        // The default type is the one switched on when the filter opens.
        assertEquals(listOf(true, false, false), switches(filter))
        // Each choice refreshes the old row and the new one once; the switch a refresh sets chooses nothing.
        val refreshed = mutableListOf<Int>()
        // Records the first position of each change notice, to count which rows a choice
        // refreshes.
        filter.findViewById<RecyclerView>(R.id.rcv_TypeList).adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) { refreshed += positionStart }
        })
        // Tapping row 1 refreshes old row 0 and new row 1; switching row 2 then refreshes rows 1
        // and 2, giving [0, 1, 1, 2]. Any further entry would mean a switch set during binding
        // counted as a choice.
        tapRow(filter, R.id.rcv_TypeList, 1)
        idle(1000)
        switch(filter, 2).toggle()
        idle(1000)
        assertEquals(listOf(0, 1, 1, 2), refreshed)
        // Switching row 1 back on leaves only it checked; after Done the landing lists that type
        // and retitles to "Meat".
        pick(landing, filter, 1) { assertEquals(listOf(false, true, false), switches(filter)) }
        waitUntil { names(landing, R.id.rcv_list) == listOf("Lamb") }
        assertEquals("Meat", landing.text(R.id.tvTitleHome))
    }

    @Test
    fun theFilterOfAPickupStoreLeavesOutGrilledTypes() {
        val landing = landing(pickup = true)
        click(landing, R.id.llBtnProducts)
        waitUntil { names(landing, R.id.rcv_list).isNotEmpty() }
        // With a pickup store chosen, the filter offers only Fish and Meat.
        assertEquals(listOf("Fish", "Meat"), names(filter(landing), R.id.rcv_TypeList, R.id.item_name))
    }

    // ---- 2. search ----

    @Test
    fun searchNarrowsTheProductsAndOpensTheOneTapped() {
        val landing = landing()
        click(landing, R.id.btn_Search)
        val search = next(landing, SearchActivity::class.java)
        // The query is set again on each poll until results arrive; "HAM" finds Hamour, so the
        // match ignores case.
        waitUntil { query(search, "HAM"); names(search, R.id.rcv_list) == listOf("Hamour") }
        query(search, "xyz")
        // A query with no match shows the empty text and hides the list.
        assertTrue(search.findViewById<View>(R.id.tvEmpty).isShown)
        assertFalse(search.findViewById<View>(R.id.rcv_list).isShown)
        query(search, "s")
        assertEquals(listOf("Shrimp"), names(search, R.id.rcv_list))
        // Tapping a result finishes search with a result that, handed to the landing, opens that
        // product's details.
        tapRow(search, R.id.rcv_list, 0)
        assertTrue(search.isFinishing)
        returnTo(landing, search)
        waitUntil { landing.findViewById<View>(R.id.llAddToCart)?.isShown == true }
        assertTrue(fragment(landing) is ProductDetailsFragment)
        assertEquals("Shrimp", landing.text(R.id.tvTitle))
    }

    @Test
    fun aSearchResultTappedBeforeAnyLocationAsksForOne() {
        // Only the splash runs and no location is stored, so the landing opens without a delivery
        // choice.
        launch(SplashActivity::class.java)
        idle(1000)
        val landing = launch(LandingActivity::class.java, Intent(RuntimeEnvironment.getApplication(), LandingActivity::class.java)
            .putExtra(AppConstants.KEY_FRAGMENT_NAME_TAG, "app.rendafen.android.ui.landing.home.HomeFragment"))
        // The landing is used only after it has stored the default product type.
        waitUntil { pref.loadObject("PREF_DEFAULT_PRODUCT_TYPE", ProductType::class.java) != null }
        click(landing, R.id.btn_Search)
        val search = next(landing, SearchActivity::class.java)
        waitUntil { query(search, "ham"); names(search, R.id.rcv_list).isNotEmpty() }
        tapRow(search, R.id.rcv_list, 0)
        // With no location chosen, search stays open and starts location selection instead of
        // returning the product.
        assertFalse(search.isFinishing)
        next(search, LocationSelectionActivity::class.java)
    }

    // ---- 3. product details and add to cart ----

    @Test
    fun detailsChooseOptionsPriceAndQuantityAndAddToTheCart() {
        val landing = landing()
        openDetails(landing, "Hamour")
        assertEquals(listOf("Kuwait", "Oman"), names(landing, R.id.rvSelectOrigin, R.id.rbItem))
        assertEquals(listOf("Kilogram (KG)"), names(landing, R.id.rvSelectUOM, R.id.rbItem))
        assertEquals(listOf("Small (0.5 - 1 kg)", "Large (2 - 3 kg)"), names(landing, R.id.rvSelectSize, R.id.rbItem))
        // Cleaning is selected by default: 4.500 + 0.250 = 4.750, and switching to Filleting gives
        // 4.500 + 0.500 = 5.000.
        assertEquals(listOf("Cleaning (KWD 0.250)", "Filleting (KWD 0.500)"), names(landing, R.id.rvSelectService, R.id.rbItem))
        assertEquals("KWD 4.750", landing.text(R.id.tvUnitAmountValue))
        choose(landing, R.id.rvSelectService, 1)
        assertEquals("KWD 5.000", landing.text(R.id.tvUnitAmountValue))
        // Choosing Oman reloads the unit and size lists and hides the service section, so the
        // price becomes that piece's 3.750.
        choose(landing, R.id.rvSelectOrigin, 1)
        assertEquals(listOf("Piece (PC)"), names(landing, R.id.rvSelectUOM, R.id.rbItem))
        assertEquals(listOf("Medium piece"), names(landing, R.id.rvSelectSize, R.id.rbItem))
        assertFalse(landing.findViewById<View>(R.id.llService).isShown)
        assertEquals("KWD 3.750", landing.text(R.id.tvUnitAmountValue))

        click(landing, R.id.btn_AddToCart)
        // The cart badge counts lines, and the details counter counts units of this product.
        waitUntil { landing.text(R.id.txt_FilterCount) == "1" }
        assertEquals("1", landing.text(R.id.txt_Count))
        click(landing, R.id.addItem)
        waitUntil { landing.text(R.id.txt_Count) == "2" }
        // Two pieces at 3.750 make 7.500; the server cart shows the same quantity.
        assertEquals("KWD 7.500", landing.text(R.id.tvTotalAmountValue))
        assertEquals(mapOf("HAM-OM-PC-M" to 2), serverCart())
        click(landing, R.id.removeItem)
        waitUntil { landing.text(R.id.txt_Count) == "1" }
        assertEquals(mapOf("HAM-OM-PC-M" to 1), serverCart())
    }

    @Test
    fun quantityStopsAtZeroWhenMinusIsTappedAgainBeforeTheAnswer() {
        val landing = landing()
        openDetails(landing, "Hamour")
        click(landing, R.id.btn_AddToCart)
        waitUntil { landing.text(R.id.txt_FilterCount) == "1" }
        // Two minus taps and a counter minus come before the API answers, yet count and badge stop
        // at 0 rather than going negative.
        click(landing, R.id.removeItem)
        click(landing, R.id.removeItem)
        click(landing, R.id.btn_Counter_Minus)
        settle()
        assertEquals("0", landing.text(R.id.txt_Count))
        assertEquals("0", landing.text(R.id.txt_FilterCount))
        // Adding again starts from 1 with the default choices, so the server holds one unit of
        // HAM-KW-KG-S.
        click(landing, R.id.btn_AddToCart)
        settle()
        assertEquals("1", landing.text(R.id.txt_Count))
        assertEquals(mapOf("HAM-KW-KG-S" to 1), serverCart())
    }

    @Test
    fun aLoggedInUserAddsToTheirOwnCart() {
        val user = logIn()
        val landing = landing()
        openDetails(landing, "Shrimp")
        click(landing, R.id.btn_AddToCart)
        waitUntil { landing.text(R.id.txt_FilterCount) == "1" }
        // The line is stored under the user's id, so the cart is read with the user's token and
        // id.
        assertEquals(mapOf("SHR-KW-KG-J" to 1), serverCart(user))
    }

    @Test
    fun anOutOfStockSizeIsRefusedWithTheApisMessage() {
        val landing = landing()
        openDetails(landing, "Shrimp")
        // The second shrimp size costs 4.000 and is refused by the API, whose message appears as a
        // popup; the server cart stays empty.
        choose(landing, R.id.rvSelectSize, 1)
        assertEquals("KWD 4.000", landing.text(R.id.tvUnitAmountValue))
        click(landing, R.id.btn_AddToCart)
        waitUntil { popup() != null }
        assertEquals("This item is out of stock", popup())
        assertEquals(emptyMap<String, Int>(), serverCart())
    }

    @Test
    fun aGrilledItemAsksBeforeItReplacesACartOfOtherItems() {
        val landing = landing()
        openDetails(landing, "Hamour")
        click(landing, R.id.btn_AddToCart)
        waitUntil { landing.text(R.id.txt_FilterCount) == "1" }
        click(landing, R.id.btnBack)
        waitUntil { names(landing, R.id.rcv_list).isNotEmpty() }
        // Index 2 is Grilled in the filter's type list.
        pick(landing, filter(landing), 2)
        waitUntil { names(landing, R.id.rcv_list) == listOf("Grilled Zubaidi") }
        tapRow(landing, R.id.rcv_list, 0)
        waitUntil { landing.findViewById<View>(R.id.llAddToCart)?.isShown == true }

        click(landing, R.id.btn_AddToCart)
        // Adding a grilled item while the cart holds other items asks first, with the
        // grilled-in-cart message.
        assertEquals(landing.getString(R.string.grilled_item_in_cart_msg), ask().findViewById<TextView>(R.id.tvMessage).text)
        // Answering no leaves the Hamour line in place.
        ask().findViewById<View>(R.id.tvno).performClick()
        settle()
        assertEquals(mapOf("HAM-KW-KG-S" to 1), serverCart())
        click(landing, R.id.btn_AddToCart)
        // Answering yes replaces the cart with the grilled line, with no popup, and the badge
        // shows one line.
        ask().findViewById<View>(R.id.tvYes).performClick()
        settle()
        assertEquals(null, popup())
        assertEquals(mapOf("GRL-KW-PC-1" to 1), serverCart())
        assertEquals("1", landing.text(R.id.txt_FilterCount))
    }

    @Test
    fun anotherTabTappedFromTheDetailsLeavesNoLoaderShowing() {
        val landing = landing()
        openDetails(landing, "Hamour")
        click(landing, R.id.llBtnCart)
        settle()
        // Moving to another tab while details are open must not leave the loader on screen.
        assertFalse("the loader is still showing", loaderShowing())
    }

    private val pref get() = Rendafen.appContext.appPref
    /**
     * Built lazily, outside the app, and used only to read server carts.
     */
    private val remote by lazy { NetworkModule().let { it.provideRendafenApi(it.provideRetrofit()) } }

    /** From the start: the first delivery area (or pickup store) chosen, on to the home with its types. */
    private fun landing(pickup: Boolean = false): LandingActivity {
        launch(SplashActivity::class.java)
        idle(1000)
        // Location selection is opened as the splash would open it; the pickup button switches to
        // the store list.
        val choice = launch(LocationSelectionActivity::class.java, Intent().putExtra("BUNDLE_IS_FROM_SPLASH", true))
        if (pickup) click(choice, R.id.btn_Pickup)
        val list = if (pickup) R.id.rcv_BranchList else R.id.rcv_AreaList
        waitUntil { names(choice, list, R.id.txt_ItemName).isNotEmpty() }
        // The first area or store is tapped, which opens the landing; it is returned once the
        // default product type is stored.
        tapRow(choice, list, 0)
        val landing = next(choice, LandingActivity::class.java)
        waitUntil { pref.loadObject("PREF_DEFAULT_PRODUCT_TYPE", ProductType::class.java) != null }
        return landing
    }

    private fun openDetails(landing: LandingActivity, name: String) {
        click(landing, R.id.llBtnProducts)
        waitUntil { name in names(landing, R.id.rcv_list) }
        // The product is tapped at its index in the laid-out rows, so it must be drawn.
        tapRow(landing, R.id.rcv_list, names(landing, R.id.rcv_list).indexOf(name))
        waitUntil { landing.findViewById<View>(R.id.llAddToCart)?.isShown == true }
    }

    private fun serverCart(user: LoginVerifyResponse? = null): Map<String, Int> {
        val headers = mapOf("key" to AppConstants.API_KEY) + (user?.let { mapOf("Authorization" to "Bearer ${it.token}") } ?: emptyMap())
        // Reads option 513 whatever `landing()` chose; guests send an empty user id.
        val cart = remote.getCartData(headers, user?.userId ?: "", 513, "device-1").blockingFirst()
        // Maps item codes to quantities; a missing product list gives an empty map.
        return cart.product.orEmpty().associate { it.itemCode to it.quantity }
    }

    /** The filter screen opened from the products tab, its types come in. */
    private fun filter(landing: LandingActivity): FilterActivity {
        click(landing, R.id.btn_Filter)
        val filter = next(landing, FilterActivity::class.java)
        waitUntil { rows(filter, R.id.rcv_TypeList).isNotEmpty() }
        return filter
    }

    /** Switches the type at index on, then Done; its result goes back to the landing. */
    private fun pick(landing: LandingActivity, filter: FilterActivity, index: Int, check: () -> Unit = {}) {
        // `toggle` flips the switch, so an index already on would be turned off.
        switch(filter, index).toggle()
        idle(1000)
        check()
        click(filter, R.id.btn_Done)
        // Hands the filter's result back to the landing.
        returnTo(landing, filter)
    }

    /** Lets the answers of calls already made come back. */

    /** The yes/no dialog shown last. */
    private fun ask() = ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(R.id.tvYes) != null }

    private fun fragment(landing: LandingActivity) = landing.supportFragmentManager.findFragmentById(R.id.landing_frag_container)


    private fun query(search: Activity, text: String) {
        // `false` sets the text without submitting, so results come from the screen's own text
        // listener.
        search.findViewById<SearchView>(R.id.sv_ProductSearch).setQuery(text, false)
        idle()
    }

    private fun rows(a: Activity, list: Int): List<View> {
        // Idles briefly first so pending updates are drawn, and returns an empty list if the view
        // is missing.
        idle(50)
        val rv = a.findViewById<RecyclerView>(list) ?: return emptyList()
        // Only laid-out children are returned, so rows off screen are not included.
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    /**
     * Uses the product name view unless another text id is given.
     */
    private fun names(a: Activity, list: Int, text: Int = R.id.tvProductName) =
        rows(a, list).map { it.findViewById<TextView>(text).text.toString() }

    private fun tapRow(a: Activity, list: Int, index: Int) {
        rows(a, list)[index].performClick()
        idle()
    }

    /** Picks a radio row of the details screen. */
    private fun choose(a: Activity, list: Int, index: Int) {
        // Taps the row's radio button, not the row itself.
        rows(a, list)[index].findViewById<View>(R.id.rbItem).performClick()
        idle(50)
    }

    /**
     * The switch of the type row at index, read from the laid-out rows.
     */
    private fun switch(a: Activity, index: Int) = rows(a, R.id.rcv_TypeList)[index].findViewById<SwitchButton>(R.id.switchItem)
    private fun switches(a: Activity) = rows(a, R.id.rcv_TypeList).indices.map { switch(a, it).isChecked }

}
