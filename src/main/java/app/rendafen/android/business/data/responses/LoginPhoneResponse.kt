/*
 * Gson fills this phone-login reply: status fields plus a requestId, which is 0 when the key is
 * absent.
 */
package app.rendafen.android.business.data.responses

import com.google.gson.annotations.SerializedName

data class LoginPhoneResponse(
    @SerializedName("message")
    var message: String = "",
    @SerializedName("messageId")
    var messageId: Int = 0,
    @SerializedName("requestId")
    var requestId: Int = 0,
    @SerializedName("success")
    var success: Boolean = false
)
