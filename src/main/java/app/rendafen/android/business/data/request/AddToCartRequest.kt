/*
 * Holds the body of an add-to-cart call; Gson writes each property under the JSON key in its
 * SerializedName annotation.
 */
package app.rendafen.android.business.data.request

import com.google.gson.annotations.SerializedName

/**
 * All properties have defaults, so a no-argument constructor exists too.
 */
data class AddToCartRequest (
    @SerializedName("deviceId")
    var deviceId: String = "",

    @SerializedName("isGrilled")
    var isGrilled: Boolean = false,

    @SerializedName("itemCode")
    var itemCode: String = "",

    @SerializedName("quantity")
    var quantity: Int = 0,

    @SerializedName("selectedOption")
    var selectedOption: Int = 0,

    @SerializedName("serviceId")
    var serviceId: Int = 0,

    @SerializedName("userId")
    var userId: String = ""
)
