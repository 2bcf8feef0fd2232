/*
 * Serializable data holder for a product's category code, type code and name.
 */
package app.rendafen.android.business.data

import java.io.Serializable

data class DetailsPageData(var productCategoryCode: String, var productTypeCode: String, var productName: String) : Serializable
