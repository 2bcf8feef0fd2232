/*
 * Declares the backend's REST calls as a Retrofit interface, and Retrofit generates the
 * implementation. Every method returns an RxJava Observable that sends its request only when
 * subscribed and issues a new request for each subscription. Every method also takes a header map
 * that Retrofit adds to that one request, so callers must pass the headers the server expects on
 * each call. POST methods send their request object as the body through the converter configured
 * on the Retrofit instance, while GET methods carry their arguments as URL query parameters. Paths
 * are resolved against the base URL, except the ones that start with a slash.
 */
package app.rendafen.android.business.network

import app.rendafen.android.business.data.request.AddEditAddressRequest
import app.rendafen.android.business.data.request.AddToCartRequest
import app.rendafen.android.business.data.request.ApplyCouponRequest
import app.rendafen.android.business.data.request.ChangePasswordRequestBody
import app.rendafen.android.business.data.request.CheckOutRequest
import app.rendafen.android.business.data.request.DeleteAddressRequest
import app.rendafen.android.business.data.request.DeleteCartItemRequest
import app.rendafen.android.business.data.request.LoginPhoneRequest
import app.rendafen.android.business.data.request.LoginUpdateRequest
import app.rendafen.android.business.data.request.LoginVerifyRequest
import app.rendafen.android.business.data.request.RegisterRequest
import app.rendafen.android.business.data.request.ResendOTPRequest
import app.rendafen.android.business.data.request.TermsResponse
import app.rendafen.android.business.data.request.UpdateProfileRequest
import app.rendafen.android.business.data.request.VerifyOTPRequest
import app.rendafen.android.business.data.responses.AddEditAddressResponse
import app.rendafen.android.business.data.responses.AddToCartResponse
import app.rendafen.android.business.data.responses.AddressListResponse
import app.rendafen.android.business.data.responses.CartListResponse
import app.rendafen.android.business.data.responses.ChangePasswordResponse
import app.rendafen.android.business.data.responses.CheckOutResponse
import app.rendafen.android.business.data.responses.DashBoardDataResponse
import app.rendafen.android.business.data.responses.DeleteAddressListResponse
import app.rendafen.android.business.data.responses.DeleteUserResponse
import app.rendafen.android.business.data.responses.DeliveryOptionsResponse
import app.rendafen.android.business.data.responses.FilterTypeResponse
import app.rendafen.android.business.data.responses.ImageUploadResponse
import app.rendafen.android.business.data.responses.LoginPhoneResponse
import app.rendafen.android.business.data.responses.LoginVerifyResponse
import app.rendafen.android.business.data.responses.NotificationsResponse
import app.rendafen.android.business.data.responses.OrderDetailsResponse
import app.rendafen.android.business.data.responses.OrderListResponse
import app.rendafen.android.business.data.responses.ProductDetailsResponse
import app.rendafen.android.business.data.responses.ProductListResponse
import app.rendafen.android.business.data.responses.ReceiptResponse
import app.rendafen.android.business.data.responses.RegisterResponse
import app.rendafen.android.business.data.responses.ResendOTPResponse
import app.rendafen.android.business.data.responses.ShoppingAreaResponse
import app.rendafen.android.business.data.responses.StoreListResponse
import app.rendafen.android.business.data.responses.UpdatePofileRsponse
import app.rendafen.android.business.data.responses.VerifyOTPResponse

import io.reactivex.Observable

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface APIDataSource {


    @POST("Authenticate/register")
    fun registerUser(
        @HeaderMap headers: Map<String, String>,
        @Body registrationRequest: RegisterRequest
    ): Observable<RegisterResponse>

    @POST("Authenticate/Resendotp")
    fun resendOTP(
        @HeaderMap headers: Map<String, String>,
        @Body resendOTPRequest: ResendOTPRequest
    ): Observable<ResendOTPResponse>

    @POST("Authenticate/otpVerify")
    fun verifyOTP(
        @HeaderMap headers: Map<String, String>,
        @Body verifyOTPRequest: VerifyOTPRequest
    ): Observable<VerifyOTPResponse>

    @POST("Authenticate/LoginPhone")
    fun loginPhone(
        @HeaderMap headers: Map<String, String>,
        @Body loginPhoneRequest: LoginPhoneRequest
    ): Observable<LoginPhoneResponse>

    @POST("Authenticate/OtpLoginVerify")
    fun loginVerify(
        @HeaderMap headers: Map<String, String>,
        @Body loginVerifyRequest: LoginVerifyRequest
    ): Observable<LoginVerifyResponse>

    /**
     * Replies with LoginVerifyResponse, the same type as loginVerify, so one parser handles both
     * login replies.
     */
    @POST("Authenticate/Login")
    fun loginUpdate(
        @HeaderMap headers: Map<String, String>,
        @Body loginUpdateRequest: LoginUpdateRequest
    ): Observable<LoginVerifyResponse>

    /**
     * The leading slash makes Retrofit resolve this path against the host root instead of the base
     * URL's path, so the request always goes to /api/Authenticate/MyAddressAddUpdate on that host.
     */
    @POST("/api/Authenticate/MyAddressAddUpdate")
    fun addEditAddress(
        @HeaderMap headers: Map<String, String>,
        @Body addEditAddressRequest: AddEditAddressRequest
    ): Observable<AddEditAddressResponse>


    /**
     * Retrofit converts each query value with toString and URL-encodes it, so selectedOption 2 is
     * sent as SelectedOption=2. Keys are sent exactly as written, which puts lower-case userid
     * beside DeviceId.
     */
    @GET("BfcOrder/getDashboardInformation")
    fun getDashBoardData(
        @HeaderMap headers: Map<String, String>,
        @Query("userid") userId: String,
        @Query("DeviceId") deviceId: String,
        @Query("SelectedOption") selectedOption: Int
    ): Observable<DashBoardDataResponse>

    @GET("BfcOrder/getProducts")
    fun getProductList(
        @HeaderMap headers: Map<String, String>,
        @Query("userid") userId: String,
        @Query("DeviceId") deviceId: String,
        @Query("SelectedOption") selectedOption: Int,
        @Query("ProductTypeCode") productTypeCode: String
    ): Observable<ProductListResponse>

    @GET("BfcOrder/getProductTypes")
    fun getFilterTypes(
        @HeaderMap headers: Map<String, String>
    ): Observable<FilterTypeResponse>

    @GET("Info/GetShoppingAreas")
    fun getAreaList(
        @HeaderMap headers: Map<String, String>
    ): Observable<ShoppingAreaResponse>

    /**
     * Two overloads share this endpoint and Kotlin chooses between them by argument count. The
     * seven-argument one below sends the same query plus an ItemCode parameter.
     */
    @GET("BfcOrder/getProductDetails")
    fun getProductDetails(
        @HeaderMap headers: Map<String, String>,
        @Query("userid") userId: String,
        @Query("ProductTypeCode") productTypeCode: String,
        @Query("ProductCategoryCode") productCategoryCode: String,
        @Query("SelectedOption") selectedOption: Int,
        @Query("DeviceId") deviceId: String
    ): Observable<ProductDetailsResponse>

    @GET("BfcOrder/getProductDetails")
    fun getProductDetails(
        @HeaderMap headers: Map<String, String>,
        @Query("userid") userId: String,
        @Query("ProductTypeCode") productTypeCode: String,
        @Query("ProductCategoryCode") productCategoryCode: String,
        @Query("SelectedOption") selectedOption: Int,
        @Query("DeviceId") deviceId: String,
        @Query("ItemCode") itemCode: String
    ): Observable<ProductDetailsResponse>


    /**
     * Retrofit appends query parameters in declaration order, so this URL lists SelectedOption
     * before DeviceId, the reverse of getProductList.
     */
    @GET("BfcOrder/GetCartItems")
    fun getCartData(
        @HeaderMap headers: Map<String, String>,
        @Query("userid") userId: String,
        @Query("SelectedOption") selectedOption: Int,
        @Query("DeviceId") deviceId: String
    ): Observable<CartListResponse>

    @POST("BfcOrder/AddtoCart")
    fun addToCart(
        @HeaderMap headers: Map<String, String>,
        @Body addToCartRequest: AddToCartRequest
    ): Observable<AddToCartResponse>

    /**
     * deleteCart, deleteAllCart and applyCoupon all reply with CartListResponse, the type
     * getCartData returns, so the cart after the change arrives in the same shape as a fresh
     * fetch.
     */
    @POST("BfcOrder/DeleteFromCart")
    fun deleteCart(
        @HeaderMap headers: Map<String, String>,
        @Body deleteCartItemRequest: DeleteCartItemRequest
    ): Observable<CartListResponse>

    /**
     * Takes the same DeleteCartItemRequest type as deleteCart and differs only in the endpoint
     * path.
     */
    @POST("BfcOrder/DeleteAllCart")
    fun deleteAllCart(
        @HeaderMap headers: Map<String, String>,
        @Body deleteCartItemRequest: DeleteCartItemRequest
    ): Observable<CartListResponse>


    @POST("BfcOrder/ApplyCouponCart")
    fun applyCoupon(
        @HeaderMap headers: Map<String, String>,
        @Body applyCouponRequest: ApplyCouponRequest
    ): Observable<CartListResponse>

    /**
     * The Int argument is sent under the query key param. The reply type TermsResponse comes from
     * the request package, not the responses package.
     */
    @GET("Info/GetRichText")
    fun getInfo(
        @HeaderMap headers: Map<String, String>, @Query("param") type: Int
    ): Observable<TermsResponse>


    /**
     * Takes only headers, like getAreaList, but calls a different endpoint and parses a
     * StoreListResponse.
     */
    @GET("Info/getStoreLocations")
    fun getShopingArea(
        @HeaderMap headers: Map<String, String>
    ): Observable<StoreListResponse>

    @GET("Info/getNotifications")
    fun getNotifications(
        @HeaderMap headers: Map<String, String>,
        @Query("userid") userId: String,
        @Query("DeviceId") deviceId: String
    ): Observable<NotificationsResponse>


    /**
     * A Boolean query is sent as IsPickUp=true or IsPickUp=false.
     */
    @GET("Info/getOptions")
    fun getDeliveryOptions(
        @HeaderMap headers: Map<String, String>,
        @Query("IsPickUp") isPickUp: Boolean
    ): Observable<DeliveryOptionsResponse>

    /**
     * Deletion is sent as a POST with a DeleteAddressRequest body rather than as an HTTP DELETE.
     */
    @POST("Authenticate/MyAddressDelete")
    fun deleteAddressList(
        @HeaderMap headers: Map<String, String>,
        @Body deleteAddressRequest: DeleteAddressRequest
    ): Observable<DeleteAddressListResponse>

    @GET("Authenticate/MyAddressList")
    fun getAddressList(
        @HeaderMap headers: Map<String, String>,
        @Query("userid") userId: String
    ): Observable<AddressListResponse>

    @POST("BfcOrder/CartCheckOut")
    fun checkOut(
        @HeaderMap headers: Map<String, String>,
        @Body checkOutRequest: CheckOutRequest
    ): Observable<CheckOutResponse>

    /**
     * getReceipt and getOrderDetails both identify an order by the Int CartId query. getReceipt
     * also sends DeviceId.
     */
    @GET("BfcOrder/GetReceipt")
    fun getReceipt(
        @HeaderMap headers: Map<String, String>,
        @Query("userid") userId: String,
        @Query("CartId") cartId: Int,
        @Query("DeviceId") deviceId: String
    ): Observable<ReceiptResponse>

    @GET("BfcOrder/GetMyOrderList")
    fun getOrderList(
        @HeaderMap headers: Map<String, String>,
        @Query("userid") userId: String
    ): Observable<OrderListResponse>

    @GET("BfcOrder/GetMyOrderDetails")
    fun getOrderDetails(
        @HeaderMap headers: Map<String, String>,
        @Query("userid") userId: String,
        @Query("CartId") cartId: Int
    ): Observable<OrderDetailsResponse>

    @POST("Authenticate/UpdateProfile")
    fun updateProfile(
        @HeaderMap headers: Map<String, String>,
        @Body updateProfileRequest: UpdateProfileRequest
    ): Observable<UpdatePofileRsponse>

    @POST("Authenticate/ChangePassword")
    fun changePassword(
        @HeaderMap headers: Map<String, String>,
        @Body changePassword: ChangePasswordRequestBody
    ): Observable<ChangePasswordResponse>

    /**
     * This path also starts with a slash, so like addEditAddress it resolves against the host
     * root. As an HTTP DELETE it carries the user id only as a query parameter and sends no body.
     */
    @DELETE("/api/Authenticate/DeleteUser")
    fun deleteUser(
        @HeaderMap headers: Map<String, String>,
        @Query("userid") userid: String
    ): Observable<DeleteUserResponse>

    @Multipart
    @POST("Info/uploadImage_jpg_png_gif_jpeg")
    fun uploadImage(
        @HeaderMap headers: Map<String, String>,
        @Part imagePart: MultipartBody.Part,
        @Part("userid") userId: RequestBody

    ): Observable<ImageUploadResponse>

}
