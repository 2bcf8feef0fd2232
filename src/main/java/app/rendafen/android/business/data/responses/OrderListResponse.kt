/*
 * Holds a parsed order-list reply. Gson fills each field from the JSON key named in its
 * @SerializedName. Every parameter has a default, so keys missing from the reply leave an empty
 * string, zero, false or an empty list.
 */
package app.rendafen.android.business.data.responses

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

data class OrderListResponse(
    @SerializedName("message") var message: String = "",
    @SerializedName("messageId") var messageId: Int = 0,
    @SerializedName("orderList") var orderList: ArrayList<Order> = arrayListOf(),
    @SerializedName("success") var success: Boolean = false
) {
    /**
     * Unlike the outer response, each order is Serializable on its own. Its amount and date stay
     * as the raw strings received.
     */
    data class Order(
        @SerializedName("cartId") var cartId: Int = 0,
        @SerializedName("grandAmount") var grandAmount: String = "",
        @SerializedName("isPickUp") var isPickUp: Boolean = false,
        @SerializedName("orderDate") var orderDate: String = "",
        @SerializedName("orderId") var orderId: String = "",
        @SerializedName("paymentMode") var paymentMode: String = "",
        @SerializedName("status") var status: String = "",
        @SerializedName("statusId") var statusId: Int = 0,
        @SerializedName("storeName") var storeName: String = ""
    ): Serializable
}
