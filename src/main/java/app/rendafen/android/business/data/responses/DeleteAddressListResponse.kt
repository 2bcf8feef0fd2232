/*
 * Carries the JSON reply to an address deletion, with an address list typed by
 * AddressListResponse.Addresse, plus message and user fields.
 */
package app.rendafen.android.business.data.responses

import com.google.gson.annotations.SerializedName

data class DeleteAddressListResponse(
    @SerializedName("addresses")
    var addresses: List<AddressListResponse.Addresse> = listOf(),
    @SerializedName("message")
    var message: String = "",
    @SerializedName("messageId")
    var messageId: Int = 0,
    @SerializedName("success")
    var success: Boolean = false,
    @SerializedName("userId")
    var userId: String = ""
)
