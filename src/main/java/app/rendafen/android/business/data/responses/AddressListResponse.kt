/*
 * Holds the JSON reply listing a user's addresses, as read by Gson: each property is bound to the
 * JSON key in its SerializedName, so Kotlin names can change but the key strings must match the
 * reply. Every constructor parameter has a default, so a no-argument constructor exists, and keys
 * missing from the reply keep those defaults instead of null.
 */
package app.rendafen.android.business.data.responses

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A reply without success or messageId reads as false and 0, and a missing addresses key gives an
 * empty list.
 */
data class AddressListResponse(@SerializedName("addresses") var addresses: List<Addresse> = emptyList(),
                               @SerializedName("message") var message: String = "",
                               @SerializedName("messageId") var messageId: Int = 0,
                               @SerializedName("success") var success: Boolean = false,
                               @SerializedName("userId") var userId: String = ""){
    /**
     * One entry of addresses; unlike the outer response it is Serializable, so a single address
     * can go through Java serialization on its own.
     */
    data class Addresse(@SerializedName("area") var area: String = "",
                        @SerializedName("areaId") var areaId: Int = 0,
                        @SerializedName("avenue") var avenue: String = "",
                        @SerializedName("block") var block: String = "",
                        @SerializedName("buildingNumber") var buildingNumber: String = "",
                        @SerializedName("email") var email: String = "",
                        @SerializedName("flatNumber") var flatNumber: String = "",
                        @SerializedName("floorNumber") var floorNumber: String = "",
                        @SerializedName("fullName") var fullName: String = "",
                        @SerializedName("houseNumber") var houseNumber: String = "",
                        @SerializedName("id") var id: Int = 0,
                        @SerializedName("isAppartment") var isAppartment: Boolean = false,
                        @SerializedName("mobileNumber") var mobileNumber: Int = 0,
                        @SerializedName("notes") var notes: String = "",
                        @SerializedName("street") var street: String = ""): Serializable
}
