/*
 * Maps a notifications reply through Gson: a status message, messageId and success flag, plus a
 * list of notification entries.
 */
package app.rendafen.android.business.data.responses

import com.google.gson.annotations.SerializedName

data class NotificationsResponse(
    @SerializedName("message")
    val message: String,
    @SerializedName("messageId")
    val messageId: Int,
    @SerializedName("notifications")
    var notifications: List<Notification> = listOf(),
    @SerializedName("success")
    val success: Boolean
) {
    /**
     * One entry of that list; createdOn is kept as raw text, not parsed.
     */
    data class Notification(
        @SerializedName("createdOn")
        val createdOn: String,
        @SerializedName("message")
        val message: String,
        @SerializedName("title")
        val title: String
    )
}
