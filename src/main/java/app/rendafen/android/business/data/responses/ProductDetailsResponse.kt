/*
 * Holds the JSON body of a product-details reply, deserialized by Gson, which matches each field
 * to the JSON key named in its SerializedName annotation. The top-level object carries one item's
 * pricing and flags together with cart totals, a message and a success flag. Its categories list
 * nests five levels deep: category, then product, then unit-of-measure code, then product item,
 * then product service. No behaviour is defined beyond what Kotlin data classes generate, so
 * callers read and change the parsed values directly.
 */
package app.rendafen.android.business.data.responses

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor;
 * Gson uses it, and any key missing from the JSON keeps its default here (0, 0.0, false, an empty
 * string or an empty list). A key that is present but set to JSON null is still written as null by
 * Gson's reflective field access, even though the Kotlin types are non-null. Int fields accept
 * whole numbers such as 2 or 2.0, but a value like 2.5 makes Gson throw; the Double fields, such
 * as currentTotalItemCount, accept either. The fields typed Any take whatever Gson builds for the
 * JSON value (a map, a list, a Double, a String or a Boolean) and otherwise hold a plain Object.
 */
data class ProductDetailsResponse(
    @SerializedName("activeCategories")
    var activeCategories: List<Any> = listOf(),
    @SerializedName("cartCount")
    var cartCount: Int = 0,
    @SerializedName("categories")
    var categories: List<Category> = listOf(),
    @SerializedName("currentIsGrilled")
    var currentIsGrilled: Boolean = false,
    @SerializedName("currentTotalCartAmount")
    var currentTotalCartAmount: Double = 0.0,
    @SerializedName("currentTotalItemCount")
    var currentTotalItemCount: Double = 0.0,
    @SerializedName("grillingPrice")
    var grillingPrice: Double = 0.0,
    @SerializedName("isAdded")
    var isAdded: Boolean = false,
    @SerializedName("isGrilled")
    var isGrilled: Boolean = false,
    @SerializedName("isPromotionalItem")
    var isPromotionalItem: Boolean = false,
    @SerializedName("itemCategoryCode")
    var itemCategoryCode: String = "",
    @SerializedName("itemCode")
    var itemCode: String = "",
    @SerializedName("itemTypeCode")
    var itemTypeCode: String = "",
    @SerializedName("lineAmount")
    var lineAmount: Double = 0.0,
    @SerializedName("message")
    var message: String = "",
    @SerializedName("messageId")
    var messageId: Int = 0,
    @SerializedName("promotionalDateTime")
    var promotionalDateTime: Any = Any(),
    @SerializedName("promotionalDateTimedt")
    var promotionalDateTimedt: Any = Any(),
    @SerializedName("promotionalPercentage")
    var promotionalPercentage: Int = 0,
    @SerializedName("quantity")
    var quantity: Int = 0,
    @SerializedName("success")
    var success: Boolean = false,
    @SerializedName("totalUnitPrice")
    var totalUnitPrice: Double = 0.0,
    @SerializedName("unitPrice")
    var unitPrice: Double = 0.0,
    @SerializedName("unitPriceBeforeDiscount")
    var unitPriceBeforeDiscount: Double = 0.0
) {
    // One category in the reply's categories list. Its product field is declared as an ArrayList
    // rather than a List, so callers can add or remove products in place without copying the list.
    data class Category(
        @SerializedName("hasProduct")
        var hasProduct: Boolean = false,
        @SerializedName("isActive")
        var isActive: Boolean = false,
        @SerializedName("isGrilled")
        var isGrilled: Boolean = false,
        @SerializedName("product")
        var product: ArrayList<Product> = arrayListOf(),
        @SerializedName("productCategoryCode")
        var productCategoryCode: String = "",
        @SerializedName("productCategoryImage")
        var productCategoryImage: String = "",
        @SerializedName("productCategoryName")
        var productCategoryName: String = ""
    ) {
        /**
         * One entry in a category's product list, holding a brand name and its unit-of-measure
         * codes. Because the fields are var and included in the data-class equals and hashCode,
         * changing isBrandSelect after the object has been stored in a hash-based set or map
         * changes its hash, and lookups for it can then fail.
         */
        data class Product(
            @SerializedName("brandName")
            var brandName: String = "",
            @SerializedName("isBrandSelect")
            var isBrandSelect: Boolean = false,
            @SerializedName("uomCodes")
            var uomCodes: List<UomCode> = listOf()
        ) {
            /**
             * One unit-of-measure code under a product, holding the product items sold in that
             * unit. Equality compares the whole productItems list element by element, so two codes
             * are equal only when every nested item matches.
             */
            data class UomCode(
                @SerializedName("isUomSelect")
                var isUomSelect: Boolean = false,
                @SerializedName("productItems")
                var productItems: List<ProductItem> = listOf(),
                @SerializedName("uomCode")
                var uomCode: String = "",
                @SerializedName("uomCodeName")
                var uomCodeName: String = ""
            ) {
                /**
                 * A single item with its own pricing, image and promotion fields. Many of these
                 * fields repeat the top-level ones, such as quantity, unitPrice, lineAmount and
                 * isGrilled, but nothing here keeps the two sets in step. brand, itemTypeName,
                 * serviceName and both promotionalDateTime fields are typed Any, so their runtime
                 * type depends on the JSON that Gson reads.
                 */
                data class ProductItem(
                    @SerializedName("barCode")
                    var barCode: String = "",
                    @SerializedName("brand")
                    var brand: Any = Any(),
                    @SerializedName("isAdded")
                    var isAdded: Boolean = false,
                    @SerializedName("isGrilled")
                    var isGrilled: Boolean = false,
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
                    var itemTypeName: Any = Any(),
                    @SerializedName("lineAmount")
                    var lineAmount: Double = 0.0,
                    @SerializedName("productServices")
                    var productServices: List<ProductService> = listOf(),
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
                    var serviceName: Any = Any(),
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
                    // A service attached to a product item, with its own quantity and price
                    // fields. Unlike the item's serviceName, which is typed Any, serviceName here
                    // is a String, so Gson fails if that key holds a JSON object or array.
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
        }
    }
}
