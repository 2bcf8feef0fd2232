/*
 * Gson body holding only the mobile number, sent as a string.
 */
package app.rendafen.android.business.data.request

import com.google.gson.annotations.SerializedName

data class LoginPhoneRequest(
    @SerializedName("mobileNumber")
    var mobileNumber: String = ""
)
