/*
 * Gson body with a numeric OTP code and requestID plus the device ID and push key; unset numbers
 * are sent as zero.
 */
package app.rendafen.android.business.data.request

import com.google.gson.annotations.SerializedName

data class LoginVerifyRequest(
    @SerializedName("deviceId")
    var deviceId: String = "",
    @SerializedName("otpCode")
    var otpCode: Int = 0,
    @SerializedName("pushKey")
    var pushKey: String = "",
    @SerializedName("requestID")
    var requestID: Int = 0
)
