/*
 * Runs the cart screen as the view half of CartPresenter. Once the host activity is attached and
 * injection has run, the fragment asks the presenter for cart data, and the presenter answers
 * through showCartDetails or showEmptyCart. showCartDetails fills the list, total and coupon
 * state, and routes each item button back to presenter.addProductItem with a target quantity, so
 * every change goes through the presenter and returns as a fresh cart. The Continue button picks
 * the next screen from pickup mode, the minimum order amount and login state, and passes the whole
 * cart along in a Bundle.
 */
package app.rendafen.android.ui.landing.cart

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.rendafen.android.Rendafen
import app.rendafen.android.R
import app.rendafen.android.business.data.responses.AddressListResponse
import app.rendafen.android.business.data.responses.CartListResponse
import app.rendafen.android.ui.account.login.LoginActivity
import app.rendafen.android.ui.address.list.AddressListActivity
import app.rendafen.android.ui.base.BaseFragment
import app.rendafen.android.ui.landing.FragmentClickListener
import app.rendafen.android.ui.paymentsummary.PaymentSummaryActivity
import app.rendafen.android.util.ActivitiesManager
import app.rendafen.android.util.AppConstants
import app.rendafen.android.util.LoggedUser
import app.rendafen.android.util.calculateProductAmount
import app.rendafen.android.util.getStringValue
import app.rendafen.android.util.makeGone
import app.rendafen.android.util.makeVisible
import app.rendafen.android.util.setTextValue
import kotlinx.android.synthetic.main.fragment_cart.*
import javax.inject.Inject

class CartFragment : BaseFragment(), CartView {

    /**
     * Set in onAttach from the host activity; used to select the bottom bar and report the cart
     * item count.
     */
    private lateinit var fragmentClickListener: FragmentClickListener
    /**
     * Built again on every showCartDetails call, so only the latest response's items and callbacks
     * are live.
     */
    private lateinit var cartProductAdapter: CartProductListAdapter

    /**
     * Filled by appComponent.inject in onActivityCreated; any use before that point throws an
     * uninitialized-property error.
     */
    @Inject
    lateinit var presenter: CartPresenter

    override fun getMainLayout(): Int {
        return R.layout.fragment_cart
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host activity does not implement
        // FragmentClickListener.
        fragmentClickListener = context as FragmentClickListener
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Injection must come before attachView and initViews, because both use presenter.
        Rendafen.appComponent.inject(this)
        presenter.attachView(this)
        showContent()
        // The host is told to select bottom bar position 3 each time the activity is created.
        fragmentClickListener.onSelectBottomBar(3)
        initViews()
    }

    override fun displayLoader() {
        rlLoader.makeVisible()
    }

    override fun hideLoader() {
        rlLoader.makeGone()
    }

    private fun initViews() {
        // The back button is hidden, but its listener is still set, so it works if another path
        // shows it.
        btnBack.makeGone()
        btnBack.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        tvTitle.text = requireActivity().getString(R.string.title_cart)
        btn_Done.makeGone()
        // Starts the load; the result comes back through showCartDetails or showEmptyCart.
        presenter.getCartData()
        btn_Apply.setOnClickListener {
            // Only an empty code is skipped; text made only of spaces is still sent to the
            // presenter.
            if (edt_CouponCode.getStringValue().isNotEmpty()) {
                presenter.applyCoupon(edt_CouponCode.getStringValue())
            }
        }
    }

    override fun showCartDetails(cartListResponse: CartListResponse) {
        showContent()
        rcv_list.makeVisible()
        txt_EmptyList.makeGone()
        btn_Continue.makeVisible()
        btn_Continue.makeVisible()

        txt_Notes.makeVisible()
        edt_OrderNotes.makeVisible()
        discountView.makeVisible()
        txt_ItemMessage.makeVisible()
        llt_Coupon.makeVisible()
        btn_Apply.makeVisible()
        inc_Footer.makeVisible()

        // The grilled flag is written to preferences under this key on every refresh, replacing
        // the earlier value.
        Rendafen.appContext.appPref.saveBoolean(
            "PREF_IS_GRILLED_CART_ITEM",
            cartListResponse.isGrilled
        )
        // Reports the number of product entries, not the total quantity: two items with quantity 3
        // each report 2.
        fragmentClickListener.onCartUpdated(cartListResponse.product.size)
        // The total is cartAmount passed through calculateProductAmount with 1 as its second
        // argument, then formatted with the kwd_value resource.
        txt_Total.text =
            getString(R.string.kwd_value, calculateProductAmount(cartListResponse.cartAmount, 1))
        cartProductAdapter = CartProductListAdapter(cartListResponse.product, requireActivity())
        rcv_list.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        rcv_list.adapter = cartProductAdapter
        // Delete sends the item with quantity 0. Like the other two callbacks, it also clears the
        // order notes field.
        cartProductAdapter.onDeleteClick = {
            presenter.addProductItem(it.isGrilled, it.itemCode, 0, it.serviceId)
            edt_OrderNotes.setTextValue("")
        }
        cartProductAdapter.onIncreaseClick = {
            presenter.addProductItem(
                it.isGrilled,
                it.itemCode,
                (it.quantity + 1),
                it.serviceId
            )
            edt_OrderNotes.setTextValue("")
        }
        // For an item at quantity 1, this sends 0, the same request that delete sends.
        cartProductAdapter.onDecreaseClick = {
            presenter.addProductItem(
                it.isGrilled,
                it.itemCode,
                (it.quantity - 1),
                it.serviceId
            )
            edt_OrderNotes.setTextValue("")
        }
        // The coupon field is refilled from the server state. Without an applied coupon it is
        // cleared, and the hint text is shown instead of a discount.
        if (cartListResponse.isCouponApplied) {
            txt_ItemMessage.text =
                getString(R.string.discount_value, calculateProductAmount(cartListResponse.couponAmount, 1))
            edt_CouponCode.setTextValue(cartListResponse.couponCode)
        } else {
            txt_ItemMessage.text = getString(R.string.enter_your_coupon_code_if_you_have_one)
            edt_CouponCode.setTextValue("")
        }
        // The listener captures this response. It is set again on each refresh, so it always acts
        // on the latest cart.
        btn_Continue.setOnClickListener {
            var bundle = Bundle()
            // Pickup carts that pass the checks go to PaymentSummaryActivity with an empty
            // Addresse in place of a chosen address. Delivery carts go to AddressListActivity
            // first.
            if (cartListResponse.isPickup) {
                // The check is strict: a cart equal to the minimum passes. With a minimum of 5, a
                // cart of 4.9 shows the popup with minimumOrderString.
                if (cartListResponse.cartAmount < cartListResponse.minimumOrderAmount) {
                    showPop(cartListResponse.minimumOrderString)
                } else {
                    if (LoggedUser.instance.isUserLoggedIn()) {
                        bundle = Bundle()
                        bundle.putBoolean("BUNDLE_IS_CART", true)
                        bundle.putBoolean(
                            "BUNDLE_IS_ADDRESS_SELECTION",
                            true
                        )
                        bundle.putSerializable(
                            "BUNDLE_IS_CART_DATA",
                            cartListResponse
                        )
                        bundle.putSerializable(
                            "BUNDLE_ADDRESS_DETAILS",
                            AddressListResponse.Addresse()
                        )
                        bundle.putString(
                            "BUNDLE_CART_MESSAGE",
                            edt_OrderNotes.getStringValue()
                        )
                        ActivitiesManager.goTOAnotherActivityWithBundle(
                            requireContext(),
                            PaymentSummaryActivity::class.java,
                            bundle
                        )
                    } else {
                        bundle = Bundle()
                        // For pickup, BUNDLE_IS_FROM_LANDING is false; the delivery login branch
                        // sets it to true.
                        bundle.putBoolean("BUNDLE_IS_FROM_LANDING", false)
                        bundle.putBoolean("BUNDLE_IS_CART", true)
                        bundle.putBoolean("BUNDLE_IS_CART_DATA_AVAILABLE", true)
                        bundle.putSerializable(
                            "BUNDLE_IS_CART_DATA",
                            cartListResponse
                        )
                        bundle.putString(
                            "BUNDLE_CART_MESSAGE",
                            edt_OrderNotes.getStringValue()
                        )
                        // Logged-out users go to login with the whole cart attached, so the flow
                        // can resume after sign-in; REQUEST_CODE_LOGIN_CART is the request code the
                        // caller's result handler must match.
                        ActivitiesManager.startActivityForResult(
                            requireActivity(),
                            LoginActivity::class.java,
                            bundle,
                            AppConstants.REQUEST_CODE_LOGIN_CART
                        )
                    }
                }
            } else {
                if (cartListResponse.cartAmount < cartListResponse.minimumOrderAmount) {
                    showPop(cartListResponse.minimumOrderString)
                } else {
                    if (LoggedUser.instance.isUserLoggedIn()) {
                        bundle = Bundle()
                        bundle.putBoolean("BUNDLE_IS_CART", true)
                        // Delivery carts are sent to address selection with
                        // BUNDLE_IS_ADDRESS_SELECTION set, so the user chooses an address before
                        // payment.
                        bundle.putBoolean("BUNDLE_IS_ADDRESS_SELECTION", true)
                        bundle.putSerializable(
                            "BUNDLE_IS_CART_DATA",
                            cartListResponse
                        )
                        bundle.putString(
                            "BUNDLE_CART_MESSAGE",
                            edt_OrderNotes.getStringValue()
                        )
                        ActivitiesManager.goTOAnotherActivityWithBundle(
                            requireContext(),
                            AddressListActivity::class.java,
                            bundle
                        )
                    } else {
                        // This branch fills the Bundle created at the start of the click. It also
                        // adds an empty Addresse, which the logged-out pickup branch does not.
                        bundle.putBoolean("BUNDLE_IS_FROM_LANDING", true)
                        bundle.putBoolean("BUNDLE_IS_CART", true)
                        bundle.putSerializable(
                            "BUNDLE_ADDRESS_DETAILS",
                            AddressListResponse.Addresse()
                        )
                        bundle.putBoolean("BUNDLE_IS_CART_DATA_AVAILABLE", true)
                        bundle.putSerializable(
                            "BUNDLE_IS_CART_DATA",
                            cartListResponse
                        )
                        bundle.putString(
                            "BUNDLE_CART_MESSAGE",
                            edt_OrderNotes.getStringValue()
                        )
                        // The login call is the same as in the pickup branch, including the
                        // request code, so one result handler covers both cart flows.
                        ActivitiesManager.startActivityForResult(
                            requireActivity(),
                            LoginActivity::class.java,
                            bundle,
                            AppConstants.REQUEST_CODE_LOGIN_CART
                        )
                    }
                }
            }
        }
    }

    override fun onCouponAplied(coupon: String) {
    }

    /**
     * Hides every cart control, so no checkout or coupon action is reachable while the cart is
     * empty.
     */
    override fun showEmptyCart() {
        rcv_list.makeGone()
        txt_EmptyList.makeVisible()
        btn_Continue.makeGone()
        txt_Notes.makeGone()
        edt_OrderNotes.makeGone()
        discountView.makeGone()
        txt_ItemMessage.makeGone()
        llt_Coupon.makeGone()
        btn_Apply.makeGone()
        btn_Continue.makeGone()
        inc_Footer.makeGone()
        inc_Footer.makeGone()
        // The count is reset in two places, the host listener and the CART_COUNT preference, so
        // both read 0 after an empty cart.
        fragmentClickListener.onCartUpdated(0)
        Rendafen.appContext.appPref.saveInteger("CART_COUNT", 0)
    }
}
