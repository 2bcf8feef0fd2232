/*
 * Holds profile fields for Gson to serialize, with JSON keys set by the annotations.
 */
package app.rendafen.android.business.data.request

import com.google.gson.annotations.SerializedName

/**
 * Being an Int, mobileNumber drops leading zeros and cannot hold longer numbers.
 */
data class UpdateProfileRequest(
    @SerializedName("email")
    var email: String = "",
    @SerializedName("fullName")
    var fullName: String = "",
    @SerializedName("mobileNumber")
    var mobileNumber: Int = 0,
    @SerializedName("userid")
    var userid: String = ""
)
