/*
 * Parses a reply listing shopping areas: Gson builds one ShoppingArea per JSON entry, and missing
 * keys keep their defaults.
 */
package app.rendafen.android.business.data.responses

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class ShoppingAreaResponse(
    @SerializedName("message") var message: String = "",
    @SerializedName("messageId") var messageId: Int = 0,
    @SerializedName("shoppingAreas") var shoppingAreas: ArrayList<ShoppingArea> = arrayListOf(),
    @SerializedName("success") var success: Boolean = false
) {
    /**
     * sortOrder is kept as received; nothing here orders the list by it.
     */
    data class ShoppingArea(
        @SerializedName("id") var id: Int = 0,
        @SerializedName("name") var name: String = "",
        @SerializedName("sortOrder") var sortOrder: Int = 0
    )
}
