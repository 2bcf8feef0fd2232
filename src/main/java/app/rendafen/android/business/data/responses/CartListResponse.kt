/*
 * Holds a cart returned by the server as JSON. Gson maps each key named in @SerializedName onto
 * the matching property, filling the top-level totals and flags, the list of saved addresses and
 * the list of cart line products. Every property is a mutable var with a default, so the Kotlin
 * compiler gives each class a no-argument constructor that Gson can call, and a key missing from
 * the JSON keeps its default. The outer and nested classes all implement Serializable, so a parsed
 * cart and its nested lists can be written through Java serialization.
 */
package app.rendafen.android.business.data.responses

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Money fields arrive as Double and are stored exactly as sent. Nothing here recomputes
 * grandAmount from cartAmount, couponAmount or deliveryCharge. The success, message and messageId
 * fields carry the server's own status alongside the cart data. An explicit JSON null overrides a
 * default, because Gson sets fields by reflection and skips Kotlin's null checks, so a non-null
 * String here can still end up holding null.
 */
data class CartListResponse (
    @SerializedName("addresses")
    var addresses: List<Addresse> = listOf(),
    @SerializedName("approx_Delivery_Pickup_Time")
    var approxDeliveryPickupTime: String = "",
    @SerializedName("cartAmount")
    var cartAmount: Double = 0.0,
    @SerializedName("cartCount")
    var cartCount: Int = 0,
    @SerializedName("cartId")
    var cartId: Int = 0,
    @SerializedName("collectionBy")
    var collectionBy: String = "",
    @SerializedName("couponAmount")
    var couponAmount: Double = 0.0,
    @SerializedName("couponCode")
    var couponCode: String = "",
    @SerializedName("deliveryCharge")
    var deliveryCharge: Double = 0.0,
    @SerializedName("delivery_PickupDate")
    var deliveryPickupDate: String = "",
    @SerializedName("grandAmount")
    var grandAmount: Double = 0.0,
    @SerializedName("isCouponApplied")
    var isCouponApplied: Boolean = false,
    @SerializedName("isGrilled")
    var isGrilled: Boolean = false,
    @SerializedName("isPickup")
    var isPickup: Boolean = false,
    @SerializedName("message")
    var message: String = "",
    @SerializedName("messageId")
    var messageId: Int = 0,
    @SerializedName("minimumOrderAmount")
    var minimumOrderAmount: Double = 0.0,
    @SerializedName("minimumOrderString")
    var minimumOrderString: String = "",
    @SerializedName("product")
    var product: List<Product> = listOf(),
    @SerializedName("success")
    var success: Boolean = false
): Serializable {
    /**
     * Represents one saved address in the addresses list. id and areaId default to 0 when absent,
     * so a 0 cannot be told apart from a missing key. Except for the ids, mobileNumber and the
     * isAppartment flag, every part of the address, including flat and floor numbers, is kept as a
     * free string.
     */
    data class Addresse(
        @SerializedName("area")
        var area: String = "",
        @SerializedName("areaId")
        var areaId: Int = 0,
        @SerializedName("avenue")
        var avenue: String = "",
        @SerializedName("block")
        var block: String = "",
        @SerializedName("buildingNumber")
        var buildingNumber: String = "",
        @SerializedName("email")
        var email: String = "",
        @SerializedName("flatNumber")
        var flatNumber: String = "",
        @SerializedName("floorNumber")
        var floorNumber: String = "",
        @SerializedName("fullName")
        var fullName: String = "",
        @SerializedName("houseNumber")
        var houseNumber: String = "",
        @SerializedName("id")
        var id: Int = 0,
        @SerializedName("isAppartment")
        var isAppartment: Boolean = false,
        @SerializedName("mobileNumber")
        var mobileNumber: Int = 0,
        @SerializedName("notes")
        var notes: String = "",
        @SerializedName("street")
        var street: String = ""
    ): Serializable

    /**
     * Represents one cart line. productServices and both promotionalDateTime fields are typed Any,
     * so Gson fills them with whatever the JSON holds, such as a map, list, string, Double or
     * null, and a reader must check the runtime type before using them. lineAmount, unitPrice,
     * totalUnitPrice and unitPriceBeforeDiscount are separate values read from the JSON; none is
     * derived from another or from quantity.
     */
    data class Product(
        @SerializedName("barCode")
        var barCode: String = "",
        @SerializedName("brand")
        var brand: String = "",
        @SerializedName("isAdded")
        var isAdded: Boolean = false,
        @SerializedName("isGrilled")
        var isGrilled: Boolean = false,
        @SerializedName("isOutofStock")
        var isOutofStock: Boolean = false,
        @SerializedName("isProductSelect")
        var isProductSelect: Boolean = false,
        @SerializedName("isPromotionalItem")
        var isPromotionalItem: Boolean = false,
        @SerializedName("itemCategoryCode")
        var itemCategoryCode: String = "",
        @SerializedName("itemCategoryName")
        var itemCategoryName: String = "",
        @SerializedName("itemCode")
        var itemCode: String = "",
        @SerializedName("itemDescription")
        var itemDescription: String = "",
        @SerializedName("itemImage")
        var itemImage: String = "",
        @SerializedName("itemName")
        var itemName: String = "",
        @SerializedName("itemTypeCode")
        var itemTypeCode: String = "",
        @SerializedName("itemTypeImage")
        var itemTypeImage: String = "",
        @SerializedName("itemTypeName")
        var itemTypeName: String = "",
        @SerializedName("lineAmount")
        var lineAmount: Double = 0.0,
        @SerializedName("productServices")
        var productServices: Any = Any(),
        @SerializedName("promotionalDateTime")
        var promotionalDateTime: Any = Any(),
        @SerializedName("promotionalDateTimedt")
        var promotionalDateTimedt: Any = Any(),
        @SerializedName("promotionalPercentage")
        var promotionalPercentage: Int = 0,
        @SerializedName("quantity")
        var quantity: Int = 0,
        @SerializedName("serviceId")
        var serviceId: Int = 0,
        @SerializedName("serviceName")
        var serviceName: String = "",
        @SerializedName("servicePrice")
        var servicePrice: Double = 0.0,
        @SerializedName("totalUnitPrice")
        var totalUnitPrice: Double = 0.0,
        @SerializedName("unitOfMeasurement")
        var unitOfMeasurement: String = "",
        @SerializedName("unitPrice")
        var unitPrice: Double = 0.0,
        @SerializedName("unitPriceBeforeDiscount")
        var unitPriceBeforeDiscount: Double = 0.0,
        @SerializedName("wareHouseCode")
        var wareHouseCode: String = ""
    ): Serializable
}
