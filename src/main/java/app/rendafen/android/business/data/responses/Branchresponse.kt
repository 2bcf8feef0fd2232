/*
 * Holds the JSON reply listing shopping areas, mapped by Gson through the SerializedName keys,
 * with defaults filling any key the reply leaves out.
 */
package app.rendafen.android.business.data.responses

import com.google.gson.annotations.SerializedName

data class Branchresponse(@SerializedName("message") var message: String = "",
                          @SerializedName("messageId") var messageId: Int = 0,
                          @SerializedName("shoppingAreas") var shoppingAreas: List<ShoppingArea> = emptyList(),
                          @SerializedName("success") var success: Boolean = false) {

    /**
     * sortOrder is kept as received; nothing here sorts shoppingAreas by it.
     */
    data class ShoppingArea(@SerializedName("id") var id: Int = 0,
                            @SerializedName("name") var name: String = "",
                            @SerializedName("sortOrder") var sortOrder: Int = 0)
}
