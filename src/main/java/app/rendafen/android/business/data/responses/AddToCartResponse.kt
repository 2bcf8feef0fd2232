/*
 * Models a cart reply as Gson-mapped data classes: the outer class carries cart-wide amounts,
 * flags and a message, its product list carries one entry per line, and each Product carries its
 * own ProductService list. Gson fills all three by reflection, matching each JSON key to a
 * property through its SerializedName annotation, so the Kotlin names can differ from the keys
 * sent over the wire.
 */
package app.rendafen.android.business.data.responses

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor on the
 * JVM, and Gson uses it. A key missing from the JSON therefore keeps its default, such as 0.0 for
 * cartAmount or an empty product list. Gson matches keys case-sensitively, so mixed spellings like
 * approx_Delivery_Pickup_Time and delivery_PickupDate must stay exactly as written. All properties
 * are var, so any code holding an instance can change them after parsing.
 */
data class AddToCartResponse(


    @SerializedName("approx_Delivery_Pickup_Time")
    var approxDeliveryPickupTime: String = "",
    @SerializedName("cartAmount")
    var cartAmount: Double = 0.0,
    @SerializedName("cartCount")
    var cartCount: Int = 0,
    @SerializedName("cartId")
    var cartId: Int = 0,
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
    @SerializedName("isOutofStock")
    var isOutofStock: Boolean = false,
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
) {
    /**
     * One element of the product array. Some keys here also appear at other levels: isGrilled and
     * isOutofStock are on the outer class, and lineAmount, quantity and serviceId are in
     * ProductService. Gson reads each one from its own JSON object, so a product's value does not
     * depend on the cart-level or service-level value of the same name. Equality and hashCode
     * cover every field, including the nested productServices list.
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
        var productServices: List<ProductService> = listOf(),
        @SerializedName("promotionalDateTime")
        var promotionalDateTime: String = "",
        @SerializedName("promotionalDateTimedt")
        var promotionalDateTimedt: String = "",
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
    ) {
        // One element of a product's productServices array, with the same default and key-matching
        // rules as the classes around it. Data class equality compares all nine properties, so two
        // entries that differ only in isProductServiceSelect are not equal.
        data class ProductService(
            @SerializedName("isProductServiceSelect")
            var isProductServiceSelect: Boolean = false,
            @SerializedName("lineAmount")
            var lineAmount: Double = 0.0,
            @SerializedName("quantity")
            var quantity: Int = 0,
            @SerializedName("serviceAmount")
            var serviceAmount: Double = 0.0,
            @SerializedName("serviceId")
            var serviceId: Int = 0,
            @SerializedName("serviceName")
            var serviceName: String = "",
            @SerializedName("totalUnitPrice")
            var totalUnitPrice: Double = 0.0,
            @SerializedName("unitPrice")
            var unitPrice: Double = 0.0,
            @SerializedName("unitPriceBeforeDiscount")
            var unitPriceBeforeDiscount: Double = 0.0

        )
    }
}
