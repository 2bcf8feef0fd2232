/*
 * Data class whose properties Gson maps to the JSON keys given by @SerializedName, which here
 * match the property names. Every field has a default of 0, false or an empty string, so an
 * instance can be built with no arguments and then filled in through its mutable properties.
 */
package app.rendafen.android.business.data.request

import com.google.gson.annotations.SerializedName

data class AddEditAddressRequest(
        @SerializedName("addressid")
        var addressid: Int = 0,
        @SerializedName("area")
        var area: Int = 0,
        @SerializedName("avenue")
        var avenue: String = "",
        @SerializedName("block")
        var block: String = "",
        @SerializedName("buildingNumber")
        var buildingNumber: String = "",
        @SerializedName("deviceId")
        var deviceId: String = "",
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
        @SerializedName("notes")
        var notes: String = "",
        @SerializedName("street")
        var street: String = "",
        @SerializedName("userid")
        var userid: String = ""
)
