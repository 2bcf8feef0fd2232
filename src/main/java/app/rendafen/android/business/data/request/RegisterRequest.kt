/*
 * Gson body that is also Java Serializable; its mobile number is an Int, unlike the string in
 * LoginPhoneRequest.
 */
package app.rendafen.android.business.data.request

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class RegisterRequest(
    @SerializedName("email")
    var email: String = "",
    @SerializedName("fullName")
    var fullName: String = "",
    @SerializedName("mobileNumber")
    var mobileNumber: Int = 0,
) : Serializable
