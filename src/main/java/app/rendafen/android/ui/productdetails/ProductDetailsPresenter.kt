/*
 * Drives the product details screen: it loads a product's details (by type and category, or down
 * to one item code), adds an item to the cart, reads the cart to refresh the displayed and stored
 * item count, and clears the whole cart. Each request carries the same user id, device id and
 * currently selected location id, so all calls address the same user's cart at one location.
 * Results flow one way, from the server through the presenter to ProductDetailsView callbacks.
 */
package app.rendafen.android.ui.productdetails

import app.rendafen.android.Rendafen
import app.rendafen.android.business.data.request.AddToCartRequest
import app.rendafen.android.business.data.request.DeleteCartItemRequest
import app.rendafen.android.business.data.responses.AddToCartResponse
import app.rendafen.android.business.data.responses.CartListResponse
import app.rendafen.android.business.data.responses.ProductDetailsResponse
import app.rendafen.android.business.network.APIDataSource
import app.rendafen.android.ui.base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * Each call below follows the same shape: check connectivity, show the loader, run the request on
 * the IO scheduler (cart changes on the single scheduler, so they reach the server in the order
 * made) and deliver the result on the main thread. Every path that shows the loader
 * hides it again before reporting, and view is read with ?. because it may be detached when a
 * result arrives.
 */
class ProductDetailsPresenter @Inject constructor(
    private val apiDataSource: APIDataSource
) :
        BasePresenter<ProductDetailsView>() {

    /**
     * On success the whole response goes to showProductDetails, a false success flag shows the
     * server's message in a popup, and a transport or parsing error shows the generic error view
     * instead.
     */
    fun getProductDetails(productTypeCode: String, productCategoryCode: String) {
        if (isConnected()) {
            view?.displayLoader()
            // The selected location is read when the call is made, so changing location between
            // two calls changes which details the server returns.
            apiDataSource.getProductDetails(getDefaultHeaderMap(), userId, productTypeCode, productCategoryCode, getSelectedLocation().id, deviceId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { response: ProductDetailsResponse ->
                                run {
                                    view?.hideLoader()
                                    if (response.success) {
                                        view?.showProductDetails(response)
                                    } else {
                                        view?.showPop(response.message)
                                    }
                                }
                            },
                            { error ->
                                run {
                                    view?.hideLoader()
                                    view?.showErrorView()
                                }
                            }
                    )
        } else {
            view?.showNoNetwork()
        }
    }

    /**
     * Same flow as the two-argument overload, but itemCode is passed last so the request names one
     * item within the type and category.
     */
    fun getProductDetails(productTypeCode: String, productCategoryCode: String, itemCode: String) {
        if (isConnected()) {
            view?.displayLoader()
            apiDataSource.getProductDetails(getDefaultHeaderMap(), userId, productTypeCode, productCategoryCode, getSelectedLocation().id, deviceId, itemCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { response: ProductDetailsResponse ->
                                run {
                                    view?.hideLoader()
                                    if (response.success) {
                                        view?.showProductDetails(response)
                                    } else {
                                        view?.showPop(response.message)
                                    }
                                }
                            },
                            { error ->
                                run {
                                    view?.hideLoader()
                                    view?.showErrorView()
                                }
                            }
                    )
        } else {
            view?.showNoNetwork()
        }
    }

    /**
     * Quantity, item code and service id are passed through unchecked; any range check on them
     * must happen before this call.
     */
    fun addProductItem(grilled: Boolean,
                       selectedItemCode: String,
                       selectedQuantity: Int,
                       selectedServiceId: Int) {
        if (isConnected()) {
            view?.displayLoader()
            // AddToCartRequest takes its arguments by position (device, grilled, item code,
            // quantity, location, service, user), so reordering its constructor parameters would
            // silently put values in the wrong fields.
            val addToCartRequest = AddToCartRequest(deviceId, grilled, selectedItemCode, selectedQuantity, getSelectedLocation().id, selectedServiceId, userId)
            apiDataSource.addToCart(getDefaultHeaderMap(), addToCartRequest)
                    .subscribeOn(Schedulers.single())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { response: AddToCartResponse ->
                                run {
                                    view?.hideLoader()
                                    if (response.success) {
                                        // Only onCartSuccess is called here; the cart count is
                                        // neither shown nor stored by this method.
                                        view?.onCartSuccess(response)
                                    } else {
                                        view?.showPop(response.message)
                                    }
                                }
                            },
                            { error ->
                                run {
                                    view?.hideLoader()
                                    view?.showErrorView()
                                }
                            }
                    )
        } else {
            view?.showNoNetwork()
        }
    }

    /**
     * Derives the cart count from the size of the returned product list, then both shows it and
     * saves it so other screens can read it without a request.
     */
    fun getCartData() {
        if (isConnected()) {
            view?.displayLoader()
            apiDataSource.getCartData(getDefaultHeaderMap(), userId, getSelectedLocation().id, deviceId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { response: CartListResponse ->
                                run {
                                    view?.hideLoader()
                                    // The stored cart count follows the server's cart; a failed response counts as empty
                                    if (response.success) {
                                        // isNullOrEmpty treats a missing list the same as an empty
                                        // one, so the count is never read from a null list; for
                                        // example, three products give showCartCount(3) and a
                                        // stored value of 3.
                                        if (response.product.isNullOrEmpty()) {
                                            view?.showCartCount(0)
                                            // Every branch writes the same CART_COUNT key, and any
                                            // reader of the stored count must use that exact key.
                                            Rendafen.appContext.appPref.saveInteger("CART_COUNT", 0)
                                        } else {
                                            view?.showCartCount(response.product.size)
                                            Rendafen.appContext.appPref.saveInteger("CART_COUNT", response.product.size)
                                        }
                                    } else {
                                        view?.showCartCount(0)
                                        Rendafen.appContext.appPref.saveInteger("CART_COUNT", 0)
                                    }
                                }
                            },
                            { error ->
                                run {
                                    // On a request error the stored CART_COUNT keeps its previous
                                    // value, unlike a false success flag, which resets it to 0.
                                    view?.hideLoader()
                                    view?.showErrorView()
                                }
                            }
                    )
        } else {
            view?.showNoNetwork()
        }
    }

    /**
     * Clears every cart item for this device, location and user; a successful response triggers no
     * view callback, and the stored CART_COUNT and the shown count are not changed here.
     */
    fun deleteAllCart() {
        if (isConnected()) {
            view?.displayLoader()
            // Uses the same device, location and user values as getCartData, so a later
            // getCartData call reads the cart this request cleared.
            var deleteCartItemRequest = DeleteCartItemRequest(deviceId, getSelectedLocation().id, userId)
            apiDataSource.deleteAllCart(getDefaultHeaderMap(), deleteCartItemRequest)
                    .subscribeOn(Schedulers.single())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { response: CartListResponse ->
                                run {
                                    view?.hideLoader()
                                    // The success case is deliberately silent; only a false flag
                                    // reaches the user, as a popup with the server's message.
                                    if (!response.success) {
                                        view?.showPop(response.message)
                                    }
                                }
                            },
                            { error ->
                                run {
                                    view?.hideLoader()
                                    view?.showErrorView()
                                }
                            }
                    )
        } else {
            view?.showNoNetwork()
        }
    }
}
