/*
 * Collects a delivery address in a form and then does one of two things: it hands the address to
 * the presenter to add or update it, or, in the cart flow, forwards it with the cart data to the
 * payment summary screen. onCreate reads two intent flags, and initViews fills the form from the
 * logged-in account and, when editing, from the passed address. presenter.getAreaList is then
 * expected to lead back into showShoppingAreaList, which fills the area spinner. The isHouse flag,
 * switched by the radio group, decides which fields validData requires and what isAppartment is
 * set to. selectedShoppingAreaID is 0 until the spinner reports a real area.
 */
package app.rendafen.android.ui.address.newaddress

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.TextView

import app.rendafen.android.Rendafen
import app.rendafen.android.R
import app.rendafen.android.business.data.request.AddEditAddressRequest
import app.rendafen.android.business.data.responses.AddressListResponse.Addresse
import app.rendafen.android.business.data.responses.CartListResponse
import app.rendafen.android.business.data.responses.ShoppingAreaResponse
import app.rendafen.android.business.data.responses.ShoppingAreaResponse.ShoppingArea
import app.rendafen.android.ui.base.BaseActivity
import app.rendafen.android.ui.paymentsummary.PaymentSummaryActivity
import app.rendafen.android.util.ActivitiesManager
import app.rendafen.android.util.AppConstants
import app.rendafen.android.util.Dialogs
import app.rendafen.android.util.LoggedUser
import app.rendafen.android.util.StringUtils
import app.rendafen.android.util.getStringValue
import app.rendafen.android.util.getUUID
import app.rendafen.android.util.makeGone
import app.rendafen.android.util.makeVisible
import app.rendafen.android.util.setTextValue
import app.rendafen.android.util.validatePhoneNumber
import app.rendafen.android.util.validatePhoneNumberDigits

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_new_address.*

class NewAddressActivity : BaseActivity(), NewAddressView {

    // Filled by Rendafen.appComponent.inject in onCreate, so it must not be touched before that
    // call.
    @Inject
    lateinit var presenter: NewAddressPresenter

    // Assigned only in showShoppingAreaList, so reading it before the area list arrives throws.
    // Index 0 is a placeholder built from a name only; real areas start at index 1.
    private lateinit var shoppingAreaList: ArrayList<ShoppingArea>
    // Set only by the spinner listener; 0 means no area chosen, and validData refuses to save
    // while it is 0.
    private var selectedShoppingAreaID: Int = 0
    // Read from "BUNDLE_ADDRESS_EDITING". When true, addressData is loaded and its id becomes
    // addressid in the request; otherwise addressid is 0.
    private var isEditable: Boolean = false
    // True while the house fields are shown; picks the validation branch and gives isAppartment =
    // !isHouse.
    private var isHouse: Boolean = false
    // Initialised only when isEditable is true, and every read of it is guarded by isEditable.
    private lateinit var addressData: Addresse
    // When true, initViews loads cartData and cartMessage and the save button continues to the
    // payment summary instead of saving.
    private var isFromCart: Boolean = false
    // Loaded and forwarded only in the cart flow, unchanged.
    private lateinit var cartData: CartListResponse
    private var cartMessage: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_address)
        // Injection must precede attachView, which uses the injected presenter.
        Rendafen.appComponent.inject(this)

        presenter.attachView(this)
        // Both flags are read before initViews and the area request because both of those branch
        // on them.
        isEditable = intent.getBooleanExtra("BUNDLE_ADDRESS_EDITING", false)
        isFromCart = intent.getBooleanExtra("BUNDLE_IS_CART", false)
        initViews()
        // Requested last; showShoppingAreaList depends on isFromCart and isEditable, which are
        // already set at this point.
        presenter.getAreaList()
    }

    private fun initViews() {
        btnBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        tvTitle.text = getString(R.string.add_new_address)
        // Both buttons call onSaveData; only btn_Save is shown, and its label changes in the cart
        // flow.
        btn_Done.makeGone()
        if (isFromCart) {
            // From API 33 the typed getSerializableExtra is used, and older versions use a cast.
            // Either way the caller must pass this extra whenever BUNDLE_IS_CART is true.
            cartData =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getSerializableExtra(
                    "BUNDLE_IS_CART_DATA",
                    CartListResponse::class.java
                )!!
                else intent.getSerializableExtra("BUNDLE_IS_CART_DATA") as CartListResponse
            // The cart message extra is required in the same way; !! throws if it is absent.
            cartMessage = intent.getStringExtra(AppConstants.BUNDLE_CART_MESSAGE)!!
            cst_Points.makeVisible()
            btn_Save.text = getString(R.string._continue)
        } else cst_Points.makeGone()

        // Prefills contact fields for a logged-in user; when editing, the address values written
        // below replace them.
        if (LoggedUser.instance.isUserLoggedIn()) {
            val user = LoggedUser.instance.getAccount()!!
            edt_FullName.setText(user.fullName)
            edt_Phone.setText(user.mobileNumber.toString())
            edt_Email.setText(user.email)
        }
        // The radio listener is attached only after this block, so checking buttons here fires no
        // callback; the show*Layout calls set the layout and isHouse directly.
        if (isEditable) {
            addressData =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getSerializableExtra(
                    "BUNDLE_ADDRESS_DETAILS",
                    Addresse::class.java
                )!!
                else intent.getSerializableExtra("BUNDLE_ADDRESS_DETAILS") as Addresse
            edt_FullName.setTextValue(addressData.fullName)
            edt_Phone.setTextValue(addressData.mobileNumber.toString())
            edt_Email.setTextValue(addressData.email)
            edt_Block.setTextValue(addressData.block)
            edt_Street.setTextValue(addressData.street)
            edt_Building.setTextValue(addressData.buildingNumber)
            edt_Landmark.setTextValue(addressData.notes)
            // An apartment fills flat and floor and leaves house and avenue empty; a house does
            // the reverse.
            if (addressData.isAppartment) {
                rbtn_House.isChecked = false
                edt_Flat.setTextValue(addressData.flatNumber)
                edt_Floor.setTextValue(addressData.floorNumber)
                showApartmentLayout()
            } else {
                rbtn_House.isChecked = true
                edt_House.setTextValue(addressData.houseNumber)
                edt_Avenue.setTextValue(addressData.avenue)
                showHouseLayout()
            }
        } else {
            rbtn_House.isChecked = true
            showHouseLayout()
            isHouse = true
        }
        // Maps each radio button to its layout; any other id is ignored.
        rdb_AddressType.setOnCheckedChangeListener { _, radioButtonID ->
            when (radioButtonID) {
                R.id.rbtn_Appartment -> {
                    showApartmentLayout()
                }

                R.id.rbtn_House -> {
                    showHouseLayout()
                }
            }
        }
        btn_Save.setOnClickListener {
            onSaveData()
        }
        btn_Done.setOnClickListener {
            onSaveData()
        }

    }

    // Nothing is built or sent unless every check in validData passes.
    private fun onSaveData() {
        if (validData()) {
            // Guests send an empty user id; the device id from getUUID is sent in both cases.
            val userID = if (LoggedUser.instance.isUserLoggedIn()) {
                val user = LoggedUser.instance.getAccount()!!
                user.userId
            } else ""
            // Both house and apartment fields go into the request whatever the type, so text left
            // in a hidden layout is sent as well. For example, an avenue typed before switching to
            // apartment is still sent in avenue.
            val request = AddEditAddressRequest(
                addressid = if (isEditable) addressData.id else 0,
                area = selectedShoppingAreaID,
                avenue = edt_Avenue.getStringValue(),
                block = edt_Block.getStringValue(),
                buildingNumber = edt_Building.getStringValue(),
                deviceId = getUUID(this),
                email = edt_Email.getStringValue(),
                flatNumber = edt_Flat.getStringValue(),
                floorNumber = edt_Floor.getStringValue(),
                fullName = edt_FullName.getStringValue(),
                houseNumber = edt_House.getStringValue(),
                isAppartment = !isHouse,
                mobileNumber = edt_Phone.getStringValue().toInt(),
                notes = edt_Landmark.getStringValue(),
                street = edt_Street.getStringValue(),
                userid = userID
            )
            if (isFromCart) {
                // In the cart flow the address is not saved to the server; it is passed on to the
                // payment summary. area carries the numeric id as text, because only the id is
                // known here.
                val address = Addresse(
                    area = selectedShoppingAreaID.toString(),
                    areaId = selectedShoppingAreaID,
                    avenue = edt_Avenue.getStringValue(),
                    block = edt_Block.getStringValue(),
                    buildingNumber = edt_Building.getStringValue(),
                    email = edt_Email.getStringValue(),
                    flatNumber = edt_Flat.getStringValue(),
                    floorNumber = edt_Floor.getStringValue(),
                    fullName = edt_FullName.getStringValue(),
                    houseNumber = edt_House.getStringValue(),
                    isAppartment = !isHouse,
                    mobileNumber = edt_Phone.getStringValue().toInt(),
                    notes = edt_Landmark.getStringValue(),
                    street = edt_Street.getStringValue()
                )
                // Uses the same keys this screen reads its cart data and address under.
                val bundle = Bundle()
                bundle.putSerializable("BUNDLE_IS_CART_DATA", cartData)
                bundle.putString(AppConstants.BUNDLE_CART_MESSAGE, cartMessage)
                bundle.putSerializable("BUNDLE_ADDRESS_DETAILS", address)
                ActivitiesManager.goTOAnotherActivityWithBundle(this, PaymentSummaryActivity::class.java, bundle)
            } else presenter.addEditAddress(request)
        }
    }

    // Together with showHouseLayout, keeps isHouse matched to the visible layout, which is what
    // validData relies on.
    private fun showApartmentLayout() {
        ll_Flat.makeVisible()
        ll_House.makeGone()
        isHouse = false
    }

    private fun showHouseLayout() {
        ll_Flat.makeGone()
        ll_House.makeVisible()
        isHouse = true
    }

    // Builds a fresh list on each call, with the placeholder first, so spinner positions equal
    // list indexes.
    override fun showShoppingAreaList(shoppingAreas: ArrayList<ShoppingAreaResponse.ShoppingArea>) {
        shoppingAreaList = ArrayList()
        shoppingAreaList.add(ShoppingArea(name = getString(R.string.select_shopping_area)))
        shoppingAreaList.addAll(shoppingAreas)
        val adapter = ShoppingAreaAdapter(this, shoppingAreaList)
        spnr_Area.adapter = adapter
        // In the cart flow the area is fixed to the entry whose name matches
        // AppConstants.LOCATION_SELECTED, and the user cannot change it. For example, with
        // [placeholder, "A", "B"] and "b", index 2 is selected.
        if (isFromCart) {
            spnr_Area.setSelection(getIndex(shoppingAreaList, AppConstants.LOCATION_SELECTED))
            spnr_Area.isEnabled = false
        }
        spnr_Area.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                // Position 0 is the placeholder and maps to 0; any other position takes that
                // area's id.
                selectedShoppingAreaID = if (p2 == 0)
                    0
                else shoppingAreaList[p2].id
                // When editing, the stored areaId is applied while the spinner is on the placeholder,
                // as it is at the first selection event, so an area the user picks afterwards stays.
                if (isEditable && p2 == 0) {
                    // Scans the whole list, so if several entries share the stored id, the last
                    // one is selected. setSelection raises another selection event, which sets
                    // selectedShoppingAreaID; if nothing matches, it stays 0.
                    shoppingAreaList.forEachIndexed { index, item ->
                        if (addressData.areaId == item.id)
                            spnr_Area.setSelection(index)

                    }
                }
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
            }
        }
    }

    // Returns the first index whose name equals myString ignoring case, or 0 (the placeholder)
    // when none does.
    private fun getIndex(spinner: ArrayList<ShoppingArea>, myString: String): Int {
        var index = 0
        for (i in 0 until spinner.size) {
            if (spinner[i].name.equals(myString, true)) {
                index = i
                break
            }
        }
        return index
    }

    // Only the confirm button closes the screen, returning RESULT_OK with an empty Intent to the
    // caller.
    override fun onAddressSuccess(message: String) {
        val dialog =
            Dialogs.createCustomDialog(this, R.layout.dialogue_message, 0, true, true, false)
        dialog.findViewById<TextView>(R.id.tvDescription).text = message

        dialog.findViewById<TextView>(R.id.tvConfirm).setOnClickListener {
            dialog.dismiss()
            setResult(RESULT_OK, Intent())
            finish()
        }
        dialog.show()
    }

    // Clears every error and border left by a previous attempt, then runs the checks in order and
    // stops at the first failure, which is marked, given focus, and makes the method return false.
    // True is returned only when every check passes.
    private fun validData(): Boolean {
        edt_FullName.error = null
        edt_Phone.error = null
        edt_Email.error = null
        edt_House.error = null
        edt_Avenue.error = null
        edt_Flat.error = null
        edt_Floor.error = null
        edt_Building.error = null
        edt_Street.error = null
        edt_Block.error = null
        edt_FullName.setBackgroundResource(R.drawable.border_login)
        edt_Phone.setBackgroundResource(R.drawable.border_login)
        edt_Email.setBackgroundResource(R.drawable.border_login)
        edt_House.setBackgroundResource(R.drawable.border_login)
        edt_Avenue.setBackgroundResource(R.drawable.border_login)
        edt_Flat.setBackgroundResource(R.drawable.border_login)
        edt_Floor.setBackgroundResource(R.drawable.border_login)
        edt_Building.setBackgroundResource(R.drawable.border_login)
        edt_Street.setBackgroundResource(R.drawable.border_login)
        edt_Block.setBackgroundResource(R.drawable.border_login)
        // House addresses require house, avenue, street and block; apartment addresses instead
        // require flat, floor, building, street and block. Name and phone are required in both
        // cases.
        if (isHouse) {
            if (edt_FullName.getStringValue().isEmpty()) {
                edt_FullName.error = getString(R.string.full_name_is_required)
                edt_FullName.setBackgroundResource(R.drawable.border_login_validation_v3)
                edt_FullName.requestFocus()
            } else if (edt_Phone.validatePhoneNumber().isEmpty()) {
                edt_Phone.error = getString(R.string.phone_is_required)
                edt_Phone.setBackgroundResource(R.drawable.border_login_validation_v3)
                edt_Phone.requestFocus()
            } else if (edt_Phone.validatePhoneNumberDigits().isEmpty()) {
                edt_Phone.error = getString(R.string.enter_valid_contact_number_err_msg)
                edt_Phone.setBackgroundResource(R.drawable.border_login_validation_v3)
                edt_Phone.requestFocus()
            } else if (edt_Email.getStringValue().isNotEmpty() && !StringUtils.isEmailValid(
                    edt_Email.getStringValue()
                )
            ) {
                edt_Email.error = getString(R.string.enter_valid_emailid)
                edt_Email.setBackgroundResource(R.drawable.border_login_validation_v3)
                edt_Email.requestFocus()
            } else if (edt_House.getStringValue().isEmpty()) {
                edt_House.error = getString(R.string.house_is_required)
                edt_House.setBackgroundResource(R.drawable.border_login_validation_v3)
                edt_House.requestFocus()
            } else if (edt_Avenue.getStringValue().isEmpty()) {
                edt_Avenue.error = getString(R.string.avenue_is_required)
                edt_Avenue.setBackgroundResource(R.drawable.border_login_validation_v3)
                edt_Avenue.requestFocus()
            } else if (edt_Street.getStringValue().isEmpty()) {
                edt_Street.error = getString(R.string.street_name_is_required)
                edt_Street.setBackgroundResource(R.drawable.border_login_validation_v3)
                edt_Street.requestFocus()
            } else if (edt_Block.getStringValue().isEmpty()) {
                edt_Block.error = getString(R.string.block_is_required)
                edt_Block.setBackgroundResource(R.drawable.border_login_validation_v3)
                edt_Block.requestFocus()
            } else if (selectedShoppingAreaID == 0) {
                showPop(getString(R.string.area_is_required))
            } else return true
        } else {
            if (edt_FullName.getStringValue().isEmpty()) {
                edt_FullName.error = getString(R.string.full_name_is_required)
                edt_FullName.setBackgroundResource(R.drawable.border_login_validation_v3)
                edt_FullName.requestFocus()
            } else if (edt_Phone.validatePhoneNumber().isEmpty()) {
                edt_Phone.error = getString(R.string.phone_is_required)
                edt_Phone.setBackgroundResource(R.drawable.border_login_validation_v3)
                edt_Phone.requestFocus()
            } else if (edt_Phone.validatePhoneNumberDigits().isEmpty()) {
                edt_Phone.error = getString(R.string.enter_valid_contact_number_err_msg)
                edt_Phone.setBackgroundResource(R.drawable.border_login_validation_v3)
                edt_Phone.requestFocus()
            } else if (edt_Email.getStringValue().isNotEmpty() && !StringUtils.isEmailValid(
                    edt_Email.getStringValue()
                )
            ) {
                edt_Email.error = getString(R.string.enter_valid_emailid)
                edt_Email.setBackgroundResource(R.drawable.border_login_validation_v3)
                edt_Email.requestFocus()
            } else if (edt_Flat.getStringValue().isEmpty()) {
                edt_Flat.error = getString(R.string.flat_is_required)
                edt_Flat.setBackgroundResource(R.drawable.border_login_validation_v3)
                edt_Flat.requestFocus()
            } else if (edt_Floor.getStringValue().isEmpty()) {
                edt_Floor.error = getString(R.string.floor_is_required)
                edt_Floor.setBackgroundResource(R.drawable.border_login_validation_v3)
                edt_Floor.requestFocus()
            } else if (edt_Building.getStringValue().isEmpty()) {
                edt_Building.error = getString(R.string.building_is_required)
                edt_Building.setBackgroundResource(R.drawable.border_login_validation_v3)
                edt_Building.requestFocus()
            } else if (edt_Street.getStringValue().isEmpty()) {
                edt_Street.error = getString(R.string.street_name_is_required)
                edt_Street.setBackgroundResource(R.drawable.border_login_validation_v3)
                edt_Street.requestFocus()
            } else if (edt_Block.getStringValue().isEmpty()) {
                edt_Block.error = getString(R.string.block_is_required)
                edt_Block.setBackgroundResource(R.drawable.border_login_validation_v3)
                edt_Block.requestFocus()
            } else if (selectedShoppingAreaID == 0) {
                showPop(getString(R.string.area_is_required))
            } else return true
        }
        // Reached after any failed check.
        return false
    }

}
