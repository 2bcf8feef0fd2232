/*
 * Screen whose presenter fetches the addresses and reports back through showAddressList,
 * onAddressDeleted and the BaseView states. onCreate injects and attaches the presenter, reads the
 * checkout extras, and then initViews requests the first load. Every later load, after a delete or
 * after a saved add or edit, goes through the same presenter call, and each result replaces the
 * adapter completely. Selection mode is decided once from the intent and only controls the heading
 * and whether a row tap leads on to checkout.
 */
package app.rendafen.android.ui.address.list

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.rendafen.android.Rendafen
import app.rendafen.android.R
import app.rendafen.android.business.data.responses.AddressListResponse
import app.rendafen.android.business.data.responses.CartListResponse
import app.rendafen.android.ui.address.newaddress.NewAddressActivity
import app.rendafen.android.ui.base.BaseActivity
import app.rendafen.android.ui.paymentsummary.PaymentSummaryActivity
import app.rendafen.android.util.ActivitiesManager
import app.rendafen.android.util.AppConstants
import app.rendafen.android.util.makeGone
import app.rendafen.android.util.makeVisible
import javax.inject.Inject

/**
 * Lists the logged-in user's addresses. Opened from the account with no extras it only manages them
 * (add, edit, delete); opened from the cart or login for checkout, a tapped address goes on to the
 * payment summary with the cart data and message this screen received.
 */
class AddressListActivity : BaseActivity(), AddressListView {

    @Inject
    lateinit var presenter: AddressListPresenter

    private var isFromCart = false
    private var isAddressSelection = false
    private var cartData: CartListResponse? = null
    private var cartMessage: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_address_list)
        // Injection has to come before attachView, because presenter is lateinit and reading it
        // earlier throws UninitializedPropertyAccessException.
        Rendafen.appComponent.inject(this)
        presenter.attachView(this)
        isFromCart = intent.getBooleanExtra(AppConstants.BUNDLE_IS_CART, false)
        isAddressSelection = intent.getBooleanExtra(AppConstants.BUNDLE_IS_ADDRESS_SELECTION, false)
        // The cart extras are read only when BUNDLE_IS_CART is true. Otherwise cartData stays null
        // and cartMessage stays empty, which keeps isSelectionMode false.
        if (isFromCart) {
            @Suppress("DEPRECATION")
            cartData = intent.getSerializableExtra(AppConstants.BUNDLE_IS_CART_DATA) as CartListResponse?
            cartMessage = intent.getStringExtra(AppConstants.BUNDLE_CART_MESSAGE) ?: ""
        }
        // initViews runs last because both the heading choice and the list request depend on the
        // flags read above.
        initViews()
    }

    private fun initViews() {
        findViewById<TextView>(R.id.btnBack).setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        findViewById<TextView>(R.id.tvTitle).text = getString(R.string.address_list_title)
        findViewById<Button>(R.id.btn_Done).makeGone()
        if (isSelectionMode()) {
            findViewById<TextView>(R.id.txt_Heading).makeVisible()
        } else {
            findViewById<TextView>(R.id.txt_Heading).makeGone()
        }
        findViewById<RecyclerView>(R.id.rcv_list).layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<Button>(R.id.btn_AddAddress).setOnClickListener {
            ActivitiesManager.startActivityForResult(
                this,
                NewAddressActivity::class.java,
                Bundle(),
                AppConstants.REQUEST_ADD_ADDRESS
            )
        }
        // First request for the list; its answer arrives later on the main thread through
        // showAddressList or one of the error states.
        presenter.getAddressList()
    }

    /**
     * All three conditions must hold. For example, if the screen is opened from the cart with
     * BUNDLE_IS_ADDRESS_SELECTION true but without the cart extra, the heading stays hidden and
     * row taps do nothing.
     */
    private fun isSelectionMode(): Boolean = isFromCart && isAddressSelection && cartData != null

    override fun showAddressList(addressList: List<AddressListResponse.Addresse>) {
        if (addressList.isEmpty()) {
            findViewById<RecyclerView>(R.id.rcv_list).makeGone()
            findViewById<TextView>(R.id.txt_EmptyList).makeVisible()
        } else {
            findViewById<RecyclerView>(R.id.rcv_list).makeVisible()
            findViewById<TextView>(R.id.txt_EmptyList).makeGone()
        }
        // A new adapter is built on every load, so the callbacks below are set again each time. An
        // empty list still gets an adapter, just with zero rows.
        val adapter = AddressListAdapter(addressList, this)
        findViewById<RecyclerView>(R.id.rcv_list).adapter = adapter
        adapter.onEditClick = {
            val bundle = Bundle()
            bundle.putBoolean(AppConstants.BUNDLE_ADDRESS_EDITING, true)
            bundle.putSerializable(AppConstants.BUNDLE_ADDRESS_DETAILS, it)
            ActivitiesManager.startActivityForResult(
                this,
                NewAddressActivity::class.java,
                bundle,
                AppConstants.REQUEST_EDIT_ADDRESS
            )
        }
        // The delete request starts only from the dialog's positive button. On success the
        // presenter calls onAddressDeleted, which reloads the list.
        adapter.onDeleteClick = { address ->
            AlertDialog.Builder(this)
                .setMessage(R.string.address_list_delete_confirm)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.proceed) { _, _ -> presenter.deleteAddress(address.id) }
                .show()
        }
        // Outside selection mode onItemClick stays null and the adapter ignores row taps; edit and
        // delete work in both modes.
        if (isSelectionMode()) {
            // The cart flags, cart data and message this screen received are forwarded unchanged,
            // together with the tapped address, and PaymentSummaryActivity reads them back as
            // extras.
            adapter.onItemClick = {
                val bundle = Bundle()
                bundle.putBoolean(AppConstants.BUNDLE_IS_CART, true)
                bundle.putBoolean(AppConstants.BUNDLE_IS_ADDRESS_SELECTION, true)
                bundle.putSerializable(AppConstants.BUNDLE_IS_CART_DATA, cartData)
                bundle.putString(AppConstants.BUNDLE_CART_MESSAGE, cartMessage)
                bundle.putSerializable(AppConstants.BUNDLE_ADDRESS_DETAILS, it)
                ActivitiesManager.goTOAnotherActivityWithBundle(this, PaymentSummaryActivity::class.java, bundle)
            }
        }
    }

    override fun onAddressDeleted() {
        presenter.getAddressList()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // NewAddressActivity returns RESULT_OK once the address is saved; the list is then reloaded.
        if (resultCode == RESULT_OK &&
            (requestCode == AppConstants.REQUEST_ADD_ADDRESS || requestCode == AppConstants.REQUEST_EDIT_ADDRESS)
        ) {
            // Any other result code, such as a cancelled add or edit, leaves the shown list as it
            // is.
            presenter.getAddressList()
        }
    }
}
