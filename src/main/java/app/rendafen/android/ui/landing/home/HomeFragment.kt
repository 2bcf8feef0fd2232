/*
 * Runs the home screen: a banner pager that rotates by itself, a grid of product types and a best
 * seller slider, each filled by the HomeView callbacks here after the dashboard request is issued
 * from several lifecycle hooks. Clicks on grilled items compare the stored grilled option id
 * against the saved delivery option and delivery flag in app preferences. When the two don't
 * match, a dialog asks the user before it swaps in the stored grilled location and navigates.
 * Banner rotation has a Timer thread post a Runnable through a main-looper Handler, and onPause
 * and onDestroy tear both down.
 */
package app.rendafen.android.ui.landing.home

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager.widget.ViewPager

import app.rendafen.android.Rendafen
import app.rendafen.android.Rendafen.Companion.appContext
import app.rendafen.android.R
import app.rendafen.android.business.data.responses.DashBoardDataResponse
import app.rendafen.android.business.data.responses.DashBoardDataResponse.BestSeller
import app.rendafen.android.business.data.responses.DashBoardDataResponse.HomeBanner
import app.rendafen.android.business.data.responses.DashBoardDataResponse.ProductType
import app.rendafen.android.business.data.responses.DeliveryOptionsResponse
import app.rendafen.android.ui.base.BaseFragment
import app.rendafen.android.ui.base.BaseView
import app.rendafen.android.ui.landing.FragmentClickListener
import app.rendafen.android.ui.landing.home.adapter.BestSellerProductAdapter
import app.rendafen.android.ui.landing.home.adapter.BestSellerSliderAdapter
import app.rendafen.android.ui.landing.home.adapter.HomeSliderAdapter
import app.rendafen.android.ui.landing.home.adapter.ProductTypeAdapter
import app.rendafen.android.ui.landing.products.ProductsFragment
import app.rendafen.android.ui.location.LocationSelectionActivity
import app.rendafen.android.ui.productdetails.ProductDetailsFragment
import app.rendafen.android.util.ActivitiesManager
import app.rendafen.android.util.AppConstants
import app.rendafen.android.util.Dialogs
import app.rendafen.android.util.makeGone
import app.rendafen.android.util.makeVisible

import java.util.Timer
import java.util.TimerTask

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_home.*

class HomeFragment : BaseFragment(), HomeView {

    // Injected in onActivityCreated, so no lifecycle hook may use it before then; lateinit throws
    // if it is read earlier.
    @Inject
    lateinit var presenter: HomePresenter
    // Set in onAttach by casting the host Context, so any activity hosting this fragment must
    // implement FragmentClickListener or onAttach throws ClassCastException.
    private lateinit var fragmentClickListener: FragmentClickListener
    // Number of banners in the last showBannerList call; zero means no rotation timer is
    // scheduled.
    private var pageNum: Int = 0
    // Index the next automatic rotation step will show. The tick and onPageSelected both write it.
    private var currentPage: Int = 0
    // Recreated on each showBannerList and nulled by stopTask; the timer thread posts through it
    // so setCurrentItem runs on the main thread.
    var handler: Handler? = null
    // The rotation step currently scheduled; stopTask uses it to remove pending posts.
    var runnable: Runnable? = null
    // Cancelled and replaced before every new schedule, so at most one rotation schedule stays
    // live on it.
    private var swipeTimer: Timer? = null
    private lateinit var productTypeAdapter: ProductTypeAdapter
    private var bestSellerProductAdapter: BestSellerProductAdapter? = null


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast is the only place the listener is assigned.
        fragmentClickListener = context as FragmentClickListener
    }

    override fun getMainLayout(): Int = R.layout.fragment_home

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Injection has to come before attachView, because presenter is lateinit until this call.
        Rendafen.appComponent.inject(this)
        presenter.attachView(this)
        showContent()
        // Also called from onResume, so the bottom bar selection is set again each time the screen
        // returns.
        fragmentClickListener.onSelectBottomBar(1)
        initViews()
    }

    override fun onResume() {
        super.onResume()
        // Only swaps in an unscheduled Timer; rotation starts again only when showBannerList runs.
        swipeTimer?.cancel()
        swipeTimer = Timer()
        // Together with onStart and initViews, one appearance can request the dashboard several
        // times. Each banner reply cancels the previous timer, so the rotations don't stack.
        presenter.getDashBoardData()
        fragmentClickListener.onSelectBottomBar(1)
    }

    override fun onResumeFragment() {
        super.onResumeFragment()
        // Same refresh as onResume, except the bottom bar selection is not set again.
        swipeTimer?.cancel()
        swipeTimer = Timer()
        presenter.getDashBoardData()
    }

    override fun onStart() {
        super.onStart()
        presenter.getDashBoardData()
    }

    private fun initViews() {
        presenter.getDashBoardData()
    }

    override fun setDashBoardData(dashBoardDataResponse: DashBoardDataResponse?) {
        // The !! throws on a null response, so callers must pass real data. The cart count goes to
        // the host before anything is saved.
        fragmentClickListener.onCartUpdated(dashBoardDataResponse!!.cartCount)
        // Both click handlers compare this stored grilled option id against banners and the saved
        // delivery option.
        appContext.appPref.saveInteger(
            "PREF_GRILLED_OPTION",
            dashBoardDataResponse.grilledShoppingOption
        )
        presenter.getDeliveryList(true)
    }

    override fun showEmptyBanner() {
        // Hides the whole banner block but leaves any running rotation timer alone.
        rlBanner.makeGone()
    }

    override fun showBannerList(homeBanners: List<HomeBanner>) {
        rlBanner.makeVisible()
        showContent()
        val homeSliderAdapter = HomeSliderAdapter(homeBanners, requireContext())
        val viewPager = view_pager_offer
        viewPager.adapter = homeSliderAdapter
        // Sets the wrap point the rotation step checks.
        pageNum = homeBanners.size
        handler = Handler(Looper.getMainLooper())
        // Banners with a null or empty group code ignore clicks. A banner whose grilled option
        // differs from the stored one opens details directly. A grilled banner asks first when
        // delivery mode is on or the saved option id differs.
        homeSliderAdapter.onBannerClick = {
            if (it.itemGroupCode.isNullOrEmpty().not()) {
                if (it.grilledShoppingOption != appContext.appPref.getInteger("PREF_GRILLED_OPTION")) {
                    val ref = ProductDetailsFragment.newInstance(
                        it.itemCategoryCode,
                        it.itemGroupCode,
                        ""
                    )!!
                    requireActivity().supportFragmentManager.beginTransaction()
                        .replace(R.id.landing_frag_container, ref)
                        .addToBackStack(ProductsFragment::class.java.name)
                        .commit()
                } else {
                    if (appContext.appPref.getBoolean("PREF_IS_DELIVERY", false)) {
                        proceedToGrillProductWithDefaultLocation(it)
                    } else {
                        // With no saved delivery option there is nothing to switch away from, so
                        // the product opens directly, as in the checked path in showProductType.
                        val deliveryOption =
                            appContext.appPref.loadObject(
                                "PREF_DELIVERY_OPTION",
                                DeliveryOptionsResponse.Option::class.java
                            )
                        // The null check covers a missing saved option, which loadObject can
                        // return. Without it, .id would throw.
                        if (deliveryOption != null && deliveryOption.id != appContext.appPref.getInteger("PREF_GRILLED_OPTION")) {
                            proceedToGrillProductWithDefaultLocation(it)
                        } else {
                            val ref = ProductDetailsFragment.newInstance(
                                it.itemCategoryCode,
                                it.itemGroupCode,
                                ""
                            )!!
                            requireActivity().supportFragmentManager.beginTransaction()
                                .replace(R.id.landing_frag_container, ref)
                                .addToBackStack(ProductsFragment::class.java.name)
                                .commit()
                        }
                    }
                }
            }
        }
        // Binds the page indicator to the same pager so its dots follow both manual swipes and
        // timer steps.
        indicator.setViewPager(view_pager_offer)
        view_pager_offer.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // Example: when the user swipes to page 1, the next tick shows page 2.
                currentPage = position + 1
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        // With an empty list nothing is scheduled, and handler stays set while runnable may still
        // be null.
        if (pageNum != 0) {
            // Auto-advances the banner pager, wrapping back to the first page
            val update = Runnable {
                // Example with 3 banners: ticks show 0, 1 and 2, after which currentPage is 3. It
                // resets to 0, so the next tick wraps to the first page.
                if (currentPage == pageNum) {
                    currentPage = 0
                }
                // This uses the current index and then advances it. onPageSelected also writes
                // currentPage as the page after the one selected, so the next automatic step, after
                // a tick or a manual swipe, moves on from the page shown.
                view_pager_offer.setCurrentItem(
                    currentPage++,
                    true
                )
            }
            runnable = update
            // Any earlier timer is cancelled before it is replaced, so only one rotation runs and
            // onPause and onDestroy cancel that one.
            swipeTimer?.cancel()
            swipeTimer = Timer()
            // TimerTask runs on the timer's own thread, so it only posts. The first step comes
            // after 4000 ms and later steps every 5000 ms.
            swipeTimer?.schedule(object : TimerTask() {
                override fun run() {
                    handler?.post(runnable!!)
                }
            }, 4000, 5000)
        }
    }

    override fun showEmptyProductType() {
        rvProductType.makeGone()
    }

    override fun showProductType(productTypes: List<ProductType>) {
        // Indexing [0] throws on an empty list, so this must only be called with at least one
        // type. The first one is stored as the default.
        appContext.appPref.saveObject(
            "PREF_DEFAULT_PRODUCT_TYPE",
            productTypes[0]
        )
        rvProductType.makeVisible()
        // Three columns per row.
        rvProductType.layoutManager = GridLayoutManager(context, 3)
        // The cast needs the presenter to pass an actual ArrayList, or it throws
        // ClassCastException.
        productTypeAdapter = ProductTypeAdapter(productTypes as ArrayList<ProductType>)
        rvProductType.adapter = productTypeAdapter
        // Non-grilled types, and grilled types with no saved delivery option, open the list
        // directly. Example: with delivery off and saved option id 4 against grilled option 4, the
        // list opens without a dialog. With id 2 the dialog appears.
        productTypeAdapter.onItemClick = {
            if (it.isGrilled) {
                if (appContext.appPref.loadObject(
                        "PREF_DELIVERY_OPTION",
                        DeliveryOptionsResponse.Option::class.java
                    ) != null
                ) {
                    if (appContext.appPref.getBoolean("PREF_IS_DELIVERY", false)
                    ) {
                        proceedToGrillSectionWithDefaultLocation(it)
                    } else {
                        val deliveryOption =
                            appContext.appPref.loadObject(
                                "PREF_DELIVERY_OPTION",
                                DeliveryOptionsResponse.Option::class.java
                            ) as DeliveryOptionsResponse.Option
                        if (deliveryOption.id != appContext.appPref.getInteger(
                                "PREF_GRILLED_OPTION"
                            )
                        ) {
                            proceedToGrillSectionWithDefaultLocation(it)
                        } else {
                            // The host is told about the chosen type before the transaction
                            // replaces the container.
                            fragmentClickListener.onProductTypeClick(it)
                            requireActivity().supportFragmentManager.beginTransaction()
                                .replace(
                                    R.id.landing_frag_container, ProductsFragment.newInstance(
                                        it, true
                                    ), "MY_FRAGMENT"
                                )
                                .addToBackStack(null)
                                .commit()
                        }
                    }
                } else {
                    fragmentClickListener.onProductTypeClick(it)
                    requireActivity().supportFragmentManager.beginTransaction()
                        .replace(
                            R.id.landing_frag_container, ProductsFragment.newInstance(
                                it, true
                            ), "MY_FRAGMENT"
                        )
                        .addToBackStack(null)
                        .commit()
                }
            } else {
                fragmentClickListener.onProductTypeClick(it)
                requireActivity().supportFragmentManager.beginTransaction()
                    .replace(R.id.landing_frag_container, ProductsFragment.newInstance(it, true), "MY_FRAGMENT")
                    .addToBackStack(null)
                    .commit()
            }
        }
    }

    // Yes does nothing, and the dialog stays open, unless a grilled location is stored. Otherwise
    // that location becomes the delivery option and delivery mode is turned off, so the next
    // grilled click compares against the new option.
    private fun proceedToGrillProductWithDefaultLocation(homeBanners: HomeBanner) {
        val dialog =
            Dialogs.createCustomDialog(
                requireContext(),
                R.layout.dialogue_yes_no,
                0, true, true, false
            )
        dialog.findViewById<TextView>(R.id.tvMessage).text =
            getString(R.string.grilled_availability_msg)
        dialog.findViewById<TextView>(R.id.tvno).text = getString(R.string.cancel)
        dialog.findViewById<TextView>(R.id.tvYes).text = getString(R.string.proceed)
        dialog.findViewById<TextView>(R.id.tvYes).setOnClickListener {
            if (appContext.appPref.loadObject(
                    "GRILLED_LOCATION_DATA",
                    DeliveryOptionsResponse.Option::class.java
                ) != null
            ) {
                // The stored location is loaded a second time here. The cast repeats the null
                // check just made.
                appContext.appPref.saveObject(
                    "PREF_DELIVERY_OPTION",
                    appContext.appPref.loadObject(
                        "GRILLED_LOCATION_DATA",
                        DeliveryOptionsResponse.Option::class.java
                    ) as DeliveryOptionsResponse.Option
                )
                appContext.appPref.saveBoolean(
                    "PREF_IS_DELIVERY",
                    false
                )
                dialog.dismiss()
                // The host is told about the location change before the details screen replaces
                // the container.
                fragmentClickListener.onLocationUpdated()
                val ref = ProductDetailsFragment.newInstance(
                    homeBanners.itemCategoryCode,
                    homeBanners.itemGroupCode,
                    ""
                )!!
                requireActivity().supportFragmentManager.beginTransaction()
                    .replace(R.id.landing_frag_container, ref)
                    .addToBackStack(ProductsFragment::class.java.name)
                    .commit()
            }
        }
        dialog.findViewById<TextView>(R.id.tvno).setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    // Same confirm and switch flow as for banners. The host gets onProductTypeClick before
    // onLocationUpdated, and then the product list opens tagged MY_FRAGMENT.
    private fun proceedToGrillSectionWithDefaultLocation(productType: ProductType) {
        val dialog =
            Dialogs.createCustomDialog(
                requireContext(),
                R.layout.dialogue_yes_no,
                0, true, true, false
            )
        dialog.findViewById<TextView>(R.id.tvMessage).text =
            getString(R.string.grilled_availability_msg)
        dialog.findViewById<TextView>(R.id.tvno).text = getString(R.string.cancel)
        dialog.findViewById<TextView>(R.id.tvYes).text = getString(R.string.proceed)
        dialog.findViewById<TextView>(R.id.tvYes).setOnClickListener {
            if (appContext.appPref.loadObject(
                    "GRILLED_LOCATION_DATA",
                    DeliveryOptionsResponse.Option::class.java
                ) != null
            ) {
                appContext.appPref.saveObject(
                    "PREF_DELIVERY_OPTION",
                    appContext.appPref.loadObject(
                        "GRILLED_LOCATION_DATA",
                        DeliveryOptionsResponse.Option::class.java
                    ) as DeliveryOptionsResponse.Option
                )
                appContext.appPref.saveBoolean(
                    "PREF_IS_DELIVERY",
                    false
                )
                dialog.dismiss()
                fragmentClickListener.onProductTypeClick(productType)
                fragmentClickListener.onLocationUpdated()
                requireActivity().supportFragmentManager.beginTransaction()
                    .replace(
                        R.id.landing_frag_container, ProductsFragment.newInstance(
                            productType,
                            true
                        ), "MY_FRAGMENT"
                    )
                    .addToBackStack(null)
                    .commit()
            }
        }
        dialog.findViewById<TextView>(R.id.tvno).setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    override fun showEmptyBestSellers() {
        tvBestSellerTitle.makeGone()
        svBestSellerSlider.makeGone()
    }

    // Each call builds a new slider adapter, so earlier click handlers go away with the old
    // adapter.
    override fun showBestSellers(bestSeller: List<BestSeller>) {
        tvBestSellerTitle.makeVisible()
        svBestSellerSlider.makeVisible()

        val bestSellerSliderAdapter = BestSellerSliderAdapter(bestSeller, requireContext())
        svBestSellerSlider.setSliderAdapter(bestSellerSliderAdapter)
        bestSellerSliderAdapter.onItemClick = {
            // Best seller details only open once a location has been chosen. Otherwise location
            // selection is started with REQUEST_SELECT_LOCATION, and the host handles its result.
            if (appContext.appPref.getBoolean("PREF_IS_LOCATION_SELECTED", false)) {
                // This overload takes four arguments, where banner clicks pass three with an empty
                // last one.
                val ref = ProductDetailsFragment.newInstance(
                    it.itemTypeCode,
                    it.itemCategoryCode,
                    it.itemName,
                    it.itemCode
                )!!
                requireActivity().supportFragmentManager.beginTransaction()
                    .replace(R.id.landing_frag_container, ref)
                    .addToBackStack(null)
                    .commit()
            } else {
                run {
                    ActivitiesManager.startActivityForResult(
                        requireActivity(),
                        LocationSelectionActivity::class.java,
                        Bundle(),
                        AppConstants.REQUEST_SELECT_LOCATION
                    )
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Cancelling the timer stops future ticks. stopTask then drops steps already posted, so
        // the pager doesn't move while paused.
        swipeTimer?.cancel()
        stopTask()
    }

    override fun onDestroy() {
        super.onDestroy()
        // When onPause already ran, handler is null here, so stopTask does nothing beyond its
        // first safe call.
        swipeTimer?.cancel()
        stopTask()
    }

    // A no-op once handler is null: the safe call skips the whole line, runnable!! included.
    private fun stopTask() {
        try {
            handler?.removeCallbacks(runnable!!)
            // Passing null removes every pending callback and message on this handler, not only
            // the rotation step.
            handler?.removeCallbacksAndMessages(null)
            handler = null
            runnable = null
        } catch (e: Exception) {
            Log.e("ThreadUtil:", "Error:$e")
        }
    }
}
