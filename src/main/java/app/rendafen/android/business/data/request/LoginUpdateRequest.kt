/*
 * Gson body pairing a username and password with the device ID and push key; all four default to
 * empty strings.
 */
package app.rendafen.android.business.data.request

import com.google.gson.annotations.SerializedName

data class LoginUpdateRequest(
    @SerializedName("deviceId")
    var deviceId: String = "",
    @SerializedName("password")
    var password: String = "",
    @SerializedName("pushKey")
    var pushKey: String = "",
    @SerializedName("username")
    var username: String = ""
)
