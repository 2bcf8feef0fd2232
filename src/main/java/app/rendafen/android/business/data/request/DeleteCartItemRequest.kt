/*
 * Gson body naming a device, user and selected option; each field defaults to an empty string or
 * zero.
 */
package app.rendafen.android.business.data.request

import com.google.gson.annotations.SerializedName

data class DeleteCartItemRequest(
    @SerializedName("deviceId")
    var deviceId: String = "",
    @SerializedName("selectedOption")
    var selectedOption: Int = 0,
    @SerializedName("userId")
    var userId: String = ""
)
