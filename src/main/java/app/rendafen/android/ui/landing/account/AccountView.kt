/*
 * Profile screen view that also receives the response of a finished image upload.
 */
package app.rendafen.android.ui.landing.account

import app.rendafen.android.business.data.responses.ImageUploadResponse
import app.rendafen.android.ui.base.BaseView

interface AccountView : BaseView {
    fun onSuccessUpload(imageUploadResponse: ImageUploadResponse?)
}
