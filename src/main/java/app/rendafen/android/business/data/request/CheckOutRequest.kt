/*
 * Defines the JSON body for a checkout call as Kotlin data classes, which Gson maps using the key
 * in each @SerializedName. The outer class carries cart, user, device, note and payment choices,
 * and nests an Address that is written as a JSON object under "address".
 */
package app.rendafen.android.business.data.request

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so an empty instance can be built and then filled in by
 * assignment. Gson writes these defaults as real values, and leaves "address" out only when it is
 * set to null.
 */
data class CheckOutRequest(
    @SerializedName("address")
    var address: Address? = Address(),
    @SerializedName("addressId")
    var addressId: Int = 0,
    @SerializedName("cartId")
    var cartId: Int = 0,
    @SerializedName("customerIpAddress")
    var customerIpAddress: String = "",
    @SerializedName("deviceId")
    var deviceId: String = "",
    @SerializedName("isMobile")
    var isMobile: Boolean = false,
    @SerializedName("orderNotes")
    var orderNotes: String = "",
    @SerializedName("paymentMode")
    var paymentMode: Int = 0,
    @SerializedName("selectedOption")
    var selectedOption: Int = 0,
    @SerializedName("userId")
    var userId: String = ""
) {
    /**
     * Delivery address details. As in the outer class, unset fields are sent as 0, false or empty
     * strings rather than omitted.
     */
    data class Address(
        @SerializedName("area")
        var area: Int = 0,
        @SerializedName("avenue")
        var avenue: String = "",
        @SerializedName("block")
        var block: String = "",
        @SerializedName("buildingNumber")
        var buildingNumber: String = "",
        @SerializedName("email")
        var email: String = "",
        @SerializedName("flatNumber")
        var flatNumber: String = "",
        @SerializedName("floorNumber")
        var floorNumber: String = "",
        @SerializedName("fullName")
        var fullName: String = "",
        @SerializedName("houseNumber")
        var houseNumber: String = "",
        @SerializedName("isAppartment")
        var isAppartment: Boolean = false,
        @SerializedName("mobileNumber")
        var mobileNumber: Int = 0,
        @SerializedName("name")
        var name: String = "",
        @SerializedName("notes")
        var notes: String = "",
        @SerializedName("street")
        var street: String = ""
    )
}
