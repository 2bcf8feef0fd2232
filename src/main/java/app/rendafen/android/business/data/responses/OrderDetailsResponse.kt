/*
 * Holds one order's details as Gson reads them from a JSON response, with each property filled
 * from the key in its SerializedName annotation. The order-level fields sit in
 * OrderDetailsResponse, its lines in a list of ProductLists, and the delivery contact in one
 * ReceiptAddress. Every property has a default, so Kotlin emits a no-argument constructor. Any key
 * missing from the JSON keeps its default: an empty string, zero, false or an empty list.
 */
package app.rendafen.android.business.data.responses

import com.google.gson.annotations.SerializedName

/**
 * The order totals cartAmount, couponAmount, deliveryAmount and grandAmount are text rather than
 * numbers, so Gson stores them as sent. A JSON number such as 12.5 becomes the string "12.5" and
 * must be parsed before any arithmetic. success, message and statusId sit beside the order fields.
 * A response holding only those keys still reads into this class and leaves every order field at
 * its default.
 */
data class OrderDetailsResponse(
    @SerializedName("address")
    var address: String = "",
    @SerializedName("authCode")
    var authCode: String = "",
    @SerializedName("cartAmount")
    var cartAmount: String = "",
    @SerializedName("cartId")
    var cartId: Int = 0,
    @SerializedName("collectionBy")
    var collectionBy: String = "",
    @SerializedName("companyEmail")
    var companyEmail: String = "",
    @SerializedName("companyPhone")
    var companyPhone: String = "",
    @SerializedName("couponAmount")
    var couponAmount: String = "",
    @SerializedName("deliveryAmount")
    var deliveryAmount: String = "",
    @SerializedName("grandAmount")
    var grandAmount: String = "",
    @SerializedName("isPickUp")
    var isPickUp: Boolean = false,
    @SerializedName("message")
    var message: String = "",
    @SerializedName("messageId")
    var messageId: Int = 0,
    @SerializedName("notes")
    var notes: String = "",
    @SerializedName("orderDate")
    var orderDate: String = "",
    @SerializedName("orderId")
    var orderId: String = "",
    @SerializedName("orderStatus")
    var orderStatus: String = "",
    @SerializedName("paymentId")
    var paymentId: String = "",
    @SerializedName("paymentMode")
    var paymentMode: String = "",
    @SerializedName("productLists")
    var productLists: ArrayList<ProductLists> = ArrayList(),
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
    @SerializedName("transactionReference")
    var transactionReference: String = ""
) {
    // Each entry is one order line. lineAmount, unitPrice and totalUnitPrice are Double, so a JSON
    // value of 3 reads as 3.0. grillingPrice and quantity are Int, so Gson rejects a fractional
    // value such as 2.5 for them, and the whole response then fails to parse.
    data class ProductLists(
        @SerializedName("grillingPrice")
        var grillingPrice: Int = 0,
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

    // Also built through its no-argument constructor, so absent fields stay empty. mobileNumber is
    // text, so a number sent with a leading zero, a country code or ten or more digits is read
    // whole.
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
