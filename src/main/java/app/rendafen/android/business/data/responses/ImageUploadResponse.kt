/*
 * Gson maps an upload reply here: the returned file path plus the usual status fields.
 */
package app.rendafen.android.business.data.responses

import com.google.gson.annotations.SerializedName

/**
 * These fields are read-only and have no defaults.
 */
data class ImageUploadResponse(
    @SerializedName("filePath")
    val filePath: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("messageId")
    val messageId: Int,
    @SerializedName("success")
    val success: Boolean
)
