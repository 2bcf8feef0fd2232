/*
 * Models a product listing as a Gson-mapped tree. The top level carries cart totals and a status.
 * Below it sit product types, then categories, then branded products, then units of measure, and
 * last the sellable items. Every property has a default, so Kotlin emits a no-argument constructor
 * for Gson to use, and any JSON key that is absent keeps its default (empty string, zero, false or
 * empty list). Each @SerializedName repeats its property name, so renaming a Kotlin property
 * leaves the JSON key as it is.
 */
package app.rendafen.android.business.data.responses

import com.google.gson.annotations.SerializedName

/**
 * Top-level result. success, messageId and message report the outcome, while cartCount,
 * currentTotalItemCount and currentTotalCartAmount summarise the cart next to the listing.
 * currentTotalCartAmount is a String, unlike the Double amounts on items, so it must be parsed
 * before any arithmetic.
 */
data class ProductListResponse(

    @SerializedName("cartCount")
    var cartCount: Int = 0,

    @SerializedName("currentIsGrilled")
    var currentIsGrilled: Boolean = false,

    @SerializedName("currentTotalCartAmount")
    var currentTotalCartAmount: String = "",

    @SerializedName("currentTotalItemCount")
    var currentTotalItemCount: Int = 0,

    @SerializedName("itemCode")
    var itemCode: String = "",

    @SerializedName("message")
    var message: String = "",

    @SerializedName("messageId")
    var messageId: Int = 0,

    @SerializedName("productCategoryCode")
    var productCategoryCode: String = "",

    @SerializedName("productTypeCode")
    var productTypeCode: String = "",

    @SerializedName("productTypes")
    var productTypes: List<ProductType> = listOf(),

    @SerializedName("success")
    var success: Boolean = false
) {
    /**
     * One product type, holding its categories as the next level down. It repeats isGrilled,
     * message and messageId from the top level, so each level carries its own values for these and
     * they are not inherited.
     */
    data class ProductType(

        @SerializedName("categories")
        var categories: List<Category> = listOf(),

        @SerializedName("isGrilled")
        var isGrilled: Boolean = false,

        @SerializedName("message")
        var message: String = "",

        @SerializedName("messageId")
        var messageId: Int = 0,

        @SerializedName("productTypeCode")
        var productTypeCode: String = "",

        @SerializedName("productTypeImage")
        var productTypeImage: String = "",

        @SerializedName("productTypeName")
        var productTypeName: String = ""
    ) {
        /**
         * A category keyed by productCategoryCode. hasProduct and isActive are received flags and
         * are not computed from the product list, so an empty list with hasProduct set to true can
         * be represented.
         */
        data class Category(

            @SerializedName("hasProduct")
            var hasProduct: Boolean = false,

            @SerializedName("isActive")
            var isActive: Boolean = false,

            @SerializedName("isGrilled")
            var isGrilled: Boolean = false,

            @SerializedName("product")
            var product: List<Product> = listOf(),

            @SerializedName("productCategoryCode")
            var productCategoryCode: String = "",

            @SerializedName("productCategoryImage")
            var productCategoryImage: String = "",

            @SerializedName("productCategoryName")
            var productCategoryName: String = ""
        ) {
            /**
             * A brand whose items are grouped under uomCodes. isBrandSelect, like the other select
             * flags below, is a mutable var, so this object's data-class equals and hashCode
             * change if the flag is flipped after the object is put in a set or used as a map key.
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
                 * One unit of measure within a brand. uomCode identifies it, uomCodeName holds its
                 * display text, and productItems lists the items sold in that unit.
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
                     * Leaf item with price, quantity and promotion data. Fields typed Any accept
                     * whatever JSON arrives: Gson turns a string into a String, a number into a
                     * Double, an object into a map and an array into a list, so readers must check
                     * the runtime type. Each Any() default is a fresh object per instance and
                     * compares by identity, so ProductItem() == ProductItem() is false.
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
                    )
                }
            }
        }
    }
}
