/*
 * Models a JSON list-of-stores response, with Gson mapping each key named in @SerializedName onto
 * a Kotlin property. The response carries status fields and a list of entries, each pairing one
 * store's details with its email and phone lists. Every parameter has a default, so Kotlin also
 * generates a no-argument constructor, and keys missing from the JSON keep those defaults.
 */
package app.rendafen.android.business.data.responses

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class StoreListResponse(
    @SerializedName("message")
    var message: String = "",
    @SerializedName("messageId")
    var messageId: Int = 0,
    @SerializedName("storeLists")
    var storeLists: List<StoreLists> = listOf(),
    @SerializedName("success")
    var success: Boolean = false
) {
    /**
     * Each entry and its nested types implement Serializable, though the outer response does not.
     * storeEmail is nullable, unlike storePhone, so readers must handle null as well as an empty
     * list.
     */
    data class StoreLists(
        @SerializedName("storeDetail")
        var storeDetail: StoreDetail = StoreDetail(),
        @SerializedName("storeEmail")
        var storeEmail: List<StoreEmail>? = listOf(),
        @SerializedName("storePhone")
        var storePhone: List<StorePhone> = listOf()
    ):Serializable {
        /**
         * The JSON keys use a store_ prefix, so renaming a property must leave its annotation
         * unchanged.
         */
        data class StoreDetail(
            @SerializedName("store_Address")
            var storeAddress: String = "",
            @SerializedName("store_Id")
            var storeId: Int = 0,
            @SerializedName("store_LocationCoordinates")
            var storeLocationCoordinates: String = "",
            @SerializedName("store_MapUrl")
            var storeMapUrl: String = "",
            @SerializedName("store_MapUrlWeb")
            var storeMapUrlWeb: String = "",
            @SerializedName("store_Name")
            var storeName: String = "",
            @SerializedName("store_SortOrder")
            var storeSortOrder: Int = 0
        ):Serializable

        data class StoreEmail(
            @SerializedName("storeEmail_Address")
            var storeEmailAddress: String = "",
            @SerializedName("storeEmail_SortOrder")
            var storeEmailSortOrder: Int = 0
        ):Serializable

        /**
         * Phone and fax numbers share this one list, and storePhoneIsFax tells them apart.
         */
        data class StorePhone(
            @SerializedName("storePhone_IsFax")
            var storePhoneIsFax: Boolean = false,
            @SerializedName("storePhone_Number")
            var storePhoneNumber: String = "",
            @SerializedName("storePhone_SortOrder")
            var storePhoneSortOrder: Int = 0
        ):Serializable
    }
}
