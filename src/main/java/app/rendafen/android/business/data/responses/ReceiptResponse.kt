/*
 * Holds the receipt of an order as Gson reads it from JSON: the order, its payment, its status,
 * one entry per product and the delivery address. Each field names its JSON key in
 * @SerializedName, so a Kotlin property can be renamed, or shrunk by a minifier, without changing
 * the key it reads. Every constructor parameter has a default, so Kotlin also emits a no-argument
 * constructor. Gson uses that constructor, and a key absent from the JSON leaves that field at its
 * default.
 */
package app.rendafen.android.business.data.responses

import com.google.gson.annotations.SerializedName

/**
 * Top-level receipt: scalars for the order and payment, plus productLists and receiptAddress as
 * the nested classes below, which Gson fills recursively. Amounts differ in type: grandAmount is a
 * String while each product's prices are Double, so comparing the total with a sum of lineAmount
 * needs a parse first. The fields are var, so code holding a receipt can change it after parsing.
 * As a data class, its equals and hashCode follow every field, the nested ones included.
 */
data class ReceiptResponse(

    @SerializedName("authCode")
    var authCode: String = "",

    @SerializedName("cartId")
    var cartId: Int = 0,

    @SerializedName("collectionBy")
    var collectionBy: String = "",

    @SerializedName("grandAmount")
    var grandAmount: String = "",

    @SerializedName("isPickUp")
    var isPickUp: Boolean = false,

    @SerializedName("message")
    var message: String = "",

    @SerializedName("messageId")
    var messageId: Int = 0,

    @SerializedName("mobileNumber")
    var mobileNumber: String = "",

    @SerializedName("notes")
    var notes: String = "",

    @SerializedName("orderDate")
    var orderDate: String = "",

    @SerializedName("orderId")
    var orderId: String = "",

    @SerializedName("paymentId")
    var paymentId: String = "",

    @SerializedName("paymentMode")
    var paymentMode: String = "",

    @SerializedName("paymentResult")
    var paymentResult: String = "",

    @SerializedName("productLists")
    var productLists: List<ProductLists> = emptyList(),

    @SerializedName("qrCodeUrl")
    var qrCodeUrl: String = "",

    @SerializedName("receiptAddress")
    var receiptAddress: ReceiptAddress = ReceiptAddress(),

    @SerializedName("status")
    var status: String = "",

    @SerializedName("statusId")
    var statusId: Int = 0,

    @SerializedName("storeName")
    var storeName: String = "",

    @SerializedName("success")
    var success: Boolean = false,

    @SerializedName("transactionId")
    var transactionId: String = "",

    @SerializedName("transactionRef")
    var transactionRef: String = ""
) {
    // One entry of productLists, with prices as Double, so a missing price reads as 0.0 and a
    // missing quantity as 0.
    data class ProductLists(
        @SerializedName("grillingPrice")
        var grillingPrice: Double = 0.0,

        @SerializedName("itemBrandName")
        var itemBrandName: String = "",

        @SerializedName("itemCode")
        var itemCode: String = "",

        @SerializedName("itemDescription")
        var itemDescription: String = "",

        @SerializedName("itemImage")
        var itemImage: String = "",

        @SerializedName("itemName")
        var itemName: String = "",

        @SerializedName("itemService")
        var itemService: String = "",

        @SerializedName("itemTypeImage")
        var itemTypeImage: String = "",

        @SerializedName("lineAmount")
        var lineAmount: Double = 0.0,

        @SerializedName("quantity")
        var quantity: Int = 0,

        @SerializedName("totalUnitPrice")
        var totalUnitPrice: Double = 0.0,

        @SerializedName("unitOfMeasurement")
        var unitOfMeasurement: String = "",

        @SerializedName("unitPrice")
        var unitPrice: Double = 0.0
    )

    // mobileNumber is text, like the mobileNumber on the receipt: Gson reads a JSON number or
    // string into it whole, keeping a leading zero or a country code.
    data class ReceiptAddress(

        @SerializedName("area")
        var area: String = "",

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

        @SerializedName("isAppartment")
        var isAppartment: Boolean = false,

        @SerializedName("mobileNumber")
        var mobileNumber: String = "",

        @SerializedName("street")
        var street: String = ""
    )
}
