/*
 * Lets the user choose either a delivery area or a pickup branch, then stores that choice in app
 * preferences. onCreate injects the presenter, attaches this view and calls initViews, which picks
 * the starting mode from saved preferences. Each mode switch clears the search box, swaps which
 * list and button style is shown, asks the presenter for data only when that list has no items,
 * and installs a search listener for that mode. The view callbacks keep the full lists and build
 * adapters. Tapping an item saves it and then either opens home or finishes with RESULT_OK.
 */
package app.rendafen.android.ui.location

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.rendafen.android.Rendafen
import app.rendafen.android.R
import app.rendafen.android.business.data.responses.DeliveryOptionsResponse
import app.rendafen.android.ui.base.BaseActivity
import app.rendafen.android.ui.landing.home.HomeFragment
import app.rendafen.android.ui.location.adapters.DeliveryOptionsAdapter
import app.rendafen.android.util.ActivitiesManager
import app.rendafen.android.util.AppConstants
import app.rendafen.android.util.LangUtils
import app.rendafen.android.util.makeGone
import app.rendafen.android.util.makeVisible
import kotlinx.android.synthetic.main.activity_location_select.*
import javax.inject.Inject

class LocationSelectionActivity: BaseActivity(), LocationSelectView {

    /**
     * True while the pickup list is on screen; only setPicUpMode and setDeliveryMode change it,
     * and the search listeners pass it to applyFilter as the mode.
     */
    var isPickUp = false
    /**
     * Read once from the intent in initViews; a selection opens the home screen when true and
     * returns RESULT_OK to the caller when false.
     */
    private var isFromSplash = false

    /**
     * Full, unfiltered lists from the last callbacks; every filter pass starts from these, so a
     * shorter query widens the results again. They stay empty until data arrives.
     */
    private var deliveryOptions: List<DeliveryOptionsResponse.Option> = emptyList()
    private var pickupValues: List<DeliveryOptionsResponse.Option> = emptyList()
    /**
     * Assigned only in the show callbacks or in applyFilter, and replaced on every filter pass
     * that has matches.
     */
    private lateinit var deliveryOptionsAdapter: DeliveryOptionsAdapter
    private lateinit var pickUpOptionsAdapter: DeliveryOptionsAdapter

    @Inject
    lateinit var presenter: LocationSelectPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_location_select)
        // Injection must run before attachView, because reading the lateinit presenter earlier
        // throws UninitializedPropertyAccessException.
        Rendafen.appComponent.inject(this)

        presenter.attachView(this)
        initViews()
    }

    private fun initViews() {
        btn_Search.makeGone()
        btn_Language.makeVisible()
        setLanguage()

        btn_Language.setOnClickListener {

            // Saves the opposite language code, then opens home and finishes, so this screen is
            // never redrawn in place.
            if (LangUtils.isCurrentLangArabic()) {
                Rendafen.appContext.appPref.saveString(
                    "FINDOOD_SELECTED_LANG",
                    "en"
                )
            } else {
                Rendafen.appContext.appPref.saveString(
                    "FINDOOD_SELECTED_LANG",
                    "ar"
                )
            }
            ActivitiesManager.startHomeActivity(this, HomeFragment::class.java.name, null, false)
            finish()
        }

        isFromSplash = intent.getBooleanExtra("BUNDLE_IS_FROM_SPLASH", false)

        // Pickup mode is restored only when a location was saved before and PREF_IS_DELIVERY is
        // false; a first visit always starts in delivery mode.
        if (Rendafen.appContext.appPref.getBoolean("PREF_IS_LOCATION_SELECTED", false)) {
            if (Rendafen.appContext.appPref.getBoolean("PREF_IS_DELIVERY", false)) {
                setDeliveryMode()
            } else {
                setPicUpMode()
            }
        } else {
            setDeliveryMode()
        }

        btn_Pickup.setOnClickListener(View.OnClickListener {
            setPicUpMode()
        })
        btn_Deliver.setOnClickListener(View.OnClickListener {
            setDeliveryMode()
        })
    }

    private fun setLanguage() {
        // The button shows the language the user would switch to, not the current one.
        btn_Language.text = getString(if (LangUtils.isCurrentLangArabic()) R.string.english else R.string.arabic)
    }

    private fun setPicUpMode() {

        // While the previous mode's listener is still attached, clearing the query reaches it with
        // the old isPickUp value, so the old list is reset before the flag flips.
        sv_DeliveryOptionSearch.setQuery("", false)
        isPickUp = true
        txt_EmptyList_Delivery.makeGone()
        txt_EmptyList_Pickup.makeGone()
        rcv_AreaList.makeGone()
        rcv_BranchList.makeVisible()
        btn_Pickup.setBackgroundResource(R.drawable.borderbgright_active)
        btn_Deliver.setBackgroundResource(R.drawable.borderbgleft_inactive)
        btn_Pickup.setTextColor(ContextCompat.getColor(this, R.color.white))
        btn_Deliver.setTextColor(ContextCompat.getColor(this, R.color.black))

        txt_HeasderMessage.text = getString(R.string.select_store_to_pickup)
        // A null adapter counts as zero items. A list that already holds items, filtered or not,
        // is not fetched again.
        if ((rcv_BranchList.adapter?.itemCount ?: 0) <= 0) {
            presenter.getDeliveryList(true)
        }

        // The listener is replaced on every mode switch. Both callbacks return false, so
        // SearchView keeps its default submit handling.
        sv_DeliveryOptionSearch.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // `isPickUp` is read when the query arrives, not when the listener is built; it
                // stays in step because both mode switches set it only after clearing the query.
                applyFilter(pickupValues, query, isPickUp)
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                applyFilter(pickupValues, newText, isPickUp)
                return false
            }
        })
    }

    private fun setDeliveryMode() {
        sv_DeliveryOptionSearch.setQuery("", false)
        isPickUp = false
        txt_EmptyList_Delivery.makeGone()
        txt_EmptyList_Pickup.makeGone()
        rcv_AreaList.makeVisible()
        rcv_BranchList.makeGone()
        btn_Deliver.setBackgroundResource(R.drawable.borderbgleft_active)
        btn_Pickup.setBackgroundResource(R.drawable.borderbgright_inactive)
        btn_Deliver.setTextColor(ContextCompat.getColor(this, R.color.white))
        btn_Pickup.setTextColor(ContextCompat.getColor(this, R.color.black))
        txt_HeasderMessage.text = getString(R.string.select_area_get_delivery)
        if ((rcv_AreaList.adapter?.itemCount ?: 0) <= 0) {
            presenter.getDeliveryList(false)
        }
        sv_DeliveryOptionSearch.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                applyFilter(deliveryOptions, query, isPickUp)
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                applyFilter(deliveryOptions, newText, isPickUp)
                return false
            }
        })
    }

    /**
     * Both empty-state callbacks hide both lists whatever the current mode is.
     */
    override fun showPickUpEmpty() {
        txt_EmptyList_Delivery.makeGone()
        txt_EmptyList_Pickup.makeVisible()
        rcv_AreaList.makeGone()
        rcv_BranchList.makeGone()
    }

    override fun showDeliveryEmpty() {
        txt_EmptyList_Delivery.makeVisible()
        txt_EmptyList_Pickup.makeGone()
        rcv_AreaList.makeGone()
        rcv_BranchList.makeGone()
    }

    override fun showDeliveryLocations(response: DeliveryOptionsResponse?) {
        // The `!!` throws NullPointerException if the response is null.
        deliveryOptions = response!!.options
        rcv_AreaList.apply { layoutManager = LinearLayoutManager(this@LocationSelectionActivity, LinearLayoutManager.VERTICAL, false) }

        // Starts with the full option list; applyFilter later swaps in adapters built from
        // filtered copies.
        deliveryOptionsAdapter = DeliveryOptionsAdapter(response.options)
        rcv_AreaList.adapter = deliveryOptionsAdapter
        deliveryOptionsAdapter.onItemClick = {
            Rendafen.appContext.appPref.saveObject("PREF_DELIVERY_OPTION", it)
            Rendafen.appContext.appPref.saveBoolean("PREF_IS_LOCATION_SELECTED", true)
            Rendafen.appContext.appPref.saveBoolean("PREF_IS_DELIVERY", true)

            if (isFromSplash) {
                // The result Intent carries no extras, so the choice reaches other code only
                // through the saved preferences.
                ActivitiesManager.startHomeActivity(this, HomeFragment::class.java.name, null, false)
                finish()
            } else {
                setResult(Activity.RESULT_OK, Intent())
                finish()
            }
        }
    }

    override fun showPickUpLocations(response: DeliveryOptionsResponse?) {

        // Same flow as delivery, except the saved flags mark pickup and LOCATION_SELECTED is also
        // set.
        pickupValues = response!!.options
        rcv_BranchList.apply { layoutManager = LinearLayoutManager(this@LocationSelectionActivity, LinearLayoutManager.VERTICAL, false) }

        pickUpOptionsAdapter = DeliveryOptionsAdapter(response.options)
        rcv_BranchList.adapter = pickUpOptionsAdapter
        pickUpOptionsAdapter.onItemClick = {
            Rendafen.appContext.appPref.saveObject("PREF_DELIVERY_OPTION", it)
            // Only the pickup paths set LOCATION_SELECTED, using the Arabic or English name that
            // matches the current language at the moment of the click.
            AppConstants.LOCATION_SELECTED = if (LangUtils.isCurrentLangArabic()) it.nameArabic else it.nameEnglish
            Rendafen.appContext.appPref.saveBoolean("PREF_IS_LOCATION_SELECTED", true)
            Rendafen.appContext.appPref.saveBoolean("PREF_IS_DELIVERY", false)
            if (isFromSplash) {
                ActivitiesManager.startHomeActivity(this, HomeFragment::class.java.name, null, false)
                finish()
            } else {
                setResult(Activity.RESULT_OK, Intent())
                finish()
            }
        }
    }

    /**
     * Matches options whose `name` contains the query as a case-insensitive substring, then
     * rebuilds the mode's list or shows its empty text. For example, the query "mall" against
     * "City Mall" and "Airport" leaves only "City Mall". The lists are searched on `name`, not on
     * nameArabic or nameEnglish.
     */
    private fun applyFilter(
        product: List<DeliveryOptionsResponse.Option>,
        query: String,
        mode: Boolean
    ) {
        var tempAreaList = product
        // A blank query such as "  " keeps the whole list.
        if (query.isNotEmpty() && query.isNotBlank()) {
            // Kotlin's lowercase() uses the invariant locale, so both sides fold case the same way
            // on any device language.
            tempAreaList = product.filter { it.name.lowercase().contains(query.lowercase()) }
        }
        if (tempAreaList.isNotEmpty()) {
            setNotEmptyMode(mode)
            if (mode) {
                // A new adapter is built on every keystroke, so the click handler is copied here
                // and must stay in step with showPickUpLocations.
                rcv_BranchList.layoutManager = LinearLayoutManager(rcv_BranchList.context)
                pickUpOptionsAdapter = DeliveryOptionsAdapter(tempAreaList)
                rcv_BranchList.adapter = pickUpOptionsAdapter
                pickUpOptionsAdapter.onItemClick = {
                    Rendafen.appContext.appPref.saveObject("PREF_DELIVERY_OPTION", it)
                    AppConstants.LOCATION_SELECTED = if (LangUtils.isCurrentLangArabic()) it.nameArabic else it.nameEnglish
                    Rendafen.appContext.appPref.saveBoolean("PREF_IS_LOCATION_SELECTED", true)
                    Rendafen.appContext.appPref.saveBoolean("PREF_IS_DELIVERY", false)

                    if (isFromSplash) {
                        ActivitiesManager.startHomeActivity(this, HomeFragment::class.java.name, null, false)
                    } else {
                        setResult(Activity.RESULT_OK, Intent())
                    }
                    finish()

                }
            } else {
                // Mirror of the pickup branch for delivery areas; it must match the handler in
                // showDeliveryLocations.
                rcv_AreaList.layoutManager = LinearLayoutManager(rcv_AreaList.context)
                deliveryOptionsAdapter = DeliveryOptionsAdapter(tempAreaList)
                rcv_AreaList.adapter = deliveryOptionsAdapter
                deliveryOptionsAdapter.onItemClick = {
                    Rendafen.appContext.appPref.saveObject("PREF_DELIVERY_OPTION", it)
                    Rendafen.appContext.appPref.saveBoolean("PREF_IS_LOCATION_SELECTED", true)
                    Rendafen.appContext.appPref.saveBoolean("PREF_IS_DELIVERY", true)

                    if (isFromSplash) {
                        ActivitiesManager.startHomeActivity(this, HomeFragment::class.java.name, null, false)
                    } else {
                        setResult(Activity.RESULT_OK, Intent())
                    }
                    finish()
                }
            }
        } else {
            // With no matches the adapter is left as it was and only visibility changes, so the
            // last non-empty results stay behind the hidden list.
            setEmptyMode(mode)
        }
    }

    /**
     * Shows only the given mode's list and does not hide the other one; it relies on the mode
     * switch having done that already.
     */
    private fun setNotEmptyMode(isPickUp: Boolean) {
        if (isPickUp) {
            rcv_BranchList.visibility = View.VISIBLE
            txt_EmptyList_Delivery.visibility = View.GONE
            txt_EmptyList_Pickup.visibility = View.GONE
        } else {
            rcv_AreaList.visibility = View.VISIBLE
            txt_EmptyList_Delivery.visibility = View.GONE
            txt_EmptyList_Pickup.visibility = View.GONE
        }
    }

    /**
     * Hides only the given mode's list and shows that mode's empty text.
     */
    private fun setEmptyMode(isPickUp: Boolean) {
        if (isPickUp) {
            rcv_BranchList.visibility = View.GONE
            txt_EmptyList_Delivery.visibility = View.GONE
            txt_EmptyList_Pickup.visibility = View.VISIBLE
        } else {
            rcv_AreaList.visibility = View.GONE
            txt_EmptyList_Delivery.visibility = View.VISIBLE
            txt_EmptyList_Pickup.visibility = View.GONE
        }
    }
}
