/*
 * Gives presenters a weakly held view plus request values read from global state: login status,
 * app preferences and connectivity. A screen must call attachView before view is read, and view
 * turns null once the view object is garbage collected. The header map, user id, device id and
 * selected location are rebuilt on every read, so a login or preference change shows up on the
 * next call.
 */
package app.rendafen.android.ui.base

import app.rendafen.android.Rendafen
import app.rendafen.android.business.base.WKBaseBusiness
import app.rendafen.android.business.data.responses.DeliveryOptionsResponse
import app.rendafen.android.util.ConnectivityReceiver
import app.rendafen.android.util.LangUtils
import app.rendafen.android.util.LoggedUser
import java.lang.ref.WeakReference

abstract class BasePresenter<T : BaseView> {
    private var viewRef: WeakReference<T>? = null

    protected var baseBusiness: WKBaseBusiness? = null

    fun attachView(view: T) {
        viewRef = WeakReference(view)
    }

    @get:JvmName("view")
    protected val view: T?
        get() = viewRef?.get()
    protected fun getView(): T? = view

    @get:JvmName("connected")
    protected val isConnected: Boolean
        get() = ConnectivityReceiver.isConnected()
    protected fun isConnected(): Boolean = isConnected

    /**
     * Checks only that attachView has run, so it stays true after the view is collected and view
     * may still be null.
     */
    protected val isViewAttached: Boolean
        get() = viewRef != null


    @get:JvmName("defaultHeaderMap")
    val defaultHeaderMap: Map<String, String>
        get() {
            // Logged-in users also get a Bearer Authorization header, and account is asserted
            // non-null whenever isUserLoggedIn is true.
            return if (LoggedUser.instance.isUserLoggedIn) {
                val headerMap = mutableMapOf<String, String>()
                headerMap["key"] = "YOUR_API_KEY"
                headerMap["lang"] = LangUtils.getCurrentLanguageAPI()
                headerMap["Authorization"] =
                    "Bearer " + LoggedUser.instance.account!!.token

                headerMap
            } else {
                val headerMap = mutableMapOf<String, String>()
                headerMap["key"] = "YOUR_API_KEY"
                headerMap["lang"] = LangUtils.getCurrentLanguageAPI()
                headerMap
            }
        }
    fun getDefaultHeaderMap(): Map<String, String> = defaultHeaderMap

    @get:JvmName("userId")
    val userId: String
        get() {
            // Guests get an empty string rather than null.
            return if (LoggedUser.instance.isUserLoggedIn) {
                LoggedUser.instance.account!!.userId
            } else {
                ""
            }
        }
    fun getUserId(): String = userId

    val sessionId: String
        get() {
            return if (LoggedUser.instance.isUserLoggedIn) {
                ""
            } else {
                ""
            }
        }

    @get:JvmName("deviceId")
    val deviceId: String
        get() {
            // Throws if the stored device id lookup returns null.
            return Rendafen.appContext.appPref.getString("PREF_DEVICE_ID")!!

        }
    fun getDeviceId(): String = deviceId

    @get:JvmName("selectedLocation")
    val selectedLocation: DeliveryOptionsResponse.Option
        get() {
            // When no location has been chosen, the result falls back to an option built from 513
            // rather than null.
            return if (Rendafen.appContext.appPref.getBoolean("PREF_IS_LOCATION_SELECTED", false)) {
                Rendafen.appContext.appPref.loadObject(
                    "PREF_DELIVERY_OPTION",
                    DeliveryOptionsResponse.Option::class.java) as DeliveryOptionsResponse.Option
            } else {
                DeliveryOptionsResponse.Option(513)
            }
        }
    fun getSelectedLocation(): DeliveryOptionsResponse.Option = selectedLocation
}
