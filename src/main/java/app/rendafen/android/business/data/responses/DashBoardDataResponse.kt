/*
 * Describes the JSON body of a dashboard reply so that Gson can turn it into a tree of Kotlin
 * objects. The outer class holds counters, flags and message fields, plus lists of best sellers,
 * banners, products and product types. Each property is bound to its JSON key by @SerializedName,
 * so a property can be renamed without changing which key it reads. Every constructor parameter
 * has a default, so Kotlin also generates a no-argument constructor. Gson builds each object
 * through that constructor, and any key missing from the JSON keeps its default, such as an empty
 * list or 0. Prices, timers and dates are kept in their raw JSON types and are not interpreted
 * here.
 */
package app.rendafen.android.business.data.responses

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Top-level reply. Int fields such as cartCount, selectOption or grilledShoppingOption accept 3 or
 * 3.0 from the JSON, but Gson rejects 3.5 with a number-format error, and that error fails the
 * whole parse. dealTimer and message are kept as plain strings. Because every property is a var,
 * equals and hashCode change when a field is set, so an instance should not be changed while it is
 * a key in a hash-based set or map.
 */
data class DashBoardDataResponse(

    @SerializedName("bestSeller")
    var bestSeller: List<BestSeller> = emptyList(),
    @SerializedName("cartCount")
    var cartCount: Int = 0,
    @SerializedName("dealTimer")
    var dealTimer: String = "",
    @SerializedName("grilledShoppingOption")
    var grilledShoppingOption: Int = 0,
    @SerializedName("homeBanners")
    var homeBanners: List<HomeBanner> = emptyList(),
    @SerializedName("isDealEnabled")
    var isDealEnabled: Boolean = false,
    @SerializedName("isGrilled")
    var isGrilled: Boolean = false,
    @SerializedName("message")
    var message: String = "",
    @SerializedName("messageId")
    var messageId: Int = 0,
    @SerializedName("product")
    var product: List<Product> = emptyList(),
    @SerializedName("productTypes")
    var productTypes: List<ProductType> = emptyList(),
    @SerializedName("selectOption")
    var selectOption: Int = 0,
    @SerializedName("selectOptionName")
    var selectOptionName: String = "",
    @SerializedName("success")
    var success: Boolean = false
) {
    /**
     * Has the same keys and types as Product but is a separate class, so a list of one cannot be
     * passed where a list of the other is expected, and moving data between them means copying
     * each field. Prices mix Double fields (unitPrice, lineAmount) with the Int field
     * servicePrice: a unitPrice of 2.5 is kept, but a servicePrice of 2.5 fails to parse.
     * promotionalDateTime and promotionalDateTimedt stay as unparsed strings.
     */
    data class BestSeller(
        @SerializedName("barCode")
        var barCode: String = "",
        @SerializedName("brand")
        var brand: String = "",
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
        var itemTypeName: String = "",
        @SerializedName("lineAmount")
        var lineAmount: Double = 0.0,
        @SerializedName("productServices")
        var productServices: List<ProductService> = emptyList(),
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
        var servicePrice: Int = 0,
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
        // Has the same shape as Product.ProductService, but the generated equals first checks the
        // class, so a BestSeller.ProductService and a Product.ProductService with identical values
        // are never equal. serviceAmount is an Int and takes only whole numbers, while the price
        // fields are Double.
        data class ProductService(
            @SerializedName("isProductServiceSelect")
            var isProductServiceSelect: Boolean = false,
            @SerializedName("lineAmount")
            var lineAmount: Double = 0.0,
            @SerializedName("quantity")
            var quantity: Int = 0,
            @SerializedName("serviceAmount")
            var serviceAmount: Int = 0,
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

    /**
     * Banners are stored in the order they appear in the JSON. sortOrder is only read in, not
     * applied, so code that reads homeBanners has to sort by it if order matters. itemCode,
     * itemGroupCode and itemCategoryCode default to an empty string when absent. The trailing
     * comma after the last parameter is allowed by Kotlin.
     */
    data class HomeBanner(
        @SerializedName("bannerText1")
        var bannerText1: String = "",
        @SerializedName("bannerText2")
        var bannerText2: String = "",
        @SerializedName("imageSrc")
        var imageSrc: String = "",
        @SerializedName("itemCode")
        var itemCode: String = "",
        @SerializedName("sortOrder")
        var sortOrder: Int = 0,
        @SerializedName("itemGroupCode")
        var itemGroupCode: String = "",
        @SerializedName("itemCategoryCode")
        var itemCategoryCode: String = "",
        @SerializedName("grilledShoppingOption")
        var grilledShoppingOption: Int = 0,
    )


    /**
     * Entry in the main product list. productServices defaults to an empty list rather than null
     * when its key is missing, so the list can be iterated without a null check in that case.
     * Flags such as isAdded and isProductSelect are vars and can be changed in place after
     * parsing.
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
        var productServices: List<ProductService> = emptyList(),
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
        var servicePrice: Int = 0,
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
        // Services attached to a Product. Values are parsed as they arrive and are not checked
        // against the parent product's prices or quantity.
        data class ProductService(
            @SerializedName("isProductServiceSelect")
            var isProductServiceSelect: Boolean = false,
            @SerializedName("lineAmount")
            var lineAmount: Double = 0.0,
            @SerializedName("quantity")
            var quantity: Int = 0,
            @SerializedName("serviceAmount")
            var serviceAmount: Int = 0,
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

    /**
     * The only class here that implements Serializable. Its fields are a Boolean and Strings, so
     * Java serialization of a ProductType succeeds. The outer class and the other nested classes
     * do not implement it, so serializing one of them throws NotSerializableException.
     */
    data class ProductType(
        @SerializedName("isGrilled")
        var isGrilled: Boolean = false,
        @SerializedName("productTypeCode")
        var productTypeCode: String = "",
        @SerializedName("productTypeImage")
        var productTypeImage: String = "",
        @SerializedName("productTypeName")
        var productTypeName: String = ""
    ): Serializable
}
