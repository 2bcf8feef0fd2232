/*
 * Bundles an OTP code, its request ID and a submit label for Gson.
 */
package app.rendafen.android.business.data.request

import com.google.gson.annotations.SerializedName

/**
 * Defaults are zero or empty, and the Int OTP code keeps no leading zeros.
 */
data class VerifyOTPRequest(
    @SerializedName("otpCode")
    var otpCode: Int = 0,
    @SerializedName("requestID")
    var requestID: Int = 0,
    @SerializedName("submitButton")
    var submitButton: String = ""
)
