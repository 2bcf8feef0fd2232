/*
 * Carries the same four fields as the registration reply, parsed by Gson, with empty, zero or
 * false defaults for absent keys.
 */
package app.rendafen.android.business.data.responses

import com.google.gson.annotations.SerializedName

data class ResendOTPResponse(
    @SerializedName("message") var message: String = "",
    @SerializedName("messageId") var messageId: Int = 0,
    @SerializedName("requestId") var requestId: Int = 0,
    @SerializedName("success") var success: Boolean = false
)
