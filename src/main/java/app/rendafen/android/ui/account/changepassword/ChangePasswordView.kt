/*
 * Screen contract for changing a password, adding one success callback.
 */
package app.rendafen.android.ui.account.changepassword

import app.rendafen.android.ui.base.BaseView

interface ChangePasswordView : BaseView {
    fun onChangePasswordSuccess()
}
