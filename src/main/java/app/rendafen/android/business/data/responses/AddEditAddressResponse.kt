/*
 * Models a server reply that Gson fills from the annotated JSON keys.
 */
package app.rendafen.android.business.data.responses

import com.google.gson.annotations.SerializedName

/**
 * A key missing from the JSON leaves its default: empty message, zero ID, success false.
 */
data class AddEditAddressResponse(
    @SerializedName("message")
    var message: String = "",
    @SerializedName("messageId")
    var messageId: Int = 0,
    @SerializedName("success")
    var success: Boolean = false
)
