/*
 * Screen callbacks the presenter invokes after successful update or deletion.
 */
package app.rendafen.android.ui.account.editprofile

import app.rendafen.android.ui.base.BaseView

interface EditProfileView : BaseView {
    fun onEditProfileSuccess(message : String)

    fun onUserDelete(message : String?)
}
