/*
 * Loads summary data for the payment summary screen and submits the checkout, reporting each
 * outcome to the attached view. Both calls first check connectivity, show loading, run the API
 * call on the IO scheduler and handle the result on the main thread. There, loading is hidden
 * before the data, the server's message or the error view is shown. Checkout builds a
 * CheckOutRequest from the caller's cart, address and payment choice, plus device, location and
 * user values and the device's first non-loopback IPv4 address. Every view call goes through
 * getView()?, so a result that arrives while no view is attached is dropped.
 */
package app.rendafen.android.ui.paymentsummary

import android.annotation.SuppressLint

import app.rendafen.android.business.data.request.CheckOutRequest
import app.rendafen.android.business.data.responses.CartListResponse
import app.rendafen.android.business.network.APIDataSource
import app.rendafen.android.ui.base.BasePresenter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.net.Inet4Address
import java.net.NetworkInterface
import java.net.SocketException

import javax.inject.Inject

class PaymentSummaryPresenter @Inject constructor(private val apiDataSource: APIDataSource) :
    BasePresenter<PaymentSummaryView>() {


    /**
     * Without a connection only showNoNetwork is called and no request is made; otherwise a
     * response with success true goes to showData and one with success false shows its message in
     * a pop-up.
     */
    @SuppressLint("CheckResult")
    fun getInfo(index: Int) {
        when {
            isConnected() -> {
                getView()?.showLoading()
                apiDataSource.getInfo(defaultHeaderMap, index)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            // Hiding loading first in both callbacks clears the indicator
                            // whichever branch follows.
                            getView()?.hideLoading()
                            if (it.success) {
                                getView()?.showData(it)
                            } else {
                                getView()?.showPop(it.message)
                            }
                        },
                        {
                            // Any error emitted by the stream ends here and shows the generic
                            // error view, not a server message.
                            getView()?.hideLoading()
                            getView()?.showErrorView()
                        }
                    )
            }
            else -> getView()?.showNoNetwork()
        }
    }


    /**
     * cartMessage is unwrapped with !! only on the connected path, so a null message throws
     * NullPointerException before any request is sent, while offline it is never read.
     */
    @SuppressLint("CheckResult")
    fun checkOut(
        selectedPaymentMethod: Int,
        cartListResponse: CartListResponse,
        cartMessage: String?,
        selectedAddress: CheckOutRequest.Address,
        addressId: Int
    ) {
        when {
            isConnected() -> {
                getView()?.showLoading()
                val deviceId = deviceId
                val locationId = selectedLocation.id
                val userId = userId
                val cartId = cartListResponse.cartId
                val message = cartMessage!!
                // This is null when the device has no non-loopback IPv4 address; the request then
                // carries an empty address, the field's default.
                val remoteAddress = localIpAddress ?: ""
                // Arguments are positional and must follow CheckOutRequest's constructor order;
                // the literal true is sent unchanged on every checkout.
                val checkOutRequest = CheckOutRequest(
                    selectedAddress,
                    addressId,
                    cartId,
                    remoteAddress,
                    deviceId,
                    true,
                    message,
                    selectedPaymentMethod,
                    locationId,
                    userId
                )
                apiDataSource.checkOut(defaultHeaderMap, checkOutRequest)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            getView()?.hideLoading()
                            if (it.success) {
                                getView()?.onCheckOutSuccess(it)
                            } else {
                                getView()?.showPop(it.message)
                            }
                        },
                        {
                            getView()?.hideLoading()
                            getView()?.showErrorView()
                        }
                    )
            }
            else -> getView()?.showNoNetwork()
        }
    }

    // First non-loopback IPv4 address of this device, or null if none
    val localIpAddress: String?
        get() {
            // If NetworkInterface.getNetworkInterfaces throws SocketException, the trace is
            // printed and the getter falls through to null.
            try {
                val interfaces = NetworkInterface.getNetworkInterfaces()
                while (interfaces.hasMoreElements()) {
                    val networkInterface = interfaces.nextElement()
                    val enumIpAddress = networkInterface.inetAddresses

                    while (enumIpAddress.hasMoreElements()) {
                        val inetAddress = enumIpAddress.nextElement()

                        // Loopback and IPv6 addresses are skipped, and the first matching address
                        // in enumeration order across all interfaces is returned at once.
                        if (!inetAddress.isLoopbackAddress && inetAddress is Inet4Address) {
                            return inetAddress.getHostAddress()
                        }
                    }
                }
            } catch (ex: SocketException) {
                ex.printStackTrace()
            }

            return null
        }

}
