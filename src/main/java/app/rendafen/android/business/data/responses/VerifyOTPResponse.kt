/*
 * Gson model of the OTP verification reply with the same four fields; a reply that lacks success
 * deserializes with success false.
 */
package app.rendafen.android.business.data.responses

import com.google.gson.annotations.SerializedName

data class VerifyOTPResponse(
    @SerializedName("message")
    var message: String = "",
    @SerializedName("messageId")
    var messageId: Int = 0,
    @SerializedName("requestId")
    var requestId: Int = 0,
    @SerializedName("success")
    var success: Boolean = false
)
