/*
 * Gathers app-wide fixed values in one object: server base URLs, integer request codes, string
 * keys for bundles and preferences, date patterns, a session timeout and the order-mode enum. A
 * request code or key only works when the sender and the receiver use the same constant. Two var
 * fields hold mutable global state that any caller can read or overwrite.
 */
package app.rendafen.android.util

object AppConstants {

    const val IMAGE_BASE_URL = "http://shop.example"


    const val LIVE_URL = "https://api.shop.example/api/"

    const val DEV_URL = "https://dev-api.shop.example/api/"

    /**
     * BASE_URL is a const alias of LIVE_URL, and const values are inlined where they are used, so
     * pointing it at DEV_URL takes effect only after recompiling the callers.
     */
    const val BASE_URL = LIVE_URL

    /**
     * A result handler tells calls apart by comparing request codes, so codes checked in the same
     * handler need different values.
     */
    const val REQUEST_OTP = 556

    const val REQUEST_REGISTER = 557

    const val REQUEST_EDIT_PROFILE = 557

    const val REQUEST_ADD_PRODUCT_TO_CART = 561

    const val REQUEST_SELECT_LOCATION = 560

    const val REQUEST_EDIT_ADDRESS = 559

    const val REQUEST_ADD_ADDRESS = 558

    const val REQUEST_LANGUAGE_SELECTION_MORE = 565

    /**
     * Here hh is the 12-hour clock (1 to 12) and a adds the AM/PM marker, so 14:05 is shown as
     * "02:05 PM".
     */
    const val dateFormat = "MMM dd yyyy hh:mm a"

    /**
     * This pattern joins the two-digit day, the abbreviated month and the four-digit year with
     * hyphens.
     */
    const val dateFormatShort = "dd-MMM-yyyy"

    const val REQUEST_SEARCH = 566


    // Bundle keys
    const val BUNDLE_BOOKING_REFERENCE_ID = "BUNDLE_BOOKING_REFERENCE_ID"
    const val BUNDLE_REGISTRATION_DETAILS = "BUNDLE_REGISTRATION_DETAILS"

    const val BUNDLE_TYPE_CODE = "BUNDLE_TYPE_CODE"

    const val BUNDLE_CATEGORY_CODE = "BUNDLE_CATEGORY_CODE"

    const val BUNDLE_SELECTED_TYPE_ID = "BUNDLE_SELECTED_TYPE_ID"
    const val BUNDLE_SELECTED_PRODUCT_TYPE = "BUNDLE_SELECTED_PRODUCT_TYPE"

    const val BUNDLE_ITEM_CODE = "BUNDLE_ITEM_CODE"

    const val BUNDLE_IS_CART = "BUNDLE_IS_CART"

    const val BUNDLE_SELECTED_FROM_LIST = "BUNDLE_SELECTED_FROM_LIST"

    const val BUNDLE_ITEM_NAME = "BUNDLE_ITEM_NAME"

    const val KEY_ENABLE_TOOLBAR = "ENABLE_TOOLBAR"

    const val KEY_SCREEN_NAME = "SCREEN_TITLE"

    const val KEY_IS_ABOUTUS = "KEY_IS_TERMS"

    const val KEY_CAT_NAME = "CATEGORY_NAME"

    const val KEY_FRAGMENT_ADD_TO_BACK_STACK = "FRAGMENT_ADD_TO_BACK_STACK"

    const val KEY_FRAGMENT_NAME_TAG = "FRAGMENT_NAME_TAG"

    const val BUNDLE_IS_FROM_LIST = "BUNDLE_IS_FROM_LIST"

    const val BUNDLE_ORDER_DETAILS = "BUNDLE_ORDER_DETAILS"

    const val REQUEST_CODE_LOGIN_CART = 347

    const val REQUEST_CODE_LOGIN_PROFILE = 346

    const val BUNDLE_ADDRESS_EDITING = "BUNDLE_ADDRESS_EDITING"

    const val BUNDLE_REGISTRATION_REQUEST_ID = "BUNDLE_REGISTRATION_REQUEST_ID"

    const val BUNDLE_ADDRESS_DETAILS = "BUNDLE_ADDRESS_DETAILS"

    const val BUNDLE_IS_FROM_LANDING = "BUNDLE_IS_FROM_LANDING"

    const val BUNDLE_IS_FROM_MORE = "BUNDLE_IS_FROM_MORE"

    const val BUNDLE_IS_FROM_HOME = "BUNDLE_IS_FROM_HOME"

    const val BUNDLE_IS_FROM_SPLASH = "BUNDLE_IS_FROM_SPLASH"

    const val BUNDLE_CART_MESSAGE = "BUNDLE_CART_MESSAGE"

    const val BUNDLE_IS_HOME_SELECTED = "BUNDLE_IS_HOME_SELECTED"

    const val BUNDLE_ORDER_ID = "BUNDLE_ORDER_ID"

    const val BUNDLE_PAYMENT_URL = "BUNDLE_PAYMENT_URL"

    const val BUNDLE_RE_DIRECTION_URL = "BUNDLE_RE_DIRECTION_URL"

    const val BUNDLE_PAYMENT_STATUS = "BUNDLE_PAYMENT_STATUS"

    const val BUNDLE_BRANCH_DETAILS = "BUNDLE_BRANCH_DETAILS"

    const val BUNDLE_IS_ADDRESS_SELECTION = "BUNDLE_IS_ADDRESS_SELECTION"

    const val BUNDLE_IS_CART_DATA = "BUNDLE_IS_CART_DATA"


    /**
     * The stored string, not the constant's name, is the key on disk, so changing a value here
     * stops already-saved data from being found.
     */
    const val PREF_IS_LOCATION_SELECTED = "PREF_IS_LOCATION_SELECTED"

    const val PREF_KEY_SELECTED_LANG = "FINDOOD_SELECTED_LANG"

    /**
     * These are vars, not consts, so they live only in memory and start again at "location" and 0
     * whenever the process restarts.
     */
    var LOCATION_SELECTED: String = "location"

    var LOCATION_SELECTED_POSITION: Int = 0

    const val KEY_IS_USER_LOGGED_IN = "IS_LOGGED_IN"

    const val PREF_ACCOUNT = "LOGGED_ACCOUNT"

    const val PREF_KEY_IS_SCREEN_ANIM_UP = "IS_UP"

    const val CART_COUNT = "CART_COUNT"

    const val PREF_DEVICE_ID = "PREF_DEVICE_ID"

    const val PREF_IS_DELIVERY = "PREF_IS_DELIVERY"

    const val PREF_DELIVERY_OPTION= "PREF_DELIVERY_OPTION"

    const val PREF_GRILLED_OPTION= "PREF_GRILLED_OPTION"

    const val PREF_IS_GRILLED_SELECTED= "PREF_IS_GRILLED_SELECTED"

    const val PREF_IS_WALKTHROUGH_DISPLAYED= "PREF_IS_WALKTHROUGH_DISPLAYED"

    const val PREF_DEFAULT_PRODUCT_TYPE= "PREF_DEFAULT_PRODUCT_TYPE"

    const val PREF_GRILLED_PRODUCT_TYPE= "PREF_GRILLED_PRODUCT_TYPE"

    const val PREF_IS_GRILLED_CART_ITEM= "PREF_IS_GRILLED_CART_ITEM"

    const val PREF_PUSH_KEY= "PREF_PUSH_KEY"

    const val PREF_CHOOSED_GUEST= "PREF_CHOOSED_GUEST"

    const val GRILLED_LOCATION_DATA = "GRILLED_LOCATION_DATA"

    const val API_KEY = "YOUR_API_KEY"

    /**
     * 45 * 1000L evaluates to the Long 45000, which is 45 seconds when read as milliseconds.
     */
    const val TIME_OUT_SESSION = 45 * 1000L

    const val BUNDLE_IS_FILTER_APPLIED = "BUNDLE_IS_FILTER_APPLIED"

    const val BUNDLE_IS_CART_DATA_AVAILABLE = "BUNDLE_IS_CART_DATA_AVAILABLE"

    const val REQUEST_FILTER = 564

    const val REQUEST_PAYMENT = 563

    /**
     * The mode number is set explicitly for each option, so Pickup stays 0 and Delivery stays 1
     * even if the entries are reordered, which keeps them matching the note below.
     */
    enum class OrderOption(val mode:Int){
        Pickup(0),
        Delivery(1)
    }
   /* Delivery Option
    1-Delivery
    0-pickup*/
}
