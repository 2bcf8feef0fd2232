/*
 * Shows the product categories of one product type and filters them by name as the user types in
 * the search box. At startup, initViews picks the product type from saved preferences and asks
 * SearchPresenter for its list. The presenter answers through showEmptyList or showProductList.
 * showProductList installs a query listener, and each query change rebuilds the grid adapter
 * through applyFilter. Tapping a result either returns a DetailsPageData to the caller or opens
 * location selection, depending on a saved location flag.
 */
package app.rendafen.android.ui.search

import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.GridLayoutManager

import app.rendafen.android.Rendafen
import app.rendafen.android.R
import app.rendafen.android.business.data.DetailsPageData
import app.rendafen.android.business.data.responses.DashBoardDataResponse
import app.rendafen.android.business.data.responses.ProductListResponse
import app.rendafen.android.ui.base.BaseActivity
import app.rendafen.android.ui.landing.products.ProductListAdapter
import app.rendafen.android.ui.location.LocationSelectionActivity
import app.rendafen.android.util.ActivitiesManager
import app.rendafen.android.util.AppConstants
import app.rendafen.android.util.makeGone
import app.rendafen.android.util.makeVisible

import kotlinx.android.synthetic.main.activty_search.*

import javax.inject.Inject

class SearchActivity : BaseActivity(), SearchView {

    @Inject
    lateinit var presenter: SearchPresenter

    private lateinit var productListAdapter: ProductListAdapter

    /**
     * Set once in initViews and read again when a result is tapped, so it must be assigned before
     * any click can happen.
     */
    private lateinit var selectedType: DashBoardDataResponse.ProductType
    /**
     * Comes from the intent extra and only decides which preference key supplies selectedType.
     */
    private var isFromHome = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activty_search)
        // Injection has to come before attachView, because presenter is lateinit and reading it
        // earlier would throw.
        Rendafen.appComponent.inject(this)
        presenter.attachView(this)
        initViews()
    }

    override fun onDestroy() {
        // Disposing before super cancels a pending request, so its callbacks no longer reach this
        // destroyed screen.
        presenter.dispose()
        super.onDestroy()
    }

    private fun initViews() {
        isFromHome = intent.getBooleanExtra("BUNDLE_IS_HOME_SELECTED", false)

        // The grilled type is used only when the screen was opened from home and the grilled flag
        // is set. For example, with isFromHome false, the default type is loaded whatever the
        // grilled flag says.
        selectedType = if (isFromHome) {
            if (Rendafen.appContext.appPref.getBoolean("PREF_IS_GRILLED_SELECTED", false)) {
                Rendafen.appContext.appPref.loadObject(
                    "PREF_GRILLED_PRODUCT_TYPE", DashBoardDataResponse.ProductType::class.java
                ) as DashBoardDataResponse.ProductType
            } else {
                Rendafen.appContext.appPref.loadObject(
                    "PREF_DEFAULT_PRODUCT_TYPE", DashBoardDataResponse.ProductType::class.java
                ) as DashBoardDataResponse.ProductType
            }
        } else {
            Rendafen.appContext.appPref.loadObject(
                "PREF_DEFAULT_PRODUCT_TYPE", DashBoardDataResponse.ProductType::class.java
            ) as DashBoardDataResponse.ProductType
        }
        // The answer arrives later on the main thread, as showEmptyList or showProductList.
        presenter.getProductList(selectedType.productTypeCode)

        // Done goes through the back dispatcher, the same path as a system back press.
        btn_Done.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun showEmptyList() {
        rcv_list.makeGone()
        tvEmpty.makeVisible()
    }

    /**
     * The rows are filled only by applyFilter, so results appear once the query text changes.
     */
    override fun showProductList(productListResponse: ProductListResponse?) {
        rcv_list.makeVisible()
        tvEmpty.makeGone()

        sv_ProductSearch.setOnQueryTextListener(object : androidx.appcompat.widget.SearchView.OnQueryTextListener {

            override fun onQueryTextSubmit(query: String): Boolean {
                // Only the first product type's categories are searched; the presenter calls
                // showProductList only when that entry exists and has categories.
                applyFilter(productListResponse!!.productTypes[0].categories, query)
                // Returning false leaves the search widget's own submit handling in place.
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                applyFilter(productListResponse!!.productTypes[0].categories, newText)
                return false
            }
        })
    }

    /**
     * Matches categories whose name contains the query, ignoring case. For example, "KEN" becomes
     * "ken" and matches "Chicken". Each call replaces the two-column layout manager and the
     * adapter.
     */
    private fun applyFilter(
        product: List<ProductListResponse.ProductType.Category>, query: String
    ) {

        // A blank query shows no results
        val productList = if (query.isNotBlank()) {
            product.filter {
                it.productCategoryName.lowercase().contains(query.lowercase())
            }
        } else {
            listOf()
        }

        // The visibility is set directly here rather than through showProductList, which would
        // install the query listener again.
        if (productList.isEmpty()) {
            showEmptyList()
        } else {
            rcv_list.makeVisible()
            tvEmpty.makeGone()
        }

        with(rcv_list) {
            layoutManager = GridLayoutManager(context, 2)
            productListAdapter = ProductListAdapter(productList.toMutableList())
            adapter = productListAdapter
            // When a location is already chosen, the category code, type code and name go back to
            // the caller as RESULT_OK under "productDetails", and the screen closes.
            productListAdapter.onItemClick = {
                if (Rendafen.appContext.appPref.getBoolean("PREF_IS_LOCATION_SELECTED", false)) {
                    val data = DetailsPageData(
                        it.productCategoryCode, selectedType.productTypeCode,
                        it.productCategoryName
                    )
                    val returnIntent = Intent()
                    returnIntent.putExtra("productDetails", data)
                    setResult(RESULT_OK, returnIntent)
                    finish()
                } else {
                    // REQUEST_SELECT_LOCATION marks this location request when its result comes back.
                    ActivitiesManager.startActivityForResult(
                        this@SearchActivity, LocationSelectionActivity::class.java, Bundle(), AppConstants.REQUEST_SELECT_LOCATION
                    )
                }
            }
            adapter?.notifyDataSetChanged()
        }
    }

}
