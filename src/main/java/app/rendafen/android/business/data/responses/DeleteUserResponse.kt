/*
 * Carries the JSON reply to a user deletion; every field is nullable, so callers must handle null
 * values.
 */
package app.rendafen.android.business.data.responses

import com.google.gson.annotations.SerializedName

data class DeleteUserResponse(
    @SerializedName("message")
    val message: String? = "",
    @SerializedName("messageId")
    val messageId: Int? = 0,
    @SerializedName("success")
    val success: Boolean? = false
)
