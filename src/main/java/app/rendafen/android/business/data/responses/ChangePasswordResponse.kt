/*
 * Holds the JSON reply to a password change, with each field read from the key named in
 * @SerializedName.
 */
package app.rendafen.android.business.data.responses

import com.google.gson.annotations.SerializedName

data class ChangePasswordResponse(
    @SerializedName("message") val message: String,
    @SerializedName("messageId") val messageId: Int,
    @SerializedName("success") val success: Boolean,
    @SerializedName("userId") val userId: String
)
