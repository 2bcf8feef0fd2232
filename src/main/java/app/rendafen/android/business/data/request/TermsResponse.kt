/*
 * Reply read through Gson, with a success flag, message, numeric message ID and details text,
 * though it sits in the request package.
 */
package app.rendafen.android.business.data.request

import com.google.gson.annotations.SerializedName

data class TermsResponse(
    @SerializedName("details")
    var details: String = "",
    @SerializedName("message")
    var message: String = "",
    @SerializedName("messageId")
    var messageId: Int = 0,
    @SerializedName("success")
    var success: Boolean = false
)
