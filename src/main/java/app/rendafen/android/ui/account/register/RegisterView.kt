/*
 * Callbacks RegisterPresenter uses: onSuccessRegistration after a successful sign-up, with the
 * original request, and showData with the fetched terms.
 */
package app.rendafen.android.ui.account.register

import app.rendafen.android.business.data.request.RegisterRequest
import app.rendafen.android.business.data.request.TermsResponse
import app.rendafen.android.business.data.responses.RegisterResponse
import app.rendafen.android.ui.base.BaseView

interface RegisterView : BaseView {
    fun onSuccessRegistration(registerResponse: RegisterResponse?, registerRequest: RegisterRequest)
    fun showData(termsResponse: TermsResponse?)
}
