/*
 * Robolectric tests drive the app's screens from the splash through the walkthrough, the
 * delivery-or-pickup choice, the home dashboard and the language switch. They assert on views,
 * stored preferences and started activities. Private helpers wrap the repeated steps: choice()
 * marks the walkthrough as seen so the splash opens the choice, and home() goes on to pick an area
 * and wait for the dashboard. Steps share state only through the app preferences read by pref and
 * option(), so a flag must be stored before the launch that reads it. Screens not reached by
 * clicking are launched by hand, and results are fed back with receiveResult.
 */
package app.rendafen.android

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.rendafen.android.business.data.responses.DashBoardDataResponse.ProductType
import app.rendafen.android.business.data.responses.DeliveryOptionsResponse.Option
import app.rendafen.android.ui.landing.LandingActivity
import app.rendafen.android.ui.landing.home.HomeFragment
import app.rendafen.android.ui.landing.more.MoreFragment
import app.rendafen.android.ui.landing.products.ProductsFragment
import app.rendafen.android.ui.language.LanguagesActivity
import app.rendafen.android.ui.location.LocationSelectionActivity
import app.rendafen.android.ui.productdetails.ProductDetailsFragment
import app.rendafen.android.ui.splash.SplashActivity
import app.rendafen.android.ui.walkthrough.WalkthroughActivity
import app.rendafen.android.util.AppConstants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class StartAndHomeTest : AppTest() {

    /**
     * A getter, so each use reads appPref afresh rather than one captured when the test was built.
     */
    private val pref get() = Rendafen.appContext.appPref


    /**
     * Keeps the VISIBLE ids in the order given, so that order is part of each list assertion; an
     * id with no view in the activity throws.
     */
    private fun shown(a: Activity, vararg ids: Int) = ids.filter { a.findViewById<View>(it).visibility == View.VISIBLE }

    /** Names in a choice list as drawn (after a layout pass). */
    private fun rows(a: Activity, id: Int): List<String> {
        idle(50)
        val rv = a.findViewById<RecyclerView>(id)
        // childCount holds only rows attached by layout, so a row scrolled out of sight is missing
        // from the result.
        return (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.txt_ItemName).text.toString() }
    }

    /**
     * Clicks the first attached row with that name, throwing NoSuchElementException if none has
     * it, then idles so the work started by the click runs.
     */
    private fun tapRow(a: Activity, id: Int, name: String) {
        idle(50)
        val rv = a.findViewById<RecyclerView>(id)
        (0 until rv.childCount).map { rv.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.txt_ItemName).text == name }.performClick()
        idle()
    }

    /**
     * Passing false sets the text without submitting, so the lists must narrow on the text change
     * alone.
     */
    private fun search(a: Activity, query: String) =
        a.findViewById<SearchView>(R.id.sv_DeliveryOptionSearch).setQuery(query, false)

    /**
     * Loads the Option stored under the key; the default key holds the last area or branch picked,
     * as the tests show: 513 for Kuwait City, 520 for Sharq Market, 3 for the grill branch.
     */
    private fun option(key: String = "PREF_DELIVERY_OPTION") = pref.loadObject(key, Option::class.java)

    private fun frag(a: LandingActivity): Fragment? {
        // Idling first lets a fragment change from the last click take effect before the container
        // is read.
        idle()
        return a.supportFragmentManager.findFragmentById(R.id.landing_frag_container)
    }

    /** A later start (walkthrough seen): the splash opens the choice, whose delivery areas come in. */
    private fun choice(): LocationSelectionActivity {
        // Must precede the launch: with the flag unset the splash opens the walkthrough, as the
        // first test expects.
        pref.saveBoolean("PREF_IS_WALKTHROUGH_DISPLAYED", true)
        val splash = launch(SplashActivity::class.java)
        idle(1000)
        val choice = next(splash, LocationSelectionActivity::class.java)
        waitUntil { rows(choice, R.id.rcv_AreaList).isNotEmpty() }
        return choice
    }

    /** Best-seller names on the home's first slide. */
    private fun bestSellers(a: Activity): List<String> {
        idle(50)
        // Empty while the slider is missing or its names are blank, so waitUntil callers keep
        // polling instead of failing.
        val slider = a.findViewById<View>(R.id.svBestSellerSlider) ?: return emptyList()
        return listOfNotNull(slider.findViewById<TextView>(R.id.tvProductName1), slider.findViewById<TextView>(R.id.tvProductName2))
            .map { it.text.toString() }.filter { it.isNotEmpty() }
    }

    /** From the start, the delivery area picked, to the home with its dashboard and the grill branch known. */
    private fun home(area: String): LandingActivity {
        val choice = choice()
        tapRow(choice, R.id.rcv_AreaList, area)
        val landing = next(choice, LandingActivity::class.java)
        // Also waits for the grill branch, which the grilled-type tests switch to.
        waitUntil { bestSellers(landing).isNotEmpty() && option("GRILLED_LOCATION_DATA") != null }
        return landing
    }

    private fun tapType(a: LandingActivity, index: Int) {
        // The index is the attached child's position: 0 is the FISH type and 2 the grilled one in
        // these tests.
        a.findViewById<RecyclerView>(R.id.rvProductType).getChildAt(index).performClick()
        idle()
    }

    /** The yes/no dialog shown last (the loader is a dialog too). */
    private fun ask() = ShadowDialog.getShownDialogs().last { it.findViewById<View>(R.id.tvYes) != null }

    private fun typeShown(a: LandingActivity): String {
        // The cast fails if another fragment is shown; the type comes from the fragment's
        // arguments, not from its views.
        val products = frag(a) as ProductsFragment
        return (products.requireArguments().getSerializable("BUNDLE_SELECTED_PRODUCT_TYPE") as ProductType).productTypeCode
    }

    // ---- 1. first start: the walkthrough's pages ----

    @Test
    fun walkthroughPagesForwardAndBackAndGetStartedOpensTheChoice() {
        // No walkthrough flag is stored here, unlike in choice(), so the walkthrough is expected.
        val splash = launch(SplashActivity::class.java)
        idle(1000)
        val walk = next(splash, WalkthroughActivity::class.java)
        val pager = walk.findViewById<ViewPager>(R.id.onBoardingViewPager)
        val buttons = intArrayOf(R.id.btnPrevious, R.id.tvSkip, R.id.btnNext, R.id.btnGetStarted)
        assertEquals(listOf(R.id.tvSkip, R.id.btnNext), shown(walk, *buttons))

        click(walk, R.id.btnNext)
        assertEquals(1, pager.currentItem)
        assertEquals(listOf(R.id.btnPrevious, R.id.tvSkip, R.id.btnNext), shown(walk, *buttons))
        click(walk, R.id.btnPrevious)
        assertEquals(0, pager.currentItem)
        assertEquals(listOf(R.id.tvSkip, R.id.btnNext), shown(walk, *buttons))
        click(walk, R.id.btnNext)
        click(walk, R.id.btnNext)
        assertEquals(2, pager.currentItem)
        assertEquals(listOf(R.id.btnPrevious, R.id.btnGetStarted), shown(walk, *buttons))
        // Reaching the last page leaves the flag unset; only the Get Started tap below stores it.
        assertFalse(pref.getBoolean("PREF_IS_WALKTHROUGH_DISPLAYED", false))

        click(walk, R.id.btnGetStarted)
        assertTrue(pref.getBoolean("PREF_IS_WALKTHROUGH_DISPLAYED", false))
        assertTrue(walk.isFinishing)
        // A choice reached on the path from the splash starts the home on a tap, as the search
        // test shows, while one opened from the home header returns a result instead.
        assertTrue(next(walk, LocationSelectionActivity::class.java).intent.getBooleanExtra("BUNDLE_IS_FROM_SPLASH", false))
    }

    // ---- 2. delivery or pickup ----

    @Test
    fun pickupChoiceOpensHomeAndTheHeaderReopensTheChoice() {
        val choice = choice()
        assertEquals(listOf("Kuwait City", "Salmiya"), rows(choice, R.id.rcv_AreaList))
        click(choice, R.id.btn_Pickup)
        waitUntil { rows(choice, R.id.rcv_BranchList).isNotEmpty() }
        assertEquals(listOf("Sharq Market", "Fahaheel Grill"), rows(choice, R.id.rcv_BranchList))
        tapRow(choice, R.id.rcv_BranchList, "Sharq Market")
        assertEquals(520, option()!!.id)
        assertTrue(pref.getBoolean("PREF_IS_LOCATION_SELECTED", false))
        assertFalse(pref.getBoolean("PREF_IS_DELIVERY", true))

        val landing = next(choice, LandingActivity::class.java)
        assertTrue(frag(landing) is HomeFragment)
        assertEquals("Pick up from Sharq Market", landing.text(R.id.txt_DeliveryMode) + " " + landing.text(R.id.txt_DeliveryPoint))

        // The header opens the choice again (in pickup mode); a delivery area now comes back as a result.
        click(landing, R.id.subtoolbar)
        val again = next(landing, LocationSelectionActivity::class.java)
        waitUntil { rows(again, R.id.rcv_BranchList).isNotEmpty() }
        click(again, R.id.btn_Deliver)
        waitUntil { rows(again, R.id.rcv_AreaList).isNotEmpty() }
        tapRow(again, R.id.rcv_AreaList, "Salmiya")
        assertTrue(again.isFinishing)
        // Opened from the home, the choice finishes with RESULT_OK instead of starting another
        // home.
        assertEquals(Activity.RESULT_OK, shadowOf(again).resultCode)
        assertTrue(pref.getBoolean("PREF_IS_DELIVERY", false))
        // Robolectric does not deliver a finished activity's result by itself, so it is handed
        // over here; only then does the header change.
        shadowOf(landing).receiveResult(again.intent, Activity.RESULT_OK, shadowOf(again).resultIntent)
        assertEquals("Delivering to Salmiya", landing.text(R.id.txt_DeliveryMode) + " " + landing.text(R.id.txt_DeliveryPoint))
    }

    @Test
    fun searchNarrowsEachListShowsItsEmptyMessageAndSwitchingModeRestoresIt() {
        val choice = choice()
        val lists = intArrayOf(R.id.rcv_AreaList, R.id.rcv_BranchList, R.id.txt_EmptyList_Delivery, R.id.txt_EmptyList_Pickup)
        search(choice, "SAL")
        assertEquals(listOf("Salmiya"), rows(choice, R.id.rcv_AreaList))
        search(choice, "zzz")
        // With no match, only the delivery empty message shows; both lists and the pickup message
        // are hidden.
        assertEquals(listOf(R.id.txt_EmptyList_Delivery), shown(choice, *lists))
        search(choice, "sal")

        // Switching mode clears the search: the branches come from the API, not the areas.
        click(choice, R.id.btn_Pickup)
        waitUntil { rows(choice, R.id.rcv_BranchList).isNotEmpty() }
        assertEquals(listOf("Sharq Market", "Fahaheel Grill"), rows(choice, R.id.rcv_BranchList))
        search(choice, "grill")
        assertEquals(listOf("Fahaheel Grill"), rows(choice, R.id.rcv_BranchList))
        search(choice, "zzz")
        assertEquals(listOf(R.id.txt_EmptyList_Pickup), shown(choice, *lists))

        click(choice, R.id.btn_Deliver)
        // The pickup query "zzz" no longer filters: both areas are back and no empty message
        // shows.
        assertEquals(listOf(R.id.rcv_AreaList), shown(choice, *lists))
        assertEquals(listOf("Kuwait City", "Salmiya"), rows(choice, R.id.rcv_AreaList))
        search(choice, "kuwait")
        tapRow(choice, R.id.rcv_AreaList, "Kuwait City")
        // Reached through a query, Kuwait City still stores id 513 in delivery mode.
        assertEquals(513, option()!!.id)
        assertTrue(pref.getBoolean("PREF_IS_DELIVERY", false))
        assertEquals(LandingActivity::class.java.name, shadowOf(choice).nextStartedActivity.component!!.className)
    }

    // ---- 3. home ----

    @Test
    fun homeShowsTheDashboardAndOpensATypeAndABestSeller() {
        // java.util.Timer names its thread Timer-N by default, so this collects the live Timer
        // threads by name.
        fun timers() = Thread.getAllStackTraces().keys.filter { it.name.startsWith("Timer-") }.toSet()
        // Taken first so that older timers are not counted: {Timer-0} before and {Timer-0,
        // Timer-4} after leaves a difference of size 1.
        val earlier = timers()
        val landing = home("Kuwait City")
        assertEquals(2, landing.findViewById<ViewPager>(R.id.view_pager_offer).adapter!!.count)
        // The dashboard comes several times; each answer's banner rotation replaces the one before.
        settle()
        // One new timer must remain after every dashboard answer; a rotation left running on a
        // repeat answer would make the count two or more.
        waitUntil { (timers() - earlier).size == 1 }
        assertEquals(3, landing.findViewById<RecyclerView>(R.id.rvProductType).adapter!!.itemCount)
        assertEquals(listOf("Hamour", "Shrimp"), bestSellers(landing))
        assertTrue(landing.findViewById<View>(R.id.llBtnHome).isSelected)

        tapType(landing, 0)
        assertEquals("FISH", typeShown(landing))

        landing.onBackPressedDispatcher.onBackPressed()
        waitUntil { frag(landing) is HomeFragment && bestSellers(landing).isNotEmpty() }
        // The first slide's add button opens the product details, keyed by that best seller's item
        // code.
        landing.findViewById<View>(R.id.svBestSellerSlider).findViewById<View>(R.id.btn_AddToCart1).performClick()
        val details = frag(landing) as ProductDetailsFragment
        assertEquals("HAM-KW-KG-S", details.requireArguments().getString("BUNDLE_ITEM_CODE"))
    }

    @Test
    fun theGrilledBannerTappedBeforeAnyLocationOpensItsProduct() {
        launch(SplashActivity::class.java)
        idle(1000)
        // Started by hand with the home fragment named, skipping the choice, so no area or branch
        // has been picked.
        val landing = launch(LandingActivity::class.java, Intent(RuntimeEnvironment.getApplication(), LandingActivity::class.java)
            .putExtra(AppConstants.KEY_FRAGMENT_NAME_TAG, HomeFragment::class.java.name))
        settle()
        val pager = landing.findViewById<ViewPager>(R.id.view_pager_offer)
        // childCount counts attached page views, so this waits until both banners exist; page 1 is
        // the grilled one.
        waitUntil { pager.childCount == 2 }
        pager.getChildAt(1).findViewById<View>(R.id.img_offer).performClick()
        assertEquals("GRILL", (frag(landing) as ProductDetailsFragment).requireArguments().getString("BUNDLE_TYPE_CODE"))
    }

    @Test
    fun grilledTypeInDeliveryAsksToSwitchToTheGrillBranch() {
        val landing = home("Kuwait City")
        tapType(landing, 2)
        // In delivery mode the grilled type asks first instead of opening its products.
        val ask = ask()
        assertEquals(landing.getString(R.string.grilled_availability_msg), ask.findViewById<TextView>(R.id.tvMessage).text.toString())
        ask.findViewById<View>(R.id.tvno).performClick()
        assertFalse(ask.isShowing)
        assertEquals(513, option()!!.id)
        assertTrue(frag(landing) is HomeFragment)

        tapType(landing, 2)
        ask().findViewById<View>(R.id.tvYes).performClick()
        // Yes stores the grill branch (id 3) in pickup mode and opens the grilled products.
        assertEquals(3, option()!!.id)
        assertFalse(pref.getBoolean("PREF_IS_DELIVERY", true))
        assertEquals("GRILL", typeShown(landing))
        assertEquals("Pick up from Fahaheel Grill", landing.text(R.id.txt_DeliveryMode) + " " + landing.text(R.id.txt_DeliveryPoint))
    }

    @Test
    fun aTabSwitchedAwayFromStillHidesTheLoaderItShowed() {
        val landing = home("Kuwait City")
        tapType(landing, 2)
        // The grilled products bring up the loader; moving to More before it hides must not leave
        // it on screen.
        ask().findViewById<View>(R.id.tvYes).performClick()
        assertEquals("GRILL", typeShown(landing))
        click(landing, R.id.llBtnMore)
        assertTrue(frag(landing) is MoreFragment)
        settle()
        assertFalse("the loader is still showing", loaderShowing())
    }

    // ---- 4. language ----

    @Test
    fun languageButtonRestartsTheHomeInArabicAndTheApiAnswersInIt() {
        val landing = home("Salmiya")
        assertEquals("Arabic", landing.text(R.id.btn_Language))
        assertEquals("Home", landing.text(R.id.tvHome))
        click(landing, R.id.btn_Language)
        assertEquals("ar", pref.getString("FINDOOD_SELECTED_LANG"))
        // The switch finishes this home and starts a new one rather than updating in place.
        assertTrue(landing.isFinishing)

        val arabic = next(landing, LandingActivity::class.java)
        assertEquals("ar", arabic.resources.configuration.locales[0].language)
        assertEquals("English", arabic.text(R.id.btn_Language))
        // The app's own texts come from values-ar.
        assertEquals("الرئيسية", arabic.text(R.id.tvHome))
        assertEquals("السالمية", arabic.text(R.id.txt_DeliveryPoint))
        // Names come from the API, which answers by the lang header.
        waitUntil { bestSellers(arabic).isNotEmpty() }
        assertEquals(listOf("هامور", "روبيان"), bestSellers(arabic))

        click(arabic, R.id.btn_Language)
        assertEquals("en", pref.getString("FINDOOD_SELECTED_LANG"))
        val english = next(arabic, LandingActivity::class.java)
        assertEquals("Home", english.text(R.id.tvHome))
        assertEquals("Arabic", english.text(R.id.btn_Language))
    }

    @Test
    fun languagesScreenFromMoreStoresTheChoiceAndRestartsOnMore() {
        val landing = home("Salmiya")
        click(landing, R.id.llBtnMore)
        (frag(landing) as MoreFragment).requireView().findViewById<View>(R.id.txt_Language).performClick()
        // Robolectric records this start but does not run it, so the languages screen is launched
        // below with the same intent.
        val request = shadowOf(landing).nextStartedActivityForResult
        assertEquals(AppConstants.REQUEST_LANGUAGE_SELECTION_MORE, request.requestCode)
        val languages = launch(LanguagesActivity::class.java, request.intent)
        assertTrue(languages.findViewById<RadioButton>(R.id.rbtn_English).isChecked)
        click(languages, R.id.rbtn_Arabic)
        click(languages, R.id.btn_Done)
        assertEquals("ar", pref.getString("FINDOOD_SELECTED_LANG"))
        assertEquals(Activity.RESULT_OK, shadowOf(languages).resultCode)

        // Receiving the result finishes this home and starts one that opens on More.
        shadowOf(landing).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(languages).resultIntent)
        assertTrue(landing.isFinishing)
        val arabic = next(landing, LandingActivity::class.java)
        assertTrue(frag(arabic) is MoreFragment)
        assertEquals("ar", arabic.resources.configuration.locales[0].language)
        // A fresh languages screen checks the stored language, now Arabic.
        assertTrue(launch(LanguagesActivity::class.java).findViewById<RadioButton>(R.id.rbtn_Arabic).isChecked)
    }
}
