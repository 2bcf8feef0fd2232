/*
 * Holds the four Gson-parsed fields of a registration reply; any key absent from the JSON keeps
 * its empty, zero or false default.
 */
package app.rendafen.android.business.data.responses

import com.google.gson.annotations.SerializedName

data class RegisterResponse(
    @SerializedName("message") var message :String = "",
    @SerializedName("messageId") var messageId :Int = 0,
    @SerializedName("requestId") var requestId :Int = 0,
    @SerializedName("success") var success :Boolean = false
)
