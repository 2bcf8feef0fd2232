/*
 * Screen where the user picks one product type, which is then returned to the caller. The caller's
 * current type id, read from the intent, seeds the adapter's starting selection. The presenter
 * fetches the types and calls showFilterTypes, which filters them and builds the list. Each
 * selection the adapter reports overwrites selectedType, and Done returns the last one as the
 * productType extra with RESULT_OK.
 */
package app.rendafen.android.ui.filter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.rendafen.android.Rendafen
import app.rendafen.android.R
import app.rendafen.android.business.data.responses.DashBoardDataResponse
import app.rendafen.android.business.data.responses.DeliveryOptionsResponse
import app.rendafen.android.ui.base.BaseActivity

import javax.inject.Inject

class FilterActivity : BaseActivity(), FilterView {
    @Inject
    lateinit var presenter: FilterPresenter
    private lateinit var selectedId: String
    private lateinit var filterAdapter: FilterListAdapter
    /**
     * Stays uninitialised until the adapter reports a type; that can happen during binding, when a
     * row's code matches selectedId.
     */
    private lateinit var selectedType: DashBoardDataResponse.ProductType

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.actiivty_filter)
        Rendafen.appComponent.inject(this)
        presenter.attachView(this)
        initViews()
    }

    private fun initViews() {
        findViewById<TextView>(R.id.btnBack).setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        findViewById<TextView>(R.id.tvTitle).text = getString(R.string.filter)
        // If Done is tapped before any type is selected, the filter closes with no result, as Back
        // does.
        findViewById<Button>(R.id.btn_Done).setOnClickListener {
            if (::selectedType.isInitialized) {
                val intent = Intent()
                intent.putExtra("productType", selectedType)
                setResult(Activity.RESULT_OK, intent)
            }
            finish()
        }

        // The caller must supply BUNDLE_SELECTED_TYPE_ID, or the !! throws here. It is read before
        // the request so it is ready when showFilterTypes builds the adapter.
        selectedId = intent.getStringExtra("BUNDLE_SELECTED_TYPE_ID")!!


        presenter.getFilterTypes()
    }


    override fun showFilterTypes(productTypes: ArrayList<DashBoardDataResponse.ProductType>) {
        // Outside delivery, grilled types are kept only for delivery option 3
        if (!Rendafen.appContext.appPref.getBoolean("PREF_IS_DELIVERY",false)){
            if ((Rendafen.appContext.appPref.loadObject("PREF_DELIVERY_OPTION" , DeliveryOptionsResponse.Option::class.java) as DeliveryOptionsResponse.Option).id!=3){
                // Grilled types are removed from the received list itself before the adapter is
                // built, so rows and positions never include them.
                productTypes.removeAll { it.isGrilled }
            }
        }

        filterAdapter = FilterListAdapter(productTypes,selectedId)
        findViewById<RecyclerView>(R.id.rcv_TypeList).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rcv_TypeList).adapter = filterAdapter
        // Rows bound after this assignment also report the preselected type here, so Done can
        // return it even if the user never taps.
        filterAdapter.onItemClick = {
            this.selectedType = it
        }
    }
}
