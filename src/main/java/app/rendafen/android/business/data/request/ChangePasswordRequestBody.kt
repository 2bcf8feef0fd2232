/*
 * Carries a user's old and new password; no property has a default, so all three must be given.
 */
package app.rendafen.android.business.data.request

import com.google.gson.annotations.SerializedName

data class ChangePasswordRequestBody(

	@field:SerializedName("newPassword")
	val newPassword: String,

	@field:SerializedName("oldPassword")
	val oldPassword: String,

	@field:SerializedName("userId")
	val userId: String
)
