/*
 * Gson model of the profile-update reply; JSON keys that are absent keep these defaults, so a
 * missing success reads as false.
 */
package app.rendafen.android.business.data.responses

import com.google.gson.annotations.SerializedName

data class UpdatePofileRsponse(
    @SerializedName("message")
    var message: String = "",
    @SerializedName("messageId")
    var messageId: Int = 0,
    @SerializedName("requestId")
    var requestId: Int = 0,
    @SerializedName("success")
    var success: Boolean = false
)
