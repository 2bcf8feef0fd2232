/*
 * Gson request body naming the address to delete and its user, under lowercase keys.
 */
package app.rendafen.android.business.data.request

import com.google.gson.annotations.SerializedName

data class DeleteAddressRequest(
    @SerializedName("addressid")
    var addressid: Int = 0,
    @SerializedName("userid")
    var userid: String = ""
)
