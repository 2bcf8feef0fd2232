/*
 * Holds a server reply's status fields and its list of delivery choices, each with names in two
 * languages, a sort order and warehouse codes, filled by Gson from the annotated keys.
 */
package app.rendafen.android.business.data.responses

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so Kotlin adds a no-argument constructor and keys missing from the
 * JSON keep these values.
 */
data class DeliveryOptionsResponse(
    @SerializedName("message")
    var message: String = "",
    @SerializedName("messageId")
    var messageId: Int = 0,
    @SerializedName("mode")
    var mode: Int = 0,
    @SerializedName("options")
    var options: List<Option> = listOf(),
    @SerializedName("success")
    var success: Boolean = false
) {
    data class Option(
        @SerializedName("id")
        var id: Int = 0,
        @SerializedName("name")
        var name: String = "",
        @SerializedName("nameArabic")
        var nameArabic: String = "",
        @SerializedName("nameEnglish")
        var nameEnglish: String = "",
        @SerializedName("sortOrder")
        var sortOrder: Int = 0,
        @SerializedName("wareHouseCode")
        var wareHouseCode: String = "",
        @SerializedName("wareHouseId")
        var wareHouseId: String = ""
    )
}
