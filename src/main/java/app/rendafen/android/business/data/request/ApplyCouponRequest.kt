/*
 * Carries the body of a coupon-apply call, which Gson serializes under the annotated keys.
 */
package app.rendafen.android.business.data.request

import com.google.gson.annotations.SerializedName

/**
 * Defaults fill any field left unset.
 */
data class ApplyCouponRequest (
    @SerializedName("couponCode")
    var couponCode: String = "",

    @SerializedName("deviceId")
    var deviceId: String = "",

    @SerializedName("selectedOption")
    var selectedOption: Int = 0,

    @SerializedName("userId")
    var userId: String = ""
)
