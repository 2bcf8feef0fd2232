/*
 * Drives the cart screen by calling the remote API to load the cart, add items and apply coupons,
 * then turning each response into calls on the view. Every operation checks connectivity first,
 * shows the loader, runs the request on the io scheduler and handles the result on the main
 * thread. The loader is hidden before branching on the result. Adding an item never draws the cart
 * itself but reloads it with getCartData, and a rejected coupon also reloads it. The view is
 * reached with safe calls, so results that arrive while it is null are dropped.
 */
package app.rendafen.android.ui.landing.cart

import app.rendafen.android.business.data.request.AddToCartRequest
import app.rendafen.android.business.data.request.ApplyCouponRequest
import app.rendafen.android.business.network.APIDataSource
import app.rendafen.android.ui.base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class CartPresenter @Inject constructor(private var apiDataSource: APIDataSource) : BasePresenter<CartView>() {
    /**
     * Loads the cart for the current user, selected location and device; the headers and all three
     * ids come from the base presenter.
     */
    fun getCartData() {
        if (isConnected()) {
            view?.displayLoader()
            apiDataSource.getCartData(
                defaultHeaderMap,
                getUserId(),
                getSelectedLocation().id,
                getDeviceId()
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ cartDataResponse ->
                    view?.hideLoader()
                    if (cartDataResponse.success) {
                        // A successful response with a null or empty product list counts as an
                        // empty cart, so showCartDetails only ever gets a non-empty list.
                        if (cartDataResponse.product.isNullOrEmpty())
                            view?.showEmptyCart()
                        else
                            view?.showCartDetails(cartDataResponse)
                    } else {
                        // When the success flag is false the cart is cleared and the server
                        // message is shown as a popup.
                        view?.showEmptyCart()
                        view?.showPop(cartDataResponse.message)
                    }

                }, { t ->
                    view?.hideLoader()
                    // Any error from the request stream goes to the generic error view, and the
                    // throwable is not passed on.
                    view?.showErrorView()
                })
        } else
            view?.showNoNetwork()
    }

    fun addProductItem(
        grilled: Boolean,
        selectedItemCode: String,
        selectedQuantity: Int,
        selectedServiceId: Int
    ) {
        // The request is built from the caller's choices plus the device, location and user ids
        // from the base presenter.
        if (isConnected()) {
            view?.displayLoader()
            apiDataSource.addToCart(
                defaultHeaderMap, AddToCartRequest(
                    getDeviceId(),
                    grilled,
                    selectedItemCode,
                    selectedQuantity,
                    getSelectedLocation().id,
                    selectedServiceId,
                    getUserId()
                )
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ addTocartResponse ->
                    view?.hideLoader()
                    // Both outcomes reload the cart, so the list shown comes from the server and
                    // is not patched locally; getCartData shows the loader again right after it
                    // was hidden.
                    if (addTocartResponse.success) {
                        getCartData()
                    } else {
                        // On failure the empty cart is shown first, and the reload replaces it
                        // with details if products remain.
                        view?.showEmptyCart()
                        getCartData()
                    }

                }, { t ->
                    view?.hideLoader()
                    view?.showErrorView()
                })
        } else
            view?.showNoNetwork()
    }

    fun applyCoupon(coupon: String) {
        if (isConnected()) {
            view?.displayLoader()
            apiDataSource.applyCoupon(
                defaultHeaderMap, ApplyCouponRequest(
                    coupon,
                    getDeviceId(),
                    getSelectedLocation().id,
                    getUserId()
                )
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ applyCouponResponse ->
                    view?.hideLoader()
                    if (applyCouponResponse.success) {
                        // An empty product list still marks the coupon as applied. With products
                        // the cart is redrawn, then the coupon is marked as applied too.
                        if (applyCouponResponse.product.isNullOrEmpty()){
                            view?.showEmptyCart()
                            view?.onCouponAplied(coupon)
                        }
                        else {
                            view?.showCartDetails(applyCouponResponse)
                            view?.onCouponAplied(coupon)
                        }
                    } else {
                        view?.showEmptyCart()
                        view?.showPop(applyCouponResponse.message)
                        // After a rejection the cart is reloaded, so the details cleared by
                        // showEmptyCart come back when products remain.
                        getCartData()
                    }

                }, { t ->
                    view?.hideLoader()
                    view?.showErrorView()
                })
        } else
            view?.showNoNetwork()
    }
}
