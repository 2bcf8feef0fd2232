/*
 * Shows the product categories of one product type in a two-column grid, and lets the user open a
 * category, pick a delivery location or open filters. When the view is created, it injects and
 * attaches ProductsPresenter, works out the product type from its arguments or a stored default,
 * reports that type to the hosting activity, and asks the presenter for the list. The presenter
 * answers through showProductList or showEmptyList. Location state is read from app preferences
 * and copied into AppConstants by setLocation, which runs again after a location is picked from
 * the subtoolbar so that the list reloads for it.
 */
package app.rendafen.android.ui.landing.products

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Button
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.rendafen.android.Rendafen
import app.rendafen.android.R
import app.rendafen.android.business.data.responses.DashBoardDataResponse
import app.rendafen.android.business.data.responses.ProductListResponse
import app.rendafen.android.ui.base.BaseFragment
import app.rendafen.android.ui.filter.FilterActivity
import app.rendafen.android.ui.landing.FragmentClickListener
import app.rendafen.android.ui.location.LocationSelectionActivity
import app.rendafen.android.ui.productdetails.ProductDetailsFragment
import app.rendafen.android.util.ActivitiesManager
import app.rendafen.android.util.AppConstants
import app.rendafen.android.util.getLanguageString
import app.rendafen.android.util.makeGone
import app.rendafen.android.util.makeVisible
import javax.inject.Inject

class ProductsFragment : BaseFragment(), ProductsView {

    /**
     * The hosting activity, cast in onAttach; the cast throws ClassCastException if the activity
     * does not implement FragmentClickListener.
     */
    private lateinit var fragmentClickListener: FragmentClickListener

    /**
     * The product type being listed. It is set in onActivityCreated, so the click handlers and
     * result callbacks that read it rely on that having run first.
     */
    private lateinit var selectedType: DashBoardDataResponse.ProductType

    @Inject
    lateinit var presenter: ProductsPresenter

    /**
     * Both launchers are registered in onAttach, which is early enough for
     * registerForActivityResult, as it must be called before the fragment is started.
     */
    private var activityResultLauncherForFilter: ActivityResultLauncher<Intent>? = null
    private var activityResultLauncherForLocation: ActivityResultLauncher<Intent>? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        fragmentClickListener = context as FragmentClickListener
        activityResultLauncherForFilter = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            val resultCode = result.resultCode
            if (resultCode == Activity.RESULT_OK) {
                Log.e("Error", "FilterResult")
            }
        }
        activityResultLauncherForLocation = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            val resultCode = result.resultCode
            if (resultCode == Activity.RESULT_OK) {
                // A new location was chosen, so reload the products for it
                setLocation()
                presenter.getProductList(selectedType!!.productTypeCode)
            }
        }
    }

    companion object {
        /**
         * Stores no filter flag, so that flag reads as false when the product type is worked out.
         */
        fun newInstance(productType: DashBoardDataResponse.ProductType, isFromList: Boolean): ProductsFragment =
            ProductsFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("BUNDLE_SELECTED_PRODUCT_TYPE", productType)
                    putBoolean("BUNDLE_SELECTED_FROM_LIST", isFromList)
                }
            }

        /**
         * Also stores whether a filter was applied; with isFromList false and isFilterApplied
         * true, the type is still taken from the arguments.
         */
        fun newInstance(
            productType: DashBoardDataResponse.ProductType,
            isFromList: Boolean,
            isFilterApplied: Boolean
        ): ProductsFragment =
            ProductsFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("BUNDLE_SELECTED_PRODUCT_TYPE", productType)
                    putBoolean("BUNDLE_SELECTED_FROM_LIST", isFromList)
                    putBoolean("BUNDLE_IS_FILTER_APPLIED", isFilterApplied)
                }
            }
    }

    override fun getMainLayout(): Int = R.layout.fragment_products

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Injection must come before attachView, because presenter stays uninitialised until then.
        Rendafen.appComponent.inject(this)

        presenter.attachView(this)

        showContent()

        // If either flag is set, the passed type wins. With both false, the stored default is
        // used, and the cast throws if that load returns null.
        val productType =
            when {
                requireArguments().getBoolean("BUNDLE_SELECTED_FROM_LIST", false) -> {
                    requireArguments().getSerializable("BUNDLE_SELECTED_PRODUCT_TYPE") as DashBoardDataResponse.ProductType
                }
                requireArguments().getBoolean("BUNDLE_IS_FILTER_APPLIED", false) -> {
                    requireArguments().getSerializable("BUNDLE_SELECTED_PRODUCT_TYPE") as DashBoardDataResponse.ProductType
                }
                else -> {
                    // Fall back to the product type stored as the default
                    Rendafen.appContext.appPref.loadObject(
                        "PREF_DEFAULT_PRODUCT_TYPE",
                        DashBoardDataResponse.ProductType::class.java
                    ) as DashBoardDataResponse.ProductType
                }
            }

        selectedType = productType

        // Tells the host which bottom bar item and which product type to highlight; onResume
        // repeats this each time the fragment resumes, for example on coming back from
        // FilterActivity.
        fragmentClickListener.onSelectBottomBar(2)
        fragmentClickListener.onProductTypeSelect(selectedType)

        initViews()
    }

    override fun onResume() {
        super.onResume()
        fragmentClickListener.onSelectBottomBar(2)
        fragmentClickListener.onProductTypeSelect(selectedType)
    }

    override fun onDestroyView() {
        // Disposing before super lets the presenter hide its loader while the view still exists,
        // and keeps a late response from reaching a destroyed view.
        presenter.dispose()
        super.onDestroyView()
    }

    private fun initViews() {

        // Runs here, after the view exists, because setLocation looks up views through
        // requireView.
        setLocation()

        requireView().findViewById<ConstraintLayout>(R.id.llFilter).setOnClickListener {
            val bundle =Bundle().apply {
                putString("BUNDLE_SELECTED_TYPE_ID", selectedType!!.productTypeCode)
            }

            // REQUEST_FILTER goes through the activity, so the result reaches the activity's
            // onActivityResult, not the filter launcher.
            ActivitiesManager.startActivityForResult(requireActivity(), FilterActivity::class.java, bundle, AppConstants.REQUEST_FILTER)
        }

        // The product type code is passed to FilterActivity, so that the filters match the type
        // being listed.
        requireView().findViewById<Button>(R.id.btn_Filter).setOnClickListener {
            // Filtering needs a delivery location; ask for one first if none is set
            if (Rendafen.appContext.appPref.getBoolean(
                    "PREF_IS_LOCATION_SELECTED",
                    false
                )
            ) {
                ActivitiesManager.startActivityForResult(
                    requireActivity(),
                    FilterActivity::class.java,
                    Bundle().apply {
                        putString(
                            "BUNDLE_SELECTED_TYPE_ID",
                            selectedType!!.productTypeCode
                        )
                    },
                    AppConstants.REQUEST_FILTER
                )
            } else {
                // REQUEST_SELECT_LOCATION also goes through the activity; unlike the subtoolbar
                // path, this does not trigger a reload here.
                ActivitiesManager.startActivityForResult(
                    requireActivity(),
                    LocationSelectionActivity::class.java,
                    Bundle(),
                    AppConstants.REQUEST_SELECT_LOCATION
                )
            }
        }

        // Only this path uses the fragment's own launcher, so a picked location updates the header
        // and reloads the list right away.
        requireView().findViewById<ConstraintLayout>(R.id.subtoolbar).setOnClickListener {
            val intent = Intent(activity, LocationSelectionActivity::class.java).apply {
                putExtras(
                    Bundle()
                )
            }
            activityResultLauncherForLocation!!.launch(intent)
        }

        // Loads the list last, after every listener is set; the answer arrives through
        // showProductList or showEmptyList.
        presenter.getProductList(selectedType!!.productTypeCode)
    }

    /**
     * Fills the delivery header from preferences and, when a location is chosen, copies its
     * localized name and id into the shared static fields of AppConstants.
     */
    private fun setLocation() {
        if (Rendafen.appContext.appPref.getBoolean("PREF_IS_LOCATION_SELECTED", false)) {
            val selectedLocation = presenter.selectedLocation
            requireView().findViewById<TextView>(R.id.txt_DeliveryPoint).text =
                getLanguageString(selectedLocation.nameEnglish, selectedLocation.nameArabic)
            AppConstants.LOCATION_SELECTED =
                getLanguageString(selectedLocation.nameEnglish, selectedLocation.nameArabic)
            AppConstants.LOCATION_SELECTED_POSITION = selectedLocation.id

            // The mode label follows PREF_IS_DELIVERY: true shows the delivering-to text, false
            // shows the store pickup text.
            if (Rendafen.appContext.appPref.getBoolean(
                    "PREF_IS_DELIVERY",
                    false
                )
            ) {
                requireView().findViewById<TextView>(R.id.txt_DeliveryMode).text = getString(R.string.delivering_to)
            } else {
                requireView().findViewById<TextView>(R.id.txt_DeliveryMode).text = getString(R.string.pickup_store)
            }
        } else {
            // Without a location, the header prompts for one and keeps the delivering-to label.
            requireView().findViewById<TextView>(R.id.txt_DeliveryPoint).text = getString(R.string.select_area)
            requireView().findViewById<TextView>(R.id.txt_DeliveryMode).text = getString(R.string.delivering_to)
        }
    }

    /**
     * Swaps the grid for the message view; showProductList reverses the swap.
     */
    override fun showEmptyList(message: String) {
        requireView().findViewById<RecyclerView>(R.id.rcv_list).makeGone()
        requireView().findViewById<TextView>(R.id.tvDescription).makeVisible()
        requireView().findViewById<TextView>(R.id.tvDescription).text = message
    }

    override fun showProductList(productListResponse: ProductListResponse) {

        requireView().findViewById<RecyclerView>(R.id.rcv_list).makeVisible()
        requireView().findViewById<TextView>(R.id.tvDescription).makeGone()

        requireView().findViewById<RecyclerView>(R.id.rcv_list).layoutManager = GridLayoutManager(context, 2)
        // Only the first product type's categories are shown; the presenter calls this only after
        // checking that this list exists and is not empty.
        val adapter = ProductListAdapter(productListResponse.productTypes[0].categories)
        requireView().findViewById<RecyclerView>(R.id.rcv_list).adapter = adapter
        // A tap needs a chosen location. With one, the details screen for the category replaces
        // this fragment and is added to the back stack, so Back returns here; without one,
        // location selection starts through the activity instead.
        adapter.onItemClick = { item ->
            if (Rendafen.appContext.appPref.getBoolean(
                    "PREF_IS_LOCATION_SELECTED",
                    false
                )
            ) {
                val fragment = ProductDetailsFragment.newInstance(
                    item.productCategoryCode,
                    productListResponse.productTypeCode,
                    item.productCategoryName
                )
                val transaction = requireActivity().supportFragmentManager.beginTransaction()
                transaction.replace(R.id.landing_frag_container, fragment!!)
                    .addToBackStack(ProductsFragment::class.java.name).commit()
            } else {
                ActivitiesManager.startActivityForResult(
                    requireActivity(),
                    LocationSelectionActivity::class.java,
                    Bundle(),
                    AppConstants.REQUEST_SELECT_LOCATION
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.e("Error", "FragmentActivityResult")
    }
}
