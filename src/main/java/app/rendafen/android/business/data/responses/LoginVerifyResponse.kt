/*
 * Holds the Gson-mapped fields of a login verification reply: the user's identity and contact
 * details, a token with its expiration text, and a success flag with message and messageId.
 */
package app.rendafen.android.business.data.responses

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin gives the class a no-argument constructor; keys missing
 * from the JSON keep these defaults.
 */
data class LoginVerifyResponse(
    @SerializedName("email")
    var email: String = "",
    @SerializedName("expiration")
    var expiration: String = "",
    @SerializedName("fullName")
    var fullName: String = "",
    @SerializedName("message")
    var message: String = "",
    @SerializedName("messageId")
    var messageId: Int = 0,
    @SerializedName("mobileNumber")
    var mobileNumber: Int = 0,
    @SerializedName("profileImage")
    var profileImage: String = "",
    @SerializedName("success")
    var success: Boolean = false,
    @SerializedName("token")
    var token: String = "",
    @SerializedName("userId")
    var userId: String = ""
)
