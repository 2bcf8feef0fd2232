/*
 * Carries the JSON reply to a checkout: cart id, payment and receipt URLs, a message with its id,
 * and a success flag.
 */
package app.rendafen.android.business.data.responses

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so keys missing from the JSON keep those values.
 */
data class CheckOutResponse(
    @SerializedName("cartId")
    var cartId: Int = 0,
    @SerializedName("message")
    var message: String = "",
    @SerializedName("messageId")
    var messageId: Int = 0,
    @SerializedName("paymentUrl")
    var paymentUrl: String = "",
    @SerializedName("receiptUrl")
    var receiptUrl: String = "",
    @SerializedName("success")
    var success: Boolean = false
)
