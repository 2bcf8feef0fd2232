/*
 * Gson body holding only a numeric requestID, which defaults to zero.
 */
package app.rendafen.android.business.data.request

import com.google.gson.annotations.SerializedName

data class ResendOTPRequest(
    @SerializedName("requestID")
    var requestID: Int = 0
)
