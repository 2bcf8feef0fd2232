/*
 * Gson fills this reply's status fields and its product type list, reusing
 * DashBoardDataResponse.ProductType for each entry.
 */
package app.rendafen.android.business.data.responses

import com.google.gson.annotations.SerializedName

/**
 * Defaults apply to absent keys.
 */
data class FilterTypeResponse(
    @SerializedName("message")
    var message: String = "",
    @SerializedName("messageId")
    var messageId: Int = 0,
    @SerializedName("productTypes")
    var productTypes: ArrayList<DashBoardDataResponse.ProductType> = ArrayList(),
    @SerializedName("success")
    var success: Boolean = false
)
